/*
 * Shows a full-screen e-mail form, checks the address, and posts one share request for a trip, an
 * emergency message or a document-box document. Factory methods pack every setting into the
 * fragment arguments, and onCreateView reads them back into fields, so the keys written in create
 * must match the keys read there. Send runs sendClicked, which validates the address, checks the
 * network and then calls buildRequest; subclasses override only buildRequest to send other kinds
 * of share through the same form. A spinner offers the account address and the primary profile's
 * stored addresses, and copies the one picked into the text field.
 */
package com.selvilio.app.activity.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileImportantContact;
import com.selvilio.app.entity.ProfileImportantContactDao;
import com.selvilio.app.entity.ProfileSecondaryEmail;
import com.selvilio.app.entity.ProfileSecondaryEmailDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GEmergencyShare;
import com.selvilio.app.networks.gson.documentBox.GDocBoxShare;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;
import app.sync.FileUtils;
import app.sync.StringUtil;

import java.util.ArrayList;
import java.util.List;

import dialogs.LoadingDialog;

/**
 * Sends a trip, an emergency message or a document-box document to one e-mail address. The kind
 * is the share type ("trip", "emergency" or "documentBox"); the address is typed or picked from
 * the user's own, verified alternative and important-contact addresses.
 */
public class DialogShareEmailBlur extends BaseDialogFragment {

    /**
     * Server id of the shared trip or document; shareType decides which of the two it is.
     */
    private String idServer;
    private String shareType;
    private boolean isEmergency;
    private String emergencyMessage;
    private String presetEmail;
    /**
     * Either 1 or 0, sent as is in a trip share; the other share types in buildRequest do not send
     * it.
     */
    private int fullDetail;

    private EditText edtEmail;
    private LoadingDialog loadingDialog;
    private TravellerBuddy app;
    /**
     * Backs the spinner adapter. The selection listener indexes it with the spinner position, so
     * both must keep the same order.
     */
    private final List<String> emailOptions = new ArrayList<>();

    public DialogShareEmailBlur() {
    }

    /**
     * A document-box share: idServer is the document's server id and shareType "documentBox".
     */
    public static DialogShareEmailBlur newInstance(String idServer, String shareType) {
        return create(idServer, shareType, false, null, null, 0);
    }

    public static DialogShareEmailBlur newInstance(String tripIdServer, String shareType, boolean isEmergency, String emergencyMessage) {
        return create(tripIdServer, shareType, isEmergency, emergencyMessage, null, 0);
    }

    /**
     * Opens with the address field already holding email.
     */
    public static DialogShareEmailBlur newInstanceWithContact(String tripIdServer, String shareType, boolean isEmergency, String emergencyMessage, String email) {
        return create(tripIdServer, shareType, isEmergency, emergencyMessage, email, 0);
    }

    /**
     * fullDetail is 1 to share the trip with its details, 0 without.
     */
    public static DialogShareEmailBlur newInstanceWithShareDetails(String tripIdServer, String shareType, boolean isEmergency, String emergencyMessage, int fullDetail) {
        return create(tripIdServer, shareType, isEmergency, emergencyMessage, null, fullDetail);
    }

