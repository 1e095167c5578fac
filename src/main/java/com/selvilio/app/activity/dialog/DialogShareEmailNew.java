/*
 * Shows a full-screen form that sends a trip, or one trip item, to several e-mail addresses in one
 * request, as a step reached from the share sheet. Settings arrive through the constructor and are
 * copied into the arguments, which onCreateView reads back; the Callback is held only in a field.
 * The closing flag ties the exits together. Back, or any other dismissal, ends in onDismiss
 * calling onBack. Close and a successful send set the flag first and call onClose instead.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.model.MultipleEmailBody;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;

import java.util.ArrayList;
import java.util.List;

import dialogs.LoadingDialog;

/**
 * E-mail step of the share sheet (DialogShareNew): sends the trip ("type_trip") or the trip item
 * ("type_trip_item") to one or more addresses, separated by commas or spaces. Back returns to the
 * share sheet; a sent share or close ends both.
 */
public class DialogShareEmailNew extends BaseDialogFragment {

    private String shareType, tripTitle, itemId, tripId;
    private boolean shareDetails;
    /**
     * Not kept in the arguments, so after the system re-creates the dialog it is null and neither
     * onClose nor onBack is called.
     */
    private Callback callback;

    private EditText edtEmails;
    private LoadingDialog loadingDialog;
    /** Set when the dialog goes away through close or a sent share, so onBack is not called. */
    private boolean closing;

    public DialogShareEmailNew() {
    }

    /**
     * All but the callback are also kept in the arguments, which the system hands back when it
     * re-creates the dialog through the empty constructor.
     */
    public DialogShareEmailNew(String shareType, String tripTitle, String itemId, String tripId, boolean shareDetails, Callback callback) {
        this.shareType = shareType;
        this.tripTitle = tripTitle;
        this.itemId = itemId;
        this.tripId = tripId;
        this.shareDetails = shareDetails;
        this.callback = callback;
        Bundle args = new Bundle();
        args.putString("shareType", shareType);
        args.putString("tripTitle", tripTitle);
        args.putString("itemId", itemId);
        args.putString("tripId", tripId);
        args.putBoolean("shareDetails", shareDetails);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_share_email_new, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgShareEmailNew_title);
        edtEmails = v.findViewById(R.id.dlgShareEmailNew_edtEmails);
        Button btnSend = v.findViewById(R.id.dlgShareEmailNew_btnSend);
        ImageView btnBack = v.findViewById(R.id.dlgShareEmailNew_btnBack);
        ImageView btnClose = v.findViewById(R.id.dlgShareEmailNew_btnClose);
        // The arguments override the constructor's fields. They hold the same values on first
        // creation and are the only source after re-creation.
        if (getArguments() != null) {
            shareType = getArguments().getString("shareType");
            tripTitle = getArguments().getString("tripTitle");
            itemId = getArguments().getString("itemId");
            tripId = getArguments().getString("tripId");
            shareDetails = getArguments().getBoolean("shareDetails");
        }
        if (tripTitle != null) txtTitle.setText(tripTitle);
        loadingDialog = new LoadingDialog(requireActivity(), 5);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendClicked();
            }
        });
        // A plain dismiss leaves closing false, so onDismiss reports onBack.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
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
        // Leaving any way other than close or a sent share goes back to the share sheet.
        if (!closing && callback != null) callback.onBack();
    }

    private void close() {
        // The flag must be set before dismissing, because onDismiss reads it to skip onBack.
        // dismissAllowingStateLoss also works after state is saved, as when a send succeeds while
        // the screen is in the background.
        closing = true;
        if (callback != null) callback.onClose();
        dismissAllowingStateLoss();
    }

    /**
     * Every address must be valid; the field shows an error otherwise and nothing is sent.
     */
    void sendClicked() {
        List<String> emails = new ArrayList<>();
        for (String part : edtEmails.getText().toString().split("[,;\\s]+")) {
            if (part.isEmpty()) continue;
            // One bad address rejects the whole input, and nothing is sent even if the others are
            // valid.
            if (!EmailValidator.isValid(part)) {
                edtEmails.setError(getString(R.string.notvalidemail));
                return;
            }
            emails.add(part);
        }
        // Empty or separator-only input reaches here with no addresses and gets the same error.
        if (emails.isEmpty()) {
            edtEmails.setError(getString(R.string.notvalidemail));
            return;
        }
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            new LoadingDialog(requireActivity(), 3).setTitleText(getString(R.string.internet_connection_required_share_trip))
                    .setConfirmText(getString(R.string.ok)).show();
            return;
        }
        NetworkServiceRx networkService = NetworkManagerRx.getInstance();
        String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        // The server takes the details flag as 1 or 0.
        int fullDetail = shareDetails ? 1 : 0;
        MultipleEmailBody body = new MultipleEmailBody(emails);
        // Any share type other than "type_trip_item", null included, sends the whole trip; the
        // item id is used only for an item share.
        Observable<BaseResponse> request = "type_trip_item".equals(shareType)
                ? networkService.getShareTripItemEmailMultiple(profileIdServer, tripId, itemId, fullDetail, body)
                : networkService.getShareTripEmailMultiple(profileIdServer, tripId, fullDetail, body);
        loadingDialog.setTitleText(getString(R.string.sending)).show();
        TravellerBuddy app = (TravellerBuddy) requireActivity().getApplication();
        // The request runs on an I/O thread and its result is handled on the main thread. Only
        // success is handled here, and it ends through close so the share sheet is told to close
        // too.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(requireActivity(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        loadingDialog.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.email_sent, Toast.LENGTH_SHORT).show();
                        }
                        close();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * While the callback is set, onClose comes from close before dismissal, and onBack comes from
     * onDismiss for any other exit.
     */
    public interface Callback {
        /** The share is done or closed: the share sheet closes too. */
        void onClose();

        /** The user went back: the share sheet shows again. */
        void onBack();
    }
}
