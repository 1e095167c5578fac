/*
 * Builds COVID travel advice for one destination country as two HTML pages and shows one of them
 * in a WebView inside a full-screen dialog. The data comes from the local DaoSession tables:
 * restriction status, source links, ordered requirement rows, country names and airlines. It can
 * also come from an optional TravelDoc whose requirement list is JSON. onViewCreated reads the
 * arguments and calls setupWebView, which wires the JavaScript bridge, the icon loader and link
 * handling, loads the requirement rows, then calls renderAdvice. The tab buttons recolour their
 * indicators and render again. Link hrefs carry key prefixes so that a tap can be logged, stripped
 * and opened in an in-app web page.
 */
package com.selvilio.app.activity.dialog;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebViewAssetLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageCovidTestSites;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelRestriction;
import com.selvilio.app.entity.TravelRestrictionDao;
import com.selvilio.app.entity.TravelRestrictionLink;
import com.selvilio.app.entity.TravelRestrictionLinkDao;
import com.selvilio.app.entity.TravelRestrictionQuarLink;
import com.selvilio.app.entity.TravelRestrictionQuarLinkDao;
import com.selvilio.app.entity.TravelRestrictionReq;
import com.selvilio.app.entity.TravelRestrictionReqDao;
import com.selvilio.app.entity.TravelRiskLink;
import com.selvilio.app.entity.TravelRiskLinkDao;
import com.selvilio.app.model.SherpaMessage;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.services.DbService;

import app.sync.WebAppAnalyticsBridge;
import app.sync.AppPrefs;
import app.sync.StringUtil;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.AnalyticsLogger;

import locale.LocaleUtils;

import dialogs.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import language.LanguageManager;

/**
 * Expected lifecycle: newInstance sets the arguments, the optional setters run, onCreateView binds
 * views and creates uiHandler, and onViewCreated renders. renderAdvice reads daoSession,
 * restrictionReqs and the argument fields, so it must not run before onViewCreated has set them.
 */
public class DialogCovidAdvice extends BaseDialogFragment {
    /**
     * Argument key for the destination name. The same value is matched against
     * TravelRestriction.Country and Country.Name, so it must be the English country name stored in
     * those tables.
     */
    public static String COUNTRY_KEY="country";

    /**
     * WebView that receives whichever page renderAdvice builds for selectedTab; loading a new page
     * replaces the previous one.
     */
    @BindView(R.id.content) WebView content;
    /**
     * Heading above the page; renderAdvice sets it to the localised country name.
     */
    @BindView(R.id.dlgPvcCovid_countryText) TextView countryName;
    @BindView(R.id.imgRequirements) ImageView imgRequirements;
    @BindView(R.id.txtRequirements) TextView txtRequirements;
    @BindView(R.id.imgEntryRest) ImageView imgEntryRest;
    @BindView(R.id.txtEntryRest) TextView txtEntryRest;

    /**
     * Destination name from the arguments; stays null if the fragment has no arguments, and
     * defaults to "" when the key is missing.
     */
    private String country;
    private DaoSession daoSession;
    /**
     * Created on the main thread in onCreateView and set to null on close; onPageFinished posts
     * the delayed health declaration scroll only while it is non-null.
     */
    Handler uiHandler;
    /**
     * Overall status for the traveller, read under PageTravelDocView.covidOverallKey. Only "Red",
     * "Amber" and "Green" pick a banner in renderAdvice; any other value, including the ""
     * default, falls back to the generic banner.
     */
    private String travelStatus = "";
    /**
     * Prefixes placed in front of link URLs so shouldOverrideUrlLoading can tell which link was
     * tapped. They are matched with contains in a fixed order, so no key may be a substring of
     * another key checked earlier. COVID_TS_KEY is used on its own as an href, with no URL after
     * it.
     */
    static String STATUS_BUTTON_KEY = "STATUS_BUTTON_KEY",
    GOV_LINK_KEY = "GOV_LINK_KEY",
    EMB_LINK_KEY = "EMB_LINK_KEY",
    CDC_LINK_KEY = "CDC_LINK_KEY",
    QUAR_LINK_KEY = "QUAR_LINK_KEY",
    COM_LINK_KEY = "COM_LINK_KEY",
    TER_LINK_KEY = "TER_LINK_KEY",
    EUA_LINK_KEY = "EUA_LINK_KEY",
    HEALTH_LINK_KEY = "HEALTH_LINK_KEY",
    HEALTH_ADDITIONAL_LINK_KEY = "HEALTH_ADDITIONAL_LINK_KEY",
            CERT_LINK_KEY = "CERT_LINK_KEY",
            COVID_TS_KEY = "COVID_TS_KEY";

    /**
     * Set from the "isDemo" argument. When true, renderAdvice takes the requirement list from
     * AppPrefs demo travel docs, always shows the generic entry banner and adds a demo label under
     * the country name.
     */
    boolean demo = false;
    /**
     * Created at the start of setupWebView. The bridge, the link handler and tab1Clicked all call
     * it, so none of them can be reached before setup.
     */
    AnalyticsLogger actions;
    /**
     * Requirement rows sorted by Order_no ascending. The sections appear in this order in both
     * rendering paths, not in the order of the JSON requirements.
     */
    List<TravelRestrictionReq> restrictionReqs;
    /**
     * Row for the current country, queried again on every render so a tab switch reflects the
     * current table contents.
     */
    TravelRestriction restriction;
    protected TravellerBuddy app;
    /**
     * Optional itinerary set through setTravelDoc. When it has at least one sherpa requirement,
     * the requirement sections are built from its JSON instead of from the restriction row.
     */
    TravelDoc travelDoc = null;

    /**
     * One-shot request, consumed by the first onPageFinished after it is set; it must be set
     * before the first render for the initial page to use it.
     */
    private boolean scrollToHealthDeclaration = false;

    /**
     * 1 selects the page of entry, transit and exit restrictions plus government advice; 2 selects
     * the other requirements plus airline information. The default of 2 matches setupWebView,
     * which starts with the requirements indicator highlighted.
     */
    private int selectedTab = 2;

    /**
     * Colours the icon and label of a tab with the highlight colour. Only 1 and 2 map to views;
     * any other value does nothing.
     */
    private void highlightTab(int tab) {
        switch (tab) {
            case 1:
                imgEntryRest.setColorFilter(getResources().getColor(R.color.red_text));
                txtEntryRest.setTextColor(getResources().getColor(R.color.red_text));
                break;
            case 2:
                imgRequirements.setColorFilter(getResources().getColor(R.color.red_text));
                txtRequirements.setTextColor(getResources().getColor(R.color.red_text));
                break;
        }
    }