    /**
     * Every factory ends here. Null values are stored as they are, and onCreateView maps a missing
     * or null "type" to "trip" and a missing "full_detail" to 0.
     */
    private static DialogShareEmailBlur create(String idServer, String shareType, boolean isEmergency, String emergencyMessage, String email, int fullDetail) {
        DialogShareEmailBlur dialog = new DialogShareEmailBlur();
        Bundle args = new Bundle();
        args.putString("idServer", idServer);
        args.putString("type", shareType);
        args.putBoolean("is_em", isEmergency);
        args.putString("em_msg", emergencyMessage);
        args.putString("email", email);
        args.putInt("full_detail", fullDetail);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_share_email_blur, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        app = (TravellerBuddy) requireActivity().getApplication();

        // Without arguments, an empty bundle makes every field take its default: a trip share with
        // a null id, not an emergency, full detail 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        idServer = args.getString("idServer");
        // The default also covers a stored null, so shareType is never null and the equals calls
        // below need no null check.
        shareType = args.getString("type", "trip");
        isEmergency = args.getBoolean("is_em", false);
        emergencyMessage = args.getString("em_msg");
        presetEmail = args.getString("email");
        fullDetail = args.getInt("full_detail", 0);

        TextView txtTitle = v.findViewById(R.id.dlgShareEmail_title);
        edtEmail = v.findViewById(R.id.dlgShareEmail_edtEmail);
        Spinner spnEmail = v.findViewById(R.id.dlgShareEmail_spnEmail);
        Button btnSend = v.findViewById(R.id.dlgShareEmail_btnSend);
        Button btnCancel = v.findViewById(R.id.dlgShareEmail_btnCancel);

        txtTitle.setText(shareType.equals("emergency") ? R.string.share : R.string.share_via_email);
        // The create factory never writes "title". Subclasses that do write it replace the
        // share-type title with their own.
        if (args.getString("title") != null) txtTitle.setText(args.getString("title"));
        if (presetEmail != null) edtEmail.setText(presetEmail);
        fillEmailOptions(spnEmail);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendClicked();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // One loading dialog is created per view and reused by each send.
        loadingDialog = new LoadingDialog(requireActivity(), 5);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Position 0 is a prompt; picking any other entry copies it into the address field.
     */
    private void fillEmailOptions(Spinner spinner) {
        DaoSession daoSession = DbService.getSessionInstance();
        emailOptions.clear();
        emailOptions.add(getString(R.string.select_email));
        // The list order is the prompt, the account address, the profile's verified secondary
        // addresses, then its important contacts' addresses. Duplicates are not removed, so an
        // address stored twice appears twice.
        if (AppPrefs.getEmail() != null && !AppPrefs.getEmail().isEmpty()) emailOptions.add(AppPrefs.getEmail());
        // The local profile id keys the database queries, while the requests in buildRequest use
        // the profile's server id.
        Long profileId = AppPrefs.getPrimaryProfile().getProfileId();
        List<ProfileSecondaryEmail> secondaryEmails = daoSession.getProfileSecondaryEmailDao().queryBuilder()
                .where(ProfileSecondaryEmailDao.Properties.ProfileId.eq(profileId)).list();
        for (ProfileSecondaryEmail secondaryEmail : secondaryEmails) {
            if (Boolean.TRUE.equals(secondaryEmail.getIs_verified()) && !FileUtils.isEmpty(secondaryEmail.getSecondary_email())) {
                emailOptions.add(secondaryEmail.getSecondary_email());
            }
        }
        List<ProfileImportantContact> contacts = daoSession.getProfileImportantContactDao().queryBuilder()
                .where(ProfileImportantContactDao.Properties.Profile_id.eq(profileId)).list();
        for (ProfileImportantContact contact : contacts) {
            if (!FileUtils.isEmpty(contact.getEmail())) emailOptions.add(contact.getEmail());
        }
        spinner.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, emailOptions));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner starts on position 0, so skipping it leaves a preset or typed
                // address in place.
                if (position != 0) edtEmail.setText(emailOptions.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Nothing is sent offline or with an invalid address; the address field shows why.
     */
    void sendClicked() {
        // The steps run in order: validate the trimmed address, require a network, then show the
        // loading dialog and send. A failed check returns before any request is built.
        String email = edtEmail.getText().toString().trim();
        if (!EmailValidator.isValid(email)) {
            edtEmail.setError(getString(R.string.notvalidemail));
            return;
        }
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            new LoadingDialog(requireActivity(), 3).setTitleText(getString(R.string.internet_connection_required_share_trip))
                    .setConfirmText(getString(R.string.ok)).show();
            return;
        }
        Observable<BaseResponse> request = buildRequest(email);
        loadingDialog.setTitleText(getString(R.string.sending)).show();
        // The request runs on an I/O thread and its result is handled on the main thread, where
        // views can be touched.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(requireActivity(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        loadingDialog.dismiss();
                        // The fragment may already be detached when the response arrives. The
                        // toast needs an activity, and dismissAllowingStateLoss does not fail if
                        // state was already saved.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.email_sent, Toast.LENGTH_SHORT).show();
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * The request that sends the share to email, by share type.
     */
    protected Observable<BaseResponse> buildRequest(String email) {
        NetworkServiceRx networkService = NetworkManagerRx.getInstance();
        // The request is chosen by shareType: a document-box share, an emergency share, or else a
        // trip share.
        if (shareType.equals("documentBox")) {
            GDocBoxShare share = new GDocBoxShare();
            share.setEmail(email);
            share.setDocumentboxs_id(idServer);
            return networkService.shareDocumentBox(AppPrefs.getPrimaryProfile().getIdServer(), share);
        } else if (shareType.equals("emergency")) {
            GEmergencyShare share = new GEmergencyShare();
            // The isEmergency flag is sent as is_safe, together with the message, the current
            // location and the address.
            share.is_safe = isEmergency;
            share.details = emergencyMessage;
            share.location = currentLocation();
            share.email = email;
            // The contact number is attached only when a mobile number is stored; otherwise the
            // field is left unset.
            if (!FileUtils.isEmpty(StringUtil.getMobileNumber())) share.contact_no = StringUtil.getMobileNumber();
            return networkService.postEmergencyShareEmail(share);
        } else {
            // Any shareType other than "documentBox" or "emergency", including the default "trip",
            // sends a trip share carrying fullDetail.
            return networkService.getShareTripEmail(AppPrefs.getPrimaryProfile().getIdServer(), idServer, email, fullDetail);
        }
    }

    /**
     * "lat,long" of the last known position, or "0,0" without location permission or fix.
     */
    private String currentLocation() {
        Context context = requireActivity();
        // Without fine location permission, no provider is queried and "0,0" is returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "0,0";
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and the newest last-known fix wins. For example, a GPS
        // fix with time 1000 loses to a network fix with time 2000.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        // The coordinates are joined as double strings, such as "48.85,2.35". With no fix at all
        // the result is "0,0".
        return best == null ? "0,0" : best.getLatitude() + "," + best.getLongitude();
    }
}
