/*
 * Shows a full-screen dialog that submits one month of expense items to the manager, with views
 * bound by ButterKnife. The manager-address flow works as in the single-report dialog, and
 * storedManagerEmail is shared with that dialog. For submission, monthRange turns the month title
 * into a start and end in seconds. monthItemIds then collects the distinct ids of the local items
 * dated in that range, and submitPressed posts them. After a success, markMonthSubmitted looks up
 * the same ids again and sets the matching ExpenseAssistantItems records to "submitted".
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.ProfileManagerEmail;
import com.selvilio.app.model.expense.ExpenseSubmitItems;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.gson.GManagerEmail;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.ManagerEmailResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dialogs.LoadingDialog;

/**
 * Submits one month of expense items (the month's title, "March 2024", with its first and last
 * dates) to the user's manager. Without a stored manager address the user enters one first; it is
 * saved on the server, then the items go out.
 */
public class DialogSubmitManagerEmailMonthlyBlur extends BaseDialogFragment {

    /**
     * These fields are set by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.popupTitle)
    TextView popupTitle;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.spinner_email_container)
    LinearLayout laySpinner;
    @BindView(R.id.spiiner_email)
    Spinner spnEmail;
    @BindView(R.id.dlgTrip_btnSend)
    Button btnSubmit;
    @BindView(R.id.dlgTrip_btnAddManager)
    Button btnAddManager;
    @BindView(R.id.dlgTrip_btnClose)
    Button btnClose;
    @BindView(R.id.iconMail)
    ImageView imgEmail;

    /**
     * Only the title drives which items are submitted; date and endDate appear only in the header.
     */
    private String title, date, endDate;
    private SubmitMonthlyResultListener resultListener;
    private LoadingDialog loadingDialog;
    private TravellerBuddy app;

    /**
     * Required by the framework for fragment recreation.
     */
    public DialogSubmitManagerEmailMonthlyBlur() {
    }

