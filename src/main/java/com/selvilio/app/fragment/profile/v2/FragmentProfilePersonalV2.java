/*
 * Shows the personal profile hub: a header with the profile's name and photo, a PIN-protection
 * status line, and a list of rows that each open another profile screen. Profile data is read from
 * the greenDAO profile table, after the JSON held by the host page is first written back when its
 * dataChanged flag is set. A local sync broadcast reloads that data while the fragment is between
 * onStart and onStop, tracked by the visible flag. Row clicks swap a new fragment into the host's
 * frameProfile container on the back stack, except settings, which starts an activity. View fields
 * are filled by the generated binding class that onCreateView binds.
 */
package com.selvilio.app.fragment.profile.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.settings.PageSettingList;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePinHome;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.fragment.profile.FragmentProfileInsurance;
import com.selvilio.app.fragment.profile.FragmentProfileLuggage;
import com.selvilio.app.networks.gson.profile.GProfileInformation;

import transform.ImageTransform;
import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.io.File;

public class FragmentProfilePersonalV2 extends BaseProfileFragment {
    /**
     * Used as the tag of the transaction that pushes the edit-details fragment; it is public and
     * non-final, so other code can reassign it.
     */
    public static String PAGE_TITLE = "Personal Information";


    /**
     * Profile last read by loadData; it is replaced on every load and read to fill the name and
     * photo.
     */
    private Profile profile;

    /**
     * The view fields below are assigned by the binding class when ButterKnife.bind runs in
     * onCreateView, and set back to null on unbind, so they hold views only while this fragment's
     * view exists.
     */
    @BindView(R.id.actPrflPrs_profileName1)
    TextView profileName;

    @BindView(R.id.prflPrs_imgProfile)
    ImageView imgProfile;

    @BindView(R.id.prflPrs_cards)
    RelativeLayout lyCreditCard;

    @BindView(R.id.separatorCreditCard)
    View separatorCreditCard;

    @BindView(R.id.txtDynamicPinText)
    TextView txtDynamicPinText;

    @BindView(R.id.txtStaticPinText)
    TextView txtStaticPinText;

    /**
     * Twelve section labels whose only handling here is a text size change, all to the small size.
     */
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;

    @BindView(R.id.txtTitle8)
    TextView txtTitle8;

    @BindView(R.id.txtTitle9)
    TextView txtTitle9;

    @BindView(R.id.txtTitle10)
    TextView txtTitle10;

    @BindView(R.id.txtTitle11)
    TextView txtTitle11;

    @BindView(R.id.txtTitle12)
    TextView txtTitle12;


    private String pageName = "Profile Page";
    /**
     * True between onStart and onStop; the sync receiver checks it before reloading.
     */
    boolean visible = false;

    /**
     * One receiver instance per fragment, so the same object that onStart registers is the one
     * onStop unregisters.
     */
    private SyncStatusReceiver syncReceiver = new SyncStatusReceiver();


