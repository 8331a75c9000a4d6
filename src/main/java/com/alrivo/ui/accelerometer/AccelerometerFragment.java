/*
 * Reads the accelerometer and shows the minimum, current and maximum value on each axis, converted
 * to the user's chosen acceleration units. onSensorChanged updates the three arrays on every
 * event, and a Handler runnable copies them to the text views every 200 ms, so the display is
 * sampled rather than redrawn per event. onResume and onPause start and stop both the sensor
 * listener and the updater through the stopping flag. zero moves the offsets to the current
 * reading and reset clears the recorded ranges; the activity calls both from its toolbar.
 */
package com.alrivo.ui.accelerometer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrivo.R;
import com.alrivo.advanced.Converter;
import com.alrivo.advanced.UnitConvertException;
import com.alrivo.databinding.FragmentAccelerometerBinding;
import com.alrivo.helpers.UITools;
import com.alrivo.ui.calculator.ValueHolder;

import java.text.DecimalFormat;

public class AccelerometerFragment extends Fragment implements SensorEventListener {
  /**
   * Delay between display refreshes; sensor events arrive far faster than this.
   */
  private static final int GUI_UPDATE_INTERVAL_MS = 200;

  private FragmentAccelerometerBinding binding;
  private SensorManager sensorManager;
  private Sensor accelerometer;
  private Handler handler;

  private TextView text_units;
  private TextView text_x_min;
  private TextView text_x_cur;
  private TextView text_x_max;
  private TextView text_y_min;
  private TextView text_y_cur;
  private TextView text_y_max;
  private TextView text_z_min;
  private TextView text_z_cur;
  private TextView text_z_max;

  private ImageView triad;

  // x, y, z specific readings
  private float[] x = {0.0f, 0.0f, 0.0f};
  /**
   * Each array holds minimum at index 0, current at 1 and maximum at 2.
   */
  private float[] y = {0.0f, 0.0f, 0.0f};
  private float[] z = {0.0f, 0.0f, 0.0f};

  /**
   * Offsets subtracted from every reading, set by zero so the current position reads as 0.
   */
  private float ox = 0.0f;
  private float oy = 0.0f;
  private float oz = 0.0f;

  /**
   * True until the first reading after creation or reset, which seeds minimum, current and maximum
   * alike.
   */
  private boolean first = true;
  /**
   * Set in onPause so that the next accelUpdater run does not repost itself.
   */
  private boolean stopping = false;
  
  private String accelUnits;

