/*
 * Shows a bottom-aligned dialog that shares a trip item, either as text through the system share
 * sheet or by email. The title and server ids arrive as newInstance arguments and are read in
 * onViewCreated. A checkbox decides whether details are included; it is sent as 1 or 0 to both the
 * server request and the email dialog. Share fetches the text off the main thread and opens a
 * chooser with it. Email needs the contacts permission and hands over to the email dialog.
 */
package com.selvilio.app.activity.dialog;

import androidx.fragment.app.DialogFragment;
import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.other.PageTnc;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.trip.ShareTripResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;

import app.permission.PermissionHelper;

import dialogs.LoadingDialog;

@Deprecated
public class DialogShareTripItemBlur extends DialogFragment {

    @BindView(R.id.dialogTitle) TextView dialogTitle;
    @BindView(R.id.chkShareDetails) CheckBox chkShareDetails;
    @BindView(R.id.txtShareDetails) TextView txtShareDetails;
    @BindView(R.id.arrowDownShareDetails) ImageView arrowDown;
    @BindView(R.id.arrowUpShareDetails) ImageView arrowUp;

    @BindView(R.id.shareDetailsContainerParent) RelativeLayout shareDetailsContainer;

    /**
     * True between onStart and onStop. The loading dialog and the chooser are shown only while it
     * is true, so a reply that arrives after the dialog has stopped is ignored.
     */
    private boolean resumed;
    private LoadingDialog progressDialog;
    private AnalyticsLogger shareHelper;

    private DaoSession session;
    protected TravellerBuddy app;
    private Context attachedContext;
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    /**
     * These empty defaults are replaced in onViewCreated, where a missing id argument falls back
     * to "1" instead.
     */
    private String title = "";
    private String tripId = "";
    private String tripItemId = "";
    private String website = "www.app.example";
    private String iconUrl = "https://cdn.example/public_assets/share-icon.jpg";

    DismissListener dismissListener;

