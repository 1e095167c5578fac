package com.selvilio.app.ui.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side menu that lies behind a page's content. attachToActivity moves the page's content into
 * this view; showing the menu slides the content aside by the behind width and uncovers the menu
 * on the side chosen by setMode (0 left, 1 right). While the menu shows, a tap on the uncovered
 * part of the content closes it.
 */
public class SlidingMenu extends FrameLayout {
    private static final int MODE_RIGHT = 1;
    private static final long SLIDE_DURATION = 250L;

    private final FrameLayout menuContainer;
    private View content;
    private int mode;
    private int touchModeAbove;
    private int behindWidth;
    private boolean menuShowing;
    private OnOpenedListener onOpenedListener;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        menuContainer = new FrameLayout(context);
        menuContainer.setVisibility(View.GONE);
        addView(menuContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateMenuLayout();
    }

    /**
     * 2 means no swipe over the content opens the menu: only showMenu and toggle do.
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindWidth(int behindWidth) {
        this.behindWidth = behindWidth;
        updateMenuLayout();
    }

    /**
     * Moves the activity's content view (the child of android.R.id.content) into this view, which
     * takes its place. Call after setContentView.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View activityContent = contentParent.getChildAt(0);
        contentParent.removeView(activityContent);
        content = activityContent;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menuContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, true);
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.onOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu(boolean animate) {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        menuContainer.setVisibility(View.VISIBLE);
        slideContentTo(mode == MODE_RIGHT ? -behindWidth : behindWidth, animate);
        if (onOpenedListener != null) {
            onOpenedListener.onOpened();
        }
    }

    public void closeMenu(boolean animate) {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        slideContentTo(0, animate);
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    public void toggle(boolean animate) {
        if (menuShowing) {
            closeMenu(animate);
        } else {
            showMenu(animate);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the menu shows, a touch on the content that remains in view closes the menu and
        // does not reach the content.
        if (menuShowing && content != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float left = content.getLeft() + content.getTranslationX();
            if (x >= left && x < left + content.getWidth()) {
                closeMenu(true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void slideContentTo(final float translationX, boolean animate) {
        if (content == null) {
            return;
        }
        content.animate().cancel();
        if (animate) {
            content.animate().translationX(translationX).setDuration(SLIDE_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hideMenuIfClosed();
                }
            }).start();
        } else {
            content.setTranslationX(translationX);
            hideMenuIfClosed();
        }
    }

    private void hideMenuIfClosed() {
        if (!menuShowing) {
            menuContainer.setVisibility(View.GONE);
        }
    }

    private void updateMenuLayout() {
        LayoutParams params = (LayoutParams) menuContainer.getLayoutParams();
        params.width = behindWidth > 0 ? behindWidth : LayoutParams.WRAP_CONTENT;
        params.gravity = mode == MODE_RIGHT ? Gravity.END : Gravity.START;
        menuContainer.setLayoutParams(params);
    }
}
