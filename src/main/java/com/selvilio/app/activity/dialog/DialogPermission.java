/*
 * The type and callback come only through the two-argument constructor and are not put into the
 * arguments. A dialog the system re-creates therefore starts with neither. onCreateView maps the
 * type to a title and message pair, and unknown numbers get a generic text. Allow dismisses and
 * then calls the callback, while Not now only dismisses and tells the caller nothing.
 */
package com.selvilio.app.activity.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import base.BaseDialogFragment;

import com.selvilio.app.R;

/**
 * Explains why the app asks for a permission before the system asks. The type names the
 * permission and where it is used (PermissionHelper's numbers): 1 and 3 phone calls, 2 and 7
 * storage, 4 and 8 calendar, 5 camera, 10 and 14 location, 13 and 15 contacts, 18 notifications.
 * Allow hands on to the caller, which then asks the system.
 */
public class DialogPermission extends BaseDialogFragment {

    /**
     * Defaults to 0 when the system re-creates the dialog, which falls to the generic text.
     */
    private int type;
    /**
     * Held only in this field, so it is null after re-creation.
     */
    private PermissionCallback callback;

    /**
     * Used by the system to re-create the dialog. The callback of the screen that opened it is not
     * kept, so such a dialog closes at once.
     */
    public DialogPermission() {
    }

    public DialogPermission(int type, PermissionCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_permission, container, false);
        // Allowing state loss lets the dismiss go through even after the activity's state was
        // saved; the rest of the method still runs and returns the view.
        if (callback == null) dismissAllowingStateLoss();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgPermission_title);
        TextView txtMessage = v.findViewById(R.id.dlgPermission_message);
        Button btnAllow = v.findViewById(R.id.dlgPermission_btnAllow);
        Button btnNotNow = v.findViewById(R.id.dlgPermission_btnNotNow);

        // Paired numbers share one text, e.g. type 10 and type 14 both show the location title and
        // message.
        switch (type) {
            case 1:
            case 3:
                txtTitle.setText(R.string.permission_phone_title);
                txtMessage.setText(R.string.permission_phone_message);
                break;
            case 2:
            case 7:
                txtTitle.setText(R.string.permission_storage_title);
                txtMessage.setText(R.string.permission_storage_message);
                break;
            case 4:
            case 8:
                txtTitle.setText(R.string.permission_calendar_title);
                txtMessage.setText(R.string.permission_calendar_message);
                break;
            case 5:
                txtTitle.setText(R.string.permission_camera_title);
                txtMessage.setText(R.string.permission_camera_message);
                break;
            case 10:
            case 14:
                txtTitle.setText(R.string.permission_location_title);
                txtMessage.setText(R.string.permission_location_message);
                break;
            case 13:
            case 15:
                txtTitle.setText(R.string.permission_contacts_title);
                txtMessage.setText(R.string.permission_contacts_message);
                break;
            case 18:
                txtTitle.setText(R.string.permission_notifications_title);
                txtMessage.setText(R.string.permission_notifications_message);
                break;
            // Any number not listed above, 0 included, gets the generic text.
            default:
                txtTitle.setText(R.string.permission_required);
                txtMessage.setText(R.string.permission_required_message);
                break;
        }

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs after the dismiss, so the caller's next step, asking the
                // system, begins once this dialog is closing.
                dismiss();
                if (callback != null) callback.onAccept();
            }
        });
        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is called here, so the caller gets no signal that the user declined.
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized to the whole screen each time the dialog starts.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public interface PermissionCallback {
        void onAccept();
    }
}
