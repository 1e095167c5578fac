/*
 * Shows a full-screen dialog that shares one document image, either by having the server e-mail it
 * to a typed address or by fetching a server-written text and passing it to the system share
 * chooser. The factories put the ids and type into the fragment arguments, and onCreateView reads
 * them back and wires the three buttons. Each share action first checks connectivity and shows the
 * shared loading dialog. It then builds its request through emailRequest or messageRequest, which
 * choose the endpoint and body class from the type. Requests run on the io scheduler and results
 * come back on the main thread. A success dismisses the dialog, and every dismissal calls the
 * optional listener.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GHealthCertImageShare;
import com.selvilio.app.networks.gson.GIdentificationImageShare;
import com.selvilio.app.networks.gson.GPassportImageShare;
import com.selvilio.app.networks.gson.GRouteShare;
import com.selvilio.app.networks.gson.GVaccineImageShare;
import com.selvilio.app.networks.gson.GVisaImageShare;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.SharePassportResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;

import dialogs.LoadingDialog;

/**
 * Shares an image of a travel document, by e-mail or as a message through another app. The type
 * is "passport" (the default), "visa", "vaccine", "healthCertif", "identification" or "route"
 * (a trip's route plan, where the image is the map's url); idServer is the document's (or trip's)
 * server id and imageIdServer the shared image.
 */
public class DialogSharePassportImageBlur extends BaseDialogFragment {

    /**
     * Filled from the arguments in onCreateView, so all three are null before the view is created.
     */
    private String idServer;
    private String imageIdServer;
    private String type;
    /**
     * Set only by the four-argument factory and never put in the arguments bundle, so a fragment
     * rebuilt from its arguments has no listener.
     */
    private OnDismissListener dismissListener;

    private EditText edtEmail;
    /**
     * One instance serves both share paths and is also handed to each BaseRetrofitCallback.
     */
    private LoadingDialog loadingDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * state lives in the arguments.
     */
    public DialogSharePassportImageBlur() {
    }

    /**
     * Fixes the type to "passport", the same value onCreateView falls back to.
     */
    public static DialogSharePassportImageBlur newInstance(String passportIdServer, String imageIdServer) {
        return newInstance(passportIdServer, imageIdServer, "passport");
    }

