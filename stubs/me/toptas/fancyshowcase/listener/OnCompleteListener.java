/*
 * Stand-in for the FancyShowCaseView library's interface
 * me.toptas.fancyshowcase.listener.OnCompleteListener, written from this app's calls, because no
 * registry serves FancyShowCaseView.
 */
package me.toptas.fancyshowcase.listener;

/**
 * Told when the last showcase of a FancyShowCaseQueue has been hidden.
 */
public interface OnCompleteListener {

    void onComplete();
}
