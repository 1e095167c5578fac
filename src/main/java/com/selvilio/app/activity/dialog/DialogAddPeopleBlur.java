/*
 * Full-screen dialog that gets one participant, either from a device contact or by manual entry,
 * and hands it to an OnParticipantAddedListener before closing. A contact pick passes the
 * permission check, then the system picker, then onActivityResult, which reads the contact row,
 * then its phone and e-mail rows, and copies its photo to the cache through savePhoto. deliver and
 * onDismiss share the added flag, so the dismiss that follows a delivery is not also reported as a
 * cancel.
 */
package com.selvilio.app.activity.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import base.BaseDialogFragment;

import com.selvilio.app.R;

import app.permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Adds a participant, picked from the device contacts (name, last phone number, last e-mail and
 * photo) or entered by hand (all empty, for the caller's form). The listener gets the details and
 * whether they came from a contact.
 */
public class DialogAddPeopleBlur extends BaseDialogFragment {

    /**
     * Matched in onActivityResult to tell the contact pick apart from other results reaching this
     * fragment.
     */
    private static final int REQUEST_PICK_CONTACT = 1;

    /**
     * May stay null; then deliveries and cancels reach no one, though the dialog still closes.
     */
    private OnParticipantAddedListener listener;
    /** Set once a participant went to the listener, so the dismiss that follows is no cancel. */
    private boolean added;

    public DialogAddPeopleBlur() {
    }

    public void setOnParticipantAddedListener(OnParticipantAddedListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnParticipantAddedListener; whichever setter is called last wins.
     */
    public void setParticipantAddedListener(OnParticipantAddedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_add_people_blur, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnContact = v.findViewById(R.id.dlgBtn_prtcContact);
        Button btnManual = v.findViewById(R.id.dlgBtn_prtcManual);
        Button btnClose = v.findViewById(R.id.dlg_btnClose);

        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker starts only when the check returns PERMISSION_GRANTED; otherwise this
                // click starts nothing here.
                if (PermissionHelper.checkContactsPermission(requireActivity()) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
                }
            }
        });
        btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual entry hands on empty details with an empty photo; the caller's form is
                // filled in by the user.
                deliver("", "", "", "", false);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without a delivered participant makes onDismiss report a cancel.
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen width and height each time the dialog
        // starts.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker and a result without a contact uri all return
        // here: nothing is delivered and the dialog stays open.
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        ContentResolver resolver = requireActivity().getContentResolver();
        String phoneNumber = "";
        String name = "";
        String email = "";
        // Stays null when the contact has no readable photo, unlike the empty string that manual
        // entry passes.
        String photo = null;
        Cursor contact = resolver.query(data.getData(), null, null, null, null);
        if (contact == null) return;
        try {
            // An empty cursor also returns without delivering; the finally block still closes the
            // contact cursor.
            if (!contact.moveToFirst()) return;
            // The contact's _ID keys the phone and e-mail queries and names the photo file;
            // getColumnIndexOrThrow throws if the column is absent.
            String id = contact.getString(contact.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            name = contact.getString(contact.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
            // With several numbers or addresses the last row wins.
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
            // Each matching row overwrites phoneNumber, so with numbers A then B the result is B;
            // with no rows it stays empty.
            if (phones != null) {
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            Cursor emails = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
            if (emails != null) {
                while (emails.moveToNext()) {
                    // Email.DATA is the column holding the address itself.
                    email = emails.getString(emails.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                }
                emails.close();
            }
            // The _ID string is parsed as a long for the photo uri; the path or null goes on to
            // deliver.
            photo = savePhoto(resolver, Long.parseLong(id));
        } finally {
            contact.close();
        }
        // Reached only after the contact cursor is closed; fromContact is true here and false only
        // for manual entry.
        deliver(phoneNumber, name, email, photo, true);
    }

    /**
     * Copies the contact's photo to a file of the app's cache; null when the contact has none.
     */
    private String savePhoto(ContentResolver resolver, long contactId) {
        // Builds the contact's uri by appending its id to the Contacts content uri, e.g. id 42
        // gives that uri with /42 at the end.
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri)) {
            // No photo stream, or a stream that does not decode to a bitmap, both mean no photo.
            if (in == null) return null;
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            // One file per contact id in the cache directory, so picking the same contact again
            // overwrites its earlier file.
            File file = new File(requireActivity().getCacheDir(), "participant_" + contactId + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 100; the output stream closes before the path is returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Marks the dialog as added before calling the listener, so the dismiss below is not reported
     * as a cancel; dismissing with state loss allowed keeps this working even after the host's
     * state was saved.
     */
    private void deliver(String phoneNumber, String name, String email, String photo, boolean fromContact) {
        added = true;
        if (listener != null) listener.onParticipantAdded(phoneNumber, name, email, photo, fromContact);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including the one deliver starts; added decides whether it
        // counts as a cancel.
        super.onDismiss(dialog);
        if (!added && listener != null) {
            // Setting added keeps a second dismiss callback from reporting the cancel again.
            added = true;
            listener.cancelled();
        }
    }

    public interface OnParticipantAddedListener {
        /**
         * fromContact is true for a picked contact and false for manual entry.
         */
        void onParticipantAdded(String phoneNumber, String name, String email, String photo, Boolean fromContact);

        // The screens name the cancel callback differently; each overrides its own.
        default void onCancel() {}
        default void onCancelled() {}

        /**
         * Calls onCancel and then onCancelled; both default to nothing, so a host that overrides
         * either one hears of the cancel.
         */
        default void cancelled() {
            onCancel();
            onCancelled();
        }
    }
}
