package com.selvilio.app.activity.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

/**
 * Turns the mailbox auto-import on or off. Turning it on sends the user to the mail provider's
 * authorization page; the hosting activity receives the answer in onActivityResult under
 * AUTH_REQUEST_CODE and posts the code to the server. Turning it off asks the server to stop
 * importing and clears the stored flag once the server agrees.
 */
public class DialogInboxScan extends BaseDialogFragment {

    /** Request code of the authorization started from this dialog. */
    public static final int AUTH_REQUEST_CODE = 7001;

    private static final Uri AUTH_ENDPOINT = Uri.parse("https://accounts.google.com/o/oauth2/v2/auth");
    private static final Uri TOKEN_ENDPOINT = Uri.parse("https://oauth2.googleapis.com/token");
    private static final String MAIL_SCOPE = "https://www.googleapis.com/auth/gmail.readonly";

    private boolean activate;
    private InboxScanListener listener;

    public DialogInboxScan() {
    }

    /**
     * activate is true to turn auto-import on, false to turn it off. It is also kept in the
     * arguments, which the system hands back when it re-creates the dialog; the listener is not.
     */
    public DialogInboxScan(boolean activate, InboxScanListener listener) {
        this.activate = activate;
        this.listener = listener;
        Bundle args = new Bundle();
        args.putBoolean("activate", activate);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_inbox_scan, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.txtInboxScanTitle);
        TextView txtMessage = v.findViewById(R.id.txtInboxScanMessage);
        Button btnConfirm = v.findViewById(R.id.btnInboxScanConfirm);
        Button btnCancel = v.findViewById(R.id.btnInboxScanCancel);
        if (getArguments() != null) activate = getArguments().getBoolean("activate");
        if (activate) {
            txtTitle.setText(R.string.activate_auto_import);
            txtMessage.setText(R.string.inbox_scan_activate_message);
        } else {
            txtTitle.setText(R.string.deactivate_auto_import);
            txtMessage.setText(R.string.inbox_scan_deactivate_message);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activate) {
                    startAuthorization();
                } else {
                    disableAutoImport();
                }
                if (listener != null) {
                    listener.onConfirmed();
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelled();
                }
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

    /**
     * Opens the provider's consent page for read access to the mailbox. The result goes to the
     * activity, not to this dialog, which is gone by then.
     */
    private void startAuthorization() {
        AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(AUTH_ENDPOINT, TOKEN_ENDPOINT);
        AuthorizationRequest request = new AuthorizationRequest.Builder(config,
                getString(R.string.oauth_client_id), ResponseTypeValues.CODE,
                Uri.parse(getString(R.string.oauth_redirect_uri)))
                .setScope(MAIL_SCOPE)
                .build();
        Intent intent = new AuthorizationService(requireActivity()).getAuthorizationRequestIntent(request);
        requireActivity().startActivityForResult(intent, AUTH_REQUEST_CODE);
    }

    private void disableAutoImport() {
        TravellerBuddy app = (TravellerBuddy) requireActivity().getApplication();
        NetworkManagerRx.getInstance().getDisableAutoImport()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(requireActivity(), app, null) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        StringUtil.setAutoImportMailbox(false);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    public interface InboxScanListener {
        void onCancelled();

        void onConfirmed();
    }
}
