/*
 * Shows the pre-travel check summary for one trip document. initViews reads the trip id,
 * destination texts, section flags and six message lists from the launching intent, fills the
 * header, and hides rows whose lists are empty or that do not apply to the trip.
 * updateStatusLights then colours four status lights from the intent and the local database. Each
 * row's click handler packs its own list plus the shared trip fields into an intent for a detail
 * page; some flags make the page forward straight to one of these and close itself. The public
 * static helpers build upper-cased, partly masked document summary strings.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TravelRisk;
import com.selvilio.app.entity.TravelRiskDao;
import com.selvilio.app.entity.TravelRiskLink;
import com.selvilio.app.entity.TravelRiskLinkDao;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;

import app.sync.AppPrefs;
import app.sync.Crypto;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits the toolbar title setter, sliding menu, sync trigger and user category that the
 * handlers below call, since none of them is declared here.
 */
public class PageTravelDocView extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnHome)
    ImageView toolbarHome;
    @BindView(R.id.actTrvlDocView_arrow)
    ImageView imgArrow;
    @BindView(R.id.actTrvlDocView_arrow_4)
    ImageView imgArrow4;
    @BindView(R.id.actTrvlDocView_arrival)
    TextView txtArrival;
    @BindView(R.id.actTrvlDocView_country)
    TextView txtCountry;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView toolbarRefresh;
    /**
     * The four status images that updateStatusLights recolours: visa, passport validity, travel
     * risk and COVID entry restriction.
     */
    @BindView(R.id.landingPageImagePTCLightVisa)
    ImageView lightVisa;
    @BindView(R.id.landingPageImagePTCLightPass)
    ImageView lightPass;
    @BindView(R.id.landingPageImagePTCLightRisk)
    ImageView lightRisk;
    @BindView(R.id.landingPageImagePTCLightCovid)
    ImageView lightCovid;

    @BindView(R.id.additionalRulesTitle)
    TextView additionalRulesTitle;
    @BindView(R.id.adviceTitle)
    TextView adviceTitle;
    @BindView(R.id.embassyTitle)
    TextView embassyTitle;
    @BindView(R.id.customsTitle)
    TextView customsTitle;
    @BindView(R.id.healthTitle)
    TextView healthTitle;
    @BindView(R.id.travelCovidTitle)
    TextView travelCovidTitle;
    @BindView(R.id.travelRiskTitle)
    TextView travelRiskTitle;
    @BindView(R.id.passportTitle)
    TextView passportTitle;
    @BindView(R.id.passportValidityTitle)
    TextView passportValidityTitle;
    @BindView(R.id.visaInfoTitle)
    TextView visaInfoTitle;
    @BindView(R.id.passportInfoTitle)
    TextView passportInfoTitle;
    @BindView(R.id.returnToResidenceText)
    TextView txtReturnToResidence;
    @BindView(R.id.actTrvlDocView_visatInformation)
    LinearLayout lyVisaInformation;
    @BindView(R.id.actTrvlDocView_passportDetail)
    TextView txtPassportDetail;
    @BindView(R.id.actTrvlDocView_arrow_2)
    ImageView imgArrow2;
    /**
     * lyVisa is bound to the passportInformation row, the one passportInformationClick handles,
     * and it hides when the level-1 list is empty; lyVisaInformation is the separate block that
     * shows the visa text.
     */
    @BindView(R.id.actTrvlDocView_passportInformation)
    LinearLayout lyVisa;
    @BindView(R.id.actTrvlDocView_visaDetail)
    TextView txtVisaDetail;
    @BindView(R.id.actTrvlDocView_arrow_3)
    ImageView imgArrow3;
    @BindView(R.id.actTrvlDocView_passportValidity)
    LinearLayout lyPassportValidity;
    @BindView(R.id.actTrvlDocView_passportInformationDivider)
    View lyVisaDivider;
    @BindView(R.id.actTrvlDocView_passportValidityDivider)
    View lyPassportValidityDivider;
    @BindView(R.id.actTrvlDocView_level5Messages)
    FixedListView listLevel5Messages;

    /**
     * Go by the bound id rather than the field name: lyListLevel4Messages is the customs row,
     * lyListLevel5Messages the embassy row, lyListLevel2Messages other entry advice and
     * lyListLevel3Messages health.
     */
    @BindView(R.id.actTrvlDocView_customs)
    LinearLayout lyListLevel4Messages;
    @BindView(R.id.actTrvlDocView_embassy)
    LinearLayout lyListLevel5Messages;
    @BindView(R.id.actTrvlDocView_otherEntryAdvice)
    LinearLayout lyListLevel2Messages;
    @BindView(R.id.actTrvlDocView_health)
    LinearLayout lyListLevel3Messages;
    @BindView(R.id.actTrvlDocView_otherEntryAdviceDivider)
    View lyListLevel2MessagesDivider;
    @BindView(R.id.actTrvlDocView_healthDivider)
    View lyListLevel3MessagesDivider;
    @BindView(R.id.actTrvlDocView_customsDivider)
    View lyListLevel4MessagesDivider;
    @BindView(R.id.actTrvlDocView_embassyDivider)
    View lyListLevel5MessagesDivider;
    /**
     * Made visible only by the return-to-residence check in initViews; tapping it opens the same
     * document list as the complete button.
     */
    @BindView(R.id.actTrvlDocView_returnToResidence)
    LinearLayout lyReturnToResidence;

    /**
     * Intent extra keys read in initViews; the level-1 to level-6 keys each carry an ArrayList of
     * GPreTravelDocMessage, and covidClick and embassyClick reuse ptcIdKey, covidHealthSectionKey,
     * covidOverallKey and msgLevel1Key when starting their pages.
     */
    public static String msgLevel1Key = "msgLvl1";
    public static String msgLevel2Key = "msgLvl2";
    public static String msgLevel3Key = "msgLvl3";
    public static String msgLevel4Key = "msgLvl4";
    public static String msgLevel5Key = "msgLvl5";
    public static String msgLevel6Key = "msgLvl6";
    public static String arrivalKey = "arrival";
    public static String countryKey = "country";
    public static String arrCountryKey = "arrCountry";
    public static String visaStatusKey = "visaStatus";
    public static String passportKey = "passport";
    public static String visaKey = "visa";
    public static String ptcIdKey = "ptcId";
    public static String visaSectionKey = "visaSection";
    public static String customsSectionKey = "customsSection";
    public static String passportSectionKey = "passportSection";
    public static String covidSectionKey = "covidSection";
    public static String covidHealthSectionKey = "covidHealthSection";
    public static String covidOverallKey = "covidOverall";
    public static String interRegionKey = "interRegion";
    public static String interRegionUcaKey = "interRegionUCA";
    /**
     * Top passport block, hidden for inter-region trips.
     */
    @BindView(R.id.actTrvlDocView_passportInformationTopSection)
    LinearLayout lyPassportDetail;
    /**
     * Copied from the extras in initViews. Each of the four section flags makes the page open one
     * detail page and call finish.
     */
    boolean showVisaSection = false;
    boolean showVisaStatus = false;
    boolean showCustomsSection = false;
    boolean showPassportSection = false;
    boolean showCovidSection = false;
    boolean showCovidHealthSection = false;
    boolean showCovidOnly = false;
    boolean interRegion = false;
    boolean interRegionUca = false;
    /**
     * Trip texts kept from the extras so every click handler can forward them; arrCountry also
     * keys the travel-risk lookup in updateStatusLights.
     */
    String countryText;
    String arrivalText;
    String arrCountry;
    String visaStatus;
    /**
     * Server id of the trip document, sent to every detail page and matched against
     * TravelDocs.Id_server in both database queries.
     */
    String ptcId;
    /**
     * Starts empty, and initViews reads it with an empty default, so covidClick forwards a
     * non-null string unless the extra itself holds null.
     */
    String covidOverall = "";
    /**
     * Lists received under msgLevel1Key to msgLevel6Key, in that field order. A list stays null
     * when its extra is absent, and its row then stays visible.
     */
    private ArrayList<GPreTravelDocMessage> messages;
    private ArrayList<GPreTravelDocMessage> otherEntryMessages;
    private ArrayList<GPreTravelDocMessage> healthMessages;
    private ArrayList<GPreTravelDocMessage> customsMessages;
    private ArrayList<GPreTravelDocMessage> additionalRulesMessages;
    private ArrayList<GPreTravelDocMessage> passportValidityMessages;
    /**
     * Fetched at the start of initViews and used by the return-to-residence query and by every
     * lookup in updateStatusLights.
     */
    private DaoSession session;
    /**
     * Raw country text, kept separately so the span code can search it for the " -" separator.
     */
    private String countryName;

    /***
     * Apply font based on settings
     */
    private void applyMenuTextSizes() {
        // Base sizes of 10, 11, 13 and 19 are each scaled by the user's font-size preference and
        // applied in dip units. The country line gets the largest size, the arrival line the
        // smallest.
        float smallest_text_size = DisplayUtils.scaleFont(10, AppPrefs.getFontSize());
        float small_text_size = DisplayUtils.scaleFont(11, AppPrefs.getFontSize());
        float bigger_text_size = DisplayUtils.scaleFont(13, AppPrefs.getFontSize());
        float bigger_text_size_country = DisplayUtils.scaleFont(19, AppPrefs.getFontSize());

        txtArrival.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest_text_size);
        txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size_country);
        txtPassportDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small_text_size);
        txtVisaDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small_text_size);
        txtReturnToResidence.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        passportInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        visaInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        passportValidityTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        passportTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        travelRiskTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        travelCovidTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        healthTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        customsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        embassyTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        adviceTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
        additionalRulesTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigger_text_size);
    }

    public static String buildVisaSummary(Context _context, String name, String number, String issued, String exp) {
        // Joins name, the middle-masked number and the expiry label with the expiry date, which is
        // upper-cased and then masked by maskDocNumber.
        return name + ", " + maskMiddle(number) + ", " + _context.getString(R.string.pageTravelDocs_exp) + " : " + maskDocNumber(exp.toUpperCase());
    }

    /**
     * Builds two lines of text: name, masked number and country separated by pipes, then the
     * from-date and expiry with their labels.
     */
    public static String buildTravelDocText(Context _context, String name, String number, String country, String fromDate, String expDate) {
        String decryptNumber = number;
        try {
            // Stored numbers are decrypted before masking; if decryption throws, the raw stored
            // value is masked and shown instead.
            decryptNumber = Crypto.decrypt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String maskedNumber = maskMiddle(decryptNumber);
        String strVisa = name + " | " +
                maskedNumber + " | " +
                country + "\n" +
                _context.getString(R.string.fragment_fromDate) + " " + fromDate + ", " +
                _context.getString(R.string.pageTravelDocs_exp) + " " + expDate;

        // Upper-cases the whole text, localized labels included.
        strVisa = strVisa.toUpperCase();
        return strVisa;
    }

    /**
     * Replaces every character except the first two and last two with an asterisk, so "AB123456"
     * becomes "AB****56". Strings of four characters or fewer come back unchanged.
     */
    public static String maskMiddle(String number) {
        if (number.length() > 4) {
            StringBuilder hiddenNumber = new StringBuilder(number);
            for (int i = 2; i < number.length() - 2; i++) {
                hiddenNumber.setCharAt(i, '*');
            }
            number = hiddenNumber.toString();
        }

        return number;
    }

    /**
     * Masks a date string in place, keeping its length and separators; the positions hidden depend
     * on the short date format preference. Strings of three characters or fewer are returned
     * unchanged.
     */
    public static String maskDocNumber(String number) {
        if (number.length() > 1) {
            StringBuilder hiddenNumber = new StringBuilder(number);

            // The preference is compared in lower case, so any capitalization of dd mmm yyyy takes
            // this branch.
            if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
                if (number.length() > 3) {
                    // Hides the day digits and the first three year digits: "12 JAN 2030" becomes
                    // "** JAN ***0".
                    for (int i = 0; i < 2; i++) {
                        hiddenNumber.setCharAt(i, '*');
                    }
                    for (int j = number.length() - 4; j < number.length() - 1; j++) {
                        hiddenNumber.setCharAt(j, '*');
                    }
                }

            } else {
                if (number.length() > 3) {
                    // Masks the two characters after the first space, so "JAN 12 2030" becomes
                    // "JAN ** 2030" before the year step. With no space, indexOf gives -1, so
                    // indices 0 and 1 are masked.
                    int firstSpace = number.indexOf(" ") + 1;
                    Log.e("firstSpace: ", String.valueOf(firstSpace));
                    for (int i = firstSpace; i < firstSpace + 2; i++) {
                        hiddenNumber.setCharAt(i, '*');
                    }
                    // Same year step as the other branch: the last four characters keep only their
                    // final digit, giving "JAN ** ***0".
                    for (int j = number.length() - 4; j < number.length() - 1; j++) {
                        hiddenNumber.setCharAt(j, '*');
                    }
                }
            }
            number = hiddenNumber.toString();
        }

        return number;
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // initData makes this button invisible, so this handler only runs if something else shows
        // the button again.
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        markActivityTransition();
        // CLEAR_TOP returns to an existing home instance and drops the activities above it,
        // instead of stacking a new home page on top.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * The complete button and the return-to-residence row both lead to the document list, passing
     * the current user category.
     */
    @OnClick({R.id.actTrvlDocView_complelte, R.id.actTrvlDocView_returnToResidence})
    public void completeClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocs.class);
        i.putExtra("userType", BaseHomeActivity.getUserCategory());
        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_covid)
    public void covidClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocCovid.class);
        // The ptcId, covid-health flag, overall status and visa messages travel under this class's
        // keys, while arrival and country use PageTravelDocCovid's keys. The receiving page must
        // read both sets.
        i.putExtra(ptcIdKey, ptcId);
        i.putExtra(PageTravelDocCovid.arrivalKey, arrivalText);
        i.putExtra(PageTravelDocCovid.countryKey, countryText);
        i.putExtra(PageTravelDocCovid.arrCountryKey, arrCountry);
        i.putExtra(covidHealthSectionKey, showCovidHealthSection);
        i.putExtra(covidOverallKey, covidOverall);
        // Sends the full level-1 list unfiltered, COVID messages included, unlike
        // passportInformationClick.
        i.putExtra(msgLevel1Key, messages);

        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_customs)
    public void customsClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);

        // Each detail handler's CODE_EXTRA matches the level its list arrived under: other entry
        // 2, health 3, customs 4, additional rules 5, passport validity 6, visa 1.
        i.putExtra(PageTravelDocsDetail.ID_EXTRA, ptcId);
        i.putExtra(PageTravelDocsDetail.CODE_EXTRA, 4);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.MSG_FROM_VIEW_EXTRA, customsMessages);
        i.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, getString(R.string.traveldocs_title_customs));
        i.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA, arrivalText);
        i.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA, countryText);
        // Customs, health, other entry advice and visa set the disclaimer flag; passport validity,
        // additional rules and travel risk leave it unset.
        i.putExtra(PageTravelDocsDetail.DISCLAIMER_EXTRA, true);

        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_health)
    public void healthClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.ID_EXTRA, ptcId);
        i.putExtra(PageTravelDocsDetail.CODE_EXTRA, 3);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.MSG_FROM_VIEW_EXTRA, healthMessages);
        i.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, getString(R.string.traveldocs_title_health));
        i.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA, arrivalText);
        i.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA, countryText);
        i.putExtra(PageTravelDocsDetail.DISCLAIMER_EXTRA, true);

        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_otherEntryAdvice)
    public void otherEntryAdviceClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.ID_EXTRA, ptcId);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.MSG_FROM_VIEW_EXTRA, otherEntryMessages);
        i.putExtra(PageTravelDocsDetail.CODE_EXTRA, 2);
        i.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, getString(R.string.traveldocs_title_other_entry_advice));
        i.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA, arrivalText);
        i.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA, countryText);
        i.putExtra(PageTravelDocsDetail.DISCLAIMER_EXTRA, true);

        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_passportInformation)
    public void passportInformationClick() {

        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        ArrayList<GPreTravelDocMessage> visaMessages = new ArrayList<>();

        // Leave out the COVID-related messages
        for (GPreTravelDocMessage gPreTravelDocMessage : PageTravelDocView.this.messages) {
            // The match is a case-insensitive substring test on the message text, so any message
            // mentioning either word anywhere is dropped.
            if (!gPreTravelDocMessage.message.toLowerCase().contains("corona") && !gPreTravelDocMessage.message.toLowerCase().contains("covid")) {
                visaMessages.add(gPreTravelDocMessage);
            }
        }

        i.putParcelableArrayListExtra(PageTravelDocsDetail.MSG_FROM_VIEW_EXTRA, visaMessages);

        i.putExtra(PageTravelDocsDetail.ID_EXTRA, ptcId);
        i.putExtra(PageTravelDocsDetail.CODE_EXTRA, 1);
        i.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, getString(R.string.traveldocs_title_visa_information));
        i.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA, arrivalText);
        i.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA, countryText);
        i.putExtra(PageTravelDocsDetail.DISCLAIMER_EXTRA, true);
        i.putExtra(PageTravelDocsDetail.ARR_COUNTRY_EXTRA, arrCountry);
        // Forwards the visa-service flag that initViews read under the detail page's own key.
        i.putExtra(PageTravelDocsDetail.SHOW_VISA_SERVICE_EXTRA, showVisaStatus);
        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_passportValidity)
    public void passportValidityClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.ID_EXTRA, ptcId);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.MSG_FROM_VIEW_EXTRA, passportValidityMessages);
        // This handler, unlike the ones before it, sends no disclaimer flag and no arrival-country
        // code.
        i.putExtra(PageTravelDocsDetail.CODE_EXTRA, 6);
        i.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, getString(R.string.traveldocs_title_passportValidity));
        i.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA, arrivalText);
        i.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA, countryText);

        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_embassy)
    public void embassyClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocEmbassy.class);
        i.putExtra(ptcIdKey, ptcId);
        // The embassy page receives arrival, country and arrival-country under
        // PageTravelDocCovid's keys, with the trip id under this class's key.
        i.putExtra(PageTravelDocCovid.arrivalKey, arrivalText);
        i.putExtra(PageTravelDocCovid.countryKey, countryText);
        i.putExtra(PageTravelDocCovid.arrCountryKey, arrCountry);

        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_additionalRules)
    public void additionalRulesClick() {
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.ID_EXTRA, ptcId);
        i.putExtra(PageTravelDocsDetail.CODE_EXTRA, 5);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.MSG_FROM_VIEW_EXTRA, additionalRulesMessages);
        i.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, getString(R.string.traveldocs_title_additional_rules));
        i.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA, arrivalText);
        i.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA, countryText);

        startActivity(i);
    }

    @OnClick(R.id.actTrvlDocView_travelRisk)
    public void travelRiskClick() {
        // Sends no message list and no code, only the trip id, texts and arrival-country code.
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.ID_EXTRA, ptcId);
        i.putExtra(PageTravelDocsDetail.CATEGORY_EXTRA, getString(R.string.traveldocs_title_travelRisk));
        i.putExtra(PageTravelDocsDetail.ARRIVAL_EXTRA, arrivalText);
        i.putExtra(PageTravelDocsDetail.COUNTRY_EXTRA, countryText);
        i.putExtra(PageTravelDocsDetail.ARR_COUNTRY_EXTRA, arrCountry);

        startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_travel_docs_view;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.pageTravelDocs_toolbarPTC).toUpperCase());
        // Must come before the database lookups later in this method and before updateStatusLights
        // runs.
        session = DbService.getSessionInstance();


        Bundle bd = getIntent().getExtras();
        // With no extras, none of the fields, texts or visibilities below are set; only the text
        // sizes are applied.
        if (bd != null) {
            this.ptcId = bd.getString(ptcIdKey);
            this.messages = bd.getParcelableArrayList(msgLevel1Key);
            this.otherEntryMessages = bd.getParcelableArrayList(msgLevel2Key);
            this.healthMessages = bd.getParcelableArrayList(msgLevel3Key);
            this.customsMessages = bd.getParcelableArrayList(msgLevel4Key);
            this.additionalRulesMessages = bd.getParcelableArrayList(msgLevel5Key);
            this.passportValidityMessages = bd.getParcelableArrayList(msgLevel6Key);

            txtArrival.setText(bd.getString(arrivalKey));
            txtCountry.setText(bd.getString(countryKey));
            countryName = bd.getString(countryKey);
            interRegion = bd.getBoolean(interRegionKey);
            interRegionUca = bd.getBoolean(interRegionUcaKey);

            try {
                // Colours the part before " -" grey: for "City - Land" the span covers "City".
                // Without the separator indexOf returns -1, setSpan throws, and the plain text set
                // just above stays.
                int hypen = countryName.indexOf(" -");
                SpannableStringBuilder sbcountryName = new SpannableStringBuilder();
                SpannableString text = new SpannableString(countryName);
                text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_text)), 0, hypen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbcountryName.append(text);
                txtCountry.setText(sbcountryName, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A blank passport extra leaves the layout's own text in place.
            if (!FileUtils.isBlank(bd.getString(passportKey)))
                txtPassportDetail.setText(bd.getString(passportKey).toUpperCase());

            if (!FileUtils.isBlank(bd.getString(visaKey))) {
                lyVisaInformation.setVisibility(View.VISIBLE);
                txtVisaDetail.setText(bd.getString(visaKey).toUpperCase());
            } else {
                lyVisaInformation.setVisibility(View.GONE);
            }

            showVisaSection = bd.getBoolean(visaSectionKey);
            showVisaStatus = bd.getBoolean(PageTravelDocsDetail.SHOW_VISA_SERVICE_EXTRA);
            showCustomsSection = bd.getBoolean(customsSectionKey);
            showPassportSection = bd.getBoolean(passportSectionKey);
            showCovidSection = bd.getBoolean(covidSectionKey);
            showCovidHealthSection = bd.getBoolean(covidHealthSectionKey);
            visaStatus = bd.getString(visaStatusKey);
            // A rotation of 360 degrees puts each arrow at its unrotated orientation.
            imgArrow.setRotation(360);
            imgArrow2.setRotation(360);
            imgArrow3.setRotation(360);
            imgArrow4.setRotation(360);
            arrivalText = bd.getString(arrivalKey);
            countryText = bd.getString(countryKey);

            // Rows hide only for an empty list that is present; a null list leaves the row and its
            // divider visible.
            if (otherEntryMessages != null && otherEntryMessages.size() == 0) {
                lyListLevel2Messages.setVisibility(View.GONE);
                lyListLevel2MessagesDivider.setVisibility(View.GONE);
            }

            if (healthMessages != null && healthMessages.size() == 0) {
                lyListLevel3Messages.setVisibility(View.GONE);
                lyListLevel3MessagesDivider.setVisibility(View.GONE);
            }

            if (customsMessages != null && customsMessages.size() == 0) {
                lyListLevel4Messages.setVisibility(View.GONE);
                lyListLevel4MessagesDivider.setVisibility(View.GONE);
            }

            if (passportValidityMessages != null && passportValidityMessages.size() == 0) {
                lyPassportValidity.setVisibility(View.GONE);
                lyPassportValidityDivider.setVisibility(View.GONE);
            }

            if (messages != null && messages.size() == 0) {
                lyVisa.setVisibility(View.GONE);
                lyVisaDivider.setVisibility(View.GONE);
            }

            // This must be read before passportInformationClick and covidClick, which forward
            // arrCountry to their pages.
            arrCountry = bd.getString(arrCountryKey, "");

            // The forwarding flags run in this order: visa, customs, passport, COVID. finish does
            // not return, so with several flags set several pages start, and the rest of this
            // method still runs.
            if (showVisaSection) {
                passportInformationClick();
                finish();
            }

            if (showCustomsSection) {
                customsClick();
                finish();
            }

            if (showPassportSection) {
                passportValidityClick();
                finish();
            }

            // Read after the first three forwards but before covidClick, the only handler that
            // sends it.
            covidOverall = bd.getString(covidOverallKey, "");
            if (showCovidSection) {
                covidClick();
                finish();
            }

            // Inter-region trips hide all passport and visa rows; the further flag also hides
            // health and customs.
            if (interRegion) {
                lyPassportDetail.setVisibility(View.GONE);
                lyVisaInformation.setVisibility(View.GONE);
                lyPassportValidity.setVisibility(View.GONE);
                lyPassportValidityDivider.setVisibility(View.GONE);
                lyVisa.setVisibility(View.GONE);
                lyVisaDivider.setVisibility(View.GONE);

                if (interRegionUca) {
                    lyListLevel3Messages.setVisibility(View.GONE);
                    lyListLevel3MessagesDivider.setVisibility(View.GONE);
                    lyListLevel4Messages.setVisibility(View.GONE);
                    lyListLevel4MessagesDivider.setVisibility(View.GONE);
                }
            }

            // Runs after the rows are set up and before the database check below, which can hide
            // more rows but does not change the lights.
            updateStatusLights();

            try {
                // A document with status None whose arrival country is the residence country
                // counts as a return home. In that case the passport, visa, health and customs
                // rows hide and the return row with its tooltip appears. A missing record throws
                // inside this try and is caught, leaving the layout as set above.
                TravelDocs disDoc = session.getTravelDocsDao().queryBuilder().
                        where(TravelDocsDao.Properties.Id_server.eq(ptcId)).limit(1).unique();
                if ((disDoc.getStatus().equals("None")) && disDoc.getCountry_arrival().equals(StringUtil.getResidenceCountry())) {
                    lyPassportValidity.setVisibility(View.GONE);
                    lyPassportValidityDivider.setVisibility(View.GONE);
                    lyVisa.setVisibility(View.GONE);
                    lyVisaDivider.setVisibility(View.GONE);
                    lyListLevel3Messages.setVisibility(View.GONE);
                    lyListLevel3MessagesDivider.setVisibility(View.GONE);
                    lyListLevel4Messages.setVisibility(View.GONE);
                    lyListLevel4MessagesDivider.setVisibility(View.GONE);
                    lyReturnToResidence.setVisibility(View.VISIBLE);
                    // The tooltip's click callback is empty, so tapping the tooltip triggers no
                    // extra action here.
                    FileUtils.showTooltip(txtReturnToResidence.getText().toString(), getString(R.string.vtl_tooltip_here), txtReturnToResidence, this, new FileUtils.ClickCallback() {
                        @Override
                        public void onClick2() {

                        }
                    });

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Runs whether or not extras arrived, so the header and titles always follow the font
        // preference.
        applyMenuTextSizes();
    }

    @Override
    protected void initData() {
        // INVISIBLE keeps the space these buttons take up, so the toolbar layout does not shift.
        toolbarHome.setVisibility(View.INVISIBLE);
        toolbarRefresh.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // finish after super makes sure the page closes. overridePendingTransition(0, 0) removes
        // the exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Sets each light from its own source: passport from the level-6 list, visa from the
     * visaStatus extra, risk from the TravelRisk and TravelRiskLink tables, COVID from the
     * document's stored requirements JSON. Unknown statuses show red for passport and visa but
     * grey for risk and COVID.
     */
    void updateStatusLights() {
        try {
            // The status is taken from the second message, index 1, so a list needs at least two
            // entries; otherwise the passport light keeps its current image.
            if (passportValidityMessages != null && passportValidityMessages.size() > 1) {

                switch (passportValidityMessages.get(1).message_status) {
                    case "Red":
                        lightPass.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_red));
                        break;
                    case "Amber":
                        lightPass.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_amber));
                        break;
                    case "Green":
                        lightPass.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_green));
                        break;
                    default:
                        lightPass.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_red));
                        break;
                }
            }
            Log.e("VISASTATUS", visaStatus);
            // The visa light depends only on the intent value read in initViews; database changes
            // do not affect it.
            switch (visaStatus) {
                case "Red":
                    lightVisa.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_red));
                    break;
                case "Amber":
                    lightVisa.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_amber));
                    break;
                case "Green":
                    lightVisa.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_green));
                    break;
                default:
                    lightVisa.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_red));
                    break;
            }
            String strRiskStatus;
            // The risk light is updated only when a TravelRisk row matches arrCountry; otherwise
            // it keeps its previous drawable.
            TravelRisk trvlRisk = session.getTravelRiskDao().queryBuilder().
                    where(TravelRiskDao.Properties.Country.eq(arrCountry)).limit(1).unique();

            if (trvlRisk != null) {
                strRiskStatus = trvlRisk.getStatus();

                // Links are first matched on the displayed country text, then on the country
                // stored in the risk row when that finds none.
                List<TravelRiskLink> linkList = session.getTravelRiskLinkDao().queryBuilder().
                        where(TravelRiskLinkDao.Properties.Country.eq(countryText)).
                        list();

                if (linkList == null || linkList.size() == 0) {
                    linkList = session.getTravelRiskLinkDao().queryBuilder().
                            where(TravelRiskLinkDao.Properties.Country.eq(trvlRisk.getCountry())).
                            list();
                }

                String residenceCode = StringUtil.getResidenceCountryCode();
                String residenceLng = StringUtil.getResidenceCountry();

                // Outside the US, the status given by the residence country's source takes precedence
                if (!residenceCode.equals("US")) {
                    // Only the first link whose source country code or source name matches the
                    // residence stops the loop, and its status replaces the row's status only when
                    // it is non-empty.
                    for (TravelRiskLink link : linkList) {
                        if ((link.getSource_country_code() != null && link.getSource_country_code().equals(residenceCode)) ||
                                (link.getSource() != null && link.getSource().equals(residenceLng))) {
                            if (link.getStatus() != null && !link.getStatus().isEmpty())
                                strRiskStatus = link.getStatus();

                            break;
                        }
                    }
                }


                // A status other than Red, Amber or Green, or an empty one, shows the grey light.
                switch (strRiskStatus) {
                    case "Red":
                        lightRisk.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_red));
                        break;
                    case "Amber":
                        lightRisk.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_amber));
                        break;
                    case "Green":
                        lightRisk.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_green));
                        break;
                    default:
                        lightRisk.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_gray));
                        break;
                }
            }

            // The COVID light reads the first requirement named entry_restriction from the
            // document's JSON list; a parse error or a missing document leaves the status empty.
            String covidStatus = "";
            try {
                TravelDocs disDoc = session.getTravelDocsDao().queryBuilder().
                        where(TravelDocsDao.Properties.Id_server.eq(ptcId)).limit(1).unique();
                if (disDoc != null) {
                    // The JSON is parsed with Gson into SherpaRequirement objects each time the
                    // lights refresh.
                    String json = disDoc.getSherpa_requirements();
                    List<SherpaRequirement> srList = new Gson().fromJson(json, new TypeToken<ArrayList<SherpaRequirement>>() {
                    }.getType());

                    for (SherpaRequirement sr : srList) {
                        if (sr.name.equals("entry_restriction")) {
                            covidStatus = sr.status;
                            break;
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty status, whether from no requirement or an empty one, shows green, not the
            // grey used for unknown values.
            if (covidStatus.isEmpty()) {
                covidStatus = "Green";
            }

            switch (covidStatus) {
                case "Red":
                    lightCovid.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_red));
                    break;
                case "Amber":
                    lightCovid.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_amber));
                    break;
                case "Green":
                    lightCovid.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_green));
                    break;
                default:
                    lightCovid.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_gray));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the database each time the page returns to the foreground, so changes to the
        // stored risk, link or document rows show without reopening the page.
        updateStatusLights();
    }
}
