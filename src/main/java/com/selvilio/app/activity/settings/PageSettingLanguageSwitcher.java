/*
 * Shows four language rows with a check mark on the current one. When a row is tapped and a
 * network is available, the screen saves that language locally, reports it to the server, and runs
 * two data syncs before restarting the home screen. The check marks come from the saved language:
 * refreshCheckMarks shows English first and then moves the mark to the saved language if it is one
 * of the four. A tap marks and saves the new language at once, shows a non-cancelable update
 * dialog and posts the choice. LanguageSwitchCallback then chains syncData and syncUserData, and
 * only when both succeed does it dismiss the dialog, start PageHomeTripPie in a fresh task and
 * finish this screen; a failure in either sync only dismisses the dialog.
 */
package com.selvilio.app.activity.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.language.GLanguage;
import com.selvilio.app.networks.response.language.LanguageResponse;
import com.selvilio.app.services.DbService;

import app.sync.BaseRetrofitCallback;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;
import app.sync.SyncManager;

import locale.LocaleUtils;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

import language.LanguageManager;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

public class PageSettingLanguageSwitcher extends BaseHomeActivity {

    /**
     * Only the language part of these locales is used, such as "fr" for FRANCE, both for comparing
     * with the saved language and for saving it.
     */
    public static Locale frenchLocale = Locale.FRANCE;
    public static Locale englishLocale = Locale.ENGLISH;
    public static Locale germanLocale = Locale.GERMANY;
    public static Locale italianLocale = Locale.ITALY;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarHome;
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarTitle;
    @BindView(R.id.lyCheckMarkFrance)
    RelativeLayout lyCheckMarkFrance;
    @BindView(R.id.lyCheckMarkEnglish)
    RelativeLayout lyCheckMarkEnglish;
    @BindView(R.id.lyCheckMarkGerman)
    RelativeLayout lyCheckMarkGerman;
    @BindView(R.id.lyCheckMarkItaly)
    RelativeLayout lyCheckMarkItaly;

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

    /**
     * Read from the FLAG_FROM_HOME extra in initViews; stays false when the intent has no extras.
     */
    public boolean fromHome = false;

    @BindView(R.id.lyLanguageFrance)
    LinearLayout lyLanguageFrance;
    @BindView(R.id.lyLanguageEnglish)
    LinearLayout lyLanguageEnglish;
    @BindView(R.id.lyLanguageGerman)
    LinearLayout lyLanguageGerman;
    @BindView(R.id.lyLanguageItaly)
    LinearLayout lyLanguageItaly;

    private NetworkServiceRx networkService;

    /**
     * Package-visible so the nested callbacks can dismiss it when the sync chain ends.
     */
    LoadingDialog updateDialog;
    private LoadingDialog noConnectionDialog;

    protected TravellerBuddy app;

