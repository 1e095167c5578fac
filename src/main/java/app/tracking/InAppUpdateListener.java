package app.tracking;

import android.app.Activity;

/**
 * What the in-app update handler tells its screen: the downloaded update is ready to install
 * (showUpdateDialog), a check failed, and the screen's own sync and resume hooks it hands on.
 */
public interface InAppUpdateListener {

    void showUpdateDialog();

    void showError(Throwable throwable);

    void onSyncDone();

    void onSyncFailed();

    void onRefreshDone();

    Activity getActivity();

    void onResumeCheck();
}
