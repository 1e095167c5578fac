/*
 * Lets the user email a trip, an expense report, a single expense item or a document box to an
 * address typed in or picked from a spinner of the profile's own and saved contact addresses.
 * onCreate reads the share type and ids from the launching intent, shows either the spinner or a
 * title, and fills the spinner from preferences and the local database. sendEmail checks
 * connectivity and the address, sets isSending, shows a progress dialog and calls the send method
 * matching the type. Each send method enqueues one Retrofit call; expense exports chain into
 * submitExpense on success. Every callback clears isSending and touches dialogs only while
 * isStarted is true.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selbevia.sweet_alert.SweetAlertDialog;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ProfileImportantContact;
import com.selvilio.app.entity.ProfileImportantContactDao;
import com.selvilio.app.entity.ProfileSecondaryEmail;
import com.selvilio.app.entity.ProfileSecondaryEmailDao;
import com.selvilio.app.model.VerifyEmail;
import com.selvilio.app.model.expense.ExpenseAction;
import com.selvilio.app.networks.NetworkManager;
import com.selvilio.app.networks.NetworkService;
import com.selvilio.app.networks.gson.documentBox.GDocBoxShare;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.expense.ExpenseSubmitResponse;
import com.selvilio.app.services.DaoSessionProvider;
import app.sync.AppPrefs;
import app.sync.EmailValidator;
import com.selvilio.app.util.LoadingHelper;
import com.selvilio.app.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.greendao.query.WhereCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DialogShareEmail extends AppCompatActivity {

    /**
     * Kept per instance, so each screen's callbacks see only their own state. It is set in onStart and cleared
     * in onStop, and the callbacks check it before touching dialogs, so a reply that arrives after
     * the screen stopped shows no UI.
     */
    boolean isStarted = false;

    @BindView(R.id.txt_email)
    EditText txtEmail;
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.spinner_email_container)
    LinearLayout laySpinner;

    @BindView(R.id.spiiner_email)
    Spinner spnEmail;

    protected TravellerBuddy app;
    private LoadingHelper progressHelper;
    private SweetAlertDialog successDialog;
    private SweetAlertDialog progressDialog, warningDialog;
    /**
     * Server id of the current profile as text, read in onCreate and passed as the user path value
     * to the expense export and submit calls.
     */
    String userIdServer;
    /**
     * Filled from intent extras in onCreate, except emailAddress, which sendEmail sets from the
     * trimmed text field just before calling a send method.
     */
    private String emailAddress, expenseId, tripIdServer, itemIdServer, type, title, documentBoxId;
    private NetworkService networkService;
    /**
     * Guards against a second send while one is in flight; set in sendEmail and cleared by
     * whichever callback ends the chain, whether or not the screen is still started.
     */
    private boolean isSending = false;
    private DaoSession daoSession;
    /**
     * Backs the spinner adapter; index 0 is the placeholder entry, so real addresses start at
     * index 1.
     */
    private ArrayList<String> emailOptions;
    private ArrayAdapter<String> emailAdapter;

    /**
     * Runs before onCreate, so the DAO session from DaoSessionProvider must already exist when
     * this activity is created.
     */
    public DialogShareEmail()
    {
        emailOptions = new ArrayList<String>();
        daoSession = DaoSessionProvider.getDaoSession();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_share_email);

        ButterKnife.bind(this);

        app = (TravellerBuddy) getApplication();

        // Extras chosen by the caller: DialogShareExport sends type, expenseId, tripIdServer and,
        // for one item, itemIdServer; other callers may add title and documentBoxId. Absent keys
        // stay null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            type = bundle.getString("type");
            expenseId = bundle.getString("expenseId");
            tripIdServer = bundle.getString("tripIdServer");
            title = bundle.getString("title");
            itemIdServer = bundle.getString("itemIdServer");
            documentBoxId = bundle.getString("documentBoxId");
        }
        networkService = NetworkManager.getInstance();
        // The numeric server id becomes a string here; sendDocumentBox instead reads the id again
        // from the profile and passes it unconverted.
        userIdServer = String.valueOf(AppPrefs.getProfile().getIdServer());
        // Expense shares pick an address from the spinner, so the title is hidden; documentBox
        // shows a fixed title and no spinner; trip leaves the layout's default visibility.
        if (type.equals("expenses") || type.equals("expenseItem"))
        {
            txtTitle.setVisibility(View.GONE);
            laySpinner.setVisibility(View.VISIBLE);
        }
        if (type.equals("documentBox"))
        {
            txtTitle.setText("SHARE");
            laySpinner.setVisibility(View.GONE);
        }

        // The placeholder comes first and the signed-in user's email second; the entries added
        // below follow in query order, with repeats kept as they are.
        emailOptions.add("SELECT EMAIL");
        emailOptions.add(AppPrefs.getUserEmail());
        // Both queries filter by the current profile's local profile id, not its server id.
        List<ProfileSecondaryEmail> secondaryEmails = daoSession.getProfileSecondaryEmailDao().queryBuilder().where(ProfileSecondaryEmailDao.Properties.ProfileId.eq(AppPrefs.getProfile().getProfileId()), new WhereCondition[0]).list();
        List<ProfileImportantContact> importantContacts = daoSession.getProfileImportantContactDao().queryBuilder().where(ProfileImportantContactDao.Properties.Profile_id.eq(AppPrefs.getProfile().getProfileId()), new WhereCondition[0]).list();
        for (ProfileSecondaryEmail secondaryEmail:secondaryEmails)
        {
            // A secondary address is offered only when verified and non-empty; important contacts
            // below need only a non-empty email.
            if (secondaryEmail.getIs_verified() && secondaryEmail.getSecondary_email() != null && !secondaryEmail.getSecondary_email().equals("")){
                emailOptions.add(secondaryEmail.getSecondary_email());
            }
        }
        for (ProfileImportantContact importantContact:importantContacts)
        {
            if (importantContact.getEmail() != null && !importantContact.getEmail().equals("")){
                emailOptions.add(importantContact.getEmail());
            }
        }

        // Converts 10 dp to whole pixels for the dropdown rows' top and bottom padding, truncating
        // the result; at density 1.5 it gives 15, at density 2 it gives 20.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // Overrides both views so the closed spinner shows 16sp black text and each dropdown row
        // gets black text with padding, while keeping the row layout spinner_profile_item.
        emailAdapter = new ArrayAdapter<String>(DialogShareEmail.this, R.layout.spinner_profile_item, emailOptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextSize(16);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.black));
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView textView = v.findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.black));
                // Left padding is a fixed 20 raw pixels, while top and bottom use the
                // density-scaled value computed above.
                textView.setPadding(20, padding, 0, padding);
                return v;
            }

        };
        spnEmail.setAdapter(emailAdapter);
        spnEmail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder at index 0 leaves the text field unchanged; any other
                // pick copies that address into the field, where the user can still edit it before
                // sending.
                if (position!=0)
                {
                    txtEmail.setText(emailOptions.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Closes the screen; for a trip share it first starts DialogShare again with the same title
     * and trip id, so the user returns to the share options.
     */
    @OnClick(R.id.dlgTrip_btnCancel)
    public void cancelClicked()
    {
        if (type.equals("trip"))
        {
            Intent i = new Intent(DialogShareEmail.this, DialogShare.class);
            i.putExtra("title", title);
            i.putExtra("tripIdServer", tripIdServer);
            startActivity(i);
        }
        onBackPressed();
    }

    /**
     * Sending requires, in order, a network connection, an address that passes EmailValidator, and
     * no send already in flight; a third condition failing does nothing at all, with no message
     * shown.
     */
    @OnClick(R.id.dlgTrip_btnSend)
    public void sendEmail()
    {
        /// check internet connection
        Drawable drawableWarning = getResources().getDrawable(R.drawable.icon_alert_warning);
        // TextView.setError with a drawable needs bounds already set on it; these give a 35 by 36
        // pixel icon box.
        drawableWarning.setBounds(5, 0, 40, 36);
        warningDialog = new SweetAlertDialog(DialogShareEmail.this, 3);

        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // The check uses trimmed text, so surrounding spaces neither fail validation nor reach
            // the server, because emailAddress is trimmed the same way below.
            if (EmailValidator.isValid(txtEmail.getText().toString().trim())) {
                if (!isSending) {
                    isSending = true;

                    emailAddress = txtEmail.getText().toString().toString().trim();

                    // Each send method and its callbacks share this dialog; a new one is created
                    // per send, so callbacks dismiss the dialog of the latest send.
                    progressDialog = new SweetAlertDialog(DialogShareEmail.this, 5);
                    progressDialog.setTitleText("Sending...").show();

                    // Dispatches on the intent type; expenses and expenseItem end in submitExpense
                    // on success, while trip and documentBox finish on their own.
                    if (type.equals("expenses"))
                    {
                        sendExpenses();
                    }
                    else if (type.equals("expenseItem"))
                    {
                        sendExpenseItem();
                    }
                    else if(type.equals("trip"))
                    {
                        sendTrip();
                    }
                    else if(type.equals("documentBox"))
                    {
                        sendDocumentBox();
                    }
                }
            } else txtEmail.setError(getString(R.string.notvalidemail),drawableWarning);
        }
        else
        {
            if (warningDialog != null){
                warningDialog.setTitleText("Internet Connection required in order to share trip");
                warningDialog.show();
            }
        }
    }

    /**
     * Posts the address to export all items of expenseId as JSON; success goes on to
     * submitExpense, which then owns dismissing the progress dialog and clearing isSending.
     */
    public void sendExpenses()
    {
        VerifyEmail verifyEmail = new VerifyEmail(emailAddress);
        final Call<BaseResponse> call = networkService.postExportExpenseItems("application/json", userIdServer, expenseId, verifyEmail);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    // isSending stays true here on purpose because submitExpense clears it when
                    // its own call completes.
                    submitExpense();
                } else {
                    Log.e("TBV-TB", "send expenses failure : " + response.code());

                    // The error body is parsed as BaseResponse to pass its message to
                    // handleResponseError. An IOException while reading it falls back to an empty
                    // message. A body that is not valid JSON ends in the outer catch, which reports
                    // the error with an empty message and dismisses the progress dialog.
                    if (isStarted) {
                        try {
                            String errorBody = "";
                            try {
                                if (response.errorBody() != null) {
                                    errorBody = new String(response.errorBody().bytes());
                                    BaseResponse resp = new Gson().fromJson(errorBody, new TypeToken<BaseResponse>() {
                                    }.getType());
                                    errorBody = resp != null ? resp.message : "";
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                errorBody = "";
                            }
                            NetworkUtil.handleResponseError(response, errorBody, getApplicationContext(), app);

                            if (progressDialog != null)
                                progressDialog.dismiss();
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                            NetworkUtil.handleResponseError(response, "", getApplicationContext(), app);
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }
                    }
                    // Cleared outside the isStarted check so a stopped screen can send again once
                    // it returns.
                    isSending = false;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (isStarted) {
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);

                    if (progressDialog != null)
                        progressDialog.dismiss();
                }

                isSending = false;
            }
        });

    }

    /**
     * Same flow as sendExpenses, but exports only itemIdServer within expenseId; here a single
     * catch handles both read and parse errors, both falling back to an empty message.
     */
    public void sendExpenseItem()
    {
        VerifyEmail verifyEmail = new VerifyEmail(emailAddress);

        final Call<BaseResponse> call = networkService.postExportExpenseItem("application/json", userIdServer, expenseId, itemIdServer, verifyEmail);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    Log.i("TBV-TB", "expense item sent");
                    submitExpense();
                } else {
                    Log.e("TBV-TB", "send expense item failure : " + response.code());

                    // Error handling runs only while started; the body is read once, parsed as
                    // BaseResponse, and its message passed on, or an empty message if reading or
                    // parsing fails.
                    if (isStarted) {
                        String errorBody = "";
                        try {
                            if (response.errorBody() != null) {
                                errorBody = new String(response.errorBody().bytes());
                                BaseResponse resp = new Gson().fromJson(errorBody, new TypeToken<BaseResponse>() {}.getType());
                                errorBody = resp != null ? resp.message : "";
                            }
                        } catch (IOException | JsonSyntaxException e1) {
                            e1.printStackTrace();
                            errorBody = "";
                        }
                        NetworkUtil.handleResponseError(response, errorBody, getApplicationContext(), app);


                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    isSending = false;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (isStarted) {
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);

                    if (progressDialog != null)
                        progressDialog.dismiss();
                }

                isSending = false;
            }
        });
    }

    /**
     * Shares tripIdServer with the address through a GET call; unlike the other sends it also
     * shows the LoadingHelper overlay on top of the progress dialog.
     */
    public void sendTrip()
    {
        progressHelper = LoadingHelper.getInstance(getApplicationContext());
        progressHelper.show();
        final Call<BaseResponse> call = networkService.getShareEmail(tripIdServer, emailAddress);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    Log.i("TBV-TB", "trips sent");
                    // On success the progress dialog is dismissed and the screen closes at once,
                    // with no success dialog, unlike the expense and document box paths.
                    if (isStarted)
                    {
                        progressDialog.dismissWithAnimation();
                        DialogShareEmail.this.onBackPressed();
                    }
                    isSending = false;
                } else {
                    Log.e("TBV-TB", "send trips failure : " + response.code());

                    if (isStarted) {
                        String errorBody = "";
                        try {
                            if (response.errorBody() != null) {
                                errorBody = new String(response.errorBody().bytes());
                                BaseResponse resp = new Gson().fromJson(errorBody, new TypeToken<BaseResponse>() {}.getType());
                                errorBody = resp != null ? resp.message : "";
                            }
                        } catch (IOException | JsonSyntaxException e1) {
                            e1.printStackTrace();
                            errorBody = "";
                        }
                        NetworkUtil.handleResponseError(response, errorBody, getApplicationContext(), app);

                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    isSending = false;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (isStarted) {
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);

                    if (progressDialog != null)
                        progressDialog.dismiss();
                }

                isSending = false;
            }
        });
    }

    /**
     * Builds a GDocBoxShare from the address and documentBoxId and posts it for the current
     * profile's server id.
     */
    public void sendDocumentBox()
    {
        GDocBoxShare share = new GDocBoxShare();
        share.setEmail(emailAddress);
        share.setDocumentboxs_id(documentBoxId);

        final Call<BaseResponse> shareDocBox = networkService.shareDocumentBox(AppPrefs.getProfile().getIdServer(), share);
        shareDocBox.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    Log.i("TBV-TB", "document sent");
                    if (isStarted)
                    {
                        progressDialog.dismissWithAnimation();
                        // The success dialog holds the screen open until confirmed; confirming
                        // dismisses it and closes this screen.
                        successDialog = new SweetAlertDialog(DialogShareEmail.this, 2).setTitleText("Success").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                if (successDialog != null)
                                    successDialog.dismissWithAnimation();
                                DialogShareEmail.this.onBackPressed();
                            }
                        });
                        successDialog.show();
                    }
                    isSending = false;
                } else {
                    Log.e("TBV-TB", "send document failure : " + response.code());

                    if (isStarted) {
                        String errorBody = "";
                        try {
                            if (response.errorBody() != null) {
                                errorBody = new String(response.errorBody().bytes());
                                BaseResponse resp = new Gson().fromJson(errorBody, new TypeToken<BaseResponse>() {}.getType());
                                errorBody = resp != null ? resp.message : "";
                            }
                        } catch (IOException | JsonSyntaxException e1) {
                            e1.printStackTrace();
                            errorBody = "";
                        }
                        NetworkUtil.handleResponseError(response, errorBody, getApplicationContext(), app);

                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    isSending = false;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (isStarted) {
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);

                    if (progressDialog != null)
                        progressDialog.dismiss();
                }

                isSending = false;
            }
        });
    }

    /**
     * Called only after an export succeeds; it submits expenseId, wrapped as a one-element list,
     * and on success marks the matching local expense as submitted.
     */
    public void submitExpense()
    {
        List<String> list = new ArrayList<>();
        list.add(expenseId);
        ExpenseAction expenseAction = new ExpenseAction();
        expenseAction.setExpense_id(list);
        final Call<ExpenseSubmitResponse> submitCall = networkService.postSubmitExpense("application/json", userIdServer, expenseAction);
        submitCall.enqueue(new Callback<ExpenseSubmitResponse>() {
            @Override
            public void onResponse(Call<ExpenseSubmitResponse> call, Response<ExpenseSubmitResponse> response) {
                if (response.isSuccessful()) {
                    // The local record is matched by server id equal to expenseId and must be
                    // unique; it is updated even when the screen has stopped, so the database
                    // reflects the server either way.
                    ExpenseAssistant expense = DaoSessionProvider.getDaoSession().getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseId), new WhereCondition[0]).unique();
                    expense.setIs_submitted(true);
                    DaoSessionProvider.getDaoSession().update(expense);
                    // Dialogs are shown only while started; otherwise the result is kept in the
                    // database and isSending is cleared without any UI.
                    if (isStarted)
                    {
                        progressDialog.dismissWithAnimation();
                        successDialog = new SweetAlertDialog(DialogShareEmail.this, 2).setTitleText("Success").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                if (successDialog != null)
                                    successDialog.dismissWithAnimation();
                                DialogShareEmail.this.onBackPressed();
                            }
                        });
                        successDialog.show();
                    }
                    isSending = false;
                } else {
                    Log.e("TBV-TB", "send expenses failure : " + response.code());

                    if (isStarted) {
                        String errorBody = "";
                        try {
                            if (response.errorBody() != null) {
                                errorBody = new String(response.errorBody().bytes());
                                BaseResponse resp = new Gson().fromJson(errorBody, new TypeToken<BaseResponse>() {}.getType());
                                errorBody = resp != null ? resp.message : "";
                            }
                        } catch (IOException | JsonSyntaxException e1) {
                            e1.printStackTrace();
                            errorBody = "";
                        }
                        NetworkUtil.handleResponseError(response, errorBody, getApplicationContext(), app);
                        progressDialog.dismissWithAnimation();
                    }
                    isSending = false;
                }
            }

            @Override
            public void onFailure(Call<ExpenseSubmitResponse> call, Throwable t) {
                if (isStarted)
                {
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);
                    progressDialog.dismissWithAnimation();
                }
                isSending = false;
            }
        });
    }

    /**
     * Marks the screen as visible so later callbacks may show or dismiss dialogs.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    /**
     * After this, callbacks skip all dialog work but still clear isSending and, for submitExpense,
     * still update the database.
     */
    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

}
