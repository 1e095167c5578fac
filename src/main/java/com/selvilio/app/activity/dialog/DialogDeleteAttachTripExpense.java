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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.model.ItemAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists attachments with a tick box each, ticked as the caller marked them, and hands the list
 * back with the user's ticks on confirm. Type "trip_att" asks which attachments of a trip item's
 * expense go with a removed document; "expense_att" which documents an expense item keeps.
 */
public class DialogDeleteAttachTripExpense extends BaseDialogFragment {

    private String type;
    private List<ItemAttachment> attachments = new ArrayList<>();
    private DeleteAttachCallback callback;
    /** Set once confirmed, so the dismiss that follows is not a cancel. */
    private boolean confirmed;

    public DialogDeleteAttachTripExpense() {
    }

    public DialogDeleteAttachTripExpense(String type, List<ItemAttachment> attachments, DeleteAttachCallback callback) {
        this.type = type;
        if (attachments != null) this.attachments = attachments;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_delete_attach_trip_expense, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgDeleteAtt_title);
        LinearLayout lyAttachments = v.findViewById(R.id.dlgDeleteAtt_list);
        Button btnConfirm = v.findViewById(R.id.dlgDeleteAtt_btnConfirm);
        Button btnCancel = v.findViewById(R.id.dlgDeleteAtt_btnCancel);

        txtTitle.setText("trip_att".equals(type) ? R.string.delete_attachments : R.string.select_attachments);
        for (final ItemAttachment attachment : attachments) {
            CheckBox box = new CheckBox(requireActivity());
            box.setText(attachment.name);
            box.setChecked(attachment.isChecked);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    attachment.isChecked = isChecked;
                }
            });
            lyAttachments.addView(box);
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = true;
                dismiss();
                if (callback != null) callback.confirmed(attachments);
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!confirmed && callback != null) {
            confirmed = true;
            callback.onCancel();
        }
    }

    /**
     * The screens name the confirm callback differently (onDelete, onConfirm); each overrides its
     * own. The list is the one given, with isChecked as the user left it.
     */
    public interface DeleteAttachCallback {
        default void onDelete(List<ItemAttachment> selected) {}
        default void onConfirm(List<ItemAttachment> list) {}
        default void onCancel() {}

        default void confirmed(List<ItemAttachment> list) {
            onDelete(list);
            onConfirm(list);
        }
    }

    public interface AttachmentSelectionListener extends DeleteAttachCallback {
    }
}
