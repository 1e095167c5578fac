/*
 * Shows a screen of notification preference checkboxes, one per topic and delivery channel, and
 * sends each change through SettingsHelper. refreshCheckBoxes reads the current values from
 * SettingsHelper getters. It runs at setup, on every onResume, and whenever a local broadcast with
 * the sync status action arrives while the activity is started. Each box's click listener first
 * checks for a network: with one, it calls a SettingsHelper update method with a topic key, a
 * channel key and a flag taken from the box's new state; without one, it shows noConnectionDialog.
 * The receiver is registered in initViews and again in onStart, unregistered in onStop, and
 * isStarted decides whether a received broadcast refreshes the boxes.
 */
package com.selvilio.app.activity.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;
import app.sync.SettingsHelper;

import me.grantland.widget.AutofitTextView;

import dialogs.LoadingDialog;

public class PageSettingNotifications extends BaseHomeActivity {

    /**
     * Assigned from getApplication() in initViews and passed to every SettingsHelper update call,
     * so it is null until initViews has run.
     */
    protected TravellerBuddy app;

    /**
     * Toolbar views: initData sets the title and hides the home, menu and refresh buttons, leaving
     * the back button, which is wired through backPress.
     */
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarTitle;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarMenu;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarHome;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarRefresh;

    /**
     * Preference checkboxes, one per topic and channel pair. Their checked state is written only
     * by refreshCheckBoxes and by the click handlers for the source/account pair.
     */
    @BindView(R.id.checkBoxEmailTripCreated)
    CheckBox checkBoxEmailTripCreated;

    @BindView(R.id.checkBoxPushTripCreated)
    CheckBox checkBoxPushTripCreated;

    @BindView(R.id.checkBoxEmailPreTripReminders)
    CheckBox checkBoxEmailPreTripReminders;

    @BindView(R.id.checkBoxPushPreTripReminders)
    CheckBox checkBoxPushPreTripReminders;

    @BindView(R.id.checkBoxPushTripNotifications)
    CheckBox checkBoxPushTripNotifications;

    @BindView(R.id.checkBoxEmailNewsletters)
    CheckBox checkBoxEmailNewsletters;

    @BindView(R.id.checkBoxPushAppUpdates)
    CheckBox checkBoxPushAppUpdates;

    @BindView(R.id.checkBoxEmailAppUpdates)
    CheckBox checkBoxEmailAppUpdates;

    @BindView(R.id.checkBoxEmailSpecialOffers)
    CheckBox checkBoxEmailSpecialOffers;

    @BindView(R.id.checkBoxPushSpecialOffers)
    CheckBox checkBoxPushSpecialOffers;

    @BindView(R.id.checkBoxEmailUnreadableDocument)
    CheckBox checkBoxEmailUnreadableDocument;

    /**
     * This box and checkBoxAccountEmailAddress form an exclusive pair driven by one setting,
     * isSourceAccountEmailOn. refreshCheckBoxes and both click handlers keep exactly one of them
     * checked.
     */
    @BindView(R.id.checkBoxSourceEmailAddress)
    CheckBox checkBoxSourceEmailAddress;

    @BindView(R.id.checkBoxAccountEmailAddress)
    CheckBox checkBoxAccountEmailAddress;

    /**
     * Section and label texts whose sizes are set in applyMenuTextSizes. Titles 1 to 3 use the
     * smaller base size and the rest use the larger one.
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

    /**
     * Bound to the txtTitle12 id. setMiscTitle replaces whatever text the layout gives it with an
     * upper-cased resource string ending in a colon.
     */
    @BindView(R.id.txtTitle12)
    TextView txtNotificationMiscellaneous;

    @BindView(R.id.txtTitle13)
    TextView txtTitle13;

    @BindView(R.id.txtTitle14)
    TextView txtTitle14;

    @BindView(R.id.txtTitle15)
    TextView txtTitle15;