    /**
     * title names the month ("MMMM yyyy"); date and endDate are its first and last item dates as
     * shown in the list.
     */
    public static DialogSubmitManagerEmailMonthlyBlur newInstance(String title, String date, String endDate) {
        DialogSubmitManagerEmailMonthlyBlur dialog = new DialogSubmitManagerEmailMonthlyBlur();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("date", date);
        args.putString("endDate", endDate);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The listener is not kept in the arguments, so it must be set on each instance that needs
     * results.
     */
    public void setResultListener(SubmitMonthlyResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_submit_manager_email_monthly, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before any use of the bound views below.
        ButterKnife.bind(this, v);
        app = (TravellerBuddy) requireActivity().getApplication();
        loadingDialog = new LoadingDialog(requireActivity(), 5);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            date = getArguments().getString("date");
            endDate = getArguments().getString("endDate");
        }
        // The header is the month title followed by the first and last dates in parentheses.
        popupTitle.setText(title + " (" + date + " - " + endDate + ")");
        // The spinner container is always hidden in this dialog.
        laySpinner.setVisibility(View.GONE);
        showManagerState();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * With a stored manager address it is shown and submit is offered; without one the address
     * field and the add button are.
     */
    void showManagerState() {
        String manager = storedManagerEmail();
        if (manager != null) {
            txtEmail.setText(manager);
            txtEmail.setVisibility(View.VISIBLE);
            imgEmail.setVisibility(View.VISIBLE);
            edtEmail.setVisibility(View.GONE);
            btnAddManager.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            txtEmail.setVisibility(View.GONE);
            imgEmail.setVisibility(View.GONE);
            edtEmail.setVisibility(View.VISIBLE);
            btnAddManager.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Reads all stored manager rows and uses the first one. With no rows, or a first row that has
     * no address, the result is null, which the callers treat as no manager.
     */
    static String storedManagerEmail() {
        List<ProfileManagerEmail> managers = DbService.getSessionInstance().getProfileManagerEmailDao().loadAll();
        return managers.isEmpty() ? null : managers.get(0).getManager_email();
    }

    /**
     * Saves the typed manager address on the server and locally, then submits.
     */
    public void addManagerPressed() {
        final String email = edtEmail.getText().toString().trim();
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
                        // Stores the address the server returns rather than the typed text, then
                        // refreshes the view and submits in that order.
                        ProfileManagerEmail manager = new ProfileManagerEmail();
                        manager.setManager_email(response.data.manager_email);
                        DbService.getSessionInstance().insertOrReplace(manager);
                        showManagerState();
                        submitPressed();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * The ids come from the local items at the moment of submitting. A title that does not parse
     * gives an empty list, and that list is still sent.
     */
    public void submitPressed() {
        ExpenseSubmitItems body = new ExpenseSubmitItems();
        body.setExpense_item_ids(monthItemIds(title));
        loadingDialog.setTitleText(getString(R.string.loading)).show();
        NetworkManagerRx.getInstance().postSubmitExpenseItems("application/json", AppPrefs.getPrimaryProfile().getIdServer(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(requireActivity(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        loadingDialog.dismiss();
                        // Recomputes the month's ids from the local items rather than reusing the
                        // list that was sent.
                        markMonthSubmitted(title);
                        if (resultListener != null) resultListener.onResult(true);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base error handling; this override does not dismiss, so
                        // the user can try again.
                        if (resultListener != null) resultListener.onResult(false);
                    }
                });
    }

    public void closeSubmittedPressed() {
        dismiss();
    }

    /**
     * Start and end, in seconds, of the month a title like "March 2024" names: the 1st at 00:00 to
     * the last day at 23:59:59. Null when the title is not such a month.
     */
    static long[] monthRange(String monthTitle) {
        // The month name is parsed in the device's default locale, so the title must use that
        // language. The range is computed in the default time zone. Example: "March 2024" parses
        // to 1 March 00:00. Adding a month gives 1 April 00:00, and subtracting one second gives
        // 31 March 23:59:59. A null title makes parse throw NullPointerException, which also
        // returns null.
        try {
            Calendar start = Calendar.getInstance();
            start.setTime(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).parse(monthTitle));
            Calendar end = (Calendar) start.clone();
            // Adding one calendar month handles months of different lengths and the
            // December-to-January rollover.
            end.add(Calendar.MONTH, 1);
            return new long[]{start.getTimeInMillis() / 1000, end.getTimeInMillis() / 1000 - 1};
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Server ids of the expense items dated in the month, each once.
     */
    static List<String> monthItemIds(String monthTitle) {
        List<String> ids = new ArrayList<>();
        long[] range = monthRange(monthTitle);
        if (range == null) return ids;
        // Item dates are compared in seconds against the inclusive bounds from monthRange.
        List<ExpenseAssistantItem> items = DbService.getSessionInstance().getExpenseAssistantItemDao().queryBuilder()
                .where(ExpenseAssistantItemDao.Properties.Date.between(range[0], range[1])).list();
        for (ExpenseAssistantItem item : items) {
            String id = item.getExpense_items_id_server();
            // Skips items with no id and repeats. For example, items carrying ids A, A, B and null
            // give [A, B].
            if (id != null && !id.isEmpty() && !ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    /**
     * Uses ids as returned by monthItemIds. An id with no matching ExpenseAssistantItems row is
     * skipped.
     */
    private static void markMonthSubmitted(String monthTitle) {
        DaoSession daoSession = DbService.getSessionInstance();
        for (String id : monthItemIds(monthTitle)) {
            ExpenseAssistantItems parent = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                    .where(ExpenseAssistantItemsDao.Properties.Id_server.eq(id)).limit(1).unique();
            if (parent != null) {
                parent.setStatus("submitted");
                daoSession.getExpenseAssistantItemsDao().update(parent);
            }
        }
    }

    public interface SubmitMonthlyResultListener {
        void onResult(boolean isSuccess);
    }
}
