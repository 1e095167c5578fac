/*
 * Stand-in for the FancyShowCaseView library's interface
 * me.toptas.fancyshowcase.listener.DismissListener, written from this app's calls, because no
 * registry serves FancyShowCaseView.
 */
package me.toptas.fancyshowcase.listener;

/**
 * Told when a showcase is hidden.
 */
public interface DismissListener {

    /** The showcase with this id (null when it has none) was hidden. */
    void onDismiss(String id);

    /** The showcase with this id was skipped without being shown. */
    void onSkipped(String id);
}
