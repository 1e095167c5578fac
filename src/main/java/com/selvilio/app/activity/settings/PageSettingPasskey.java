/*
 * Shows this account's passkeys in a list, tells whether one of them is held on this device, and
 * lets the user create or remove a passkey. setupList builds the list and, when online, opens a
 * blocking loading dialog and calls loadPasskeys. loadPasskeys fetches the device list from the
 * server and, if any Android passkey exists, runs a Credential Manager sign-in to learn which
 * credential this device holds, then fetches again to decide the active or inactive status.
 * Creating a passkey fetches registration options, has Credential Manager create the key, and
 * posts the attestation through enablePasskey. The devices list is shared with the adapter and
 * refilled by every fetch, while credentialId keeps the id last learned from sign-in or creation.
 */
package com.selvilio.app.activity.settings;

import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CredentialManager;
import androidx.credentials.Credential;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.PublicKeyCredential;

import android.os.CancellationSignal;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.credentials.exceptions.CreateCredentialCancellationException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialInterruptedException;
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.CreateCredentialCustomException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.adapter.RecyAdapterActivePasskey;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.model.MMapWrapper;
import com.selvilio.app.model.PublicKey;
import com.selvilio.app.model.ResponsePublic;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GPublicKey;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.CredentialInfo;
import com.selvilio.app.networks.response.PasskeyDevice;
import com.selvilio.app.networks.response.PasskeyDeviceResponse;
import com.selvilio.app.networks.response.PasskeyResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.ErrorToastCallback;

