/*
 * Shows the detail screen for one pre-travel check item, in one of three modes chosen from the
 * launching intent's extras. The travel-risk mode fills native views from the local database's
 * risk records and per-source risk links. The passport-validity mode (code 6) shows the messages
 * in a list. Every other code renders the messages as HTML in a WebView, with a language spinner,
 * an in-page translation widget, and an optional visa apply or embassy-search button. The
 * initViews path must set arrivalCountry, serverId, messages and code before any loader runs;
 * loadWebContent builds the head of htmlContent, and loadHtmlContent then appends the tail and
 * loads it.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluejamesbond.text.DocumentView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogVisaApply;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.adapter.ListAdapterRiskCountry;
import com.selvilio.app.adapter.ListAdapterTravelDocViewPassportValidity;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.SherpaCountry;
import com.selvilio.app.entity.SherpaCountryDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TravelRisk;
import com.selvilio.app.entity.TravelRiskDao;
import com.selvilio.app.entity.TravelRiskLink;
import com.selvilio.app.entity.TravelRiskLinkDao;
import com.selvilio.app.model.VisaLink;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.TripStatus;
import app.sync.WebAppAnalyticsBridge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import language.LanguageManager;

/**
 * Activity whose layout comes from getLayoutId; the base class calls initViews and initData, and
 * this class overrides the banner show and hide hooks so banner impressions and closes are
 * tracked.
 */
