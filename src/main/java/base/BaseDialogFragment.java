package base;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's full-screen dialog fragments. The close and getter names below are the ones
 * the subclasses call; each hands on to DialogFragment.
 */
public class BaseDialogFragment extends DialogFragment {

    /** Same as dismiss(). */
    public void closeDialog() {
        dismiss();
    }

    /** Same as dismiss(). */
    public void dismissDialog() {
        dismiss();
    }

    /** Same as dismiss(). */
    public void dismissTutorial() {
        dismiss();
    }

    /** Same as getDialog(): the shown dialog, or null before it is created. */
    public Dialog getShareDialog() {
        return getDialog();
    }

    /** Shows this dialog: the same as show(manager, tag). */
    public void showDialog(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
