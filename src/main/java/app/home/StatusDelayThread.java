/*
 * Background thread started by TravelAdviceCallback; it waits 100 ms and then posts a
 * StatusUpdateRunnable to the fragment's uiHandler. The fragment is reached through
 * forecastLoadTask, so the status update runs on the main thread.
 */
package app.home;

import android.widget.Toast;

import com.selvilio.app.model.SherpaRequirement;

class StatusDelayThread extends Thread {

    final TravelAdviceCallback travelAdviceCallback;
    final SherpaRequirement requirement;

    StatusDelayThread(TravelAdviceCallback travelAdviceCallback, SherpaRequirement requirement) {
        this.travelAdviceCallback = travelAdviceCallback;
        this.requirement = requirement;
    }

    @Override
    public void run() {
        try {
            // An interrupt is handled in the catch block, and control still continues to the post.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Toast.makeText(this.travelAdviceCallback.forecastLoadTask.tripDetailFragment.activity.getApplicationContext(), "Default Signature Fail", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        // The update is queued only when both the activity and the uiHandler are non-null.
        if (this.travelAdviceCallback.forecastLoadTask.tripDetailFragment.activity != null && this.travelAdviceCallback.forecastLoadTask.tripDetailFragment.uiHandler != null) {
            this.travelAdviceCallback.forecastLoadTask.tripDetailFragment.uiHandler.post(new StatusUpdateRunnable(this));
        }
    }
}
