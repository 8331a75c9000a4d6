/*
 * A WebView that shifts an attached toolbar upward by the page's vertical scroll offset, so the
 * toolbar slides out of view as the content scrolls.
 */
package com.alrivo.ui.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class CustomWebView extends WebView {
    private Toolbar toolbar;
    int scrollY = 0;

    public CustomWebView(@NonNull Context context) {
        super(context);
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    protected void onScrollChanged(int x, int y, int dx, int dy) {
        super.onScrollChanged(x, y, dx, dy);
        // setToolbar must be called before the view first scrolls. For example, at y = 120 the
        // toolbar moves up 120 px, and back at y = 0 it returns to its place.
        toolbar.setTranslationY(-y);
    }
}
