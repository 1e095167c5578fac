/*
 * Hosts the profile section as one activity whose frameProfile container swaps in fragments for
 * personal details, passport, visa, insurance, cards, rewards, luggage, emergency contacts, health
 * and vaccines, each pushed onto the fragment back stack. initViews first makes sure a primary
 * profile is recorded from the local database, then always pushes the personal fragment and,
 * depending on intent extras, one or more target fragments above it. Fragments register themselves
 * through setCurrentFragment and share edit state through the public fields originalData,
 * dataModel, discardPromptEnabled and the discard listener. onBackPressed reads that state
 * together with the back stack depth and fragment tags to pop, ask to discard, or finish.
 * onActivityResult turns picker, camera, path and crop results into a file path plus MIME type and
 * hands them to the method of whichever fragment is current.
 */
package com.selvilio.app.activity.profile;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUploadImgBlur;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePinHome;
import com.selvilio.app.entity.CurrencyCode;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.fragment.profile.FragmentProfileInsurance;
import com.selvilio.app.fragment.profile.FragmentProfileInsuranceAdd;
import com.selvilio.app.fragment.profile.FragmentProfileInsuranceEdt;
import com.selvilio.app.fragment.profile.FragmentProfileLuggageAdd;
import com.selvilio.app.fragment.profile.FragmentProfileLuggageEdt;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.fragment.profile.v2.FragmentProfileCardEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileCardV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileDetailEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileEmergencyEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileEmergencyV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileHealthEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileIdentificationlEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfilePassportDetailEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfilePassportNewV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfilePassportV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfilePersonalV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileRewardEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileVaccineEdt;
import com.selvilio.app.fragment.profile.v2.FragmentProfileVisaEdtV2;
import com.selvilio.app.fragment.profile.v2.FragmentProfileVisaV2;
import com.selvilio.app.services.DbService;
import com.yalantis.ucrop.UCrop;

import app.sync.AppPrefs;
import app.sync.StringUtil;
import app.sync.ImageCropHelperWithSize;
import app.sync.ImageCropHelper;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import dialogs.LoadingDialog;

/**
 * Extends the home base activity, which takes the layout from getLayoutId and runs initViews and
 * initData; setToolbarTitle, slidingMenu, refreshSideMenu, markActivityTransition and
 * triggerSyncForeground are inherited from it, since none is declared here.
 */
public class PageProfile extends BaseHomeActivity {
    /**
     * Public so other classes can toggle it; initData starts it hidden.
     */
    @BindView(R.id.lyProfilePinDataBanner)
    public LinearLayout lyProfilePinDataBanner;
    /**
     * Fixed label next to the PIN status text; applyMenuTextSizes gives both labels the same
     * scaled size.
     */
    @BindView(R.id.txtStaticPinText)
    TextView txtStaticPinText;
    /**
     * Clickable PIN status label whose text, colour and weight updatePinStatus sets from the
     * stored PIN flag; a tap opens one of two PIN settings screens.
     */
    @BindView(R.id.txtDynamicPinText)
    TextView txtDynamicPinText;
    /**
     * Tapping it runs refressPress, which starts a foreground sync.
     */
    @BindView(R.id.tbToolbar_btnRefresh)
    public ImageView btnRefresh;
    /**
     * Shown by initData; tapping toggles the side menu.
     */
    @BindView(R.id.tbToolbar_btnMenu)
    public ImageView btnMenu;
    /**
     * Hidden by initData, so only the back and menu buttons show in the toolbar here.
     */
    @BindView(R.id.tbToolbar_btnHome)
    public ImageView btnHome;
    /**
     * Shown by initData; a tap runs backPress, which routes into onBackPressed.
     */
    @BindView(R.id.tbToolbar_btnBack)
    public ImageView btnBack;

    @BindView(R.id.footer_notifVerificationText)
    TextView txtNotifVerification;

    @BindView(R.id.footer_notifVerification)
    LinearLayout lyNotif;
    @BindView(R.id.footer_btnHide)
    ImageView btnHide;

    /**
     * Hidden and shown together with the divider by setFooterHidden.
     */
    @BindView(R.id.home_footer)
    LinearLayout lyFooter;

    /**
     * Kept in step with the footer so no divider line is left when the footer is hidden.
     */
    @BindView(R.id.btm_divider)
    View divider;

    /**
     * Text snapshots the fragments fill in: originalData holds the state when editing began and
     * dataModel the current one. onBackPressed treats a dataModel of "" or the literal text "null"
     * as no edit, and otherwise asks to discard when the two differ (the personal page compares
     * them with StringUtil.isSameProfile instead of equals). A confirmed discard resets dataModel
     * to "", so the next back press pops without asking again.
     */
    public String originalData = "", dataModel = "";

    /**
     * Set to true by each discard dialog on Yes, and to false by back paths that found no change.
     */
    public boolean dataChanged = false;
    /**
     * Request code whose successful result makes onActivityResult refresh the current fragment
     * instead of routing a picked file.
     */
    private final int fragmentRequestCode = 269;

    /**
     * When false, a back press at depth three (with no OCR fragment tagged) or at depth four pops
     * without comparing the edit snapshots.
     */
    public boolean discardPromptEnabled = false;

    /**
     * Last fragment passed to setCurrentFragment; onActivityResult routes results by its runtime
     * type and onBackPressed checks it for finish-on-save. Popping a fragment does not reset it,
     * so it stays whatever was last set.
     */
    private BaseProfileFragment currentFragment;

    /**
     * Public flag; within this class it is only written to the log in onBackPressed.
     */
    public boolean addMode = false;

    /**
     * At back stack depth four, when set, it receives onDiscard in place of a pop, both after a
     * confirmed discard and when nothing changed.
     */
    private DiscardListener discardListener;

    /**
     * Its onReceive refreshes the side menu for any broadcast it is given.
     */
    private ProfileReceiver receiver = new ProfileReceiver();
    private boolean receiverRegistered = false;

