/*
 * Shows a full-screen dialog that submits one expense report to the manager. showManagerState
 * looks at the stored manager address. If one exists, it shows that address with the submit
 * button. If not, it shows an input field with the add button. Adding posts the address to the
 * server, stores the address returned by the server, refreshes the view and then calls
 * submitPressed. Submitting sends the report's server id. On success it marks the local report as
 * submitted and reports true to the listener; an error reports false.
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
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ProfileManagerEmail;
import com.selvilio.app.model.expense.ExpenseAction;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.gson.GManagerEmail;
import com.selvilio.app.networks.response.ManagerEmailResponse;
import com.selvilio.app.networks.response.expense.ExpenseSubmitResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;

import java.util.ArrayList;
import java.util.List;

import dialogs.LoadingDialog;

/**
 * Submits one expense report to the user's manager. Without a stored manager address the user
 * enters one first; it is saved on the server, then the report is submitted. A submitted report
 * is marked so locally.
 */
public class DialogSubmitManagerEmailBlur extends BaseDialogFragment {

    /**
     * Read from the arguments in onCreateView and sent as the only element of the submit list.
     */
    private String expenseIdServer;
    /**
     * Not kept in the arguments, so setResultListener must be called on each instance that needs
     * results.
     */
    private SubmitResultListener resultListener;
    private LoadingDialog loadingDialog;
    private TravellerBuddy app;

    private TextView txtEmail;
    private EditText edtEmail;
    private Button btnSubmit;
    private Button btnAddManager;

    /**
     * Required by the framework for fragment recreation.
     */
    public DialogSubmitManagerEmailBlur() {
    }

    public static DialogSubmitManagerEmailBlur newInstance(String expenseIdServer) {
        DialogSubmitManagerEmailBlur dialog = new DialogSubmitManagerEmailBlur();
        Bundle args = new Bundle();
        args.putString("expenseIdServer", expenseIdServer);
        dialog.setArguments(args);
        return dialog;
    }

    public void setResultListener(SubmitResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_submit_manager_email, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        app = (TravellerBuddy) requireActivity().getApplication();
        // One loading dialog is reused by the add and submit requests, and passed to their
        // callbacks.
        loadingDialog = new LoadingDialog(requireActivity(), 5);
        if (getArguments() != null) expenseIdServer = getArguments().getString("expenseIdServer");

        txtEmail = v.findViewById(R.id.txt_email);
        edtEmail = v.findViewById(R.id.edt_email);
        btnSubmit = v.findViewById(R.id.dlgTrip_btnSend);
        btnAddManager = v.findViewById(R.id.dlgTrip_btnAddManager);
        Button btnClose = v.findViewById(R.id.dlgTrip_btnClose);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPressed();
            }
        });
        btnAddManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addManagerPressed();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Must run after the views are looked up, because it sets their text and visibility.
        showManagerState();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Uses the monthly dialog's lookup, so both dialogs see the same stored manager, the first
     * stored row. Known and unknown states show opposite controls: a stored address shows the
     * address text and submit, and no address shows the input field and add.
     */
    void showManagerState() {
        String manager = DialogSubmitManagerEmailMonthlyBlur.storedManagerEmail();
        boolean known = manager != null;
        txtEmail.setText(known ? manager : "");
        txtEmail.setVisibility(known ? View.VISIBLE : View.GONE);
        edtEmail.setVisibility(known ? View.GONE : View.VISIBLE);
        btnAddManager.setVisibility(known ? View.GONE : View.VISIBLE);
        btnSubmit.setVisibility(known ? View.VISIBLE : View.GONE);
    }

    void addManagerPressed() {
        final String email = edtEmail.getText().toString().trim();
        // An invalid address only sets an error on the field; no request is made.
        if (!EmailValidator.isValid(email)) {
            edtEmail.setError(getString(R.string.notvalidemail));
            return;
        }
        loadingDialog.setTitleText(getString(R.string.loading)).show();
        NetworkManagerRx.getInstance().postManagerEmail("application/json", new GManagerEmail(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<ManagerEmailResponse>(requireActivity(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(ManagerEmailResponse response) {
                        // Stores the address the server returns rather than the typed text.
                        ProfileManagerEmail manager = new ProfileManagerEmail();
                        manager.setManager_email(response.data.manager_email);
                        DbService.getSessionInstance().insertOrReplace(manager);
                        // Refreshing first hides the input and shows the stored address.
                        // submitPressed then re-titles and shows the same loading dialog, which is
                        // still open from the add request.
                        showManagerState();
                        submitPressed();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    void submitPressed() {
        // The submit endpoint takes a list of ids even for a single report.
        List<String> ids = new ArrayList<>();
        ids.add(expenseIdServer);
        ExpenseAction action = new ExpenseAction();
        action.setExpense_id(ids);
        loadingDialog.setTitleText(getString(R.string.loading)).show();
        NetworkManagerRx.getInstance().postSubmitExpense("application/json", AppPrefs.getPrimaryProfile().getIdServer(), action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<ExpenseSubmitResponse>(requireActivity(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(ExpenseSubmitResponse response) {
                        loadingDialog.dismiss();
                        // Looks up the local report by server id; limit(1).unique() gives at most
                        // one row, or null when there is none.
                        ExpenseAssistant expense = DbService.getSessionInstance().getExpenseAssistantDao().queryBuilder()
                                .where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer)).limit(1).unique();
                        // A report missing locally is skipped; the server submit has already
                        // succeeded.
                        if (expense != null) {
                            expense.setIs_submitted(true);
                            expense.setStatus("submitted");
                            DbService.getSessionInstance().getExpenseAssistantDao().update(expense);
                        }
                        // The listener is told before the dismissal, while the fragment is still
                        // attached.
                        if (resultListener != null) resultListener.onResult(true);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }

                    // Base handling runs first, then the listener gets false. This override does
                    // not dismiss, so the dialog stays open.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (resultListener != null) resultListener.onResult(false);
                    }
                });
    }

    public interface SubmitResultListener {
        void onResult(boolean isSuccess);
    }
}
