// Stand-in for Firebase (an analytics service, not served here): initialisation only logs.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
  private static FirebaseApp instance;

  public static FirebaseApp initializeApp(Context context) {
    if (instance == null) {
      instance = new FirebaseApp();
    }
    Log.i("FirebaseApp", "initializeApp " + context.getPackageName());
    return instance;
  }
}
