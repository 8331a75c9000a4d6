/*
 * Full-screen activity that flashes the screen and/or camera LED at the hertz given in its launch
 * intent, or turns them on steadily when hertz is 0. onCreate reads the hertz string and three
 * flag extras, then runs the flasher runnable on a max-priority background thread. That thread
 * toggles every half period: it drives the LED through the camera torch and an optional system
 * hardware service found by reflection, and it posts white/black background changes to the
 * main-thread handler. cleanUp runs on stop or on any touch; it clears running so the thread loop
 * exits, turns the flash off, releases the camera and finishes.
 */
package com.alrivo.ui.strobe;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrivo.R;
import com.alrivo.helpers.UITools;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Date;

public class FlashingStrobeActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Hertz travels as a String extra. For the three flag extras below, only the presence of the
     * key matters, not the value.
     */
    public static final String EXTRA_FLASHING_STROBE_HERTZ = "AlriVo_Flashing_Strobe_Hertz";
    public static final String EXTRA_FLASH_CAMERA = "AlriVo_Flashing_Strobe_Camera";
    public static final String EXTRA_FLASH_SCREEN = "AlriVo_Flashing_Strobe_Screen";
    public static final String EXTRA_FLASH_LEGACY = "AlriVo_Flashing_Strobe_Legacy";

    private View background;
    private TextView text;

    SurfaceHolder mHolder;
    SurfaceView surfaceViewStrobe;

    private Camera cam;
    Camera.Parameters params;

    /**
     * Cache of the reflected hardware service and its method. supportsEnableFlashlight is cleared
     * on the first failure, so later calls return early.
     */
    Object svc = null;
    Method setFlashlightEnabled = null;
    boolean supportsEnableFlashlight = true;



    private Handler handler = new Handler();
    private int hertz = 0;
    /**
     * Volatile because cleanUp writes it on the main thread while the flasher thread's loop reads
     * it.
     */
    private volatile boolean running = true;
    /**
     * Milliseconds spent on the longest and on the latest single toggle. The flasher thread writes
     * them and infoHandler displays them.
     */
    long maxTime = 0;
    long recent = 0;
    /**
     * True while in the lit half of a cycle, so each loop pass flips to the other half.
     */
    private boolean toggledOn = false;
    private boolean flashCamera = false;
    private boolean flashScreen = false;
    private boolean flashLegacy = false;
    /**
     * Refreshes the timing text and schedules itself again every 1000 ms until running is false.
     * The text is still updated once on the pass that stops.
     */
    private Runnable infoHandler = new Runnable() {
        public void run() {
            text.setText("Max: " + maxTime + ", Latest: " + recent);

            if(running == false) {
                return;
            }

            handler.postDelayed(infoHandler, 1000);
        }
    };
    /*
     * Flash the screen.
     */
    private Runnable screenFlasher = new Runnable() {
        @Override
        public void run() {
            if(hertz <= 0) {
                return;
            }

            // Integer division: 30 Hz gives 1000/60 = 16 ms per half cycle. Above 500 Hz it
            // becomes 0.
            int htime = 1000 / (hertz * 2);
            if(!running) {
                return;
            }
            background.setBackgroundColor(Color.WHITE);
            enableFlashlight(true);
            toggledOn = true;
            enableFlashlight(false);
            background.setBackgroundColor(Color.BLACK);
            toggledOn = false;

            handler.postDelayed(screenFlasher, htime);
        }
    };
    /*
     * Set the screen background to white.
     */
    private Runnable whiteScreen = new Runnable() {
        @Override
        public void run() {
            background.setBackgroundColor(Color.WHITE);
        }
    };
    /*
     * Set the screen background to black.
     */
    private Runnable blackScreen = new Runnable() {
        @Override
        public void run() {
            background.setBackgroundColor(Color.BLACK);
        }
    };

    /*
     * Handles flashing of camera and screen.
     */
    private Runnable flasher = new Runnable() {
        @Override
        public void run() {
            // Hertz 0 means steady light: everything is switched on once and the thread ends. The
            // light stays on until cleanUp turns it off.
            if(hertz == 0) {
                if(flashScreen) {
                    enableFlashlight(true);
                    handler.postAtFrontOfQueue(whiteScreen);
                }

                if(flashCamera) {
                    setTorch(true);
                }
                return;
            } else if(hertz < 0) {
                return;
            }

            /* Each toggle is half of a full cycle. */
            int htime = 1000 / (hertz * 2);

            while (true) {
                if(!running) {
                    break;
                }

                Date now = new Date();
                long timestart = now.getTime();

                if(!toggledOn) {
                    if(flashScreen) {
                        // whiteScreen goes to the front of the queue so it runs next, and
                        // blackScreen is timed htime later. The screen therefore needs no post in
                        // the off half.
                        handler.postAtFrontOfQueue(whiteScreen);
                        handler.postAtTime(blackScreen, SystemClock.uptimeMillis() + htime);
                    }

                    if(flashCamera) {
                        enableFlashlight(true);
                        setTorch(true);
                    }
                    toggledOn = true;
                } else {
                    if(flashCamera) {
                        enableFlashlight(false);
                        setTorch(false);
                    }
                    toggledOn = false;
                }
                now = new Date();
                // Measures only the toggle work, not the sleep. Each half cycle therefore lasts
                // htime plus this time.
                long timetaken = now.getTime() - timestart;
                maxTime = Math.max(maxTime, timetaken);
                recent = timetaken;

                // An interrupt is ignored; the loop checks running on its next pass.
                try {
                    Thread.sleep(htime);
                } catch (InterruptedException e) {
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fixes the orientation to the one derived from the current rotation, so turning the
        // device does not rotate the strobe screen.
        setRequestedOrientation(UITools.currentOrientationFromRotation(this));

        try {
            // A missing extra (parseInt of null) or a non-numeric string throws
            // NumberFormatException and leaves hertz at 0. The flasher then treats that as steady
            // light.
            hertz = Integer.parseInt((String) super.getIntent().getExtras()
                            .get(EXTRA_FLASHING_STROBE_HERTZ));
        } catch (NumberFormatException e) {
            // do nothing
        }
        setContentView(R.layout.flashing_strobe);
        background = findViewById(R.id.strobe_bg);
        text = (TextView) findViewById(R.id.text);

        surfaceViewStrobe = (SurfaceView) findViewById(R.id.surfaceViewStrobe);
        mHolder = surfaceViewStrobe.getHolder();

        background.setBackgroundColor(Color.BLACK);
        flashCamera = super.getIntent().getExtras().containsKey(EXTRA_FLASH_CAMERA);
        flashScreen = super.getIntent().getExtras().containsKey(EXTRA_FLASH_SCREEN);
        flashLegacy = super.getIntent().getExtras().containsKey(EXTRA_FLASH_LEGACY);


        // Started only after the views and flags are set, because flasher reads them from the
        // other thread.
        Thread t = new Thread(flasher);
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();

        handler.postDelayed(infoHandler, 1000);

    }

    /**
     * The first call looks up the hardware service and its setFlashlightEnabled method by
     * reflection. A lookup failure marks the feature unsupported, and every later call then
     * returns early.
     */
    private void enableFlashlight(boolean value) {
        if((svc == null) && (setFlashlightEnabled == null)) {
            try {
                Class<?> serviceManagerClz = Class.forName("android.os.ServiceManager");
                Method getServiceMethod = serviceManagerClz.getMethod("getService", String.class);
                Object service = getServiceMethod.invoke(null, "hardware");

                Class<?> hardwareServiceClz = Class.forName("android.os.IHardwareService$Stub");
                Method asInterfaceMethod = hardwareServiceClz.getMethod("asInterface", IBinder.class);
                svc = asInterfaceMethod.invoke(null, (IBinder) service);

                setFlashlightEnabled = svc.getClass().getMethod("setFlashlightEnabled", boolean.class);
            } catch(Exception e) {
                setFlashlightEnabled = null;
                supportsEnableFlashlight = false;
            }
        }

        if(!supportsEnableFlashlight) {
            return;
        }

        try {
            // A failed invoke also disables the path, so a broken service is tried at most once
            // more.
            setFlashlightEnabled.invoke(svc, value);
        } catch(Exception e) {
            supportsEnableFlashlight = false;
        }
    }

    /**
     * Opens the default camera lazily and caches its parameters. The preview display is attached
     * unless legacy mode is set. On sets FLASH_MODE_TORCH and starts the preview; off only sets
     * FLASH_MODE_OFF. Exceptions are swallowed, so a camera failure leaves the strobe running
     * without the LED.
     */
    private void setTorch(boolean value) {
        try {
            if (cam == null) {
                cam = android.hardware.Camera.open();
                if (cam != null) {
                    params = cam.getParameters();
                    if(!flashLegacy) {
                        cam.setPreviewDisplay(mHolder);
                    }
                }
            }

            if(cam != null) {
                if(value == true) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    cam.setParameters(params);
                    cam.startPreview();
                } else {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    cam.setParameters(params);
                }
            }
        } catch(Exception e)  {
        }
    }

    /**
     * Stops the preview and releases the camera. Any exception from either call is ignored.
     */
    private void finishTorch() {
        if(cam != null) {
            try {
                cam.stopPreview();
                cam.release();
            } catch(Exception e) {
            }
        }
    }

    /**
     * Release all resources that are allocated. Only call right before exiting
     * functionality, or exiting application.
     */
    private void cleanUp() {
        /* Stop flasher thread. */
        running = false;

        /* Disable flash */
        if(flashCamera) {
            enableFlashlight(false);
            setTorch(false);
            finishTorch();
        }

        // Finishing after the shutdown steps means leaving the screen also ends the strobe.
        super.finish();
    }

    @Override
    public void onStop() {
        // Stopping, for example by going to the background, ends the strobe and the activity.
        cleanUp();
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch ends the strobe. Returning true consumes the event.
        cleanUp();
        return true;
    }

    /**
     * Always returns false. The two static camera-flash methods below have empty bodies.
     */
    public static boolean isCameraFlashing() {
        return false;
    }

    public static void startCameraFlash(int hertz) {}

    public static void stopCameraFlash() {}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stores the new holder and, unless legacy mode is on, attaches it to the camera as the
        // preview display.
        mHolder = holder;

        if(!flashLegacy) {
            try {
                cam.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Outside legacy mode, the preview is stopped before the surface goes away, and then the
        // holder is dropped.
        if(!flashLegacy) {
            cam.stopPreview();
        }
        mHolder = null;
    }
}
