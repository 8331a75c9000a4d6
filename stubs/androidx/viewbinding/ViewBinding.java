// Stand-in for androidx.viewbinding (not served by the registries here): the members the
// checked-in binding classes call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
