/*
 * Shows a full-screen dialog that lists the device's calendar accounts and lets the user pick one
 * to sync. onCreateView loads the accounts, but only if calendar permission is granted.
 * onViewCreated then hands that list to a RecyclerView adapter. The yes button rechecks permission
 * and passes the adapter's selected account to the listener. Both buttons close the dialog
 * whatever happens.
 */
package com.selvilio.app.activity.dialog;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.adapter.RecyAdapterCalendar;
import com.selvilio.app.model.CalendarAccount;

import app.permission.PermissionHelper;
import app.sync.CalendarSync;

import java.util.List;

public class DialogSyncCalendar extends BaseDialogFragment {

    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.btn_no)
    Button btnNo;
    @BindView(R.id.listCalendars)
    RecyclerView listCalendars;

    /**
     * Filled in onCreateView only when calendar permission is granted. Otherwise it stays null and
     * is passed to the adapter unchanged.
     */
    List<CalendarAccount> calendars;
    RecyAdapterCalendar calendarAdapter;

    /**
     * Set only by the one-argument constructor. A dialog built with the empty constructor, which
     * is the one the framework uses when it recreates fragments, has no listener, so its buttons
     * just dismiss it.
     */
    CalendarSyncListener listener;

    public DialogSyncCalendar() {

    }

    @OnClick(R.id.btn_no)
    public void btnCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
        // Allows the dialog to close even after the host has saved its state, although that
        // dismissal is then not part of any restored state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_yes)
    public void btnOkClicked() {
        if (listener != null && getActivity() != null) {
            // Permission is checked again here because it may have been revoked while the dialog
            // was open.
            if (PermissionHelper.checkCalendarPermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {
                int position = calendarAdapter.getSelectedPosition();
                // Guards against a null list and an out-of-range selection. With three calendars,
                // only positions 0 to 2 reach the listener, and a position of -1 or 3 is ignored.
                if (calendars != null && position >= 0 && position < calendars.size()) {
                    listener.onCalendarSelected(calendars.get(position));
                }
            }
        }
        // Reached on every path, so the dialog closes even when no account was delivered.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_sync_calendar, container, false);
        // A transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, v);
        if (getActivity() != null) {
            if (PermissionHelper.checkCalendarPermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {
                calendars = CalendarSync.getCalendarAccounts(getActivity());
            } else {
                // Without permission the dialog closes at once. The inflated view is still
                // returned to complete this call.
                dismissAllowingStateLoss();
            }
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, once the dialog window is showing, so the full-screen size
        // replaces the window's default dimensions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listCalendars.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after onCreateView, so calendars already holds the loaded accounts, or null if they
        // were not loaded.
        calendarAdapter = new RecyAdapterCalendar(getContext(), calendars);
        listCalendars.setAdapter(calendarAdapter);
    }

    public DialogSyncCalendar(CalendarSyncListener listener) {
        this.listener = listener;
    }

    public interface CalendarSyncListener {

        void onCancel();

        void onCalendarSelected(CalendarAccount calendarId);
    }
}
