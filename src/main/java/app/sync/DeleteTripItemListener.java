/*
 * Holds what deleting one trip item needs and, on request, shows the delete confirmation dialog.
 * Its DeleteDialogCallback reads these package-private fields back once the user confirms.
 */
package app.sync;

import android.app.Activity;

import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.NetworkServiceRx;

import dialogs.LoadingDialog;

/**
 * Shows a delete confirmation dialog and delegates actual deletion to
 * TripItemDeleter based on the concrete TripItem type.
 */
class DeleteTripItemListener implements DialogHelper.ConfirmListener {

    final String titleText;
    final String messageText;
    final LoadingDialog loadingDialog;
    final Activity activity;
    /**
     * The same object is handed to the callback, which may replace its id with a live id.
     */
    final TripItem tripItem;
    final DaoSession daoSession;
    final NetworkServiceRx networkService;

    DeleteTripItemListener(String titleText, String messageText, LoadingDialog loadingDialog, Activity activity, TripItem tripItem, DaoSession daoSession, NetworkServiceRx networkService) {
        this.titleText = titleText;
        this.messageText = messageText;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.tripItem = tripItem;
        this.daoSession = daoSession;
        this.networkService = networkService;
    }

    @Override
    public void showDeleteDialog() {
        DialogDeleteTripExpense dialogs = new DialogDeleteTripExpense(titleText, messageText, new DeleteDialogCallback(this));
        // The cast requires the activity to be a BaseActivity, or a ClassCastException is thrown.
        // The tag names the fragment in the support fragment manager.
        dialogs.show(((BaseActivity) activity).getSupportFragmentManager(), "delete_trip_item");
    }

    @Override
    public void onDialogCancelled() {
        // No-op
    }
}
