package app.sync;

/**
 * Dialog contracts shared by the trip item helpers.
 */
public class DialogHelper {

    /**
     * Listener that shows a confirmation dialog and hears when it is cancelled.
     */
    public interface ConfirmListener {
        void showDeleteDialog();

        void onDialogCancelled();
    }
}