    /**
     * Taken from DbService when the activity object is created.
     */
    private DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Text sizes follow the stored font-size step: the first title uses a base of 14 and the other
     * four a base of 13, each scaled by DisplayUtils.
     */
    private void applyMenuTextSizes() {
        float fontSizedp13 = DisplayUtils.getScaledSize(13, AppPrefs.getFontSize());
        float fontSizedp14 = DisplayUtils.getScaledSize(14, AppPrefs.getFontSize());

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp14);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp13);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp13);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp13);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp13);
    }

    @Override
    protected void initViews() {
        // Must be set before any tap, because changeLanguage hands app to the callback and the
        // sync calls use it.
        app = (TravellerBuddy) getApplication();

        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            fromHome = extras.getBoolean("FLAG_FROM_HOME");
        }

        // initState creates the dialogs that onClickLayout uses, so it has to run before any row
        // can be tapped.
        initState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_language_switcher;
    }

    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.setting_language);
        tbToolbarHome.setVisibility(View.GONE);
        tbToolbarMenu.setVisibility(View.GONE);
        tbToolbarRefresh.setVisibility(View.GONE);
    }

    @OnClick({R.id.tbToolbar_btnBack})
    public void backPress() {
        onBackPressed();
    }

    void highlightCurrentLanguage() {
        // Falls back to the device language when nothing is saved; a code other than the four
        // leaves the marks as they are.
        final String language = LocaleUtils.getSavedLanguage(this, Locale.getDefault().getLanguage());
        // Each branch goes through a selectX method, so besides setting the check mark this saves
        // the language again and reapplies it through LanguageManager.
        if (language.equals(frenchLocale.getLanguage())) {
            selectFrance(lyCheckMarkFrance);
        } else if (language.equals(englishLocale.getLanguage())) {
            selectEnglish(lyCheckMarkEnglish);
        } else if (language.equals(germanLocale.getLanguage())) {
            selectGerman(lyCheckMarkGerman);
        } else if (language.equals(italianLocale.getLanguage())) {
            selectItaly(lyCheckMarkItaly);
        }

    }

    /**
     * showProgress does nothing, and a null progress dialog is passed to the callback; the update
     * dialog shown in onClickLayout is the visible progress.
     */
    void changeLanguage(String language) {
        showProgress();

        GLanguage gLanguage = new GLanguage();
        gLanguage.code = language;
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the callback touches dialogs and starts activities.
        NetworkManagerRx.getInstance().postLanguageSetting(gLanguage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LanguageSwitchCallback(this, this, app, null));
    }

    void showProgress() {
    }

    public void initState() {
        networkService = NetworkManagerRx.getInstance();
        noConnectionDialog = new LoadingDialog(this, 3);
        updateDialog = new LoadingDialog(this, 5);

        applyMenuTextSizes();
        // Runs after the text sizes are set, so the check marks reflect the saved language on
        // entry.
        refreshCheckMarks();
    }

    void hideCheckMarks() {
        lyCheckMarkFrance.setVisibility(View.INVISIBLE);
        lyCheckMarkEnglish.setVisibility(View.INVISIBLE);
        lyCheckMarkGerman.setVisibility(View.INVISIBLE);
        lyCheckMarkItaly.setVisibility(View.INVISIBLE);
    }

    void refreshCheckMarks() {
        // English is shown first as the default, so a saved language outside the four still leaves
        // a mark on English.
        showEnglishCheckMark();
        highlightCurrentLanguage();
    }

    void showEnglishCheckMark() {
        lyCheckMarkFrance.setVisibility(View.INVISIBLE);
        lyCheckMarkEnglish.setVisibility(View.VISIBLE);
        lyCheckMarkGerman.setVisibility(View.INVISIBLE);
        lyCheckMarkItaly.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.lyLanguageFrance, R.id.lyLanguageEnglish, R.id.lyLanguageGerman, R.id.lyLanguageItaly})
    public void onClickLayout(View view) {
        // Without a network the tap changes neither the mark nor the saved language; only the
        // no-connection dialog appears.
        if(AppUtils.isNetworkAvailable(getApplicationContext())){
            // Not cancelable, so the user waits until a nested sync callback dismisses it.
            updateDialog.setMessage(getString(R.string.trip_baseFragment_update)).show();
            updateDialog.setCancelable(false);
            String language;
            switch (view.getId()) {
                case R.id.lyLanguageFrance:
                    language = frenchLocale.getLanguage();
                    // The language is saved and applied locally here, before the server request,
                    // so it stays in effect even if the later syncs fail.
                    selectFrance(lyCheckMarkFrance);
                    break;
                case R.id.lyLanguageEnglish:
                    language = englishLocale.getLanguage();
                    selectEnglish(lyCheckMarkEnglish);
                    break;
                case R.id.lyLanguageGerman:
                    language = germanLocale.getLanguage();
                    selectGerman(lyCheckMarkGerman);
                    break;
                case R.id.lyLanguageItaly:
                    language = italianLocale.getLanguage();
                    selectItaly(lyCheckMarkItaly);
                    break;
                default:
                    // Only reached for an id outside the four bound rows; falls back to English.
                    language = englishLocale.getLanguage();
                    selectEnglish(lyCheckMarkEnglish);
                    break;
            }
            changeLanguage(language);
        } else {
            // The dialog is shown first and configured only once it is showing; its confirm button
            // just dismisses it.
            Dialog dialog = noConnectionDialog;
            if (dialog != null) {
                dialog.show();
            }
            Dialog dialog2 = noConnectionDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                noConnectionDialog.setMessage(getString(R.string.no_connection)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog loadingDialog) {
                        if (noConnectionDialog != null) {
                            noConnectionDialog.dismiss();
                        }
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs before the activity goes away.
        Dialog dialog = updateDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (noConnectionDialog != null) {
            noConnectionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The four selectX methods share one pattern: clear all marks, show the given check-mark view,
     * persist the code through LocaleUtils, and apply it through LanguageManager.
     */
    void selectEnglish(View view) {
        hideCheckMarks();
        view.setVisibility(View.VISIBLE);
        LocaleUtils.saveLanguage(this, englishLocale.getLanguage());
        LanguageManager.getInstance().setLanguage(this, englishLocale.getLanguage());
    }

    void selectFrance(View view) {
        hideCheckMarks();
        view.setVisibility(View.VISIBLE);
        LocaleUtils.saveLanguage(this, frenchLocale.getLanguage());
        LanguageManager.getInstance().setLanguage(this, frenchLocale.getLanguage());
    }

    void selectGerman(View view) {
        hideCheckMarks();
        view.setVisibility(View.VISIBLE);
        LocaleUtils.saveLanguage(this, germanLocale.getLanguage());
        LanguageManager.getInstance().setLanguage(this, germanLocale.getLanguage());
    }

    void selectItaly(View view) {
        hideCheckMarks();
        view.setVisibility(View.VISIBLE);
        LocaleUtils.saveLanguage(this, italianLocale.getLanguage());
        LanguageManager.getInstance().setLanguage(this, italianLocale.getLanguage());
    }

    /**
     * Handles the server's reply to the language post; on success it starts the sync chain instead
     * of restarting straight away.
     */
    class LanguageSwitchCallback extends BaseRetrofitCallback<LanguageResponse> {
        final PageSettingLanguageSwitcher owner;

        LanguageSwitchCallback(PageSettingLanguageSwitcher switcher, Context context, TravellerBuddy app, LoadingDialog progress) {
            super(context, app, progress);
            owner = switcher;
        }

        @Override
        protected void onRequestSuccess(LanguageResponse languageResponse) {
            Intent intent = new Intent(owner, PageHomeTripPie.class);
            // Carries flagFromLang=true to the home screen.
            intent.putExtra("flagFromLang", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With NEW_TASK and CLEAR_TASK the existing task is cleared and the home screen starts
            // in a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The intent is only built here; it is started once syncData and syncUserData have
            // both succeeded.
            SyncManager.syncData(owner, owner.app, new LanguageSwitchRestartCallback(this, intent));
        }

        /**
         * Second link of the chain: after syncData succeeds it runs syncUserData.
         */
        class LanguageSwitchRestartCallback implements SyncManager.SyncResultCallback {
            final LanguageSwitchCallback callback;
            final Intent intent;

            LanguageSwitchRestartCallback(LanguageSwitchCallback callback, Intent intent) {
                this.callback = callback;
                this.intent = intent;
            }

            @Override
            public void onSuccess() {
                SyncManager.syncUserData(owner, owner.app, new LanguageSwitchDismissCallback(this));
            }

            @Override
            public void onFailure() {
                // Leaves the screen open, with the language already saved locally.
                owner.updateDialog.dismiss();
            }

            /**
             * Last link of the chain: holds the restart callback to reach the owner activity and
             * the prepared intent.
             */
            class LanguageSwitchDismissCallback implements SyncManager.SyncResultCallback {
                final LanguageSwitchRestartCallback restart;

                LanguageSwitchDismissCallback(LanguageSwitchRestartCallback languageSwitchRestartCallback) {
                    this.restart = languageSwitchRestartCallback;
                }

                @Override
                public void onSuccess() {
                    // Dismisses the dialog before starting the new task and finishing this screen.
                    restart.callback.owner.updateDialog.dismiss();
                    restart.callback.owner.startActivity(restart.intent);
                    restart.callback.owner.finish();
                }

                @Override
                public void onFailure() {
                    restart.callback.owner.updateDialog.dismiss();
                }
            }
        }

        /**
         * Nothing more happens when the request ends; dismissing the dialog is left to the sync
         * callbacks.
         */
        @Override
        protected void onRequestFinished() {
        }
    }
}