    /**
     * Scales a 16 dip base size by the stored font size preference and applies the result to both
     * PIN labels, so they always match each other.
     */
    private void applyMenuTextSizes() {
        float staticTextSize = DisplayUtils.getScaledTextSize(16, AppPrefs.getFontSize());
        txtStaticPinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, staticTextSize);
        txtDynamicPinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, staticTextSize);
    }

    public void showVaccineTitle() {
        setToolbarTitle(getString(R.string.vaccine));
    }

    public void showVisasTitle() {
        setToolbarTitle(getString(R.string.fragmentTitle_visas));
    }

    /**
     * Yes/No discard dialog for depth four: Yes marks dataChanged, clears dataModel, dismisses,
     * then pops the stack when no discard listener is set or calls its onDiscard when one is; No
     * only dismisses and leaves the screen as it is.
     */
    void confirmDiscardWithCallback() {
        final LoadingDialog dialog = new LoadingDialog(this, 3);
        dialog.setTitleText(getString(R.string.discard_changes));
        dialog.setConfirmText(getString(R.string.yes));
        dialog.setCancelText(getString(R.string.no));
        dialog.setConfirmClickListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {

                dataChanged = true;
                // Clearing the current snapshot makes a later onBackPressed see "" and treat the
                // page as unchanged, so the user is not prompted twice.
                dataModel = "";
                dialog.dismiss();
                // A listener lets the current screen handle the discard itself instead of the
                // default fragment pop.
                if (discardListener == null) {
                    popBackStack();
                } else {
                    discardListener.onDiscard();
                }
            }
        });
        dialog.setCancelClickListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Yes/No discard dialog that always pops one fragment on Yes after marking dataChanged and
     * clearing dataModel; No only dismisses. onBackPressed uses it for edit screens and for pages
     * with an OCR fragment.
     */
    void confirmDiscardAndPop() {
        final LoadingDialog dialog = new LoadingDialog(this, 3);
        dialog.setTitleText(getString(R.string.discard_changes));
        dialog.setConfirmText(getString(R.string.yes));
        dialog.setCancelText(getString(R.string.no));
        dialog.setConfirmClickListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {

                dataChanged = true;
                // Cleared for the same reason as in the other dialogs: the snapshot no longer
                // counts as an edit once discarded.
                dataModel = "";
                dialog.dismiss();
                popBackStack();
            }
        });
        dialog.setCancelClickListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Behaves the same as confirmDiscardAndPop; onBackPressed uses it for the passport, visa and
     * insurance add screens at depth three.
     */
    void confirmDiscardThenPopStack() {
        final LoadingDialog dialog = new LoadingDialog(this, 3);
        dialog.setTitleText(getString(R.string.discard_changes));
        dialog.setConfirmText(getString(R.string.yes));
        dialog.setCancelText(getString(R.string.no));
        dialog.setConfirmClickListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {
                dataChanged = true;
                dataModel = "";
                dialog.dismiss();
                popBackStack();
            }
        });
        dialog.setCancelClickListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The bound views and the frameProfile container that every fragment transaction targets are
     * looked up in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_profile;
    }

    /**
     * Repairs the stored primary profile, refreshes the PIN label, then builds the fragment stack.
     * The personal fragment is always pushed first (depth one). The first group of extras is
     * checked in a fixed order (fromImmigration, fromImmigrationVisa, fromEmergencyAddNumber,
     * fromSideMenu, fromEmergencyAddCont); the first true one pushes its fragment and returns,
     * skipping every later block. Otherwise each later block runs on its own, so several can
     * stack: with fromDeepLink true and autoPtc "visa", the stack becomes personal, passport,
     * visa, giving depth three.
     */
    @Override
    protected void initViews() {
        // An empty server id means no usable primary profile is stored, so the first local profile
        // row is taken as primary.
        if (AppPrefs.getPrimaryProfile().getIdServer().length() == 0) {
            List<Profile> listResult = DbService.getSessionInstance().getProfileDao().loadAll();
            if (listResult.size() > 0) {
                // Takes the first row in the order loadAll returns; an empty table leaves the
                // stored primary unchanged.
                Profile newPrimarySqlId = listResult.get(0);
                AppPrefs.setPrimaryProfile(newPrimarySqlId.getId(), newPrimarySqlId.getId_server());
            }
        }
        // A local id of 0 is handled the same way; both checks reload the table, so either missing
        // id alone is enough to trigger a reset.
        if (AppPrefs.getPrimaryProfile().getProfileId() == 0) {
            List<Profile> listResult = DbService.getSessionInstance().getProfileDao().loadAll();
            if (listResult.size() > 0) {
                Profile newPrimarySqlId = listResult.get(0);
                AppPrefs.setPrimaryProfile(newPrimarySqlId.getId(), newPrimarySqlId.getId_server());
            }
        }
        // Sizes are applied before updatePinStatus sets the text, so the label is already
        // correctly sized when it is first shown.
        applyMenuTextSizes();
        updatePinStatus();
        // Runs after the repair above, so the reference points at the corrected primary profile
        // and not at an empty one.
        AppPrefs.setProfileReference(AppPrefs.getPrimaryProfile());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = getIntent().getExtras();

        // Base entry of the stack: with only this fragment the depth is one, and onBackPressed
        // finishes the activity instead of popping to an empty container.
        fragmentTransaction.replace(R.id.frameProfile, new FragmentProfilePersonalV2());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        if (bundle != null) {
            // Kept in a field as well as tested here; absent boolean extras read as false.
            fromImmigration = bundle.getBoolean("fromImmigration");
            boolean fromImmigrationVisa = bundle.getBoolean("fromImmigrationVisa");
            boolean fromEmergencyAddNumber = bundle.getBoolean("fromEmergencyAddNumber");
            boolean fromSideMenu = bundle.getBoolean("fromSideMenu");
            boolean fromEmergencyAddCont = bundle.getBoolean("fromEmergencyAddCont");
            // Only read in the fromEmergencyAddCont case, where it picks the emergency fragment
            // built with true over the default one.
            boolean emOpenDialog = bundle.getBoolean("emOpenDialog", false);

            FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
            // The chained else-ifs make these five flags mutually exclusive: if two are set, only
            // the first in this order takes effect.
            if (fromImmigration) {
                fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfilePassportV2());
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
                return;
            } else if (fromImmigrationVisa) {
                fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfileVisaV2());
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
                return;
            } else if (fromEmergencyAddNumber) {
                Log.e("enter", "fromEmergencyAddNumber");
                FragmentProfileDetailEdtV2 pageFragment = new FragmentProfileDetailEdtV2();
                // With finish-on-save set, both backPress and onBackPressed finish the activity
                // while this fragment is current, returning straight to the caller.
                pageFragment.setFinishOnSave(true);
                // The PAGE_TITLE tag is what onBackPressed looks up at depth two to compare the
                // edit with StringUtil.isSameProfile before popping.
                fragmentTransactionImmigration.replace(R.id.frameProfile, pageFragment, FragmentProfilePersonalV2.PAGE_TITLE);
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
                return;
            } else if (fromSideMenu) {
                FragmentProfileDetailEdtV2 pageFragment = new FragmentProfileDetailEdtV2();
                // Same tagged detail edit screen but without finish-on-save, so back returns to
                // the personal fragment beneath it.
                fragmentTransactionImmigration.replace(R.id.frameProfile, pageFragment, FragmentProfilePersonalV2.PAGE_TITLE);
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
                return;
            } else if (fromEmergencyAddCont) {
                if (emOpenDialog) {
                    // Both branches push an emergency fragment; only the constructor argument
                    // differs.
                    fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfileEmergencyV2(true));
                    fragmentTransactionImmigration.addToBackStack(null);
                    fragmentTransactionImmigration.commit();
                } else {
                    fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfileEmergencyV2());
                    fragmentTransactionImmigration.addToBackStack(null);
                    fragmentTransactionImmigration.commit();
                }
                // Returns after either branch so no later block can push over the emergency page.
                return;
            }

        }

        //go to PageProfilePassport
        if (bundle != null) {
            // Pushes the passport list above the personal fragment; processing continues, so later
            // extras can stack more fragments on top.
            fromDeepLink = bundle.getBoolean("fromDeepLink");
            if (fromDeepLink) {
                FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
                fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfilePassportV2());
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
            }
        }

        if (bundle != null) {
            // This detail edit fragment is added without the PAGE_TITLE tag, so onBackPressed's
            // depth-two tag lookup does not match it.
            fromLandingPageCurrency = bundle.getBoolean("landingPageCurrency");
            if (fromLandingPageCurrency) {
                Log.e("enter", "fromLandingPageCurrency");
                FragmentProfileDetailEdtV2 pageFragment = new FragmentProfileDetailEdtV2();
                FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
                fragmentTransactionImmigration.replace(R.id.frameProfile, pageFragment);
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
            }
        }

        if (bundle != null) {
            Log.e("enter", "residenceCountryPopup");
            // Read whenever there are extras, but only used when fromDeeplink2 is true, where it
            // is forwarded to the fragment as clickResidenceCountryPopup.
            residenceCountryPopup = bundle.getBoolean("residenceCountryPopup");

            boolean fromDeeplink2 = bundle.getBoolean("fromDeeplink2");
            if (fromDeeplink2) {
                FragmentProfileDetailEdtV2 fragment = new FragmentProfileDetailEdtV2();
                Bundle bundleFrag = new Bundle();
                // Passed through fragment arguments rather than a setter, so the value is handed
                // over with the fragment.
                bundleFrag.putBoolean("clickResidenceCountryPopup", residenceCountryPopup);
                fragment.setArguments(bundleFrag);

                FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
                fragmentTransactionImmigration.replace(R.id.frameProfile, fragment);
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
            }
        }

        if (bundle != null) {
            // Both flags are stored; the toast needs both to be true, while the push needs only
            // the first.
            travelDocsPassport = bundle.getBoolean("travelDocsPageProfilePassport");
            travelDocsPassportWithToast = bundle.getBoolean("travelDocsPageProfilePassportWithToast");
            if (travelDocsPassport) {
                if (travelDocsPassportWithToast) {
                    Toast.makeText(getApplicationContext(), getString(R.string.popup_ptc_pageProfile), Toast.LENGTH_SHORT).show();
                }
                FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
                fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfilePassportV2());
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
            }
        }

        if (bundle != null) {
            // Defaults to "" so the equals checks below never run on null; any value other than
            // the three names pushes nothing.
            autoPtcTarget = bundle.getString("autoPtc", "");
            if (autoPtcTarget.equals("passport")) {
                FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
                fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfilePassportV2());
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
            } else if (autoPtcTarget.equals("visa")) {
                FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
                fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfileVisaV2());
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
            } else if (autoPtcTarget.equals("insurance")) {
                FragmentTransaction fragmentTransactionImmigration = getSupportFragmentManager().beginTransaction();
                fragmentTransactionImmigration.replace(R.id.frameProfile, new FragmentProfileInsurance());
                fragmentTransactionImmigration.addToBackStack(null);
                fragmentTransactionImmigration.commit();
            }
        }

    }

    /**
     * Sets the profile title and the toolbar button layout and starts the PIN banner hidden.
     */
    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.toolbar_profile));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        lyProfilePinDataBanner.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard, then routes into onBackPressed. For a finish-on-save detail screen,
     * finish() is called here, and onBackPressed then makes the same check, finishes and returns,
     * so the whole activity closes instead of popping one fragment.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        AppUtils.hideKeyboard(btnMenu, this);
        if (currentFragment instanceof FragmentProfileDetailEdtV2 && ((FragmentProfileDetailEdtV2) currentFragment).shouldFinishOnSave()) {
            finish();
        }
        onBackPressed();
    }

    /**
     * Opens the PIN home screen when the stored PIN flag is false, and the PIN settings screen
     * when it is true.
     */
    @OnClick(R.id.txtDynamicPinText)
    public void dynamicPinTextClicked() {
        if (!AppPrefs.getProfilePinStatus()) {
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePinHome.class));
        } else {
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePin.class));
        }
    }

    /**
     * Fragments switch the discard prompt on or off through this; it only affects depth three
     * without an OCR fragment and depth four.
     */
    public void setDiscardPromptEnabled(boolean discardPromptEnabled) {
        this.discardPromptEnabled = discardPromptEnabled;
    }

    /**
     * Opens the home trip screen with CLEAR_TOP, so an existing copy of it in the task is brought
     * forward and the activities above it are removed; this activity then finishes itself.
     */
    @OnClick(2131431224)
    public void homeLogoPress() {
        // The navigation hook runs first, before this activity finishes.
        markActivityTransition();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Returns a new array with "" placed first; the input is copied into an ArrayList because the
     * list from Arrays.asList is fixed-size and cannot take an insert. Example: ["A","B"] gives
     * ["","A","B"] and the input array is left as it was.
     */
    public String[] prependEmptyOption(String[] options) {
        List<String> optionList = new ArrayList<>(Arrays.asList(options));
        optionList.add(0, "");
        return optionList.toArray(new String[optionList.size()]);
    }

    /**
     * Builds spinner options: a leading "", then the top currencies in resource order, then every
     * stored code sorted without regard to case, leaving out codes already in the top list.
     * Example: top ["USD","EUR"] and stored ["JPY","EUR","AUD"] give ["","USD","EUR","AUD","JPY"].
     * Top entries appear even if they are not stored, and the match against the top list is exact
     * and case-sensitive.
     */
    public String[] loadCurrencyOptions() {
        List<String> array = new ArrayList<>();
        List<CurrencyCode> currencies = DbService.getSessionInstance().getCurrencyCodeDao().loadAll();
        List<String> topCurrencies = Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.top_currencies));
        // Sorts the list returned by loadAll in place before the codes are appended.
        Collections.sort(currencies, new CurrencyCodeComparator());
        array.add("");
        array.addAll(topCurrencies);
        for (CurrencyCode currency : currencies) {
            if (!topCurrencies.contains(currency.getCode())) {
                array.add(currency.getCode());
            }
        }
        return array.toArray(new String[array.size()]);
    }

    /**
     * Queues a pop of the top fragment; FragmentManager.popBackStack is asynchronous, so the stack
     * depth only drops once the queued transaction runs.
     */
    public void popBackStack() {
        Log.e("popTheStack: ", "PageProfile!!@@");
        getSupportFragmentManager().popBackStack();
    }

    public void showProfileInfoTitle() {
        setToolbarTitle(getString(R.string.profile_content_profileInformation));
    }

    /**
     * Fragments must call this for onActivityResult to route files to them and for onBackPressed
     * to see finish-on-save.
     */
    public void setCurrentFragment(BaseProfileFragment fragment) {
        this.currentFragment = fragment;
    }

    /**
     * Orders currency codes alphabetically without regard to case, so "aud" sorts before "EUR".
     */
    public class CurrencyCodeComparator implements Comparator<CurrencyCode> {

        @Override
        public int compare(CurrencyCode c1, CurrencyCode c2) {
            return c1.getCode().compareToIgnoreCase(c2.getCode());
        }
    }

    /**
     * Lets a screen at depth four replace the default pop with its own discard handling.
     */
    public interface DiscardListener {
        void onDiscard();
    }

    /**
     * Hides or shows the footer and the divider above it together.
     */
    public void setFooterHidden(boolean isFooterHidden) {
        if (isFooterHidden) {
            divider.setVisibility(View.GONE);
            lyFooter.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            lyFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stays set until replaced; onBackPressed only consults it at depth four.
     */
    public void setDiscardListener(DiscardListener discardListener) {
        this.discardListener = discardListener;
    }

    /**
     * With the PIN flag on, shows the activated text in white at normal weight; with it off, shows
     * the PIN protection prompt in red and bold. The style span covers the whole string, from 0 to
     * its length. Nothing happens if the label is not bound.
     */
    public void updatePinStatus() {
        Log.e("setPinStatusX: ", String.valueOf(AppPrefs.getProfilePinStatus()));
        if (AppPrefs.getProfilePinStatus()) {
            if (txtDynamicPinText != null) {
                txtDynamicPinText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));

                SpannableStringBuilder spanSTF = new SpannableStringBuilder(getApplicationContext().getString(R.string.profilePinSecurity_activated));
                spanSTF.setSpan(new StyleSpan(Typeface.NORMAL), 0, getApplicationContext().getString(R.string.profilePinSecurity_activated).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtDynamicPinText.setText(spanSTF);
            }
        } else {
            if (txtDynamicPinText != null) {
                txtDynamicPinText.setTextColor(getApplicationContext().getResources().getColor(R.color.red_text));

                SpannableStringBuilder spanSTF = new SpannableStringBuilder(getApplicationContext().getString(R.string.profilePinSecurity_pinProtection));
                spanSTF.setSpan(new StyleSpan(Typeface.BOLD), 0, getApplicationContext().getString(R.string.profilePinSecurity_pinProtection).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtDynamicPinText.setText(spanSTF);
            }
        }
    }

    /**
     * Receiver whose onReceive refreshes the inherited side menu, whatever the intent.
     */
    public class ProfileReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ", "profile!");
            refreshSideMenu();
            isFinishing();
        }
    }

    /**
     * Launch flags read from the intent extras in initViews; initViews is the only place in this
     * class that reads them.
     */
    private boolean fromImmigration;
    private boolean fromDeepLink;
    private boolean fromLandingPageCurrency;
    private boolean residenceCountryPopup;
    private boolean travelDocsPassport;
    private boolean travelDocsPassportWithToast;
    /**
     * Starts as "" so it is never null before initViews reads the autoPtc extra.
     */
    private String autoPtcTarget = "";

    /**
     * Handles a crop error first, whatever the request code, then only RESULT_OK results. The
     * fragment request code refreshes the current fragment; anything else is routed by the current
     * fragment's type. Request code 11 carries a picked URI (and possibly ClipData), 12 a camera
     * file path kept by an upload dialog, 13 a path in the "path" extra, and UCrop.REQUEST_CROP a
     * finished crop. Images go through a crop helper first, and the crop result comes back here
     * under REQUEST_CROP.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("REQUEST_PICK_IMAGE", requestCode + " " + resultCode + " " + data);

        // A crop error is recorded as a Crashlytics custom key and shown as a toast; since
        // RESULT_ERROR is not RESULT_OK, the routing below is skipped.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getExtras().get(UCrop.EXTRA_ERROR);
            FirebaseCrashlytics.getInstance().setCustomKey("Error UCrop", cropError.getMessage() + " " + cropError.getLocalizedMessage());
            Toast.makeText(PageProfile.this, getString(R.string.warning_ocr_supported_file), Toast.LENGTH_SHORT).show();
        }

        if (resultCode == RESULT_OK) {
            // Checked before the fragment-type branches, so this code always refreshes the current
            // fragment, whichever fragment it is.
            if (requestCode == fragmentRequestCode) {
                if (currentFragment != null) currentFragment.refresh();

            } else if (currentFragment instanceof FragmentProfileDetailEdtV2) {
                // For the profile detail screen, a picked PDF is not given to the fragment but
                // returned as the activity result; any other file is cropped and then reaches
                // onPhotoPicked.
                if (requestCode == 11 && data != null) {
                    Uri imageUri = data.getData();
                    Log.i("REQUEST_PICK_IMAGE", "URI: " + imageUri);
                    if (imageUri != null) {
                        // The MIME type comes from the content resolver and the file path from
                        // FileUtils; both refer to the same picked URI.
                        String mimeType = getContentResolver().getType(imageUri);
                        String imagePath = FileUtils.getPathFromUri(this, imageUri);
                        try {
                            // A null MIME type makes equals throw. The catch swallows it, so such
                            // a pick is dropped with a warning toast and a stack trace.
                            if (mimeType.equals("application/pdf")) {
                                Intent intent = new Intent();
                                intent.putExtra("pictPath", imagePath);
                                intent.putExtra("pictPathExt", mimeType);
                                // The extras pictPath and pictPathExt become this activity's
                                // result, which is delivered to whoever started it once it
                                // finishes.
                                setResult(RESULT_OK, intent);
                            } else {
                                // The crop result returns under UCrop.REQUEST_CROP and is given to
                                // the detail screen's onPhotoPicked.
                                ImageCropHelperWithSize.startCropFromIntent(data, mimeType, this);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Toast.makeText(PageProfile.this, getString(R.string.warning_ocr_supported_file), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (requestCode == 12) {
                    // The camera image path is held by DialogUploadImgBlur; when it is null,
                    // nothing is done.
                    if (DialogUploadImgBlur.getCapturedImagePath() != null) {
                        // The file is wrapped in a FileProvider URI so the crop screen can read it
                        // through a content URI; the authority has to match the provider the app
                        // declares.
                        Uri sourceUri = FileProvider.getUriForFile(this, "com.selvilio.app.provider", new File(DialogUploadImgBlur.getCapturedImagePath()));
                        ImageCropHelperWithSize.startCropFromUri(sourceUri, "image/jpeg", PageProfile.this);
                    }
                } else if (requestCode == 13) {
                    // The "path" extra is always returned as a PDF result with no check of the
                    // file's actual type.
                    Bundle bundles = data.getExtras();
                    if (bundles != null) {
                        String uriPath = bundles.getString("path");
                        Intent intent = new Intent();
                        intent.putExtra("pictPath", uriPath);
                        intent.putExtra("pictPathExt", "application/pdf");
                        setResult(RESULT_OK, intent);
                    }
                } else if (requestCode == UCrop.REQUEST_CROP && currentFragment != null) {
                    ((FragmentProfileDetailEdtV2) currentFragment).onPhotoPicked(ImageCropHelperWithSize.getOutputPath(data, this));
                }
            } else if (currentFragment instanceof FragmentProfileIdentificationlEdtV2 ||
                    currentFragment instanceof FragmentProfilePassportNewV2 ||
                    currentFragment instanceof FragmentProfilePassportDetailEdtV2 ||
                    currentFragment instanceof FragmentProfileVisaEdtV2 ||
                    currentFragment instanceof FragmentProfileInsuranceAdd ||
                    currentFragment instanceof FragmentProfileInsuranceEdt ||
                    currentFragment instanceof FragmentProfileCardEdtV2 ||
                    currentFragment instanceof FragmentProfileRewardEdtV2 ||
                    currentFragment instanceof FragmentProfileLuggageAdd ||
                    currentFragment instanceof FragmentProfileLuggageEdt ||
                    currentFragment instanceof FragmentProfileEmergencyEdtV2 ||
                    currentFragment instanceof FragmentProfileHealthEdtV2 ||
                    currentFragment instanceof FragmentProfileVaccineEdt ||
                    currentFragment instanceof FragmentProfilePassportV2 ||
                    currentFragment instanceof FragmentProfileVisaV2 ||
                    currentFragment instanceof FragmentProfileCardV2
            ) {
                // Document screens take a single URI and a ClipData selection in the same pass, so
                // a result that carries both is handled twice: first the single file, then the
                // selection.
                if (requestCode == 11 && data != null) {

                    Uri imageUri = data.getData();
                    ClipData mClipData = data.getClipData();
                    List<String> listPdf = new ArrayList<>();
                    int i;

                    // A single pick is routed by the MIME type the resolver reports, or by file
                    // extension when it reports none.
                    if (imageUri != null) {
                        String mimeType = getContentResolver().getType(imageUri);
                        String imagePath = FileUtils.getPathFromUri(this, imageUri);
                        if (mimeType != null) {
                            // A PDF skips cropping and goes straight to the current fragment's own
                            // add method, each fragment having a differently named one.
                            if (mimeType.equals("application/pdf")) {
                                if (currentFragment instanceof FragmentProfileIdentificationlEdtV2) {
                                    ((FragmentProfileIdentificationlEdtV2) currentFragment).addImage(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfilePassportNewV2) {
                                    ((FragmentProfilePassportNewV2) currentFragment).onImagePicked(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfilePassportDetailEdtV2) {
                                    ((FragmentProfilePassportDetailEdtV2) currentFragment).addImageFromPath(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileVisaEdtV2) {
                                    ((FragmentProfileVisaEdtV2) currentFragment).addImageFromPath(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileInsuranceAdd) {
                                    ((FragmentProfileInsuranceAdd) currentFragment).onAttachmentPicked(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileInsuranceEdt) {
                                    ((FragmentProfileInsuranceEdt) currentFragment).addImage(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileCardEdtV2) {
                                    ((FragmentProfileCardEdtV2) currentFragment).addImageFromPath(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileRewardEdtV2) {
                                    ((FragmentProfileRewardEdtV2) currentFragment).addImage(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileLuggageAdd) {
                                    ((FragmentProfileLuggageAdd) currentFragment).onFileSelected(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileLuggageEdt) {
                                    ((FragmentProfileLuggageEdt) currentFragment).addImagePath(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileEmergencyEdtV2) {
                                    ((FragmentProfileEmergencyEdtV2) currentFragment).addImageFromPath(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileHealthEdtV2) {
                                    ((FragmentProfileHealthEdtV2) currentFragment).addImage(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileVaccineEdt) {
                                    ((FragmentProfileVaccineEdt) currentFragment).addImageFromUrl(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfilePassportV2) {
                                    ((FragmentProfilePassportV2) currentFragment).uploadScannedDocument(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileVisaV2) {
                                    ((FragmentProfileVisaV2) currentFragment).startOcrUpload(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileCardV2) {
                                    ((FragmentProfileCardV2) currentFragment).uploadScanFile(imagePath, mimeType);
                                }

                            } else {
                                // The passport, visa and card list fragments take a non-PDF file
                                // directly with no cropping; every other document fragment crops
                                // it first with the size-limited helper.
                                if (currentFragment instanceof FragmentProfilePassportV2) {
                                    ((FragmentProfilePassportV2) currentFragment).uploadScannedDocument(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileVisaV2) {
                                    ((FragmentProfileVisaV2) currentFragment).startOcrUpload(imagePath, mimeType);
                                } else if (currentFragment instanceof FragmentProfileCardV2) {
                                    ((FragmentProfileCardV2) currentFragment).uploadScanFile(imagePath, mimeType);
                                } else {
                                    ImageCropHelperWithSize.startCropFromIntent(data, mimeType, this);
                                }
                            }
                        } else {
                            // No MIME type from the resolver: fall back to the file extension
                            String basePath = FileUtils.getExtension(imageUri.toString());
                            // The case labels include the leading dot, so an unknown or missing
                            // extension matches nothing and the pick is ignored.
                            switch (basePath) {
                                // JPEGs are cropped; the three scan list fragments use
                                // ImageCropHelper and the others the size-limited helper, the same
                                // split the crop result branch reads from.
                                case ".jpg":
                                    if (currentFragment instanceof FragmentProfilePassportV2 || currentFragment instanceof FragmentProfileVisaV2 || currentFragment instanceof FragmentProfileCardV2) {
                                        ImageCropHelper.startCropFromIntent(data, "image/jpeg", this);
                                    } else {
                                        ImageCropHelperWithSize.startCropFromIntent(data, "image/jpeg", this);
                                    }
                                    break;
                                // A PDF found by extension is routed exactly like one found by
                                // MIME type, with the type given as application/pdf.
                                case ".pdf":
                                    if (currentFragment instanceof FragmentProfileIdentificationlEdtV2) {
                                        ((FragmentProfileIdentificationlEdtV2) currentFragment).addImage(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfilePassportNewV2) {
                                        ((FragmentProfilePassportNewV2) currentFragment).onImagePicked(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfilePassportDetailEdtV2) {
                                        ((FragmentProfilePassportDetailEdtV2) currentFragment).addImageFromPath(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileVisaEdtV2) {
                                        ((FragmentProfileVisaEdtV2) currentFragment).addImageFromPath(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileInsuranceAdd) {
                                        ((FragmentProfileInsuranceAdd) currentFragment).onAttachmentPicked(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileInsuranceEdt) {
                                        ((FragmentProfileInsuranceEdt) currentFragment).addImage(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileCardEdtV2) {
                                        ((FragmentProfileCardEdtV2) currentFragment).addImageFromPath(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileRewardEdtV2) {
                                        ((FragmentProfileRewardEdtV2) currentFragment).addImage(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileLuggageAdd) {
                                        ((FragmentProfileLuggageAdd) currentFragment).onFileSelected(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileLuggageEdt) {
                                        ((FragmentProfileLuggageEdt) currentFragment).addImagePath(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileEmergencyEdtV2) {
                                        ((FragmentProfileEmergencyEdtV2) currentFragment).addImageFromPath(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileHealthEdtV2) {
                                        ((FragmentProfileHealthEdtV2) currentFragment).addImage(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileVaccineEdt) {
                                        ((FragmentProfileVaccineEdt) currentFragment).addImageFromUrl(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfilePassportV2) {
                                        ((FragmentProfilePassportV2) currentFragment).uploadScannedDocument(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileVisaV2) {
                                        ((FragmentProfileVisaV2) currentFragment).startOcrUpload(imagePath, "application/pdf");
                                    } else if (currentFragment instanceof FragmentProfileCardV2) {
                                        ((FragmentProfileCardV2) currentFragment).uploadScanFile(imagePath, "application/pdf");
                                    }
                                    break;

                                // PNGs follow the JPEG rule: the plain helper for the three scan
                                // list fragments, the size-limited helper for the rest.
                                case ".png":
                                    if (currentFragment instanceof FragmentProfilePassportV2 || currentFragment instanceof FragmentProfileVisaV2 || currentFragment instanceof FragmentProfileCardV2) {
                                        ImageCropHelper.startCropFromIntent(data, "image/png", this);
                                    } else {
                                        ImageCropHelperWithSize.startCropFromIntent(data, "image/png", this);
                                    }
                                    break;
                                case ".gif":
                                    // GIFs use the same helper that the page's crop result is read from.
                                    if (currentFragment instanceof FragmentProfilePassportV2 || currentFragment instanceof FragmentProfileVisaV2 || currentFragment instanceof FragmentProfileCardV2) {
                                        ImageCropHelper.startCropFromIntent(data, "image/gif", this);
                                    } else {
                                        ImageCropHelperWithSize.startCropFromIntent(data, "image/gif", this);
                                    }
                                    break;
                                // Any other extension is ignored without a message.
                                default:
                                    break;
                            }
                        }
                    }

                    // Screens with a multi-file method receive the whole ClipData. The add screens
                    // for passport, insurance and luggage, as well as the three scan list
                    // fragments, fall through to the final branch.
                    if (mClipData != null) {
                        if (currentFragment instanceof FragmentProfileIdentificationlEdtV2) {
                            ((FragmentProfileIdentificationlEdtV2) currentFragment).addImages(mClipData);
                        } else if (currentFragment instanceof FragmentProfilePassportDetailEdtV2) {
                            ((FragmentProfilePassportDetailEdtV2) currentFragment).addImagesFromClip(mClipData);
                        } else if (currentFragment instanceof FragmentProfileVisaEdtV2) {
                            ((FragmentProfileVisaEdtV2) currentFragment).addImagesFromClip(mClipData);
                        } else if (currentFragment instanceof FragmentProfileInsuranceEdt) {
                            ((FragmentProfileInsuranceEdt) currentFragment).addImagesFromClip(mClipData);
                        } else if (currentFragment instanceof FragmentProfileCardEdtV2) {
                            ((FragmentProfileCardEdtV2) currentFragment).addImagesFromClip(mClipData);
                        } else if (currentFragment instanceof FragmentProfileRewardEdtV2) {
                            ((FragmentProfileRewardEdtV2) currentFragment).addImagesFromClip(mClipData);
                        } else if (currentFragment instanceof FragmentProfileLuggageEdt) {
                            ((FragmentProfileLuggageEdt) currentFragment).addImagesFromClipData(mClipData);
                        } else if (currentFragment instanceof FragmentProfileEmergencyEdtV2) {
                            ((FragmentProfileEmergencyEdtV2) currentFragment).addImagesFromClip(mClipData);
                        } else if (currentFragment instanceof FragmentProfileHealthEdtV2) {
                            ((FragmentProfileHealthEdtV2) currentFragment).addImagesFromClipData(mClipData);
                        } else if (currentFragment instanceof FragmentProfileVaccineEdt) {
                            ((FragmentProfileVaccineEdt) currentFragment).addImagesFromClip(mClipData);
                        } else {
                            listPdf.clear();
                            for (i = 0; i < mClipData.getItemCount(); i++) {
                                Uri uri = mClipData.getItemAt(i).getUri();
                                if (uri != null) {
                                    String mimePath = FileUtils.getPathFromUri(this, uri);
                                    String mimeType = getContentResolver().getType(uri);
                                }
                            }
                        }
                    }


                } else if (requestCode == 12) {
                    // Camera images for document screens come from DialogUploadImgPdfBlur and are
                    // always cropped as JPEG, with the helper chosen the same way as for picked
                    // images.
                    if (DialogUploadImgPdfBlur.getCapturedImagePath() != null) {
                        Uri sourceUri = FileProvider.getUriForFile(this, "com.selvilio.app.provider", new File(DialogUploadImgPdfBlur.getCapturedImagePath()));
                        if (currentFragment instanceof FragmentProfilePassportV2 || currentFragment instanceof FragmentProfileVisaV2 || currentFragment instanceof FragmentProfileCardV2) {
                            ImageCropHelper.startCropFromUri(sourceUri, "image/jpeg", PageProfile.this);
                        } else {
                            ImageCropHelperWithSize.startCropFromUri(sourceUri, "image/jpeg", PageProfile.this);
                        }
                    }
                } else if (requestCode == 13) {
                    // Here the MIME type is worked out from the file with FileUtils.getMimeType,
                    // so unlike the detail screen, an image path and a PDF path are both passed on
                    // with their real type.
                    Bundle bundles = data.getExtras();
                    if (bundles != null) {
                        String uriPath = bundles.getString("path");
                        String mimeType = FileUtils.getMimeType(new File(uriPath));
                        if (currentFragment instanceof FragmentProfileIdentificationlEdtV2) {
                            ((FragmentProfileIdentificationlEdtV2) currentFragment).addImage(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfilePassportNewV2) {
                            ((FragmentProfilePassportNewV2) currentFragment).onImagePicked(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfilePassportDetailEdtV2) {
                            ((FragmentProfilePassportDetailEdtV2) currentFragment).addImageFromPath(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileVisaEdtV2) {
                            ((FragmentProfileVisaEdtV2) currentFragment).addImageFromPath(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileInsuranceAdd) {
                            ((FragmentProfileInsuranceAdd) currentFragment).onAttachmentPicked(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileInsuranceEdt) {
                            ((FragmentProfileInsuranceEdt) currentFragment).addImage(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileCardEdtV2) {
                            ((FragmentProfileCardEdtV2) currentFragment).addImageFromPath(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileRewardEdtV2) {
                            ((FragmentProfileRewardEdtV2) currentFragment).addImage(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileLuggageAdd) {
                            ((FragmentProfileLuggageAdd) currentFragment).onFileSelected(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileLuggageEdt) {
                            ((FragmentProfileLuggageEdt) currentFragment).addImagePath(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileEmergencyEdtV2) {
                            ((FragmentProfileEmergencyEdtV2) currentFragment).addImageFromPath(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileHealthEdtV2) {
                            ((FragmentProfileHealthEdtV2) currentFragment).addImage(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileVaccineEdt) {
                            ((FragmentProfileVaccineEdt) currentFragment).addImageFromUrl(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfilePassportV2) {
                            ((FragmentProfilePassportV2) currentFragment).uploadScannedDocument(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileVisaV2) {
                            ((FragmentProfileVisaV2) currentFragment).startOcrUpload(uriPath, mimeType);
                        } else if (currentFragment instanceof FragmentProfileCardV2) {
                            ((FragmentProfileCardV2) currentFragment).uploadScanFile(uriPath, mimeType);
                        }

                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // The output path and MIME type are read back from the same helper that
                    // started the crop: ImageCropHelper for the passport, visa and card list
                    // fragments and ImageCropHelperWithSize for all the others. If these helper
                    // choices change on the start side, they must change here too.
                    Log.e("REQUEST_CROP: ", "REQUEST_CROP");
                    if (currentFragment instanceof FragmentProfileIdentificationlEdtV2) {
                        ((FragmentProfileIdentificationlEdtV2) currentFragment).addImage(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfilePassportNewV2) {
                        ((FragmentProfilePassportNewV2) currentFragment).onImagePicked(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfilePassportDetailEdtV2) {
                        ((FragmentProfilePassportDetailEdtV2) currentFragment).addImageFromPath(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileVisaEdtV2) {
                        ((FragmentProfileVisaEdtV2) currentFragment).addImageFromPath(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileInsuranceAdd) {
                        ((FragmentProfileInsuranceAdd) currentFragment).onAttachmentPicked(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileInsuranceEdt) {
                        ((FragmentProfileInsuranceEdt) currentFragment).addImage(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileCardEdtV2) {
                        ((FragmentProfileCardEdtV2) currentFragment).addImageFromPath(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileRewardEdtV2) {
                        ((FragmentProfileRewardEdtV2) currentFragment).addImage(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileLuggageAdd) {
                        ((FragmentProfileLuggageAdd) currentFragment).onFileSelected(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileLuggageEdt) {
                        ((FragmentProfileLuggageEdt) currentFragment).addImagePath(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileEmergencyEdtV2) {
                        ((FragmentProfileEmergencyEdtV2) currentFragment).addImageFromPath(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileHealthEdtV2) {
                        ((FragmentProfileHealthEdtV2) currentFragment).addImage(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileVaccineEdt) {
                        ((FragmentProfileVaccineEdt) currentFragment).addImageFromUrl(ImageCropHelperWithSize.getOutputPath(data, this), ImageCropHelperWithSize.getMimeType());
                    } else if (currentFragment instanceof FragmentProfilePassportV2) {
                        ((FragmentProfilePassportV2) currentFragment).uploadScannedDocument(ImageCropHelper.getOutputPath(data, this), ImageCropHelper.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileVisaV2) {
                        ((FragmentProfileVisaV2) currentFragment).startOcrUpload(ImageCropHelper.getOutputPath(data, this), ImageCropHelper.getMimeType());
                    } else if (currentFragment instanceof FragmentProfileCardV2) {
                        ((FragmentProfileCardV2) currentFragment).uploadScanFile(ImageCropHelper.getOutputPath(data, this), ImageCropHelper.getMimeType());
                    }
                }
            }
        }
    }

    /**
     * Title setters, each passing one string resource to the inherited setToolbarTitle.
     */
    public void showPassportTitle() {
        setToolbarTitle(getString(R.string.toolbar_passport));
    }

    public void showIdentificationTitle() {
        setToolbarTitle(getString(R.string.Adapter_identification_titleCaps));
    }

    public void showInsuranceTitle() {
        setToolbarTitle(getString(R.string.toolbar_insurance));
    }

    public void showCardsTitle() {
        setToolbarTitle(getString(R.string.fragmentTitle_cards));
    }

    public void showRewardTitle() {
        setToolbarTitle(getString(R.string.fragmentTitle_rewardPrivileges));
    }

    public void showLuggageTitle() {
        setToolbarTitle(getString(R.string.fragmentTitle_luggages));
    }

    public void showEmergencyTitle() {
        setToolbarTitle(getString(R.string.emergency_contact));
    }

    public void showCovidTestTitle() {
        setToolbarTitle(getString(R.string.covid_19_test));
    }

    public void showProfileTitle() {
        setToolbarTitle(getString(R.string.toolbar_profile));
    }

    /**
     * Public pass-through so callers can set any title text, not only the fixed resources.
     */
    public void setToolbarTitle2(String text) {
        setToolbarTitle(text);
    }

    /**
     * Behaviour depends on the back stack size (1 to 4) and on which tagged fragments are found. Any
     * other value finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // A finish-on-save detail screen closes the whole activity first, whatever the stack
        // depth. Depths two, three and four each have their own rules; every other depth, depth
        // one included, finishes the activity.
        if (currentFragment instanceof FragmentProfileDetailEdtV2 && ((FragmentProfileDetailEdtV2) currentFragment).shouldFinishOnSave()) {
            finish();
            return;
        }
        Log.i("==========", "==========");
        Log.i("getBackStackEntryCount", String.valueOf(getSupportFragmentManager().getBackStackEntryCount()));
        Log.i("In Add Mode", String.valueOf(addMode));
        // Depth three: a passport detail page pops at once. With no OCR fragment present, the
        // discard prompt setting and the edit or add tags decide. With an OCR fragment present, a
        // changed snapshot always prompts, whatever discardPromptEnabled says.
        if (getSupportFragmentManager().getBackStackEntryCount() == 3) {
            if (getSupportFragmentManager().findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_DETAIL) != null) {
                popBackStack();
            } else if (getSupportFragmentManager().findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_ADD_OCR) == null && getSupportFragmentManager().findFragmentByTag(FragmentProfileVisaV2.ocrFragmentTag) == null && getSupportFragmentManager().findFragmentByTag(FragmentProfileCardV2.FRAGMENT_TAG_OCR) == null) {
                // With the prompt off, the page pops even if the snapshots differ.
                if (!discardPromptEnabled) {
                    popBackStack();
                } else {  //Trigger for discard change
                    // Edit screens (passport detail edit, visa detail, or the "insuranceEdit" tag)
                    // prompt only on a real change.
                    if (getSupportFragmentManager().findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_DETAIL_EDIT) != null || getSupportFragmentManager().findFragmentByTag(FragmentProfileVisaV2.visaDetailTag) != null || getSupportFragmentManager().findFragmentByTag("insuranceEdit") != null) {
                        // Counts as changed only when dataModel is neither "" nor "null" and
                        // differs from originalData. Example: originalData "a" and dataModel "b"
                        // prompt; dataModel "" pops straight away.
                        if (!dataModel.equals("null") && dataModel != null && !dataModel.equals("") && !dataModel.equals(originalData)) {
                            confirmDiscardAndPop();
                        } else {
                            popBackStack();
                        }
                    } else {
                        // Add screens (passport add, visa add, or the "insuranceAdd" tag) use the
                        // same change test but call the add variant of the dialog.
                        if (getSupportFragmentManager().findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_ADD) != null || getSupportFragmentManager().findFragmentByTag(FragmentProfileVisaV2.addFragmentTag) != null || getSupportFragmentManager().findFragmentByTag("insuranceAdd") != null) {

                            if (!dataModel.equals("null") && dataModel != null && !dataModel.equals("") && !dataModel.equals(originalData)) {
                                confirmDiscardThenPopStack();
                            } else {
                                popBackStack();
                            }
                        } else if (!dataModel.equals("null") && dataModel != null && !dataModel.equals("") && !dataModel.equals(originalData)) {
                            Log.i("a", "There is data change");
                            if (getSupportFragmentManager().findFragmentByTag(FragmentProfileVisaV2.visaDetailTag) != null) {
                                popBackStack();
                            } else {
                                // A change on any other untagged screen at this depth prompts
                                // before popping.
                                confirmDiscardAndPop();
                            }
                        } else {
                            Log.i("b", "There is NO data change");
                            // Nothing changed, so dataChanged is reset before popping.
                            dataChanged = false;
                            popBackStack();
                        }
                    }
                }
            } else {
                //Trigger for discard change
                if (!dataModel.equals("null") && dataModel != null && !dataModel.equals("") && !dataModel.equals(originalData)) {
                    // An OCR fragment is present, so a change prompts even when
                    // discardPromptEnabled is false.
                    confirmDiscardAndPop();
                } else {
                    popBackStack();
                }
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 4) {
            if (!discardPromptEnabled) {
                popBackStack();
            } else if (!dataModel.equals("null") && dataModel != null && !dataModel.equals("") && !dataModel.equals(originalData)) {
                confirmDiscardWithCallback();
            } else {
                // Reset before leaving, so a page with no change is not reported as changed.
                dataChanged = false;
                if (discardListener == null) {
                    popBackStack();
                } else {
                    discardListener.onDiscard();
                }
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 2) {  //Personal Part
            //To make discard change prompt when in Add / Edit page
            if (getSupportFragmentManager().findFragmentByTag(FragmentProfilePersonalV2.PAGE_TITLE) != null) {
                if (!dataModel.equals("null") && dataModel != null && !dataModel.equals("") && !StringUtil.isSameProfile(originalData, dataModel)) {
                    confirmDiscardAndPop();
                } else {
                    popBackStack();
                }
            } else {
                // Leaving a non-tagged page at depth two clears the change flag and returns to the
                // personal fragment.
                dataChanged = false;
                popBackStack();
            }
        } else {
            // Example: with only the personal fragment on the stack (depth one), back closes the
            // activity instead of popping to an empty container.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume: ", "PAGEPROFILE!");
    }


    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts the inherited foreground sync with this activity as context.
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        // Toggles the inherited side menu.
        slidingMenu.toggle(true);
    }

}
