/*
 * Stand-in for the TextJustify library's class com.bluejamesbond.text.DocumentView, written from
 * this app's calls, because no registry serves TextJustify. It shows its text in a TextView,
 * justified where the platform can justify (Android 8.0 and later).
 */
package com.bluejamesbond.text;

import android.content.Context;
import android.text.Layout;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A block of justified text. The text size is set through getLayout().getLayoutParams().
 */
public class DocumentView extends FrameLayout {

    private final TextView textView;
    private final DocumentLayout layout = new DocumentLayout();

    public DocumentView(Context context) {
        this(context, null);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public DocumentLayout getLayout() {
        return layout;
    }

    /**
     * The layout of the document's text; holds its layout parameters.
     */
    public class DocumentLayout {

        private final DocumentLayoutParams params = new DocumentLayoutParams();

        public DocumentLayoutParams getLayoutParams() {
            return params;
        }
    }

    /**
     * Text parameters of the document.
     */
    public class DocumentLayoutParams {

        /**
         * Sets the text size in the given unit (a TypedValue.COMPLEX_UNIT_* constant).
         */
        public void setTextSize(int unit, float size) {
            textView.setTextSize(unit, size);
        }
    }
}
