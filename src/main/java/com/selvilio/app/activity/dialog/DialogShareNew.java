/*
 * Builds a full-screen sheet for sharing a trip or a trip item, and sends each share button to its
 * own action. Email opens a separate email dialog, link copies server-provided text to the
 * clipboard, others sends that text through the system chooser, and QR opens a QR dialog. Link,
 * others and QR share one cached response in shareText, qrCode and qrCodeImport, which the
 * share-details checkbox clears. Requests run on an IO thread and deliver on the main thread, and
 * their results are used only while the started flag, set in onStart and cleared in onStop, is
 * true. Child dialogs hide this window when they open, then show it again on back or close this
 * sheet on close.
 */
package com.selvilio.app.activity.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.other.PageTnc;
import com.selvilio.app.activity.tutorial_share.DialogTutorialShareTrip;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.trip.ShareTripResponse;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

/**
 * Full-screen share sheet for a trip or a trip item, chosen by shareType ("type_trip" or
 * "type_trip_item"); any other value takes none of the type branches below. Email hands off to its
 * own dialog, while link, others and QR fetch the share content once per checkbox state and reuse it.
 */
public class DialogShareNew extends BaseDialogFragment {

    /**
     * Application instance taken in onViewCreated; it is passed to each BaseRetrofitCallback and
     * is the context ShareLinkSpan uses to start the terms page.
     */
    protected TravellerBuddy app;

