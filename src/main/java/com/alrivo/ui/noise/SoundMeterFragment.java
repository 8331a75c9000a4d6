package com.alrivo.ui.noise;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alrivo.R;
import com.alrivo.advanced.AudioProcessor;
import com.alrivo.advanced.LineGraph;
import com.alrivo.helpers.UITools;

import java.text.DecimalFormat;

/**
 * Shows current, minimum and maximum dB relative to a zero offset, and graphs each reading. It
 * refreshes every 100 ms while not paused.
 */
public class SoundMeterFragment extends Fragment
{
	// -- MEMBER VARIABLES -------------------------------------------------------------------------

	private static final int REFRESH_INTERVAL = 100; // 100ms = 10 per second

	private TextView text_db;
	private TextView text_db_min;
	private TextView text_db_max;

	// -- MEMBER VARIABLES -------------------------------------------------------------------------

	private AudioProcessor audio;
	private LineGraph graph;
	private Handler handler;
	private boolean paused = false;
	private boolean firstUpdate = true;

	/**
	 * -1 only means no reading yet. The first accepted reading overwrites both, because
	 * firstUpdate is set.
	 */
	private double dbMin = -1;
	private double dbMax = -1;
	private double dbCur = 0;
	/**
	 * Subtracted from every reading. 0 shows raw values.
	 */
	private double dbZero = 0;

	// -- FRAGMENT LIFECYCLE -----------------------------------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Get the inflated fragment view from the layout file
		View view = inflater.inflate(R.layout.fragment_sound_meter, container, false);
		text_db = view.findViewById(R.id.text_db);
		text_db_min = view.findViewById(R.id.text_db_min);
		text_db_max = view.findViewById(R.id.text_db_max);

		graph = view.findViewById(R.id.graph);

		// Kick off the audio processing and the periodic display refresh
		start();
		return view;
	}

	// -- START/STOP MEASURING ---------------------------------------------------------------------

	// Starts the capturing and the timer for updating the screen. Stays paused if there is no
	// microphone or the audio permission was not granted.
	public void start()
	{
		// Ensure permissions were granted
		boolean hasMicrophone = UITools.hasMicrophone(getActivity());
		// If the microphone or the permission is missing, the meter stays paused and no refresh is
		// scheduled.
		boolean permissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

		// Check if we have a microphone, if not then we can't start the meter
		if(!hasMicrophone)
		{
			Toast.makeText(getActivity(), R.string.toast_mic_required, Toast.LENGTH_LONG).show();
			paused = true;
		}
		else if(!permissionGranted)
		{
			paused = true;
		}
		else
		{
			// Create AudioProcessor if it is null
			if (audio == null)
			{
				audio = new AudioProcessor(SoundMeterFragment.REFRESH_INTERVAL, 20);
			}

			// Start the sound sensor
			paused = false;
			audio.start();

			// Create a Handler to periodically update the display
			if (handler == null)
			{
				handler = new Handler();
			}

			// Schedule a task to post a message periodically
			handler.postDelayed(refresher, SoundMeterFragment.REFRESH_INTERVAL);
		}
	}

	public void zero()
	{
		// dbCur is already relative to the offset, so it is added: with no offset a reading of 40
		// becomes the zero, and a later Zero at a raw 42 (shown as 2) moves it to 42. A raw 35
		// is then dropped. dbCur is then cleared, so a Zero with no new reading adds nothing.
		dbZero += dbCur;
		dbCur = 0;
		clearDisplay();
	}

	public void clear()
	{
		clearDisplay();
		dbZero = 0;
	}

	public void clearDisplay()
	{
		// Reset main values back to defaults
		firstUpdate = true;
		// The offset is added back, so this shows 0 for current, min and max. The flag is then set
		// again so the next real reading restarts min and max.
		updateDecibels(dbZero);

		// Reset the graph
		firstUpdate = true;
		graph.clearData();
	}

	// -- FRAGMENT LIFECYCLE -----------------------------------------------------------------------

	public boolean isPaused()
	{
		return paused;
	}

	public synchronized void pauseMeter()
	{
		paused = true;
		// Nothing was started if start stopped at its checks. The flag is still set so resumeMeter
		// retries start.
		if (audio != null && handler != null)
		{
			// Shutdown sound sensor and disable the timer to update the screen.
			audio.stop();
			handler.removeCallbacks(refresher);
			graph.savePoints();
		}
	}

	public synchronized void resumeMeter()
	{
		// Only a paused meter restarts. A second start while running would post a second refresh
		// chain and double the update rate.
		if (paused)
			start();
	}

	@Override
	public void onStop()
	{
		// Kill everything, since we have been completely hidden
		pauseMeter();
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		pauseMeter();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// After onCreateView has started the meter this does nothing. If start left it paused,
		// start runs again here, for example once the permission is granted.
		resumeMeter();
	}

	// -- HELPER METHODS ---------------------------------------------------------------------------

	private Runnable refresher = new Runnable()
	{
		public void run()
		{
			updateDecibels();
			// The chain ends once paused; pauseMeter also removes any pending post.
			if (!paused)
			{
				handler.postDelayed(this, REFRESH_INTERVAL);
			}
		}
	};

	// Retrieve the latest decibels and update the display
	private void updateDecibels()
	{
		// audio is set here, because the refresher is only posted after start has created it.
		updateDecibels(audio.getDecibels());
	}

	// -- HELPER METHODS ---------------------------------------------------------------------------

	private void updateDecibels(double dBs)
	{
		// Calculate the new minimum and maximum audio sample values
		dBs = dBs - dbZero;
		// Readings below the zero offset are dropped entirely: no text, min, max or graph update.
		if(dBs < 0)
			return;

		if(firstUpdate)
		{
			dbMin = dBs;
			dbMax = dBs;
			dbCur = dBs;
			firstUpdate = false;
		}
		else
		{
			dbMin = Math.min(dBs, dbMin);
			dbMax = Math.max(dBs, dbMax);
			dbCur = dBs;
		}

		// Update the main text values
		text_db.setText(roundTwoDecimals(dBs) + " dB");
		text_db_min.setText("" + roundTwoDecimals(dbMin));
		text_db_max.setText("" + roundTwoDecimals(dbMax));

		// Graph the values
		graph.addPoint(Math.abs(dBs));
	}

	private String roundTwoDecimals(double d)
	{
		// "#.##" drops trailing zeros and rounds half-even: 42.456 shows "42.46" and 42.0 shows
		// "42". The decimal separator follows the default locale.
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return twoDForm.format(d);
	}
}
