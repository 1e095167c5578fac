/*
 * A ListView that, while expanded and enabled, measures against an effectively unbounded AT_MOST
 * height, so it takes the full height of its rows instead of limiting itself to the parent's
 * offer.
 */
package com.selvilio.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixedListView extends ListView {
    boolean expanded = true;
    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(expanded && isEnabled()){
            // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec, whose top
            // two bits hold the mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean b) {
        expanded = b;
    }
}
