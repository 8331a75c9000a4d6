/*
 * Dialog preference built from XML attributes, adding no behavior beyond DialogPreference.
 */
package com.alrivo.ui;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class PrivacyDialogPreference extends DialogPreference {

  public PrivacyDialogPreference(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
