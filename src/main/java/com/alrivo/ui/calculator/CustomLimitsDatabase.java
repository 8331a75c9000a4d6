package com.alrivo.ui.calculator;

import android.content.Context;
import android.util.Log;

import com.alrivo.advanced.StandardLimit;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * User-defined limits, held in memory and mirrored to a private app file with one line per limit.
 * The line format is whatever StandardLimit.toCustomString and parseCustom use. Every add rewrites
 * the whole file.
 */
public class CustomLimitsDatabase {
    private final static String FILENAME = "custom_limits.txt";
    private Context context;
    private List<StandardLimit> customLimits;

    public CustomLimitsDatabase(Context context) {
        this.context = context;
        this.customLimits = new ArrayList<>();
        loadFromFile();
    }

    /**
     * Lines that parseCustom returns null for are skipped. A missing file, as on first run, ends
     * in the IOException branch and leaves the list empty.
     */
    private void loadFromFile() {
        FileInputStream inputStream;
        BufferedReader reader;

        try {
            inputStream = context.openFileInput(FILENAME);
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            String line;
            while((line = reader.readLine()) != null) {
                StandardLimit limit = StandardLimit.parseCustom(line);
                if (limit != null) {
                    this.customLimits.add(limit);
                }
            }

            reader.close();
        } catch (IOException ex) {
            // If the file is missing or unreadable keep whatever was loaded so far
        }
    }

    private void writeToFile() {
        FileOutputStream outStream;
        DataOutputStream writer;

        try {
            // MODE_PRIVATE replaces the existing file, so the full list must be written each time.
            outStream = this.context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            writer = new DataOutputStream(outStream);

            for(StandardLimit limit : this.customLimits) {
                writer.write(limit.toCustomString().getBytes(StandardCharsets.UTF_8));
                writer.write('\n');
            }

            writer.close();

        } catch (IOException e) {
            // A failed write is only logged, and the in-memory list keeps the change.
            Log.d("Limit Save","IO Exception saving custom limit: " + e.getMessage());
        }
    }

    /**
     * Get a list of all the limits
     * @return A List<StandardLimit> containing all the loaded limits.
     */
    public List<StandardLimit> all() {
        // Returns the live list, not a copy. Changes made through it reach the file only on the
        // next add.
        return this.customLimits;
    }

    /**
     * Add a new limit, or update an existing one with the same manufacturer and model
     * @param limit The limit to add
     */
    public void add(StandardLimit limit) {
        // Matches on manufacturer and model with case-sensitive equals. On a match the existing
        // object is updated in place, so other holders of it see the new values, and no second
        // entry is added.
        boolean overwritten = false;

        for (StandardLimit existingLimit : this.customLimits) {
            if (existingLimit.getManufacturer().equals(limit.getManufacturer()) &&
                    existingLimit.getModel().equals(limit.getModel())) {
                existingLimit.setSineForce(limit.getSineForce());
                existingLimit.setRandomForce(limit.getRandomForce());
                existingLimit.setShockForce(limit.getShockForce());
                existingLimit.setArmatureMass(limit.getArmatureMass());
                existingLimit.setProductMass(limit.getProductMass());
                overwritten = true;
                break;
            }
        }

        if (!overwritten) {
            this.customLimits.add(limit);
        }

        writeToFile();
    }

    /**
     * Get all manufacturer limits for a given manufacturer
     *
     * @param manufacturer Name of the manufacturer to find the limits
     */
    public List<StandardLimit> find(String manufacturer) {
        // Case-sensitive exact match. Returns a new list, which is empty when nothing matches.
        List<StandardLimit> result = new ArrayList<>();

        for (StandardLimit limit : this.customLimits) {
            if (limit.getManufacturer().equals(manufacturer)) {
                result.add(limit);
            }
        }

        return result;
    }

    /**
     * Get the limit for a specific model from the database.
     *
     * @param manufacturer Name of the manufacturer.
     * @param model Name of the model to lookup.
     * @return A StandardLimit describing the model's limits, or null if none matches.
     */
    public StandardLimit find(String manufacturer, String model) {
        // Returns the first match in insertion order.
        for (StandardLimit limit : this.customLimits) {
            if(limit.getManufacturer().equals(manufacturer) && limit.getModel().equals(model)) {
                return limit;
            }
        }

        return null;
    }
}