    /**
     * Returns a tab's icon and label to white. It is the inverse of highlightTab and, like it,
     * ignores values other than 1 and 2.
     */
    private void resetTab(int tab) {
        switch (tab) {
            case 1:
                imgEntryRest.setColorFilter(getResources().getColor(R.color.white));
                txtEntryRest.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                imgRequirements.setColorFilter(getResources().getColor(R.color.white));
                txtRequirements.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Rebuilds both HTML pages from scratch and loads the one for selectedTab. It works in three
     * stages: it derives the shared pieces (status icon, entry status, source links, display name,
     * airline link, entry banner and description); it builds the collapsible sections from either
     * the travel doc requirements or the restriction row; it then wraps each list in the same
     * styled frame.
     */
    private void renderAdvice() {
        // data
        restriction = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country.eq(country)).limit(1).unique();
        // The destination status picks the default bullet icon. "Red" uses the none icon, "Amber"
        // and "Green" their own icons, and any other status leaves statusIcon empty. Later colour
        // classes on individual items override this default.
        boolean isRedEntryRestriction = restriction.getStatus().equals("Red");
        String statusIcon = "";
        if (isRedEntryRestriction) {
            statusIcon = "ico_trvl_chk_none.png";
        } else {
            if (restriction.getStatus().equals("Amber")) statusIcon = "ico_trvl_info_amber_new.png";
            else if (restriction.getStatus().equals("Green")) statusIcon = "ico_trvl_chk_green_new.png";
        }
        // lang holds the target code for the page translation and for the hard-coded localised
        // labels; "en" means no translation. langScript stays empty unless translation is switched
        // on, so selectlang is defined but not run.
        String entryStatus = "", lang = "en", langScript;
        langScript = "";
        // Default status text: the raw message in capitals, without the notranslate class, so the
        // translation widget may still translate it.
        entryStatus = "<div id='entry-status'>" + restriction.getMessage().toUpperCase() + "</div>";
        // All source links for the destination's country code; each row's source value decides
        // which list item it produces below.
        List<TravelRestrictionLink> links = daoSession.getTravelRestrictionLinkDao()
                .queryBuilder().where(TravelRestrictionLinkDao.Properties.Country_code.eq(restriction.getCountry_code())).list();
        String  govLink = "", embLink = "", cdcLink = "", comLink = "", terLink = "", euaLink = "", certLink = "",
                healthLink = "";
        String sourceHighest = "", statusButton = "";

        // Translation is switched on only when the network is up and neither the LanguageManager
        // language nor the saved language is English. A language other than German, French or
        // Italian leaves lang as "", so later checks against the four codes all fail and no
        // localised labels are produced.
        if(AppUtils.isNetworkAvailable(getContext()) && (!LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()) && !LocaleUtils.getSavedLanguage(getContext()).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()))){
            lang = "";
            langScript = "selectlang();";
            // German wins if either language source reports it, before French and Italian are
            // tested. Known status messages are replaced by fixed German text marked notranslate
            // so the widget does not translate them again. An unknown message keeps the English
            // default.
            if(LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || LocaleUtils.getSavedLanguage(getContext()).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())){
                lang = "de";
                langScript= "selectlang();";
                if(restriction.getMessage().toLowerCase().equals("no restriction"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Keine Einschränkung".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("partially restricted"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Teilweise eingeschränkt".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("entry prohibited"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Zutritt untersagt".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("restricted"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Eingeschränkt".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("not restricted"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Nicht eingeschränkt".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("required"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Erforderlich".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("partially required"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Teilweise erforderlich".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("not required"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Nicht erforderlich".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("no data available"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Keine Daten verfügbar".toUpperCase() + "</div>";
            }
            else if(LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || LocaleUtils.getSavedLanguage(getContext()).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())){
                // Same mapping as the German branch, with French text; it is reached only when
                // neither language source is German.
                lang = "fr";
                langScript= "selectlang();";
                if(restriction.getMessage().toLowerCase().equals("no restriction"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Aucune restriction".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("partially restricted"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Partiellement restreint".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("entry prohibited"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Entrée interdite".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("restricted"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Restreint".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("not restricted"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Non restreint".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("required"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Obligatoire".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("partially required"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Partiellement requis".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("not required"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Non requis".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("no data available"))entryStatus = "<div id='entry-status' class='notranslate'>" + "Aucune donnée disponible".toUpperCase() + "</div>";
            }
            else if(LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || LocaleUtils.getSavedLanguage(getContext()).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())){
                // Same mapping with Italian text; it is reached only when neither German nor
                // French matched.
                lang = "it";
                langScript= "selectlang();";
                if(restriction.getMessage().toLowerCase().equals("no restriction"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Nessuna restrizione".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("partially restricted"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Parzialmente limitato".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("entry prohibited"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Ingresso vietato".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("restricted"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Limitato".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("not restricted"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Non limitato".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("required"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Richiesto".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("partially required"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Parzialmente richiesto".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("not required"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Non richiesto".toUpperCase() + "</div>";
                else if(restriction.getMessage().toLowerCase().equals("no data available"))entryStatus = "<div id='entry-status' class='notranslate'>"+ "Nessun dato disponibile".toUpperCase() + "</div>";
            }
        }
        int arrivalFound = 0;
        // Each source produces one list item; a second row with the same source overwrites the
        // first. Every link URL is prefixed with its key so the click handler can log which kind
        // was tapped.
        for(TravelRestrictionLink tra :links){
            if(tra.getSource().equals("cdc"))cdcLink = "<li class='link-site'><a href='" + CDC_LINK_KEY + tra.getUrl() + "'>Center for Disease Control and Prevention (CDC)</a></li>";
            else if(tra.getSource().equals("us_embassy"))embLink = "<li class='link-site'><a href='" + EMB_LINK_KEY + tra.getUrl() + "'>U.S. Embassy COVID - 19 Information</a></li>";
            else if(tra.getSource().equals("official_goverment")) govLink = "<li class='link-site'><a href='" + GOV_LINK_KEY + tra.getUrl() + "'>" + "Government COVID - 19 Information " + restriction.getCountry() + "</a></li>";
            else if(tra.getSource().equals("commonwealth")) {
                // Commonwealth advice is listed only when the user's residence country code is in
                // the Commonwealth set known to FileUtils.
                if(FileUtils.isCommonwealthCode(StringUtil.getResidenceCountryCode()))
                    comLink = "<li class='link-site'><a href='" + COM_LINK_KEY + tra.getUrl() + "'>Commonwealth Advice</a></li>";
            }
            else if(tra.getSource().equals("ter_link"))terLink = "<li class='link-site'><a href='" + TER_LINK_KEY + tra.getUrl() + "'>" + "Travel Entry Restriction " + restriction.getCountry() + "</a></li>";
            else if(tra.getSource().equals("eua") && FileUtils.isEuCode(StringUtil.getResidenceCountryCode()))
                euaLink = "<li class='link-site'><a href='" + EUA_LINK_KEY + tra.getUrl() + "'>European Union Advice</a></li>";

            // The status button links to the best source. "official_goverment" always takes it;
            // "us_embassy" takes it unless the government source was already seen; any other
            // source takes it only while neither has been seen. Example: sources cdc, health give
            // the health URL, the last non-priority one. Sources cdc, us_embassy, health keep the
            // embassy URL.
            if(tra.getSource().equals("official_goverment")) {statusButton = "<a href=\"" + STATUS_BUTTON_KEY + tra.getUrl() + "\">" + entryStatus + "</a>"; sourceHighest = "official_goverment";}
            else if(!sourceHighest.contains("official_goverment")){
                if(tra.getSource().equals("us_embassy")) {statusButton = "<a href=\"" + STATUS_BUTTON_KEY + tra.getUrl() + "\">" + entryStatus + "</a>"; sourceHighest = "us_embassy";}
                else if(!sourceHighest.contains("us_embassy")) {sourceHighest = tra.getSource(); statusButton = "<a href=\"" + STATUS_BUTTON_KEY + tra.getUrl() + "\">" + entryStatus + "</a>";}
            }
            // These two run for every row, independent of the source chain above. So health and
            // certification rows both produce their own list item and can also be the status
            // button target.
            if(tra.getSource().equals("health"))healthLink = "<li class='link-site'><a href='" + HEALTH_LINK_KEY + tra.getUrl() + "'>Health Declaration</a></li>";
            if(tra.getSource().equals("certification"))certLink = "<li class='link-site'><a href='" + CERT_LINK_KEY + tra.getUrl() + "'>" + "COVID-19 Certification (PCR Test)" + "</a></li>";
        }
        String healthLinks ="<li class='warning'><p>Please always check the advice about COVID-19 Health Declaration and Certification (PCR Test) issued by your travel destination government. COVID-19 Health Declaration or Certification (PCR Test) must be completed and submitted prior to departure in your travel destination.</p><ul class='links'>";
        healthLinks += healthLink; healthLinks += certLink;
        String quarantineLinks = "<li class='warning'><p>Due to the outbreak of COVID-19, please check the quarantine information issued by your travel destination government. Below you will find some links:</p><ul class='links'>";
        // quarantine links

        List<TravelRestrictionQuarLink> travelQuar = daoSession.getTravelRestrictionQuarLinkDao().queryBuilder()
                .where(TravelRestrictionQuarLinkDao.Properties.Source_country_code.eq(restriction.getCountry_code())).list();

        for(TravelRestrictionLink tra : links){
            if(tra.getSource().equals("quarantine")){
                quarantineLinks += "<li class='link-site'><a href='" + QUAR_LINK_KEY + tra.getUrl() + "'>ARRIVAL</a></li>";
                arrivalFound = 1;
                break;
            }
        }
        if(arrivalFound == 1){
            quarantineLinks += "</ul></li>";
        }
        else {
            quarantineLinks = "<li class='warning'><p>We don't have available quarantine information for your destination or returning country. We advise you to check the quarantine information issued by the government.<br>Below you will find some links from other governments.</p>";
            quarantineLinks += "<li>ARRIVAL</li><ul class='links'>";
            for (TravelRestrictionQuarLink quar : travelQuar){
                quarantineLinks += "<li class='link-site'><a href='" + QUAR_LINK_KEY + quar.getUrl() + "'>" + country + " - " + quar.getCountry() + "</a></li>";
            }
            quarantineLinks += "</ul>";
        }
        if(!quarantineLinks.contains("a href"))quarantineLinks = "<li class='warning'><p>Due to the outbreak of COVID-19, please check the quarantine information issued by the government.</p></li>";
        // Government, entry restriction, embassy and CDC links, in that order, plus the EU and
        // Commonwealth links, all end up in the GOVERNMENT ADVICE section of tab 1.
        String govLinks = govLink + terLink + embLink + cdcLink;
        String selectedLinks = euaLink + comLink;
        // When any source link exists, the status text becomes a STATUS_BUTTON_KEY link, so
        // tapping the entry status opens that source.
        if(!statusButton.isEmpty())entryStatus = statusButton;
        // The heading language follows the device default locale resolved through LocaleUtils, not
        // the LanguageManager checks used for lang. A Country row whose translated name is null
        // falls back to its English name. With no Country row, or a language outside the four, the
        // argument value is shown unchanged.
        String fixCountry = country;
        Country cour = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(country)).limit(1).unique();
        if(cour != null){
            String lance = Locale.getDefault().getLanguage();
            String currLang = LocaleUtils.resolveLanguage(getActivity(), lance) ;
            if(currLang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())){
                if(cour.getFr_name() == null)fixCountry = cour.getName();
                else fixCountry = cour.getFr_name();
            }
            else if(currLang.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()))fixCountry = cour.getName();
            else if(currLang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())){
                if(cour.getDe_name() == null)fixCountry = cour.getName();
                else fixCountry = cour.getDe_name();
            }
            else if(currLang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())){
                if(cour.getIt_name() == null)fixCountry = cour.getName();
                else fixCountry = cour.getIt_name();
            }
        }

        // In demo mode the localised demo string is added on a second line in capitals.
        countryName.setText(fixCountry + (demo ? "\n" + getString(R.string.demo).toUpperCase() : ""));
        String airLinks = "";
        // At most one airline link: the country's national carrier if one exists, otherwise any
        // airline with the same country code. Its href has no key prefix, so a tap opens it
        // without a link analytics event.
        if(cour != null){
            Airlines air = daoSession.getAirlinesDao().queryBuilder()
                    .where(AirlinesDao.Properties.Country_code.eq(cour.getCode()), AirlinesDao.Properties.National_carrier.eq(true))
                    .limit(1)
                    .unique();
            if(air != null){
                airLinks += "<li class='link-site'><a href='" + air.getLink() + "'>" + air.getName() + "</a></li>";
            }
            else {
                air = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(cour.getCode())).limit(1).unique();
                if(air != null)airLinks += "<li class='link-site'><a href='" + air.getLink() + "'>" + air.getName() + "</a></li>";
            }
        }
        // The traveller's status picks a coloured banner. Without one, the generic 14-day note
        // appears only when the destination is not Red or in demo mode. Example: travelStatus ""
        // and status "Red" outside demo give no banner, only the description item.
        String entryRestriction = "";
        String transitHtml = "<ul class='collapsible-list styleNone'>";

        if(travelStatus.equals("Red"))entryRestriction = "<li class='warning red'><p>Based on your travel history, your travel is restricted. Please check the messages below for any restrictions.</p></li>";
        else if(travelStatus.equals("Amber"))entryRestriction = "<li class='warning amber'><p>Based on your travel history, your travel is partially restricted. Please check the messages below for any restrictions.</p></li>";
        else if(travelStatus.equals("Green"))entryRestriction = "<li class='warning green'><p>Based on your travel history, your entry restriction status is normal.  Please check the messages below for any restrictions.</p></li>";
        else if(!restriction.getStatus().equals("Red") || demo) entryRestriction = "<li class='warning'><p>Depending on your travel history in the last 14 days, travel might be restricted or prohibited.</p></li>";

        // Prefers the travel-doc description, then the general description; an empty string counts
        // as missing. The fixed fallback sentence is used when both are absent.
        String entryDescription = "";
        if(restriction.getDescription_traveldoc() != null && !restriction.getDescription_traveldoc().isEmpty()) entryDescription = "<p>" + restriction.getDescription_traveldoc() + "</p>";
        else if(restriction.getDescription() != null && !restriction.getDescription().isEmpty()) entryDescription = "<p>" + restriction.getDescription() + "</p>";
        if(entryDescription.isEmpty())entryDescription = "<p>We don't have any available travel entry recommendation for your trip. We advise you to search for the travel entry recommendation of the country you are going to visit.</p>";
        entryRestriction += "<li class='warning' id='entry-restriction'>" + entryDescription + "</li>";
        // A list holding the certification link, used only in the covid_19_test item of the
        // fallback path; it stays empty when no certification source exists.
        String certExtra = "";
        if(certLink.length() > 0)certExtra = "<ul class='links'>" + certLink + "</ul>";
        // transitResult collects the entry, transit and exit sections for tab 1; transitHtml
        // collects every other section for tab 2.
        String transitResult = "<ul class='collapsible-list styleNone'>";

        // The requirement path runs in demo mode, or when the travel doc has a non-empty
        // requirement array. Demo mode with no demo docs leaves docs and requirements null, so
        // every row is skipped and tab 1 shows only the government advice section.
        if(demo || (travelDoc != null && travelDoc.sherpa_requirements.getAsJsonArray().size() > 0)){
            TravelDocs docs;
            if(demo){
                // Each demo TravelDoc is copied into a TravelDocs entity, with its requirement
                // array serialised back to a JSON string so both paths parse the same format
                // below.
                List<TravelDoc> demoDocs = AppPrefs.getDemoTravelDocs();
                List<TravelDocs> docsList = new ArrayList<>();
                for(int i = 0; i < demoDocs.size(); i++){
                    TravelDoc doc = demoDocs.get(i);
                    TravelDocs item = new TravelDocs();
                    item.setCountry_departure(doc.country_departure);
                    item.setDeparture_country_code(doc.departure_country_code);
                    item.setCountry_departure_code(doc.country_departure_code);
                    item.setCountry_arrival(doc.country_arrival);
                    item.setArrival_country_code(doc.arrival_country_code);
                    item.setCountry_arrival_code(doc.country_arrival_code);
                    item.setSherpa_requirements(doc.sherpa_requirements.getAsJsonArray().toString());
                    docsList.add(item);
                }
                // the demo shows the second travel doc when there is one
                if(docsList.size() > 0) docs = docsList.size() > 1 ? docsList.get(1) : docsList.get(0);
                else docs = null;
            }
            else{
                // Same copy for the real itinerary. The JSON string is parsed again just below, so
                // the entity only carries the data to the parser.
                docs = new TravelDocs();
                docs.setCountry_departure(travelDoc.country_departure);
                docs.setDeparture_country_code(travelDoc.departure_country_code);
                docs.setCountry_departure_code(travelDoc.country_departure_code);
                docs.setCountry_arrival(travelDoc.country_arrival);
                docs.setArrival_country_code(travelDoc.arrival_country_code);
                docs.setCountry_arrival_code(travelDoc.country_arrival_code);
                docs.setSherpa_requirements(travelDoc.sherpa_requirements.getAsJsonArray().toString());
            }
            List<SherpaRequirement> requirements = null;
            if(docs != null){
                try{
                    // Gson turns the JSON array into SherpaRequirement objects. If parsing throws,
                    // the error is printed and requirements stays null, which skips all rows
                    // below.
                    requirements = new Gson().fromJson(docs.getSherpa_requirements(), new TypeToken<ArrayList<SherpaRequirement>>(){}.getType());
                    for(SherpaRequirement requirement : requirements){
                        if(requirement.name.equals("exit_restriction"))break;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            transitResult = "<ul class='collapsible-list styleNone'>";
            // Each requirement row is matched against the parsed requirements by name, so a
            // requirement with no row is never shown, and rows with no matching requirement
            // produce nothing.
            for(TravelRestrictionReq req : restrictionReqs){
                String restName = req.getName();
                if(requirements == null)continue;
                for(SherpaRequirement requirement : requirements){
                    // Skips requirements of other names, and transit entries without a country
                    // code, since a transit section needs a country for its title.
                    if(!requirement.name.equals(restName) || (requirement.name.equals("transit") && requirement.country_iso3 == null))continue;
                    String status = requirement.status;
                    // A null status becomes "" so the label and colour logic below can compare it
                    // safely; an empty status yields no badge.
                    if(status == null)status = "";
                    List<SherpaMessage> messages = requirement.messages;
                    String htm = "";
                    // An exit restriction without messages gets a single risk-link item instead of
                    // message text. The departure and arrival Country rows are found by ISO3 code
                    // from the travel doc.
                    if(messages == null && requirement.name.equals("exit_restriction")){
                        String departureCode = docs.getCountry_departure_code();
                        String arrivalCode = docs.getCountry_arrival_code();
                        Country departureCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(departureCode)).limit(1).unique();
                        Country arrivalCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(arrivalCode)).limit(1).unique();
                        String residenceCountry = StringUtil.getResidenceCountry();
                        TravelRiskLink riskLink = null;
                        // First looks for a risk link whose source is the residence country. Any
                        // exception from the query, such as a missing arrival Country row, is
                        // printed and treated as no link.
                        if(residenceCountry != null && !residenceCountry.isEmpty()){
                            try{
                                riskLink = daoSession.getTravelRiskLinkDao().queryBuilder()
                                        .where(TravelRiskLinkDao.Properties.Country.eq(arrivalCountry.getName()), TravelRiskLinkDao.Properties.Source.eq(residenceCountry))
                                        .limit(1).unique();
                            } catch (Exception e){
                                e.printStackTrace();
                                riskLink = null;
                            }
                        }
                        // 1: link found for the residence country, 2: fall back to the departure country
                        int linkSource;
                        // Then falls back to the departure country as source. linkSource is 2 even
                        // if this second lookup also finds nothing, but in that case the
                        // requirement is skipped below and produces no section.
                        if(riskLink == null){
                            try{
                                riskLink = daoSession.getTravelRiskLinkDao().queryBuilder()
                                        .where(TravelRiskLinkDao.Properties.Country.eq(arrivalCountry.getName()), TravelRiskLinkDao.Properties.Source.eq(departureCountry.getName()))
                                        .limit(1).unique();
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            linkSource = 2;
                        }
                        else linkSource = 1;
                        if(riskLink == null)continue;
                        // The text names whichever country the link was found for: the residence
                        // country for linkSource 1, the departure country otherwise.
                        htm = "<li class='warning amber'><p>" + "If you are a resident of " + (linkSource == 1 ? residenceCountry : departureCountry.getName())
                                + " there are government-imposed restrictions on all nonessential travel, that you should be aware of. Click here for more details:<br>"
                                + "<a href=\"" + riskLink.getUrl() + "\">" + riskLink.getUrl() + "</a>" + "</p>" + "</li>";
                    }
                    else if(messages != null){
                        // Messages are appended in order: each item starts from the current htm,
                        // and htm becomes that item plus a closing tag, so htm grows with one
                        // warning item per message.
                        boolean searchAdded = false;
                        for(int i = 0; i < messages.size(); i++){
                            SherpaMessage message = messages.get(i);
                            // For covid_19_test, a single search link to the test-site page is
                            // inserted before the first message whose status is red in any letter
                            // case. Its text is picked by lang, and its href is the bare
                            // COVID_TS_KEY.
                            if(requirement.name.equals("covid_19_test") && !searchAdded && message.status.toLowerCase().equals("red")){
                                String searchText = "search for covid-19 test sites".toUpperCase();
                                if(lang.equals("de"))searchText = "Suche nach COVID-19-Teststandort".toUpperCase();
                                else if(lang.equals("fr"))searchText = "Rechercher des sites de test pour le COVID-19".toUpperCase();
                                else if(lang.equals("it"))searchText = "Cerca i siti di test per il COVID-19".toUpperCase();
                                htm += "<li class='searchCovid19'><a class='notranslate' href='" + COVID_TS_KEY + "'>" + searchText + "</a></li>";
                                searchAdded = true;
                            }
                            String item = htm + "<li class='warning'><p>";
                            // Newlines in the label become line breaks, followed by a blank line;
                            // an empty label adds nothing.
                            item += message.label.isEmpty() ? "" : message.label.replaceAll("\n", "<br>") + "<br><br>";
                            // Title and description are written only when at least one is
                            // non-empty. The spacing after the title depends on whether a label
                            // was already written.
                            if(!message.title.isEmpty() || !message.description.isEmpty()){
                                item += message.title.isEmpty() ? "" : message.title.replaceAll("\n", "<br>");
                                item += message.label.isEmpty() ? "<br><br>" : "<br>";
                                item += (message.description.isEmpty() ? "" : message.description.replaceAll("\n", "<br>") + "</p>") + "<br>";
                                item += "<hr>";
                            }
                            // Travel history and the selected-countries list go into collapsible
                            // blocks whose content is hidden by the .content rule until toggled.
                            if(!message.travel_history.isEmpty()){
                                item += "<br>" + "<p>" + "<div class=\"country-collapsible\">VIEW TRAVEL HISTORY<br><br></div>" + "<div class='content'>"
                                        + message.travel_history.replaceAll("<span>", "</span>") + "</div>" + "</p>" + "<hr>";
                            }
                            if(!message.included_countries.isEmpty()){
                                item += "<br>" + "<p>" + "<div class=\"country-collapsible\">VIEW SELECTED COUNTRIES<br><br></div>" + "<div class='content'>"
                                        + message.included_countries.replaceAll("<span>", "</span>") + "</div>" + "</p>" + "<hr>";
                            }
                            // The test window is inserted as is, while the additional details have
                            // their newlines turned into line breaks.
                            if(!message.test_window.isEmpty()){
                                item += "<br>" + "<p>" + "TESTING TYPES" + "<br><br>" + message.test_window + "</p>" + "<br>" + "<hr>";
                            }
                            if(!message.more.isEmpty()){
                                item += "<br>" + "<p>" + "ADDITIONAL DETAILS" + "<br><br>" + message.more.replaceAll("\n", "<br>") + "</p>" + "<br>" + "<hr>";
                            }
                            if(!message.document_links.isEmpty()){
                                // Opens a paragraph only if something was already written after
                                // the item's opening tag.
                                if(!item.endsWith("<li class='warning'><p>"))item += "<br>" + "<p>";
                                item += "ADDITIONAL LINKS";
                                // Turns the source div markup into a link list. Example:
                                // <div><div><i class="icon-link"></i><a href="u"></a></div></div>
                                // becomes <ul class='links'><li class='link-site'><a
                                // href="u">Additional link</a></li></ul>. Empty anchors get
                                // "Additional link" as text.
                                String documentLinks = message.document_links.replaceAll("<div><div>", "<ul class='links'><div>")
                                        .replaceAll("<div><i class=\"icon-link\"></i>", "<li class='link-site'>").replaceAll("</a></div>", "</a></li>")
                                        .replaceAll("></a>", ">Additional link</a>")
                                        .replaceAll("</div>", "</ul>");
                                // Health declaration document links get
                                // HEALTH_ADDITIONAL_LINK_KEY, for both quote styles, so the in-app
                                // page opens with the health declaration form title.
                                if(restName.equals("health_declaration"))
                                    documentLinks = documentLinks.replaceAll("href=\"", "href=\"" + HEALTH_ADDITIONAL_LINK_KEY).replaceAll("href='", "href='" + HEALTH_ADDITIONAL_LINK_KEY);
                                item += documentLinks + "</p>" + "<hr>";
                            }
                            if(!message.source.isEmpty()){
                                // Source links of health declarations and COVID-19 tests get a key
                                // so taps are logged; links of other requirements stay unprefixed
                                // and open without a link event.
                                String linkKey = restName.equals("health_declaration") ? HEALTH_LINK_KEY : restName.equals("covid_19_test") ? CERT_LINK_KEY : null;
                                String sources = message.source.replaceAll("<div><i class=\"icon-link\"></i>", "<ul class='links'><li class='link-site'>")
                                        .replaceAll("</a></div>", "</a></li>");
                                if(linkKey != null)sources = sources.replaceAll("href=\"", "href=\"" + linkKey).replaceAll("href='", "href='" + linkKey);
                                // Additional sources join the same list, with their wrapper divs
                                // removed; the closing list tag is added once after both parts.
                                if(!message.additional_sources.isEmpty()){
                                    String additionalSources = message.additional_sources.replaceAll("<div><i class=\"icon-link\"></i>", "<li class='link-site'>")
                                            .replaceAll("</a></div>", "</a></li>")
                                            .replaceAll("<div>", "").replaceAll("</div>", "");
                                    if(linkKey != null)additionalSources = additionalSources.replaceAll("href=\"", "href=\"" + linkKey).replaceAll("href='", "href='" + linkKey);
                                    sources += additionalSources;
                                }
                                item += "<br>" + "<p>" + "SOURCE" + sources + "</ul>" + "</p>" + "<hr>";
                            }
                            // The last-update line is written only after the final message, and
                            // only when its date is non-null.
                            if(i == messages.size() - 1 && message.last_updated != null){
                                item += "<br>" + "<p>" + "Last Update: " + DateUtil.formatDate(message.last_updated) + "</p>";
                            }
                            htm = item + "</li>";
                        }
                    }
                    String icon = "";
                    // A local icon path is served through the asset loader's https host under
                    // /assets/, named after the requirement; a remote URL is used directly.
                    if (req.getApp_icon_url() != null && req.getApp_icon_url().length() > 0) {
                        if (FileUtils.isLocalPath(req.getApp_icon_url())) {
                            icon = "<img class='requirement-icon' src='https://appassets.androidplatform.net/assets/" + req.getName() + ".png'></img>";
                        } else {
                            icon = "<img class='requirement-icon' src='" + req.getApp_icon_url() + "'></img>";
                        }
                    }
                    String reqName = req.getName().toLowerCase();
                    String statusLabel = "";
                    // Ordinary requirements map red, amber and green to Required, Partially
                    // Required and Not Required in the current lang. When lang is "" or the status
                    // is unknown, no text is found and no badge is added. Example: "Amber" in
                    // French gives PARTIELLEMENT REQUIS with class amber.
                    if(!reqName.equals("entry_restriction") && !reqName.equals("transit") && !reqName.equals("exit_restriction")){
                        if(status.length() > 0){
                            String labelText = "";
                            switch(status.toLowerCase()){
                                case "red":
                                    if(lang.equals("en"))labelText = "Required";
                                    else if(lang.equals("de"))labelText = "Erforderlich";
                                    else if(lang.equals("fr"))labelText = "Obligatoire";
                                    else if(lang.equals("it"))labelText = "Richiesto";
                                    break;
                                case "amber":
                                    if(lang.equals("en"))labelText = "Partially Required";
                                    else if(lang.equals("de"))labelText = "Teilweise erforderlich";
                                    else if(lang.equals("fr"))labelText = "Partiellement requis";
                                    else if(lang.equals("it"))labelText = "Parzialmente richiesto";
                                    break;
                                case "green":
                                    if(lang.equals("en"))labelText = "Not Required";
                                    else if(lang.equals("de"))labelText = "Nicht erforderlich";
                                    else if(lang.equals("fr"))labelText = "Non requis";
                                    else if(lang.equals("it"))labelText = "Non richiesto";
                                    break;
                            }
                            String label = labelText.isEmpty() ? "" : "<div id='entry-status' class='notranslate'>" + labelText.toUpperCase() + "</div>";
                            if(!label.isEmpty())statusLabel = "<div class='requirement-status " + status.toLowerCase() + "'>" + label + "</div>";
                        }
                    }
                    else if(status.length() > 0){
                        String labelText = "";
                        switch(status.toLowerCase()){
                            case "red":
                                if(lang.equals("en"))labelText = "Restricted";
                                else if(lang.equals("de"))labelText = "Eingeschränkt";
                                else if(lang.equals("fr"))labelText = "Restreint";
                                else if(lang.equals("it"))labelText = "Limitato";
                                break;
                            case "amber":
                                if(lang.equals("en"))labelText = "Partially Restricted";
                                else if(lang.equals("de"))labelText = "Teilweise eingeschränkt";
                                else if(lang.equals("fr"))labelText = "Partiellement restreint";
                                else if(lang.equals("it"))labelText = "Parzialmente limitato";
                                break;
                            case "green":
                                if(lang.equals("en"))labelText = "Not Restricted";
                                else if(lang.equals("de"))labelText = "Nicht eingeschränkt";
                                else if(lang.equals("fr"))labelText = "Non restreint";
                                else if(lang.equals("it"))labelText = "Non limitato";
                                break;
                        }
                        String label = labelText.isEmpty() ? "" : "<div id='entry-status' class='notranslate'>" + labelText.toUpperCase() + "</div>";
                        if(status.toLowerCase().equals("view list"))statusLabel = "<div class='requirement-status none'>" + status.toUpperCase() + "</div>";
                        else statusLabel = "<div class='requirement-status " + status.toLowerCase() + "'>" + label + "</div>";
                    }
                    // The nocontent class removes the arrow from sections without a body.
                    String classStatus = htm.length() == 0 ? "collapsible nocontent" : "collapsible";
                    String text = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + "</div>";
                    // In English, known requirement names get fixed titles marked notranslate.
                    // Transit titles add the country name found by ISO3, or the raw code when no
                    // Country row matches.
                    if(lang.equals("en")){
                        if(req.getName().equals("entry_restriction"))
                            text = "<div class='collapsible-text notranslate'>" + "Entry Restriction".toUpperCase() + "</div>";
                        else if(req.getName().equals("transit")){
                            String countryIso3 = requirement.country_iso3;
                            Country transitCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(countryIso3)).limit(1).unique();
                            if(transitCountry != null)
                                text = "<div class='collapsible-text'>" + "Transit Restriction".toUpperCase() + " - " + transitCountry.getName().toUpperCase() + "</div>";
                            else
                                text = "<div class='collapsible-text'>" + "Transit Restriction".toUpperCase() + " - " + countryIso3 + "</div>";
                        }
                        else if(req.getName().equals("exit_restriction"))
                            text = "<div class='collapsible-text notranslate'>" + "Exit Restriction".toUpperCase() + "</div>";
                        else if(req.getName().equals("covid_19_test"))
                            text = "<div class='collapsible-text notranslate'>" + "COVID-19 TEST".toUpperCase() + "</div>";
                        else if(req.getName().equals("quarantine"))
                            text = "<div class='collapsible-text notranslate'>" + "Quarantine".toUpperCase() + "</div>";
                        else if(req.getName().equals("health_declaration"))
                            text = "<div class='collapsible-text notranslate'>" + "Health Declaration".toUpperCase() + "</div>";
                        else if(req.getName().equals("mask"))
                            text = "<div class='collapsible-text notranslate'>" + "Face Mask".toUpperCase() + "</div>";
                        else if(req.getName().equals("insurance"))
                            text = "<div class='collapsible-text notranslate'>" + "Insurance".toUpperCase() + "</div>";
                        else if(req.getName().equals("authorization"))
                            text = "<div class='collapsible-text notranslate'>" + "Authorization".toUpperCase() + "</div>";
                        else if(req.getName().equals("vaccination"))
                            text = "<div class='collapsible-text notranslate'>" + "Vaccination".toUpperCase() + "</div>";
                        else if(req.getName().equals("health_pass"))
                            text = "<div class='collapsible-text notranslate'>" + "Health Pass".toUpperCase() + "</div>";
                        else if(req.getName().equals("pre_registration_form"))
                            text = "<div class='collapsible-text notranslate'>" + "Pre Registration Form".toUpperCase() + "</div>";
                        else if(req.getName().equals("mobile_app"))
                            text = "<div class='collapsible-text notranslate'>" + "Mobile App".toUpperCase() + "</div>";
                        else if(req.getName().equals("cultural_etiquette"))
                            text = "<div class='collapsible-text notranslate'>" + "Cultural Etiquette".toUpperCase() + "</div>";
                    }
                    else if(requirement.name.equals("transit")){
                        String countryIso3 = requirement.country_iso3;
                        Country transitCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(countryIso3)).limit(1).unique();
                        if(transitCountry != null)
                            text = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + " - " + transitCountry.getName().toUpperCase() + "</div>";
                        else
                            text = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + " - " + countryIso3 + "</div>";
                    }
                    // The header div's id is the lower-case requirement name; the bridge's
                    // logEvent switch receives such names.
                    String thisLi = "<li class='collapsible-content'><div class='" + classStatus + "' id='" + req.getName().toLowerCase() + "'>" + icon + text + statusLabel + "</div>";
                    // A requirement whose messages produced no HTML adds no section at all in this
                    // path.
                    if(htm.length() != 0){
                        thisLi += "<div class='content'><ul class='styleNone'>" + htm + "</ul></div>";
                        // Every plain warning item in the section gets a colour class, from the
                        // requirement status when present, otherwise from the destination status.
                        // Example: status "Red" turns each item into warning red and shows the red
                        // bullet icon.
                        thisLi = (thisLi + "</li>").replace("<li class='warning'>", "<li class='warning " + ((status.length() > 0 && htm.length() > 0) ? status : restriction.getStatus()).toLowerCase() + "'>");
                        // saving html
                        Log.e("HTML collapsible",thisLi);
                        if(!restName.equals("entry_restriction") && !restName.equals("transit") && !restName.equals("exit_restriction")) transitHtml += thisLi;
                        else transitResult += thisLi;
                        // transit requirements repeat per country, keep collecting them
                        if(!requirement.name.equals("transit"))break;
                    }
                }
            }
        } else{
            // Fallback path without requirement data: sections are built only from the restriction
            // row and the link results above.
            transitHtml = "<ul class='collapsible-list styleNone'>";
            transitResult = "<ul class='collapsible-list styleNone'>";
            for(TravelRestrictionReq req : restrictionReqs){
                String restName = req.getName(), htm = "";
                String stats = "";
                // Only mask and entry_restriction take a status from the restriction row. A mask
                // status of "None" drops the mask section entirely; a null mask status would fail
                // on equals.
                if(req.getName().toLowerCase().equals("mask")){
                    stats = restriction.getMask_status();
                    if(stats.equals("None"))continue;
                }
                else if(req.getName().toLowerCase().equals("entry_restriction"))stats = restriction.getStatus();

                // Other requirements map Red to REQUIRED and Amber or Green to NOT REQUIRED. Entry
                // restriction shows entryStatus, possibly link-wrapped, inside a noList div.
                String labelStatus = "";
                if(!req.getName().toLowerCase().equals("entry_restriction")){
                    if(stats.equals("Red"))labelStatus = "REQUIRED";
                    else if(stats.equals("Amber") || stats.equals("Green"))labelStatus = "NOT REQUIRED";
                }
                else labelStatus = "<div id='noList'>" + entryStatus + "</div>";
                // Only entry_restriction and covid_19_test get a body: the entry banner with its
                // description, and the certification notice with its link list.
                if(req.getName().toLowerCase().equals("entry_restriction"))htm = entryRestriction;
                else if(req.getName().toLowerCase().equals("covid_19_test")) htm = "<li class='warning'><p>Please always check the advice about COVID-19 Health Declaration and Certification (PCR Test) issued by your travel destination government. COVID-19 Health Declaration or Certification (PCR Test) must be completed and submitted prior to departure in your travel destination.</p>" + certExtra + "</li>";
                String icon = "";
                if (req.getApp_icon_url() != null && req.getApp_icon_url().length() > 0) {
                    if (FileUtils.isLocalPath(req.getApp_icon_url())) {
                        icon = "<img class='requirement-icon' src='https://appassets.androidplatform.net/assets/" + req.getName() + ".png'></img>";
                    } else {
                        icon = "<img class='requirement-icon' src='" + req.getApp_icon_url() + "'></img>";
                    }
                }
                String status = "";
                // The NOT REQUIRED badge uses the outline style through the none class; REQUIRED
                // has no colour class of its own, so it keeps the base red background. The entry
                // badge is coloured by the destination status.
                if(!req.getName().toLowerCase().equals("entry_restriction")){
                    if(labelStatus.length() > 0){
                        String statusClass = labelStatus.toLowerCase();
                        if(statusClass.equals("not required"))statusClass = "none";
                        status = "<div class='requirement-status " + statusClass + "'>" + labelStatus + "</div>";
                    }
                }
                else{
                    if(labelStatus.length() > 0){
                        status = "<div class='requirement-status " + restriction.getStatus().toLowerCase() + "'>" + labelStatus + "</div>";
                    }
                }
                String classStatus = htm.length() == 0 ? "collapsible nocontent" : "collapsible";
                String text = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + "</div>";
                // Titles are matched case-insensitively against the known English titles and
                // replaced by fixed text marked notranslate. Unmatched titles stay as the
                // capitalised row title.
                if(lang.equals("de")){
                    if(req.getTitle().toUpperCase().equals("Entry Restriction".toUpperCase()))
                        text =  "<div class='collapsible-text notranslate'>"+"Einreisebeschränkung".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Health Declaration".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Gesundheitserklärung".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("COVID-19 TEST".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"COVID-19-Test".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Quarantine".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Quarantäne".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Vaccination".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Impfung".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Health Pass".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Gesundheit Pass".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Pre Registration Form".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Formular zur Voranmeldung".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Mobile App".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Mobile App".toUpperCase()+"</div>";
                }
                else if(lang.equals("fr")){
                    if(req.getTitle().toUpperCase().equals("Entry Restriction".toUpperCase()))
                        text =  "<div class='collapsible-text notranslate'>"+"Restriction d'entrée".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Health Declaration".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Déclaration de santé".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("COVID-19 TEST".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Test COVID-19".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Quarantine".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Quarantaine".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Vaccination".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Vaccination".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Health Pass".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Carte santé".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Pre Registration Form".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Formulaire de préinscription".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Mobile App".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Application Mobile".toUpperCase()+"</div>";
                }
                else if(lang.equals("it")){
                    if(req.getTitle().toUpperCase().equals("Entry Restriction".toUpperCase()))
                        text =  "<div class='collapsible-text notranslate'>"+"Restrizione all'ingresso".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Health Declaration".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Dichiarazione sulla salute".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("COVID-19 TEST".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Test COVID-19".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Quarantine".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Quarantena".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Vaccination".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Vaccinazione".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Health Pass".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Tessera sanitaria".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Pre Registration Form".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"Modulo di pre-registrazione".toUpperCase()+"</div>";
                    else if(req.getTitle().toUpperCase().equals("Mobile App".toUpperCase()))
                        text = "<div class='collapsible-text notranslate'>"+"App Mobile".toUpperCase()+"</div>";
                }
                String thisLi = "<li class='collapsible-content'><div class='" + classStatus + "' id='" + req.getName().toLowerCase() + "'>" + icon + text + status + "</div>";
                // Mask is always shown, as a header with only its badge. Every other section
                // without a body is skipped, which in this path leaves only entry_restriction and
                // covid_19_test.
                if(!req.getName().toLowerCase().equals("mask")){
                    if(htm.length() == 0)continue;
                    thisLi += "<div class='content'><ul class='styleNone'>" + htm + "</ul></div>";
                }
                thisLi +="</li>";
                // The colour class comes from the row's own status when set, otherwise from the
                // destination status.
                thisLi = thisLi.replace("<li class='warning'>", "<li class='warning " + ((stats.length() > 0) ? stats.toLowerCase() : (restriction.getStatus().toLowerCase())) + "'>");
                // saving html
                Log.e("HTML collapsible",thisLi);
                if(!restName.equals("entry_restriction") && !restName.equals("transit") && !restName.equals("exit_restriction")) transitHtml += thisLi;
                else transitResult += thisLi;
            }
        }
        // Tab 1 always ends with a GOVERNMENT ADVICE section built from the government links and
        // the EU/Commonwealth list, followed by the collapsible_js string resource.
        transitResult += "<li class='collapsible-content'><div class='collapsible' id='gov_adv'>";
        transitResult += "<img class='requirement-icon' src='" + "gov_adv.png" + "'></img>";
        transitResult += "<div class='collapsible-text'>" + "GOVERNMENT ADVICE" + "</div></div>";
        transitResult += "<div class='content'>";

        govLinks = govLinks.isEmpty() ? "" : "<ul class='styleNone'><li class='warning'><p>Please always consult entry regulations issued by your travel destinations government and other reliable sources for more detailed information. Below you will find a few selected links:</p><ul class='links'>" + govLinks + "</ul></li>";
        selectedLinks = selectedLinks.isEmpty() ? "" :  "<ul class='links'>" + selectedLinks + "</ul>";
        transitResult += govLinks + selectedLinks;
        transitResult += "</ul></div></li>" + "</ul>" + getString(R.string.collapsible_js);
        // Tab 2 always ends with an AIRLINE INFORMATION section, with the general notice and at
        // most one airline link.
        transitHtml += "<li class='collapsible-content'><div class='collapsible' id='airline'>";
        transitHtml += "<img class='requirement-icon' src='" + "airline.png" + "'></img>";
        transitHtml += "<div class='collapsible-text'>" + "AIRLINE INFORMATION" + "</div></div>";
        transitHtml += "<div class='content'>";
        transitHtml += "<ul class='styleNone'>" + "<li class='warning'><p>Please check with your airlines or transport company directly for special COVID 19 related requirements.</p><ul class='links'>" + ((airLinks.isEmpty()) ? "" : airLinks) + "</ul></li>" + "</ul></div></li>";
        transitHtml += "</ul>" + getString(R.string.collapsible_js);

        // Page for tab 1. The head loads the translation script from the assets and defines the
        // styles: the default bullet is statusIcon, and the red, amber and green classes override
        // it. The body adds the translation widget resource, defines selectlang, runs langScript
        // at once, then adds the sections and the disclaimer.
        String htmlFrameDefaultIsland = "<html><script src=\"file:///android_asset/gtranslate.js\" type=\"text/javascript\"></script><head><style type=\"text/css\"> @font-face{ font-family: 'Roboto-Regular'; src: url('Roboto-Regular.ttf');} body {font-family:\"Roboto-Regular\"; font-size:14px; color:white; margin:0 20px} h1, h2 {margin: 0; text-align: center; font-size: 20px;} h2{margin-top: 10px;} p {margin:0} b {color:white !important; font-family:'Roboto-Regular' !important;} ul{margin:0; padding:0 0 0 35px; text-align: justify;} ul li {margin-bottom: 20px; position: relative;} a {text-decoration: none; color:rgb(86, 142, 232); word-break: break-all;} #entry-status{color: white;} .links a {word-break: break-word;} li.warning:before {content: ''; height: 20px; width: 20px; background-image:url('" + statusIcon + "'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;} li.warning.red:before {background-image:url('ico_trvl_chk_none.png');} li.warning.amber:before {background-image:url('ico_trvl_info_amber_new.png');} li.warning.green:before {background-image:url('ico_trvl_chk_green_new.png');} li.warning.none:before {background:none;} ul.styleNone {list-style: none} .links {list-style: none} .links li {margin:25px 0;} #disclaimer{font-size:11px; text-align: justify;} #entry-restriction .content span {white-space: normal !important;} li.link-site:before{content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_link.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px; top: -3px;}" +

                ".collapsible-list {padding:0; margin-bottom: 30px;} .collapsible-content {margin: 0;} .collapsible-content:last-child {border-bottom: 1px rgb(0,123,157) solid;} .collapsible-text {display: block; width: auto; margin-left: 35px;} " +
                ".collapsible {border: none; border-top: 1px rgb(0,123,157) solid; background-color: transparent;padding: 15px 0; line-height: 22px; width: 100%; text-align: left; font-size: 14px; position: relative;} " +
                ".collapsible:after {content: ''; height: 20px; width: 20px; background-image:url('icon_arrow_down.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; right: 0; top: 50%; transform: translateY(-50%);} " +
                ".collapsible.active:after { background-image: url('icon_arrow_up.png'); } .collapsible.nocontent:after {background: none;} .requirement-icon {height: 22px; width: 22px; position: absolute; top: 13px; left: 0;} " +
                ".requirement-status {display: inline-block; text-align: center; background: rgb(243,75,67); border-radius: 3px; font-size: 12px; margin-left: 35px; margin-top: 8px; padding: 0 5px;} " +
                ".requirement-status.none {background-color: transparent; border: 1px rgb(243,75,67) solid; color: rgb(243,75,67);} .requirement-status.red {background-color: rgb(243,75,67); color: white;} " +
                ".requirement-status.amber {background-color: rgb(245,166,35); color: white;} .requirement-status.green {background-color: rgb(22,105,69); color: white;} " +
                ".content {padding: 15px 0;display: none; overflow: hidden; }" +
                "table {font-family:\"Roboto-Regular\"; font-size:14px; color:white; margin:0 -2px} .transit-status {line-height: 22px; margin: 0;} " +
                "li.searchCovid19 {margin-left:22px;} li.searchCovid19 a {color:rgb(240, 78, 73); word-break: break-word;} li.searchCovid19:before {content: ''; width: 20px; height: 20px; background-image:url('ic_click_red.png'); background-repeat: no-repeat; background-size: 14px auto; position: absolute; left:-22px; top: -4px;}" +
                ".goog-text-highlight {background-color: transparent !important;border: none !important;box-shadow: none !important;}div.gTranslate-select {display:none !important;}" +
                "</style></head><body>" + getString(R.string.body_translation_widget) + "<script type=\"text/javascript\">function selectlang() {var select = document.querySelector('.gTranslate-select select');select.value = 'en|" + lang + "';var event = new Event('change');select.dispatchEvent(event);}" +  langScript +
                "</script>" + transitResult + "<p id='disclaimer'>We are unable to guarantee you the accuracy, completeness and timeliness of any information provided and not provided to you. As a user, you are responsible for checking, controlling, and verifying the accuracy, completeness and timeliness of the information provided or displayed or not provided to or not displayed to. SelviLio is under no circumstances reliable for personal injury, illness, health problems, direct, indirect consequential whatsoever, including without limitation, damages for loss of profits, cost or any other commercial damages or losses arising out of or related to your use or inability to use our application and services." +
                "<br/><br/>" +
                "</p></body></html>";
        // Page for tab 2, built from the same frame; transitHtml is replaced by the full document
        // wrapping its own sections.
        transitHtml = "<html><script src=\"file:///android_asset/gtranslate.js\" type=\"text/javascript\"></script><head><style type=\"text/css\"> @font-face{ font-family: 'Roboto-Regular'; src: url('Roboto-Regular.ttf');} body {font-family:\"Roboto-Regular\"; font-size:14px; color:white; margin:0 20px} h1, h2 {margin: 0; text-align: center; font-size: 20px;} h2{margin-top: 10px;} p {margin:0} b {color:white !important; font-family:'Roboto-Regular' !important;} ul{margin:0; padding:0 0 0 35px; text-align: justify;} ul li {margin-bottom: 20px; position: relative;} a {text-decoration: none; color:rgb(86, 142, 232); word-break: break-all;} #entry-status{color: white;} .links a {word-break: break-word;} li.warning:before {content: ''; height: 20px; width: 20px; background-image:url('" + statusIcon + "'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;} li.warning.red:before {background-image:url('ico_trvl_chk_none.png');} li.warning.amber:before {background-image:url('ico_trvl_info_amber_new.png');} li.warning.green:before {background-image:url('ico_trvl_chk_green_new.png');} li.warning.none:before {background:none;} ul.styleNone {list-style: none} .links {list-style: none} .links li {margin:25px 0;} #disclaimer{font-size:11px; text-align: justify;} #entry-restriction .content span {white-space: normal !important;} li.link-site:before{content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_link.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px; top: -3px;}" +

                ".collapsible-list {padding:0; margin-bottom: 30px;} .collapsible-content {margin: 0;} .collapsible-content:last-child {border-bottom: 1px rgb(0,123,157) solid;} .collapsible-text {display: block; width: auto; margin-left: 35px;} " +
                ".collapsible {border: none; border-top: 1px rgb(0,123,157) solid; background-color: transparent;padding: 15px 0; line-height: 22px; width: 100%; text-align: left; font-size: 14px; position: relative;} " +
                ".collapsible:after {content: ''; height: 20px; width: 20px; background-image:url('icon_arrow_down.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; right: 0; top: 50%; transform: translateY(-50%);} " +
                ".collapsible.active:after { background-image: url('icon_arrow_up.png'); } .collapsible.nocontent:after {background: none;} .requirement-icon {height: 22px; width: 22px; position: absolute; top: 13px; left: 0;} " +
                ".requirement-status {display: inline-block; text-align: center; background: rgb(243,75,67); border-radius: 3px; font-size: 12px; margin-left: 35px; margin-top: 8px; padding: 0 5px;} " +
                ".requirement-status.none {background-color: transparent; border: 1px rgb(243,75,67) solid; color: rgb(243,75,67);} .requirement-status.red {background-color: rgb(243,75,67); color: white;} " +
                ".requirement-status.amber {background-color: rgb(245,166,35); color: white;} .requirement-status.green {background-color: rgb(22,105,69); color: white;} " +
                ".content {padding: 15px 0;display: none; overflow: hidden; }" +
                "table {font-family:\"Roboto-Regular\"; font-size:14px; color:white; margin:0 -2px} .transit-status {line-height: 22px; margin: 0;} " +
                "li.searchCovid19 {margin-left:22px;} li.searchCovid19 a {color:rgb(240, 78, 73); word-break: break-word;} li.searchCovid19:before {content: ''; width: 20px; height: 20px; background-image:url('ic_click_red.png'); background-repeat: no-repeat; background-size: 14px auto; position: absolute; left:-22px; top: -4px;}" +
                ".goog-text-highlight {background-color: transparent !important;border: none !important;box-shadow: none !important;}div.gTranslate-select {display:none !important;}" +
                "</style></head><body>" + getString(R.string.body_translation_widget) + "<script type=\"text/javascript\">function selectlang() {var select = document.querySelector('.gTranslate-select select');select.value = 'en|" + lang + "';var event = new Event('change');select.dispatchEvent(event);}" +  langScript + "</script>" + transitHtml +
                "<p id='disclaimer'>We are unable to guarantee you the accuracy, completeness and timeliness of any information provided and not provided to you. As a user, you are responsible for checking, controlling, and verifying the accuracy, completeness and timeliness of the information provided or displayed or not provided to or not displayed to. SelviLio is under no circumstances reliable for personal injury, illness, health problems, direct, indirect consequential whatsoever, including without limitation, damages for loss of profits, cost or any other commercial damages or losses arising out of or related to your use or inability to use our application and services." +
                "<br/><br/>" +
                "</p></body></html>";
        // Only tabs 1 and 2 load a page; any other value leaves the WebView showing its previous
        // content.
        switch(selectedTab) {
            case 1:

                content.loadDataWithBaseURL("file:///android_asset/", htmlFrameDefaultIsland, "text/html", "utf-8", null);
                break;
            case 2:

                content.loadDataWithBaseURL("file:///android_asset/", transitHtml, "text/html", "utf-8", null);
                break;
        }
    }

    /**
     * One-time setup of the WebView followed by the first render. It must run after the arguments
     * and daoSession are set, as onViewCreated does.
     */
    private void setupWebView() {
        actions = AnalyticsLogger.create(getActivity());

        content.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript is needed for the translation widget, selectlang, the collapsible script and
        // the bridge calls.
        content.getSettings().setJavaScriptEnabled(true);
        // Exposed to page scripts as AndroidFunction; the page can call showDisclaimer and
        // logEvent on it.
        content.addJavascriptInterface(new WebAppAnalyticsBridge() {
            @JavascriptInterface
            @Override
            public void showDisclaimer(final String src) {

            }

            // Maps a section id sent by the page to its analytics event; ids without a case are
            // ignored.
            @JavascriptInterface
            @Override
            public void logEvent(final String src) {
                Log.e("name:", src);
                switch(src){
                    case "health_pass":actions.logClickHealthPassAdvicePopUp();break;
                    case "exit_restriction":actions.logClickExitRestrictionAdvicePopUp();break;
                    case "covid_19_test":actions.logClickCovidPcrPopUp();break;
                    case "mobile_app":actions.logClickMobileAppAdvicePopUp();break;
                    case "vaccination":actions.logClickVaccinationAdvicePopUp();break;
                    case "authorization":actions.logClickTravelAuthorizationPopUp();break;
                    case "health_declaration":actions.logClickHealthDeclarationPopUp();break;
                    case "government":actions.logClickGovernmentAdvicePopUp();break;
                    case "pre_registration_form":actions.logClickPreRegistrationFormAdvicePopUp();break;
                    case "airline":actions.logClickAirlineAdvicePopUp();break;
                    case "quarantine":actions.logClickQuarantinePopUp();break;
                    case "insurance":actions.logClickTravelInsurancePopUp();break;
                    case "entry_restriction":actions.logClickEntryRestrictionPopUp();break;
                    case "mask":actions.logClickFaceMaskPopUp(); break;
                    case "transit": actions.logClickTransitResultAdvicePopUp(); break;
                }
            }
        }, "AndroidFunction");

        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.InternalStoragePathHandler(getContext(), new File(getContext().getFilesDir() + "/icons/")))
                .build();
        content.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The flag is cleared before posting, so later renders such as tab switches do not
                // scroll again. After a 500 ms delay the page scrolls to the health_declaration
                // header and clicks it to expand it. That header appears on the tab 2 page, where
                // its section is routed.
                if (scrollToHealthDeclaration) {
                    scrollToHealthDeclaration = false;
                    if (uiHandler != null) {
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                content.loadUrl("javascript:document.getElementById(\"health_declaration\").scrollIntoView()");
                                content.loadUrl("javascript:document.getElementById(\"health_declaration\").click()");
                            }
                        }, 500);
                    }
                }
            }

            // Every request is offered to the asset loader; the loader returns null for URLs
            // outside its host and path, and the WebView then loads them normally.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                url += ""; String text = "";
                url = url.replace("file:///android_asset/", "");

                // The first key found decides the event and is removed from the URL. The
                // additional health key logs nothing and sets a title instead. The test-site key
                // opens its own page and stops there.
                if(url.contains(STATUS_BUTTON_KEY)){actions.logClickCovidStatusCovid19();url = url.replace(STATUS_BUTTON_KEY, "");}
                else if(url.contains(GOV_LINK_KEY)){actions.logClickGovernmentCovid19(); url = url.replace(GOV_LINK_KEY, "");}
                else if(url.contains(EMB_LINK_KEY)){actions.logClickUsEmbassyCovid19(); url = url.replace(EMB_LINK_KEY, "");}
                else if(url.contains(CDC_LINK_KEY)){actions.logClickCdcCovid19(); url = url.replace(CDC_LINK_KEY, "");}
                else if(url.contains(QUAR_LINK_KEY)){actions.logClickQuarantineArrivalLinkAdvicePopUp(); url = url.replace(QUAR_LINK_KEY, "");}
                else if(url.contains(COM_LINK_KEY)){actions.logClickCommonwealthLinkAdvicePopUp(); url = url.replace(COM_LINK_KEY, "");}
                else if(url.contains(TER_LINK_KEY)){actions.logClickTerLinkAdvicePopUp(); url = url.replace(TER_LINK_KEY, "");}
                else if(url.contains(EUA_LINK_KEY)){actions.logClickEuLinkAdvicePopUp(); url = url.replace(EUA_LINK_KEY, "");}
                else if(url.contains(HEALTH_LINK_KEY)){actions.logClickHealthDeclarationLinkPopUp(); url = url.replace(HEALTH_LINK_KEY, "");}
                else if(url.contains(HEALTH_ADDITIONAL_LINK_KEY)){url = url.replace(HEALTH_ADDITIONAL_LINK_KEY, "");text=getString(R.string.health_declaration_form);}
                else if(url.contains(CERT_LINK_KEY)){actions.logClickCovidPcrLinkPopUp();url = url.replace(CERT_LINK_KEY, "");}
                else if(url.contains(COVID_TS_KEY)){
                    Intent intent = new Intent(getActivity(), PageCovidTestSites.class);
                    startActivity(intent);return true;
                }
                // Every other tap, including links with no key, opens the resulting URL in the
                // in-app web page with the chosen title. This happens only while an activity is
                // attached and the network is available.
                if (getActivity() != null && AppUtils.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
                    intent.putExtra("urlWebview", url);
                    intent.putExtra("titleWebview", text);
                    startActivity(intent);
                } else {
                    // Offline: shows an error dialog whose button cancels it, but only while the
                    // activity is still alive.
                    new LoadingDialog(getContext(), 3)
                            .setTitle(getString(R.string.alert_error_offline_header))
                            .setMessage(getString(R.string.no_connection))
                            .setButtonText(getString(R.string.ok))
                            .setButtonListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(final LoadingDialog dialog) {
                                    if (getActivity() != null && !getActivity().isFinishing() && dialog != null) {
                                        dialog.cancel();
                                    }
                                }
                            })
                            .show();
                }
                // Returning true on every path keeps the WebView itself from navigating away from
                // the rendered page.
                return true;
            }
        });

        // indicators
        imgRequirements.setColorFilter(getResources().getColor(R.color.red_text));
        // The requirements tab starts highlighted because selectedTab starts at 2.
        txtRequirements.setTextColor(getResources().getColor(R.color.red_text));

        // setup data
        restrictionReqs = daoSession.getTravelRestrictionReqDao().queryBuilder().orderCustom(TravelRestrictionReqDao.Properties.Order_no, "ASC").list();

        // render advice
        renderAdvice();
    }

    /**
     * Only the country, overall status and demo flag go into the arguments. The travel doc and the
     * scroll request are not in the bundle and must be set through the setters before the view is
     * created.
     */
    public static DialogCovidAdvice newInstance(String country, String covidOverall, boolean isDemo) {
        DialogCovidAdvice frag = new DialogCovidAdvice();
        Bundle args = new Bundle();
        args.putString(COUNTRY_KEY, country);
        args.putString(PageTravelDocView.covidOverallKey, covidOverall);
        args.putBoolean("isDemo", isDemo);
        frag.setArguments(args);
        return frag;
    }

    @OnClick(R.id.btnClose)
    public void closeButtonClicked() {
        // Removes a pending scroll task, and clearing the handler stops onPageFinished from
        // posting a new one after the dialog is gone.
        if (uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;
        dismissDialog();
    }


    /**
     * Set before showing the dialog to have the first loaded page open the health declaration
     * section.
     */
    public void setScrollToHealthDeclaration(boolean scrollToHealthDeclaration) {
        this.scrollToHealthDeclaration = scrollToHealthDeclaration;
    }

    /**
     * The document is read on each render, so it must be set before onViewCreated to affect the
     * first page.
     */
    public void setTravelDoc (TravelDoc doc) {

        travelDoc = doc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_covid, container, false);
        // The title feature must be requested before the dialog's content is shown.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);

        // Created here on the main thread so the delayed scroll runs on the UI thread alongside
        // the WebView.
        uiHandler = new Handler();


        return view;
    }

    @Override
    public void onStart() {
        // The window is stretched to full screen with a transparent background, so only the
        // inflated layout is drawn.
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The session and the argument fields are set before setupWebView because its first render
        // reads them.
        super.onViewCreated(view, savedInstanceState);
        daoSession = DbService.getSessionInstance();
        app = (TravellerBuddy) getActivity().getApplication();
        if (getArguments() != null) {
            country = getArguments().getString(COUNTRY_KEY, "");
            travelStatus = getArguments().getString(PageTravelDocView.covidOverallKey, "");
            demo = getArguments().getBoolean("isDemo");
        }
        setupWebView();
    }

    @OnClick({R.id.btnTab1})
    public void tab1Clicked() {
        // Only a real change switches tabs: the event is logged, the old indicator is reset, the
        // new one is highlighted, and both pages are rebuilt, with the tab 1 page loaded.
        if (selectedTab != 1) {
            actions.logClickRestrictionRequirementsPopUp();
            resetTab(selectedTab);
            selectedTab = 1;
            highlightTab(selectedTab);
            renderAdvice();
        }
    }

    @OnClick({R.id.btnTab2})
    public void tab2Clicked() {
        // Same switch for tab 2, without an analytics event; the tab 2 page is loaded.
        if (selectedTab != 2) {
            resetTab(selectedTab);
            selectedTab = 2;
            highlightTab(selectedTab);
            renderAdvice();
        }
    }
}