public class PageTravelDocsDetail extends BaseHomeActivity {
    /**
     * Intent extra keys read in initViews; callers must use these exact keys, since a missing key
     * yields 0, false or null from the Bundle getters.
     */
    public static String CODE_EXTRA = "code";
    public static String CATEGORY_EXTRA = "category";
    public static String MSG_FROM_VIEW_EXTRA = "msgFromView";
    public static String ARRIVAL_EXTRA = "arrival";
    public static String COUNTRY_EXTRA = "country";
    public static String DISCLAIMER_EXTRA = "disclaimer";
    public static String SHOW_VISA_SERVICE_EXTRA = "showVisaService";
    public static String ARR_COUNTRY_EXTRA = "arrCountry";
    public static String ID_EXTRA = "id";
    /**
     * Item code from the intent: 6 selects the passport-validity list, 1 makes the visa apply
     * button possible, and 3 or 4 select the compact HTML style.
     */
    private int code;
    /**
     * arrivalCountry is the country name used as the key in every risk, risk-link, country and
     * visa-country query; countryName is the display text, which may carry a " -" suffix.
     */
    private String category, countryName, arrivalCountry;
    private String residenceCode;
    @BindView(R.id.actTrvlDocDetail_arrival)
    TextView txtArrival;
    @BindView(R.id.actTrvlDocDetail_country)
    TextView txtCountry;
    @BindView(R.id.actTrvlDocDetail_Messages)
    FixedListView listMessages;
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.pageTravelDocsDetail_textViewDisclaimer)
    TextView txtDisclaimer;
    @BindView(R.id.pageTravelDocsDetail_relativeLayoutDisclaimer)
    RelativeLayout lyDisclaimer;


    @BindView(R.id.home_footer_container)
    LinearLayout lyHomeFooterContainer;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView toolbarHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView toolbarRefresh;
    @BindView(R.id.dlgPvcTravelRisk_titleText)
    TextView dlgPvcTravelRisk_titleText;
    @BindView(R.id.dlgPvcTravelRisk_subtitleText)
    TextView dlgPvcTravelRisk_subtitleText;
    @BindView(R.id.dlgPvcTravelRisk_infoContent1)
    DocumentView dlgPvcTravelRisk_infoContent1;
    @BindView(R.id.countryListLeft)
    ListView countryListLeft;
    @BindView(R.id.countryListRight)
    ListView countryListRight;
    @BindView(R.id.dlgPvcTravelRisk_footerText)
    DocumentView dlgPvcTravelRisk_footerText;
    @BindView(R.id.dlgPvcTravelRisk_footerText2)
    TextView dlgPvcTravelRisk_footerText2;
    @BindView(R.id.dlgPvcTravelRisk_footerText2Link)
    TextView dlgPvcTravelRisk_footerText2Link;
    @BindView(R.id.travelRiskSection1)
    RelativeLayout travelRiskSection1;
    @BindView(R.id.travelRiskSection2)
    RelativeLayout travelRiskSection2;
    @BindView(R.id.travelRiskSection3)
    RelativeLayout travelRiskSection3;
    @BindView(R.id.travelRiskSection4)
    RelativeLayout travelRiskSection4;
    @BindView(R.id.spinner_version)
    Spinner spinnerVersion;
    @BindView(R.id.version_selector)
    RelativeLayout lySelector;
    /**
     * Risk links for the arrival country, in query order; the right list's click handler indexes
     * into this same list with an offset, so the two column adapters must be built from it in this
     * order.
     */
    List<TravelRiskLink> riskLinks;
    @BindView(R.id.ic_link)
    ImageView ic_link;
    @BindView(R.id.detailMessagesSection)
    RelativeLayout detailMessagesSection;
    /**
     * Search URL opened by the SEARCH EMBASSY button; loadHtmlContent sets it only when no
     * visa-country record exists for the arrival country.
     */
    String embassyUrl;
    AnalyticsLogger analytics;
    /**
     * Risk link whose source country code is "US", remembered by loadRiskDetails so that
     * subtitleClicked opens that source instead of the general risk record.
     */
    TravelRiskLink usRiskLink;
    /**
     * Messages passed in by the calling screen; in web mode each becomes one coloured list item,
     * and in passport mode they feed the list adapter.
     */
    private ArrayList<GPreTravelDocMessage> messages;
    private DaoSession daoSession;
    private ArrayAdapter<String> versionAdapter;
    private ListAdapterTravelDocViewPassportValidity passportAdapter;
    /**
     * Set from the disclaimer extra; updateDisclaimer shows the translation disclaimer only when
     * this is true and the device language is not English.
     */
    private boolean disclaimerEnabled = false;
    /**
     * When true, loadRiskDetails appends a note line to the footer text.
     */
    private boolean showSwitzerlandNote = false;
    /**
     * Banner target URL; buildMsigUrl fills it and the banner click listener opens it.
     */
    String msigUrl = "";
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Banner record loaded in showMsigBanner, reused by hideMsigBanner so the close is tracked
     * against the same ids; it stays null when no future trip matched.
     */
    MsigBanner msigBanner = null;
    /**
     * Language code of the content on display; it is passed to the visa apply dialog and set by
     * loadWebContent, and may be "" when the saved language matches none of the four options.
     */
    String language = "en";
    /**
     * Set from the intent; when true, the visa apply dialog opens once after the first page
     * finishes loading, and onPageFinished then clears it.
     */
    boolean showVisaService = false;
    boolean visaApplyStarted;
    /**
     * Decided in loadWebContent and read in loadHtmlContent, so both must run in that order on
     * each load.
     */
    boolean showApplyButton;
    /**
     * Server id of the travel document; used to look up the TravelDocs row for the arrival country
     * fallback, the apply-button rule and the visa links.
     */
    String serverId;

    /**
     * Page HTML under construction: loadWebContent writes the head and messages, then
     * loadHtmlContent appends the button, links and closing tags before loading it.
     */
    String htmlContent = "";
    String applyButtonHtml = "";

    /**
     * Scales each text view from a base size in sp by the user's font-size preference, so a larger
     * preference enlarges all labels in proportion.
     */
    private void applyTextSizes() {
        // Seven size steps from base sizes 7 to 23 sp, all run through the same scaling with the
        // saved preference.
        float f_xxs = DisplayUtils.scaleFontSize(7, AppPrefs.getFontSize());
        float f_xs = DisplayUtils.scaleFontSize(10, AppPrefs.getFontSize());
        float f_s = DisplayUtils.scaleFontSize(11, AppPrefs.getFontSize());
        float f_m = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSize());
        float f_l = DisplayUtils.scaleFontSize(18, AppPrefs.getFontSize());
        float f_xl = DisplayUtils.scaleFontSize(19, AppPrefs.getFontSize());
        float f_xxl = DisplayUtils.scaleFontSize(23, AppPrefs.getFontSize());

        txtArrival.setTextSize(TypedValue.COMPLEX_UNIT_SP, f_xs);
        txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_SP, f_xl);
        txtDisclaimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, f_m);
        dlgPvcTravelRisk_titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, f_xxl);
        dlgPvcTravelRisk_subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, f_l);
        dlgPvcTravelRisk_footerText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, f_xxs);
        dlgPvcTravelRisk_footerText2Link.setTextSize(TypedValue.COMPLEX_UNIT_SP, f_xxs);
        // DocumentView has no plain setTextSize, so its size is set through the layout params of
        // its internal layout.
        dlgPvcTravelRisk_infoContent1.getLayout().getLayoutParams().setTextSize(TypedValue.COMPLEX_UNIT_SP, f_m);
        dlgPvcTravelRisk_footerText.getLayout().getLayoutParams().setTextSize(TypedValue.COMPLEX_UNIT_SP, f_xxs);
    }

    /**
     * Logs the apply click and opens the visa apply dialog with the current document id and
     * language; fromVisaLink is true for the in-page button and false for the automatic open after
     * page load.
     */
    private void showVisaApplyDialog(boolean fromVisaLink) {
        analytics.logClickApplyNowVisaFormResult();
        new DialogVisaApply(serverId, language, fromVisaLink).show(getSupportFragmentManager(), "visa_apply");
    }

    /**
     * Opens the embassy search in the in-app browser with an empty title; embassyUrl is set only
     * in the no-visa-country case, which is also the only case that renders the FALLBACK link that
     * leads here.
     */
    private void openEmbassyPage() {
        Intent intent = new Intent(this, PageInAppWebviewV2.class);
        intent.putExtra("urlWebview", embassyUrl);
        intent.putExtra("titleWebview", "");
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_travel_docs_detail;
    }

    /**
     * Entry point for the risk view: loads the links, which in turn loads the risk details.
     */
    private void updateRiskLinksFromEnd() {
        loadRiskLinks();
    }


    /**
     * Maps a risk link's source name to its own analytics event; names not listed here log
     * nothing.
     */
    private void trackCountryClick(String country) {
        switch (country) {
            case "Australia":
                analytics.logClickAustraliaRiskPtc();
                break;
            case "Belgium":
                analytics.logClickBelgiumRiskPtc();
                break;
            case "Canada":
                analytics.logClickCanadaRiskPtc();
                break;
            case "China":
                analytics.logClickChinaRiskPtc();
                break;
            case "France":
                analytics.logClickFranceRiskPtc();
                break;
            case "Germany":
                analytics.logClickGermanyRiskPtc();
                break;
            case "Hong Kong":
                analytics.logClickHongKongRiskPtc();
                break;
            case "Ireland":
                analytics.logClickIrelandRiskPtc();
                break;
            case "Japan":
                analytics.logClickJapanRiskPtc();
                break;
            case "Netherlands":
                analytics.logClickNetherlandsRiskPtc();
                break;
            case "New Zealand":
                analytics.logClickNewZealandRiskPtc();
                break;
            case "Philippines":
                analytics.logClickPhilippinesRiskPtc();
                break;
            case "Singapore":
                analytics.logClickSingaporeRiskPtc();
                break;
            case "Sweden":
                analytics.logClickSwedenRiskPtc();
                break;
            case "Switzerland":
                analytics.logClickSwitzerlandRiskPtc();
                break;
            case "UK":
                analytics.logClickUkRiskPtc();
                break;
            case "USA":
                analytics.logClickUsaRiskPtc();
                break;
            case "Mexico":
                analytics.logClickMexicoRiskPtc();
                break;
        }
    }

    /**
     * Starts the in-app browser screen with the given URL and title as extras.
     */
    private void openInAppWebview(String url, String title) {
        Intent intent = new Intent(PageTravelDocsDetail.this, PageInAppWebviewV2.class);
        intent.putExtra("urlWebview", url);
        intent.putExtra("titleWebview", title);
        startActivity(intent);
    }

    /**
     * Splits the arrival country's risk links into two columns, the left one taking the first half
     * rounded up, wires each row to open its source, sizes the left list to its content, and then
     * always calls loadRiskDetails, even when there are no links.
     */
    private void loadRiskLinks() {
        // Exact match on the country name; a country with no links leaves both lists without
        // adapters.
        riskLinks = daoSession.getTravelRiskLinkDao().queryBuilder().where(TravelRiskLinkDao.Properties.Country.eq(arrivalCountry)).list();
        if(riskLinks.size()>0) {
            dlgPvcTravelRisk_infoContent1.setText(  getString(R.string.travel_risk_ptc_subtitle_justify_below));
            // Left column size is the count halved and rounded up: 5 links give q = 3, so indices
            // 0 to 2 go left and 3 to 4 go right; 4 links give q = 2.
            int q = riskLinks.size() % 2 == 0
                ? riskLinks.size() / 2
                : (riskLinks.size() + 1) / 2;
            if (riskLinks.size() == 1) {
                q = 1;
            }

            // Display names for the left and right columns, filled in riskLinks order.
            List<String> items1 = new ArrayList<>();
            List<String> items2 = new ArrayList<>();
            for (int i = 0; i < riskLinks.size(); i++) {
                String source_name = riskLinks.get(i).getSource_name();
                // A link from the user's residence country is marked with "*", and otherwise a
                // link from the US is marked with "$"; a US resident's US link therefore gets only
                // "*".
                if(StringUtil.getResidenceCountryCode().equals(riskLinks.get(i).getSource_country_code())) {
                    source_name += "*";
                } else if(riskLinks.get(i).getSource_country_code().equals("US")) {
                    source_name += "$";
                }

                // Indices below q fill the left column and the rest fill the right, which keeps
                // the left list's position equal to the riskLinks index.
                if (i < q)
                    items1.add(source_name);
                else
                    items2.add(source_name);
            }

            // Final copy of q for the anonymous right-list listener, which needs it to turn a row
            // position back into a riskLinks index.
            final int n = q;
            ListAdapterRiskCountry arrayCountries1 = new ListAdapterRiskCountry(this, items1);
            ListAdapterRiskCountry arrayCountries2 = new ListAdapterRiskCountry(this, items2);
            countryListLeft.setAdapter(arrayCountries1);
            countryListRight.setAdapter(arrayCountries2);

            // Left row i is riskLinks[i], because the left column holds the first q entries.
            countryListLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Rows whose link has no URL do nothing when tapped and log no event.
                    if(riskLinks.get(i).getUrl()!=null && !riskLinks.get(i).getUrl().isEmpty()) {
                        trackCountryClick(riskLinks.get(i).getSource());
                        openInAppWebview(riskLinks.get(i).getUrl(), riskLinks.get(i).getSource_name());
                    }
                }
            });

            // Right row i maps to riskLinks[n + i]: with 5 links and n = 3, right row 1 opens
            // riskLinks[4].
            countryListRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(riskLinks.get(n+i).getUrl()!=null && !riskLinks.get(n+i).getUrl().isEmpty()) {
                        trackCountryClick(riskLinks.get(n+i).getSource());
                        openInAppWebview(riskLinks.get(n+i).getUrl(), riskLinks.get(n + i).getSource_name());
                    }
                }
            });

            // The left list's height is fixed from its rows so that it does not scroll inside the
            // page.
            Adapter listAdapter = countryListLeft.getAdapter();
            if (listAdapter == null) {
                return;
            }

            // Each row is inflated and measured with unspecified bounds, and the measured heights
            // are summed.
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, countryListLeft);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams par = countryListLeft.getLayoutParams();
            // Adds one divider between each pair of rows: 3 rows of 48 px with a 1 px divider give
            // 144 + 2 = 146 px.
            par.height = totalHeight + (countryListLeft.getDividerHeight() * (listAdapter.getCount() - 1));
            countryListLeft.setLayoutParams(par);
        }


        // Runs after the links are loaded because loadRiskDetails scans riskLinks for the US
        // entry.
        loadRiskDetails();
    }

    /**
     * Fills the title, the coloured status subtitle and the "latest update ... by source" footer
     * from the arrival country's risk record; when the country has a US risk link, that link's
     * message and status take priority.
     */
    private void loadRiskDetails() {
        // The title uses the country name localised by FileUtils, while the queries below keep the
        // raw name.
        String countryName = FileUtils.getCountryNameByLocale(app, daoSession, arrivalCountry);
        dlgPvcTravelRisk_titleText.setText(countryName);

        // The country's code only decides whether the US link override is tried; with no matching
        // Country row it is "" and the general risk message stays.
        Country arrivalCountryEntity = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(arrivalCountry)).limit(1).unique();
        String arrival_code = arrivalCountryEntity != null ? arrivalCountryEntity.getCode() : "";

        String status;
        this.residenceCode = StringUtil.getResidenceCountryCode();
        // With no risk record, the subtitle, status colour and footer are left as they are in the
        // layout.
        TravelRisk risk = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country.eq(arrivalCountry)).limit(1).unique();
        if (risk != null) {
            dlgPvcTravelRisk_subtitleText.setText(risk.getMessage());
            status = risk.getStatus();
            // The first US-sourced link replaces the message and status and is kept in usRiskLink
            // for clicks; the loop stops there.
            if (!arrival_code.isEmpty()) {
                for (TravelRiskLink riskLink : riskLinks) {
                    if (riskLink.getSource_country_code().equals("US")) {
                        usRiskLink = riskLink;
                        dlgPvcTravelRisk_subtitleText.setText(riskLink.getMessage());
                        status = riskLink.getStatus();
                        break;
                    }
                }

                // Fall back to the general message when there's no US message
                if(dlgPvcTravelRisk_subtitleText.getText().length() == 0) {
                    dlgPvcTravelRisk_subtitleText.setText(risk.getMessage());
                    status = risk.getStatus();
                }

            }

            // Status picks the rounded background colour; a status other than Green, Amber or Red
            // leaves the background unchanged.
            switch (status) {
                case "Green":
                    dlgPvcTravelRisk_subtitleText.setBackground(getResources().getDrawable(R.drawable.bg_round_app_green));
                    break;
                case "Amber":
                    dlgPvcTravelRisk_subtitleText.setBackground(getResources().getDrawable(R.drawable.bg_round_app_amber));
                    break;
                case "Red":
                    dlgPvcTravelRisk_subtitleText.setBackground(getResources().getDrawable(R.drawable.bg_round_app_red));
                    break;
            }

            // Footer reads "<latest update> <formatted publish date> <by> " and the source name
            // appears in its own link view; the publish date must be non-null here.
            String updatedby = getString(R.string.travel_risk_latest_update) + " ";
            updatedby += DateUtil.formatLongDate(risk.getPublish_date().getTime()) + " ";
            updatedby += getString(R.string.travel_risk_by) + " ";
            String source = risk.getSource();

            // Appends the note on a new line after a "*" marker; the concatenation turns the
            // builder into plain text.
            if(showSwitzerlandNote) {
                SpannableStringBuilder s = new SpannableStringBuilder("*");
                s.setSpan(new SuperscriptSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                updatedby += "\n" + s + getString(R.string.travel_risk_switz_note);
            }

            dlgPvcTravelRisk_footerText2.setText(updatedby);
            dlgPvcTravelRisk_footerText2Link.setText(source);

            // When the source equals this fixed literal, the link icon is hidden, the source text
            // turns white and the source section is disabled, so it cannot be opened.
            if(source.equals("SelviLio")){
                ic_link.setVisibility(View.GONE);
                dlgPvcTravelRisk_footerText2Link.setTextColor(getResources().getColor(R.color.white));
                travelRiskSection4.setEnabled(false);
            }


        }
    }

    /**
     * Reports a banner event ("showed" or "closed") with the banner's track and ref ids; a null
     * banner sends nothing, and the empty callbacks mean the result and any error are ignored.
     */
    private void trackMsigBanner(MsigBanner bannerLink, String action) {
        if (bannerLink != null) {
            GIntegratedTrack track = new GIntegratedTrack();
            track.track_id = bannerLink.getTrack_id();
            track.ref_id = bannerLink.getRef_id();
            // Platform tag sent with every event from this screen.
            track.ref_user = "android";
            track.type = action;

            // The request runs on the io scheduler and its callbacks on the main thread.
            networkService.postIntegratedTrack(track)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(BaseResponse response) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Records the close before the base class hides the banner, while msigBanner still holds the
     * shown record.
     */
    @Override
    protected void hideMsigBanner() {
        trackMsigBanner(msigBanner, "closed");
        super.hideMsigBanner();
    }

    /**
     * Reads the extras, picks the risk, passport or web mode, and then, in every mode, tries the
     * banner and applies the font sizes last, so views created above are resized too.
     */
    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        daoSession = DbService.getSessionInstance();
        analytics = AnalyticsLogger.create(this);

        // Without extras, code stays 0 and category null, so the web branch below is skipped and
        // only the disclaimer, banner and sizes are set up.
        if (extras != null) {
            code = extras.getInt(CODE_EXTRA);
            category = extras.getString(CATEGORY_EXTRA);
            messages = extras.getParcelableArrayList(MSG_FROM_VIEW_EXTRA);
            txtArrival.setText(extras.getString(ARRIVAL_EXTRA));
            txtCountry.setText(extras.getString(COUNTRY_EXTRA));
            countryName = extras.getString(COUNTRY_EXTRA);
            disclaimerEnabled = extras.getBoolean(DISCLAIMER_EXTRA);
            arrivalCountry = extras.getString(ARR_COUNTRY_EXTRA);
            serverId = extras.getString(ID_EXTRA);
            showVisaService = extras.getBoolean(SHOW_VISA_SERVICE_EXTRA);
            // When the arrival country extra is absent, it is read from the stored TravelDocs row
            // with the given server id; that row must exist or this throws.
            if(arrivalCountry == null) {
                TravelDocs thisDoc = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Id_server.eq(serverId)).limit(1).unique();
                arrivalCountry = thisDoc.getCountry_arrival();
            }

            // Greys the part of the country label before " -"; if the text has no " -", indexOf
            // returns -1, setSpan throws, and the catch keeps the plain text set above.
            try {
                int countryCutIndex = countryName.indexOf(" -");

                SpannableStringBuilder builderCountry = new SpannableStringBuilder();
                SpannableString redSpannable = new SpannableString(countryName);
                // The span covers index 0 up to the cut: for "Spain - Madrid" it greys "Spain"
                // only.
                redSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_text)), 0, countryCutIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builderCountry.append(redSpannable);
                txtCountry.setText(builderCountry, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setToolbarTitle(category);
        }

        // The back footer is hidden in all modes.
        lyHomeFooterContainer.setVisibility(View.GONE);

        // Risk mode is chosen by comparing the category extra with the localised risk title, so
        // the caller must pass that same string.
        if (category != null && category.equals(getString(R.string.traveldocs_title_travelRisk))) {
            setToolbarTitle(getString(R.string.traveldocs_title_travelRisk));
            showTravelRiskView();

            analytics.logClickTravelRiskRiskPtc();
        } else {
            // Outside risk mode the three risk sections stay hidden; the fourth is not touched
            // here.
            travelRiskSection1.setVisibility(View.GONE);
            travelRiskSection2.setVisibility(View.GONE);
            travelRiskSection3.setVisibility(View.GONE);

            if (extras != null) {
                // Code 6 shows the passport validity list, whose row action opens the profile, in
                // place of the WebView and spinner.
                if (code == 6) {
                    passportAdapter = new ListAdapterTravelDocViewPassportValidity(this, messages);
                    passportAdapter.setOnListActionClicked(new ListAdapterTravelDocViewPassportValidity.ListAction() {
                        @Override
                        public void viewClicked(int position) {
                            openProfileFromDocs();
                        }
                    });

                    listMessages.setAdapter(passportAdapter);
                    listMessages.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    lySelector.setVisibility(View.GONE);

                } else {
                    listMessages.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    lySelector.setVisibility(View.VISIBLE);

                    // Spinner positions 0 to 3 map to de, en, fr and it in onItemSelected;
                    // position 1 (English) is the fallback used offline.
                    List<String> versionList = Arrays.asList(new String[]{"Deutsch", "English", "Français", "Italiano"});
                    final float f = DisplayUtils.scaleFontSize(14, AppPrefs.getFontSize());
                    // Dropdown rows reuse the closed spinner view via super.getView, then get the
                    // scaled size, dark text colour and app padding.
                    versionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_ptc, versionList){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            TextView tv = v.findViewById(android.R.id.text1);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
                            tv.setTextColor(getContext().getResources().getColor(R.color.black_dark_mode));
                            tv.setPadding(AppUtils.getPaddingHorizontal(getContext()),AppUtils.getPaddingVertical(getContext()),0,AppUtils.getPaddingVertical(getContext()));
                            return v;
                        }
                    };

                    // Setting the adapter lets the spinner report its first selection through the
                    // listener below.
                    spinnerVersion.setAdapter(versionAdapter);

                    // Reloads the page in the chosen language; while offline, any choice other
                    // than English is reverted to English and an offline notice is shown.
                    spinnerVersion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Child 0 is the view for the selected item shown in the closed
                            // spinner, resized here to match the dropdown.
                            TextView tv = (TextView) parent.getChildAt(0);

                            // Reverting to position 1 fires this listener again, and that call
                            // takes the else branch and loads English.
                            if(!AppUtils.isNetworkAvailable(PageTravelDocsDetail.this) && position != 1) {
                                spinnerVersion.setSelection(1);
                                new LoadingDialog(PageTravelDocsDetail.this, 3)
                                        .setTitleText(getString(R.string.alert_error_offline_header))
                                        .setContentText(getString(R.string.no_connection))
                                        .setConfirmText(getString(R.string.ok))
                                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                            @Override
                                            public void onClick(LoadingDialog dialog) {
                                                if(!PageTravelDocsDetail.this.isFinishing()){
                                                    if (dialog != null){
                                                        dialog.cancel();
                                                    }
                                                }
                                            }
                                        })
                                        .show();
                            } else {
                                if(tv != null) {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
                                }

                                // The "en" choice also hides the disclaimer; the other languages
                                // leave its visibility to the page's showDisclaimer callback.
                                switch (position) {
                                    case 0:
                                        loadWebContent("de");
                                    break;
                                    case 1:
                                        loadWebContent("en");
                                        lyDisclaimer.setVisibility(View.GONE);
                                    break;
                                    case 2:
                                        loadWebContent("fr");
                                    break;
                                    case 3:
                                        loadWebContent("it");
                                    break;
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // A null language lets loadWebContent choose from the saved app language and
                    // move the spinner to match.
                    loadWebContent(null);

                }
            }

            // Runs in non-risk mode even without extras, so the disclaimer state is always set
            // once here.
            updateDisclaimer();
        }

        // Runs after the labels are set, because showMsigBanner parses the dates and country code
        // from txtArrival and txtCountry.
        showMsigBanner();
        applyTextSizes();

    }

    /**
     * Hides the home and refresh buttons in the toolbar for this screen.
     */
    @Override
    protected void initData() {
        toolbarHome.setVisibility(View.INVISIBLE);
        toolbarRefresh.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the banner only for a future trip, when a "ptc" banner exists and the guest check
     * passes; it reads the trip dates and country code back from the label texts, and any parse or
     * index error is caught, leaving the banner hidden.
     */
    @Override
    protected void showMsigBanner() {
        try {
            // The arrival label is expected as "<arrival label>: <date> - <return label>: <date>";
            // with fewer than two parts nothing is shown.
            String [] splitDates = txtArrival.getText().toString().split(" - ");
            if(splitDates.length > 1) {
                // Removes the localised label prefix before parsing each weekday date.
                long startDate = DateUtil.parseWeekdayDate(splitDates[0].replace(getString(R.string.pageTravelDocsHelper_arrival) + ": ", ""));
                long endDate = DateUtil.parseWeekdayDate(splitDates[1].replace(getString(R.string.return_string) + ": ", ""));

                // Dates are swapped if reversed, so the trip check and URL always get start ≤ end.
                if(startDate > endDate) {
                    long temp = startDate;
                    startDate = endDate;
                    endDate = temp;
                }

                // At most one banner, the one with position "ptc", is used.
                msigBanner = daoSession.getMsigBannerDao().queryBuilder().where(MsigBannerDao.Properties.Position.eq("ptc")).limit(1).unique();
                if(GuestHelper.isAvailable() && msigBanner != null && TripStatus.getTripStatus(startDate, endDate).equals(TripStatus.FUTURE)) {
                    // Takes the third "("-separated part of the country label: "A (B) (XYZ)"
                    // splits into "A ", "B) ", "XYZ)", giving "XYZ" once ")" is removed; fewer
                    // parts throw and are caught.
                    String arrivalCode = txtCountry.getText().toString().split("\\(")[2].replace(")", "");
                    Log.e("MSIG country", arrivalCode);
                    Country msigCountry = daoSession.getCountryDao().queryBuilder()
                            .where(CountryDao.Properties.Iso3.eq(arrivalCode))
                            .limit(1)
                            .unique();
                    // The ISO3 code is looked up to get the country code for the URL; with no
                    // match, msigUrl keeps its last value.
                    if(msigCountry != null) {
                        buildMsigUrl(msigBanner.getUrl(), startDate, endDate, msigCountry.getCode());
                    }
                    // body2 is added on a new line only when non-empty; it must be non-null.
                    if(!msigBanner.getBody2().isEmpty()) {
                        setMsigText(msigBanner.getHeader(), msigBanner.getBody() + "\n" + msigBanner.getBody2());
                    } else {
                        setMsigText(msigBanner.getHeader(), msigBanner.getBody());
                    }

                    loadMsigIcon(msigBanner.getCategory());

                    // The click opens whatever msigUrl holds at click time.
                    setMsigClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(PageTravelDocsDetail.this, PageInAppWebviewV2.class);
                            intent.putExtra("urlWebview", msigUrl);
                            intent.putExtra("titleWebview", "");
                            startActivity(intent);
                        }
                    });

                    // Made visible by the base class only after text, icon and click target are
                    // set, and then tracked as shown.
                    super.showMsigBanner();

                    trackMsigBanner(msigBanner, "showed");
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The footer click routes through onBackPressed so it also finishes without an animation.
     */
    @OnClick(R.id.home_footer_container)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Shows the translation disclaimer only when enabled and the resolved device language is not
     * English; otherwise it stays hidden.
     */
    void updateDisclaimer() {
        if (disclaimerEnabled) {
            String currentLanguage = Locale.getDefault().getLanguage();
            currentLanguage = locale.LocaleUtils.resolveLanguage(this, currentLanguage);

            // Compares the language after resolution by LocaleUtils, not the raw device value.
            if (!currentLanguage.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                lyDisclaimer.setVisibility(View.VISIBLE);
                String disclaimerText = getString(R.string.disclaimer_ptc_info);
                // Prefixes the text with a small superscript asterisk rendered from HTML.
                txtDisclaimer.setText(Html.fromHtml("<sup><small>*</small></sup>" + disclaimerText));
            } else {
                lyDisclaimer.setVisibility(View.GONE);
            }
        } else {
            lyDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the action button, any visa links and the closing tags to htmlContent and loads it
     * into the WebView with the asset folder as base URL; it must run after loadWebContent has
     * built the page head.
     */
    void loadHtmlContent() {
        Log.e("country sherpa", this.arrivalCountry);
        SherpaCountry sc = daoSession.getSherpaCountryDao().queryBuilder()
                .where(SherpaCountryDao.Properties.Name.eq(this.arrivalCountry))
                .limit(1)
                .unique();


        // A visa-country record selects the APPLY NOW button, handled as an in-app dialog;
        // otherwise the SEARCH EMBASSY button, handled as a search page. The hrefs are marker
        // strings caught in shouldOverrideUrlLoading.
        if(sc != null) {
            applyButtonHtml = "<div style='height:40px'><a href=\"APPLY_NOW\"><div class='apply-button'>APPLY NOW</div></a></div>";
        } else {
            applyButtonHtml = "<div style='height:40px'><a href=\"FALLBACK\"><div class='apply-button'>SEARCH EMBASSY</div></a></div>";
            // Both the nationality and the country name are URI-encoded, so a name with spaces
            // becomes "New%20Zealand" in the query.
            embassyUrl = "https://www.google.com/search?q=" + Uri.encode(StringUtil.getNationality()) + "+Embassy+on+" + Uri.encode(this.arrivalCountry);
        }

        // A button is appended only if the page holds neither marker yet, and only when
        // showApplyButton is true.
        if(!htmlContent.contains("APPLY_NOW") && !htmlContent.contains("FALLBACK")) {
            htmlContent += showApplyButton ? applyButtonHtml : "";
        }

        // Extra links are added only with the apply button and only when the document has a
        // non-empty JSON list of visa links.
        if(showApplyButton) {
            TravelDocs thisDoc = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Id_server.eq(serverId)).limit(1).unique();

            if(thisDoc != null && thisDoc.getVisa_links() != null && !thisDoc.getVisa_links().isEmpty()) {
                // visa_links holds a JSON array parsed into VisaLink objects; malformed JSON would
                // throw here.
                List<VisaLink> visaLinks = new Gson().fromJson(thisDoc.getVisa_links(), new TypeToken<ArrayList<VisaLink>>(){}.getType());

                if(!visaLinks.isEmpty()) {
                    htmlContent += "<br><hr><br><p>ADDITIONAL LINKS</p>";
                    htmlContent += "<ul class='noList'>";

                    for(VisaLink link : visaLinks) {
                        // String.valueOf turns a null title into "null", and escaping stops title
                        // text from being read as markup.
                        String title = Html.escapeHtml(String.valueOf(link.title));
                        // Only http and https URLs become anchors; any other link is listed as
                        // plain title text.
                        if (isWebLink(link.url)) {
                            htmlContent += "<li class='link-site'><a href='"+Html.escapeHtml(link.url)+"'>"+title+"</a></li>";
                        } else {
                            htmlContent += "<li class='link-site'>"+title+"</li>";
                        }
                    }

                    htmlContent += "</ul>";
                }
            }
        }

        // Closes the body and html tags opened by loadWebContent.
        htmlContent += "</body></html>";
        // The asset base URL lets relative references to fonts, icons and the translation script
        // resolve to app assets.
        content.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);
    }

    private static boolean isWebLink(String url) {
        if (url == null) {
            return false;
        }
        // Trimming first keeps leading spaces from hiding the scheme.
        String scheme = Uri.parse(url.trim()).getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    /**
     * Closes the screen with no exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0, 0 removes the transition so the previous screen appears at once.
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Opens or closes the side menu held by the base class.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    /**
     * Opens the PIN screen, flagged to redirect back to documents, when a profile PIN is enabled,
     * and otherwise opens the profile directly.
     */
    void openProfileFromDocs() {
        if (AppPrefs.getProfilePinStatus()) {
            Intent intent = new Intent(getApplicationContext(), PageProfilePin.class);
            intent.putExtra("traveldocsRedirectPage", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), PageProfile.class);
            startActivity(intent);
        }
    }

    /**
     * Both the messages section and the risk subtitle open the main risk source.
     */
    @OnClick({R.id.detailMessagesSection, R.id.dlgPvcTravelRisk_subtitleText})
    public void subtitleClicked() {
        // The US link chosen in loadRiskDetails wins; its message becomes the page title.
        if(usRiskLink != null) {
            analytics.logClickMainSourceRiskPtc();
            openInAppWebview(usRiskLink.getUrl(), usRiskLink.getMessage());
        } else {
            // Without a US link the general risk record is queried again, and it is opened only if
            // its URL is non-empty.
            TravelRisk risk = daoSession.getTravelRiskDao().queryBuilder()
                    .where(TravelRiskDao.Properties.Country.eq(arrivalCountry))
                    .limit(1)
                    .unique();

            if(risk != null && risk.getUrl()!=null && !risk.getUrl().isEmpty()) {
                analytics.logClickMainSourceRiskPtc();
                openInAppWebview(risk.getUrl(), risk.getMessage());
            }
        }
    }

    /**
     * Builds the banner URL by adding depart, arrive, country_code and tb_email_address query
     * parameters to the base URL and stores the result in msigUrl, overwriting any earlier value.
     */
    public void buildMsigUrl(String msigUrl, long depart, long arrive, String arrivalCountry) {
        this.msigUrl = msigUrl;

        if(!msigUrl.contains("?")) {
            if(!this.msigUrl.endsWith("/")) {
                this.msigUrl+="/";
            }

            this.msigUrl+="?";
        } else {
            this.msigUrl+="&";
        }

        this.msigUrl+="depart=";
        try {
            // Dates are formatted with slashes and URL-encoded, so each "/" becomes "%2F".
            this.msigUrl+= URLEncoder.encode(DateUtil.formatDateSlash(depart), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.msigUrl+="&arrive=";
        try {
            this.msigUrl+= URLEncoder.encode(DateUtil.formatDateSlash(arrive), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.msigUrl+="&country_code=";
        // An empty country code leaves "country_code=" with no value.
        if(!arrivalCountry.isEmpty()) {
            this.msigUrl+=arrivalCountry;
        }

        this.msigUrl+="&tb_email_address=";
        try {
            // The stored email is URL-encoded, so "@" becomes "%40".
            this.msigUrl+= URLEncoder.encode(AppPrefs.getEmail(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("URL BANNER MSIG", this.msigUrl);
    }

    /**
     * Builds the page head and the coloured message list for the given language, sets up the
     * WebView bridge and link handling, decides showApplyButton, and hands off to loadHtmlContent;
     * a null language means "use the saved app language".
     */
    void loadWebContent(String language) {
        // Offline, only English loads; any other language, or null, moves the spinner to English
        // and returns, and the spinner listener then loads "en".
        if(!AppUtils.isNetworkAvailable(this)) {
            if (language == null || !language.equals("en")) {
                spinnerVersion.setSelection(1);
                return;
            }
        }

        // A null stored here is replaced below once the saved language has been resolved.
        this.language = language;

        // Fully transparent background lets the screen show through behind the white page text.
        content.setBackgroundColor(0x00000000);
        content.getSettings().setJavaScriptEnabled(true);
        content.setWebChromeClient(new WebChromeClient());
        // The page calls AndroidFunction.showDisclaimer with its language; bridge calls do not
        // arrive on the UI thread, so the view change is posted to it.
        content.addJavascriptInterface(new WebAppAnalyticsBridge() {
            @JavascriptInterface
            @Override
            public void showDisclaimer(final String lang) {
                Log.e("LANG", lang);

                // "en" hides the disclaimer, while fr, de and it show a fixed notice in that
                // language; any other value leaves it unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lang.equals("en")) {
                            lyDisclaimer.setVisibility(View.GONE);
                        } else if (lang.equals("fr")) {
                            lyDisclaimer.setVisibility(View.VISIBLE);
                            txtDisclaimer.setText("La source originale de cette information est en anglais.");
                        } else if (lang.equals("de")) {
                            lyDisclaimer.setVisibility(View.VISIBLE);
                            txtDisclaimer.setText("Die Originalquelle dieser Informationen ist auf Englisch.");
                        } else if (lang.equals("it")) {
                            lyDisclaimer.setVisibility(View.VISIBLE);
                            txtDisclaimer.setText("La fonte originale di queste informazioni è in inglese.");
                        }
                    }
                });
            }

            // Events from the page are accepted but not recorded.
            @Override
            public void logEvent(String event) {

            }
        }, "AndroidFunction");
        // Link handling covers every page load, including the apply and fallback markers.
        content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing the flag first makes the automatic dialog open only once, not after
                // each language reload.
                if(showVisaService) {
                    showVisaService = false;
                    showVisaApplyDialog(false);
                }
            }

            // Returning true for every URL keeps the WebView from navigating: APPLY_NOW opens the
            // dialog, FALLBACK opens the embassy search, and any other link opens in the in-app
            // browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("APPLY_NOW")) {
                    showVisaApplyDialog(true);
                } else if (url.contains("FALLBACK")) {
                    openEmbassyPage();
                } else {
                    Intent intent = new Intent(PageTravelDocsDetail.this, PageInAppWebviewV2.class);
                    intent.putExtra("urlWebview", url);
                    intent.putExtra("titleWebview", "");
                    startActivity(intent);
                }
                // The page itself never navigates away, so a reload is needed to change its
                // content.
                return true;
            }
        });

        // Reset on each load and written to the log together with showApplyButton.
        visaApplyStarted = false;

        TravelDocs thisDoc = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Id_server.eq(serverId)).limit(1).unique();

        String messageHtml = "";
        // Cleared on each load so a language switch recomputes it from the current document.
        showApplyButton = false;

        // A message whose status matches none of the four tags gets no opening li tag, but its
        // text and a closing tag are still added.
        if (messages != null) {
            for (GPreTravelDocMessage msg : messages) {
                // Each status maps to a CSS class whose ::before icon is defined in the style
                // below.
                if (msg.message_status.equals(ListAdapterPretravelCheck.GREEN_TAG)) {
                    messageHtml += "<li class='green'>";
                }
                if (msg.message_status.equals(ListAdapterPretravelCheck.AMBER_TAG)) {
                    messageHtml += "<li class='warning'>";
                }
                if (msg.message_status.equals(ListAdapterPretravelCheck.RED_TAG)) {
                    messageHtml += "<li class='red'>";
                }
                if (msg.message_status.equals(ListAdapterPretravelCheck.RED_NONE_TAG)) {
                    messageHtml += "<li class='none'>";
                }
                messageHtml += msg.message;
                messageHtml += "</li>";
            }

            // The apply button needs a red, red-none or amber document status, a current time no
            // later than the arrival date, and code 1; the document's arrival date must be set.
            if (thisDoc != null && (thisDoc.getStatus().equals(ListAdapterPretravelCheck.RED_TAG) || thisDoc.getStatus().equals(ListAdapterPretravelCheck.RED_NONE_TAG) || thisDoc.getStatus().equals(ListAdapterPretravelCheck.AMBER_TAG)) && DateUtil.getCurrentUnixTimeWithOffset() <= thisDoc.getArrival_date_new().getTime() && code == 1) {
                showApplyButton = true;
            }
        }

        String script = "";
        String style;

        // Codes 3 and 4 use a smaller base font with no body margin and no button styling.
        if(code == 3 || code == 4) {
            style = "<style type=\"text/css\">" +
                    "@font-face{ font-family: 'Roboto-Regular'; src: url('Roboto-Regular.ttf');} " +
                    "body {font-family:\"Roboto-Regular\"; font-size:" + DisplayUtils.scaledFontPx(13, AppPrefs.getFontSize()) + "px; color:white;} " +
                    "a{color:#f04d49; text-decoration:none;}" +
                    " h1{font-size:" + DisplayUtils.scaledFontPx(17, AppPrefs.getFontSize()) + "px}" +
                    " h2{font-size:" + DisplayUtils.scaledFontPx(15, AppPrefs.getFontSize()) + "px}" +
                    " h3{font-size:" + DisplayUtils.scaledFontPx(14, AppPrefs.getFontSize()) + "px}" +
                    " h4,h5{font-size:" + DisplayUtils.scaledFontPx(13, AppPrefs.getFontSize()) + "px}" +
                    " h6{font-size:" + DisplayUtils.scaledFontPx(12, AppPrefs.getFontSize()) + "px}" +
                    " ul{margin:0; padding:0 0 0 35px;}" +
                " ul li { position: relative;}" +
                    " a {text-decoration: none; color:rgb(86, 142, 232); word-break: break-all;}" +
                    " #links a {word-break: break-word;}" +
                    " li.warning:before {content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_info_amber_new.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;}" +
                    " ul.noList{list-style: none;} div.gTranslate-select {display:none !important;}" +
                    "</style>";
        } else {
            // Default style with body margin, centred headings, status icons, link-site icons and
            // the red floated apply-button class.
            style = "<style type=\"text/css\"> " +
                    "@font-face{ font-family: 'Roboto-Regular'; src: url('Roboto-Regular.ttf');} " +
                    "body {font-family:\"Roboto-Regular\"; " +
                    "font-size:" + DisplayUtils.scaledFontPx(14, AppPrefs.getFontSize()) + "px; " +
                    "color:white; " +
                    "margin:20px;} " +
                    "h1, h2 {margin: 0; text-align: center; font-size: " + DisplayUtils.scaledFontPx(20, AppPrefs.getFontSize()) + "px;}" +
                    " h2{margin-top: 10px;}" +
                    " p {margin:0}" +
                    " b {color:white !important; font-family:'Roboto-Regular' !important;}" +
                    " ul{margin:0; padding:0 0 0 35px; text-align: justify;}" +
                " ul li {margin-bottom: 20px; position: relative;}" +
                    " a {text-decoration: none; color:rgb(86, 142, 232); word-break: break-all;}" +
                    " #entry-status{margin: 10px 0 20px 0; height:30px; text-align:center; border-radius:5px; line-height:30px; color: white; font-size: " + DisplayUtils.scaledFontPx(18, AppPrefs.getFontSize()) + "px; text-transform: capitalize;}" +
                    " #links a {word-break: break-word;}" +
                    " li.warning:before {content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_info_amber_new.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;}" +
                    "li.green:before {content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_chk_green_new.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;}" +
                "li.none:before {content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_alert_red_new.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;}"+
                "li.red:before {content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_chk_none.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;}"+
                    " ul {list-style: none}" +
                    " #links {padding:0;}" +
                    " #links li {margin:10px 0;}" +
                    " #disclaimer{font-size:" + DisplayUtils.scaledFontPx(11, AppPrefs.getFontSize()) + "px; text-align: justify;}" +
                " li.link-site:before{content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_link.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-30px; top: -3px;}" +
                " #entry-restriction .content span {white-space: normal !important;}" +
                " ul.noList{list-style: none;margin-top: 20px;}" +
                "div.select{height:40px;display:none;}" +
                ".apply-button {" +
                    "display: inline-block; "+
                    "text-align: center; "+
                    "background: rgb(243,75,67); "+
                    "border-radius: 3px; "+
                    "font-size: " + DisplayUtils.scaledFontPx(16, AppPrefs.getFontSize()) + "px; "+
                    "padding: 10px; "+
                    "float:right; "+
                    "background-color: rgb(243,75,67); "+
                    "color: white;"+
                "}" +
                " div.gTranslate-select {display:none !important;}" +
                "</style>";
        }

        // default language is user's choice
        if(language == null) {
            // Chooses the language matching either the language manager's value or the saved
            // locale; a non-English choice also queues selectlang() to switch the translation
            // widget on load.
            if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()) || locale.LocaleUtils.getSavedLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                spinnerVersion.setSelection(1);
                language = "en";
            } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || locale.LocaleUtils.getSavedLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                language = "de";
                script = "selectlang();";
            } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || locale.LocaleUtils.getSavedLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                spinnerVersion.setSelection(2);
                language = "fr";
                script = "selectlang();";
            } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || locale.LocaleUtils.getSavedLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                spinnerVersion.setSelection(3);
                language = "it";
                script = "selectlang();";
            } else {
                // A saved language outside the four options leaves language "", so the widget is
                // set to "en|".
                language = "";
                script = "selectlang();";
            }
            this.language = language;
        } else {
            // An explicit non-English choice runs selectlang() so the page is machine-translated
            // from English.
            if(!language.equals("en")) {
                script = "selectlang();";
            }
        }

        Log.e("showapply", visaApplyStarted + " " + showApplyButton);

        // With no messages a fixed English notice is shown instead, and the apply button is
        // suppressed.
        if(messageHtml.isEmpty()) {
            showApplyButton = false;
            messageHtml = "We don’t have any available travel entry recommendation for your trip. We advise you to search for the travel entry recommendation of the country you are going to visit.";
        }

        // The page head loads the translation script, the style and the widget markup, then
        // defines selectlang(), which sets the widget's select to "en|<language>" and fires a
        // change event; the optional call follows, and the message list opens.
        htmlContent = "<html><script src=\"file:///android_asset/gtranslate.js\" type=\"text/javascript\"></script><head>" + style + "</head><body>" + getString(R.string.body_translation_widget) + "<script type=\"text/javascript\">function selectlang() {var select = document.querySelector('.gTranslate-select select');select.value = 'en|" + language + "';var event = new Event('change');select.dispatchEvent(event);}" + script + "</script><ul class ='noList'>" + messageHtml + "</ul>";

        Log.e("HTML", htmlContent);

        // Must come last: it appends to the htmlContent built above and loads the page.
        loadHtmlContent();
    }


    /**
     * Loads the risk data and then swaps the web content and language selector for the risk
     * sections.
     */
    void showTravelRiskView() {
        updateRiskLinksFromEnd();
        content.setVisibility(View.GONE);
        lySelector.setVisibility(View.GONE);
        travelRiskSection1.setVisibility(View.VISIBLE);
        travelRiskSection2.setVisibility(View.VISIBLE);
        travelRiskSection3.setVisibility(View.VISIBLE);
    }


}
