/*
 * Stand-in for the AnimateHorizontalProgressBar library's class
 * com.daasuu.ahp.AnimateHorizontalProgressBar, written from this app's calls, because no registry
 * serves that library. It is the platform's horizontal ProgressBar, animating each new progress
 * value where the platform can (Android 7.0 and later).
 */
package com.daasuu.ahp;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that moves to a new value with an animation.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setProgress(progress, true);
        } else {
            super.setProgress(progress);
        }
    }
}
