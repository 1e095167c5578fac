/*
 * Builds a full-screen dialog whose title and message depend on a mode string, then either opens
 * the price-plan page or closes. The mode is set once through a constructor and read twice: when
 * the view is built and when Upgrade is tapped. Every way the dialog closes passes through
 * onDismiss, which tells the optional listener.
 */
package com.selvilio.app.activity.dialog;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;

/**
 * Tells a free user that a feature needs a paid plan and offers the plan list. The mode names the
 * feature: "checkin_mode" (online check-in), "expense_mode" (expense reports), "advice_mode"
 * (travel advice) or "route_planner_mode". Nothing is unlocked here: buying happens on the plan
 * pages, through the store.
 */
public class DialogUpgradeToPro extends BaseDialogFragment {

    /**
     * Null or any value outside the four handled modes falls back to the generic upgrade texts.
     */
    private String mode;
    /**
     * Only the two-argument constructor sets it; when it is null, nobody is told of the dismissal.
     */
    private OnDismissListener dismissListener;

    /**
     * Used by the framework to re-create the fragment; it leaves mode null, so the generic texts
     * show.
     */
    public DialogUpgradeToPro() {
    }

    public DialogUpgradeToPro(String mode) {
        this.mode = mode;
    }

    public DialogUpgradeToPro(String mode, OnDismissListener dismissListener) {
        this.mode = mode;
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_upgrade_to_pro, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgUpgrade_title);
        TextView txtMessage = v.findViewById(R.id.dlgUpgrade_message);
        Button btnUpgrade = v.findViewById(R.id.dlgUpgrade_btnUpgrade);
        Button btnLater = v.findViewById(R.id.dlgUpgrade_btnLater);

        // Mapping null to the empty string is needed because a switch on a null String throws a
        // NullPointerException; the empty string matches no case and lands in default.
        String feature = mode == null ? "" : mode;
        switch (feature) {
            case "checkin_mode":
                txtTitle.setText(R.string.upgrade_checkin_title);
                txtMessage.setText(R.string.upgrade_checkin_message);
                break;
            case "expense_mode":
                txtTitle.setText(R.string.upgrade_expense_title);
                txtMessage.setText(R.string.upgrade_expense_message);
                break;
            case "advice_mode":
                txtTitle.setText(R.string.upgrade_advice_title);
                txtMessage.setText(R.string.upgrade_advice_message);
                break;
            case "route_planner_mode":
                txtTitle.setText(R.string.upgrade_route_planner_title);
                txtMessage.setText(R.string.upgrade_route_planner_message);
                break;
            // Reached for an empty, misspelled or unknown mode, for example "checkin" without the
            // "_mode" suffix.
            default:
                txtTitle.setText(R.string.upgrade_to_pro);
                txtMessage.setText(R.string.upgrade_to_pro_message);
                break;
        }

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra reads the raw field, so a null mode gets "Pro" just like check-in,
                // advice and route planner; only exactly "expense_mode" gets "Biz".
                Intent intent = new Intent(requireActivity(), PagePricePlanHomeV2.class);
                // Expense reports come with the business plans, the other features with Pro.
                intent.putExtra("focused_on_specific_plan", "expense_mode".equals(mode) ? "Biz" : "Pro");
                startActivity(intent);
                // Dismissing after the plan page starts also fires onDismiss, so the listener runs
                // even when the user chose to upgrade.
                dismiss();
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same full-screen sizing as the other dialogs, applied once the dialog is showing.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework handling comes first and the listener after it; this runs for both buttons
        // and for a back press or outside tap that cancels the dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismissed();
    }

    /**
     * The callback takes no arguments, so it cannot tell which button, if any, closed the dialog.
     */
    public interface OnDismissListener {
        void onDismissed();
    }
}
