package com.alrivo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class AspectRatioImageView extends ImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public AspectRatioImageView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        // Fills the height only when the height alone is fixed; otherwise fills the width. For
        // example, an exact height 300 with a 200x100 drawable gives width 600. This needs a
        // drawable with nonzero intrinsic sizes.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);    // fill whole height
            width = height * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();    // make sure to keep aspect ratio
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        }
        setMeasuredDimension(width, height);
    }

}