    @BindView(R.id.txtTitle16)
    TextView txtTitle16;

    @BindView(R.id.txtTitle17)
    TextView txtTitle17;

    @BindView(R.id.txtTitle18)
    TextView txtTitle18;

    @BindView(R.id.txtTitle19)
    TextView txtTitle19;

    private DaoSession daoSession = DbService.getSessionInstance();

    @BindView(R.id.checkBoxPushTripItemReminder)
    CheckBox checkBoxPushTripItemReminder;

    @BindView(R.id.checkBoxEmailTripItemReminder)
    CheckBox checkBoxEmailTripItemReminder;

    /**
     * Both missing-trip-item boxes are enabled or disabled once, in setClickListeners, according
     * to the user category. refreshCheckBoxes still sets their checked state either way.
     */
    @BindView(R.id.checkBoxAssistanceMTIR)
    CheckBox checkBoxAssistanceMTIR;

    @BindView(R.id.checkBoxPushMTIR)
    CheckBox checkBoxPushMTIR;

    @BindView(R.id.checkBoxPushTravelRisk)
    CheckBox checkBoxPushTravelRisk;

    @BindView(R.id.checkBoxEmailTravelRisk)
    CheckBox checkBoxEmailTravelRisk;

    @BindView(R.id.checkBoxPushTravelAdvice)
    CheckBox checkBoxPushTravelAdvice;

    @BindView(R.id.checkBoxEmailTravelAdvice)
    CheckBox checkBoxEmailTravelAdvice;

    /**
     * True between onStart and onStop. SyncStatusReceiver reads it to skip refreshes while the
     * screen is not started.
     */
    boolean isStarted = false;
    /**
     * The same instance is registered and unregistered each time, because LocalBroadcastManager
     * matches receivers by object when unregistering.
     */
    private SyncStatusReceiver syncReceiver = new SyncStatusReceiver();
    /**
     * Created in initContent, so it is null before that. Every use in the click handlers checks
     * for null first.
     */
    private LoadingDialog noConnectionDialog;