    /**
     * Receives the local "com.selvilio.app.dialogsync.STATUS" broadcast and reloads the
     * profile, but only while the fragment is started.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profilePersonal!");
            // LocalBroadcastManager delivers on the main thread, so loadData may touch views here.
            if (visible) loadData();
        }
    }

    /**
     * Scales three base sizes, 13, 15 and 16, by the user's font-size preference through
     * DisplayUtils and applies them as dip values: the 16-based size for both PIN lines, the
     * 15-based size for the name, and the 13-based size for every section label. Changing one base
     * number changes that whole group.
     */
    private void applyTextSizes() {
        float smallSize = DisplayUtils.scaleTextSize(13.0f,AppPrefs.getFontSize());
        float mediumSize = DisplayUtils.scaleTextSize(15.0f, AppPrefs.getFontSize());
        float largeSize = DisplayUtils.scaleTextSize(16.0f, AppPrefs.getFontSize());

        txtStaticPinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,largeSize);
        txtDynamicPinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,largeSize);
        profileName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,mediumSize);

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.frg_profile_personal_v6, parent, false);
        // unbinder is inherited from the base class; it keeps the generated binding so its unbind
        // can clear the view fields later.
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Configures the host PageProfile for this screen: profile title shown, discard prompt
        // off, footer shown. pageProfile must already be non-null when this runs.
        pageProfile.showProfileTitle();
        pageProfile.setDiscardPromptEnabled(false);

        pageProfile.setFooterHidden(false);
    }


    @Override
    protected void initViews() {
        // Sets the host's toolbar for a top-level page: refresh, home and menu visible, back
        // hidden, and the host's PIN banner hidden. It also sets the warning-profile preference to
        // true, then derives the credit-card row and the PIN line from stored state.
        applyTextSizes();
        pageProfile.btnRefresh.setVisibility(View.VISIBLE);
        pageProfile.btnBack.setVisibility(View.GONE);
        pageProfile.btnHome.setVisibility(View.VISIBLE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);
        AppPrefs.setWarningProfile(true);
        updateCreditCardVisibility();
        updatePinText();
    }


    /**
     * Loads the profile to show, first saving any pending host data. Any exception, such as no
     * matching profile row or a photo string that is too short, is caught and only logged, which
     * leaves the views as they were.
     */
    @Override
    protected void loadData() {
        try {
            // The flag is reset before parsing, so the host's originalData is written back at most
            // once per change, even if parsing throws.
            if (pageProfile.dataChanged) {
                pageProfile.dataChanged = false;
                Log.e("ProfileDetail", "use old data");
                GProfileInformation profileInfo = new Gson().fromJson(pageProfile.originalData, new TypeToken<GProfileInformation>() {
                }.getType());
                profile = profileInfo.getProfile();
                // The row is updated only when a profile already exists under the reference's
                // profile id, or under the active profile id when there is no reference; nothing
                // is ever inserted.
                if (profileReference != null) {
                    if (daoSession.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(profileReference.getProfileId())).list().size() > 0) {
                        daoSession.getProfileDao().update(profile);
                    }
                } else {
                    if (daoSession.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(AppPrefs.getActiveProfileId())).list().size() > 0) {
                        daoSession.getProfileDao().update(profile);
                    }
                }

            }

            // The profile is read back from the database whichever branch ran, so the views show
            // stored data. unique returns null when no row matches, and the next line then throws
            // into the catch.
            profile = daoSession.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(profileReference != null ? profileReference.getProfileId() : AppPrefs.getActiveProfileId())).limit(1).unique();


            if (profile.getPhoto() == null || profile.getPhoto().equals("")) {
                Picasso.get()
                        .load(R.drawable.dummy_profile)
                        .fit()
                        .centerCrop()
                        .transform(new ImageTransform())
                        .into(imgProfile);
            } else {
                // A photo path starting with "/storage" is a local file, anything else a URL
                if (profile.getPhoto().substring(1, 8).equals("storage")) {
                    // imgProfile is null after the binding is cleared, so a reload that runs once
                    // the view is gone skips the image.
                    if (imgProfile != null) {
                        Picasso.get()
                                .load(new File(profile.getPhoto()))
                                .fit()
                                .centerCrop()
                                .transform(new ImageTransform())
                                .into(imgProfile);
                    }
                } else {
                    if (imgProfile != null) {
                        Picasso.get()
                                .load(profile.getPhoto())
                                .fit()
                                .centerCrop()
                                .transform(new ImageTransform())
                                .placeholder(R.drawable.dummy_profile)
                                .into(imgProfile);
                    }
                }
            }

            profileName.setText(profile.getProfile_name());

        } catch (Exception e) {
            Log.e("setData: ", e.getMessage());
        }
    }

    boolean isCreditActive(Credit credit) {
       return credit.getActive();
    }

    /**
     * Shows the credit-card row and its separator unless the first stored credit of category
     * "credit_card" is active; an active card hides both, and no such credit shows them.
     */
    void updateCreditCardVisibility() {
        Credit credit = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("credit_card"))
                    .limit(1).unique();

            if (credit != null) {
                if (isCreditActive(credit)) {
                    hideCreditCard();
                } else {
                    showCreditCard();
                }

            } else {
                showCreditCard();
            }
    }

    void hideCreditCard() {
        lyCreditCard.setVisibility(View.GONE);
        separatorCreditCard.setVisibility(View.GONE);
    }

    /**
     * Listens only for the dialog sync status action in the default category, on the app-local
     * broadcast bus; onStop undoes this through unregisterSyncReceiver.
     */
    void registerSyncReceiver() {
        IntentFilter intentStatusFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intentStatusFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this.context).registerReceiver(syncReceiver, intentStatusFilter);
    }


    /**
     * Shows the PIN state from the preference. When a PIN is on, the activated text is white and
     * normal weight; otherwise the protection prompt is red and bold. The span runs from 0 to the
     * string's length, so it covers the whole text.
     */
    void updatePinText() {
        if (AppPrefs.getProfilePinStatus()) {
            txtDynamicPinText.setTextColor(context.getResources().getColor(R.color.white));
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.profilePinSecurity_activated));
            builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, context.getString(R.string.profilePinSecurity_activated).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtDynamicPinText.setText(builder);
        } else {
            txtDynamicPinText.setTextColor(context.getResources().getColor(R.color.red_text));
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.profilePinSecurity_pinProtection));
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, context.getString(R.string.profilePinSecurity_pinProtection).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtDynamicPinText.setText(builder);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume: ", "ProfilePersonalX");
        // Runs on every resume, so returning from either PIN settings screen shows the new state.
        updatePinText();
    }


    void showCreditCard() {
        lyCreditCard.setVisibility(View.VISIBLE);
        separatorCreditCard.setVisibility(View.VISIBLE);
    }

    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }


    @Override
    public void onStart() {
        // The flag and the registration change together, so the receiver is live exactly while
        // visible is true.
        visible = true;
        registerSyncReceiver();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Both are cleared before super.onStop, so no reload runs once the fragment is stopping.
        visible = false;
        unregisterSyncReceiver();
        super.onStop();
    }

    /**
     * Opens the PIN home screen when no PIN is set, or the PIN settings screen when one is. The
     * intent is built from the application context but started from this fragment.
     */
    @OnClick(R.id.txtDynamicPinText)
    public void dynamicPinTextClicked() {
        if (!AppPrefs.getProfilePinStatus()) {
            startActivity(new Intent(context.getApplicationContext(), PageSettingProfilePinHome.class));
        } else {
            startActivity(new Intent(context.getApplicationContext(), PageSettingProfilePin.class));
        }
    }


    /**
     * Each listed row opens its screen in frameProfile and replaces the current fragment. Most
     * cases first log a click through appHelper; health and emergency do not. The transaction is
     * added to the back stack, so Back returns to this hub.
     */
    @OnClick({R.id.prflPrs_passport, R.id.prflPrs_vacc, R.id.prflPrs_indentification, R.id.prflPrs_health, R.id.prflPrs_luggages, R.id.prflPrs_insurance, R.id.prflPrs_emergency, R.id.prflPrs_rewardProgrames, R.id.prflPrs_visa, R.id.prflPrs_cards, R.id.prflPrs_profileInformation, R.id.prflPrs_settings })
    public void selectedItem(RelativeLayout layout) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

        switch (layout.getId()) {

            case R.id.prflPrs_passport:
                appHelper.logClickPassport();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfilePassportV2());
                break;
            case R.id.prflPrs_vacc:
                appHelper.logClickVaccineProfile();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileVaccine());
                break;
            case R.id.prflPrs_indentification:
                appHelper.logClickIdentification();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileIdentificationV2());
                break;
            case R.id.prflPrs_health:
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileHealthV2());
                break;
            case R.id.prflPrs_luggages:
                appHelper.logClickLuggage();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileLuggage());
                break;
            case R.id.prflPrs_insurance:
                appHelper.logClickInsurance();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileInsurance());
                break;
            case R.id.prflPrs_emergency:
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileEmergencyV2());
                break;
            case R.id.prflPrs_rewardProgrames:
                appHelper.logClickRewards();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileRewardV2());
                break;

            case R.id.prflPrs_visa:
                appHelper.logClickVisas();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileVisaV2());
                break;

            case R.id.prflPrs_cards:
                appHelper.logClickCreditcards();
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileCardV2());
                break;

            case R.id.prflPrs_profileInformation:
                appHelper.logClickPersonalInfo();
                // Only this entry gets a tag, PAGE_TITLE.
                fragmentTransaction.replace(R.id.frameProfile, new FragmentProfileDetailEdtV2(), PAGE_TITLE);
                break;

            case R.id.prflPrs_settings:
                // start activity
                startActivity(new Intent(getContext(), PageSettingList.class));

                // Returns early, so the transaction begun above is never committed.
                return;
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