    /**
     * Makes the first occurrence of linkText a colored, clickable span that opens the terms page,
     * so linkText must appear in string. The method swaps linkText for a placeholder to find where
     * it starts, then puts it back. For example, "Read terms here" with linkText "terms" becomes
     * "Read *** here", so pFrom is 5 and pTo is 5 + 5 = 10, which covers "terms" in the restored
     * text.
     */
    private void highlightLink(String string, String linkText, TextView txtShareDetails, Context context) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        string = string.replace(linkText, "***");
        int pFrom = string.indexOf("***");
        int pTo = pFrom + linkText.toLowerCase().trim().length();
        string = string.replace("***", linkText);
        SpannableString clickString = new SpannableString(string);
        clickString.setSpan(new TncLinkSpan(app), pFrom, pTo, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        clickString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tb_lightRed)), pFrom, pTo, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanTxt.append(clickString);
        txtShareDetails.setText(clickString);
        // Without LinkMovementMethod, taps on the ClickableSpan never reach its onClick.
        txtShareDetails.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The span is built with app, the application context. Starting an activity from a
     * non-activity context requires FLAG_ACTIVITY_NEW_TASK, which is why onClick adds it.
     */
    class TncLinkSpan extends ClickableSpan {

        Context context;

        public TncLinkSpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            Intent webIntent = new Intent(context, PageTnc.class);
            webIntent.putExtra("FLAG_FROM_SHARE", true);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }

        /**
         * Removes the default underline; the link color comes from the separate
         * ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * The title and both server ids go into the arguments that onViewCreated reads back.
     */
    public static DialogShareTripItemBlur newInstance(String tripItemTitle, String tripItemIdServer, String tripIdServer, DismissListener dismissListener) {
        DialogShareTripItemBlur dialogShareTripItem = new DialogShareTripItemBlur();
        dialogShareTripItem.setDismissListener(dismissListener);

        Bundle args = new Bundle();
        args.putString("title", tripItemTitle);
        args.putString("tripIdServer", tripIdServer);
        args.putString("tripItemIdServer", tripItemIdServer);
        dialogShareTripItem.setArguments(args);

        return dialogShareTripItem;
    }

    @OnClick(R.id.arrowDownShareDetails)
    public void btnArrowDownClicked(){
        // The combined text is set first because highlightLink reads it back from the view and
        // marks the red phrase inside text2.
        txtShareDetails.setText(getString(R.string.share_details_text1)+
                "\n\n"+getString(R.string.share_details_text2));
        highlightLink(txtShareDetails.getText().toString(), getString(R.string.share_details_text2_red), txtShareDetails, getContext());
        arrowDown.setVisibility(View.GONE);
        arrowUp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.arrowUpShareDetails)
    public void btnArrowUpClicked(){
        // Setting plain text1 also drops the link span added on expand.
        txtShareDetails.setText(getString(R.string.share_details_text1));
        arrowDown.setVisibility(View.VISIBLE);
        arrowUp.setVisibility(View.GONE);
    }

    @OnClick(R.id.dlgTrip_btnClose)
    public void btnCloseClicked() {
        dismiss();
    }

    public void setDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_share, container, false);
        // requestFeature must run before the window gets its content, which the dialog sets only
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after every dismissal. The listener is not restored after the dialog is
        // recreated, so it may be missing.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the first result is granted, the email dialog opens. An empty result array, which
        // Android returns when the request is interrupted, is handled the same way as a denial.
        switch (requestCode) {
            // contacts permission request
            case 100:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openEmailDialog();
                    } else {
                        // Denied
                        PermissionHelper.showPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS);
                    }
                } else {
                    PermissionHelper.showPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.dlgShare_btnEmail)
    public void emailClicked() {
        // Any result other than granted does nothing in this method.
        if (PermissionHelper.checkContactsPermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {
            openEmailDialog();
        }
    }

    /**
     * Uses the activity's fragment manager, not this fragment's, so the email dialog stays open
     * after the dismiss that follows. It receives the title, both ids, "trip" and the checkbox as
     * 1 or 0.
     */
    void openEmailDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareEmailTripItemBlur.newInstance(title, tripId, tripItemId, "trip", chkShareDetails.isChecked() ? 1 : 0)
                .show(fm, "dialog_share_email_trip_item");
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Full width and height, a transparent background and bottom gravity are applied once the
        // window exists in onStart.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = DbService.getSessionInstance();
        app = (TravellerBuddy) getActivity().getApplication();

        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            tripId = getArguments().getString("tripIdServer", "1");
            tripItemId = getArguments().getString("tripItemIdServer", "1");
        }

        // Built on the context saved in onAttach.
        progressDialog = new LoadingDialog(attachedContext, 5);
        shareHelper = AnalyticsLogger.create(getActivity());
        shareHelper.logClickShareTripItemCard();

        shareDetailsContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.dlgShare_btnShare)
    public void shareClicked() {
        // The loading dialog appears only while the fragment is started; the offline branch below
        // changes it only if it is showing.
        if (resumed) {
            progressDialog.setTitleText(getString(R.string.get_message)).show();
        }

        shareHelper = AnalyticsLogger.create(getActivity().getApplicationContext());
        shareHelper.logShareTrip();

        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            // The request runs on the io scheduler and delivers on the main thread, where the
            // callback starts the chooser. It sends the primary profile's server id, both ids and
            // the 1/0 details flag.
            networkService.getShareTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripId, tripItemId, chkShareDetails.isChecked() ? 1 : 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<ShareTripResponse>(getActivity(), app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(ShareTripResponse serverResponse) {
                            // If the dialog stopped before the reply, this override neither
                            // dismisses the loading dialog nor shares.
                            if (resumed) {
                                // Any exception while reading the response or starting the chooser
                                // is printed rather than ending the app.
                                try {
                                    if (progressDialog != null) progressDialog.dismiss();

                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, serverResponse.data.text);
                                    sendIntent.setType("text/plain");
                                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            // Offline, a loading dialog that is showing becomes an error message whose OK button
            // dismisses it. If it was never shown, nothing appears.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.changeAlertType(3);
                progressDialog.setTitleText(getString(R.string.internet_connection_required_share_trip))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                progressDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Called from onDismiss after each dismissal, including the one openEmailDialog makes.
     */
    public interface DismissListener{
        void onDismissed();
    }
}