    @BindView(R.id.lyWindow)
    LinearLayout lyWindow;
    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.chkShareDetails)
    CheckBox chkShareDetails;
    @BindView(R.id.txtShareDetails)
    TextView txtShareDetails;
    @BindView(R.id.arrowUpShareDetails)
    ImageView arrowUp;
    @BindView(R.id.arrowDownShareDetails)
    ImageView arrowDown;
    @BindView(R.id.shareDetailsContainerParent)
    RelativeLayout shareDetailsContainer;

    @BindView(R.id.img_email)
    ImageView imgEmail;
    @BindView(R.id.img_link)
    ImageView imgLink;
    @BindView(R.id.img_others)
    ImageView imgOthers;
    @BindView(R.id.img_qr)
    ImageView imgQr;

    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_link)
    TextView txtLink;
    @BindView(R.id.txt_others)
    TextView txtOthers;
    @BindView(R.id.txt_qr)
    TextView txtQr;

    /**
     * Taken from the NetworkManagerRx singleton when the fragment is constructed; supplies
     * getShareTrip and getShareTripItem.
     */
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Loading dialog created in onViewCreated and shown by the link, others and QR clicks while
     * started. A successful fetch or a cache hit dismisses it, and with no network it is turned
     * into a message with an OK button.
     */
    private LoadingDialog shareDialog;
    /**
     * Set in onAttach; the loading dialog and the copy toast use it.
     */
    private Context context;
    /**
     * True only between onStart and onStop. Clicks show the loading dialog only when it is true,
     * and network results are dropped when it is false, so a response that arrives after onStop
     * neither fills the cache nor opens another dialog.
     */
    private boolean started;
    /**
     * Created again from the application context on each click, and on checking the checkbox, just
     * before the event is logged.
     */
    private AnalyticsLogger analytics;
    /**
     * Cache of the last share response, cleared when the checkbox changes, where an empty string means
     * not fetched. qrCode and qrCodeImport hold base64 without the data URI prefix.
     */
    String shareText = "";
    String qrCode = "";
    String qrCodeImport = "";

    /**
     * itemId is sent in requests only for type_trip_item, while tripTitle is only handed on to the
     * email and QR dialogs.
     */
    String shareType, tripTitle, itemId, tripId;
    /**
     * Called from onDismiss; only the five-argument constructor sets it.
     */
    DismissCallback dismissCallback;

    /**
     * Used by the system to re-create the dialog: shareType, tripTitle, itemId and tripId come
     * back from the arguments the five-argument constructor kept; dismissCallback stays null.
     */
    public DialogShareNew() {
    }

    /**
     * Fields are set right away and also copied into the arguments bundle, which onViewCreated
     * reads back into the same fields, so the values survive re-creation through the no-argument
     * constructor.
     */
    public DialogShareNew(String shareType, String tripTitle, String itemId, String tripId, DismissCallback dismissCallback) {
        this.shareType = shareType;
        this.tripTitle = tripTitle;
        this.itemId = itemId;
        this.tripId = tripId;
        this.dismissCallback = dismissCallback;
        Bundle args = new Bundle();
        args.putString("shareType", shareType);
        args.putString("tripTitle", tripTitle);
        args.putString("itemId", itemId);
        args.putString("tripId", tripId);
        setArguments(args);
    }

    /**
     * Colours the first occurrence of toBeGreen inside wholeMessage and makes it clickable, sets
     * the result on resultView and enables link taps there. The matched text opens the terms page
     * through ShareLinkSpan. It reads app, so it must run after onViewCreated.
     */
    private void highlightLink(String wholeMessage, String toBeGreen, TextView resultView, Context mContxt) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();

        // a placeholder marks where the highlighted part starts
        wholeMessage = wholeMessage.replace(toBeGreen, "***");
        // Worked example: wholeMessage "Read terms here" and toBeGreen "terms" become "Read ***
        // here", so start is 5 and end is 5 + 5 = 10. If toBeGreen is absent, start is -1 and
        // setSpan below throws. A "***" already present earlier in the text would be found first.
        int start = wholeMessage.indexOf("***");
        // The length is that of the trimmed text, so leading or trailing spaces in toBeGreen
        // shorten the span by that many characters from its end.
        int end = start+toBeGreen.toLowerCase().trim().length();

        // Text before the first placeholder is unchanged by both replace calls, so start still
        // points at toBeGreen in the restored string; every replaced occurrence comes back, not
        // only the first.
        wholeMessage = wholeMessage.replace("***", toBeGreen);

        SpannableString text = new SpannableString(wholeMessage);
        // Both spans cover the same range; SPAN_EXCLUSIVE_EXCLUSIVE keeps them from growing when
        // text is inserted at either edge.
        text.setSpan(new ShareLinkSpan(app), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span supplies the link colour, since ShareLinkSpan's updateDrawState sets no colour
        // of its own.
        text.setSpan(new ForegroundColorSpan(mContxt.getResources().getColor(R.color.tb_lightRed)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.append(text);

        resultView.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        resultView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Click target for the highlighted terms text: a tap opens PageTnc with FLAG_FROM_SHARE set to
     * true.
     */
    class ShareLinkSpan extends ClickableSpan
    {
        Context context;
        public ShareLinkSpan( Context context )
        {
            this.context = context;
        }

        @Override
        public void onClick( View widget )
        {
            Intent intent = new Intent(context, PageTnc.class);
            intent.putExtra("FLAG_FROM_SHARE", true);
            // The span is built with the application context rather than an activity, and starting
            // an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Replaces ClickableSpan's default drawing without calling super, so neither the default
         * link colour nor the underline is applied; only the underline is set, to off.
         */
        @Override
        public void updateDrawState( TextPaint ds )
        {
            ds.setUnderlineText(false);
        }
    }
    /**
     * Expands the details text to both paragraphs separated by a blank line, highlights the part
     * matching share_details_text2_red, and swaps the down arrow for the up arrow.
     */
    @OnClick(R.id.arrowDownShareDetails)
    public void btnArrowDownClicked() {
        String text = getString(R.string.share_details_text1) + "\n\n" + getString(R.string.share_details_text2);
        txtShareDetails.setText(text);

        // The highlight is applied again on each expand because btnArrowUpClicked replaces the
        // text with a plain string that carries no spans.
        highlightLink(txtShareDetails.getText().toString(),
                getString(R.string.share_details_text2_red),
                txtShareDetails,
                getContext());

        arrowDown.setVisibility(View.GONE);
        arrowUp.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses the details back to the first paragraph only and swaps the arrows back.
     */
    @OnClick(R.id.arrowUpShareDetails)
    public void btnArrowUpClicked() {
        txtShareDetails.setText(getString(R.string.share_details_text1));
        arrowDown.setVisibility(View.VISIBLE);
        arrowUp.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnClose)
    public void btnCloseClicked() {
        closeDialog();
    }

    /**
     * Opens the email share dialog on top of this one, passing the trip values and the checkbox
     * state at click time. Unlike the other buttons it shows no loading dialog and does not use
     * the cached share text.
     */
    @OnClick(R.id.img_email)
    public void emailClicked() {
        // With no network, the message below appears only if the loading dialog is already
        // showing; otherwise nothing happens.
        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            analytics = AnalyticsLogger.create(getActivity().getApplicationContext());

            if (shareType.equals("type_trip")) {
                analytics.logClickEmailShareTrip();
            } else if (shareType.equals("type_trip_item")) {
                analytics.logClickEmailShareTripItem();
            }

            // INVISIBLE hides the sheet but keeps its layout, so onBack can show it again as it
            // was.
            lyWindow.setVisibility(View.INVISIBLE);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogShareEmailNew dialogFragment = new DialogShareEmailNew(shareType, tripTitle, itemId, tripId,
                    chkShareDetails.isChecked(),
                    new DialogShareEmailNew.Callback() {
                // Closing the email dialog closes this sheet as well, while going back from it
                // only shows this sheet again.
                @Override
                public void onClose() {
                    closeDialog();
                }

                @Override
                public void onBack() {
                    lyWindow.setVisibility(View.VISIBLE);
                }
            });
            dialogFragment.show(fm, "dialog_share_email");
        } else {
            if (shareDialog != null) {
                if ((shareDialog.isShowing())) {
                    // The showing loading dialog is reused as the offline message, and its OK
                    // button dismisses it.
                    shareDialog.changeAlertType(3);
                    shareDialog.setTitleText(getString(R.string.internet_connection_required_share_trip))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    shareDialog.dismiss();
                                }
                            });
                }
            }
        }
    }

    /**
     * Copies text to the system clipboard as plain text, labelled with the Adapter_copiedText
     * string, and shows a short toast. It calls getActivity, so the fragment must still be
     * attached.
     */
    void copyToClipboard(String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText(getActivity().getApplicationContext().getString(R.string.Adapter_copiedText), text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the share text for the current share type to the clipboard, fetching it first unless
     * it is already cached. The checkbox decides, sent as 1 or 0, whether details are included in
     * the request.
     */
    @OnClick(R.id.img_link)
    public void linkClicked() {
        // Shown before the network check so the offline branch below can turn this dialog into the
        // connection message; when not started, that branch finds nothing showing and does
        // nothing.
        if (started) {
            shareDialog.setTitleText(getString(R.string.get_message)).show();
        }
        analytics = AnalyticsLogger.create(getActivity().getApplicationContext());
        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            // Item requests send both tripId and itemId; the trip branch below sends only tripId.
            if (shareType.equals("type_trip_item")) {
                analytics.logClickLinkShareTripItem();

                // shareText doubles as a cache, where empty means nothing has been fetched yet.
                // Any successful fetch fills shareText, qrCode and qrCodeImport together, so the
                // first link, others or QR click serves the later ones without a request. Toggling
                // the checkbox clears the cache, so the next click fetches with the new value.
                if (shareText.isEmpty()) {
                    // Runs on an IO thread and delivers to the callback on the main thread, so the
                    // success handler can dismiss dialogs and touch views. The first argument is
                    // the server id of the primary profile.
                    networkService.getShareTripItem(
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            tripId,
                            itemId,
                            chkShareDetails.isChecked() ? 1 : 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<ShareTripResponse>
                                    (getActivity(), app, shareDialog) {
                                @Override
                                protected void onRequestSuccess(ShareTripResponse response) {
                                    // A result that arrives while the dialog is stopped is
                                    // dropped: the cache stays empty and nothing is copied.
                                    if (started) {
                                        try {

                                            if (shareDialog != null) {
                                                shareDialog.dismiss();
                                            }

                                            // All three cache fields come from one response, so a
                                            // later QR or others click reuses this fetch. If a
                                            // field is null, the replace calls below throw and the
                                            // catch swallows it after the earlier fields are set,
                                            // so the copy is skipped.
                                            shareText = response.data.text;
                                            // Only the "data:image/png;base64," prefix is
                                            // stripped, wherever it occurs; a value without it is
                                            // kept unchanged.
                                            qrCode = response.data.qr_code.replace("data:image/png;base64,", "");
                                            qrCodeImport = response.data.qr_code_import.replace("data:image/png;base64,", "");

                                            copyToClipboard(shareText);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Does nothing when the request ends; the success handler above
                                // does all the work.
                                @Override
                                protected void onRequestFinished() {
                                }
                            });
                } else {
                    // Cache hit: no request is made, the loading dialog shown above is closed and
                    // the cached text is copied at once.
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                    copyToClipboard(shareText);
                }
            } else if (shareType.equals("type_trip")) {
                analytics.logClickLinkShareTrip();

                // Same flow as the item branch above, with the trip request.
                if (shareText.isEmpty()) {
                    networkService.getShareTrip(
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            tripId,
                            chkShareDetails.isChecked() ? 1 : 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<ShareTripResponse>
                                    (getActivity(), app, shareDialog) {
                                @Override
                                protected void onRequestSuccess(ShareTripResponse response) {
                                    if (started) {
                                        try {

                                            if (shareDialog != null) {
                                                shareDialog.dismiss();
                                            }

                                            shareText = response.data.text;
                                            qrCode = response.data.qr_code.replace("data:image/png;base64,", "");
                                            qrCodeImport = response.data.qr_code_import.replace("data:image/png;base64,", "");

                                            copyToClipboard(shareText);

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
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                    copyToClipboard(shareText);
                }
            }
        } else {
            // Offline: the loading dialog opened above, if started, becomes the connection message
            // with an OK that dismisses it.
            if (shareDialog != null) {
                if ((shareDialog.isShowing())) {
                    shareDialog.changeAlertType(3);
                    shareDialog.setTitleText(getString(R.string.internet_connection_required_share_trip))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    shareDialog.dismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_share_new, container, false);

        // The transparent window background lets the inflated layout show its own shape. Touching
        // outside cancels the dialog, which still runs onDismiss and the dismiss callback.
        getShareDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getShareDialog().setCanceledOnTouchOutside(true);

        // Binding after inflation wires the @BindView fields and @OnClick handlers to this view;
        // the fields are null until then.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Lets the caller learn when this sheet is dismissed, whatever the reason.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // It runs on every dismissal, including a touch outside the window. A dialog the system
        // re-created has no callback to call.
        if (dismissCallback != null) dismissCallback.onDismissed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, when the dialog window is shown, so the window fills the
        // screen.
        getShareDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here on, network results are dropped and clicks show no loading dialog.
        started = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments override the constructor's values, and after re-creation they are the only
        // source of these four fields.
        if (getArguments() != null) {
            shareType = getArguments().getString("shareType");
            tripTitle = getArguments().getString("tripTitle");
            itemId = getArguments().getString("itemId");
            tripId = getArguments().getString("tripId");
        }

        // app and shareDialog are created here, so no click handler may run before the view is
        // created.
        app = (TravellerBuddy) getActivity().getApplication();
        shareDialog = new LoadingDialog(context, 5);

        // The title follows the share type; any other type leaves the title as inflated.
        if (shareType.equals("type_trip")) {
            dialogTitle.setText(getString(R.string.share_your_trip));
        } else if (shareType.equals("type_trip_item")){
            dialogTitle.setText(getString(R.string.share_your_trip_item));
        }

        chkShareDetails.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                shareText = "";
                qrCode = "";
                qrCodeImport = "";
                // Only checking the box logs an event, and it logs the same link-click event the
                // link button logs for the current type.
                if (isChecked) {
                    analytics = AnalyticsLogger.create(getActivity().getApplicationContext());
                    if (shareType.equals("type_trip")) {
                        analytics.logClickLinkShareTrip();
                    } else if (shareType.equals("type_trip_item")) {
                        analytics.logClickLinkShareTripItem();
                    }
                }
            }
        });

        // The tutorial dialog opens on top when the user has not yet seen the one for this share
        // type.
        if ((shareType.equals("type_trip") && !StringUtil.hasSeenShareTripTutorial()) || (shareType.equals("type_trip_item") && !StringUtil.hasSeenShareTripItemTutorial())) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Its dismiss callback does nothing; this sheet stays as it is underneath.
            DialogTutorialShareTrip dialogFragment = new DialogTutorialShareTrip(shareType, new DialogTutorialShareTrip.DismissCallback() {
                @Override
                public void onDismissed() {

                }
            });
            dialogFragment.show(fm, "dialog_tutorial_share_trip");
        }
    }

    /**
     * Sends the share text to another app through the system chooser, then closes this sheet; the
     * fetch and cache flow matches linkClicked.
     */
    @OnClick(R.id.img_others)
    public void othersClicked() {
        if (started) {
            shareDialog.setTitleText(getString(R.string.get_message)).show();
        }
        analytics = AnalyticsLogger.create(getActivity().getApplicationContext());
        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            if (shareType.equals("type_trip_item")) {
                analytics.logClickOthersShareTripItem();

                // Uses the same cache as linkClicked, so text fetched by a link or QR click is
                // sent here without a request.
                if (shareText.isEmpty()) {
                    networkService.getShareTripItem(
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            tripId,
                            itemId,
                            chkShareDetails.isChecked() ? 1 : 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<ShareTripResponse>
                                    (getActivity(), app, shareDialog) {
                                @Override
                                protected void onRequestSuccess(ShareTripResponse response) {
                                    if (started) {
                                        try {

                                            if (shareDialog != null) {
                                                shareDialog.dismiss();
                                            }

                                            shareText = response.data.text;
                                            qrCode = response.data.qr_code.replace("data:image/png;base64,", "");
                                            qrCodeImport = response.data.qr_code_import.replace("data:image/png;base64,", "");

                                            // ACTION_SEND with text/plain and EXTRA_TEXT offers
                                            // the apps that accept plain text, under a chooser
                                            // title from share_using.
                                            Intent sharingIntent = new Intent();
                                            sharingIntent.setAction(Intent.ACTION_SEND);
                                            sharingIntent.putExtra(Intent.EXTRA_TEXT, response.data.text);
                                            sharingIntent.setType("text/plain");
                                            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)));

                                            // This sheet closes right after the chooser is
                                            // started, so it is not left open behind the other
                                            // app.
                                            closeDialog();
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
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)));

                    closeDialog();
                }
            } else if (shareType.equals("type_trip")) {
                // Trip branch: same flow with the trip request, which sends no itemId.
                analytics.logClickOthersShareTrip();
                if (shareText.isEmpty()) {
                    networkService.getShareTrip(
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            tripId,
                            chkShareDetails.isChecked() ? 1 : 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<ShareTripResponse>
                                    (getActivity(), app, shareDialog) {
                                @Override
                                protected void onRequestSuccess(ShareTripResponse response) {
                                    if (started) {
                                        try {

                                            if (shareDialog != null) {
                                                shareDialog.dismiss();
                                            }

                                            shareText = response.data.text;
                                            qrCode = response.data.qr_code.replace("data:image/png;base64,", "");
                                            qrCodeImport = response.data.qr_code_import.replace("data:image/png;base64,", "");

                                            Intent sharingIntent = new Intent();
                                            sharingIntent.setAction(Intent.ACTION_SEND);
                                            sharingIntent.putExtra(Intent.EXTRA_TEXT, response.data.text);
                                            sharingIntent.setType("text/plain");
                                            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)));

                                            closeDialog();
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
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)));

                    closeDialog();
                }
            }
        } else {
            if (shareDialog != null) {
                if ((shareDialog.isShowing())) {
                    shareDialog.changeAlertType(3);
                    shareDialog.setTitleText(getString(R.string.internet_connection_required_share_trip))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    shareDialog.dismiss();
                                }
                            });
                }
            }
        }
    }

    /**
     * Opens the QR dialog with both QR images, fetching them first unless they are cached; the
     * loading title here is the generic loading string, not get_message.
     */
    @OnClick(R.id.img_qr)
    public void qrClicked() {
        if (started) {
            shareDialog.setTitleText(getString(R.string.loading)).show();
        }
        analytics = AnalyticsLogger.create(getActivity().getApplicationContext());
        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            if (shareType.equals("type_trip_item")) {
                analytics.logClickQrShareTripItem();

                // The cache test uses qrCode rather than shareText. Both come from one response,
                // but an empty qr_code from the server makes each QR click fetch again.
                if (qrCode.isEmpty()) {
                    networkService.getShareTripItem(
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            tripId,
                            itemId,
                            chkShareDetails.isChecked() ? 1 : 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<ShareTripResponse>
                                    (getActivity(), app, shareDialog) {
                                @Override
                                protected void onRequestSuccess(ShareTripResponse response) {
                                    if (started) {
                                        try {

                                            if (shareDialog != null) {
                                                shareDialog.dismiss();
                                            }

                                            shareText = response.data.text;
                                            // Both images reach DialogShareQrCode without the data
                                            // URI prefix.
                                            qrCode = response.data.qr_code.replace("data:image/png;base64,", "");
                                            qrCodeImport = response.data.qr_code_import.replace("data:image/png;base64,", "");

                                            // show DialogShareQrCode
                                            lyWindow.setVisibility(View.INVISIBLE);
                                            FragmentManager fm = getActivity().getSupportFragmentManager();
                                            // Closing the QR dialog closes this sheet; going back
                                            // only shows this sheet again.
                                            DialogShareQrCode dialogFragment = new DialogShareQrCode(shareType, tripTitle, qrCode, qrCodeImport, new DialogShareQrCode.Listener() {
                                                @Override
                                                public void onClose() {
                                                    closeDialog();
                                                }

                                                @Override
                                                public void onBack() {
                                                    lyWindow.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            dialogFragment.show(fm, "dialog_share_qr");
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
                    // Cache hit: the QR dialog opens at once from the stored images.
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }

                    // show DialogShareQrCode
                    lyWindow.setVisibility(View.INVISIBLE);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogShareQrCode dialogFragment = new DialogShareQrCode(shareType, tripTitle, qrCode, qrCodeImport, new DialogShareQrCode.Listener() {
                        @Override
                        public void onClose() {
                            closeDialog();
                        }

                        @Override
                        public void onBack() {
                            lyWindow.setVisibility(View.VISIBLE);
                        }
                    });
                    dialogFragment.show(fm, "dialog_share_qr");
                }
            } else if (shareType.equals("type_trip")) {
                analytics.logClickQrShareTrip();

                // Trip branch: same as above, with the trip request and no itemId.
                if (qrCode.isEmpty()) {
                    networkService.getShareTrip(
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            tripId,
                            chkShareDetails.isChecked() ? 1 : 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<ShareTripResponse>
                                    (getActivity(), app, shareDialog) {
                                @Override
                                protected void onRequestSuccess(ShareTripResponse response) {
                                    if (started) {
                                        try {

                                            if (shareDialog != null) {
                                                shareDialog.dismiss();
                                            }

                                            shareText = response.data.text;
                                            qrCode = response.data.qr_code.replace("data:image/png;base64,", "");
                                            qrCodeImport = response.data.qr_code_import.replace("data:image/png;base64,", "");

                                            // show DialogShareQrCode
                                            lyWindow.setVisibility(View.INVISIBLE);
                                            FragmentManager fm = getActivity().getSupportFragmentManager();
                                            DialogShareQrCode dialogFragment = new DialogShareQrCode(shareType, tripTitle, qrCode, qrCodeImport, new DialogShareQrCode.Listener() {
                                                @Override
                                                public void onClose() {
                                                    closeDialog();
                                                }

                                                @Override
                                                public void onBack() {
                                                    lyWindow.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            dialogFragment.show(fm, "dialog_share_qr");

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
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }

                    // show DialogShareQrCode
                    lyWindow.setVisibility(View.INVISIBLE);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogShareQrCode dialogFragment = new DialogShareQrCode(shareType, tripTitle, qrCode, qrCodeImport, new DialogShareQrCode.Listener() {
                        @Override
                        public void onClose() {
                            closeDialog();
                        }

                        @Override
                        public void onBack() {
                            lyWindow.setVisibility(View.VISIBLE);
                        }
                    });
                    dialogFragment.show(fm, "dialog_share_qr");
                }
            }
        } else {
            // Offline: as with the other buttons, only a loading dialog that is already showing
            // becomes the connection message.
            if (shareDialog != null) {
                if ((shareDialog.isShowing())) {
                    shareDialog.changeAlertType(3);
                    shareDialog.setTitleText(getString(R.string.internet_connection_required_share_trip))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    shareDialog.dismiss();
                                }
                            });
                }
            }
        }
    }
}