    /**
     * A type that matches no case in the two request switches still gets the passport endpoints,
     * through their default branches.
     */
    public static DialogSharePassportImageBlur newInstance(String idServer, String imageIdServer, String type) {
        DialogSharePassportImageBlur dialog = new DialogSharePassportImageBlur();
        Bundle args = new Bundle();
        args.putString("idServer", idServer);
        args.putString("imageIdServer", imageIdServer);
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public static DialogSharePassportImageBlur newInstance(String idServer, String imageIdServer, String type, OnDismissListener dismissListener) {
        DialogSharePassportImageBlur dialog = newInstance(idServer, imageIdServer, type);
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_share_passport_image, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With no arguments an empty bundle is used, so both ids become null and the type becomes
        // "passport".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        idServer = args.getString("idServer");
        imageIdServer = args.getString("imageIdServer");
        // Bundle.getString with a default also returns "passport" when a null type was stored,
        // e.g. newInstance(id, img, null). The switch on type therefore never sees null.
        type = args.getString("type", "passport");
        loadingDialog = new LoadingDialog(requireActivity(), 5);

        TextView txtTitle = v.findViewById(R.id.dlgShareImage_title);
        edtEmail = v.findViewById(R.id.dlgShareImage_edtEmail);
        Button btnEmail = v.findViewById(R.id.dlgShareImage_btnEmail);
        Button btnMessage = v.findViewById(R.id.dlgShareImage_btnMessage);
        Button btnClose = v.findViewById(R.id.dlgShareImage_btnClose);
        txtTitle.setText(R.string.share);

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareByEmail();
            }
        });
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAsMessage();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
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
        // Stretches the dialog window to fill the screen in both directions.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal: the close button, a successful share, or any other dismiss.
        if (dismissListener != null) dismissListener.onDismissed();
    }

    /**
     * Returns true when the network is available. Otherwise it shows a separate confirm-only popup
     * with the no-connection text and returns false, so the caller sends nothing.
     */
    private boolean online() {
        if (AppUtils.isNetworkAvailable(requireActivity())) return true;
        new LoadingDialog(requireActivity(), 3).setTitleText(getString(R.string.no_connection))
                .setConfirmText(getString(R.string.ok)).show();
        return false;
    }

    void shareByEmail() {
        // Trimmed so that stray spaces around a pasted address do not fail validation.
        String email = edtEmail.getText().toString().trim();
        // Validation comes before the connectivity check, so a bad address only marks the field
        // and never raises the no-connection popup.
        if (!EmailValidator.isValid(email)) {
            edtEmail.setError(getString(R.string.notvalidemail));
            return;
        }
        if (!online()) return;
        // Shown before subscribing so it is already visible while the request runs on the io
        // thread.
        loadingDialog.setTitleText(getString(R.string.sending)).show();
        emailRequest(email).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(requireActivity(), app(), loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        loadingDialog.dismiss();
                        // The response can arrive after the fragment has left its activity, in
                        // which case no toast is shown.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.email_sent, Toast.LENGTH_SHORT).show();
                        }
                        // Allows state loss because the response may arrive after the activity has
                        // saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * The server writes the message text; it goes out through the apps that can send text.
     */
    void shareAsMessage() {
        if (!online()) return;
        loadingDialog.setTitleText(getString(R.string.get_message)).show();
        messageRequest().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<SharePassportResponse>(requireActivity(), app(), loadingDialog) {
                    @Override
                    protected void onRequestSuccess(SharePassportResponse response) {
                        loadingDialog.dismiss();
                        // Without data in the response no chooser opens, but the dialog is still
                        // dismissed below.
                        if (getActivity() != null && response.data != null) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, response.data.text);
                            // Declaring plain text limits the chooser to apps that accept text.
                            intent.setType("text/plain");
                            startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Both request callbacks receive the application object through this cast.
     */
    private TravellerBuddy app() {
        return (TravellerBuddy) requireActivity().getApplication();
    }

    /**
     * Each type has its own body class and endpoint. Every call passes the primary profile's
     * server id, the document's id and a body holding the address and the image. For "route" the
     * image value goes into image_url instead of image_id, e.g. a map url. The default branch
     * covers "passport" and any unknown type.
     */
    private Observable<BaseResponse> emailRequest(String email) {
        NetworkServiceRx service = NetworkManagerRx.getInstance();
        String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        switch (type) {
            case "visa": {
                GVisaImageShare body = new GVisaImageShare();
                body.email = email;
                body.image_id = imageIdServer;
                return service.postVisaShareEmail(profileIdServer, idServer, body);
            }
            case "vaccine": {
                GVaccineImageShare body = new GVaccineImageShare();
                body.email = email;
                body.image_id = imageIdServer;
                return service.postVaccineShareEmail(profileIdServer, idServer, body);
            }
            case "healthCertif": {
                GHealthCertImageShare body = new GHealthCertImageShare();
                body.email = email;
                body.image_id = imageIdServer;
                return service.postHealthCertShareEmail(profileIdServer, idServer, body);
            }
            case "identification": {
                GIdentificationImageShare body = new GIdentificationImageShare();
                body.email = email;
                body.image_id = imageIdServer;
                return service.postIdentificationShareEmail(profileIdServer, idServer, body);
            }
            case "route": {
                GRouteShare body = new GRouteShare();
                body.email = email;
                body.image_url = imageIdServer;
                return service.postRouteShareEmail(profileIdServer, idServer, body);
            }
            default: {
                GPassportImageShare body = new GPassportImageShare();
                body.email = email;
                body.image_id = imageIdServer;
                return service.postPassportShareEmail(profileIdServer, idServer, body);
            }
        }
    }

    /**
     * Mirrors emailRequest case by case, with the same type mapping and the same route image_url
     * rule, but the bodies carry no address. The server replies with the message text that
     * shareAsMessage passes on.
     */
    private Observable<SharePassportResponse> messageRequest() {
        NetworkServiceRx service = NetworkManagerRx.getInstance();
        String profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        switch (type) {
            case "visa": {
                GVisaImageShare body = new GVisaImageShare();
                body.image_id = imageIdServer;
                return service.postVisaShareMessage(profileIdServer, idServer, body);
            }
            case "vaccine": {
                GVaccineImageShare body = new GVaccineImageShare();
                body.image_id = imageIdServer;
                return service.postVaccineShareMessage(profileIdServer, idServer, body);
            }
            case "healthCertif": {
                GHealthCertImageShare body = new GHealthCertImageShare();
                body.image_id = imageIdServer;
                return service.postHealthCertShareMessage(profileIdServer, idServer, body);
            }
            case "identification": {
                GIdentificationImageShare body = new GIdentificationImageShare();
                body.image_id = imageIdServer;
                return service.postIdentificationShareMessage(profileIdServer, idServer, body);
            }
            case "route": {
                GRouteShare body = new GRouteShare();
                body.image_url = imageIdServer;
                return service.postRouteShareMessage(profileIdServer, idServer, body);
            }
            default: {
                GPassportImageShare body = new GPassportImageShare();
                body.image_id = imageIdServer;
                return service.postPassportShareMessage(profileIdServer, idServer, body);
            }
        }
    }

    /**
     * Called from onDismiss; it carries no information about whether a share succeeded.
     */
    public interface OnDismissListener {
        void onDismissed();
    }
}
