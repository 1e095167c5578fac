/*
 * Shows a full-screen, bottom-aligned dialog for one in-app banner chosen by a pipe-separated
 * payload, and sends the user on to a deal list, an in-app web page or a deep link. onCreateView
 * reads the payload from the arguments and looks the banner up in the local database by track id.
 * It then either returns the layout or, with autoOpen set, runs the routing at once and returns no
 * view. onViewCreated fills the views through bindContent, whose button repeats the same routing
 * on tap. A single deal id goes through resolveIntegratedLink, which asks the server for a link
 * and falls back to the stored deal when the request fails; onDestroy disposes that request.
 */
package com.selvilio.app.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import base.BaseDialogFragment;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.entity.BannerIapu;
import com.selvilio.app.entity.BannerIapuDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import com.selvilio.app.services.DbService;

import app.sync.BaseRetrofitCallback;

import me.grantland.widget.AutofitTextView;

import schedulers.RxSchedulers;

public class DialogSecondIapuBlur extends BaseDialogFragment {

    /**
     * Replaced from the arguments in onCreateView, so a dialog re-created through the no-argument
     * constructor still gets its value.
     */
    private String payload;
    protected TravellerBuddy app;
    private DaoSession daoSession;
    /**
     * Application context, set in onCreateView; it only names the target class in intents and is
     * passed to the network callback, while startActivity goes through the fragment's host.
     */
    private Context context;

    @BindView(R.id.dlgInAppAdsClose) ImageView dlgInAppAdsClose;
    @BindView(R.id.dlgInAppAds_logoImage) ImageView dlgInAppAds_logoImage;
    @BindView(R.id.dlgInAppAds_title) TextView dlgInAppAds_title;
    @BindView(R.id.dlgInAppAds_subtitle) AutofitTextView dlgInAppAds_subtitle;
    @BindView(R.id.dlgInAppAds_details) TextView dlgInAppAds_details;
    @BindView(R.id.dlgInAppAds_buttonCTA) Button dlgInAppAds_buttonCTA;
    @BindView(R.id.lyMainLayout) ConstraintLayout lyMainLayout;

    /**
     * Row whose track id equals the payload's third part; stays null when the payload is too short
     * or no row matches, and then onViewCreated dismisses the dialog.
     */
    private BannerIapu banner;
    /**
     * When non-empty, openWebview loads this instead of the url it is given; it starts empty.
     */
    private String overrideUrl = "";

    private boolean ctaClicked = false;
    private boolean closed = false;

    /**
     * Filled from the payload in onCreateView; the empty defaults also steer routing, since an
     * empty dealId opens the category list and an empty trackId leaves out the ib_id extra.
     */
    private String bannerType = "";
    private String location = "";
    private String trackId = "";
    private String dealId = "";
    private String extraValue = "";

    boolean autoOpen = false; // Auto open webview/deals

    public DialogSecondIapuBlur() {
    }

    /**
     * Payload format is "bannerType|location|trackId[|dealId[|extraValue]]". For example,
     * "b|city,C,K|t1|42" gives location "city,C,K", trackId "t1" and dealId "42". The payload and
     * autoOpen are kept in the arguments, which the system hands back when it re-creates the dialog
     * through the no-argument constructor.
     */
    public DialogSecondIapuBlur(String payload) {
        this(payload, false);
    }
    /**
     * Taken from the shared singleton when the dialog object is built.
     */
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Holds only the latest request, so onDestroy can dispose it.
     */
    private Disposable linkRequest;

    /**
     * onLinkReceived only ever gets a non-empty url; onLinkFailed runs only after the network
     * callback's own error handling.
     */
    private interface LinkCallback {
        void onLinkReceived(String link);
        void onLinkFailed();
    }

