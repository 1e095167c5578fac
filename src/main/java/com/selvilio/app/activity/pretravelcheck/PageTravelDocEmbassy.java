/*
 * Shows the embassy contact details for a trip's destination country and lets the user open the
 * address in a map app, dial the number, write an email or open the embassy page in an in-app web
 * view. initViews reads the intent extras and resolves the destination Country row.
 * loadEmbassyView then looks up the matching Embassy, sets which rows are visible and fills the
 * language spinner. Each spinner selection stores a two-letter languageCode, and
 * updateReminderAndLinkTexts uses it to rewrite the reminder and link texts in that language.
 * onResume repeats the whole load, so every return to the screen reads the nationality and the
 * embassy again.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Embassy;
import com.selvilio.app.entity.EmbassyDao;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.FileUtils;
import app.sync.EmailValidator;
import app.sync.DisplayUtils;
import app.sync.StringUtil;
import app.permission.PermissionHelper;

import locale.LocaleUtils;

import display.DimensionUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PageTravelDocEmbassy extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnHome) ImageView toolbarHome;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView toolbarRefresh;
    @BindView(R.id.actTrvlDocDetail_arrival) TextView txtArrival;
    @BindView(R.id.actTrvlDocDetail_country) TextView txtCountry;
    @BindView(R.id.reminderText)TextView reminderText;
    @BindView(R.id.lyUpdateReminder)LinearLayout lyUpdateReminder;
    @BindView(R.id.updateReminderText)TextView updateReminderText;
    @BindView(R.id.lyUpdateNationality)LinearLayout lyUpdateNationality;
    @BindView(R.id.updateNationalityText)TextView updateNationalityText;
    @BindView(R.id.lyAddress)LinearLayout lyAddress;
    @BindView(R.id.addressText) TextView addressText;
    @BindView(R.id.lyPhone) LinearLayout lyPhone;
    @BindView(R.id.phoneText) TextView phoneText;
    @BindView(R.id.lyEmail) LinearLayout lyEmail;
    @BindView(R.id.emailText) TextView emailText;
    @BindView(R.id.lyWebsite) LinearLayout lyWebsite;
    @BindView(R.id.websiteText) TextView websiteText;
    @BindView(R.id.lyLink) LinearLayout lyLink;
    @BindView(R.id.linkText) TextView linkText;
    @BindView(R.id.spinner_version) Spinner spinnerVersion;
    @BindView(R.id.home_footer_container) LinearLayout lyHomeFooterContainer;
    @BindView(R.id.reminderIcon) ImageView reminderIcon;

    /**
     * Replaced by a new adapter on every loadEmbassyView call, so each resume rebuilds the spinner
     * from scratch.
     */
    private ArrayAdapter<String> spinnerAdapter;
    private DaoSession daoSession;
    /**
     * Two-letter code ("de", "en", "fr" or "it") that picks which language
     * updateReminderAndLinkTexts loads its strings in; it stays null until the spinner or the
     * locale preselection sets it.
     */
    private String languageCode = null;

    /**
     * Set only by loadEmbassyView and left null when no country was resolved or no embassy row
     * matches its code; the click handlers read its fields.
     */
    Embassy embassy;
    private Country country;
    /**
     * countryLabel holds the full header text and is split at its first " -" for colouring;
     * nationality holds the user's nationality country code and is read again on each load.
     */
    private String travelDocExtra, countryLabel, nationality;

    @Override
    protected int getLayoutId() {
        return R.layout.act_travel_docs_detail_embassy;
    }

    @Override
    protected void initViews() {
        Bundle mBundle = getIntent().getExtras();
        daoSession = DbService.getSessionInstance();

        if (mBundle != null) {
            travelDocExtra = mBundle.getString(PageTravelDocView.ptcIdKey);

            txtArrival.setText(mBundle.getString(PageTravelDocCovid.arrivalKey));
            txtCountry.setText(mBundle.getString(PageTravelDocCovid.countryKey));

            countryLabel = mBundle.getString(PageTravelDocCovid.countryKey);
            // Looks up by the name under arrCountryKey, while the shown label comes from
            // countryKey. limit(1) makes unique() return at most one row instead of failing on
            // duplicate names.
            country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(mBundle.getString(PageTravelDocCovid.arrCountryKey)))
                    .limit(1).unique();

            setToolbarTitle(getString(R.string.embassy_info));
        }

        tracker = AnalyticsLogger.create(this);

        // First fill of the screen; it runs here after the intent extras are read, because the
        // embassy lookup depends on the country resolved above.
        loadEmbassyView();

        applyMenuTextSizes();
    }

    @Override
    protected void initData() {
        // The home and refresh toolbar buttons are not used on this page, so they are hidden but
        // still take up their space.
        toolbarHome.setVisibility(View.INVISIBLE);
        toolbarRefresh.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.updateNationalityText)
    public void updateNationalityClicked() {
        Intent intent = new Intent(getApplicationContext(), PageProfile.class);
        // Opens the profile screen with this flag, which is the path the update-nationality prompt
        // offers.
        intent.putExtra("fromEmergencyAddNumber", true);
        startActivity(intent);
    }

    @OnClick(R.id.addressText)
    public void addressTextClicked() {
        tracker.logClickEmbassyAddressAdvice();

        // Html.fromHtml removes markup from the stored address, and Uri.encode escapes the text so
        // it fits the query. For example, "Main St 1, Bern" becomes
        // "geo:0,0?q=Main%20St%201%2C%20Bern", which asks a map app to search for that text.
        String map = "geo:0,0?q=" + Uri.encode(Html.fromHtml(embassy.getAddress()).toString());

        try {
            // Throws NameNotFoundException when the named maps package is not installed, which
            // jumps to the catch block and opens the geo URI through the general helper instead.
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(map);
            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            intent.setPackage("com.google.android.apps.maps");
            // Even when the package is installed, it may have no activity for this intent; in that
            // case the same fallback is used.
            if(intent.resolveActivity(getPackageManager()) != null){
                startActivity(intent);
            }else {
                AppUtils.openUrlFromPushNotification(this, map);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(this, map);
        }
    }

    @OnClick(R.id.phoneText)
    protected void phoneTextClicked(){
        tracker.logClickEmbassyPhoneAdvice();
        // Without the call permission the tap does nothing beyond the analytics event.
        if (PermissionHelper.checkCallPhonePermission(this) == PackageManager.PERMISSION_GRANTED) {
            // Check number
            if(EmailValidator.isValidPhone(embassy.getContact_number().replace(" ", "").replace("+", ""))) {
                try{
                    Intent in = new Intent(Intent.ACTION_CALL);
                    in.setData(Uri.parse("tel:"+embassy.getContact_number().replace(" ", "")));
                    startActivity(in);
                }catch (Exception e){
                    Toast.makeText(this, "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.emailText)
    protected void emailTextClicked(){
        tracker.logClickEmbassyEmailAdvice();
        if(EmailValidator.isValidEmail(embassy.getEmail_address())) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("plain/text");
            intent.setData(Uri.parse("mailto:" + embassy.getEmail_address()));
            try {
                // The chooser lets the user pick a mail app; if startActivity fails, the exception
                // text is shown in a toast.
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.linkText)
    public void linkTextClicked() {
        tracker.logClickEmbassyWebsiteAdvice();

        Intent inAppWebviewV2 = new Intent(this, PageInAppWebviewV2.class);
        inAppWebviewV2.putExtra("urlWebview", embassy.getUrl());
        // The web view title is whatever label updateReminderAndLinkTexts last wrote into
        // linkText.
        inAppWebviewV2.putExtra("titleWebview", linkText.getText().toString());
        startActivity(inAppWebviewV2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() and a zero transition close the page without the usual exit animation.
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from another screen, so a nationality set on the profile page
        // changes the prompt and the link label here.
        loadEmbassyView();
    }

    private void loadEmbassyView() {
        nationality = StringUtil.getNationalityCountryCode();
        // If no country was resolved, the lookup is skipped and embassy keeps its earlier value.
        if (country != null) {
            embassy = daoSession.getEmbassyDao().queryBuilder()
                    .where(EmbassyDao.Properties.Country_code.eq(country.getCode()))
                    .limit(1)
                    .unique();
        }

        try {
            // If the label is "Bern - Switzerland", firstGrey is 4 and characters 0 to 3 are
            // greyed. If " -" is missing, indexOf returns -1, setSpan throws, and the catch keeps
            // the plain label set in initViews.
            int firstGrey = countryLabel.indexOf(" -");

            // set first part to gray
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString string = new SpannableString(countryLabel);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_text)), 0,
                    firstGrey, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(string);

            txtCountry.setText(builder, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lyHomeFooterContainer.setVisibility(View.GONE);

        // spinner
        List<String> langList = Arrays.asList("Deutsch", "English", "Français", "Italiano");
        // Base size of 14 scaled by the user's font-size preference; the drop-down rows and the
        // closed spinner both use it.
        final float selectedTextSize = DisplayUtils.scaledSize(14.0F, AppPrefs.getFontSize());

        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_ptc, langList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent){
                // The drop-down rows reuse the closed-state row view and then get their own size,
                // colour and padding.
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
                tv.setTextColor(getContext().getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp15ToPx(getContext()), AppUtils.dp10ToPx(getContext()), 0, AppUtils.dp10ToPx(getContext()));

                return v;
            }
        };
        spinnerVersion.setAdapter(spinnerAdapter);

        spinnerVersion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Child 0 is the view the closed spinner shows, so the scaled size is applied to
                // it again after each selection; it can be null before layout.
                TextView ctv = (TextView) parent.getChildAt(0);
                if(ctv != null)
                    ctv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);

                //Language code
                switch (position) {
                    case 0:
                        languageCode = "de";
                        break;
                    case 1:
                        languageCode = "en";
                        break;
                    case 2:
                        languageCode = "fr";
                        break;
                    case 3:
                        languageCode = "it";
                        break;
                }
                updateReminderAndLinkTexts();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // When an embassy exists, the nationality prompts are hidden and each contact row is shown
        // only if its field is non-empty.
        if (embassy != null) {
            lyUpdateReminder.setVisibility(View.GONE);
            lyUpdateNationality.setVisibility(View.GONE);

            if (!embassy.getAddress().isEmpty()) {
                lyAddress.setVisibility(View.VISIBLE);
            } else {
                lyAddress.setVisibility(View.GONE);
            }
            if (!embassy.getEmail_address().isEmpty()) {
                lyEmail.setVisibility(View.VISIBLE);
            } else {
                lyEmail.setVisibility(View.GONE);
            }
            if (!embassy.getContact_number().isEmpty()) {
                lyPhone.setVisibility(View.VISIBLE);
            } else {
                lyPhone.setVisibility(View.GONE);
            }
            if (!embassy.getUrl().isEmpty()) {
                lyLink.setVisibility(View.VISIBLE);
            } else {
                lyLink.setVisibility(View.GONE);
            }

            // Show text
            String address = embassy.getAddress();
            String phone = embassy.getContact_number();
            String email = embassy.getEmail_address();

            // From API 24 on, Html.fromHtml takes a mode flag, and legacy mode keeps the older
            // parsing. Older devices use the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                addressText.setText(Html.fromHtml(address, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                phoneText.setText(Html.fromHtml(phone, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                emailText.setText(Html.fromHtml(email, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                addressText.setText(Html.fromHtml(address), TextView.BufferType.SPANNABLE);
                phoneText.setText(Html.fromHtml(phone), TextView.BufferType.SPANNABLE);
                emailText.setText(Html.fromHtml(email), TextView.BufferType.SPANNABLE);
            }

        } else {
            lyAddress.setVisibility(View.GONE);
            lyEmail.setVisibility(View.GONE);
            lyPhone.setVisibility(View.GONE);
            lyLink.setVisibility(View.GONE);

            // no embassy and no nationality: ask the user to set a nationality
            if (nationality.isEmpty()) {
                lyUpdateReminder.setVisibility(View.VISIBLE);
                lyUpdateNationality.setVisibility(View.VISIBLE);
            } else {
                lyUpdateReminder.setVisibility(View.GONE);
                lyUpdateNationality.setVisibility(View.GONE);
            }
        }
        // preselect the spinner from the app language
        String locale = LocaleUtils.getAppLanguage(this, Locale.getDefault().getLanguage());
        if (locale.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
            languageCode = "en";
            spinnerVersion.setSelection(1);
        } else if (locale.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
            languageCode = "de";
            spinnerVersion.setSelection(0);
        } else if (locale.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
            languageCode = "fr";
            spinnerVersion.setSelection(2);
        } else if (locale.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
            languageCode = "it";
            spinnerVersion.setSelection(3);
        }
    }

    /**
     * Rewrites every language-dependent text from languageCode; it runs from the spinner listener
     * after each selection.
     */
    private void updateReminderAndLinkTexts(){
        // A known nationality but no embassy shows the fallback message with the amber icon and 5
        // dp of padding. Every other case shows the standard reminder.
        if (embassy == null && !nationality.isEmpty()) {
            reminderIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_ico_trvl_info_amber_new));
            int p = DimensionUtils.dpToPx(this, 5F);
            reminderIcon.setPadding(p, p, p, p); // 5dp padding
            String reminderMsg = FileUtils.getLocalizedString(this, R.string.embassy_fallback, languageCode);
            reminderText.setText(reminderMsg);

        } else {
            String reminderMsg = FileUtils.getLocalizedString(this, R.string.embassy_reminder, languageCode);
            reminderText.setText(reminderMsg);
        }
        //update reminder label
        String reminderMsg = FileUtils.getLocalizedString(this, R.string.update_nationality_reminder, languageCode);
        updateReminderText.setText(reminderMsg);
        String updateMsg = FileUtils.getLocalizedString(this, R.string.update_nationality, languageCode);
        updateNationalityText.setText(updateMsg);

        // Embassy label: nationality and destination country, word order depends on the language
        String nationalityCountry = "", countrylabel = "", countryCodeLang = languageCode;
        // Without a resolved country, the destination part of the label is built from an empty
        // code.
        String destinationCode = country != null ? country.getCode() : "";

        // English puts the nationality country before the embassy word, e.g. "<nationality>
        // <embassy word> - <destination>". The other languages put the embassy word first:
        // "<embassy word> <nationality> - <destination>".
        if (countryCodeLang.equals("en")) {
            nationalityCountry = FileUtils.getCountryLocalizedByCode(this, daoSession, nationality, countryCodeLang);
            String linkCap = FileUtils.getLocalizedString(this, R.string.embassy, countryCodeLang);
            countrylabel = FileUtils.getCountryLocalizedByCode(this, daoSession, destinationCode, countryCodeLang);

            nationalityCountry = nationalityCountry + " " + linkCap + " - "+countrylabel;
        } else {
            String linkCap = FileUtils.getLocalizedString(this, R.string.embassy, countryCodeLang);
            nationalityCountry = FileUtils.getCountryLocalizedByCode(this, daoSession, nationality, countryCodeLang);
            countrylabel = FileUtils.getCountryLocalizedByCode(this, daoSession, destinationCode, countryCodeLang);

            nationalityCountry = linkCap + " " + nationalityCountry + " - "+countrylabel;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            linkText.setText(Html.fromHtml(nationalityCountry, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            linkText.setText(Html.fromHtml(nationalityCountry), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Runs once from initViews. Base sizes of 10, 12 and 19 are scaled by the font-size
     * preference: 10 for the arrival line, 19 for the country header and 12 for the rest.
     */
    private void applyMenuTextSizes(){
        final float smallSize = DisplayUtils.scaledSize(10.0F, AppPrefs.getFontSize());
        final float regularSize = DisplayUtils.scaledSize(12.0F, AppPrefs.getFontSize());
        final float headlineSize = DisplayUtils.scaledSize(19.0F, AppPrefs.getFontSize());

        txtArrival.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headlineSize);
        reminderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
        updateReminderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
        updateNationalityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
        addressText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
        emailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
        websiteText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
        linkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,regularSize);
    }
}
