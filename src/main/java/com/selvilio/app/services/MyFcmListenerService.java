/*
 * Handles Firebase Cloud Messaging events for the app: incoming data messages are turned into
 * background SyncService jobs and system notifications, and new registration tokens are written to
 * the device record. onMessageReceived passes the JSON string under the "message" key to
 * sendNotification, but only while the user is logged in. sendNotification reads the notif_data
 * object and branches on notif_type: "SYNC" only enqueues sync jobs, while every other type also
 * picks a notification channel, fills an intent for the trip home screen and posts the
 * notification. trackPN reports push tracking events, and openPackingListURL builds a packing-list
 * web address for a stored trip.
 */
package com.selvilio.app.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.entity.DeviceInfoDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GPnTrackBody;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.FileUtils;
import app.sync.SyncManager;

import locale.LocaleUtils;
import alerts.FlightAlertHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import schedulers.RxSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.LogUtil;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";
    /**
     * Shared database session that openPackingListURL uses to query trips and airports.
     */
    private DaoSession dao = DbService.getSessionInstance();
    private TravellerBuddy appCtx = (TravellerBuddy)getApplication();
    /**
     * Request code for the notification's PendingIntent. Each intent gets a unique action string,
     * so reusing this code does not make notifications share one PendingIntent.
     */
    private static final int NOTIF_ID = 1001;
    /**
     * Network client that trackPN uses to post tracking events.
     */
    private NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();

    /**
     * Returns "" when no trip with this server id exists for the primary profile, or when the trip
     * lacks a last-updated time. Otherwise it returns a URL whose query holds the encoded title,
     * ISO start and end dates, image, coordinates and language code.
     */
    private String openPackingListURL(String tripId) {

        // get trip-data by id
        TripsData trip = dao.getTripsDataDao().queryBuilder()
                .where(
                        TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                        TripsDataDao.Properties.Id_server.eq(tripId))
                .limit(1).unique();

        if (trip != null){
            // Both lookups compare case-insensitively against the whole trip title, so a title of
            // "Paris" matches a CITY or COUNTRY value of "paris" but not "Paris, France".
            Airport detAirport = dao.getAirportDao().queryRawCreate("WHERE LOWER(CITY) = ? LIMIT 1", trip.getTrip_title().toLowerCase()).unique();
            Airport countryAirport = dao.getAirportDao().queryRawCreate("WHERE LOWER(COUNTRY) = ? LIMIT 1", trip.getTrip_title().toLowerCase()).unique();

            // The "0" values stay when neither a city nor a country match is found. A city match
            // takes precedence over a country match.
            String lattitude="0", longitude="0";
            if (detAirport != null){
                lattitude = detAirport.getLat();
                longitude = detAirport.getLongi();
            }
            else if (countryAirport != null){
                lattitude = countryAirport.getLat();
                longitude = countryAirport.getLongi();
            }

            String trip_title = trip.getTrip_title();
            String trip_image = trip.getImg_url();
            // Every Java platform supports UTF-8, so the catch is not expected to run. If it did,
            // the unencoded values would remain.
            try {
                trip_title = URLEncoder.encode(trip.getTrip_title(), "UTF-8");
                // The image URL is only encoded when present.
                if (trip_image != null)
                    trip_image = URLEncoder.encode(trip_image, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A trip without this timestamp starts a full sync and yields no URL. The caller
            // receives "" and can try again after the sync has filled the field.
            if (trip.getLast_updated_new() == null) {
                // refresh/sync data.
                SyncManager.startSync(this.getApplicationContext(), (TravellerBuddy) this.getApplication());
                return "";
            }

            // Missing dates are set to the epoch (Date(0)) so formatIsoDate always gets a value.
            // Only the in-memory entity changes; nothing here writes it back.
            if (trip.getTrip_start_date_new()==null)
                trip.setTrip_start_date_new(new Date(0));

            if (trip.getTrip_end_date_new()==null)
                trip.setTrip_end_date_new(new Date(0));

            // The title and image go in URL-encoded, while the coordinates and dates are inserted
            // as they are.
            return "https://www.company.example/packing-list/" +
                    "?trip_title=" + trip_title +
                    "&trip_start_date=" + DateUtil.formatIsoDate(trip.getTrip_start_date_new().getTime()) +
                    "&trip_end_date=" + DateUtil.formatIsoDate(trip.getTrip_end_date_new().getTime()) +
                    "&trip_image=" + trip_image +
                    "&trip_lat=" + lattitude +
                    "&trip_lng=" + longitude +
                    "&ref=tb_app" +
                    "&lang=" +LocaleUtils.getLanguageCode(MyFcmListenerService.this.getApplicationContext());
        }else{
            return "";
        }
    }

    /**
     * The lint suppression covers the account lookup below, which relies on the app's granted
     * permissions.
     */
    @SuppressLint("MissingPermission")
    private void saveRegToken(String token) {
        // Builds the single device-info row for a new FCM token and records the token in
        // preferences.
        TravellerBuddy travellerBuddy = (TravellerBuddy)getApplication();
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

        // collect user email
        String user_email="";
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(MyFcmListenerService.this).getAccounts();
        for (Account user_account : accounts) {
            if (emailPattern.matcher(user_account.name).matches()) {
                user_email = user_account.name;
            }
        }

        // build data-object
        DeviceInfo deviceInfo = new DeviceInfo();
        // The fixed id 1 makes insertReplaceDeviceInfo overwrite the same row on every token
        // refresh, so only one device record exists.
        deviceInfo.setId(1L);
        deviceInfo.setGcm_regid(token);
        deviceInfo.setImei("");
        deviceInfo.setMsisdn("");
        deviceInfo.setOperator_name("");
        deviceInfo.setPhone_model(Build.MODEL);
        deviceInfo.setPhone_manufacturer(Build.MANUFACTURER);
        deviceInfo.setSim_number("");
        deviceInfo.setPrimary_email(user_email);
        // The sync status is reset to 0 whenever a token is saved.
        deviceInfo.setSync_status(0);
        // If the package lookup fails, the app and build version fields are left unset, but the
        // row is still saved.
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int build_version = pInfo.versionCode;
            deviceInfo.setApp_version(pInfo.versionName);
            deviceInfo.setBuild_version(String.valueOf(build_version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // insert into DB
        AppPrefs.setPrevGcmToken(token);
        travellerBuddy.getDbService().insertReplaceDeviceInfo(deviceInfo);
    }

    /**
     * Parses the push payload and dispatches on notif_type. If parsing fails early, notif_type
     * stays "", so control takes the non-SYNC branch and still posts a notification with whatever
     * fields were read.
     */
    private void sendNotification(String json_data_parsed) {

        String incoming_message = json_data_parsed;
        LogUtil.debug("Incoming GCM Message : " + incoming_message);

        JSONObject jsonObj;
        JSONObject notifData;
        JSONObject data = null;

        String notif_type = "";
        String notif_action = "";
        String linkUrl = "";
        String title = "";
        String notif_message = "";
        String notif_tripId  = "";
        String notif_dataId  = "";
        String notif_tripItemId = "";
        // This stays true only when parsing stops before the data object is read. If data is
        // present without an "overview" key, the value becomes false.
        boolean notif_overview = true;

        try {
            jsonObj = new JSONObject(incoming_message);

            // Optional information
            if (jsonObj.has("email"))
                jsonObj.getString("email");

            // notif_data, notif_title, notif_message, notif_type and data are required. Their
            // getters throw JSONException when a key is missing, which skips every field read
            // after it.
            notifData = jsonObj.getJSONObject("notif_data");

            title = notifData.getString("notif_title");
            notif_message = notifData.getString("notif_message");
            notif_type = notifData.getString("notif_type");
            data = notifData.getJSONObject("data");

            if (data != null) {
                // The name, trip_id, id, trip_item_id and overview keys are optional and fall back
                // to "" or false.
                notif_action = notifData.getJSONObject("data").has("name") ? notifData.getJSONObject("data").getString("name") : "";

                notif_tripId = notifData.getJSONObject("data").has("trip_id") ? notifData.getJSONObject("data").getString("trip_id") : "";
                notif_dataId = notifData.getJSONObject("data").has("id") ? notifData.getJSONObject("data").getString("id") : "";

                notif_tripItemId = notifData.getJSONObject("data").has("trip_item_id") ? notifData.getJSONObject("data").getString("trip_item_id") : "";

                notif_overview = notifData.getJSONObject("data").has("overview") ? notifData.getJSONObject("data").getBoolean("overview") : false;

            }
        } catch (JSONException e) {
            // Fail to get object
            LogUtil.error(e.toString());
        }

        Log.i("sendNotification: ",""+true);
        Log.i("notifType.SYNC: ", String.valueOf(notif_type.equals("SYNC")));
        Log.i("sendNotification: ",""+notif_type);
        // For "SYNC", one SyncService job is enqueued per entry in data.category, and each job
        // carries the same id. For example, category ["trips","expense"] with id "42" enqueues two
        // jobs. No notification is shown.
        if (notif_type.equals("SYNC")) {

            String syncType, syncID;

            if (data != null) {
                try {

                    JSONArray jsonArry = data.getJSONArray("category");

                    // The id is required. If it is missing, no category gets enqueued.
                    syncID = data.getString("id");
                    Log.i("notifCategoryLength(): ",String.valueOf(jsonArry.length()));
                    if (jsonArry.length() > 0){
                        for (int i = 0; i < jsonArry.length(); i++){
                            syncType = jsonArry.getString(i);
                            // The per-item try keeps a failure on one category from stopping the
                            // remaining ones.
                            try {

                                Intent syncIntent = new Intent(getApplicationContext(), SyncService.class);
                                syncIntent.putExtra("syncCategory", syncType);
                                syncIntent.putExtra("syncID", syncID);

                                Log.i("syncType: ",syncType);
                                Log.i("syncID: ",syncID);

                                SyncService.enqueueWork(getApplicationContext(), syncIntent);

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {

            // Every non-SYNC message first enqueues a generic "notification" sync with an empty
            // id. Type-specific work follows.
            String syncType = "notification";
            String syncID = "";

            Intent syncIntent = new Intent(getApplicationContext(), SyncService.class);
            syncIntent.putExtra("syncCategory", syncType);
            syncIntent.putExtra("syncID", syncID);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SyncService.enqueueWork(getApplicationContext(), syncIntent);
            } else {
                SyncService.enqueueWork(getApplicationContext(), syncIntent);
            }

            // Only the "new_expense_item" action enqueues an expense sync. It reads expense_id
            // from data and passes it on unchanged.
            if (notif_type.equals("expense")){
                try{
                    if (notif_action.equals("new_expense_item")){ // Case new_expense_item
                        String expenseId = data.getString("expense_id");

                        Intent expenseIntent = new Intent(getApplicationContext(), SyncService.class);

                        // parameters
                        expenseIntent.putExtra("syncCategory", "expense");
                        expenseIntent.putExtra("expense_id", expenseId);

                        SyncService.enqueueWork(getApplicationContext(), expenseIntent);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The type blocks below assign these four values in turn, and a later matching block
            // overwrites an earlier one. If channelName is still "" at the end, a default channel
            // is derived from the type on Android 8.0 and later.
            String channelId="", channelName="", channelGroupId="", channelGroupName="";

            // The checkin channel ends up in the trip notifications group.
            if (notif_type.equals("checkin")) {
                try {
                    channelId = "channel_id_checkin";
                    channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_checkin);
                    channelGroupId = "trip_notifications_group";
                    channelGroupName = getApplicationContext().getString(R.string.pushNotificationHelper_trip_notifications);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The raw url is handed to the referral sync. The URL-decoded form is added to the
            // activity intent further below.
            if(notif_type.equals("referral")){

                //app referral notif
                if (data != null) {

                    try {

                        linkUrl = data.getString("url");

                        Intent referralIntent = new Intent(getApplicationContext(), SyncService.class);

                        // parameters
                        referralIntent.putExtra("syncCategory", "referral");
                        referralIntent.putExtra("syncID", "");
                        referralIntent.putExtra("linkUrl", linkUrl);

                        SyncService.enqueueWork(getApplicationContext(), referralIntent);

                        channelId = "channel_id_referral";
                        channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_referral);
                        channelGroupId = "miscellaneous_group";
                        channelGroupName = getApplicationContext().getString(R.string.pushNotificationHelper_miscellaneous);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // "airport" only enqueues a sync and sets no channel, so it falls through to the
            // default channel derived from the type.
            if (notif_type.equals("airport")) {
                try {
                    Intent airportIntent = new Intent(getApplicationContext(), SyncService.class);
                    airportIntent.putExtra("syncCategory", "airport");
                    airportIntent.putExtra("syncID", "");

                    SyncService.enqueueWork(getApplicationContext(), airportIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // "insurance_offer" schedules a flight alert for the trip item id, which may be "" if
            // the payload had none. It also uses the default channel.
            if (notif_type.equals("insurance_offer")) {
                FlightAlertHelper.init();
                FlightAlertHelper.scheduleAlert(notif_tripItemId);
            }

            // "packing_list" also matches the trip-type block below. That block replaces the
            // channel id with "channel_id_packing_list" and the group with
            // trip_notifications_group, but keeps the packing-list channel name set here.
            if (notif_type.equals("packing_list") && data != null) {
                try {
                    Intent packingIntent = new Intent(getApplicationContext(), SyncService.class);
                    packingIntent.putExtra("syncCategory", "packing_list");
                    packingIntent.putExtra("syncID", "");

                    SyncService.enqueueWork(getApplicationContext(), packingIntent);

                    channelId = "channel_id_referral";
                    channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_packing_list);
                    channelGroupId = "miscellaneous_group";
                    channelGroupName = getApplicationContext().getString(R.string.pushNotificationHelper_miscellaneous);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This channel name is a fixed English string, not a localized resource.
            if (notif_type.equals("external_link") && data != null) {
                channelId = "channel_id_referral";
                try{
                    channelName = "External Link";
                    channelGroupId = "miscellaneous_group";
                    channelGroupName = getApplicationContext().getString(R.string.pushNotificationHelper_miscellaneous);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Log.i("notifFCM", notif_overview+"");
            // The tap target is PageHomeTripPie. Note that the "notif_action" extra carries the
            // notification type, while "notif_name" carries data.name.
            Intent notifIntent = new Intent(this, PageHomeTripPie.class);

            // add extra data
            notifIntent.putExtra("notif_action", notif_type);
            notifIntent.putExtra("notif_tripId", notif_tripId);
            notifIntent.putExtra("notif_dataId", notif_dataId);
            notifIntent.putExtra("notif_tripItemId", notif_tripItemId);
            notifIntent.putExtra("notif_overview", notif_overview);
            notifIntent.putExtra("notif_name", notif_action);

            // A timestamped action makes each intent distinct, so FLAG_UPDATE_CURRENT does not
            // overwrite the extras of an earlier notification's PendingIntent.
            notifIntent.setAction("actionstring"+System.currentTimeMillis());
            // create the TaskStackBuilder with the parent back stack
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Adds the declared parent activities of PageHomeTripPie, so the back button leads
            // through them after the notification is opened.
            stackBuilder.addParentStack(PageHomeTripPie.class);

            // The referral URL is URL-decoded before being passed to the activity, and the
            // appReferral flag marks the intent.
            if (notif_type.equals("referral")){
                if (data != null){
                    try {
                        String decodedString = URLDecoder.decode(data.getString("url"), "UTF-8");

                        notifIntent.putExtra("appReferral", true);
                        notifIntent.putExtra("linkUrl", decodedString);

                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The expense channel is chosen even when no data object is present.
            if (notif_type.equals("expense")){
                if (data != null) {
                    try {
                        notifIntent.putExtra("expense_id", URLDecoder.decode(data.getString("expense_id"), "UTF-8"));
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_expense);
                channelGroupId = "expenses_group";
                channelGroupName = getApplicationContext().getString(R.string.pushNotificationHelper_expenses);
                channelId = "channel_id_expenses";
            }

            // data for travel-risk-notif (ptc_id)
            if (notif_type.equals("travelrisk_ptc") && data != null) {
                try {
                    String value = data.getString("ptc_id");
                    notifIntent.putExtra("ptc_id", value);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            // data for travel-restriction-notif (ptc_id)
            if (notif_type.equals("travel_restriction_ptc") && data != null) {
                try {
                    String value = data.getString("ptc_id");
                    notifIntent.putExtra("ptc_id", value);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            // data for travel-risk-notif (mtir)
            if (notif_type.equals("mtir") && data != null) {
                // The whole data object is forwarded as JSON text, and the screen parses it
                // itself.
                notifIntent.putExtra("mtirDetails", data.toString());
            }

            // data for trip-import-trip
            if ((notif_type.equals("share_trip") || notif_type.equals("share_trip_item")) && data != null) {
                // Both shared-trip types pass the full data JSON for importing.
                notifIntent.putExtra("importDetails", data.toString());
            }

            // data for trip/trip-items (with UUID)
            if (notif_type.equals("TRIPS") || notif_type.equals("pre_departure_status") || notif_type.equals("departure_gate") || notif_type.equals("gate_adjustment") || notif_type.equals("departure_delay") || notif_type.equals("cancelled") || notif_type.equals("packing_list") || notif_type.equals("new_trip") || notif_type.equals("new_trip_item") || notif_type.equals("update_trip_item") || notif_type.equals("delete_trip_item")) {
                if (data != null) {
                    try {
                        String tripUUID = data.getString("trip_uuid");
                        String tripItemUUID = data.getString("trip_item_uuid");

                        notifIntent.putExtra("tripUuid", tripUUID);
                        notifIntent.putExtra("tripItemUuid", tripItemUUID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Only five types get a localized name in the switch. For example, "new_trip"
                // keeps channelName "" and is later renamed to the capitalizeWords form of "new
                // trip", with its group reset to miscellaneous_group.
                channelId = "channel_id_" + notif_type;
                switch (notif_type){
                    case "pre_departure_status":
                        channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_pre_departure_status);
                        break;
                    case "departure_gate":
                        channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_departure_gate);
                        break;
                    case "gate_adjustment":
                        channelName =  getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_gate_adjustment);
                        break;
                    case "departure_delay":
                        channelName =  getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_departure_delay);
                        break;
                    case "cancelled":
                        channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_cancelled);
                        break;
                }
                channelGroupId = "trip_notifications_group";
                channelGroupName = getApplicationContext().getString(R.string.pushNotificationHelper_trip_notifications);
            }

            // The "verified" type gets its own channel in the miscellaneous group.
            if (notif_type.equals("verified")) {
                channelId = "channel_id_" + notif_type;
                channelName = getApplicationContext().getString(R.string.pushNotificationHelper_channel_name_verified);
                channelGroupId = "miscellaneous_group";
                channelGroupName = getApplicationContext().getString(R.string.pushNotificationHelper_miscellaneous);
            }

            // create the notification channel
            CharSequence channelName2;
            NotificationChannel nChannel = null;
            // Notification channels exist only on Android 8.0 (API 26) and later. Below that
            // nChannel stays null, and every later use of it sits behind the same version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Fallback channel: "gate_change" with no name set becomes id
                // "channel_id_gate_change", named from "gate change" passed through
                // capitalizeWords, in the miscellaneous group.
                if (channelName.equals("")){
                    channelId = "channel_id_" + notif_type;
                    channelName = notif_type.replace("_", " ");
                    channelName = FileUtils.capitalizeWords(channelName);
                    channelGroupId = "miscellaneous_group";
                    channelGroupName =  getApplicationContext().getString(R.string.pushNotificationHelper_miscellaneous);
                }

                channelName2 = channelName;
                // The setImportance call further down lowers this to IMPORTANCE_DEFAULT before the
                // channel is registered. Android also ignores most setting changes to a channel id
                // that already exists, so lights and vibration apply only when the id is first
                // created.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                nChannel = new NotificationChannel(channelId, channelName2, importance);
                nChannel.enableLights(true);
                nChannel.setLightColor(Color.RED);
                nChannel.enableVibration(true);
                // Durations in milliseconds, alternating wait and vibrate, beginning with a 100 ms
                // wait.
                nChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            }

            // The per-notification sound is honoured on versions before Android 8.0. On later
            // versions the channel's sound governs.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Notification.Builder notificationBuilder;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(this, channelId);
            }
            else {
                notificationBuilder = new Notification.Builder(this);
            }

            // Literal backslash-n sequences in the message are turned into real line breaks. A
            // payload string containing "Gate\nB12" as text therefore shows as two lines.
            notificationBuilder.setSmallIcon(R.drawable.ico_act_logo)
                    .setContentTitle(title)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ico_act_logo))
                    .setContentText(notif_message.replace("\\n", "\n"))
                    .setStyle(new Notification.BigTextStyle().bigText(notif_message.replace("\\n", "\n")))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.red_text));

            // setShowWhen needs API 24 and makes the post time show on the notification.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                notificationBuilder.setShowWhen(true);
            }

            // Group, name and importance are set on the channel before it is registered, and the
            // builder is bound to the same channel id.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                nChannel.setGroup(channelGroupId);
                nChannel.setName(channelName);
                nChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                notificationBuilder.setChannelId(channelId);
            }

            // Most types simply add the filled intent on top of the parent stack. Link types first
            // add tracking and URL extras.
            if (notif_type.equals("packing_list")) {
                stackBuilder.addNextIntent(notifIntent);
            } else if (notif_type.equals("external_link") || notif_type.equals("deep_link")) {
                if (data != null) {
                    try {
                        // track_id is optional, with -1 as the sentinel for "no tracking". When it
                        // is present, event is required, and a missing event skips the tracking
                        // extras and the report.
                        int track_id = data.optInt("track_id", -1);

                        if (track_id != -1){
                            String track_url = data.optString("url", "");
                            String track_event = data.getString("event");

                            notifIntent.putExtra("track_id", track_id);
                            notifIntent.putExtra("url", track_url);
                            notifIntent.putExtra("event", track_event);

                            // send tracking
                            trackPN(track_url, "received", track_id, track_event);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        String notif_data_url = data.getString("url");
                        if (!FileUtils.isBlank(notif_data_url)) {
                            // Appends the tracked flag with "&" if the URL already contains "=",
                            // otherwise with "?". For example, "page?a=1" becomes
                            // "page?a=1&tracked=true", and "page" becomes "page?tracked=true".
                            String url_with_tracked = notif_data_url.contains("=")? notif_data_url+"&tracked=true": notif_data_url+"?tracked=true";
                            notifIntent.putExtra("dataURL", url_with_tracked);
                        }

                        // The intent is added inside this try, so if "url" is absent the exception
                        // skips it and the stack holds only the parent activities.
                        stackBuilder.addNextIntent(notifIntent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    stackBuilder.addNextIntent(notifIntent);
                }
            }
            else
                stackBuilder.addNextIntent(notifIntent);

            // Get a PendingIntent containing the entire back stack
            notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(NOTIF_ID, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && notificationManager != null) {
                // The group is registered before the channel so the channel's group id refers to
                // an existing group.
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelGroupId, channelGroupName));
                notificationManager.createNotificationChannel(nChannel);
            }

            // The notification id is the current time in milliseconds truncated to an int.
            // Notifications posted in different milliseconds therefore get separate ids and do not
            // replace each other.
            notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
        }
    }

    /* reports a push notification tracking event to the server */
    private void trackPN(String track_url, String track_type, int track_id, String event){
        GPnTrackBody bodyData = new GPnTrackBody();
        bodyData.url = track_url;
        bodyData.type = track_type;
        bodyData.track_id = track_id;
        bodyData.event = event;

        // The request and its callbacks both run on RxSchedulers.scheduler(). All three callbacks
        // are empty, so neither success nor error changes any state here.
        networkServiceRx.postPnTrack(bodyData)
                .subscribeOn(RxSchedulers.scheduler())
                .observeOn(RxSchedulers.scheduler())
                .subscribe(
                        new BaseRetrofitCallback<BaseResponse>(MyFcmListenerService.this, (TravellerBuddy) getApplicationContext(), null) {
                            @Override
                            protected void onRequestFinished() {

                            }

                            @Override
                            protected void onRequestSuccess(BaseResponse response) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }
                );
    }

    /**
     * Messages are ignored unless the user is logged in. Only the string under the "message" key
     * is used, and a payload without that key posts nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        String from = message.getFrom();
        Map data = message.getData();
        String push_message;

        Log.i("onMessageReceivedM: ",String.valueOf(message));
        Log.i("onMessageReceived: ",String.valueOf(data));

        if (AppPrefs.getIsLoginApp()) {
            Log.d(TAG, "From: " + from);
            Log.d(TAG, "Message: " + data);

            if (data.get("message") != null) {
                push_message = data.get("message").toString();
                sendNotification(push_message); // call function to create push notification
            }
        }
    }

    /**
     * Persists the new token, keeps the stored device row's token in step with it, and broadcasts
     * "registrationComplete" with a new_token flag to local listeners.
     */
    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);

        saveRegToken(newToken);
        // check whether the token differs from the previously stored one
        boolean isNewToken = false;
        if (!newToken.equals(AppPrefs.getPrevGcmToken())) {
            isNewToken = true;
        } else {
            // When the token matches preferences, the device row is still checked, and its
            // registration id is updated if it holds a different token.
            TravellerBuddy travellerBuddy = (TravellerBuddy)getApplication();
            DeviceInfo deviceInfo = travellerBuddy.getDbService().getDeviceInfo();
            if(!deviceInfo.getGcm_regid().equals(newToken)){
                DaoSession dao = DbService.getSessionInstance();
                DeviceInfoDao deviceInfoDao = dao.getDeviceInfoDao();
                deviceInfo.setGcm_regid(newToken);
                deviceInfoDao.update(deviceInfo);
            }
        }

        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Receivers read new_token as a boolean, where true means the token differed from the one
        // stored in preferences.
        registrationComplete.putExtra("new_token", isNewToken); // true->new
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(registrationComplete);
    }
}
