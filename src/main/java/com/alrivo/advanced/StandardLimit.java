package com.alrivo.advanced;

/**
 * Limits of one rated product, read from a spec line or from the six-field form that
 * toCustomString writes.
 */
public class StandardLimit {
    private String manufacturer;
    private String model;
    private String sineForce;
    private String randomForce;
    private String shockForce;
    private double armatureMass;
    /**
     * productMass appears in neither string form, so it is lost in a round trip.
     */
    private double productMass = 0.0;

    public double getProductMass() {
        return productMass;
    }

    public void setProductMass(double productMass) {
        this.productMass = productMass;
    }

    /** Unit string constants */
    public static final String UNIT_FORCE = "F-lbs";
    /**
     * Both match the spellings of ForceDefinition.UNIT_FLBS and MassDefinition.UNIT_LBS.
     */
    public static final String UNIT_MASS = "lbs-mass";

    public StandardLimit(String specs) {
        // split drops trailing empty fields, so a line ending in commas yields fewer elements.
        String elements[] = specs.split(",");

        if (elements.length >= 9) {
            manufacturer = elements[0];
            model = elements[1];
            sineForce = elements[2];
            // Spec columns 0, 1, 2, 5, 8 and 11 are read; the columns between them are skipped.
            randomForce = elements[5];
            shockForce = elements[8];
            if (elements.length > 11) {
                try {
                    // An unparsable mass becomes -1. With 11 or fewer fields it stays 0.
                    armatureMass = Double.parseDouble(elements[11]);
                } catch (NumberFormatException e) {
                    armatureMass = -1;
                }
            }
        }
    }

    /**
     * Leaves every string null and both masses at 0.
     */
    public StandardLimit() {
    }

    /**
     * Format the StandardLimit into a comma separated string in this specific order:
     * manuf, model, sineForce, randomForce, shockForce, armatureMass
     * 
     * @return the comma separated string
     */
    public String toCustomString() {
        // Null fields are written as the text "null". A comma inside a field shifts every later
        // column when parseCustom reads it back.
        return (manufacturer + "," + model + "," + sineForce + "," + randomForce + "," + shockForce + "," + armatureMass);
    }

    /**
     * Inverse of toCustomString: "a,b,100,80,200,12.5" gives armatureMass 12.5.
     */
    public static StandardLimit parseCustom(String customString) {
        StandardLimit limit = new StandardLimit();
        // Needs at least five fields, or indexing throws ArrayIndexOutOfBoundsException. The mass
        // is -1 when unparsable and 0 when absent.
        String elements[] = customString.split(",");
        limit.manufacturer = elements[0];
        limit.model = elements[1];
        limit.sineForce = elements[2];
        limit.randomForce = elements[3];
        limit.shockForce = elements[4];
        if (elements.length > 5) {
            try {
                limit.armatureMass = Double.parseDouble(elements[5]);
            } catch (NumberFormatException e) {
                limit.armatureMass = -1;
            }
        }

        return limit;
    }

    /**
     * @return the manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @param manufacturer the manufacturer to set
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * @param model the model to set
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @return the sineForce
     */
    public String getSineForce() {
        return sineForce;
    }

    /**
     * @param sineForce the sineForce to set
     */
    public void setSineForce(String sineForce) {
        this.sineForce = sineForce;
    }

    /**
     * @return the randomForce
     */
    public String getRandomForce() {
        return randomForce;
    }

    /**
     * @param randomForce the randomForce to set
     */
    public void setRandomForce(String randomForce) {
        this.randomForce = randomForce;
    }

    /**
     * @return the shockForce
     */
    public String getShockForce() {
        return shockForce;
    }

    /**
     * @param shockForce the shockForce to set
     */
    public void setShockForce(String shockForce) {
        this.shockForce = shockForce;
    }

    /**
     * @return the armatureMass
     */
    public double getArmatureMass() {
        return armatureMass;
    }

    /**
     * @param armatureMass the armatureMass to set
     */
    public void setArmatureMass(double armatureMass) {
        this.armatureMass = armatureMass;
    }

}
