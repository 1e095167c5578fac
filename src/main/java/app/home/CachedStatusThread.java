/*
 * Background thread that waits 100 ms and then posts a CachedStatusRunnable to the fragment's
 * uiHandler, so the requirement's status is applied on the main thread rather than on this worker.
 */
package app.home;

import android.widget.Toast;

import com.selvilio.app.model.SherpaRequirement;

class CachedStatusThread extends Thread {
    final CachedTravelAdviceCallback cachedTravelAdviceCallback;
    final SherpaRequirement requirement;

    CachedStatusThread(CachedTravelAdviceCallback cachedTravelAdviceCallback, SherpaRequirement requirement) {
        this.cachedTravelAdviceCallback = cachedTravelAdviceCallback;
        this.requirement = requirement;
    }

    @Override
    public void run() {
        try {
            // An interrupt does not end the run: after the catch block, execution continues to the
            // post below.
            sleep(100);
        } catch (InterruptedException e) {
            Toast.makeText(this.cachedTravelAdviceCallback.tripRiskTask.tripDetailFragment.activity.getApplicationContext(), "Default Signature Fail", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        // The post is skipped when either the fragment's activity or its uiHandler is null, so no
        // status update is queued.
        if (this.cachedTravelAdviceCallback.tripRiskTask.tripDetailFragment.activity != null && this.cachedTravelAdviceCallback.tripRiskTask.tripDetailFragment.uiHandler != null) {
            this.cachedTravelAdviceCallback.tripRiskTask.tripDetailFragment.uiHandler.post(new CachedStatusRunnable(this));
        }
    }
}
