package app.tracking;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Flexible in-app update through Play's AppUpdateManager: when Play offers an update and the user
 * has not turned one down within the cancel policy's window, the update flow starts for result
 * (request code 1050); once the download is in, the listener is asked to offer the install, which
 * completeUpdate carries out.
 */
public class InAppUpdateHandler {

    /** Request code the update flow's result comes back under. */
    public static final int REQUEST_CODE = 1050;

    private final AppUpdateManager manager;
    private final InAppUpdateListener listener;
    private final TimedCancelPolicy cancelPolicy;

    private final InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                listener.showUpdateDialog();
            }
        }
    };

    InAppUpdateHandler(AppUpdateManager manager, InAppUpdateListener listener, TimedCancelPolicy cancelPolicy) {
        this.manager = manager;
        this.listener = listener;
        this.cancelPolicy = cancelPolicy;
    }

    /**
     * Asks Play for the update state. A finished download is offered at once; an available update
     * starts the flexible flow unless a cancel within the policy's window holds it back.
     */
    void checkForUpdate() {
        manager.registerListener(installListener);
        manager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    listener.showUpdateDialog();
                } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        && cancelPolicy.isExpired()) {
                    try {
                        manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, listener.getActivity(), REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        listener.showError(e);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                listener.showError(e);
            }
        });
    }

    /**
     * Installs the downloaded update (Play restarts the app) and stops listening.
     */
    public void completeUpdate() {
        manager.unregisterListener(installListener);
        manager.completeUpdate();
    }

    /**
     * Stops listening, for a screen that goes away without installing the update.
     */
    public void unregisterListener() {
        manager.unregisterListener(installListener);
    }
}
