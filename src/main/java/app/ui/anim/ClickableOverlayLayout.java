/*
 * Keeps the latest click listener but registers it with the view only while the clickable-overlay
 * flag is true. Toggling the flag re-applies the stored listener. Show and hide either fade
 * through ViewAnimUtils or switch visibility at once.
 */
package app.ui.anim;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout that only passes its click listener on to the view
 * while the overlay is set to be clickable.
 */
public class ClickableOverlayLayout extends RelativeLayout {
    private static final String TAG = ClickableOverlayLayout.class.getSimpleName();

    private boolean clickableOverlay;
    private int animationDuration;
    private OnClickListener clickListener;

    protected ClickableOverlayLayout() {
        super(null);
    }

    public boolean isClickableOverlay() {
        return clickableOverlay;
    }

    public void hideWithAnimation(boolean animate) {
        if (animate) ViewAnimUtils.fadeOutView(this);
        else setVisibility(View.GONE);
    }

    public void showWithAnimation(boolean animate) {
        if (animate) ViewAnimUtils.fadeInView(this);
        else setVisibility(View.VISIBLE);
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setClickableOverlay(boolean clickableOverlay) {
        this.clickableOverlay = clickableOverlay;
        setOnClickListener(clickListener);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        // When the flag is false, null is registered, but the listener is still kept, so enabling
        // the flag later restores it.
        super.setOnClickListener(!isClickableOverlay() ? null : l);
    }
}
