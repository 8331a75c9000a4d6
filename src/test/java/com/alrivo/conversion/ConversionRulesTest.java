/*
 * Checks unit conversions in two places. The first is the definition classes of this package, each
 * converting unit names within one quantity. The second is Converter, which converts between its
 * own unit constants and looks them up by mode and name.
 */
package com.alrivo.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alrivo.advanced.Converter;
import com.alrivo.advanced.UnitConvertException;

import org.junit.Test;

public class ConversionRulesTest {

    @Test
    public void accelerationTableServesAccelerationVelocityAndDisplacement() {
        AccelerationDefinition acceleration = new AccelerationDefinition();
        assertEquals(9.80665, acceleration.convert("G", "m/s\u00b2", 1), 1e-9);
        // 1 G is 9.80665 m/s², which is 9.80665 / 0.0254 ≈ 386.0885827 in/s².
        assertEquals(386.0885827, acceleration.convert("G", "in/s\u00b2", 1), 1e-6);
        // 32.17404856 ft/s² is 9.80665 / 0.3048, which gives exactly 1 G.
        assertEquals(1, acceleration.convert("ft/s\u00b2", "G", 32.17404856), 1e-9);
        assertEquals(304.8, acceleration.convert("ft/s\u00b2", "mm/s\u00b2", 1), 1e-9);
        assertEquals(12, new DisplacementDefinition().convert("ft", "in", 1), 1e-9);
        assertEquals(0.0254, new VelocityDefinition().convert("in/s", "m/s", 1), 1e-9);
        assertEquals(212, new TemperatureDefinition().convert("\u00b0C", "\u00b0F", 100), 1e-9);
        // With 1 lb = 0.45359237 kg, 10 lb gives 4.5359237 kg.
        assertEquals(4.5359237, new MassDefinition().convert("lb-mass", "kg", 10), 1e-4);
        // An unknown unit name throws rather than returning a value.
        assertThrows(RuntimeException.class, () -> acceleration.convert("G", "furlong", 1));
    }

    @Test
    public void converterKeepsCategoriesApart() throws Exception {
        assertEquals(Converter.MASS_OZ, Converter.lookupConstant(Converter.MODE_MASS, "oz"));
        // "g" is not a mass name known to Converter, so the lookup returns -1.
        assertEquals(-1, Converter.lookupConstant(Converter.MODE_MASS, "g"));
        assertEquals(1, Converter.convert(Converter.ACCELERATION_MPS_SQUARED, Converter.ACCELERATION_G, 9.80665), 1e-9);
        // One pound-force is about 4.4482216 newtons.
        assertEquals(4.4482216, Converter.convert(Converter.FORCE_FLBS, Converter.FORCE_N, 1), 1e-6);
        // Converting across categories throws UnitConvertException.
        assertThrows(UnitConvertException.class, () -> Converter.convert(Converter.FORCE_N, Converter.MASS_KG, 1));
    }
}
