package com.alrivo.ui;

import androidx.fragment.app.Fragment;

/**
 * A BaseActivity that may show a fragment in place of launching an activity.
 */
public abstract class BaseMultiPaneActivity extends BaseActivity {

    /** The fragment to show in place of an activity, and where. */
    public static class FragmentReplaceInfo {
        public final Class<? extends Fragment> fragmentClass;
        public final String fragmentTag;
        public final int containerId;

        public FragmentReplaceInfo(Class<? extends Fragment> fragmentClass, String fragmentTag, int containerId) {
            this.fragmentClass = fragmentClass;
            this.fragmentTag = fragmentTag;
            this.containerId = containerId;
        }
    }

    /** Null launches the activity as usual. */
    public FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityTag) {
        return null;
    }
}