  private Runnable accelUpdater = new Runnable() {
    @Override
    public void run() {
      text_x_min.setText(roundTwoDecimals(x[0]));
      text_x_cur.setText(roundTwoDecimals(x[1]));
      text_x_max.setText(roundTwoDecimals(x[2]));
      text_y_min.setText(roundTwoDecimals(y[0]));
      text_y_cur.setText(roundTwoDecimals(y[1]));
      text_y_max.setText(roundTwoDecimals(y[2]));
      text_z_min.setText(roundTwoDecimals(z[0]));
      text_z_cur.setText(roundTwoDecimals(z[1]));
      text_z_max.setText(roundTwoDecimals(z[2]));

      // The runnable reposts itself to form the refresh loop; once stopping is set it runs once
      // more at most and then ends.
      if (!stopping) {
        handler.postDelayed(accelUpdater, GUI_UPDATE_INTERVAL_MS);
      }
    }

    private String roundTwoDecimals(double d) {
      DecimalFormat twoDForm = new DecimalFormat("#.##");

      // If the unit lookup or conversion throws, -1 is formatted and shown instead of the reading.
      double conv = -1;
      try {
        conv = Converter.convert(Converter.ACCELERATION_MPS_SQUARED, Converter.lookupConstant(Converter.MODE_ACCELERATION, ValueHolder.getCurrentValues(getActivity()).getAccelerationUnits()), d);
      }
      catch(UnitConvertException e) {
        // ignored; the value stays -1
      }
      String res = twoDForm.format(conv);
      // A leading space on non-negative values keeps them aligned with negative ones, which start
      // with a minus sign.
      if(conv >= 0)
        res = " " + res;
      return res;
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    binding = FragmentAccelerometerBinding.inflate(inflater, container, false);
    View root = binding.getRoot();

    // Receive Accelerometer Sensor events
    sensorManager = (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
    // The handler is bound to the main thread's looper, so accelUpdater may touch the views.
    handler = new Handler();
    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // SENSOR_DELAY_FASTEST asks for the highest event rate the device supports.
    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);

    // Textviews
    text_units   = (TextView) root.findViewById(R.id.text_units);
    text_x_min   = (TextView) root.findViewById(R.id.text_x_min);
    text_x_cur   = (TextView) root.findViewById(R.id.text_x_cur);
    text_x_max   = (TextView) root.findViewById(R.id.text_x_max);
    text_y_min   = (TextView) root.findViewById(R.id.text_y_min);
    text_y_cur   = (TextView) root.findViewById(R.id.text_y_cur);
    text_y_max   = (TextView) root.findViewById(R.id.text_y_max);
    text_z_min   = (TextView) root.findViewById(R.id.text_z_min);
    text_z_cur   = (TextView) root.findViewById(R.id.text_z_cur);
    text_z_max   = (TextView) root.findViewById(R.id.text_z_max);

    triad = (ImageView) root.findViewById(R.id.triad);

    setupEvents();
    // Starts the refresh loop; setupEvents must run after triad is found, or its listener could
    // not be attached.
    handler.postDelayed(accelUpdater, GUI_UPDATE_INTERVAL_MS);
    return root;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
      return;

    float[] values = event.values;
    // On devices whose natural orientation is landscape, x and y are swapped so the axes match
    // those of a portrait device.
    if (UITools.landscapeByDefault(getActivity())) {
      float temp = values[0];
      values[0] = values[1];
      values[1] = temp;
    }
    
    // x and y are negated while z is not, and the zero offsets are subtracted from all three axes.
    float x1 = (values[0] * -1.0f) - ox;
    float y1 = (values[1] * -1.0f) - oy;
    float z1 = (values[2]) - oz;

    if (first) {
      first = false;
      x[2] = x1;
      x[1] = x1;
      x[0] = x1;
      y[2] = y1;
      y[1] = y1;
      y[0] = y1;
      z[2] = z1;
      z[1] = z1;
      z[0] = z1;
    } else {
      // After the first reading, minimum and maximum only widen: with x[0] at -0.3, a new x1 of
      // -0.5 lowers it to -0.5, while 0.1 leaves it unchanged.
      x[0] = Math.min(x[0], x1);
      x[1] = x1;
      x[2] = Math.max(x[2], x1);
      y[0] = Math.min(y[0], y1);
      y[1] = y1;
      y[2] = Math.max(y[2], y1);
      z[0] = Math.min(z[0], z1);
      z[1] = z1;
      z[2] = Math.max(z[2], z1);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) { }

  // resume sensor events and gui updater when we're in the foreground
  @Override
  public void onResume() {
    super.onResume();

    // Clearing stopping before posting lets the refreshed loop keep going after a pause.
    stopping = false;
    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);

    // update the units label
    accelUnits = getString(R.string.meter_unit) + " " + ValueHolder.getCurrentValues(getActivity()).getAccelerationUnits();
    // The label is rebuilt on every resume, so a units change made elsewhere shows when the screen
    // returns.
    text_units.setText(accelUnits);

    handler.postDelayed(accelUpdater, GUI_UPDATE_INTERVAL_MS);
  }

  // stop sensor events and gui updater when we go into the background
  @Override
  public void onPause() {
    // Unregistering stops sensor callbacks while in the background; setting stopping ends the
    // refresh loop at its next run.
    sensorManager.unregisterListener(this);
    stopping = true;
    super.onPause();
  }

  /**
   * Called when the view previously created by {@link #onCreateView} has
   * been detached from the fragment.  The next time the fragment needs
   * to be displayed, a new view will be created.  This is called
   * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
   * <em>regardless</em> of whether {@link #onCreateView} returned a
   * non-null view.  Internally it is called after the view's state has
   * been saved but before it has been removed from its parent.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  /**
   * Called when toolbar's Reset button is pressed
   */
  public void reset() {
    // New arrays replace the old ones, and first is set so the next reading seeds all three slots.
    x = new float[] {0.0f, 0.0f, 0.0f};
    y = new float[] {0.0f, 0.0f, 0.0f};
    z = new float[] {0.0f, 0.0f, 0.0f};
    first = true;
  }

  /**
   * Called when toolbar's Zero button is pressed
   */
  public void zero() {
    // Adding the old offset back recovers the raw axis value: with ox 0.2 and a shown current x of
    // 0.5, ox becomes 0.7, so that same reading then shows as 0.
    ox = x[1] + ox;
    oy = y[1] + oy;
    oz = z[1] + oz;
    reset();
  }

  private void setupEvents() {
    triad.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // toggle between portrait and landscape
        if (UITools.isLandscape(getActivity())) {
          // The triad image toggles between portrait and landscape and fixes the chosen one as the
          // requested orientation.
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    });
  } 
}
