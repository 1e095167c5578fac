/*
 * Manages a profile's secondary email addresses in a screen with three modes: the stored list with
 * an add button, an entry form, and a notice that a verification message was sent. The two flags
 * isAdding and isVerifying select the mode, and every handler sets them and then calls updateView,
 * which picks what is visible and rebuilds the list from the local database. Adding and deleting
 * both call the server first and change the local ProfileSecondaryEmail rows only after a
 * successful response. Server errors and network failures are passed to NetworkUtil and shown in a
 * dialog.
 */
package com.selvilio.app.activity.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.sweet_alert.SweetAlertDialog;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.adapter.ListAdapterAlternativeEmail;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileSecondaryEmail;
import com.selvilio.app.entity.ProfileSecondaryEmailDao;
import com.selvilio.app.model.SecondaryEmail;
import com.selvilio.app.model.SecondaryEmails;
import com.selvilio.app.networks.NetworkManager;
import com.selvilio.app.networks.NetworkService;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DaoSessionProvider;
import com.selvilio.app.util.ActivityRefresher;
import app.sync.AppPrefs;
import app.sync.EmailValidator;
import com.selvilio.app.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class PageSettingAlternativeEmail extends AppCompatActivity {
    /**
     * Local database session; updateView reads rows through it and the network callbacks insert or
     * delete rows through it.
     */
    private DaoSession daoSession = DaoSessionProvider.getDaoSession();
    private NetworkService networkService = NetworkManager.getInstance();
    /**
     * Rows last loaded by updateView for the current profile; the adapter is built from this same
     * list, so an adapter position indexes straight into it.
     */
    private List<ProfileSecondaryEmail> secondaryEmails;
    private ListAdapterAlternativeEmail adapter;
    protected TravellerBuddy app;
    /**
     * Mode flags; the handlers only ever set them to false/false (list), true/false (form) or
     * false/true (verification notice).
     */
    boolean isAdding = false,isVerifying = false;

    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarTitle;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarMenu;
    @BindView(R.id.add_email_btn)
    LinearLayout layBtnAddEmail;
    @BindView(R.id.add_email_field)
    LinearLayout layFieldAddEmail;
    @BindView(R.id.add_email_verify)
    LinearLayout layVerifyAddEmail;
    @BindView(R.id.list_alt_email)
    RecyclerView LayListView;
    @BindView(R.id.alt_email_field)
    EditText txtAltEmail;
    @BindView(R.id.alt_email_receiver)
    TextView txtAltEmailReceiver;

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.act_setting_alt_email);
        ButterKnife.bind(this);
        app = (TravellerBuddy) getApplication();
        tbToolbarTitle.setText(R.string.settings);
        tbToolbarHome.setVisibility(View.GONE);
        tbToolbarMenu.setVisibility(View.GONE);
        tbToolbarRefresh.setVisibility(View.GONE);
        LayListView.setLayoutManager(new LinearLayoutManager(this));
        // Builds the first view in list mode, because both flags start false.
        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on each return to the screen so the visible mode and the list match the
        // database; on first launch this means updateView runs twice.
        updateView();
    }

    public void updateView(){
        // Shows the list, the add form or the verification notice depending on the current state
        if(!isAdding && !isVerifying){
            layFieldAddEmail.setVisibility(View.GONE);
            layVerifyAddEmail.setVisibility(View.GONE);
            layBtnAddEmail.setVisibility(View.VISIBLE);
            LayListView.setVisibility(View.VISIBLE);
        }else if(isAdding && !isVerifying){
            layBtnAddEmail.setVisibility(View.GONE);
            layFieldAddEmail.setVisibility(View.VISIBLE);
            layVerifyAddEmail.setVisibility(View.GONE);
            LayListView.setVisibility(View.GONE);
        }else if(!isAdding && isVerifying){
            layBtnAddEmail.setVisibility(View.GONE);
            LayListView.setVisibility(View.GONE);
            layFieldAddEmail.setVisibility(View.GONE);
            layVerifyAddEmail.setVisibility(View.VISIBLE);
        }

        // Reloads from the database on every call, so rows added or deleted by a callback appear
        // once that callback calls updateView.
        secondaryEmails = daoSession.getProfileSecondaryEmailDao()
                .queryBuilder().where(ProfileSecondaryEmailDao.Properties.ProfileId.eq(AppPrefs.getProfile().getProfileId())).list();
        // A new adapter is made on each refresh and bound to the freshly loaded list, replacing
        // the previous one.
        adapter = new ListAdapterAlternativeEmail(getApplicationContext(),secondaryEmails);
        adapter.setOnListActionClicked(new ListAdapterAlternativeEmail.Action() {
            @Override
            public void copyEmail(String email) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.Adapter_copiedText), email));
                Toast.makeText(PageSettingAlternativeEmail.this, email + " " + getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void deleteEmail(final int position) {
                // The delete request is started from a separate thread rather than directly from
                // the click.
                Thread action = new Thread(){
                    @Override
                    public void run() {
                        deleteSecondaryEmail(position);
                    }
                };
                action.start();
            }
        });
        LayListView.setAdapter(adapter);
    }

    /**
     * Deletes the address at the given list position, first on the server and then locally.
     */
    void deleteSecondaryEmail(final int position){
        try {
            List<String> secondaryEmail = new ArrayList<>();
            // The row is captured before the request, so the local delete removes this exact row
            // even if the list is reloaded while the request is pending.
            final ProfileSecondaryEmail target = secondaryEmails.get(position);
            secondaryEmail.add(target.getSecondary_email());
            // The server call takes a list, here holding just the one address being removed.
            SecondaryEmails emails = new SecondaryEmails(secondaryEmail);
            Call<BaseResponse> call = networkService.updateProfileSecondaryEmail("application/json",emails);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if(response.isSuccessful()){
                        isAdding = false;
                        isVerifying = false;
                        // Deletes locally only if the list still has rows; an empty or null list
                        // is logged instead.
                        if(secondaryEmails != null && secondaryEmails.size() !=0 ){
                            daoSession.getProfileSecondaryEmailDao().delete(target);
                        }else{
                            Log.e("SecondEmail","List of secondary email is null or size is 0");
                        }
                        updateView();
                    }else{
                        // Stays empty when there is no error body or it cannot be parsed, so the
                        // dialog then has an empty title.
                        String errorMsg = "";

                        try {
                            if(response.errorBody() != null){
                                // Reads the error body as JSON in BaseResponse form and uses its
                                // message as the dialog title.
                                String error = new String(response.errorBody().bytes());
                                Gson gson = new Gson();
                                TypeToken<BaseResponse> token = new TypeToken<BaseResponse>() {};
                                BaseResponse res = gson.fromJson(error,token.getType());
                                errorMsg = res.message;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NetworkUtil.handleErrorResponse(response,errorMsg,getApplicationContext(), app);
                        new SweetAlertDialog(PageSettingAlternativeEmail.this, 3)
                                .setTitleText(errorMsg)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);
                    new SweetAlertDialog(PageSettingAlternativeEmail.this, 3)
                            .setTitleText(t.getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the entry form only while fewer than five addresses are stored: with four rows the
     * form opens, with five the limit dialog appears instead.
     */
    @OnClick(R.id.btn_add_alt_email) public void btnAddClicked(){
        // The list is non-null here because updateView has already loaded it in onCreate.
        if(secondaryEmails.size()<5){
            isAdding = true;
            isVerifying = false;
            updateView();
        }else{
            new SweetAlertDialog(PageSettingAlternativeEmail.this, 3)
                    .setTitleText(getString(R.string.pageSettingAlternativeEmail_limit))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }

    /**
     * Sends the typed address to the server and, on success, stores it locally as unverified and
     * switches to the verification notice.
     */
    @OnClick(R.id.settingAltEmail_btnUpdate) public void btnSaveClicked(){
        String address = txtAltEmail.getText().toString();
        address = address.replaceAll("\\s+", "");
        txtAltEmail.setText(address);
        // An invalid address stops here with an error shown on the field and no request.
        if(!isValidEmail(address)) return;
        // A final copy is needed because the callback below reads the address.
        final String addr = address;
        List<String> emailObj = new ArrayList<>();
        emailObj.add(address);
        SecondaryEmail email = new SecondaryEmail(emailObj);
        Call<BaseResponse> call = networkService.addProfileSecondaryEmail("application/json",email);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.isSuccessful()){
                    ProfileSecondaryEmail secondaryEmail = new ProfileSecondaryEmail();
                    secondaryEmail.setSecondary_email(addr);
                    // New addresses start unverified and are tied to the current profile's id.
                    secondaryEmail.setIs_verified(false);
                    secondaryEmail.setProfileId(AppPrefs.getProfile().getProfileId());
                    daoSession.getProfileSecondaryEmailDao().insertOrReplaceInTx(secondaryEmail);
                    isAdding = false;
                    isVerifying = true;
                    updateView();
                    // Set after updateView so the verification notice names the address just
                    // added.
                    txtAltEmailReceiver.setText(addr);
                }else{
                    String errorMsg = "";

                    try {
                         if(response.errorBody() != null){
                            String error = new String(response.errorBody().bytes());
                            Gson gson = new Gson();
                            TypeToken<BaseResponse> token = new TypeToken<BaseResponse>() {};
                            BaseResponse res = gson.fromJson(error,token.getType());
                            errorMsg = res.message;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NetworkUtil.handleErrorResponse(response,errorMsg,getApplicationContext(), app);
                    new SweetAlertDialog(PageSettingAlternativeEmail.this, 3)
                            .setTitleText(errorMsg)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                NetworkUtil.handleFailure(t, getApplicationContext(), app);
                new SweetAlertDialog(PageSettingAlternativeEmail.this, 3)
                        .setTitleText(t.getMessage())
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        });
    }

    @OnClick(R.id.settingAltEmail_btnCancel) public void btnCancelClicked(){
        isAdding = false;
        isVerifying = false;
        updateView();
        // Clears the field so the next time the form opens it starts empty.
        txtAltEmail.setText("");
    }

    @OnClick(R.id.settingAltEmail_btnOk) public void btnOkClicked(){
        isAdding = false;
        isVerifying = false;
        updateView();
        txtAltEmail.setText("");
    }

    /**
     * Returns false and marks the input field with an error message when EmailValidator rejects
     * the address.
     */
    public boolean isValidEmail(String email){
        boolean state = true;
        if (!EmailValidator.isValid(email)) {
            txtAltEmail.setError(getString(R.string.notvalidemail));
            state = false;
        }
        return state;
    }

    @OnClick(R.id.tbToolbar_btnBack) public void backPress(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), PageSettingList.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh) public void refressPress(){
        ActivityRefresher.refresh(PageSettingAlternativeEmail.this, app);
    }
}
