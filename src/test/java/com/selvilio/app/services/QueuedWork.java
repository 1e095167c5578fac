package com.selvilio.app.services;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The device's job scheduler, keeping the work that JobIntentService.enqueueWork hands it
 * (Robolectric's keeps the job and drops its work), so that a test can run it as the device would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    static final List<Intent> queued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        queued.add(work.getIntent());
        return super.enqueue(job, work);
    }

    /** The work queued for SyncService since the last call, each with its sync category. */
    static List<Intent> take() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : queued) {
            if (SyncService.class.getName().equals(i.getComponent().getClassName())) out.add(i);
        }
        queued.clear();
        return out;
    }

    /** Runs each queued request in the app's SyncService, as the scheduler starts it. */
    static void run(List<Intent> work) {
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        for (Intent i : work) service.onHandleWork(i);
    }
}
