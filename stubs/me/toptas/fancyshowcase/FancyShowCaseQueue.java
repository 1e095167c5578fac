/*
 * Stand-in for the FancyShowCaseView library's class me.toptas.fancyshowcase.FancyShowCaseQueue,
 * written from this app's calls, because no registry serves FancyShowCaseView.
 */
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

/**
 * Shows showcases one after another: each next one when the one before is hidden, then tells the
 * complete listener.
 */
public class FancyShowCaseQueue {

    private final Queue<FancyShowCaseView> queue = new LinkedList<>();
    private OnCompleteListener completeListener;
    private FancyShowCaseView current;

    public FancyShowCaseQueue add(FancyShowCaseView showCaseView) {
        queue.add(showCaseView);
        return this;
    }

    /**
     * Shows the next showcase of the queue, or tells the complete listener when none is left.
     */
    public void show() {
        FancyShowCaseView next = queue.poll();
        current = next;
        if (next == null) {
            if (completeListener != null) {
                completeListener.onComplete();
            }
            return;
        }
        next.onHidden = new Runnable() {
            @Override
            public void run() {
                show();
            }
        };
        next.show();
    }

    /**
     * Drops the showcases not shown yet, and hides the one showing when hideCurrent is true. The
     * complete listener is not told.
     */
    public void cancel(boolean hideCurrent) {
        queue.clear();
        if (current != null) {
            current.onHidden = null;
            if (hideCurrent) {
                current.hide();
            }
            current = null;
        }
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
