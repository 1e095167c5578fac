/*
 * Asks the user to choose between two trip-sync options and reports the choice through
 * TripSyncListener as 0 or 1. The radio group starts with the first option checked. Each later
 * change of selection, and each confirm, calls a matching method on the AnalyticsLogger created in
 * onCreateView. The no button and the back key both close the dialog, but only the no button
 * notifies the listener of cancellation.
 */
package com.selvilio.app.activity.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;

import app.sync.AnalyticsLogger;

public class DialogSyncTrip extends BaseDialogFragment {

    @BindView(R.id.option1)
    RadioButton btnOption1;
    @BindView(R.id.option2)
    RadioButton btnOption2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.btn_no)
    Button btnNo;


    TripSyncListener listener;
    /**
     * Created in onCreateView. The click handlers and the radio-group listener use it, so they
     * depend on onCreateView having run first.
     */
    private AnalyticsLogger syncHelper;


    public DialogSyncTrip() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Pressing back only dismisses the dialog. It does not go through btnNoClicked, so
        // listener.onCancelled is not called.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    @OnClick(R.id.btn_no)
    public void btnNoClicked() {
        if (listener != null) {
            listener.onCancelled();
        }
        dismiss();
    }

    @OnClick(R.id.btn_yes)
    public void btnYesClicked() {
        // 0 stands for the first option. Any other checked id, including -1 when nothing is
        // checked, produces 1.
        int selectedOption = 0;
        if (radioGroup.getCheckedRadioButtonId() == btnOption1.getId()) {
            syncHelper.logClickSyncFullTrip();
        } else {
            selectedOption = 1;
            syncHelper.logClickSyncFullTripTripItems();
        }
        if (listener != null) {
            listener.onOptionSelected(selectedOption);
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_sync_trip, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, v);
        syncHelper = AnalyticsLogger.create(getActivity());
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The option is checked before the change listener is attached, so this default selection
        // is not logged as a user choice.
        btnOption1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == btnOption1.getId()) {
                    syncHelper.logClickTripDurationSyncTrip();
                } else {
                    syncHelper.logClickTripandTripItemsSyncTrip();
                }
            }
        });
    }

    /**
     * The only way a listener is supplied. A dialog created with the empty constructor reports
     * nothing.
     */
    public DialogSyncTrip(TripSyncListener listener) {
        this.listener = listener;
    }

    public interface TripSyncListener {

        void onCancelled();

        void onOptionSelected(int which);
    }
}
