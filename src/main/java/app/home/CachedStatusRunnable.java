/*
 * Posted to the fragment's UI handler by CachedStatusThread, it applies the found requirement's
 * status to the trip detail fragment on the main thread.
 */
package app.home;

class CachedStatusRunnable implements Runnable {
    final CachedStatusThread cachedStatusThread;

    CachedStatusRunnable(CachedStatusThread cachedStatusThread) {
        this.cachedStatusThread = cachedStatusThread;
    }

    @Override
    public void run() {
        // The status is applied only when docIndex is 2 or more; below that, the posted update
        // does nothing.
        if (this.cachedStatusThread.cachedTravelAdviceCallback.tripRiskTask.tripDetailFragment.docIndex >= 2) {
            this.cachedStatusThread.cachedTravelAdviceCallback.tripRiskTask.tripDetailFragment.applyStatus(this.cachedStatusThread.requirement.status);
        }
    }
}
