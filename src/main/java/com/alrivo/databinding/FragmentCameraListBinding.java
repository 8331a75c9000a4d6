/*
 * Collects the camera list screen's views so the screen code can wire buttons, the preview, the
 * list and the progress indicator without its own id lookups. inflate loads
 * R.layout.fragment_camera_list and passes the root to bind. bind resolves all twenty-one required
 * children in a fixed order and throws on the first one missing. The root is a ScrollView, and the
 * children include an AutoFitTextureView, a RecyclerView, a MaterialProgressBar and several
 * Buttons and ImageButtons. Every field is final and non-null once construction completes.
 */
package com.alrivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrivo.R;
import com.alrivo.ui.camera.AutoFitTextureView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentCameraListBinding implements ViewBinding {
  /**
   * A ScrollView accepts only one direct child, so every view bound below sits inside that single
   * child's tree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cameraBackground;

  @NonNull
  public final Button cameraEnableButton;

  /**
   * Typed as AutoFitTextureView, so the layout must declare that exact class (or a subclass) under
   * this id.
   */
  @NonNull
  public final AutoFitTextureView cameraPreview;

  @NonNull
  public final Button cameraRecordButton;

  /**
   * Bound from the snake_case id camera_recycler, unlike most ids here, which are camelCase. The
   * field name is camelCase either way.
   */
  @NonNull
  public final RecyclerView cameraRecycler;

  @NonNull
  public final Button cameraStopButton;

  @NonNull
  public final TextView connectionInfo;

  @NonNull
  public final ImageView imgObservr;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView noDevicesFound;

  @NonNull
  public final LinearLayout observrInfo;

  @NonNull
  public final TextView observrSerial;

  @NonNull
  public final ConstraintLayout phoneCamera;

  @NonNull
  public final TextView phoneEnableInfo;

  /**
   * Typed with the library's MaterialProgressBar class, so a plain ProgressBar under this id fails
   * the lookup's cast.
   */
  @NonNull
  public final MaterialProgressBar progress;

  @NonNull
  public final ImageButton recordAllButton;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Private and unchecked: it assumes bind has verified all twenty-one views, which is why no path
   * builds a binding except through bind.
   */
  private FragmentCameraListBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cameraBackground, @NonNull Button cameraEnableButton,
      @NonNull AutoFitTextureView cameraPreview, @NonNull Button cameraRecordButton,
      @NonNull RecyclerView cameraRecycler, @NonNull Button cameraStopButton,
      @NonNull TextView connectionInfo, @NonNull ImageView imgObservr,
      @NonNull ImageButton infoButton, @NonNull TextView noDevicesFound,
      @NonNull LinearLayout observrInfo, @NonNull TextView observrSerial,
      @NonNull ConstraintLayout phoneCamera, @NonNull TextView phoneEnableInfo,
      @NonNull MaterialProgressBar progress, @NonNull ImageButton recordAllButton,
      @NonNull Button recordButton, @NonNull ImageButton refreshButton, @NonNull Button stopButton,
      @NonNull LinearLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cameraBackground = cameraBackground;
    this.cameraEnableButton = cameraEnableButton;
    this.cameraPreview = cameraPreview;
    this.cameraRecordButton = cameraRecordButton;
    this.cameraRecycler = cameraRecycler;
    this.cameraStopButton = cameraStopButton;
    this.connectionInfo = connectionInfo;
    this.imgObservr = imgObservr;
    this.infoButton = infoButton;
    this.noDevicesFound = noDevicesFound;
    this.observrInfo = observrInfo;
    this.observrSerial = observrSerial;
    this.phoneCamera = phoneCamera;
    this.phoneEnableInfo = phoneEnableInfo;
    this.progress = progress;
    this.recordAllButton = recordAllButton;
    this.recordButton = recordButton;
    this.refreshButton = refreshButton;
    this.stopButton = stopButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the ScrollView root gets no container
    // LayoutParams until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing attachToRoot false gives the root LayoutParams that
    // fit parent. Attaching follows only on request.
    View root = inflater.inflate(R.layout.fragment_camera_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view and root-type checks in bind apply to them
    // all.
    return bind(root);
  }

  @NonNull
  public static FragmentCameraListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // The block is exited by return on success. Any of the twenty-one breaks skips the return and
    // leaves id set to the lookup that failed.
    missingId: {
      id = R.id.cameraBackground;
      // The search looks through views below rootView. The root's own id is not matched by this
      // lookup.
      LinearLayout cameraBackground = ViewBindings.findChildViewById(rootView, id);
      if (cameraBackground == null) {
        break missingId;
      }

      id = R.id.cameraEnableButton;
      Button cameraEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraEnableButton == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      // Assigning the generic result to AutoFitTextureView casts it, so a view of another class
      // under this id throws ClassCastException rather than reaching the break.
      AutoFitTextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cameraRecordButton;
      Button cameraRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecordButton == null) {
        break missingId;
      }

      // The error text uses the layout's id spelling. A missing list reports a name ending in
      // id/camera_recycler, not cameraRecycler.
      id = R.id.camera_recycler;
      RecyclerView cameraRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecycler == null) {
        break missingId;
      }

      id = R.id.cameraStopButton;
      Button cameraStopButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraStopButton == null) {
        break missingId;
      }

      id = R.id.connectionInfo;
      TextView connectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectionInfo == null) {
        break missingId;
      }

      // Another snake_case id, img_observr, behind the camelCase field imgObservr.
      id = R.id.img_observr;
      ImageView imgObservr = ViewBindings.findChildViewById(rootView, id);
      if (imgObservr == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.noDevicesFound;
      TextView noDevicesFound = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesFound == null) {
        break missingId;
      }

      id = R.id.observr_info;
      LinearLayout observrInfo = ViewBindings.findChildViewById(rootView, id);
      if (observrInfo == null) {
        break missingId;
      }

      id = R.id.observrSerial;
      TextView observrSerial = ViewBindings.findChildViewById(rootView, id);
      if (observrSerial == null) {
        break missingId;
      }

      id = R.id.phone_camera;
      ConstraintLayout phoneCamera = ViewBindings.findChildViewById(rootView, id);
      if (phoneCamera == null) {
        break missingId;
      }

      id = R.id.phoneEnableInfo;
      TextView phoneEnableInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneEnableInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      // A missing progress view is reported as id/progress, because id is reassigned just before
      // each lookup.
      MaterialProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordAllButton;
      ImageButton recordAllButton = ViewBindings.findChildViewById(rootView, id);
      if (recordAllButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast. Another root type throws ClassCastException
      // after all lookups have passed.
      return new FragmentCameraListBinding((ScrollView) rootView, cameraBackground,
          cameraEnableButton, cameraPreview, cameraRecordButton, cameraRecycler, cameraStopButton,
          connectionInfo, imgObservr, infoButton, noDevicesFound, observrInfo, observrSerial,
          phoneCamera, phoneEnableInfo, progress, recordAllButton, recordButton, refreshButton,
          stopButton, titleBar, titleText);
    }
    // Runs only after a break. For example, if refreshButton is absent, id holds
    // R.id.refreshButton and the message ends with id/refreshButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view fails during bind rather than later, when
    // a field would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
