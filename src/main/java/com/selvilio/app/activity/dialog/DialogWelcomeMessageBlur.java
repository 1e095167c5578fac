/*
 * Shows a full-screen dialog in one of two modes, chosen by guestLimit: a two-page welcome, or a
 * single trip-limit notice. onCreateView wires the three buttons, reads the mode back from the
 * arguments and fills the first screen. showFirstPage and showSecondPage then swap the description
 * text and which of Next, Back and Close is visible, so in the welcome Close appears only on the
 * second page. Every dismissal ends in onDismiss, which calls the listener's closed, and closed
 * calls all three of the listener's callbacks.
 */
package com.selvilio.app.activity.dialog;

import android.content.DialogInterface;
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
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;

/**
 * Welcome for a guest's first trip, in two pages: how to forward booking e-mails to the personal
 * inbox address, then what the trip list gives. Made with guestLimit true it instead tells a guest
 * that the trip limit is reached. The listener hears when it closes.
 */
public class DialogWelcomeMessageBlur extends BaseDialogFragment {

    /**
     * The constructor sets this, but onCreateView overwrites it from the arguments whenever there
     * are any, so the arguments decide the mode.
     */
    private boolean guestLimit;
    /**
     * Held only in this field and not in the arguments, so it stays null until setListener is
     * called on this instance.
     */
    private WelcomeBlurListener listener;

    private TextView txtDescription;
    private Button btnNext;
    private Button btnBack;
    private Button btnClose;

    /**
     * With this constructor guestLimit stays false and no arguments are set, so the dialog opens
     * as the two-page welcome.
     */
    public DialogWelcomeMessageBlur() {
    }

    /** guestLimit is also kept in the arguments, for a dialog the system re-creates. */
    public DialogWelcomeMessageBlur(boolean guestLimit) {
        this.guestLimit = guestLimit;
        Bundle args = new Bundle();
        args.putBoolean("guestLimit", guestLimit);
        setArguments(args);
    }

    public void setListener(WelcomeBlurListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_welcome_message_blur, container, false);
        // A transparent window background lets the layout draw its own backdrop; onStart then
        // stretches the window to the full screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgWelcome_title);
        txtDescription = v.findViewById(R.id.dlgWelcome_description);
        btnNext = v.findViewById(R.id.dlgWelcome_btnNext);
        btnBack = v.findViewById(R.id.dlgWelcome_btnBack);
        btnClose = v.findViewById(R.id.dlgWelcome_btnClose);
        // A Bundle without the key yields false, which gives the welcome mode.
        if (getArguments() != null) guestLimit = getArguments().getBoolean("guestLimit");

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSecondPage();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstPage();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // In limit mode only Close is visible, so the Next and Back handlers wired above cannot be
        // reached.
        if (guestLimit) {
            txtTitle.setText(R.string.guest_trip_limit_title);
            txtDescription.setText(R.string.guest_trip_limit_message);
            btnNext.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText(R.string.welcome);
            // showFirstPage shows Next and hides Back and Close, so the welcome always starts on
            // page one.
            showFirstPage();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout is set in onStart, where the dialog's window exists, and it is set again on
        // each start.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The forwarding address is the primary profile's personal inbox, when it has one.
     */
    void showFirstPage() {
        // Each call queries the profile afresh, including when Back returns to page one.
        String text = getString(R.string.welcome_forward_instructions);
        Profile profile = DbService.getSessionInstance().getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(AppPrefs.getPrimaryProfile().getProfileId())).limit(1).unique();
        // If there is no matching profile, or its internal email is null or empty, the page shows
        // the instructions alone.
        if (profile != null && profile.getInternal_email() != null && !profile.getInternal_email().isEmpty()) {
            // For example, instructions "Forward to:" and an address "a@b" give "Forward
            // to:\na@b", with the address on its own line.
            text += "\n" + profile.getInternal_email();
        }
        txtDescription.setText(text);
        btnNext.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);
    }

    void showSecondPage() {
        txtDescription.setText(R.string.welcome_itinerary_message);
        btnNext.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from Close or any other way the dialog is dismissed,
        // and it is skipped when no listener is set.
        if (listener != null) listener.closed();
    }

    /**
     * The screens name the close callback differently; each overrides its own.
     */
    public interface WelcomeBlurListener {
        default void onConfirm() {}
        default void onWelcomeDismissed() {}
        default void onClose() {}

        /**
         * Calls onConfirm, onWelcomeDismissed and onClose in that order, so a screen that
         * overrides more than one receives each call.
         */
        default void closed() {
            onConfirm();
            onWelcomeDismissed();
            onClose();
        }
    }
}