    /**
     * The request runs on the io scheduler and its callbacks are delivered on the main thread, so
     * they may start activities. A successful response with an empty url calls neither callback
     * method. The request is disposed when the dialog is destroyed, so neither runs once the dialog
     * has closed or its screen has gone.
     */
    private void resolveIntegratedLink(GIntegratedLink link, final LinkCallback callback) {
        linkRequest = networkService
                .postIntegratedDealLink("android", link)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new BaseRetrofitCallback<IntegratedLinkResponse>(context, app, null) {
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(IntegratedLinkResponse resp) {
                        if (!resp.data.url.isEmpty()) {
                            callback.onLinkReceived(resp.data.url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the caller's fallback.
                        super.onError(e);
                        callback.onLinkFailed();
                    }


                });
    }

    /**
     * The values go both to the fields and to the arguments; onCreateView reads them back from the
     * arguments.
     */
    public DialogSecondIapuBlur(String payload, boolean autoOpen) {
        this.payload = payload;
        this.autoOpen = autoOpen;
        Bundle args = new Bundle();
        args.putString("payload", payload);
        args.putBoolean("autoOpen", autoOpen);
        setArguments(args);
    }

    /**
     * Needs banner to be non-null, which onViewCreated checks before calling this.
     */
    private void bindContent() {
        Picasso.get().load(banner.getInapp_logo()).into(dlgInAppAds_logoImage);
        dlgInAppAds_title.setText(banner.getInapp_category());
        dlgInAppAds_subtitle.setText(banner.getInapp_title_2());
        dlgInAppAds_buttonCTA.setText(banner.getInapp_cta_text_2());
        dlgInAppAds_buttonCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ctaClicked){
                    ctaClicked = true;
                }
                // Location is "type,value[,value]"; "city,C,K" gives city "C" and country "K",
                // "country,K" gives country "K", and an unknown or empty type leaves all three
                // empty; a "city" entry must carry both further parts.
                String[] locationParts = location.split(",");
                String type = locationParts[0];
                String airport_code = ""; String city = ""; String country = "";
                if(type.equals("airport")){
                    airport_code = locationParts[1];
                }else if(type.equals("city")){
                    city = locationParts[1];
                    country = locationParts[2];
                }else if(type.equals("country")){
                    country = locationParts[1];
                }

                // Routing: no deal id opens the category list, several comma-separated ids
                // ("42,43" splits into two) also open the list, and exactly one id is resolved
                // through the server.
                if(dealId.isEmpty()){
                    // Open deal list
                    Intent intent = new Intent(context, PageCategoryDeals.class);
                    intent.putExtra("category", banner.getCategory());
                    if(!trackId.isEmpty()){
                        intent.putExtra("ib_id", trackId);
                    }
                    startActivity(intent);
                    // Plain dismiss is used here on a user tap; the other branches use
                    // dismissAllowingStateLoss, which skips the saved-state check.
                    dismiss();
                }else{
                    String[] dealIds = dealId.split(",");
                    if(dealIds.length > 1){
                        if (banner != null) {
                            Intent intent = new Intent(context, PageCategoryDeals.class);
                            intent.putExtra("category", banner.getCategory());
                            if(!trackId.isEmpty()){
                                intent.putExtra("ib_id", trackId);
                            }
                            startActivity(intent);
                        }
                        dismissAllowingStateLoss();
                    }else if(dealIds.length == 1){
                        // Open the offer through its integrated link
                        GIntegratedLink link = new GIntegratedLink();
                        // The request carries the parsed location, the single deal id and, when
                        // present, the track id as ib_id.
                        link.city = city; link.country = country; link.type = type; link.iata_code = airport_code; link.id = dealId;
                        if(!trackId.isEmpty()){
                            link.ib_id = trackId;
                        }

                        // The callbacks run later on the main thread; in this tap path
                        // onLinkReceived does not dismiss, so the dialog stays open behind the
                        // launched screen.
                        resolveIntegratedLink(link, new LinkCallback() {
                            @Override
                            public void onLinkReceived(String link) {
                                // Links holding either scheme string, found anywhere in the text,
                                // go to the system as a view intent, which routes them to whatever
                                // handles that scheme; all others open in the in-app web view.
                                if(link.contains("selvilio:") || link.contains("travelerbuddyqa:")){
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(link));
                                    startActivity(intent);
                                }else{
                                    openWebview(link, "");
                                }
                            }

                            @Override
                            public void onLinkFailed() {
                                // Request failed: fall back to the locally stored deal
                                Deals deal = daoSession
                                        .getDealsDao()
                                        .queryBuilder()
                                        .where(DealsDao.Properties.Id_server.eq(dealId))
                                        .limit(1)
                                        .unique();

                                // Fallback order: the deal's own url, then its affiliate url, then
                                // the category list; a missing deal row goes straight to the list.
                                if(deal != null) {
                                    if (deal.getUrl() != null && !deal.getUrl().isEmpty()) {
                                        // Direct URL
                                        openWebview(deal.getUrl(), "");
                                        dismissAllowingStateLoss();
                                    } else if (deal.getAffiliate() != null && !deal.getAffiliate().isEmpty()) {
                                        // Affiliate URL
                                        openWebview(deal.getAffiliate(), "");
                                        dismissAllowingStateLoss();
                                    } else {
                                        // Just open list
                                        Intent intent = new Intent(context, PageCategoryDeals.class);
                                        intent.putExtra("category", banner.getCategory());
                                        startActivity(intent);
                                        dismissAllowingStateLoss();
                                    }
                                }else{
                                    // Just open list
                                    Intent intent = new Intent(context, PageCategoryDeals.class);
                                    intent.putExtra("category", banner.getCategory());
                                    startActivity(intent);
                                    dismissAllowingStateLoss();
                                }
                            }
                        });
                    }
                }
            }
        });

        // On API 24 and later the mode flag is required; older versions use the single-argument
        // call. An intro "hot deal" with content "x" renders as a bold "HOT DEAL", a line break,
        // then "x"; a null intro leaves the bold part empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dlgInAppAds_details.setText(Html.fromHtml("<b>" + (banner.getInapp_intro_2() != null ? banner.getInapp_intro_2().toUpperCase() : "") + "</b><br>" + banner.getInapp_content_2(), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            dlgInAppAds_details.setText(Html.fromHtml("<b>" + (banner.getInapp_intro_2() != null ? banner.getInapp_intro_2().toUpperCase() : "") + "</b><br>" + banner.getInapp_content_2()), TextView.BufferType.SPANNABLE);
        }

        logEvent("showed");
    }

    private void logEvent(String event){

    }

    /**
     * Uses the activity as context and an empty title in every call from this class.
     */
    private void openWebview(String url, String title) {
        Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
        intent.putExtra("urlWebview", (!overrideUrl.isEmpty() ? overrideUrl : url));
        intent.putExtra("titleWebview", title);
        startActivity(intent);
    }

    /**
     * The closed flag lets the "closed" event through only on the first tap, while dismiss runs on
     * every tap.
     */
    @OnClick(R.id.dlgInAppAdsClose) public  void backPressedClicked() {
        if(!closed){
            closed = true;
            logEvent("closed");
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_deals, container, false);

        // A window feature has to be requested before the dialog's window gets its content, which
        // DialogFragment sets only after onCreateView returns.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, v);

        // Database session, application and context must be set before the payload lookup and any
        // routing below use them.
        daoSession = DbService.getSessionInstance();
        this.app = (TravellerBuddy) getActivity().getApplication();

        context = getActivity().getApplicationContext();

        // Read back from the arguments, so a re-created dialog restores the payload and autoOpen.
        if (getArguments() != null) {
            payload = getArguments().getString("payload");
            autoOpen = getArguments().getBoolean("autoOpen");
        }

        if (payload != null && !payload.isEmpty()) {
            // The pipe is escaped because split takes a regular expression and a bare "|" would
            // match the empty string, splitting between every character.
            String[] parts = payload.split("\\|");
            if (parts.length >= 3) {
                bannerType = parts[0];
                location = parts[1];
                trackId = parts[2];
                // With limit(1), unique() returns at most one row, or null when none matches.
                banner = daoSession
                        .getBannerIapuDao()
                        .queryBuilder()
                        .where(BannerIapuDao.Properties.Track_id.eq(trackId))
                        .limit(1)
                        .unique();
                // The deal id is trimmed, so "42 " becomes "42"; parts beyond the fifth are
                // ignored.
                dealId = parts.length > 3 ? parts[3].trim() : "";
                extraValue = parts.length > 4 ? parts[4] : "";
            } else {
                // Too few parts: the fields keep their empty defaults and banner stays null.
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }

        // Same routing as the button, run without showing the banner; it also runs after a short
        // payload, where an empty dealId and a null banner lead straight to the dismiss in the
        // first branch.
        if(autoOpen) {
            String[] locationParts = location.split(",");
            String type = locationParts[0];
            String airport_code = "";
            String city = "";
            String country = "";
            if (type.equals("airport")) {
                airport_code = locationParts[1];
            } else if (type.equals("city")) {
                city = locationParts[1];
                country = locationParts[2];
            } else if (type.equals("country")) {
                country = locationParts[1];
            }

            if (dealId.isEmpty()) {
                // Open deal list
                if (banner != null) {
                    Intent intent = new Intent(context, PageCategoryDeals.class);
                    intent.putExtra("category", banner.getCategory());
                    if (!trackId.isEmpty()) {
                        intent.putExtra("ib_id", trackId);
                    }
                    startActivity(intent);
                }
                dismissAllowingStateLoss();
            } else {
                String[] dealIds = dealId.split(",");
                if (dealIds.length > 1) {
                    if (banner != null) {
                        Intent intent = new Intent(context, PageCategoryDeals.class);
                        intent.putExtra("category", banner.getCategory());
                        if (!trackId.isEmpty()) {
                            intent.putExtra("ib_id", trackId);
                        }
                        startActivity(intent);
                    }
                    dismissAllowingStateLoss();
                } else if (dealIds.length == 1) {
                    // Open the offer through its integrated link
                    GIntegratedLink link = new GIntegratedLink();
                    link.city = city;
                    link.country = country;
                    link.type = type;
                    link.iata_code = airport_code;
                    link.id = dealId;
                    if (!trackId.isEmpty()) {
                        link.ib_id = trackId;
                    }

                    resolveIntegratedLink(link, new LinkCallback() {
                        @Override
                        public void onLinkReceived(String link) {
                            if (link.contains("selvilio:") || link.contains("travelerbuddyqa:")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(link));
                                startActivity(intent);
                            } else {
                                openWebview(link, "");
                            }
                            // In the auto-open path the dialog is dismissed after either kind of
                            // launch.
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onLinkFailed() {
                            // Request failed: fall back to the locally stored deal
                            Deals deal = daoSession
                                    .getDealsDao()
                                    .queryBuilder()
                                    .where(DealsDao.Properties.Id_server.eq(dealId))
                                    .limit(1)
                                    .unique();

                            if (deal != null) {
                                if (deal.getUrl() != null && !deal.getUrl().isEmpty()) {
                                    // Direct URL
                                    openWebview(deal.getUrl(), "");
                                    dismissAllowingStateLoss();
                                } else if (deal.getAffiliate() != null && !deal.getAffiliate().isEmpty()) {
                                    // Affiliate URL
                                    openWebview(deal.getAffiliate(), "");
                                    dismissAllowingStateLoss();
                                } else {
                                    // Just open list
                                    if (banner != null) {
                                        Intent intent = new Intent(context, PageCategoryDeals.class);
                                        intent.putExtra("category", banner.getCategory());
                                        startActivity(intent);
                                    }
                                    dismissAllowingStateLoss();
                                }
                            } else {
                                // Just open list
                                if (banner != null) {
                                    Intent intent = new Intent(context, PageCategoryDeals.class);
                                    intent.putExtra("category", banner.getCategory());
                                    startActivity(intent);
                                }
                                dismissAllowingStateLoss();
                            }
                        }
                    });
                }
            }
            // Returning no view leaves the dialog without content, and the fragment then skips
            // onViewCreated, so bindContent is never called.
            v = null;
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window fills the screen and its background is transparent, so only the layout's own
        // drawing shows; gravity pins it to the bottom.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requireDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending link request so its callbacks cannot start activities or dismiss a
        // destroyed dialog.
        if (linkRequest != null) linkRequest.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failed banner lookup closes the dialog instead of binding empty content.
        if (banner != null) {
            bindContent();
        } else {
            dismissAllowingStateLoss();
        }
    }
}
