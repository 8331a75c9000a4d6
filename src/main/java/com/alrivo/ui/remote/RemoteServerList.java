/*
 * Keeps saved remote servers as a list and persists it as JSON in the app's private files
 * directory. The constructor loads the named file at once; if it is missing, a legacy
 * comma-separated file is converted, written out as JSON through saveToFile() and then deleted.
 * Every loaded server is marked saved, and saveToFile() writes the whole current list, replacing
 * the file.
 */
package com.alrivo.ui.remote;

import android.content.Context;
import android.util.Log;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class RemoteServerList extends ArrayList<RemoteServer> {

    public static final String FILENAME_SAVED = "servers.json";
    private static final String FILENAME_OLD = "server_list_saved.txt";

    private static final String TAG = "RemoteServerList";

    private Context mContext;
    private Moshi mMoshi;
    private JsonAdapter<List<RemoteServer>> mAdapter;

    private String mFilename;

    public RemoteServerList(Context context, String filename){
        super();
        this.mFilename = filename;
        // Only the application context is kept, so the list does not hold on to the caller's
        // context.
        this.mContext = context.getApplicationContext();
        this.mMoshi = new Moshi.Builder().build();
        // The adapter must exist before loadFromFile(), which uses it both to read and, during
        // legacy conversion, to save.
        this.mAdapter = mMoshi.adapter(Types.newParameterizedType(List.class, RemoteServer.class));
        loadFromFile();
    }

    private void loadFromOldFile(){
        Log.i(TAG, "loadFromOldFile: ");
        File oldFile = new File(mContext.getFilesDir(), FILENAME_OLD);
        if(oldFile.exists() && oldFile.isFile()){
            try(BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.openFileInput(FILENAME_OLD)))) {
                String serverData;
                while ((serverData = reader.readLine()) != null){
                    if(serverData.trim().equals("")) continue;
                    String addressStr = "", portStr = "80", descriptionStr = "";
                    // Each legacy line is address,port,description split at every comma, so a
                    // description with commas keeps only its first piece: a,8080,my,desc gives
                    // description my. Missing parts default to an empty address, port 80 and an
                    // empty description.
                    String[] parts = serverData.split(",");
                    addressStr = parts.length > 0 ? parts[0] : "";
                    portStr = parts.length > 1 ? parts[1] : "80";
                    descriptionStr = parts.length > 2 ? parts[2] : "";
                    RemoteServer server = new RemoteServer();
                    server.saved = true;
                    server.mAddress = addressStr;
                    try {
                        server.mPort = Integer.parseInt(portStr);
                    }catch(NumberFormatException e){
                        server.mPort = 80;
                    }
                    server.mDescription = descriptionStr;
                    add(server);
                    Log.i(TAG, "loadFromOldFile: converted old server " + server.mAddress);
                }
                // Save after reading from old one
                saveToFile();
            } catch (IOException e) {
                // The legacy file is deleted after this block whether or not reading succeeded.
                Log.e(TAG, "loadFromFile: Error reading saved server list", e);
                e.printStackTrace();
            }

            // Delete old file
            oldFile.delete();
        }
    }

    private void loadFromFile(){
        File savedServerListFile = new File(mContext.getFilesDir(), mFilename);
        if(savedServerListFile.exists() && savedServerListFile.isFile()){
            StringBuilder builder = new StringBuilder();
            try(BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.openFileInput(mFilename)))) {
                String serverData;
                while ((serverData = reader.readLine()) != null){
                    // Lines are joined without separators; JSON treats the dropped line breaks as
                    // whitespace.
                    builder.append(serverData);

                }

                List<RemoteServer> readList = mAdapter.fromJson(builder.toString());
                for(RemoteServer server : readList){
                    server.saved = true;
                }
                // The list is cleared first, so a reload replaces its contents rather than
                // appending.
                clear();
                addAll(readList);
            } catch (IOException e) {
                Log.e(TAG, "loadFromFile: Error reading saved server list", e);
                e.printStackTrace();
            }
        }else{
            // Try loading an old file if new one is missing
            loadFromOldFile();
        }
    }

    public void saveToFile(){
        // Moshi leaves out transient fields, so only the persistent RemoteServer fields reach the
        // file.
        String data = mAdapter.toJson(this);

        // Write file
        try (OutputStreamWriter outWriter = new OutputStreamWriter(mContext.openFileOutput(mFilename, Context.MODE_PRIVATE))) {
            // MODE_PRIVATE replaces any earlier file; on an IOException the error is only logged
            // and the in-memory list is unchanged.
            outWriter.write(data);
            outWriter.close();
        } catch (IOException e) {
            Log.e(TAG, "saveToFile: Error saving server list", e);
            e.printStackTrace();
        }
    }
}
