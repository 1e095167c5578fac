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
 * Asks how to delete a trip, a trip item, an expense report or an expense item. There are two
 * choices and cancel: the first deletes together with what belongs to it (the expenses of a trip
 * or item, the items of a report, the trip item of an expense item) and callers pass true on, the
 * second deletes the one thing only and callers pass false on. The type ("trip", "expense",
 * "expense_item", "update_expense_item", "add_expense_att" or a "trip_item_..." type) picks the
 * wording; name is the thing's title.
 */
public class DialogDeleteTripExpense extends BaseDialogFragment {

    private String type;
    private String name;
    private DeleteConfirmListener listener;
    /** Set once a button answered, so dismissing afterwards does not count as cancel. */
    private boolean answered;

    public DialogDeleteTripExpense() {
    }

    public DialogDeleteTripExpense(String type, String name, DeleteConfirmListener listener) {
        this.type = type;
        this.name = name;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_delete_trip_expense, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgDelete_title);
        TextView txtMessage = v.findViewById(R.id.dlgDelete_message);
        Button btnFirst = v.findViewById(R.id.dlgDelete_btnFirst);
        Button btnSecond = v.findViewById(R.id.dlgDelete_btnSecond);
        Button btnCancel = v.findViewById(R.id.dlgDelete_btnCancel);

        String kind = type == null ? "" : type;
        if (kind.equals("trip")) {
            txtTitle.setText(R.string.delete_trip);
            btnFirst.setText(R.string.delete_trip_with_expenses);
            btnSecond.setText(R.string.delete_trip_only);
        } else if (kind.equals("expense")) {
            txtTitle.setText(R.string.delete_expense_report);
            btnFirst.setText(R.string.delete_report_with_items);
            btnSecond.setText(R.string.delete_report_only);
        } else if (kind.equals("expense_item")) {
            txtTitle.setText(R.string.delete_expense_item);
            btnFirst.setText(R.string.delete_expense_with_trip_item);
            btnSecond.setText(R.string.delete_expense_only);
        } else if (kind.equals("update_expense_item")) {
            txtTitle.setText(R.string.update_expense_item);
            btnFirst.setText(R.string.update_expense_with_trip_item);
            btnSecond.setText(R.string.update_expense_only);
        } else if (kind.equals("add_expense_att")) {
            txtTitle.setText(R.string.add_expense_attachment);
            btnFirst.setText(R.string.yes);
            btnSecond.setText(R.string.no);
        } else {
            txtTitle.setText(R.string.delete_trip_item);
            btnFirst.setText(R.string.delete_item_with_expenses);
            btnSecond.setText(R.string.delete_item_only);
        }
        if (name != null && !name.isEmpty()) {
            txtMessage.setText(name);
        } else {
            txtMessage.setVisibility(View.GONE);
        }

        btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answered = true;
                dismiss();
                if (listener != null) listener.firstChosen();
            }
        });
        btnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answered = true;
                dismiss();
                if (listener != null) listener.secondChosen();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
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
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancel, back and a tap outside all end here without an answer.
        if (!answered && listener != null) {
            answered = true;
            listener.onCancel();
        }
    }

    /**
     * The screens name the two choices after what they do there, so each choice has one name per
     * screen: a screen overrides the pair it uses (and onCancel) and leaves the others empty.
     */
    public interface DeleteConfirmListener {
        // first choice: delete with what belongs to it
        default void onDeleteWithServer() {}
        default void onDeleteFromSystem() {}
        default void onDeleteRemote() {}
        default void onDeleteWithReport() {}
        default void onPrimaryAction() {}
        default void onDeleteAll() {}
        default void onPositive() {}
        default void onConfirmWithExpense() {}

        // second choice: delete the one thing only
        default void onDeleteLocalOnly() {}
        default void onDeleteOnly() {}
        default void onDeleteLocal() {}
        default void onDeleteWithoutReport() {}
        default void onSecondaryAction() {}
        default void onDeleteSingle() {}
        default void onNegative() {}
        default void onConfirm() {}

        default void onCancel() {}

        /** Tells the listener the first choice, under each of its names. */
        default void firstChosen() {
            onDeleteWithServer();
            onDeleteFromSystem();
            onDeleteRemote();
            onDeleteWithReport();
            onPrimaryAction();
            onDeleteAll();
            onPositive();
            onConfirmWithExpense();
        }

        /** Tells the listener the second choice, under each of its names. */
        default void secondChosen() {
            onDeleteLocalOnly();
            onDeleteOnly();
            onDeleteLocal();
            onDeleteWithoutReport();
            onSecondaryAction();
            onDeleteSingle();
            onNegative();
            onConfirm();
        }
    }
}
