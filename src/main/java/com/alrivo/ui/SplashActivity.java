package com.alrivo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.alrivo.R;

public class SplashActivity extends Activity {
   protected volatile boolean _active = true;
   protected int _splashTime = 1000; // time to display the splash screen in ms

   /** Called when the activity is first created. */
   @Override
   public void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      setContentView(R.layout.splash_activity);
      final Handler gui = new Handler();

      // thread for displaying the SplashScreen
      Thread splashTread = new Thread() {
         @Override
         public void run() {
            try {
               int waited = 0;
               // Polls in 100 ms steps, so the 1000 ms default gives up to ten steps. A touch
               // clears _active and ends the loop within one step.
               while(_active && (waited < _splashTime)) {
                  sleep(100);
                  if(_active) {
                    waited += 100;
                  }
               }
            } catch(InterruptedException e) {
               // do nothing
            } finally {
               Intent intent = new Intent();
               intent.setClassName(
                     "com.alrivo",
                     "com.alrivo.ui.MainMenuActivity");
               startActivity(intent);

               // gui was created on the thread that ran onCreate, so finish() runs there rather
               // than on this worker thread.
               gui.post(new Runnable() {
                  public void run() {
                     finish();
                  }
               });
            }
         }
      };
      splashTread.start();
   }

   /**
    * processes touch events - e.g if touched skip the splash screen.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Only a press ends the splash, but every touch event is consumed.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         _active = false;
      }

      return true;
   }
}