    private boolean syncPending = false;
    private boolean emailUpdatePending = false;
    private boolean pushUpdatePending = false;
    private boolean tripUpdatePending = false;
    private boolean reminderUpdatePending = false;
    private boolean offerUpdatePending = false;
    private boolean adviceUpdatePending = false;
    private boolean riskUpdatePending = false;
    private boolean accountUpdatePending = false;
    private boolean assistanceUpdatePending = false;
    private boolean miscUpdatePending = false;
    private boolean appUpdatePending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_notifications;
    }


    /**
     * Scales two base sizes, 9 and 11, by the user's font-size preference through
     * DisplayUtils.scaleTextSize and applies them in dip units. The first three titles get the
     * scaled 9 and all other titles get the scaled 11.
     */
    private void applyMenuTextSizes() {
        float defaultTextSize;
        defaultTextSize = DisplayUtils.scaleTextSize(9f, AppPrefs.getFontSize());
        float defaultButtonSize;
        defaultButtonSize = DisplayUtils.scaleTextSize(11f, AppPrefs.getFontSize());
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtNotificationMiscellaneous.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);
        txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultButtonSize);


    }

    /**
     * Stores the application object before initContent, so click handlers have it, then registers
     * the sync receiver. onStart later unregisters and registers it again.
     */
    @Override
    protected void initViews() {
        this.app = (TravellerBuddy) getApplication();
        initContent();
        registerSyncReceiver();
    }

    /**
     * Sets the toolbar title and hides the home, menu and refresh buttons, so back is the only
     * toolbar action on this screen.
     */
    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.pageSettingNotifications_title);
        tbToolbarHome.setVisibility(View.GONE);
        tbToolbarMenu.setVisibility(View.GONE);
        tbToolbarRefresh.setVisibility(View.GONE);
    }

    /**
     * Sends the toolbar back button through onBackPressed, so both back paths end on
     * PageSettingList.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * The filter carries the sync status action plus the default category. An intent whose
     * categories are all in the filter, including one with no categories, matches and reaches
     * SyncStatusReceiver.
     */
    void registerSyncReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
    }



    /**
     * Most boxes show the negation of their getter, so a checked box means the getter returned
     * false; for example, if isTripCreatedEmailOn() is true, checkBoxEmailTripCreated ends up
     * unchecked. setChecked does not fire OnClickListener, so refreshing never sends an update
     * back through SettingsHelper.
     */
    public void refreshCheckBoxes() {
        checkBoxEmailTripCreated.setChecked(!SettingsHelper.isTripCreatedEmailOn());
        checkBoxPushTripCreated.setChecked(!SettingsHelper.isTripCreatedPushOn());
        checkBoxEmailPreTripReminders.setChecked(!SettingsHelper.isUpcomingTripEmailOn());
        checkBoxPushPreTripReminders.setChecked(!SettingsHelper.isUpcomingTripPushOn());
        checkBoxPushTripNotifications.setChecked(!SettingsHelper.isTripChangesPushOn());
        checkBoxEmailNewsletters.setChecked(!SettingsHelper.isNewsletterEmailOn());
        checkBoxPushAppUpdates.setChecked(!SettingsHelper.isAppUpdatesPushOn());
        checkBoxEmailAppUpdates.setChecked(!SettingsHelper.isAppUpdatesEmailOn());
        checkBoxEmailSpecialOffers.setChecked(!SettingsHelper.isMarketingEmailOn());
        checkBoxPushSpecialOffers.setChecked(!SettingsHelper.isMarketingPushOn());
        checkBoxEmailUnreadableDocument.setChecked(!SettingsHelper.isUnreadableDocEmailOn());
        // The source box takes the negated setting and the account box below takes it unnegated.
        // If isSourceAccountEmailOn() is true, account is checked and source is not, and the
        // reverse when it is false.
        checkBoxSourceEmailAddress.setChecked(!SettingsHelper.isSourceAccountEmailOn());
        checkBoxAccountEmailAddress.setChecked(SettingsHelper.isSourceAccountEmailOn());
        checkBoxPushTripItemReminder.setChecked(!SettingsHelper.isTripItemReminderPushOn());
        checkBoxEmailTripItemReminder.setChecked(!SettingsHelper.isTripItemReminderEmailOn());
        checkBoxAssistanceMTIR.setChecked(!SettingsHelper.isMissingTripItemAssistanceOn());
        checkBoxPushMTIR.setChecked(!SettingsHelper.isMissingTripItemPushOn());
        checkBoxPushTravelRisk.setChecked(!SettingsHelper.isTravelRiskPushOn());
        checkBoxEmailTravelRisk.setChecked(!SettingsHelper.isTravelRiskEmailOn());
        checkBoxPushTravelAdvice.setChecked(!SettingsHelper.isTravelAdvicePushOn());
        checkBoxEmailTravelAdvice.setChecked(!SettingsHelper.isTravelAdviceEmailOn());

    }

    public void initContent() {
        // The second constructor argument is passed to LoadingDialog as is; its meaning is defined
        // in that class.
        this.noConnectionDialog = new LoadingDialog(this, 3);
        applyMenuTextSizes();

        refreshCheckBoxes();
        setClickListeners();
        setMiscTitle();
    }

    /**
     * Attaches a click listener to every preference box. Each listener runs after the CheckBox has
     * already toggled, so isChecked() inside it returns the new state the user just chose.
     */
    public void setClickListeners() {

        // Trip-created email: sends topic "trip_created" on channel "email" with the negation of
        // the new checked state. With the box just checked, the flag is false; with it just
        // unchecked, true.
        checkBoxEmailTripCreated.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The update is attempted only when AppUtils reports a network. Otherwise no
                // update call is made at all.
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "trip_created", "email", !((CheckBox) v).isChecked());
                } else {
                    // Offline, nothing is sent, and the box keeps the state the click gave it
                    // until refreshCheckBoxes next runs, on onResume or on a sync broadcast.
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    // Message, button text and button listener are set only if the dialog reports
                    // it is showing after show(). The chained setters each return the dialog.
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        // The button listener only dismisses the shared dialog, so
                                        // the next offline click can show it again.
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Trip-created push: same as the email handler above, but on channel "push".
        checkBoxPushTripCreated.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "trip_created", "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }

            }
        });

        // Pre-trip reminders by email go through SettingsHelper.updateTripUnsubscribes, which
        // takes only the channel and the negated checked state, with no topic key.
        checkBoxEmailPreTripReminders.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateTripUnsubscribes(PageSettingNotifications.this, app, "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Pre-trip reminders by push: the same updateTripUnsubscribes call with channel "push".
        checkBoxPushPreTripReminders.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateTripUnsubscribes(PageSettingNotifications.this, app, "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Trip-change push notifications: topic "trip_changes" on channel "push". No email box
        // exists for this topic on this screen.
        checkBoxPushTripNotifications.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "trip_changes", "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Newsletter email: topic "newsletter", channel "email". Only an email box exists for this
        // topic.
        checkBoxEmailNewsletters.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "newsletter", "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // App-update push: topic "app_updates" on channel "push". The email handler below shares
        // the topic key.
        checkBoxPushAppUpdates.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "app_updates", "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // App-update email: topic "app_updates" on channel "email".
        checkBoxEmailAppUpdates.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "app_updates", "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Special-offer email goes through SettingsHelper.updateMembershipUnsubscribes, which
        // takes a channel and the negated state, while refreshCheckBoxes reads the value back
        // through isMarketingEmailOn.
        checkBoxEmailSpecialOffers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateMembershipUnsubscribes(PageSettingNotifications.this, app, "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Special-offer push: the same updateMembershipUnsubscribes call with channel "push", read
        // back through isMarketingPushOn.
        checkBoxPushSpecialOffers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateMembershipUnsubscribes(PageSettingNotifications.this, app, "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Unreadable-document email: topic "unreadable_doc", channel "email".
        checkBoxEmailUnreadableDocument.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "unreadable_doc", "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Clicking the source box flips the exclusive pair. For example, when source goes from
        // unchecked to checked, account is set to unchecked and the flag sent is false. Clicking
        // the already checked source box unchecks it, checks account and sends true.
        checkBoxSourceEmailAddress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    // Sets the partner box to the opposite state before sending, so the pair stays
                    // exclusive even if the update call fails.
                    checkBoxAccountEmailAddress.setChecked(!((CheckBox) v).isChecked());
                    checkBoxSourceEmailAddress.setChecked(((CheckBox) v).isChecked());
                    // The flag equals the account box's new state, the same value the account
                    // handler sends, so both boxes drive topic "source_account" the same way.
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "source_account", "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Clicking the account box mirrors the source handler. When account becomes checked,
        // source is unchecked and true is sent; that matches refreshCheckBoxes, which checks
        // account when isSourceAccountEmailOn() is true.
        checkBoxAccountEmailAddress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    checkBoxAccountEmailAddress.setChecked(((CheckBox) v).isChecked());
                    // Keeps the exclusive pair consistent: source always takes the opposite of the
                    // account box's new state.
                    checkBoxSourceEmailAddress.setChecked(!((CheckBox) v).isChecked());
                    // Unlike the other handlers, this one sends the checked state itself, not its
                    // negation, because the account box is the unnegated side of the pair.
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "source_account", "email", ((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Per-trip-item reminder push: topic "trip_item_reminder", channel "push".
        checkBoxPushTripItemReminder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "trip_item_reminder", "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Per-trip-item reminder email: topic "trip_item_reminder", channel "email".
        checkBoxEmailTripItemReminder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "trip_item_reminder", "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Travel-risk push: topic "travel_risk", channel "push".
        checkBoxPushTravelRisk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "travel_risk", "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Travel-risk email: topic "travel_risk", channel "email".
        checkBoxEmailTravelRisk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "travel_risk", "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Travel-advice push: topic "travel_advice", channel "push".
        checkBoxPushTravelAdvice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "travel_advice", "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Travel-advice email: topic "travel_advice", channel "email".
        checkBoxEmailTravelAdvice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "travel_advice", "email", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Missing-trip-item reminder options are disabled for free users
        if(BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)){
             checkBoxAssistanceMTIR.setEnabled(false);
             checkBoxPushMTIR.setEnabled(false);
        }else{
             // The else branch explicitly re-enables both boxes, so their enabled state comes from
             // the category check alone, whatever the layout sets.
             checkBoxAssistanceMTIR.setEnabled(true);
             checkBoxPushMTIR.setEnabled(true);
        }

        // Listeners are attached even when the boxes are disabled. A disabled view does not
        // deliver clicks, so free users cannot send these updates from this screen.
        checkBoxAssistanceMTIR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    // Uses channel "assistance" rather than "email" or "push", under topic
                    // "missing_trip_item_reminder".
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "missing_trip_item_reminder", "assistance", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        // Missing-trip-item push: the same topic as above on channel "push". It is also usable
        // only when the box is enabled.
        checkBoxPushMTIR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(AppUtils.isNetworkAvailable(getApplicationContext())){
                    SettingsHelper.updateUnsubscribe(PageSettingNotifications.this, app, "missing_trip_item_reminder", "push", !((CheckBox) v).isChecked());
                } else {
                    if(noConnectionDialog != null)
                        noConnectionDialog.show();
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.setMessage(PageSettingNotifications.this.getString(R.string.no_connection))
                                .setButtonText(PageSettingNotifications.this.getString(R.string.ok))
                                .setClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        if (noConnectionDialog != null)
                                            noConnectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

    }

    /**
     * Upper-cases the resource text with the default locale and appends a colon; a resource value
     * "Misc" would show as "MISC:".
     */
    void setMiscTitle() {
        txtNotificationMiscellaneous.setText(getApplicationContext().getString(R.string.pushNotificationHelper_miscellaneous).toUpperCase() + ":");
    }

    /**
     * Called from onStart, before registering again, and from onStop. It always removes the same
     * syncReceiver instance.
     */
    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    /**
     * Lets the superclass handle back first, then starts PageSettingList with a raw flag value
     * passed to setFlags, so toolbar back and system back end the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), PageSettingList.class);
        intent.setFlags(67108864);
        startActivity(intent);
    }

    /**
     * Re-reads every setting on each resume, so values changed elsewhere, and boxes left toggled
     * by an offline click, show the stored state again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCheckBoxes();
    }

    /**
     * Marks the screen started before registering, so a broadcast delivered right after
     * registration is acted on.
     */
    @Override
    public void onStart() {
        isStarted = true;
        // Registers again after onStop; the unregister keeps the receiver from being added twice.
        unregisterSyncReceiver();
        registerSyncReceiver();
        super.onStart();
    }

    /**
     * Clears isStarted before unregistering, so onReceive ignores anything that still reaches it
     * while the screen is stopping.
     */
    @Override
    public void onStop() {
        isStarted = false;
        unregisterSyncReceiver();
        super.onStop();
    }


    /**
     * Non-static inner class, so onReceive can call the enclosing activity's refreshCheckBoxes
     * directly. The intent's extras are not read; any matching broadcast only triggers a refresh.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only while started and not finishing, so views are not updated for a
            // screen that is stopped or being torn down.
            if (isStarted && !PageSettingNotifications.this.isFinishing()) {
                refreshCheckBoxes();
            }
        }
    }

}
