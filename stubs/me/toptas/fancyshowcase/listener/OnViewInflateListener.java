/*
 * Stand-in for the FancyShowCaseView library's interface
 * me.toptas.fancyshowcase.listener.OnViewInflateListener, written from this app's calls, because
 * no registry serves FancyShowCaseView.
 */
package me.toptas.fancyshowcase.listener;

import android.view.View;

/**
 * Told when a showcase's custom view has been inflated, so its views can be set up.
 */
public interface OnViewInflateListener {

    void onViewInflated(View view);
}