import java.util.ArrayList;
import java.util.List;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageSettingPasskey extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_create)
    TextView txtCreate;
    @BindView(R.id.listPasskey)
    RecyclerView listPasskey;
    RecyAdapterActivePasskey adapter;
    private LoadingDialog loadingDialog;
    protected TravellerBuddy buddy;
    /**
     * This is the same list instance the adapter displays. onData clears and refills it in place,
     * so the adapter keeps its reference and only needs to be notified.
     */
    List<PasskeyDevice> devices = new ArrayList<>();
    private final DaoSession daoSession = DbService.getSessionInstance();
    private final NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Holds the id of the passkey on this device, taken from a successful sign-in or creation.
     * While it is empty, a refresh with fromArgument false leaves the status text and create
     * button unchanged.
     */
    private String credentialId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_passkey;
    }

    @Override
    protected void initViews() {
        setupList();
    }

    @Override
    protected void initData() {
        // buddy is passed to every network callback on this page.
        buddy = app;
        setToolbarTitle(getString(R.string.passkey));

        // On this page only the menu and back buttons are shown; refresh and home are hidden.
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Scales each label's base sp size by the user's font preference. It runs from onResume, so a
     * changed preference takes effect when the page comes back to the front.
     */
    private void applyTextSizes() {
        DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
        float text2 = DisplayUtils.scaleFont(14, AppPrefs.getFontSize());
        float text3 = DisplayUtils.scaleFont(15, AppPrefs.getFontSize());
        float text4 = DisplayUtils.scaleFont(16, AppPrefs.getFontSize());

        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, text3);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, text2);
        txtCreate.setTextSize(TypedValue.COMPLEX_UNIT_SP, text4);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * The network check comes first because createPasskey starts with a server request for
     * registration options. The button is only visible when no passkey for this device is known
     * and fewer than two Android passkeys exist.
     */
    @OnClick(R.id.txt_create)
    public void createPress() {
        if (AppUtils.isNetworkAvailable(this)) {
            tracker = AnalyticsLogger.create(this);
            tracker.logClickCreatePasskey();
            createPasskey();
        } else {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyTextSizes();
    }

    /**
     * Runs from initViews. It prepares the loading dialog and the list, and starts the first load
     * only when a network is available.
     */
    public void setupList() {
        // Init Loading dialog
        loadingDialog = new LoadingDialog(this, 5);

        txtTitle.setText("");

        // Create stays hidden until a fetch has decided the status, so it cannot be tapped while
        // this device's passkey is still unknown.
        txtCreate.setVisibility(View.GONE);

        // Removing a row goes through disablePasskey, which reloads the whole list and status
        // afterwards.
        adapter = new RecyAdapterActivePasskey(this, devices, new RecyAdapterActivePasskey.ActionListener() {
            @Override
            public void removeClicked(PasskeyDevice device) {
                disablePasskey(device);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listPasskey.setLayoutManager(layoutManager);
        listPasskey.setAdapter(adapter);

        // When offline, nothing is loaded and the page keeps an empty list and a hidden create
        // button, because loadPasskeys is not called from anywhere else here except after a
        // removal.
        if (AppUtils.isNetworkAvailable(this)) {
            showLoadingDialog();
        } else {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is not cancelable, which blocks the page until the first fetch's handler
     * dismisses it. This method also starts the load itself.
     */
    private void showLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        loadPasskeys();
    }

    /**
     * Lets loadPasskeys run its next step only after the first fetch has refilled the list and set
     * the status.
     */
    interface DevicesLoadedCallback {
        void onLoaded();
    }

    /**
     * Refreshes devices from the server, then recomputes the status line and the create button.
     * With fromArgument true, storedId is matched, and a null storedId means nothing can match, so
     * the status reads inactive. With fromArgument false, the credentialId field is matched
     * instead, and nothing changes when that field is empty. The optional callback runs last,
     * after the views are updated.
     */
    private void fetchPasskeyDevices(String storedId, boolean fromArgument, DevicesLoadedCallback callback) {
        networkService.getPasskeyDevices()
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorToastCallback<PasskeyDeviceResponse>(this, buddy, null) {
                    @Override
                    protected void onStartRequest() {
                        if(loadingDialog != null) loadingDialog.dismiss();
                        // The adapter already holds the devices list, so a notify is enough to
                        // show the refilled rows.
                        adapter.notifyDataSetChanged();
                        // The status below is computed from the devices onData has just loaded.
                        boolean isInactive = true;
                        int androidCount = 0;
                        if(fromArgument){
                            for (PasskeyDevice value : devices){
                                // Only Android passkeys are counted and matched; passkeys from
                                // other platforms are listed but never affect the status.
                                if(value.platform.equals("android")){
                                    androidCount += 1;
                                    if(storedId != null && value.credential_id != null){
                                        // The stored id is decoded with the URL-safe alphabet and
                                        // the server id with the standard one, so two encodings of
                                        // the same bytes compare equal. For example, the URL-safe
                                        // "ab-_" and the standard "ab+/" decode to the same three
                                        // bytes.
                                        byte[] value_1 = Base64.decode(storedId.getBytes(), Base64.URL_SAFE);
                                        byte[] value_2 = Base64.decode(value.credential_id.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
                                        if(new String(value_1).equals(new String(value_2))){
                                            isInactive = false;
                                        }
                                    }
                                }
                            }
                            // With a null storedId no device can match, so a first load always
                            // shows inactive here.
                            if(isInactive){
                                txtTitle.setText(getString(R.string.passkey_inactive));
                            } else {
                                txtTitle.setText(getString(R.string.passkey_active));
                            }
                            // Create is shown only when no passkey for this device was found and
                            // fewer than two Android passkeys exist. One non-matching Android
                            // passkey gives inactive with create visible. Two non-matching ones
                            // give inactive with create hidden. Any match hides it.
                            if(!isInactive || androidCount >= 2){
                                txtCreate.setVisibility(View.GONE);
                            } else {
                                txtCreate.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Unlike the branch above, this loop stops at the first match. The
                            // count is then incomplete, but a match already hides the button, so
                            // the outcome is the same.
                            if(credentialId != null && !credentialId.isEmpty()){
                                for (PasskeyDevice value : devices){
                                    if(value.platform.equals("android")){
                                        androidCount += 1;
                                        if(value.credential_id != null){
                                            byte[] value_1 = Base64.decode(credentialId.getBytes(), Base64.URL_SAFE);
                                            byte[] value_2 = Base64.decode(value.credential_id.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
                                            if(new String(value_1).equals(new String(value_2))){
                                                isInactive = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(isInactive){
                                    txtTitle.setText(getString(R.string.passkey_inactive));
                                } else {
                                    txtTitle.setText(getString(R.string.passkey_active));
                                }
                                if(!isInactive || androidCount >= 2){
                                    txtCreate.setVisibility(View.GONE);
                                } else {
                                    txtCreate.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The callback runs only after the text and button are set, so the caller
                        // sees the updated state.
                        if(callback != null){
                            callback.onLoaded();
                        }
                    }

                    @Override
                    protected void onData(PasskeyDeviceResponse data) {
                        // The list is replaced in place so the adapter's reference stays valid.
                        devices.clear();
                        devices.addAll(data.data);
                    }
                });
    }

    /**
     * Registers the new passkey with the server. On finish it marks the page active straight away
     * and then refetches, so the list includes the new device.
     */
    private void enablePasskey(GPublicKey body) {
        networkService.postPasskeyEnable("android", body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, buddy, null) {
                    @Override
                    protected void onRequestFinished() {
                        Toast.makeText(PageSettingPasskey.this, R.string.success, Toast.LENGTH_SHORT).show();
                        txtTitle.setText(getString(R.string.passkey_active));
                        txtCreate.setVisibility(View.GONE);
                        // Storing the new id lets the follow-up fetch, which uses fromArgument
                        // false, recognise this device's new passkey without another sign-in
                        // prompt.
                        credentialId = body.credential_id;
                        fetchPasskeyDevices(null, false, null);
                    }

                    @Override
                    protected void onRequestSuccess(BaseResponse data) {

                    }
                });
    }

    /**
     * A two-step flow. The server supplies registration options, Credential Manager creates the
     * key from them, and enablePasskey posts the result. Failures at the Credential Manager step
     * do not show a toast.
     */
    private void createPasskey() {
        CredentialManager credentialManager = CredentialManager.create(this);

        networkService.getPasskeyCreate("android")
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<PasskeyResponse>(this, buddy, null) {
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(PasskeyResponse data) {
                        Log.e("requestjson", new Gson().toJson(data.data));

                        // The raw challenge text is kept for the server body; only the encoded
                        // copy goes into the options.
                        final String challenge = data.data.getChallenge() + "";
                        // The WebAuthn JSON format uses base64url without padding or line breaks.
                        // For example, the text "hi" (bytes 0x68 0x69) becomes "aGk" here instead
                        // of the standard "aGk=".
                        String encodedChallengeStr = Base64.encodeToString(challenge.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                        Log.e("encoded challenge", encodedChallengeStr);

                        data.data.setChallenge(encodedChallengeStr);
                        // The whole options object, now carrying the encoded challenge, is
                        // serialised as the request JSON.
                        CreatePublicKeyCredentialRequest createPublicKeyCredentialRequest = new CreatePublicKeyCredentialRequest(new Gson().toJson(data.data));

                        // The main executor lets the callbacks below update views and show toasts
                        // directly.
                        credentialManager.createCredentialAsync(PageSettingPasskey.this, createPublicKeyCredentialRequest,
                                new CancellationSignal(),
                                ContextCompat.getMainExecutor(PageSettingPasskey.this),
                                new CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>() {
                                    @Override
                                    public void onResult(CreateCredentialResponse result) {
                                        try {
                                            GPublicKey body = new GPublicKey();
                                            // The challenge goes back to the server in its
                                            // original, unencoded form.
                                            body.challenge = challenge;
                                            // Unwrap the JSON strings nested inside the result bundle
                                            String mMap = new Gson().toJson(result.getData()).replace("\\", "").replace("\"{","{").replace("}\"","}");

                                            // After the replacements, a nested value stored as the
                                            // text "{\"rawId\":\"x\"}" reads as the object
                                            // {"rawId":"x"}, which is the shape MMapWrapper's
                                            // fields expect.
                                            MMapWrapper wrapper = new Gson().fromJson(mMap,
                                                    new TypeToken<MMapWrapper>() { }.getType());
                                            PublicKey publicKey = wrapper.getmMap().getRegistrationResponseJson();

                                            body.client_data = publicKey.getResponse().getClientDataJSON();
                                            body.attestation = publicKey.getResponse().getAttestationObject();
                                            body.device_id =  AppUtils.getAndroidId(PageSettingPasskey.this);
                                            body.device_name = AppUtils.getDeviceInfo();
                                            // rawId becomes credential_id. enablePasskey later
                                            // copies it into credentialId for the next status
                                            // check.
                                            body.credential_id = publicKey.getRawId();

                                            enablePasskey(body);
                                        } catch (Exception e) {
                                            // Any parsing failure ends here. The raw result bundle
                                            // is attached to the Crashlytics report, and the user
                                            // sees a generic error toast.
                                            e.printStackTrace();

                                            FirebaseCrashlytics.getInstance().setCustomKey("resultdata", new Gson().toJson(result.getData()));
                                            FirebaseCrashlytics.getInstance().recordException(e);

                                            Toast.makeText(PageSettingPasskey.this, R.string.error_went_wrong, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(CreateCredentialException e) {
                                        e.printStackTrace();
                                        if (e instanceof CreatePublicKeyCredentialDomException) {
                                            // Passkey DOM errors as defined by the WebAuthn spec.
                                            Log.e("error", new Gson().toJson(((CreatePublicKeyCredentialDomException) e).getDomError()));
                                        } else if (e instanceof CreateCredentialCancellationException
                                                || e instanceof CreateCredentialInterruptedException) {
                                            // Cancelled or interrupted: nothing is reported.
                                        }else if(e instanceof CreateCredentialProviderConfigurationException){
                                            // Provider-configuration errors, custom errors and
                                            // unlisted errors are reported together with the
                                            // options JSON that was sent. Cancellations,
                                            // interruptions and unknown errors are not reported.
                                            FirebaseCrashlytics.getInstance().setCustomKey("response", new Gson().toJson(data.data));
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }else if(e instanceof CreateCredentialUnknownException){
                                            // Unknown errors are not reported.
                                        }else if(e instanceof CreateCredentialCustomException){
                                            FirebaseCrashlytics.getInstance().setCustomKey("response", new Gson().toJson(data.data));
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }else {
                                            FirebaseCrashlytics.getInstance().setCustomKey("response", new Gson().toJson(data.data));
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Receives the signed-in credential's rawId, or null when sign-in fails, is cancelled or finds
     * no credential.
     */
    interface TokenCallback {
        void onToken(String credentialId);
    }

    /**
     * Asks the server for assertion options, lets the user sign in with a passkey, and passes back
     * only the chosen credential's rawId. The caller uses that id to find which listed passkey
     * belongs to this device.
     */
    private void signInWithPasskey(TokenCallback callback){
        CredentialManager credentialManager = CredentialManager.create(this);

        networkService.getPasskeyReqStatus("android")
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorToastCallback<PasskeyResponse>(this, buddy, null) {
                    @Override
                    protected void onStartRequest() {

                    }

                    @Override
                    protected void onData(PasskeyResponse data) {
                        final String challenge = data.data.getChallenge() + "";
                        // The challenge gets the same base64url encoding as in createPasskey.
                        String encodedChallengeStr = Base64.encodeToString(challenge.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                        data.data.setChallenge(encodedChallengeStr);
                        // Each allowed id arrives in standard base64 and is re-encoded as
                        // base64url without padding. For example, "ab+/" becomes "ab-_", and
                        // "AAE=" becomes "AAE".
                        for(CredentialInfo info: data.data.getAllowCredentials()){
                            info.id =  Base64.encodeToString (
                                    Base64.decode (
                                            info.id.getBytes (),
                                            Base64.DEFAULT
                                    ),
                                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING
                            );
                        }

                        String requestJson = new Gson().toJson(data.data);

                        GetPublicKeyCredentialOption getPublicKeyCredentialOption =
                                new GetPublicKeyCredentialOption(requestJson);

                        // The request carries this single public-key option.
                        GetCredentialRequest getCredRequest = new GetCredentialRequest.Builder().addCredentialOption(getPublicKeyCredentialOption).build();

                        credentialManager.getCredentialAsync(PageSettingPasskey.this, getCredRequest, new CancellationSignal(),
                                ContextCompat.getMainExecutor(PageSettingPasskey.this),
                                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                                    @Override
                                    public void onResult(GetCredentialResponse result) {
                                        Credential credential = result.getCredential();

                                        // For any other credential type only a log line is written
                                        // and callback is not called, so the caller gets no
                                        // answer.
                                        if (credential instanceof PublicKeyCredential) {
                                            PublicKeyCredential cred = (PublicKeyCredential) credential;
                                            String responseJson = cred.getAuthenticationResponseJson();

                                            try {
                                                PublicKey publicKey = new Gson().fromJson(responseJson,
                                                        new TypeToken<PublicKey>() { }.getType());
                                                ResponsePublic responsePublic = publicKey.getResponse();

                                                GPublicKey body = new GPublicKey();
                                                body.challenge = challenge;
                                                body.client_data = responsePublic.getClientDataJSON();
                                                body.credential_id = publicKey.getRawId();
                                                body.authenticator_data = responsePublic.getAuthenticatorData();
                                                body.signature = responsePublic.getSignature();
                                                // Only the rawId is handed back; the caller matches
                                                // it against the device list.
                                                callback.onToken(publicKey.getRawId());
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                                FirebaseCrashlytics.getInstance().setCustomKey("responseJson", responseJson);
                                                FirebaseCrashlytics.getInstance().recordException(e);

                                                Toast.makeText(PageSettingPasskey.this, R.string.error_went_wrong, Toast.LENGTH_SHORT).show();
                                                // On a parse failure the caller still gets an
                                                // answer, null, so its follow-up fetch runs.
                                                callback.onToken(null);
                                            }
                                        } else {
                                            Log.e("other", "Unexpected type of credential: " + credential.getClass().getName());
                                        }
                                    }

                                    @Override
                                    public void onError(GetCredentialException e) {
                                        Log.e("error", "Sign in failed with exception", e);
                                        if (e instanceof NoCredentialException) {
                                            // There are no available or stored credentials.
                                            callback.onToken(null);
                                        }else if(e instanceof GetCredentialCancellationException
                                                || e instanceof GetPublicKeyCredentialDomException){
                                            // Cancelled by the user or rejected by the authenticator.
                                            callback.onToken(null);
                                        }else if(e instanceof GetCredentialInterruptedException){
                                            callback.onToken(null);
                                        }else{
                                            callback.onToken(null);

                                            FirebaseCrashlytics.getInstance().setCustomKey("requestJson", requestJson);
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed options request also answers null, after the base class's own
                        // error handling has run.
                        super.onError(e);
                        callback.onToken(null);
                    }
                });
    }

    /**
     * The first fetch has no stored id, so it shows inactive and decides the create button from
     * the Android count alone. If any Android passkey exists, a sign-in follows, and a second
     * fetch uses the returned id to set the final status.
     */
    private void loadPasskeys() {
        fetchPasskeyDevices(null, true, new DevicesLoadedCallback() {
            @Override
            public void onLoaded() {
                // For an empty list nothing more happens; the first fetch has already shown
                // inactive with create visible.
                if(devices.size() > 0){
                    int androidCount = 0;
                    for (PasskeyDevice value : devices){
                        if(value.platform.equals("android")){
                            androidCount += 1;
                        }
                    }
                    // The sign-in prompt only appears when at least one Android passkey exists.
                    // Otherwise the inactive status from the first fetch stands.
                    if(androidCount > 0){
                        signInWithPasskey(new TokenCallback() {
                            @Override
                            public void onToken(String credentialId) {
                                // The parameter shadows the field, hence the qualified assignment.
                                // A null token leaves the earlier id in the field, but the fetch
                                // receives null, so the status reads inactive.
                                if (credentialId != null){
                                    PageSettingPasskey.this.credentialId = credentialId;
                                }
                                fetchPasskeyDevices(credentialId, true, null);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Removes the passkey identified by the row's platform and id on the server. Offline, only a
     * toast is shown.
     */
    public void disablePasskey(PasskeyDevice device) {
        if (AppUtils.isNetworkAvailable(this)) {
            tracker = AnalyticsLogger.create(this);
            tracker.logClickDeletePasskey();
            networkService.getPasskeyDisable(device.platform, device.id)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, buddy, null) {
                        @Override
                        protected void onRequestFinished() {
                            Toast.makeText(PageSettingPasskey.this, R.string.success, Toast.LENGTH_SHORT).show();

                            // Reloading reruns the whole check, including the sign-in prompt when
                            // Android passkeys remain. The loading dialog is not shown again.
                            loadPasskeys();
                        }

                        @Override
                        protected void onRequestSuccess(BaseResponse data) {

                        }
                    });
        }else{
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
