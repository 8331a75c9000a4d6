/*
 * Shows the limits_activity layout in a plain Activity, then calls an event-handler setup whose
 * body is empty.
 */
package com.alrivo.ui.strobe;

import android.app.Activity;
import android.os.Bundle;

import com.alrivo.R;

public class FlashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.limits_activity);

        attachEventHandlers();
    }

    private void attachEventHandlers() {
    }
}
