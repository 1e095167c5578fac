/*
 * Keeps notification opt-in flags and landing-page visibility flags in the local database and
 * pushes opt-in changes to the server. Unsubscribe rows are keyed by a name and a channel type.
 * The update methods first write one or more rows through setUnsubscribeStatus, then build a
 * request from every stored row and send it in one call. A successful reply replaces the whole
 * local table with the server's list and, when that list is non-empty, starts a basic sync. Every
 * is...On and is...Visible reader looks up one row and reports true when none exists, so a setting
 * counts as enabled until a row stores otherwise.
 */
package app.sync;

import android.content.Context;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.SettingLandingPage;
import com.selvilio.app.entity.SettingLandingPageDao;
import com.selvilio.app.entity.SettingUnsubscribe;
import com.selvilio.app.entity.SettingUnsubscribeDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GUnsubscribe;
import com.selvilio.app.networks.gson.GUnsubscribeData;
import com.selvilio.app.networks.response.UnsubscribeResponse;
import com.selvilio.app.services.DbService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingsHelper {

    /**
     * Shared static session used by every query and write below; it is fetched once, when the
     * class is first loaded.
     */
    public static DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Network client obtained once at class load and used by syncUnsubscribe.
     */
    public static NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Read once at class load, so it keeps the primary profile's id from that moment even if the
     * primary profile changes later.
     */
    public static Long profileId = AppPrefs.getPrimaryProfile().getProfileId();

    public static boolean isInfoTimeVisible() {
        // Landing-page rows are matched by name only; limit(1) keeps unique() to at most one row
        // even if several rows share the name.
        SettingLandingPage infoTime = daoSession.getSettingLandingPageDao().queryBuilder()
                .where(SettingLandingPageDao.Properties.Name.eq("info_time"))
                .limit(1)
                .unique();
        // A missing row means the setting has never been stored, which is read as visible.
        if (infoTime != null) {
            return infoTime.getIs_visible();
        } else {
            return true;
        }
    }

    public static boolean isInfoWeatherVisible() {
        SettingLandingPage infoWeather = daoSession.getSettingLandingPageDao().queryBuilder()
                .where(SettingLandingPageDao.Properties.Name.eq("info_weather"))
                .limit(1)
                .unique();
        if (infoWeather != null) {
            return infoWeather.getIs_visible();
        } else {
            return true;
        }
    }

    private static void syncUnsubscribe(final Context c, final TravellerBuddy app,
                                        GUnsubscribe request) {
        // dialog type 5: progress
        final LoadingDialog progressDialog = new LoadingDialog(c, 5);
        progressDialog.setTitleText(c.getString(R.string.loading));
        // Not cancelable, so the user cannot close it with back or an outside touch while the
        // request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // send the local statuses to the server
        networkService.postUnsubscribeStatusUpdate(request, "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<UnsubscribeResponse>(c, app, progressDialog) {
                    @Override
                    protected void onRequestFinished() {
                        // Both this hook and onRequestSuccess dismiss the dialog, each guarded by
                        // isShowing, so whichever runs second finds it already closed and does
                        // nothing.
                        if (null != progressDialog) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    protected void onRequestSuccess(UnsubscribeResponse result) {
                        if (null != progressDialog) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        // Clear old table, add new data
                        daoSession.getSettingUnsubscribeDao().deleteAll();
                        // The table was cleared just above, so an empty server list leaves no
                        // local rows and skips the follow-up sync.
                        if (result.data.size() > 0) {
                            // Insert To Db
                            for (int i = 0; i < result.data.size(); i++) {
                                // After deleteAll this lookup can only find a row inserted earlier
                                // in this same loop, so if the reply lists the same name and type
                                // twice, the later entry overwrites the earlier one instead of
                                // adding a second row.
                                SettingUnsubscribe settingUnsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                                        .where(SettingUnsubscribeDao.Properties.Name.eq(result.data.get(i).getName()))
                                        .where(SettingUnsubscribeDao.Properties.Type.eq(result.data.get(i).getType()))
                                        .limit(1).unique();
                                if (null == settingUnsubscribe) {
                                    settingUnsubscribe = new SettingUnsubscribe();
                                }
                                settingUnsubscribe.setName(result.data.get(i).getName());
                                settingUnsubscribe.setType(result.data.get(i).getType());
                                settingUnsubscribe.setStatus(result.data.get(i).isStatus());
                                // Called with a single entity inside the loop, so each item is
                                // written in its own transaction.
                                daoSession.getSettingUnsubscribeDao().insertOrReplaceInTx(settingUnsubscribe);
                            }

                            // Runs once after every row is stored, so the basic sync sees the
                            // server's full list.
                            SyncManager.syncBasic(c, app);
                        }
                    }
                });
    }

    /**
     * The local row is written before the request is built, so the request carries this change
     * together with every other stored row; nothing here restores the row if the server call
     * fails.
     */
    public static void updateUnsubscribe(Context c, TravellerBuddy app, String name, String type, boolean status) {
        // Set the unsubscribe data first
        setUnsubscribeStatus(name, type, status);
        syncUnsubscribe(c, app, buildUnsubscribeRequest());
    }

    /**
     * Sets one channel type for four trip-related names, then sends a single request for all of
     * them; for example type "email" with status false stores upcoming_trip, upcoming_flight,
     * visa_expiry and passport_expiry as off for email.
     */
    public static void updateTripUnsubscribes(Context c, TravellerBuddy app, String type, boolean status) {
        setUnsubscribeStatus("upcoming_trip", type, status);
        setUnsubscribeStatus("upcoming_flight", type, status);
        setUnsubscribeStatus("visa_expiry", type, status);
        setUnsubscribeStatus("passport_expiry", type, status);
        syncUnsubscribe(c, app, buildUnsubscribeRequest());
    }

    /**
     * Same write-then-send pattern for the two membership-related names, with one request after
     * both writes.
     */
    public static void updateMembershipUnsubscribes(Context c, TravellerBuddy app, String type, boolean status) {
        setUnsubscribeStatus("membership_renewal", type, status);
        setUnsubscribeStatus("marketing", type, status);
        syncUnsubscribe(c, app, buildUnsubscribeRequest());
    }

    /**
     * Upsert keyed by the name and type pair: an existing row only has its status changed, while a
     * new row gets its name and type first. Nothing is sent to the server here, so a change that
     * must reach the server has to go through one of the update methods, which follow the writes
     * with syncUnsubscribe.
     */
    public static void setUnsubscribeStatus(String name, String type, boolean status) {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq(name))
                .where(SettingUnsubscribeDao.Properties.Type.eq(type))
                .limit(1).unique();
        if (null == unsubscribe) {
            unsubscribe = new SettingUnsubscribe();
            unsubscribe.setName(name);
            unsubscribe.setType(type);
        }
        unsubscribe.setStatus(status);
        daoSession.getSettingUnsubscribeDao().insertOrReplace(unsubscribe);
    }

    // ASSISTANCE: MISSING TRIP ITEMS REMINDER
    public static boolean isMissingTripItemAssistanceOn() {
        // The name missing_trip_item_reminder is stored under two types, "assistance" here and
        // "push" in isMissingTripItemPushOn, and each pair is a separate row with its own status.
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("missing_trip_item_reminder"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("assistance"))
                .limit(1).unique();
        // With no stored row the reminder counts as on; only a stored row with a false status
        // turns it off.
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: APP UPDATES
    public static boolean isAppUpdatesEmailOn() {
        // Reads the app_updates row for type "email"; the push row for that name is a separate
        // record read by isAppUpdatesPushOn.
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("app_updates"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: NEWSLETTER
    public static boolean isNewsletterEmailOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("newsletter"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: UPCOMING TRIPS
    public static boolean isUpcomingTripEmailOn() {
        // upcoming_trip is one of the four names updateTripUnsubscribes writes, so calling it with
        // type "email" changes this result.
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("upcoming_trip"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: MARKETING
    public static boolean isMarketingEmailOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("marketing"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: TRAVEL ADVICE
    public static boolean isTravelAdviceEmailOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("travel_advice"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: TRAVEL RISK
    public static boolean isTravelRiskEmailOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("travel_risk"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: TRIP CREATED
    public static boolean isTripCreatedEmailOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("trip_created"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: TRIP ITEM REMINDER
    public static boolean isTripItemReminderEmailOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("trip_item_reminder"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: UNREADABLE DOC
    public static boolean isUnreadableDocEmailOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("unreadable_doc"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: APP UPDATES
    public static boolean isAppUpdatesPushOn() {
        // Counterpart of isAppUpdatesEmailOn for type "push"; turning one off leaves the other at
        // its own stored or default value.
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("app_updates"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: MISSING TRIP ITEM
    public static boolean isMissingTripItemPushOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("missing_trip_item_reminder"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: UPCOMING TRIP
    public static boolean isUpcomingTripPushOn() {
        // Push row for upcoming_trip, also written by updateTripUnsubscribes when it is called
        // with type "push".
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("upcoming_trip"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: MARKETING
    public static boolean isMarketingPushOn() {
        // marketing is one of the names written by updateMembershipUnsubscribes, so that method
        // changes this flag when called with type "push".
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("marketing"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: TRAVEL ADVICE
    public static boolean isTravelAdvicePushOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("travel_advice"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: TRAVEL RISK
    public static boolean isTravelRiskPushOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("travel_risk"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: TRIP CREATED
    public static boolean isTripCreatedPushOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("trip_created"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: TRIP CHANGES
    public static boolean isTripChangesPushOn() {
        // trip_changes has only this push reader in this class; with no stored row it reads as
        // enabled.
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("trip_changes"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // PUSH: TRIP ITEM REMINDER
    public static boolean isTripItemReminderPushOn() {
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("trip_item_reminder"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("push"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    // EMAIL: SOURCE ACCOUNT
    public static boolean isSourceAccountEmailOn() {
        // source_account is read only for type "email" in this class, and like every reader it
        // returns true when no row matches.
        SettingUnsubscribe unsubscribe = daoSession.getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("source_account"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email"))
                .limit(1).unique();
        if (unsubscribe != null) {
            return unsubscribe.getStatus();
        } else {
            return true;
        }
    }

    /**
     * Copies every stored row into the request, whatever its status, so the server receives the
     * full table rather than only the changed entries. An empty table yields a request holding an
     * empty list, not a null one.
     */
    private static GUnsubscribe buildUnsubscribeRequest() {
        List<SettingUnsubscribe> list = daoSession.getSettingUnsubscribeDao().loadAll();
        List<GUnsubscribeData> unsubscribed = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GUnsubscribeData data = new GUnsubscribeData();
                data.name = list.get(i).getName();
                data.type = list.get(i).getType();
                data.status = list.get(i).getStatus();
                unsubscribed.add(data);
            }
        }
        
        GUnsubscribe request = new GUnsubscribe();
        request.unsubscribed = unsubscribed;
        return request;
    }

    /*
     * Landing Page Settings
     * */
    public static boolean isCtaDynamicVisible() {
        // This class only reads landing-page rows and never writes them; like isInfoTimeVisible,
        // these readers match by name alone and default to visible.
        SettingLandingPage ctaDynamic = daoSession.getSettingLandingPageDao().queryBuilder()
                .where(SettingLandingPageDao.Properties.Name.eq("cta_dynamic"))
                .limit(1)
                .unique();
        if (ctaDynamic != null) {
            return ctaDynamic.getIs_visible();
        } else {
            return true;
        }
    }

    public static boolean isCtaExpenseVisible() {
        SettingLandingPage ctaExpense = daoSession.getSettingLandingPageDao().queryBuilder()
                .where(SettingLandingPageDao.Properties.Name.eq("cta_expense"))
                .limit(1)
                .unique();
        if (ctaExpense != null) {
            return ctaExpense.getIs_visible();
        } else {
            return true;
        }
    }

    public static boolean isCtaShareVisible() {
        SettingLandingPage ctaShare = daoSession.getSettingLandingPageDao().queryBuilder()
                .where(SettingLandingPageDao.Properties.Name.eq("cta_share"))
                .limit(1)
                .unique();
        if (ctaShare != null) {
            return ctaShare.getIs_visible();
        } else {
            return true;
        }
    }

    public static boolean isCtaSyncVisible() {
        SettingLandingPage ctaSync = daoSession.getSettingLandingPageDao().queryBuilder()
                .where(SettingLandingPageDao.Properties.Name.eq("cta_sync"))
                .limit(1)
                .unique();
        if (ctaSync != null) {
            return ctaSync.getIs_visible();
        } else {
            return true;
        }
    }

    /**
     * info_currency is read by name like info_time and info_weather, and it is visible unless a
     * stored row says otherwise.
     */
    public static boolean isInfoCurrencyVisible() {
        SettingLandingPage infoCurrency = daoSession.getSettingLandingPageDao().queryBuilder()
                .where(SettingLandingPageDao.Properties.Name.eq("info_currency"))
                .limit(1)
                .unique();
        if (infoCurrency != null) {
            return infoCurrency.getIs_visible();
        } else {
            return true;
        }
    }
}
