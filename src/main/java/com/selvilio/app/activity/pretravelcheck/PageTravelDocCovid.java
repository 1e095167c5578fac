/*
 * Builds an HTML page of COVID entry restrictions, requirement advice, government links and
 * airline links for one travel document, shows it in a WebView, and offers a spinner to view it in
 * German, English, French or Italian. initViews reads the document id, arrival country and overall
 * status from the intent extras, sets up the WebView's JavaScript bridge, asset loader and link
 * handling, and loads the Requirements tab. loadContent queries the DAO session, assembles the
 * page for one tab in one language, and loads it. Tab clicks and spinner changes update the shared
 * fields selectedTab and language and call loadContent again.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.webkit.WebViewAssetLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageCovidTestSites;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.SherpaReqCustom;
import com.selvilio.app.entity.SherpaReqCustomDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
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
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.Requirement;
import com.selvilio.app.model.SherpaMessage;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.WebAppAnalyticsBridge;

import locale.LocaleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import language.LanguageManager;

import dialogs.LoadingDialog;

public class PageTravelDocCovid extends BaseHomeActivity {
    /**
     * Analytics logger created in initViews. The JavaScript bridge, the link handler and
     * tab1Clicked all call it, so it must exist before the page can be tapped.
     */
    AnalyticsLogger presenter;

    /**
     * Hidden in initViews, so this screen shows no home footer.
     */
    @BindView(R.id.home_footer_container)
    LinearLayout lyHomeFooterContainer;
    @BindView(R.id.actTrvlDocDetail_arrival)
    TextView txtArrival;
    @BindView(R.id.actTrvlDocDetail_country)
    TextView txtCountry;
    /**
     * The two tab buttons. lyEntryRest is tab 1 (restrictions and government advice) and
     * lyRequirements is tab 2 (requirements and airline information). setTabActiveColor and
     * setTabInactiveColor recolor their icon and label.
     */
    @BindView(R.id.lyEntryRest)
    LinearLayout btnEntryRest;
    @BindView(R.id.imgEntryRest)
    ImageView imgEntryRest;
    @BindView(R.id.txtEntryRest)
    TextView txtEntryRest;
    @BindView(R.id.lyRequirements)
    LinearLayout btnRequirements;
    @BindView(R.id.imgRequirements)
    ImageView imgRequirements;
    @BindView(R.id.txtRequirements)
    TextView txtRequirements;
    /**
     * Banner that the bridge's showDisclaimer fills and shows for French, German or Italian and
     * hides for English. The spinner's English choice also hides it directly.
     */
    @BindView(R.id.pageTravelDocsDetail_textViewDisclaimer)
    TextView txtDisclaimer;
    @BindView(R.id.pageTravelDocsDetail_relativeLayoutDisclaimer)
    RelativeLayout lyDisclaimer;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView toolbarHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView toolbarRefresh;

    /**
     * Language picker with set positions: 0 Deutsch, 1 English, 2 Français, 3 Italiano.
     * loadContent's setSelection calls and the selection listener both depend on these indexes.
     */
    @BindView(R.id.spinner_version)
    Spinner spinnerVersion;

    private ArrayAdapter<String> spinnerAdapter;

    static String statusButtonKey = "STATUS_BUTTON_KEY";
    static String govLinkKey = "GOV_LINK_KEY";
    static String embLinkKey = "EMB_LINK_KEY";
    static String cdcLinkKey = "CDC_LINK_KEY";
    static String quarLinkKey = "QUAR_LINK_KEY";
    static String comLinkKey = "COM_LINK_KEY";
    static String terLinkKey = "TER_LINK_KEY";
    static String euaLinkKey = "EUA_LINK_KEY";
    static String healthLinkKey = "HEALTH_LINK_KEY";
    /**
     * Separate from healthLinkKey. Links carrying this key open the in-app browser titled with the
     * health declaration form string, and they log no analytics event.
     */
    static String healthAdditionalLinkKey = "HEALTH_ADDITIONAL_LINK_KEY";
    static String certLinkKey = "CERT_LINK_KEY";
    /**
     * Used as a whole href with no URL after it. Tapping it opens PageCovidTestSites instead of a
     * browser page.
     */
    static String covidTsKey = "COVID_TS_KEY";

    /**
     * Server id of the travel document, taken from the extras. loadContent matches it against
     * TravelDocs.Id_server. When nothing matches, the airline, custom-requirement and
     * document-based parts are skipped or use their fallbacks.
     */
    private String travelDocId;
    /**
     * Display name from the extras. initViews grays the part before ' -'.
     */
    private String countryName;
    /**
     * Matched against TravelRestriction.Country. loadContent reads fields of that row directly, so
     * it requires a stored restriction for this code.
     */
    private String arrivalCountryCode;

    private DaoSession daoSession;

    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Tab currently shown: 1 is restrictions plus government advice, 2 is requirements plus
     * airline information. It starts at 2, matching the red coloring that initViews applies to the
     * Requirements tab.
     */
    private int selectedTab = 2;

    /**
     * Language code of the page: 'de', 'en', 'fr', 'it', or null until the first load. When
     * loadContent gets null it detects the language from the app locale. Tab clicks pass this
     * field back in, so switching tabs keeps the current language.
     */
    private String language = null;

    @BindView(R.id.content)
    WebView content;

    public static String arrivalKey = "arrival";
    public static String countryKey = "country";
    public static String arrCountryKey = "arrCountry";

    /**
     * All requirement types ordered ascending by Order_no. initViews loads them before the first
     * loadContent, and every page lists its sections in this order.
     */
    List<TravelRestrictionReq> requirementsList;
    /**
     * Restriction row for the arrival country, queried again on every loadContent. Its message,
     * status and descriptions drive the entry status text, the bullet icons and the fallback
     * status colors.
     */
    TravelRestriction travelRestriction;
    /**
     * Level-one messages from the extras. They are used only when the restriction row has no
     * description, and then only those mentioning corona or covid.
     */
    private ArrayList<GPreTravelDocMessage> messages;
    /**
     * Overall status from the extras. 'Red', 'Amber' and 'Green' each produce a matching header
     * line. Any other value, including the empty default, produces the generic 14-day warning
     * unless the arrival country itself is Red.
     */
    private String travelStatus = "";
    /**
     * Set from the extras. onPageFinished clears it after the first page load, so only that load
     * scrolls to and opens the health declaration section.
     */
    private boolean autoOpenHealthDeclaration = false;

    /**
     * Re-applies the user's font preference to the header and tab labels by scaling the base sizes
     * 10, 12 and 19 dp. The spinner calls it for English, French and Italian, which replaces the
     * 12 dp set for German at font setting 2.
     */
    private void applyMenuTextSizes() {
        float arrivalFontSize = DisplayUtils.scaleFontSize(10.0F, AppPrefs.getFontSize());
        float headerFontSize = DisplayUtils.scaleFontSize(12.0F, AppPrefs.getFontSize());
        float countryFontSize = DisplayUtils.scaleFontSize(19.0F, AppPrefs.getFontSize());

        txtArrival.setTextSize(TypedValue.COMPLEX_UNIT_DIP, arrivalFontSize);
        txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, countryFontSize);
        txtRequirements.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headerFontSize);
        txtEntryRest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headerFontSize);
    }

    /**
     * Highlights a tab's icon and label in red. Only indexes 1 and 2 have views; any other index
     * changes nothing.
     */
    private void setTabActiveColor(int fragmentIndex) {
        switch (fragmentIndex) {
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
     * Returns a tab to white. The tab click handlers call it for the old tab before coloring the
     * new one.
     */
    private void setTabInactiveColor(int fragmentIndex) {
        switch (fragmentIndex) {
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
     * Builds and loads the HTML for one tab. fragmentIndex 1 shows the entry, transit and exit
     * restriction sections plus government advice; 2 shows all other requirements plus airline
     * links. language is 'de', 'en', 'fr', 'it', or null to detect it. Section content comes from
     * custom SherpaReqCustom rows merged into the document's SherpaRequirement list, and otherwise
     * from the document's plain Requirement list. Every call re-reads the DAO session and rebuilds
     * the page from scratch, so it can run again after any tab or language change.
     */
    private void loadContent(int fragmentIndex, String language) {
        // Offline, only English content is built. A request for another language, or for
        // detection, moves the spinner to English and returns without loading anything. When that
        // changes the selection, the spinner listener calls back with 'en'.
        if (!AppUtils.isNetworkAvailable(this) && (language == null || !language.equals("en"))) {
            this.language = "en";
            spinnerVersion.setSelection(1);
            return;
        }
        // With limit(1), unique() yields at most one restriction for the arrival country, or null
        // when none is stored.
        travelRestriction = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country.eq(arrivalCountryCode)).limit(1).unique();

        // The default status label is the stored English message in upper case; for example, 'no
        // restriction' becomes 'NO RESTRICTION'. The translation branches below replace it only
        // for the nine known messages, so any other message stays in English.
        String entryStatus = travelRestriction.getMessage().toUpperCase();
        entryStatus = "<div id='entry-status'>" + entryStatus + "</div>";
        String backgroundImage = "";
        // The chosen image becomes the default bullet icon for every li.warning in the stylesheet.
        // The red, amber and green classes added per section override it, and a status outside
        // these three leaves the default bullet without an image.
        if (travelRestriction.getStatus().equals("Red")) {
            backgroundImage = "ico_trvl_chk_none.png";
        } else if (travelRestriction.getStatus().equals("Amber")) {
            backgroundImage = "ico_trvl_info_amber_new.png";
        } else if (travelRestriction.getStatus().equals("Green")) {
            backgroundImage = "ico_trvl_chk_green_new.png";
        }

        // Each variable holds one <li> link for its source, or stays empty when the source is
        // absent. A later link of the same source overwrites an earlier one.
        String govOfficialHTML = "";
        String embOfficialHTML = "";
        String cdcOfficialHTML = "";

        String travelEntryHTML = "";
        String commonwealthAdviceHTML = "";
        String euaAdviceHTML = "";
        String healthDeclarationHTML = "";
        String covid19CertificationHTML = "";
        String lastSource = "";
        String statusButtonHTML = "";

        // Links are fetched by the restriction row's Country_code field, not by the Country value
        // queried above. They feed the government advice list, the EU and commonwealth advice, the
        // status link and the certification link.
        List<TravelRestrictionLink> restrictionLinks = daoSession.getTravelRestrictionLinkDao().queryBuilder().where(TravelRestrictionLinkDao.Properties.Country_code.eq(travelRestriction.getCountry_code())).list();

        // Detection tries English, German, French and Italian in that order. Each test accepts a
        // match from either LanguageManager or the app locale, so English set in either place wins
        // over the others. The chosen code is stored both in the field and in the local parameter
        // used for the rest of the build.
        if (language == null) {
            if (LanguageManager.getInstance().getCurrentLanguage().equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())
                    || LocaleUtils.getAppLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                this.language = "en";
                spinnerVersion.setSelection(1);
                language = "en";
            } else if (LanguageManager.getInstance().getCurrentLanguage().equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())
                    || LocaleUtils.getAppLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                this.language = "de";
                // Known English messages are replaced by translated, upper-cased labels marked
                // notranslate, so the page's translation widget leaves them as they are. For
                // example, 'entry prohibited' in German becomes ZUTRITT UNTERSAGT.
                if (travelRestriction.getMessage().toLowerCase().equals("no restriction")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Keine Einschränkung".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Teilweise eingeschränkt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("entry prohibited")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Zutritt untersagt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Eingeschränkt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nicht eingeschränkt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Erforderlich".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Teilweise erforderlich".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nicht erforderlich".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("no data available")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Keine Daten verfügbar".toUpperCase() + "</div>";
                }
                language = "de";
            } else if (LanguageManager.getInstance().getCurrentLanguage().equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())
                    || LocaleUtils.getAppLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                this.language = "fr";
                if (travelRestriction.getMessage().toLowerCase().equals("no restriction")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Aucune restriction".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Partiellement restreint".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("entry prohibited")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Entrée interdite".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Restreint".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non restreint".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Obligatoire".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Partiellement requis".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non requis".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("no data available")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Aucune donnée disponible".toUpperCase() + "</div>";
                }
                // Spinner positions 2 and 3 match French and Italian in the adapter order.
                spinnerVersion.setSelection(2);
                language = "fr";
            } else if (LanguageManager.getInstance().getCurrentLanguage().equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())
                    || LocaleUtils.getAppLanguage(getApplicationContext()).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                this.language = "it";
                if (travelRestriction.getMessage().toLowerCase().equals("no restriction")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nessuna restrizione".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Parzialmente limitato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("entry prohibited")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Ingresso vietato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Limitato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non limitato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Richiesto".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Parzialmente richiesto".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non richiesto".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("no data available")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nessun dato disponibile".toUpperCase() + "</div>";
                }
                spinnerVersion.setSelection(3);
                language = "it";
            } else {
                // No supported language matched. With an empty code, every 'en', 'de', 'fr' and
                // 'it' comparison below fails: translated status texts come out empty, and section
                // titles use the stored requirement titles.
                language = "";
            }
        } else {
            // An explicit language uses the same translation tables as detection. 'en' and any
            // other code keep the English label.
            if (language.equals("de")) {
                if (travelRestriction.getMessage().toLowerCase().equals("no restriction")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Keine Einschränkung".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Teilweise eingeschränkt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("entry prohibited")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Zutritt untersagt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Eingeschränkt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nicht eingeschränkt".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Erforderlich".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Teilweise erforderlich".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nicht erforderlich".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("no data available")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Keine Daten verfügbar".toUpperCase() + "</div>";
                }
            }
            if (language.equals("fr")) {
                if (travelRestriction.getMessage().toLowerCase().equals("no restriction")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Aucune restriction".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Partiellement restreint".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("entry prohibited")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Entrée interdite".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Restreint".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non restreint".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Obligatoire".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Partiellement requis".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non requis".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("no data available")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Aucune donnée disponible".toUpperCase() + "</div>";
                }
            }
            if (language.equals("it")) {
                if (travelRestriction.getMessage().toLowerCase().equals("no restriction")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nessuna restrizione".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Parzialmente limitato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("entry prohibited")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Ingresso vietato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Limitato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not restricted")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non limitato".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Richiesto".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("partially required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Parzialmente richiesto".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("not required")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Non richiesto".toUpperCase() + "</div>";
                } else if (travelRestriction.getMessage().toLowerCase().equals("no data available")) {
                    entryStatus = "<div id='entry-status' class='notranslate'>" + "Nessun dato disponibile".toUpperCase() + "</div>";
                }
            }
        }

        // Looks up the travel document by server id. If several rows share the id, the first is
        // used; with none, docs stays null and the airline and document-based parts are skipped.
        List<TravelDocs> docsList = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Id_server.eq(travelDocId)).list();
        TravelDocs docs = (docsList != null && docsList.size() > 0) ? docsList.get(0) : null;
        String airlineSourceFor = "";
        String airlineSourceBack = "";
        boolean showAsterix = false;
        if (docs != null) {
            // This is the document's departure date in milliseconds. Only flights whose stored
            // departure time equals it exactly are considered below.
            long fromTime = docs.getDeparture_date_new().getTime();
            docs.getArrival_date_new().getTime();

            List<TripItemFlights> flightsList = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Flight_departure_date_new.eq(fromTime)).list();
            // Countries are resolved from the document's ISO3 codes. Their Code values key the
            // airline fallbacks below, and either country may be null when its code is not stored.
            Country depCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(docs.getCountry_departure_code())).limit(1).unique();
            Country arrCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(docs.getCountry_arrival_code())).limit(1).unique();
            if (flightsList.size() > 0) {
                // Only the first flight whose airports lie in the document's departure and arrival
                // countries is used. The break at the end of the matching branch ends the loop.
                for (TripItemFlights flight : flightsList) {
                    Airport depAir = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name())).limit(1).unique();
                    // An airport that is not stored gives an empty country name for the comparison
                    // below.
                    String countryDep = depAir != null ? depAir.getCountry() : "";
                    Airport arrAir = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1).unique();
                    String countryArr = arrAir != null ? arrAir.getCountry() : "";

                    if (docs.getCountry_departure().equals(countryDep) && docs.getCountry_arrival().equals(countryArr)) {

                        // The carrier code is tried first as an ICAO code and then as a substring
                        // of an airline name.
                        Airlines airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Icao.eq(flight.getFlight_carrier())).limit(1).unique();
                        if (airline == null) {
                            airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.like("%" + flight.getFlight_carrier() + "%")).limit(1).unique();
                        }
                        // A booked carrier with a link is shown without an asterisk. Otherwise
                        // both slots use national-carrier fallbacks marked '*', and showAsterix
                        // adds the footnote under the airline list.
                        if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                            airlineSourceFor = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "</a></li>";
                        } else {
                            // No link for the booked carrier: fall back to the national carriers
                            if (depCountry != null) {
                                // For the departure country, a carrier flagged National_carrier is
                                // preferred, then any carrier of that country. Either is used only
                                // if it has a non-empty link.
                                airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(depCountry.getCode()), AirlinesDao.Properties.National_carrier.eq(true)).limit(1).unique();
                                if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                                    airlineSourceFor = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                                    showAsterix = true;
                                } else {
                                    airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(depCountry.getCode())).limit(1).unique();
                                    if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                                        airlineSourceFor = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                                        showAsterix = true;
                                    }
                                }
                            }
                            // The arrival country fills the return slot the same way. The search
                            // for the next flight below may replace that value.
                            if (arrCountry != null) {
                                airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(arrCountry.getCode()), AirlinesDao.Properties.National_carrier.eq(true)).limit(1).unique();
                                if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                                    airlineSourceBack = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                                    showAsterix = true;
                                } else {
                                    airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(arrCountry.getCode())).limit(1).unique();
                                    if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                                        airlineSourceBack = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                                        showAsterix = true;
                                    }
                                }
                            }
                        }

                        // The flight's trip item gives its trip id. All items of that trip, sorted
                        // by start time ascending, are then walked to find the flight after this
                        // one.
                        TripItems items = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(flight.getId_server())).limit(1).unique();
                        if (items != null) {
                            List<TripItems> trips = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(items.getTrip_id_server())).orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC").list();

                            boolean foundPNR = false;

                            // The next flight of the same trip determines the return airline
                            for (TripItems trip : trips) {
                                // foundPNR turns true at this flight's own item, and the first
                                // flight item after it decides the return airline. Example: for
                                // trip items [flight A, hotel, flight B] with A matched, the hotel
                                // is skipped and B's carrier becomes the return link, without an
                                // asterisk when it has a link.
                                if (trip.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                                    TripItemFlights f1 = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(trip.getId_server())).limit(1).unique();
                                    if (f1 != null && flight.getId_server().equals(f1.getId_server())) {
                                        foundPNR = true;
                                    } else if (f1 != null && foundPNR) {
                                        airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Icao.eq(f1.getFlight_carrier())).limit(1).unique();
                                        if (airline == null) {
                                            airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.like("%" + f1.getFlight_carrier() + "%")).limit(1).unique();
                                        }
                                        if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                                            airlineSourceBack = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "</a></li>";
                                            break;
                                        }
                                        // The next flight's carrier has no link. The arrival
                                        // country's national carrier is shown with an asterisk, or
                                        // else any carrier of that country. When neither exists,
                                        // the search stops and the earlier return value is kept.
                                        if (arrCountry != null) {
                                            airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(arrCountry.getCode()), AirlinesDao.Properties.National_carrier.eq(true)).limit(1).unique();
                                            if (airline != null) {
                                                airlineSourceBack = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                                            } else {
                                                airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(arrCountry.getCode())).limit(1).unique();
                                                if (airline == null) {
                                                    break;
                                                }
                                                airlineSourceBack = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                                            }
                                            showAsterix = true;
                                        }
                                        // Only the first flight after the matched one is examined,
                                        // whatever its result.
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            } else {
                // No flight departs at the document's departure time, so both slots come from the
                // national-carrier fallbacks of the departure and arrival countries.
                if (depCountry != null) {
                    Airlines nationalAirline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(depCountry.getCode()), AirlinesDao.Properties.National_carrier.eq(true)).limit(1).unique();
                    if (nationalAirline != null && nationalAirline.getLink() != null && !nationalAirline.getLink().isEmpty()) {
                        airlineSourceFor = "<li class='link-site'><a href='" + nationalAirline.getLink() + "'>" + nationalAirline.getName() + "*</a></li>";
                        showAsterix = true;
                    } else {
                        Airlines airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(depCountry.getCode())).limit(1).unique();
                        if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                            airlineSourceFor = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                            showAsterix = true;
                        }
                    }
                }
                if (arrCountry != null) {
                    Airlines nationalAirline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(arrCountry.getCode()), AirlinesDao.Properties.National_carrier.eq(true)).limit(1).unique();
                    if (nationalAirline != null && nationalAirline.getLink() != null && !nationalAirline.getLink().isEmpty()) {
                        airlineSourceBack = "<li class='link-site'><a href='" + nationalAirline.getLink() + "'>" + nationalAirline.getName() + "*</a></li>";
                        showAsterix = true;
                    } else {
                        Airlines airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Country_code.eq(arrCountry.getCode())).limit(1).unique();
                        if (airline != null && airline.getLink() != null && !airline.getLink().isEmpty()) {
                            airlineSourceBack = "<li class='link-site'><a href='" + airline.getLink() + "'>" + airline.getName() + "*</a></li>";
                            showAsterix = true;
                        }
                    }
                }
            }
            // Identical strings mean the same airline was picked for both slots, for example a
            // domestic trip whose two country fallbacks choose the same carrier. The return copy
            // is dropped so the airline is listed once.
            if (airlineSourceFor.equals(airlineSourceBack)) {
                airlineSourceBack = "";
            }
        }

        // Each source fills its own slot. Commonwealth and EU advice appear only when the user's
        // residence country code belongs to that group.
        for (TravelRestrictionLink link : restrictionLinks) {
            if (link.getSource().equals("cdc")) {
                cdcOfficialHTML = "<li class='link-site'><a href='" + cdcLinkKey + link.getUrl() + "'>Center for Disease Control and Prevention (CDC)</a></li>";
            } else if (link.getSource().equals("us_embassy")) {
                embOfficialHTML = "<li class='link-site'><a href='" + embLinkKey + link.getUrl() + "'>U.S. Embassy COVID - 19 Information</a></li>";
            } else if (link.getSource().equals("official_goverment")) {
                String linkName = "Government COVID - 19 Information " + travelRestriction.getCountry();
                govOfficialHTML = "<li class='link-site'><a href='" + govLinkKey + link.getUrl() + "'>" + linkName + "</a></li>";
            } else if (link.getSource().equals("commonwealth")) {
                if (FileUtils.isCommonwealthCode(StringUtil.getResidenceCountryCode())) {
                    commonwealthAdviceHTML = "<li class='link-site'><a href='" + comLinkKey + link.getUrl() + "'>Commonwealth Advice</a></li>";
                }
            } else if (link.getSource().equals("ter_link")) {
                String linkName = "Travel Entry Restriction " + travelRestriction.getCountry();
                travelEntryHTML = "<li class='link-site'><a href='" + terLinkKey + link.getUrl() + "'>" + linkName + "</a></li>";
            } else if (link.getSource().equals("eua")) {
                if (FileUtils.isEuCode(StringUtil.getResidenceCountryCode())) {
                    euaAdviceHTML = "<li class='link-site'><a href='" + euaLinkKey + link.getUrl() + "'>European Union Advice</a></li>";
                }
            }

            // The status button links to the government source first, then the US embassy, then any other source
            if (!link.getSource().equals("official_goverment")) {
                // lastSource records the strongest source seen so far. Example with sources cdc,
                // us_embassy, ter_link: cdc sets the status link, us_embassy replaces it, and
                // ter_link is ignored because an embassy link exists. An official_goverment link
                // anywhere in the list takes over, whether it comes before or after the others.
                if (!lastSource.contains("official_goverment")) {
                    if (link.getSource().equals("us_embassy")) {
                        statusButtonHTML = "<a href=\"" + statusButtonKey + link.getUrl() + "\">" + entryStatus + "</a>";
                        lastSource = "us_embassy";
                    } else {
                        if (!lastSource.contains("us_embassy")) {
                            lastSource = link.getSource();
                            statusButtonHTML = "<a href=\"" + statusButtonKey + link.getUrl() + "\">" + entryStatus + "</a>";
                        }
                    }
                }
            } else {
                statusButtonHTML = "<a href=\"" + statusButtonKey + link.getUrl() + "\">" + entryStatus + "</a>";
                lastSource = "official_goverment";
            }

            if (link.getSource().equals("health")) {
                healthDeclarationHTML = "<li class='link-site'><a href='" + healthLinkKey + link.getUrl() + "'>Health Declaration</a></li>";
            }
            // The certification link is also appended to the covid_19_test section through
            // requirementCertificateText.
            if (link.getSource().equals("certification")) {
                covid19CertificationHTML = "<li class='link-site'><a href='" + certLinkKey + link.getUrl() + "'>COVID-19 Certification (PCR Test)</a></li>";
            }
        }

        // Stays empty when there is no certification link, so the covid_19_test section then shows
        // no link list.
        String requirementCertificateText = "";
        if (covid19CertificationHTML.length() > 0) {
            requirementCertificateText = "<ul class='links'>" + covid19CertificationHTML + "</ul>";
        }

        String requirementQuarantineText = "";
        if (docs != null) {
            String departure = docs.getCountry_departure_code();
            String arrival = docs.getCountry_arrival_code();
            Country depCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(departure)).limit(1).unique();
            Country arrCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(arrival)).limit(1).unique();
            List<TravelRestrictionLink> departureLinks = new ArrayList<>();
            if (depCountry != null) {
                departureLinks = daoSession.getTravelRestrictionLinkDao().queryBuilder().where(TravelRestrictionLinkDao.Properties.Country_code.eq(depCountry.getCode())).list();
            }
            List<TravelRestrictionQuarLink> departureQuarantineLinks = new ArrayList<>();
            List<TravelRestrictionQuarLink> arrivalQuarantineLinks = new ArrayList<>();
            if (depCountry != null) {
                departureQuarantineLinks = daoSession.getTravelRestrictionQuarLinkDao().queryBuilder().where(TravelRestrictionQuarLinkDao.Properties.Source_country_code.eq(depCountry.getCode())).list();
            }
            if (arrCountry != null) {
                arrivalQuarantineLinks = daoSession.getTravelRestrictionQuarLinkDao().queryBuilder().where(TravelRestrictionQuarLinkDao.Properties.Source_country_code.eq(arrCountry.getCode())).list();
            }

            requirementQuarantineText = requirementQuarantineText + "<li class='warning'><p>Due to the outbreak of COVID-19, please check the quarantine information issued by your travel destination government. Below you will find some links:</p><ul class='links'>";

            boolean isOne = false;
            boolean departureValid = false;
            boolean arrivalValid = false;

            for (TravelRestrictionLink link : departureLinks) {
                if (link.getSource().equals("quarantine")) {
                    isOne = true;
                    departureValid = true;
                    requirementQuarantineText = requirementQuarantineText + "<li class='link-site'><a href='" + quarLinkKey + link.getUrl() + "'>DEPARTURE / RETURN</a></li>";
                    break;
                }
            }

            for (TravelRestrictionLink link : restrictionLinks) {
                if (link.getSource().equals("quarantine")) {
                    isOne = true;
                    arrivalValid = true;
                    requirementQuarantineText = requirementQuarantineText + "<li class='link-site'><a href='" + quarLinkKey + link.getUrl() + "'>ARRIVAL</a></li>";
                    break;
                }
            }

            if (isOne) {
                requirementQuarantineText = requirementQuarantineText + "</ul></li>";
            }

            if (!departureValid || !arrivalValid) {
                if (!departureValid && !arrivalValid) {
                    requirementQuarantineText = "";
                }
                requirementQuarantineText = requirementQuarantineText + "<li class='warning'><p>We don't have available quarantine information for your destination or returning country. We advise you to check the quarantine information issued by the government.";
                if (!departureValid && departureQuarantineLinks.size() != 0) {
                    if (!requirementQuarantineText.contains("Below you will find some links from other governments.")) {
                        requirementQuarantineText = requirementQuarantineText + "<br>Below you will find some links from other governments.</p></li>";
                    }
                    requirementQuarantineText = requirementQuarantineText + "<li>DEPARTURE / RETURN</li><ul class='links'>";
                    for (TravelRestrictionQuarLink link : departureQuarantineLinks) {
                        requirementQuarantineText = requirementQuarantineText + "<li class='link-site'><a href='" + quarLinkKey + link.getUrl() + "'>" + docs.getCountry_departure() + " - " + link.getCountry() + "</a></li>";
                    }
                    requirementQuarantineText = requirementQuarantineText + "</ul>";
                }

                if (!arrivalValid && arrivalQuarantineLinks.size() != 0) {
                    if (!requirementQuarantineText.contains("Below you will find some links from other governments.")) {
                        requirementQuarantineText = requirementQuarantineText + "<br>Below you will find some links from other governments.</p></li>";
                    }
                    requirementQuarantineText = requirementQuarantineText + "<li>ARRIVAL</li><ul class='links'>";
                    for (TravelRestrictionQuarLink link : arrivalQuarantineLinks) {
                        requirementQuarantineText = requirementQuarantineText + "<li class='link-site'><a href='" + quarLinkKey + link.getUrl() + "'>" + docs.getCountry_arrival() + " - " + link.getCountry() + "</a></li>";
                    }
                    requirementQuarantineText = requirementQuarantineText + "</ul>";
                }
                if (!requirementQuarantineText.contains("Below you will find some links from other governments.")) {
                    requirementQuarantineText = requirementQuarantineText + "</p></li>";
                }
            }

            if (!requirementQuarantineText.contains("<a")) {
                requirementQuarantineText = requirementQuarantineText + "<li class='warning'><p>Due to the outbreak of COVID-19, please check the quarantine information issued by the government.</p></li>";
            }
        }

        // The government advice list runs in this order: government, travel entry restriction, US
        // embassy, CDC. EU and commonwealth advice form a second list below it.
        String requirementTravelText = govOfficialHTML + travelEntryHTML + embOfficialHTML + cdcOfficialHTML;
        String requirementSourceText = euaAdviceHTML + commonwealthAdviceHTML;

        // When a status link exists, the status label becomes an anchor to it. The
        // entry_restriction fallback section shows this label as its badge.
        if (!statusButtonHTML.isEmpty()) {
            entryStatus = statusButtonHTML;
        }

        // The header line reflects the overall status from the extras. Without one, a generic
        // 14-day warning is shown, unless the arrival country itself is Red, in which case no
        // header is added.
        String statusText = "";
        if (travelStatus.equals("Red")) {
            statusText = "<li class='warning red'><p>Based on your travel history, your travel is restricted. Please check the messages below for any restrictions.</p></li>";
        } else if (travelStatus.equals("Amber")) {
            statusText = "<li class='warning amber'><p>Based on your travel history, your travel is partially restricted. Please check the messages below for any restrictions.</p></li>";
        } else if (travelStatus.equals("Green")) {
            statusText = "<li class='warning green'><p>Based on your travel history, your entry restriction status is normal.  Please check the messages below for any restrictions.</p></li>";
        } else if (!travelRestriction.getStatus().equals("Red")) {
            statusText = "<li class='warning'><p>Depending on your travel history in the last 14 days, travel might be restricted or prohibited.</p></li>";
        }

        // Description text is chosen in this order: the travel-document description, then the
        // general description, then passed-in messages mentioning corona or covid. If all are
        // empty, a standard advice paragraph is used.
        String entryRestriction;
        if (travelRestriction.getDescription_traveldoc() != null && !travelRestriction.getDescription_traveldoc().isEmpty()) {
            entryRestriction = "<p>" + travelRestriction.getDescription_traveldoc() + "</p>";
        } else if (travelRestriction.getDescription() != null && !travelRestriction.getDescription().isEmpty()) {
            entryRestriction = "<p>" + travelRestriction.getDescription() + "</p>";
        } else {
            entryRestriction = "";
            for (GPreTravelDocMessage val : messages) {
                if (val.message.toLowerCase().contains("corona") || val.message.toLowerCase().contains("covid")) {
                    entryRestriction += "<p>" + val.message + "</p>";
                }
            }
        }
        if (entryRestriction.isEmpty()) {
            entryRestriction = "<p>We don't have any available travel entry recommendation for your trip. We advise you to search for the travel entry recommendation of the country you are going to visit.</p>";
        }
        // The status header comes before the restriction paragraph. Together they form the content
        // of the entry_restriction fallback section.
        String entryRestrictionText = statusText + "<li class='warning' id='entry-restriction'>" + entryRestriction + "</li>";

        List<Requirement> requirements = null;
        List<SherpaRequirement> sherpaRequirements = null;
        String docLang;
        String selectLangScript;
        if (docs != null) {
            // Malformed requirement JSON is logged and leaves requirements null, which disables
            // the fallback sections built from it.
            try {
                requirements = new Gson().fromJson(docs.getRequirements(), new TypeToken<ArrayList<Requirement>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A parse failure leaves sherpaRequirements null; custom rows below can still
                // create a list.
                sherpaRequirements = new Gson().fromJson(docs.getSherpa_requirements(), new TypeToken<ArrayList<SherpaRequirement>>() {
                }.getType());
                for (SherpaRequirement val : sherpaRequirements) {
                    if (val.name.equals("exit_restriction")) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // docLang is the source language handed to the page translator. When the document's
            // language equals the chosen one, docLang becomes 'en'. For example, document 'de'
            // with language 'de' passes 'en|de' to selectlang.
            docLang = docs.getLang();
            if (docLang != null && docLang.equals(language)) {
                docLang = "en";
            }
            // The translation call is left out only when both source and target are English. Every
            // other pair runs selectlang() as the page loads.
            selectLangScript = (docLang != null && docLang.equals("en") && language.equals("en")) ? "" : "selectlang();";
        } else {
            // Without a document, the source is taken as English and the translation script always
            // runs, even for English.
            docLang = "en";
            selectLangScript = "selectlang();";
        }

        // entryRestrictionList collects the entry, transit and exit sections for tab 1;
        // requirementList collects every other section for tab 2. Both are built on every call,
        // whichever tab is shown.
        String entryRestrictionList = "<ul class='collapsible-list styleNone'>";
        String requirementList = "<ul class='collapsible-list styleNone'>";

        // For each requirement type, requirementBool records whether a section was produced from
        // SherpaRequirement data. If not, the plain Requirement list supplies the section.
        // dataFromCustom marks data that came from a custom row.
        for (TravelRestrictionReq req : requirementsList) {
            String name = req.getName();
            boolean requirementBool = false;
            boolean dataFromCustom = false;

            if (docs != null) {
                Country depCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(docs.getCountry_departure_code())).limit(1).unique();
                Country arrCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(docs.getCountry_arrival_code())).limit(1).unique();
                docs.getArrival_date_new().getTime();
                // A custom row applies when its name matches, its origin and destination code
                // lists contain the two country codes as substrings, and the arrival date lies
                // between its start and end dates inclusive. Without both countries, no custom row
                // is looked up.
                SherpaReqCustom sherpaCustom = (depCountry == null || arrCountry == null) ? null : daoSession.getSherpaReqCustomDao().queryBuilder().where(
                        SherpaReqCustomDao.Properties.Name.eq(name),
                        SherpaReqCustomDao.Properties.Origin_country_codes.like("%" + depCountry.getCode() + "%"),
                        SherpaReqCustomDao.Properties.Destination_country_codes.like("%" + arrCountry.getCode() + "%"),
                        SherpaReqCustomDao.Properties.Start_date.le(docs.getArrival_date_new()),
                        SherpaReqCustomDao.Properties.End_date.ge(docs.getArrival_date_new())
                ).limit(1).unique();
                // Custom requirement data replaces the stored requirement of the same name
                if (sherpaCustom != null && !sherpaCustom.getRequirements().equals("[]")) {
                    List<SherpaMessage> sherpaMessages = null;
                    // Custom messages are stored per language. An empty language code matches no
                    // case and leaves sherpaMessages null, so the custom row is not used.
                    switch (language) {
                        case "de":
                            sherpaMessages = new Gson().fromJson(sherpaCustom.getDe_requirements(), new TypeToken<ArrayList<SherpaMessage>>() {
                            }.getType());
                            break;
                        case "en":
                            sherpaMessages = new Gson().fromJson(sherpaCustom.getRequirements(), new TypeToken<ArrayList<SherpaMessage>>() {
                            }.getType());
                            break;
                        case "fr":
                            sherpaMessages = new Gson().fromJson(sherpaCustom.getFr_requirements(), new TypeToken<ArrayList<SherpaMessage>>() {
                            }.getType());
                            break;
                        case "it":
                            sherpaMessages = new Gson().fromJson(sherpaCustom.getIt_requirements(), new TypeToken<ArrayList<SherpaMessage>>() {
                            }.getType());
                            break;
                        default:
                            break;
                    }
                    // The custom messages replace those of the requirement with the same name, or
                    // are added as a new requirement. Its status comes from the first message; for
                    // example, messages with statuses red then green give red.
                    if (sherpaMessages != null && !sherpaMessages.isEmpty()) {
                        boolean updated = false;
                        if (sherpaRequirements == null) {
                            sherpaRequirements = new ArrayList<>();
                        }
                        for (SherpaRequirement val : sherpaRequirements) {
                            if (val.name.equals(name)) {
                                val.status = sherpaMessages.get(0).status;
                                val.messages.clear();
                                val.messages.addAll(sherpaMessages);
                                updated = true;
                                break;
                            }
                        }
                        if (!updated) {
                            SherpaRequirement val = new SherpaRequirement();
                            val.name = name;
                            val.status = sherpaMessages.get(0).status;
                            val.messages = new ArrayList<>();
                            val.messages.addAll(sherpaMessages);
                            sherpaRequirements.add(val);
                        }
                        dataFromCustom = true;
                    }
                }
            }

            // Every SherpaRequirement with the current name is rendered. Transit can have several
            // entries, one per country.
            if (sherpaRequirements != null) {
                for (SherpaRequirement val : sherpaRequirements) {
                    if (val.name.equals(name)) {

                        // Transit entries must name a country; those without one are skipped.
                        if (val.name.equals("transit") && val.country_iso3 == null)
                            continue;

                        String status = "";
                        if (val.status != null) {
                            status = val.status;
                        }

                        List<SherpaMessage> messages = val.messages;

                        // Custom text is marked notranslate so the translator keeps the custom
                        // wording. wrapNotranslate requires each of these fields to be non-null.
                        if (dataFromCustom) {
                            for (SherpaMessage result : messages) {
                                result.label = wrapNotranslate(result.label);
                                result.title = wrapNotranslate(result.title);
                                result.description = wrapNotranslate(result.description);
                                result.travel_history = wrapNotranslate(result.travel_history);
                                result.included_countries = wrapNotranslate(result.included_countries);
                                result.test_window = wrapNotranslate(result.test_window);
                                result.more = wrapNotranslate(result.more);
                            }
                        }
                        String contentText = "";
                        // An exit restriction without messages is shown as a link to a travel-risk
                        // advisory for the arrival country. The advisory issued by the residence
                        // country is tried first, then the one issued by the departure country.
                        // Without either, no section is built here, and the Requirement fallback
                        // below may supply one.
                        if (messages == null && val.name.equals("exit_restriction")) {
                            String departure = docs.getCountry_departure_code();
                            String arrival = docs.getCountry_arrival_code();
                            Country depC = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(departure)).limit(1).unique();
                            Country arrC = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(arrival)).limit(1).unique();

                            TravelRiskLink restriction = null;
                            boolean isResidence;
                            String residence = StringUtil.getResidenceCountry();
                            if (residence != null && !residence.isEmpty() && arrC != null) {
                                restriction = daoSession.getTravelRiskLinkDao().queryBuilder().where(TravelRiskLinkDao.Properties.Country.eq(arrC.getName()), TravelRiskLinkDao.Properties.Source.eq(residence)).limit(1).unique();
                            }

                            if (restriction == null) {
                                restriction = (arrC == null || depC == null) ? null : daoSession.getTravelRiskLinkDao().queryBuilder().where(TravelRiskLinkDao.Properties.Country.eq(arrC.getName()), TravelRiskLinkDao.Properties.Source.eq(depC.getName())).limit(1).unique();
                                isResidence = false;
                            } else {
                                isResidence = true;
                            }

                            if (restriction == null) {
                                continue;
                            }

                            // Example: with residence France, arrival Spain and a stored Spain row
                            // sourced from France, the text reads 'If you are a resident of France
                            // there are government-imposed restrictions…' followed by the advisory
                            // URL as a link.
                            contentText = contentText + "<li class='warning amber'><p>";
                            String countyName = "If you are a resident of ";
                            if (isResidence) {
                                countyName = countyName + residence;
                            } else {
                                countyName = countyName + depC.getName();
                            }
                            countyName = countyName + " there are government-imposed restrictions on all nonessential travel, that you should be aware of. Click here for more details:<br>";
                            contentText = contentText + countyName + "<a href=\"" + restriction.getUrl() + "\">" + restriction.getUrl() + "</a>";
                            contentText = contentText + "</p>";
                            contentText = contentText + "</li>";
                        } else if (messages != null) {
                            boolean searchLinkDisplayed = false;
                            // Each message becomes one warning <li>. Its label, title, description
                            // and optional blocks are appended in a set order, and the last
                            // message also carries the update date.
                            for (int i = 0; i < messages.size(); i++) {
                                SherpaMessage childData = messages.get(i);
                                // Only the two standard English labels are translated here; other
                                // labels stay as stored.
                                if (childData.label.equals("ON ARRIVAL")) {
                                    if (language.equals("de")) {
                                        childData.label = "Bei Ankunft".toUpperCase();
                                    } else if (language.equals("fr")) {
                                        childData.label = "A l'arrivée".toUpperCase();
                                    } else if (language.equals("it")) {
                                        childData.label = "All'arrivo".toUpperCase();
                                    }
                                }
                                if (childData.label.equals("BEFORE ARRIVAL")) {
                                    if (language.equals("de")) {
                                        childData.label = "Vor der Ankunft".toUpperCase();
                                    } else if (language.equals("fr")) {
                                        childData.label = "Avant l'arrivée".toUpperCase();
                                    } else if (language.equals("it")) {
                                        childData.label = "Prima dell'arrivo".toUpperCase();
                                    }
                                }
                                // The first red message of covid_19_test gets a link to the
                                // test-site search placed above it. searchLinkDisplayed limits
                                // this to one link per requirement.
                                if (val.name.equals("covid_19_test") && !searchLinkDisplayed && childData.status.toLowerCase().equals("red")) {
                                    String searchLink = "search for covid-19 test sites".toUpperCase();
                                    if (language.equals("de")) {
                                        searchLink = "Suche nach COVID-19-Teststandort".toUpperCase();
                                    } else if (language.equals("fr")) {
                                        searchLink = "Rechercher des sites de test pour le COVID-19".toUpperCase();
                                    } else if (language.equals("it")) {
                                        searchLink = "Cerca i siti di test per il COVID-19".toUpperCase();
                                    }
                                    contentText += "<li class='searchCovid19'><a class='notranslate' href='" + covidTsKey + "'>" + searchLink + "</a></li>";
                                    searchLinkDisplayed = true;
                                }
                                contentText = contentText + "<li class='warning'><p>";
                                contentText = contentText + (childData.label.isEmpty() ? "" : (childData.label.replaceAll("\n", "<br>") + "<br><br>"));
                                // Transit messages carry their own status badge; for example,
                                // amber in French reads PARTIELLEMENT REQUIS. An unknown status
                                // gives an empty badge. The </p> closes the paragraph opened for
                                // the label.
                                if (val.name.equals("transit") && (!childData.label.isEmpty() && !childData.status.isEmpty())) {
                                    String dataText;
                                    switch (childData.status.toLowerCase()) {
                                        case "red":
                                            dataText = (language.equals("en")) ? "Required".toUpperCase() : "";
                                            if (language.equals("de")) {
                                                dataText = "Erforderlich".toUpperCase();
                                            }
                                            if (language.equals("fr")) {
                                                dataText = "Obligatoire".toUpperCase();
                                            }
                                            if (language.equals("it")) {
                                                dataText = "Richiesto".toUpperCase();
                                            }
                                            break;
                                        case "amber":
                                            dataText = (language.equals("en")) ? "Partially Required".toUpperCase() : "";
                                            if (language.equals("de")) {
                                                dataText = "Teilweise erforderlich".toUpperCase();
                                            }
                                            if (language.equals("fr")) {
                                                dataText = "Partiellement requis".toUpperCase();
                                            }
                                            if (language.equals("it")) {
                                                dataText = "Parzialmente richiesto".toUpperCase();
                                            }
                                            break;
                                        case "green":
                                            dataText = (language.equals("en")) ? "Not Required".toUpperCase() : "";
                                            if (language.equals("de")) {
                                                dataText = "Nicht erforderlich".toUpperCase();
                                            }
                                            if (language.equals("fr")) {
                                                dataText = "Non requis".toUpperCase();
                                            }
                                            if (language.equals("it")) {
                                                dataText = "Non richiesto".toUpperCase();
                                            }
                                            break;
                                        default:
                                            dataText = "";
                                            break;
                                    }

                                    contentText = contentText + "</p><span class='notranslate requirement-status transit-status " + childData.status.toLowerCase() + "'>" + dataText + "</span><br><br>";
                                }

                                // Title and description are written only if at least one is
                                // present. After the title come one break when a label was
                                // written, two when there is no label but a title, and none
                                // otherwise.
                                if (!childData.title.isEmpty() || !childData.description.isEmpty()) {
                                    contentText = contentText + (childData.title.isEmpty() ? "" : childData.title.replaceAll("\n", "<br>"));
                                    contentText = contentText + (childData.label.isEmpty() ? (childData.title.isEmpty() ? "" : "<br><br>") : "<br>");

                                    contentText = contentText + (childData.description.isEmpty() ? "" : (childData.description.replaceAll("\n", "<br>") + "</p>")) + "<br>";
                                    contentText += "<hr>";
                                }
                                // Travel history and selected-country lists are wrapped as
                                // collapsible blocks, which the .content style keeps hidden until
                                // opened.
                                if (!childData.travel_history.isEmpty()) {
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<p>";
                                    contentText = contentText + "<div class=\"country-collapsible\">VIEW TRAVEL HISTORY<br><br></div>";
                                    contentText = contentText + "<div class='content'>";
                                    contentText = contentText + childData.travel_history.replaceAll("<span>", "</span>");
                                    contentText = contentText + "</div>";
                                    contentText = contentText + "</p>";
                                    contentText = contentText + "<hr>";
                                }
                                if (!childData.included_countries.isEmpty()) {
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<p>";
                                    contentText = contentText + "<div class=\"country-collapsible\">VIEW SELECTED COUNTRIES<br><br></div>";
                                    contentText = contentText + "<div class='content'>";
                                    contentText = contentText + childData.included_countries.replaceAll("<span>", "</span>");
                                    contentText = contentText + "</div>";
                                    contentText = contentText + "</p>";
                                    contentText = contentText + "<hr>";
                                }
                                // Test window text is inserted as stored. Only 'more' has its
                                // newlines turned into breaks.
                                if (!childData.test_window.isEmpty()) {
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<p>";
                                    contentText = contentText + "TESTING TYPES";
                                    contentText = contentText + "<br><br>";
                                    contentText = contentText + childData.test_window;
                                    contentText = contentText + "</p>";
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<hr>";
                                }
                                if (!childData.more.isEmpty()) {
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<p>";
                                    contentText = contentText + "ADDITIONAL DETAILS";
                                    contentText = contentText + "<br><br>";
                                    contentText = contentText + childData.more.replaceAll("\n", "<br>");
                                    contentText = contentText + "</p>";
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<hr>";
                                }
                                // The <br><p> prefix is skipped when nothing has been written for
                                // this message yet, because its <li><p> is already open.
                                if (!childData.document_links.isEmpty()) {
                                    if (!contentText.endsWith("<li class='warning'><p>")) {
                                        contentText = contentText + "<br>";
                                        contentText = contentText + "<p>";
                                    }
                                    contentText = contentText + "ADDITIONAL LINKS";
                                    if (name.equals("health_declaration")) {
                                        // The replacements turn the stored div-wrapped links into
                                        // a list: the outer div pair becomes a <ul>, each linked
                                        // div becomes an <li>, and empty link text becomes
                                        // 'Additional link'. '</a></div>' must become '</a></li>'
                                        // before the last step turns every remaining '</div>' into
                                        // '</ul>'. For health_declaration, each href also gets
                                        // healthAdditionalLinkKey so a tap opens the form page.
                                        contentText = contentText + childData.document_links.replaceAll("<div><div>", "<ul class='links'><div>").replaceAll("<div><i class=\"icon-link\"></i>", "<li class='link-site'>").replaceAll("</a></div>", "</a></li>").replaceAll("></a>", ">Additional link</a>").replaceAll("</div>", "</ul>").replaceAll("href=\"", "href=\"" + healthAdditionalLinkKey).replaceAll("href='", "href='" + healthAdditionalLinkKey);
                                    } else {
                                        contentText = contentText + childData.document_links.replaceAll("<div><div>", "<ul class='links'><div>").replaceAll("<div><i class=\"icon-link\"></i>", "<li class='link-site'>").replaceAll("</a></div>", "</a></li>").replaceAll("></a>", ">Additional link</a>").replaceAll("</div>", "</ul>");
                                    }
                                    contentText = contentText + "</p>";
                                    contentText = contentText + "<hr>";
                                }
                                // Source links get the same list conversion. health_declaration
                                // and covid_19_test hrefs are prefixed with healthLinkKey or
                                // certLinkKey, so taps log the matching event.
                                if (!childData.source.isEmpty()) {
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<p>";
                                    contentText = contentText + "SOURCE";
                                    if (name.equals("health_declaration")) {
                                        contentText = contentText + childData.source.replaceAll("<div><i class=\"icon-link\"></i>", "<ul class='links'><li class='link-site'>").replaceAll("</a></div>", "</a></li>").replaceAll("href=\"", "href=\"" + healthLinkKey).replaceAll("href='", "href='" + healthLinkKey);
                                    } else if (name.equals("covid_19_test")) {
                                        contentText = contentText + childData.source.replaceAll("<div><i class=\"icon-link\"></i>", "<ul class='links'><li class='link-site'>").replaceAll("</a></div>", "</a></li>").replaceAll("href=\"", "href=\"" + certLinkKey).replaceAll("href='", "href='" + certLinkKey);
                                    } else {
                                        contentText = contentText + childData.source.replaceAll("<div><i class=\"icon-link\"></i>", "<ul class='links'><li class='link-site'>").replaceAll("</a></div>", "</a></li>");
                                    }
                                    // Additional sources become further <li> items inside the list
                                    // opened by the source block, with their remaining div tags
                                    // removed. The </ul> below closes that list.
                                    if (!childData.additional_sources.isEmpty()) {
                                        if (name.equals("health_declaration")) {
                                            contentText = contentText + childData.additional_sources.replaceAll("<div><i class=\"icon-link\"></i>", "<li class='link-site'>").replaceAll("</a></div>", "</a></li>").replaceAll("<div>", "").replaceAll("</div>", "").replaceAll("href=\"", "href=\"" + healthLinkKey).replaceAll("href='", "href='" + healthLinkKey);
                                        } else if (name.equals("covid_19_test")) {
                                            contentText = contentText + childData.additional_sources.replaceAll("<div><i class=\"icon-link\"></i>", "<li class='link-site'>").replaceAll("</a></div>", "</a></li>").replaceAll("<div>", "").replaceAll("</div>", "").replaceAll("href=\"", "href=\"" + certLinkKey).replaceAll("href='", "href='" + certLinkKey);
                                        } else {
                                            contentText = contentText + childData.additional_sources.replaceAll("<div><i class=\"icon-link\"></i>", "<li class='link-site'>").replaceAll("</a></div>", "</a></li>").replaceAll("<div>", "").replaceAll("</div>", "");
                                        }
                                    }
                                    contentText = contentText + "</ul>";
                                    contentText = contentText + "</p>";
                                    contentText += "<hr>";
                                }

                                // Marks every link list and link item written so far as
                                // notranslate. Because this runs after each message, items already
                                // marked no longer match the pattern and are not changed again.
                                if (dataFromCustom) {
                                    contentText = contentText.replaceAll("<ul class='links'><div>", "<ul class='links notranslate'><div>");
                                    contentText = contentText.replaceAll("<li class='link-site'>", "<li class='link-site notranslate'>");
                                }

                                // Only the last message shows its date, formatted by
                                // DateUtil.formatDateSlash. A null date shows nothing.
                                if (i == messages.size() - 1 && childData.last_updated != null) {
                                    contentText = contentText + "<br>";
                                    contentText = contentText + "<p>";
                                    contentText = contentText + "Last Update: ";
                                    contentText = contentText + DateUtil.formatDateSlash(childData.last_updated);
                                    contentText = contentText + "</p>";
                                }

                                contentText = contentText + "</li>";
                            }
                        }

                        // A local icon path is served through the asset loader's host, which maps
                        // /assets/ to the app's files/icons folder. The file must therefore be
                        // named after the requirement, for example mask.png.
                        String requirementIcon = "";
                        if (req.getApp_icon_url() != null && req.getApp_icon_url().length() > 0) {
                            if (FileUtils.isLocalPath(req.getApp_icon_url())) {
                                requirementIcon = "<img class='requirement-icon' src='https://appassets.androidplatform.net/assets/" + req.getName() + ".png'></img>";
                            } else {
                                requirementIcon = "<img class='requirement-icon' src='" + req.getApp_icon_url() + "'></img>";
                            }
                        }

                        // Restriction-type sections use restriction wording (RESTRICTED, PARTIALLY
                        // RESTRICTED, NOT RESTRICTED), and other sections use requirement wording.
                        // A 'view list' status is shown as stored, in an outlined badge.
                        String requirementStatus = "";
                        if (req.getName().toLowerCase().equals("entry_restriction") || req.getName().toLowerCase().equals("transit") || req.getName().toLowerCase().equals("exit_restriction")) {
                            if (!status.isEmpty()) {
                                String dataText;
                                switch (status.toLowerCase()) {
                                    case "red":
                                        dataText = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Restricted".toUpperCase() + "</div>") : "";
                                        if (language.equals("de")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Eingeschränkt".toUpperCase() + "</div>";
                                        }
                                        if (language.equals("fr")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Restreint".toUpperCase() + "</div>";
                                        }
                                        if (language.equals("it")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Limitato".toUpperCase() + "</div>";
                                        }
                                        break;
                                    case "amber":
                                        dataText = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Partially Restricted".toUpperCase() + "</div>") : "";
                                        if (language.equals("de")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Teilweise eingeschränkt".toUpperCase() + "</div>";
                                        }
                                        if (language.equals("fr")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Partiellement restreint".toUpperCase() + "</div>";
                                        }
                                        if (language.equals("it")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Parzialmente limitato".toUpperCase() + "</div>";
                                        }
                                        break;
                                    case "green":
                                        dataText = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Not Restricted".toUpperCase() + "</div>") : "";
                                        if (language.equals("de")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Nicht eingeschränkt".toUpperCase() + "</div>";
                                        }
                                        if (language.equals("fr")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Non restreint".toUpperCase() + "</div>";
                                        }
                                        if (language.equals("it")) {
                                            dataText = "<div id='entry-status' class='notranslate'>" + "Non limitato".toUpperCase() + "</div>";
                                        }
                                        break;
                                    default:
                                        dataText = "";
                                        break;
                                }
                                requirementStatus = status.toLowerCase().equals("view list")
                                        ? "<div class='requirement-status none'>" + status.toUpperCase() + "</div>"
                                        : "<div class='requirement-status " + status.toLowerCase() + "'>" + dataText + "</div>";
                            }
                        } else {
                            if (!req.getName().toLowerCase().equals("entry_restriction")) {
                                if (!status.isEmpty()) {
                                    String dataText;
                                    switch (status.toLowerCase()) {
                                        case "red":
                                            dataText = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Required".toUpperCase() + "</div>") : "";
                                            if (language.equals("de")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Erforderlich".toUpperCase() + "</div>";
                                            }
                                            if (language.equals("fr")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Obligatoire".toUpperCase() + "</div>";
                                            }
                                            if (language.equals("it")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Richiesto".toUpperCase() + "</div>";
                                            }
                                            break;
                                        case "amber":
                                            dataText = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Partially Required".toUpperCase() + "</div>") : "";
                                            if (language.equals("de")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Teilweise erforderlich".toUpperCase() + "</div>";
                                            }
                                            if (language.equals("fr")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Partiellement requis".toUpperCase() + "</div>";
                                            }
                                            if (language.equals("it")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Parzialmente richiesto".toUpperCase() + "</div>";
                                            }
                                            break;
                                        case "green":
                                            dataText = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Not Required".toUpperCase() + "</div>") : "";
                                            if (language.equals("de")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Nicht erforderlich".toUpperCase() + "</div>";
                                            }
                                            if (language.equals("fr")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Non requis".toUpperCase() + "</div>";
                                            }
                                            if (language.equals("it")) {
                                                dataText = "<div id='entry-status' class='notranslate'>" + "Non richiesto".toUpperCase() + "</div>";
                                            }
                                            break;
                                        default:
                                            dataText = "";
                                            break;
                                    }

                                    // For requirement sections, an unknown status or an empty
                                    // language code produces no badge at all.
                                    requirementStatus = (dataText.isEmpty()) ? "" : ("<div class='requirement-status " + status.toLowerCase() + "'>" + dataText + "</div>");
                                }
                            } else {
                                if (status.length() > 0) {
                                    requirementStatus = "<div class='requirement-status " + travelRestriction.getStatus().toLowerCase() + "'>" + status + "</div>";
                                }
                            }
                        }

                        // A section without content is marked nocontent, which the stylesheet uses
                        // to hide its arrow.
                        String collapsibleClass = contentText.length() == 0 ? "collapsible nocontent" : "collapsible";
                        String requirementTitle = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + "</div>";
                        // In English, known requirement names get standard titles marked
                        // notranslate. Other names and other languages use the stored title.
                        if (language.equals("en")) {
                            if (req.getName().equals("entry_restriction")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Entry Restriction".toUpperCase() + "</div>";
                            } else if (req.getName().equals("transit")) {
                                // Transit titles add the country name, or the raw ISO3 code when
                                // that country is not stored. For example, a code XYZ with no
                                // stored country gives TRANSIT RESTRICTION - XYZ.
                                String iso3 = val.country_iso3;
                                Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(iso3)).limit(1).unique();
                                if (country != null) {
                                    String countryName = country.getName();
                                    requirementTitle = "<div class='collapsible-text'>" + "Transit Restriction".toUpperCase() + " - " + countryName.toUpperCase() + "</div>";
                                } else {
                                    requirementTitle = "<div class='collapsible-text'>" + "Transit Restriction".toUpperCase() + " - " + iso3 + "</div>";
                                }
                            } else if (req.getName().equals("exit_restriction")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Exit Restriction".toUpperCase() + "</div>";
                            } else if (req.getName().equals("covid_19_test")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "COVID-19 TEST".toUpperCase() + "</div>";
                            } else if (req.getName().equals("quarantine")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Quarantine".toUpperCase() + "</div>";
                            } else if (req.getName().equals("health_declaration")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Health Declaration".toUpperCase() + "</div>";
                            } else if (req.getName().equals("mask")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Face Mask".toUpperCase() + "</div>";
                            } else if (req.getName().equals("insurance")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Insurance".toUpperCase() + "</div>";
                            } else if (req.getName().equals("authorization")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Authorization".toUpperCase() + "</div>";
                            } else if (req.getName().equals("vaccination")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Vaccination".toUpperCase() + "</div>";
                            } else if (req.getName().equals("health_pass")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Health Pass".toUpperCase() + "</div>";
                            } else if (req.getName().equals("pre_registration_form")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Pre Registration Form".toUpperCase() + "</div>";
                            } else if (req.getName().equals("mobile_app")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Mobile App".toUpperCase() + "</div>";
                            } else if (req.getName().equals("cultural_etiquette")) {
                                requirementTitle = "<div class='collapsible-text notranslate'>" + "Cultural Etiquette".toUpperCase() + "</div>";
                            }
                        } else {
                            if (val.name.equals("transit")) {
                                String iso3 = val.country_iso3;
                                Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Iso3.eq(iso3)).limit(1).unique();
                                if (country != null) {
                                    String countryName = country.getName();
                                    requirementTitle = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + " - " + countryName.toUpperCase() + "</div>";
                                } else {
                                    requirementTitle = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + " - " + iso3 + "</div>";
                                }
                            }
                        }

                        // The section id is the lower-cased requirement name. onPageFinished looks
                        // up 'health_declaration' by this id, and the keys handled by the bridge's
                        // logEvent use the same names.
                        String requirementIndex = "<li class='collapsible-content'><div class='" + collapsibleClass + "' id='" + req.getName().toLowerCase() + "'>" + requirementIcon + requirementTitle + requirementStatus + "</div>";
                        if (contentText.length() != 0) {
                            requirementIndex += "<div class='content'><ul class='styleNone'>" + contentText + "</ul></div>";
                            // Every plain warning item in the section takes the section's status
                            // as an extra class, which selects the matching bullet icon. For
                            // example, status 'Amber' turns <li class='warning'> into <li
                            // class='warning amber'>. Without a status, the restriction's own
                            // status is used.
                            requirementIndex = (requirementIndex + "</li>").replace("<li class='warning'>",
                                    "<li class='warning " + ((status.length() > 0 && contentText.length() > 0) ? status : travelRestriction.getStatus()).toLowerCase() + "'>");

                            if (name.equals("entry_restriction") || name.equals("transit") || name.equals("exit_restriction")) {
                                entryRestrictionList += requirementIndex;
                            } else {
                                requirementList += requirementIndex;
                            }

                            // Only a section with content counts as rendered; an empty one lets
                            // the Requirement fallback below try instead.
                            requirementBool = true;

                            // Non-transit requirements stop after their first rendered entry.
                            // Transit continues, so each transit country gets its own section.
                            if (!val.name.equals("transit"))
                                break;
                        }
                    }
                }
            }

            // Fallback for types not rendered above: content comes from the document's Requirement
            // with the same name.
            if (!requirementBool && requirements != null) {
                // When no Requirement has this name, a new empty instance is used. Its message and
                // status are handled as empty strings when null.
                Requirement matchedRequirement = new Requirement();
                for (Requirement candidate : requirements) {
                    if (candidate.name.equals(name)) {
                        matchedRequirement = candidate;
                        break;
                    }
                }

                String contentText = matchedRequirement.message;
                if (contentText == null) {
                    contentText = "";
                }

                String status;
                // The mask status comes from the restriction row. 'None' leaves the mask section
                // out entirely.
                if (req.getName().toLowerCase().equals("mask")) {
                    status = travelRestriction.getMask_status();
                    if (status.equals("None")) {
                        continue;
                    }
                } else if (req.getName().toLowerCase().equals("entry_restriction")) {
                    // Entry restriction uses the country's overall status and, below, the status
                    // label or status link built earlier.
                    status = travelRestriction.getStatus();
                } else {
                    status = (matchedRequirement.status == null) ? "" : matchedRequirement.status;
                }

                String status_requirement;
                if (!req.getName().toLowerCase().equals("entry_restriction")) {
                    // Same wording as the requirement badges above. An unknown status, or an empty
                    // language code, leaves status_requirement empty, so no badge is drawn.
                    switch (status.toLowerCase()) {
                        case "red":
                            status_requirement = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Required".toUpperCase() + "</div>") : "";
                            if (language.equals("de")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Erforderlich".toUpperCase() + "</div>";
                            }
                            if (language.equals("fr")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Obligatoire".toUpperCase() + "</div>";
                            }
                            if (language.equals("it")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Richiesto".toUpperCase() + "</div>";
                            }
                            break;
                        case "amber":
                            status_requirement = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Partially Required".toUpperCase() + "</div>") : "";
                            if (language.equals("de")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Teilweise erforderlich".toUpperCase() + "</div>";
                            }
                            if (language.equals("fr")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Partiellement requis".toUpperCase() + "</div>";
                            }
                            if (language.equals("it")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Parzialmente richiesto".toUpperCase() + "</div>";
                            }
                            break;
                        case "green":
                            status_requirement = (language.equals("en")) ? ("<div id='entry-status' class='notranslate'>" + "Not Required".toUpperCase() + "</div>") : "";
                            if (language.equals("de")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Nicht erforderlich".toUpperCase() + "</div>";
                            }
                            if (language.equals("fr")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Non requis".toUpperCase() + "</div>";
                            }
                            if (language.equals("it")) {
                                status_requirement = "<div id='entry-status' class='notranslate'>" + "Non richiesto".toUpperCase() + "</div>";
                            }
                            break;
                        default:
                            status_requirement = "";
                            break;
                    }
                } else {
                    // Wrapped in #noList. Its content is entryStatus, which may be the status link
                    // built from restrictionLinks.
                    status_requirement = "<div id='noList'>" + entryStatus + "</div>";
                }

                String msgDesc;
                // Entry restriction shows the prepared status header and description.
                // covid_19_test always has content: it uses a standard advice text when the
                // message is empty, then appends the certification link list.
                if (req.getName().toLowerCase().equals("entry_restriction")) {
                    msgDesc = entryRestrictionText;
                } else if (req.getName().toLowerCase().equals("covid_19_test")) {
                    if (contentText.length() > 0)
                        msgDesc = "<li class='warning'><p>" + contentText + "</p>";
                    else
                        msgDesc = "<li class='warning'><p>Please always check the advice about COVID-19 Health Declaration and Certification (PCR Test) issued by your travel destination government. COVID-19 Health Declaration or Certification (PCR Test) must be completed and submitted prior to departure in your travel destination.</p>";
                    msgDesc += requirementCertificateText + "</li>";
                } else if (contentText.length() > 0) {
                    msgDesc = "<li class='warning'><p>" + contentText + "</p></li>";
                } else {
                    msgDesc = "";
                }

                String requirementIconXX = "";
                if (req.getApp_icon_url() != null && req.getApp_icon_url().length() > 0) {
                    if (FileUtils.isLocalPath(req.getApp_icon_url())) {
                        requirementIconXX = "<img class='requirement-icon' src='https://appassets.androidplatform.net/assets/" + req.getName() + ".png'></img>";
                    } else {
                        requirementIconXX = "<img class='requirement-icon' src='" + req.getApp_icon_url() + "'></img>";
                    }
                }

                // The badge takes the requirement's status as its class, or for entry restriction
                // the country's status, so the CSS picks red, amber or green.
                String requirementStatusXX = "";
                if (!req.getName().toLowerCase().equals("entry_restriction")) {
                    if (status_requirement.length() > 0)
                        requirementStatusXX = "<div class='requirement-status " + status.toLowerCase() + "'>" + status_requirement + "</div>";
                } else {
                    if (status_requirement.length() > 0)
                        requirementStatusXX = "<div class='requirement-status " + travelRestriction.getStatus().toLowerCase() + "'>" + status_requirement + "</div>";
                }

                String collapsibleClassXX = msgDesc.length() == 0 ? "collapsible nocontent" : "collapsible";
                String requirementTitleXX = "<div class='collapsible-text'>" + req.getTitle().toUpperCase() + "</div>";
                // Unlike the titles in the block above, the transit title here carries no country
                // name.
                if (language.equals("en")) {
                    if (req.getName().equals("entry_restriction")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Entry Restriction".toUpperCase() + "</div>";
                    } else if (req.getName().equals("transit")) {
                        requirementTitleXX = "<div class='collapsible-text'>" + "Transit Restriction".toUpperCase() + "</div>";
                    } else if (req.getName().equals("exit_restriction")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Exit Restriction".toUpperCase() + "</div>";
                    } else if (req.getName().equals("covid_19_test")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "COVID-19 TEST".toUpperCase() + "</div>";
                    } else if (req.getName().equals("quarantine")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Quarantine".toUpperCase() + "</div>";
                    } else if (req.getName().equals("health_declaration")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Health Declaration".toUpperCase() + "</div>";
                    } else if (req.getName().equals("mask")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Face Mask".toUpperCase() + "</div>";
                    } else if (req.getName().equals("insurance")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Insurance".toUpperCase() + "</div>";
                    } else if (req.getName().equals("authorization")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Authorization".toUpperCase() + "</div>";
                    } else if (req.getName().equals("vaccination")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Vaccination".toUpperCase() + "</div>";
                    } else if (req.getName().equals("health_pass")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Health Pass".toUpperCase() + "</div>";
                    } else if (req.getName().equals("pre_registration_form")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Pre Registration Form".toUpperCase() + "</div>";
                    } else if (req.getName().equals("mobile_app")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Mobile App".toUpperCase() + "</div>";
                    } else if (req.getName().equals("cultural_etiquette")) {
                        requirementTitleXX = "<div class='collapsible-text notranslate'>" + "Cultural Etiquette".toUpperCase() + "</div>";
                    }
                }
                String requirementIndexx = "<li class='collapsible-content'><div class='" + collapsibleClassXX + "' id='" + req.getName().toLowerCase() + "'>" +
                        requirementIconXX +
                        requirementTitleXX +
                        requirementStatusXX + "</div>";
                // The mask entry shows only its header
                if (!req.getName().toLowerCase().equals("mask")) {
                    // Any other section without description text is left out of the page.
                    if (msgDesc.length() == 0) {
                        continue;
                    }
                    requirementIndexx += "<div class='content'><ul class='styleNone'>" + msgDesc + "</ul></div>";
                }
                requirementIndexx += "</li>";

                // Example: status 'Red' with empty message text switches to the restriction's
                // status, so the bullet color follows the country rather than the requirement.
                if (status.length() <= 0 || contentText.length() <= 0) {
                    status = travelRestriction.getStatus();
                }
                requirementIndexx = requirementIndexx.replace("<li class='warning'>", "<li class='warning " + status.toLowerCase() + "'>");

                // Same split as above: restriction types go to tab 1, everything else to tab 2.
                if (name.equals("entry_restriction") || name.equals("transit") || name.equals("exit_restriction"))
                    entryRestrictionList += requirementIndexx;
                else
                    requirementList += requirementIndexx;
            }
        }

        // Tab 1 ends with a government advice section. Its link list appears only when at least
        // one government, travel entry, embassy or CDC link exists.
        String govListEnd = "<li class='collapsible-content'><div class='collapsible' id='government'>";
        govListEnd += "<img class='requirement-icon' src='gov_adv.png'></img>";
        govListEnd = govListEnd + "<div class='collapsible-text'>GOVERNMENT ADVICE</div>";
        govListEnd += "</div>";
        govListEnd += "<div class='content'>";
        govListEnd += (requirementTravelText.isEmpty() ? "" : ("<ul class='styleNone'><li class='warning'><p>Please always consult entry regulations issued by your travel destinations government and other reliable sources for more detailed information. Below you will find a few selected links:</p><ul class='links'>" + requirementTravelText + "</ul></li>"));

        // EU and commonwealth advice follow in a separate link list.
        govListEnd = govListEnd + ((requirementSourceText.isEmpty()) ? "" : ("<ul class='links'>" + requirementSourceText + "</ul>"));
        govListEnd += "</ul></div></li>";

        // Tab 1 page: the restriction sections, then government advice, closed as one list and
        // followed by the collapsible script resource.
        govListEnd = entryRestrictionList + govListEnd + "</ul>";
        govListEnd += getString(R.string.collapsible_js);

        // Tab 2 ends with the airline section. It holds a standard advice line, the outbound and
        // return airline links when found, and the asterisk footnote when any fallback carrier is
        // shown.
        String airlinesListEnd = "<li class='collapsible-content'><div class='collapsible' id='airline'>";
        airlinesListEnd += "<img class='requirement-icon' src='airline.png'></img>";
        airlinesListEnd = airlinesListEnd + "<div class='collapsible-text'>AIRLINE INFORMATION</div>";
        airlinesListEnd += "</div>";
        airlinesListEnd += "<div class='content'><ul class='styleNone'><li class='warning'><p>Please check with your airlines or transport company directly for special COVID 19 related requirements.</p><ul class='links'>" + (airlineSourceFor.isEmpty() ? "" : airlineSourceFor) + (airlineSourceBack.isEmpty() ? "" : airlineSourceBack) + "</ul></li>" + (showAsterix ? "<li><p>*We don't have a link for one or both of the airline you are flying with, alternatively you may check the national airline of the country provided above.</p></li>" : "") + "</ul></div></li>";

        // Tab 2 page: the requirement sections, then airline information, followed by the same
        // collapsible script.
        String airlineListEnd = requirementList + airlinesListEnd + "</ul>";
        airlineListEnd += getString(R.string.collapsible_js);

        // Page styles, translation widget and the script that switches the page language
        String htmlHead = "<html><script src=\"file:///android_asset/gtranslate.js\" type=\"text/javascript\"></script><head><style type=\"text/css\"> @font-face{ font-family: 'Roboto-Regular'; src: url('Roboto-Regular.ttf');} body {font-family:\"Roboto-Regular\"; font-size:"
                + DisplayUtils.scaleFontSizePx(14, AppPrefs.getFontSize())
                + "px; color:white; margin:0 20px} h3 {margin-top: 10px; margin-bottom: 10px; font-size: "
                + DisplayUtils.scaleFontSizePx(15, AppPrefs.getFontSize())
                + "px; text-align: left;} p {margin:0} b {color:white !important; font-family:'Roboto-Regular' !important;} ul{margin:0; padding:0 0 0 35px; text-align: justify;} ul li {margin-bottom: 20px; position: relative;} a {text-decoration: none; color:rgb(86, 142, 232); word-break: break-word;} #entry-status{color: white;} .links a {word-break: break-word;} li.warning:before {content: ''; height: 20px; width: 20px; background-image:url('"
                + backgroundImage
                + "'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px;} li.warning.red:before {background-image:url('ico_trvl_chk_none.png');} li.warning.amber:before {background-image:url('ico_trvl_info_amber_new.png');} li.warning.green:before {background-image:url('ico_trvl_chk_green_new.png');} li.warning.none:before {background:none;} ul.styleNone {list-style: none} .links {list-style: none} .links li {margin:25px 0;} #disclaimer{font-size:"
                + DisplayUtils.scaleFontSizePx(11, AppPrefs.getFontSize())
                + "px; text-align: justify;} #entry-restriction .content span {white-space: normal !important;} li.link-site:before{content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_link.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; left:-35px; top: -3px;}.collapsible-list {padding:0; margin-bottom: 30px;} .collapsible-content {margin: 0;} .collapsible-content:last-child {border-bottom: 1px rgb(0,123,157) solid;} .collapsible-text {display: block; width: auto; margin-left: 35px;} .collapsible {border: none; border-top: 1px rgb(0,123,157) solid; background-color: transparent;padding: 15px 0; line-height: 22px; width: 100%; text-align: left; font-size: "
                + DisplayUtils.scaleFontSizePx(14, AppPrefs.getFontSize())
                + "px; position: relative;} .collapsible:after {content: ''; height: 20px; width: 20px; background-image:url('icon_arrow_down.png'); background-repeat: no-repeat; background-size: 20px 20px; position: absolute; right: 0; top: 50%; transform: translateY(-50%);} .collapsible.active:after { background-image: url('icon_arrow_up.png'); } .collapsible.nocontent:after {background: none;} .requirement-icon {height: 22px; width: 22px; position: absolute; top: 13px; left: 0;} .requirement-status {display: inline-block; text-align: center; background: rgb(243,75,67); border-radius: 3px; font-size: "
                + DisplayUtils.scaleFontSizePx(12, AppPrefs.getFontSize())
                + "px; margin-left: 35px; margin-top: 8px; padding: 0 5px;} .requirement-status.none {background-color: transparent; border: 1px rgb(243,75,67) solid; color: rgb(243,75,67);} .requirement-status.red {background-color: rgb(243,75,67); color: white;} .requirement-status.amber {background-color: rgb(245,166,35); color: white;} .requirement-status.green {background-color: rgb(22,105,69); color: white;} .content {padding: 15px 0;display: none; overflow: hidden; }table {font-family:\"Roboto-Regular\"; font-size:"
                + DisplayUtils.scaleFontSizePx(14, AppPrefs.getFontSize())
                + "px; color:white; margin:0 -2px} .transit-status {line-height: 22px; margin: 0;} li.searchCovid19 {margin-left:22px;} li.searchCovid19 a {color:rgb(240, 78, 73); word-break: break-word;} li.searchCovid19:before {content: ''; width: 20px; height: 20px; background-image:url('ic_click_red.png'); background-repeat: no-repeat; background-size: 14px auto; position: absolute; left:-22px; top: -4px;}.goog-text-highlight {background-color: transparent !important;border: none !important;box-shadow: none !important;}div.gTranslate-select {display:none !important;}</style></head><body>"
                + getString(R.string.body_translation_widget)
                + "<script type=\"text/javascript\">function selectlang() {var select = document.querySelector('.gTranslate-select select');select.value = '"
                + docLang + "|" + language + "';var event = new Event('change');select.dispatchEvent(event);}" + selectLangScript
                + "</script>";
        // Closing text shared by both tabs. It also closes the body and html tags opened in
        // htmlHead.
        String htmlDisclaimer = "<p id='disclaimer'>We are unable to guarantee you the accuracy, completeness and timeliness of any information provided and not provided to you. As a user, you are responsible for checking, controlling, and verifying the accuracy, completeness and timeliness of the information provided or displayed or not provided to or not displayed to. Voyagio is under no circumstances reliable for personal injury, illness, health problems, direct, indirect consequential whatsoever, including without limitation, damages for loss of profits, cost or any other commercial damages or losses arising out of or related to your use or inability to use our application and services.<br/><br/></p></body></html>";

        switch (fragmentIndex) {
            case 1:
                content.loadDataWithBaseURL("file:///android_asset/", (htmlHead + govListEnd + htmlDisclaimer).replace("$pageLang", docLang), "text/html", "utf-8", null);
                break;
            case 2:
                content.loadDataWithBaseURL("file:///android_asset/", (htmlHead + airlineListEnd + htmlDisclaimer).replace("$pageLang", docLang), "text/html", "utf-8", null);
                break;
        }
    }

    /**
     * Marks one text field so the page translator leaves it as it is. Plain text is wrapped in a
     * notranslate span; otherwise the first <div>, or failing that the first <p>, gets the class.
     * Example: 'Bring a form' becomes <span class='notranslate'>Bring a form</span>. Empty text
     * and other HTML are returned unchanged. text must not be null.
     */
    private String wrapNotranslate(String text) {
        if (!text.isEmpty()) {
            if (!text.contains("<")) {
                text = "<span class='notranslate'>" + text + "</span>";
            } else if (text.contains("<div>")) {
                text = text.replaceFirst("<div>", "<div class='notranslate'>");
            } else if (text.contains("<p>")) {
                text = text.replaceFirst("<p>", "<p class='notranslate'>");
            }
        }
        Log.e("result", text);
        return text;
    }

    /**
     * Reads the extras, prepares the WebView and spinner, and loads the first page.
     * requirementsList is filled before loadContent runs, because loadContent iterates it.
     */
    @Override
    protected void initViews() {
        final Bundle extras = getIntent().getExtras();
        daoSession = DbService.getSessionInstance();

        // Without extras, travelDocId, arrivalCountryCode and countryName stay null and the
        // toolbar title is not set.
        if (extras != null) {
            travelDocId = extras.getString(PageTravelDocView.ptcIdKey);
            txtArrival.setText(extras.getString(arrivalKey));
            txtCountry.setText(extras.getString(countryKey));
            countryName = extras.getString(countryKey);
            arrivalCountryCode = extras.getString(arrCountryKey);
            // Null when the extra is absent. loadContent reads it only when the restriction row
            // has no description.
            messages = extras.getParcelableArrayList(PageTravelDocView.msgLevel1Key);
            // Defaults to an empty status, which selects the generic warning header in
            // loadContent.
            travelStatus = extras.getString(PageTravelDocView.covidOverallKey, "");
            autoOpenHealthDeclaration = extras.getBoolean(PageTravelDocView.covidHealthSectionKey);
            setToolbarTitle(getString(R.string.ptc_covid_advice));
        }

        presenter = AnalyticsLogger.create(this);

        // Grays the country part of a name like 'Spain - Madrid', characters 0 to 5. A name
        // without ' -' gives index -1, setSpan throws, and the text set from the extras is left
        // unchanged.
        try {
            int spaceIndex = countryName.indexOf(" -");
            SpannableStringBuilder str = new SpannableStringBuilder();
            SpannableString span1 = new SpannableString(countryName);
            ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.gray_text));
            span1.setSpan(color, 0, spaceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(span1);
            txtCountry.setText(str, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        lyHomeFooterContainer.setVisibility(View.GONE);

        // Transparent, so the activity background shows behind the page's white text.
        content.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript is needed for the collapsible script, the language selection script and the
        // AndroidFunction bridge.
        content.getSettings().setJavaScriptEnabled(true);
        content.setWebChromeClient(new WebChromeClient());
        // Exposed to page scripts under the name AndroidFunction.
        content.addJavascriptInterface(
                new WebAppAnalyticsBridge() {
                    // Keys match the section ids used in the generated page. An unknown key logs
                    // nothing.
                    @Override
                    @JavascriptInterface
                    public void logEvent(String buttonKey) {
                        switch (buttonKey) {
                            case "mobile_app":
                                presenter.logClickMobileAppAdvice();
                                break;
                            case "health_pass":
                                presenter.logClickHealthPassAdvice();
                                break;
                            case "authorization":
                                presenter.logClickTravelAuthorizationAdvice();
                                break;
                            case "health_declaration":
                                presenter.logClickHealthDeclarationAdvice();
                                break;
                            case "transit":
                                presenter.logClickTransitResultAdvice();
                                break;
                            case "airline":
                                presenter.logClickAirlineAdvice();
                                break;
                            case "mask":
                                presenter.logClickFaceMaskAdvice();
                                break;
                            case "insurance":
                                presenter.logClickTravelInsuranceAdvice();
                                break;
                            case "government":
                                presenter.logClickGovernmentAdvice();
                                break;
                            case "vaccination":
                                presenter.logClickVaccinationAdvice();
                                break;
                            case "quarantine":
                                presenter.logClickQuarantineAdvice();
                                break;
                            case "entry_restriction":
                                presenter.logClickEntryRestrictionAdvice();
                                break;
                            case "exit_restriction":
                                presenter.logClickExitRestrictionAdvice();
                                break;
                            case "covid_19_test":
                                presenter.logClickCovidPcrAdvice();
                                break;
                            case "pre_registration_form":
                                presenter.logClickPreRegistrationFormAdvice();
                                break;
                            default:
                                break;
                        }
                    }

                    // Called by page scripts with the language being shown. For fr, de and it it
                    // shows a banner saying the source is in English; for en it hides the banner.
                    // Any other value leaves the banner unchanged.
                    @Override
                    @JavascriptInterface
                    public void showDisclaimer(String language) {
                        // Bridge methods run off the UI thread, so the view changes are posted
                        // with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (language.equals("en")) {
                                    lyDisclaimer.setVisibility(View.GONE);
                                } else if (language.equals("fr")) {
                                    lyDisclaimer.setVisibility(View.VISIBLE);
                                    txtDisclaimer.setText("La source originale de cette information est en anglais.");
                                } else if (language.equals("de")) {
                                    lyDisclaimer.setVisibility(View.VISIBLE);
                                    txtDisclaimer.setText("Die Originalquelle dieser Informationen ist auf Englisch.");
                                } else if (language.equals("it")) {
                                    lyDisclaimer.setVisibility(View.VISIBLE);
                                    txtDisclaimer.setText("La fonte originale di queste informazioni è in inglese.");
                                }
                            }
                        });
                    }
                },
                "AndroidFunction"
        );
        // Serves the /assets/ path of the loader's default host from the app's files/icons folder.
        // Requirement icons with a local path point there.
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.InternalStoragePathHandler(this,
                        new File(getFilesDir() + "/icons/")))
                .build();
        // Handles page completion, requests for local assets, and link taps.
        content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The one-shot flag is cleared first, so later reloads from tab or language
                // changes do not scroll again.
                if (autoOpenHealthDeclaration) {
                    autoOpenHealthDeclaration = false;
                    if (handler != null) {
                        // After 500 ms, the health_declaration section is scrolled into view and
                        // clicked to expand it. handler comes from the base class, and nothing is
                        // posted when it is null.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                content.loadUrl("javascript:document.getElementById(\"health_declaration\").scrollIntoView()");
                                content.loadUrl("javascript:document.getElementById(\"health_declaration\").click()");
                            }
                        }, 500);
                    }
                }
            }

            // Every request is offered to the asset loader. It answers only URLs under its host
            // and path and returns null for all others, so the WebView loads those normally.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(
                    WebView view, WebResourceRequest request) {
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }

            // Keeps all navigation out of this WebView: it always returns true, and when online it
            // opens the link's real URL in PageInAppWebviewV2.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                String title = "";
                String escapedURL = ("" + url).replace("file:///android_asset/", "");
                Log.e("escapedurl", escapedURL);
                // Keys are tested in this order, and the first one contained in the URL wins.
                // Links with no key, such as airline or travel-risk links, log nothing but still
                // open.
                if (url.contains(statusButtonKey)) {
                    presenter.logClickCovidStatusCovid19();
                    escapedURL = escapedURL.replace(statusButtonKey, "");
                } else if (url.contains(govLinkKey)) {
                    presenter.logClickGovernmentCovid19();
                    escapedURL = escapedURL.replace(govLinkKey, "");
                } else if (url.contains(embLinkKey)) {
                    presenter.logClickUsEmbassyCovid19();
                    escapedURL = escapedURL.replace(embLinkKey, "");
                } else if (url.contains(cdcLinkKey)) {
                    presenter.logClickCdcCovid19();
                    escapedURL = escapedURL.replace(cdcLinkKey, "");
                } else if (url.contains(quarLinkKey)) {
                    presenter.logClickQuarantineArrivalLinkAdvice();
                    escapedURL = escapedURL.replace(quarLinkKey, "");
                } else if (url.contains(comLinkKey)) {
                    presenter.logClickCommonwealthLinkAdvice();
                    escapedURL = escapedURL.replace(comLinkKey, "");
                } else if (url.contains(terLinkKey)) {
                    presenter.logClickTerLinkAdvice();
                    escapedURL = escapedURL.replace(terLinkKey, "");
                } else if (url.contains(euaLinkKey)) {
                    presenter.logClickEuLinkAdvice();
                    escapedURL = escapedURL.replace(euaLinkKey, "");
                } else if (url.contains(healthLinkKey)) {
                    presenter.logClickHealthDeclarationLinkAdvice();
                    escapedURL = escapedURL.replace(healthLinkKey, "");
                } else if (url.contains(healthAdditionalLinkKey)) {
                    escapedURL = escapedURL.replace(healthAdditionalLinkKey, "");
                    title = getString(R.string.health_declaration_form);
                } else if (url.contains(certLinkKey)) {
                    presenter.logClickCovidPcrLinkAdvice();
                    escapedURL = escapedURL.replace(certLinkKey, "");
                } else if (url.contains(covidTsKey)) {
                    Intent intent = new Intent(PageTravelDocCovid.this, PageCovidTestSites.class);
                    startActivity(intent);
                    return true;
                }
                // The in-app page receives the stripped URL and the title. A URL that URLUtil
                // rejects opens nothing.
                if (AppUtils.isNetworkAvailable(PageTravelDocCovid.this) && URLUtil.isValidUrl(escapedURL)) {
                    Intent intent = new Intent(PageTravelDocCovid.this, PageInAppWebviewV2.class);
                    intent.putExtra("urlWebview", escapedURL);
                    intent.putExtra("titleWebview", title);
                    startActivity(intent);
                }

                // Offline, the tap opens nothing and a dialog reports the missing connection.
                if (!AppUtils.isNetworkAvailable(PageTravelDocCovid.this)) {
                    new LoadingDialog(PageTravelDocCovid.this, 3)
                            .setTitle(getString(R.string.alert_error_offline_header))
                            .setMessage(getString(R.string.no_connection))
                            .setButtonText(getString(R.string.ok))
                            .setOnClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    if (!isFinishing())
                                        if (dialog != null) dialog.cancel();
                                }
                            }).show();
                }
                return true;
            }
        });

        // Item order sets the indexes used by the listener and by loadContent: 0 de, 1 en, 2 fr, 3
        // it.
        List<String> spinnerArray = Arrays.asList("Deutsch", "English", "Français", "Italiano");
        float customFontSize = DisplayUtils.scaleFontSize(14.0F, AppPrefs.getFontSize());
        spinnerAdapter = new ArrayAdapter<String>(
                this,
                R.layout.spinner_ptc,
                spinnerArray
        ) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The dropdown reuses the closed-spinner view and restyles it with scaled 14 dp
                // text, the dark text color and padding.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customFontSize);
                tv.setTextColor(getContext().getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp15ToPx(getContext()), AppUtils.dp10ToPx(getContext()), 0, AppUtils.dp10ToPx(getContext()));
                return view;
            }
        };
        spinnerVersion.setAdapter(spinnerAdapter);
        float finalCustomFontSize = customFontSize;
        spinnerVersion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long langId) {
                // Only getDropDownView is customized, so the scaled size is applied here to the
                // item shown in the closed spinner.
                TextView txtView = (TextView) adapterView.getChildAt(0);
                if (txtView != null)
                    txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, finalCustomFontSize);
                // Offline, choosing anything but English returns the spinner to English and shows
                // the offline dialog. When that changes the selection, this listener runs again
                // for English.
                if (!AppUtils.isNetworkAvailable(PageTravelDocCovid.this) && i != 1) {
                    spinnerVersion.setSelection(1);
                    new LoadingDialog(PageTravelDocCovid.this, 3)
                            .setTitle(getString(R.string.alert_error_offline_header))
                            .setMessage(getString(R.string.no_connection))
                            .setButtonText(getString(R.string.ok))
                            .setOnClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    if (!isFinishing())
                                        if (dialog != null) dialog.cancel();
                                }
                            }).show();
                } else {
                    // Each case stores the language, relabels the two tabs and rebuilds the
                    // current tab in that language.
                    switch (i) {
                        case 0:
                            language = "de";
                            txtEntryRest.setText("Beschränkungen");
                            txtRequirements.setText("Anforderungen");
                            // At font setting 2, the German tab labels are held at 12 dp.
                            if (AppPrefs.getFontSize() == 2) {
                                txtRequirements.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                                txtEntryRest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                            }
                            loadContent(selectedTab, "de");
                            break;
                        case 1:
                            language = "en";
                            txtEntryRest.setText("Restrictions");
                            txtRequirements.setText("Requirements");
                            // English hides the translation banner directly, since no translation
                            // runs for English documents.
                            loadContent(selectedTab, "en");
                            applyMenuTextSizes();
                            lyDisclaimer.setVisibility(View.GONE);
                            break;
                        case 2:
                            language = "fr";
                            txtEntryRest.setText("Restrictions");
                            txtRequirements.setText("Exigences");
                            applyMenuTextSizes();
                            loadContent(selectedTab, "fr");
                            break;
                        case 3:
                            language = "it";
                            txtEntryRest.setText("Restrizioni");
                            txtRequirements.setText("Requisiti");
                            applyMenuTextSizes();
                            loadContent(selectedTab, "it");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Must be loaded before loadContent, whose sections follow this order.
        requirementsList = daoSession.getTravelRestrictionReqDao().queryBuilder().orderCustom(TravelRestrictionReqDao.Properties.Order_no, "ASC").list();

        // Colors tab 2, the default selectedTab.
        imgRequirements.setColorFilter(getResources().getColor(R.color.red_text));
        txtRequirements.setTextColor(getResources().getColor(R.color.red_text));

        // First load with a null language, so loadContent detects the language and moves the
        // spinner to match.
        loadContent(selectedTab, null);

        applyMenuTextSizes();
    }

    /**
     * Hides the home and refresh buttons while keeping their space in the toolbar.
     */
    @Override
    protected void initData() {
        toolbarHome.setVisibility(View.INVISIBLE);
        toolbarRefresh.setVisibility(View.INVISIBLE);
    }

    /**
     * The toolbar back button behaves like the system back key.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Closes the screen without an exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Only a change of tab rebuilds the page, keeping the current language. Switching to tab 1
     * also logs an analytics event.
     */
    @OnClick(R.id.lyEntryRest)
    public void tab1Clicked() {
        if (selectedTab != 1) {
            presenter.logClickRestrictionRequirementsAdvice();
            setTabInactiveColor(selectedTab);
            selectedTab = 1;
            setTabActiveColor(1);
            loadContent(selectedTab, language);
        }
    }

    /**
     * Same as tab1Clicked but for tab 2, and without an analytics event.
     */
    @OnClick(R.id.lyRequirements)
    public void tab2Clicked() {
        if (selectedTab != 2) {
            setTabInactiveColor(selectedTab);
            selectedTab = 2;
            setTabActiveColor(2);
            loadContent(selectedTab, language);
        }
    }

    /**
     * Opens the inherited sliding menu.
     */
    @OnClick(R.id.tbToolbar_btnMore)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    /**
     * Layout holding the tab bar, language spinner, disclaimer banner and WebView bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_travel_docs_detail_covid;
    }
}
