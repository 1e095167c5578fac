/*
 * Runs on the UI handler and applies the delayed requirement's status to the fragment reached
 * through forecastLoadTask, with no docIndex condition.
 */
package app.home;

class StatusUpdateRunnable implements Runnable {

    final StatusDelayThread statusDelayThread;

    StatusUpdateRunnable(StatusDelayThread statusDelayThread) {
        this.statusDelayThread = statusDelayThread;
    }

    @Override
    public void run() {
        statusDelayThread.travelAdviceCallback.forecastLoadTask.tripDetailFragment.applyStatus(statusDelayThread.requirement.status);
    }
}
