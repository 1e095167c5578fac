/*
 * Background thread that sleeps 100 ms and then posts a SherpaStatusRunnable to the fragment's
 * uiHandler, so the requirement's status is applied on the main thread.
 */
package app.home;

import android.widget.Toast;

import com.selvilio.app.model.SherpaRequirement;

class SherpaStatusThread extends Thread {
    final TripRiskTask tripRiskTask;
    final SherpaRequirement requirement;

    SherpaStatusThread(TripRiskTask tripRiskTask, SherpaRequirement requirement) {
        this.tripRiskTask = tripRiskTask;
        this.requirement = requirement;
    }

    @Override
    public void run() {
        try {
            // An interrupt is reported in the catch block, but the run still goes on to the post
            // below.
            sleep(100);
        } catch (InterruptedException e) {
            Toast.makeText(this.tripRiskTask.tripDetailFragment.activity.getApplicationContext(), "Default Signature Fail", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        // Nothing is posted when the fragment's activity or uiHandler is null.
        if (this.tripRiskTask.tripDetailFragment.activity != null && this.tripRiskTask.tripDetailFragment.uiHandler != null) {
            this.tripRiskTask.tripDetailFragment.uiHandler.post(new SherpaStatusRunnable(this));
        }
    }
}
