/*
 * Posted to the UI handler by SherpaStatusThread, it applies that thread's requirement status to
 * the trip detail fragment.
 */
package app.home;

class SherpaStatusRunnable implements Runnable {
    final SherpaStatusThread sherpaStatusThread;

    SherpaStatusRunnable(SherpaStatusThread sherpaStatusThread) {
        this.sherpaStatusThread = sherpaStatusThread;
    }

    @Override
    public void run() {
        // The status is applied only when docIndex is 2 or more; otherwise this run does nothing.
        if (this.sherpaStatusThread.tripRiskTask.tripDetailFragment.docIndex >= 2) {
            this.sherpaStatusThread.tripRiskTask.tripDetailFragment.applyStatus(this.sherpaStatusThread.requirement.status);
        }
    }
}
