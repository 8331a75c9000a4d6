/*
 * Checks the accelerometer screen with a fake accelerometer sensor. The unit is set to G before
 * the activity starts, and sensor events are pushed through Robolectric's sensor manager. The x
 * row's minimum, current and maximum texts are read after the main looper has run. Menu items 0
 * and 1 are checked for their effect on the readings, and the units item must open UnitsActivity.
 */
package com.alrivo.ui.accelerometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.alrivo.R;
import com.alrivo.ui.BaseActivity;
import com.alrivo.ui.calculator.UnitsActivity;
import com.alrivo.ui.calculator.ValueHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccelerometerTest {

    private static String axis(AccelerometerActivity screen, ShadowSensorManager sensors, Sensor sensor, float... values) {
        // With no values, no event is sent and the current texts are only read.
        if (values.length > 0) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
        }
        // Moves the main looper's clock 200 ms ahead and runs what falls due, so an update posted
        // within that time is shown before the read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Returns min|cur|max for x, such as " 1| 1| 1": positive numbers carry a leading space
        // where negatives carry a minus sign.
        return text(screen, R.id.text_x_min) + "|" + text(screen, R.id.text_x_cur) + "|" + text(screen, R.id.text_x_max);
    }

    private static String text(AccelerometerActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMinCurrentMaxInTheChosenUnitWithZeroAndReset() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(sensor);
        ValueHolder.getCurrentValues(RuntimeEnvironment.getApplication()).setAccelerationUnits("G");

        AccelerometerActivity screen = Robolectric.setupActivity(AccelerometerActivity.class);
        assertEquals(screen.getString(R.string.meter_unit) + " G", text(screen, R.id.text_units));
        // Axes are shown inverted: -9.80665 m/s² on x reads 1 G.
        assertEquals(" 1| 1| 1", axis(screen, sensors, sensor, -9.80665f, 0, 0));
        // -14.709975 is 1.5 × 9.80665, so 1.5 G raises the current reading and the maximum while
        // the minimum stays 1.
        assertEquals(" 1| 1.5| 1.5", axis(screen, sensors, sensor, -14.709975f, 0, 0));
        // 0.5 G lowers the current reading and the minimum to 0.5, and the maximum keeps 1.5.
        assertEquals(" 0.5| 0.5| 1.5", axis(screen, sensors, sensor, -4.903325f, 0, 0));

        // Item 0 takes the current 0.5 G as zero and starts minimum and maximum again, so the same
        // input reads 0 everywhere.
        screen.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(" 0| 0| 0", axis(screen, sensors, sensor, -4.903325f, 0, 0));
        // After item 1, an input of 0 G reads 0 − 0.5 = -0.5. The minimum and maximum show -0.5 as
        // well, so they were started again while the zero offset was kept.
        screen.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("-0.5|-0.5|-0.5", axis(screen, sensors, sensor, 0, 0, 0));

        screen.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_UNITS_ID));
        assertEquals(UnitsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
