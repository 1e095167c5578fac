/*
 * Gathers static helpers for UI sizing, text spans, bitmap capture and Base64 encoding, device and
 * emulator checks, geocoding, dialogs, scrolling and the soft keyboard. Much of it works on shared
 * state: AppPrefs values, version keys in the default SharedPreferences, the greenDAO session from
 * DbService, and Hawk. The subscription helpers work as a pair: syncUserSubscription hands an
 * unsynced local purchase to postPurchaseData, and otherwise fetches the subscription. Both
 * success paths replace every IabData and IabPackages row with the server's answer. Network calls
 * subscribe on RxSchedulers.io() and deliver on the main thread. Many methods near the end only
 * forward to an earlier helper under another name.
 */
package app.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.DialogAppReferral;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.IabData;
import com.selvilio.app.entity.IabPackages;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.UserSubscription;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GTnlBody;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import com.selvilio.app.networks.response.UserSubscriptionPostResponse;
import com.selvilio.app.networks.response.UserSubscriptionResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.LockableScrollView;
import com.selvilio.app.util.URLSpanNoUnderline;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class AppUtils {

    /**
     * Converts a fixed 10 dp to whole pixels with the current display density; the cast truncates,
     * so at density 2.625 the 26.25 px result becomes 26.
     */
    public static int dp10ToPx(Context context) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
    }

    /**
     * Same conversion for 15 dp; at density 3 this gives 45 px.
     */
    public static int dp15ToPx(Context context) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
    }

    /**
     * Same conversion for 25 dp, used by the horizontal padding aliases further down.
     */
    public static int dp25ToPx(Context context) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns "first last" from the primary profile's database row, or the stored email when the
     * primary profile id is 0. The email is also returned when any step throws, for example when
     * no primary profile is stored or no row exists for the id.
     */
    public static String getUserFullName() {
        String fullname = AppPrefs.getEmail();
        try {
            DaoSession sql = DbService.getSessionInstance();
            long profileId = AppPrefs.getPrimaryProfile().getProfileId();

            if (profileId == 0) {
                fullname = AppPrefs.getEmail();
            } else {
                Profile profile = sql.getProfileDao().load(profileId);
                // A null name part becomes an empty string, so a profile with only first name
                // "Ann" yields "Ann " with a trailing space.
                String firstname = (profile.getFirst_name() != null) ? profile.getFirst_name() : "";
                String lastname = (profile.getLast_name() != null) ? profile.getLast_name() : "";
                fullname = firstname + ' ' + lastname;
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return fullname;
    }

    /**
     * Upper-cases only the first character, so "ann lee" becomes "Ann lee".
     */
    public static String capitalize(String original) {

        String upset = original;
        // An empty string makes substring throw; the exception is swallowed and the input is
        // returned unchanged, and a null input likewise comes back as null.
        try {
            upset = original.substring(0, 1).toUpperCase() + original.substring(1);
        } catch (Exception exp) {
        }
        return upset;

    }

    /**
     * Returns the unsigned hex form of an int, left-padded with zeros to eight digits; for
     * example, 255 becomes "000000ff".
     */
    public static String formatHex(int id) {

        String hex = Integer.toHexString(id);

        // Integer.toHexString gives at most eight digits, and a negative int gives exactly eight,
        // so the padding length ranges from 0 to 7.
        char[] chars = new char[8 - hex.length()];
        Arrays.fill(chars, '0');

        String pre = new String(chars);
        String dtmp = pre + hex;

        int end = dtmp.length() - 1;
        int cntr = 0;
        String hped = "";
        // Walks the padded string from the end and prepends each character, so the result keeps
        // the original order; the four-digit counter adds nothing to the text.
        for (int i = end; i >= 0; i--) {
            cntr++;
            hped = dtmp.substring(i, i + 1) + hped;
            if (cntr == 4) {
                hped = hped + "";
                cntr = 0;
            }

        }

        if (hped.startsWith("-")) {
            hped = hped.substring(1, hped.length());
        }

        return hped;

    }

    /**
     * Width in pixels of the activity's default display, read through the Display.getWidth call.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        return width;
    }

    /**
     * Looks up a trip by its server id, limited to the primary profile's trips; unique() returns
     * null when no row matches.
     */
    public static TripsData getTripsDataByServerId(String serverId) {

        DaoSession sql = DbService.getSessionInstance();

        TripsDataDao d = sql.getTripsDataDao();
        TripsData tripsData = d.queryBuilder().
                where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                        TripsDataDao.Properties.Id_server.eq(serverId)).
                limit(1).unique();

        return tripsData;
    }

    /**
     * Swaps every URLSpan for a URLSpanNoUnderline with the same URL and range. The spans are
     * fetched into an array first, so removing and adding spans inside the loop does not disturb
     * the iteration.
     */
    public static void replaceUrlSpansNoUnderline(Spannable source) {

        URLSpan[] existingSpans = source.getSpans(0, source.length(), URLSpan.class);
        for (URLSpan span : existingSpans) {
            int start = source.getSpanStart(span);
            int end = source.getSpanEnd(span);
            source.removeSpan(span);
            source.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }

    }

    /**
     * Returns null for a null or empty string. BitmapFactory also returns null when the decoded
     * bytes are not an image, while malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which reaches the caller.
     */
    public static Bitmap decodeBase64Bitmap(String base64bitmap) {
        Bitmap avatarBitmap = null;

        if (base64bitmap != null && base64bitmap.length() > 0) {
            byte[] avatarBytes = Base64.decode(base64bitmap, Base64.DEFAULT);
            avatarBitmap = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
        }
        return avatarBitmap;
    }

    /**
     * Loads the typeface from the app's assets on every call; callers that need it often should
     * keep the result.
     */
    public static Typeface getRobotoBoldTypeface(Context mContext) {

        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
        return font;

    }

    public static Typeface getRobotoMediumTypeface(Context mContext) {

        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Medium.ttf");
        return font;

    }

    /**
     * Builds a 16-character hex id from the hash of an Android settings value (looked up under the
     * AppPrefs.getOpener key) and the hash of a telephony placeholder.
     */
    @SuppressLint("MissingPermission")
    public static String getUniqueDeviceId(Context context) {

        String androidId = "NoAndroidId";
        String telephonyId = "NoTelephonyId";

        try {

            Log.e("getUniqueID: ", "PERMISSION CHECK!");
            // The manager is obtained but not read; on a non-emulator device telephonyId stays
            // "NoTelephonyId", so the second half of the id is the same on every such device.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Emulators get a time based id instead of a telephony one
            if (isSdkEmulator()) {
                // On an emulator the second part depends on the current time, so each call there
                // produces a different id.
                telephonyId = "emu_" + Calendar.getInstance().getTimeInMillis();
            }

        } catch (Exception error) {
            Log.e("--ERROR--", "Failed get telp ID");
        }

        try {

            // A null setting value falls back to "NoAndroidId", so the first half still hashes to
            // a fixed value.
            String tmpDeviceId = Settings.Secure.getString(context.getContentResolver(), AppPrefs.getOpener());
            androidId = (tmpDeviceId != null) ? tmpDeviceId : "NoAndroidId";

        } catch (Exception error) {
            Log.e("--ERROR--", "Failed gen deviceid ID");
        }

        String result = "";

        try {

            // Each formatHex call yields eight hex digits, so a normal result has 16 characters;
            // the catch path instead returns "_ErOrEm" followed by the elapsed-real-time
            // nanoseconds.
            result = formatHex(androidId.hashCode()) + formatHex(telephonyId.hashCode());

        } catch (Exception error) {
            Log.e("---ERROR---", error.toString());
            result = "_ErOrEm" + SystemClock.elapsedRealtimeNanos();
        }

        return result;

    }

    /**
     * Emulator test based on Build.PRODUCT patterns plus a "generic" fingerprint prefix;
     * isEmulator further down uses a different set of checks and can disagree with this one.
     */
    public static boolean isSdkEmulator() {

        String product = Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            isEmulator = product.contains("vbox") ||
                    product.equals("sdk") ||
                    product.contains("_sdk") ||
                    product.contains("sdk_") ||
                    product.equals("goldfish") ||
                    product.equals("generic");
        }

        return isEmulator || Build.FINGERPRINT.startsWith("generic");

    }

    /**
     * Height in pixels of the system navigation_bar_height dimension, or 0 when the platform does
     * not define that resource.
     */
    private static int getNavigationBarHeight(Activity mActivity) {
        Resources resources = mActivity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Height in pixels of the system status_bar_height dimension, or 0 when the resource is
     * missing; captureScreenshot uses it to cut off the top of the capture.
     */
    private static int getStatusBarHeight(Activity mActivity) {
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Uses the platform config_showNavigationBar flag when that resource exists; only when it is
     * missing does the answer fall back to checking for hardware keys.
     */
    private static boolean hasNavigationBar(Context mActivity) {
        Resources resources = mActivity.getResources();
        int resourceId = resources.getIdentifier("config_showNavigationBar",
                "bool", "android");
        if (resourceId > 0) {
            return resources.getBoolean(resourceId);
        }
        // Check for keys
        boolean hasMenuKey = ViewConfiguration.get(mActivity)
                .hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap
                .deviceHasKey(KeyEvent.KEYCODE_BACK);

        // without hardware menu and back keys the device is assumed to have a virtual navbar
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Renders the root view through its drawing cache, then crops off the status bar at the top
     * and, when a navigation bar is detected, its height at the bottom. Any exception, such as a
     * null drawing cache, gives null.
     */
    public static Bitmap captureScreenshot(View screen, Activity mActivity) {

        try {
            View v1 = screen.getRootView();
            v1.setDrawingCacheEnabled(true);
            // The crop starts at y = status bar height and keeps the rest; for a 1920 px cache and
            // a 63 px status bar, the bitmap is 1857 px tall.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache(), 0, AppUtils.getStatusBarHeight(mActivity), v1.getDrawingCache().getWidth(), (v1.getDrawingCache().getHeight()) - AppUtils.getStatusBarHeight(mActivity));
            if (AppUtils.hasNavigationBar(mActivity)) {
                // The second crop removes the navigation bar height from the bottom, so with a 126
                // px bar the 1857 px bitmap becomes 1731 px.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (bitmap.getHeight() - AppUtils.getNavigationBarHeight(mActivity)));
            }
            // Turns the cache back off after both crops have copied the pixels they need.
            v1.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }

    }

    /**
     * Returns a Base64 JPEG at quality 60, or an empty string for a null bitmap or when encoding
     * fails. Base64.DEFAULT inserts line breaks into the output.
     */
    public static String encodeBitmapToBase64(Bitmap avatarBitmap) {

        String imagebase64 = "";

        if (avatarBitmap != null) {
            try {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                byte[] imgBytes = baos.toByteArray();
                baos.close();
                imagebase64 = Base64.encodeToString(imgBytes, Base64.DEFAULT);

            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        return imagebase64;

    }

    /**
     * Shows an error dialog with the given text, except when the context is the SplashScreen. The
     * dialog is shown only for an Activity that is not finishing, so any other kind of context
     * gets no dialog.
     */
    public static void showErrorDialog(Context mContext, String stringError) {

        if (!(mContext instanceof SplashScreen)) {

            try {

                // LoadingDialog is built with type 3, as in the other error dialogs below; the
                // confirm button only dismisses the dialog.
                LoadingDialog dialog = new LoadingDialog(mContext, 3).
                        setContentText(stringError).
                        setTitleText(mContext.getString(R.string.error)).
                        setConfirmText(mContext.getString(R.string.ok)).
                        setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingdialog) {
                                loadingdialog.dismiss();
                            }
                        });

                if (!dialog.isShowing()) {

                    // A null message makes equals throw; the catch below only prints the stack
                    // trace, so no dialog appears.
                    if (!stringError.equals("")) {
                        dialog.setContentText(stringError);
                    }

                    // Prevent Window leaked
                    if (mContext instanceof Activity) {
                        if (!((Activity) mContext).isFinishing()) {
                            dialog.show();
                        }
                    }

                }

            } catch (Exception error) {
                error.printStackTrace();
            }

        }

    }

    /**
     * Like showErrorDialog but with the trip-edit error title; it shows right away, without the
     * finishing-activity check.
     */
    public static void showErrorAlert(TravellerBuddy mApplication, Context mContext, String stringError) {

        if (!(mContext instanceof SplashScreen)) {

            try {

                LoadingDialog dialog = new LoadingDialog(mContext, 3);
                dialog.setTitleText(mContext.getString(R.string.tripItemsEditError_title)).
                        setContentText(stringError).
                        setConfirmText(mContext.getString(R.string.ok)).
                        setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingdialog) {
                                if (loadingdialog != null) {
                                    loadingdialog.dismiss();
                                }
                            }
                        }).show();

            } catch (Exception error) {
                error.printStackTrace();
            }

        }

    }

    /**
     * Only Retrofit HttpException errors lead to a dialog; any other exception is ignored without
     * a message.
     */
    public static void handleHttpException(Context context, Exception exception) {

        if (exception instanceof HttpException) {

            ResponseBody responseBody = ((HttpException) exception).response().errorBody();
            String errmsg = getErrorMessage(responseBody, exception);
            AppUtils.showErrorDialog(context, errmsg);

        }

    }

    /**
     * Reads the error body as JSON and returns its "message" field. A null body, non-JSON text or
     * a missing key all fall back to the Throwable's message, and String.valueOf turns a null
     * message into "null".
     */
    public static String getErrorMessage(ResponseBody responseBody, Throwable error) {

        try {

            // ResponseBody.string() consumes the body, so it can be read only once; the body is
            // closed right after reading.
            String jsonString = responseBody.string();
            responseBody.close();
            JSONObject jObjError = new JSONObject(jsonString);

            return jObjError.getString("message");

        } catch (Exception e) {
            Log.e("getErrorMessage: ", String.valueOf(e));
            return String.valueOf(error.getMessage());
        }
    }

    /**
     * Always returns the constant 123123.
     */
    public static long getDummyId() {
        return 0 + 123123;
    }

    /**
     * Produces text of the form "Android <release> (<manufacturer> <model>)" from the Build
     * fields.
     */
    public static String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /**
     * True only when an active network is connected or connecting and the AppPrefs slow-network
     * flag is off, so setting that flag makes every caller treat the device as offline.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return
                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() &&
                        !AppPrefs.getIsSlowNetwork();

    }

    // LinkedIn
    public static boolean isLinkedInInstalled(Context ctx) {
        // Looks up the package by name; NameNotFoundException means it is not installed and gives
        // false.
        try {
            ctx.getPackageManager().getApplicationInfo("com.linkedin.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Logs the referral share event, URL-decodes the link as UTF-8 and opens a share chooser with
     * the localized referral text followed by the link. A failure is only printed, after the
     * analytics event has already been logged.
     */
    public static void shareReferral(Context context, String url) {

        String referral = url;

        try {

            AnalyticsLogger.create(context).logAppReferralShare();
            referral = URLDecoder.decode(referral, "UTF-8");

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.referral_share) + " " + referral);
            sharingIntent.setType("text/plain");
            // A chooser is always shown, even when only one app can handle text/plain.
            context.startActivity(Intent.createChooser(sharingIntent, "Share using..."));

            if (context instanceof DialogAppReferral) {
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * True when the geocoder returns at least one match for the text; an IOException, for example
     * when the geocoder service is unreachable, gives false.
     */
    public static boolean isAddressResolvable(Geocoder geocoder, String address) {

        try {

            List<Address> addresses = geocoder.getFromLocationName(address, 1);
            if (addresses != null && addresses.size() > 0) {
                Address addressLocation = addresses.get(0);
                String fullAddress = addressLocation.getAddressLine(0);
                return true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Broader emulator test than isSdkEmulator: it also checks the model, manufacturer, brand and
     * device, and it ORs every check into one flag.
     */
    public static boolean isEmulator() {

        String phoneModel = Build.MODEL;
        String fingerprint = Build.FINGERPRINT;
        boolean debugPerformanceTesting = false;

        // checking fingerprint and model
        debugPerformanceTesting |= fingerprint.startsWith("generic");
        debugPerformanceTesting |= fingerprint.startsWith("unknown");
        debugPerformanceTesting |= phoneModel.contains("google_sdk");
        debugPerformanceTesting |= phoneModel.contains("Emulator");
        debugPerformanceTesting |= phoneModel.contains("Android SDK built for x86");

        // checking manufacturer, brand, device and product
        debugPerformanceTesting |= Build.MANUFACTURER.contains("Genymotion");
        debugPerformanceTesting |= (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        debugPerformanceTesting |= "google_sdk".equals(Build.PRODUCT);

        return debugPerformanceTesting;

    }

    /**
     * Bolds the first occurrence of boldableText inside completedText and sets the result on the
     * TextView. Precondition: boldableText must occur in completedText, because a missing match
     * gives a negative span start.
     */
    public static void highlightBoldText(String completedText, String boldableText, TextView textView, Context context) {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        String afterText = completedText.replace(boldableText, "***");
        // Every occurrence is replaced by "***", and the position of the first one is taken before
        // the text is restored. For "Hello Bob!" and "Bob": indexOf is 6 and be becomes 7.
        int be = afterText.indexOf("***") + 1;
        int af = boldableText.toLowerCase().trim().length();
        // af is the trimmed length, so be becomes 10 in the example, and the span below runs from
        // 6 to 9 and covers "Bob".
        be += af;
        afterText = afterText.replace("***", boldableText);
        SpannableString ss = new SpannableString(afterText);
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), be - (af + 1), be - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);

        textView.setText(sb, TextView.BufferType.SPANNABLE);

    }

    /**
     * previousVersionsCode of -1 is the default value returned when no code has been stored yet.
     * With previous 41 and current 42 the result is X_VERSION. Equal codes, or a stored code
     * higher than the current one, give NORMAL.
     */
    private static AppStartState getAppStartState(int currentVersionCode, int previousVersionsCode) {

        if (previousVersionsCode == -1) { // if previous version is -1 then the app is started first time

            return AppStartState.FIRST_TIME;

        } else if (previousVersionsCode < currentVersionCode) { // if previous version is less than the  currentversion then the app is started after update

            return AppStartState.X_VERSION;

        } else { // if both doenst falls then the app is just started normally

            return AppStartState.NORMAL;

        }

    }

    /**
     * Appends a " %icon%" placeholder and covers its six characters with an ImageSpan of the
     * external-link drawable, drawn at half its intrinsic size and tinted with the plan blue
     * color. For "Open", the text becomes "Open %icon%" and the span covers positions 5 to 11.
     */
    public static void appendExternalLinkIcon(String completedText, TextView textView, Context context) {

        String fullText = completedText + " %icon%";
        SpannableString ss = new SpannableString(fullText);

        Drawable drawable = null;
        Resources res = context.getResources();
        drawable = ResourcesCompat.getDrawable(res, R.drawable.ic_external_link, null);
        // setBounds is required for ImageSpan to give the drawable a size; halving the intrinsic
        // width and height makes the icon smaller than the asset.
        drawable.setBounds(0, 0, (drawable.getIntrinsicWidth() / 2), (drawable.getIntrinsicHeight() / 2));

        drawable.setTint(context.getResources().getColor(R.color.tb_planBlue));

        ImageSpan imageSpan = new ImageSpan(drawable);

        int be = fullText.indexOf("%icon%");
        ss.setSpan(imageSpan, be, be + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(ss, TextView.BufferType.SPANNABLE);

    }

    /**
     * Compares the installed versionCode with the one stored under "last_app_version", then stores
     * the current code. A second call in the same install therefore reports NORMAL, so the first
     * call of a launch is the one that sees FIRST_TIME or X_VERSION.
     */
    public static AppStartState checkAppStart(Context context) {

        int currentVersionCode = 0;
        PackageInfo pInfo;
        AppStartState appStartState = AppStartState.NORMAL;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int lastVersionCode = prefs.getInt("last_app_version", -1);
            currentVersionCode = pInfo.versionCode;
            appStartState = getAppStartState(currentVersionCode, lastVersionCode);

            // Update version in preferences
            prefs.edit().putInt("last_app_version", currentVersionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found, the state stays NORMAL and the stored code is not
            // updated.
            Log.w("AppCheck", "Unable to determine current app version from pacakge manager. Defenisvely assuming normal app start.");
        }

        Log.i("checkAppStart: ", String.valueOf(appStartState));

        return appStartState;

    }

    /**
     * Decides first install, update or normal start from the stored "last_app_version_name", the
     * current versionName and the package's first-install and last-update times. The current name
     * is stored before the decision, but the comparison uses the old value read just before.
     */
    public static VersionState checkAppVersionName(Context context) {

        String currentVersionName = null;
        long first_install_time = 0, last_update_time = 0;
        PackageInfo pInfo;
        VersionState versionState = VersionState.FIRST_INSTALLED;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        try {

            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // "empty" is the default returned when no version name has been stored yet;
            // resolveVersionState checks for that exact value.
            String lastVersionName = prefs.getString("last_app_version_name", "empty");
            currentVersionName = pInfo.versionName;

            Log.i("checkAppVersionName: ", "Last Version: " + lastVersionName + " , Current: " + currentVersionName);

            // Update version name in preferences
            prefs.edit().putString("last_app_version_name", currentVersionName).commit();

            // check first install time
            first_install_time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            Log.i("checkAppVersionName: ", "First Install Time " + first_install_time);

            // check last update time
            last_update_time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            Log.i("checkAppVersionName: ", "Last Update Time " + last_update_time);

            Log.i("checkAppVersionName: ", "Comparison : First Install Time " + first_install_time + ", Last Update Time " + last_update_time);

            // With install and update times both equal to T, the result is FIRST_INSTALLED
            // whatever the stored name. With different times, stored "2.1", current "2.1" and
            // AppPrefs.getAppIsUpdated() returning 1, the result is NORMAL.
            versionState = resolveVersionState(currentVersionName, lastVersionName, first_install_time, last_update_time);

        } catch (PackageManager.NameNotFoundException e) {
            Log.i("checkAppVersionName", "Unable to determine current app version name from package manager because First Time Install. Assuming normal app start.");
        }

        Log.i("checkAppVersionName: ", String.valueOf(versionState));

        return versionState;

    }

    /**
     * The branches are checked in order, so their order matters. Equal install and update times
     * mean FIRST_INSTALLED. A stored name together with an updated flag of 0 means UPDATED, even
     * when the names match. No stored name after an update means UPDATED. Otherwise the names
     * decide: matching names mean NORMAL, and different names mean UPDATED.
     */
    private static VersionState resolveVersionState(String currentVersionName, String lastVersionName, long first_install_time, long last_update_time) {

        Log.i("checkAppVersionName: ", "App is Updated Status " + AppPrefs.getAppIsUpdated());
        if (first_install_time == last_update_time) {

            // first install
            Log.i("checkAppVersionName: ", "App is first time install");
            return VersionState.FIRST_INSTALLED;

        } else if (!lastVersionName.equals("empty") && AppPrefs.getAppIsUpdated() == 0) {

            // has been updated but didn't see whats's new page yet
            Log.i("checkAppVersionName: ", "App is recently updated, but what's new page hasn't been opened");
            return VersionState.UPDATED;

        } else if (lastVersionName.equals("empty") && last_update_time != first_install_time) {

            // has been updated but no version name was stored in prefs yet
            Log.i("checkAppVersionName: ", "App is from older version that doesn't have what's new page");
            return VersionState.UPDATED;

        } else if (lastVersionName.equals(currentVersionName)) {

            // same version name, same app
            Log.i("checkAppVersionName: ", "App is normal");
            return VersionState.NORMAL;

        } else if (!lastVersionName.equals(currentVersionName)) {

            // different version name, means the app has updated
            Log.i("checkAppVersionName: ", "App is recently updated");
            return VersionState.UPDATED;

        } else {

            // in case, any cases where none of above conditions are meet, it'll be normal app start
            Log.i("checkAppVersionName: ", "Not in any conditions, app start normal");
            return VersionState.NORMAL;

        }

    }

    /**
     * Opens the URL in whatever activity handles ACTION_VIEW with the browsable category. The
     * resolveActivity check skips startActivity when nothing can handle it, which avoids an
     * ActivityNotFoundException.
     */
    public static void openUrlFromPushNotification(Context mContext, String url) {

        Log.e("URL FROM PN CALLED", url);

        Uri urlSource = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service handling a push,
        // start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(urlSource);

        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }

    }

    /**
     * Reads the first Credit row whose category is "expense_plus" and returns its active value;
     * without such a row the answer is false.
     */
    public static boolean isExpensePlusActive() {

        Credit credit = DbService.getSessionInstance().getCreditDao().queryBuilder()
                .where(CreditDao.Properties.Category.eq("expense_plus")).limit(1).unique();
        if (credit != null) {
            return credit.getActive();
        }
        return false;

    }

    /**
     * Returns the MD5 digest of the string's bytes as a lowercase hex string; 16 bytes give 32
     * characters. If the MD5 algorithm is unavailable, the result is an empty string.
     */
    public static String md5(final String s) {

        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, and the loop pads
                // one-digit results, so byte 0x0A is written as "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString + "".toLowerCase();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives "free" when there is no IabData row, and otherwise the user category of the first row
     * loaded.
     */
    public static String getUserCategory() {

        String userCategory;
        DaoSession sql = DbService.getSessionInstance();

        if (sql.getIabDataDao().loadAll().size() == 0) {
            userCategory = "free";
        } else {
            userCategory = sql.getIabDataDao().loadAll().get(0).getUser_category();
        }

        return userCategory;
    }

    /**
     * Handler() binds to the calling thread's looper, so this must be called on a looper thread.
     * The scroll then runs after messages already queued there rather than right away.
     */
    public static void scrollViewTo(final ScrollView bgMainScrollView, final int scrollId) {

        new Handler().post(new Runnable() {

            @Override
            public void run() {
                bgMainScrollView.scrollTo(0, scrollId);
            }
        });

    }

    /**
     * Same deferred scroll for the lockable scroll view type.
     */
    public static void scrollLockableTo(final LockableScrollView bgMainScrollView, final int scrollId) {

        new Handler().post(new Runnable() {

            @Override
            public void run() {
                bgMainScrollView.scrollTo(0, scrollId);
            }
        });

    }

    /**
     * Returns the platform ANDROID_ID setting directly, with no hashing or fallback, unlike
     * getUniqueDeviceId.
     */
    public static String getAndroidId(Context mContext) {

        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    /**
     * The dismissed flags are stored in AppPrefs as a JSON array of strings; a missing or null
     * value is treated as an empty list.
     */
    public static boolean isStoredInList(String value) {

        List<String> savedList = new Gson().fromJson(AppPrefs.getDismissibleFlag(), new TypeToken<List<String>>() {
        }.getType());

        if(savedList == null) {
            savedList = new ArrayList<>();
        }

        return savedList.contains(value);

    }

    /**
     * Appends without a duplicate check, so saving "tip_a" twice stores ["tip_a","tip_a"];
     * isStoredInList still answers true either way.
     */
    public static void saveStringToList(String newValue) {

        List<String> savedList = new Gson().fromJson(AppPrefs.getDismissibleFlag(), new TypeToken<List<String>>() {
        }.getType());

        if(savedList == null) {
            savedList = new ArrayList<>();
        }

        // Read, append and write are separate steps, so two concurrent callers can overwrite each
        // other's addition.
        savedList.add(newValue);
        String savedListString = new Gson().toJson(savedList);
        AppPrefs.setDismissibleFlag(savedListString);

    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the installed application's flags.
     */
    public static boolean isDebuggable(Context mContext) {
        return (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Reverse-geocodes to the first match's country name. It returns "" when there is no match or
     * on IOException, and null when the match has no country name.
     */
    public static String getCountryFromLocation(Context context, double latitude, double longitude) {

        String countryName = "";

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {

            List<Address> addressCollection = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressCollection != null && !addressCollection.isEmpty()) {
                countryName = addressCollection.get(0).getCountryName();
            }

        } catch (IOException e) {

        }

        return countryName;

    }

    /**
     * Looks up the code of the first country whose name matches through SQL LIKE. LIKE is
     * case-insensitive for ASCII in SQLite, so "france" matches "France", and any % or _ in the
     * name act as wildcards. It returns "" when nothing matches.
     */
    public static String getCountryCode(DaoSession daoSession, String countryName) {

        String country = "";

        try {

            Country cnty = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.like(countryName)).limit(1).unique();
            if (cnty != null) {
                country = cnty.getCode();
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return country;

    }

    /**
     * Same reverse lookup as getCountryFromLocation but returns the locality, which can be null
     * when the address has none.
     */
    public static String getCityFromLocation(Context context, double latitude, double longitude) {

        String cityName = "";

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());

        try {

            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                cityName = addresses.get(0).getLocality();
            }

        } catch (IOException e) {
            Log.e("getCityFromLatitudeLongutide: ", "something went wrong!");
            Log.e("IOException: ", String.valueOf(e));
            Log.e("IOException: ", String.valueOf(e.getMessage()));
        }

        return cityName;

    }

    /**
     * Reads a bundled JSON asset whole into memory, sizing the buffer from available() and reading
     * once. An IOException gives "", and the three readers below follow the same pattern for their
     * own assets.
     */
    public static String readDemoWeatherSingapore(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("demotrip-weather-2-singapore.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    public static String readDemoWeatherRatchaburi(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("demotrip-weather-3-ratchaburi-bkk.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    public static String readDemoWeather(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("demotrip-weather.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    public static String readDemoCurrencyRates(Context context) {

        String json = null;
        try {
            InputStream is = context.getAssets().open("demotrip-currency-rates.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    /**
     * Returns true only when Play services report SUCCESS. For a user-recoverable error it also
     * shows the Play services error dialog with request code 9000; otherwise it only logs.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
            } else {
                Log.e("Error", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Sends the locally stored purchase to the server. When there is no purchase data, the row is
     * only marked synced and no request is made. Otherwise, on success, every IabData and
     * IabPackages row is replaced with the subscription the server returns.
     */
    public static void postPurchaseData(final Context applicationContext, final TravellerBuddy application) {

        final NetworkServiceRx networkService = NetworkManagerRx.getInstance();
        final DaoSession session = DbService.getSessionInstance();

        try {

            // unique() expects at most one IabData row; with no row, the null result makes the
            // next line throw, and the outer catch only logs it.
            IabData lastIabData = session.getIabDataDao().queryBuilder().unique();

            if (lastIabData.getPurchase_data() == null || lastIabData.getPurchase_data().equals("")) {
                lastIabData.setSync(true);
                session.update(lastIabData);
            } else {

                // purchase_data holds the UserSubscription as JSON, which Gson turns back into the
                // request body.
                UserSubscription userSubscription = new Gson().fromJson(lastIabData.getPurchase_data(), new TypeToken<UserSubscription>() {
                }.getType());

                networkService.postUserSubscriptionData("application/json", userSubscription).subscribeOn(RxSchedulers.io()).
                        observeOn(MainThreadScheduler.mainThread()).
                        subscribe(new BaseRetrofitCallback<UserSubscriptionPostResponse>(applicationContext, application, null) {
                            @Override
                            protected void onRequestSuccess(UserSubscriptionPostResponse response) {

                                Log.i("LoginSyncUtil", "postUserSubscriptionData");

                                DaoSession session = DbService.getSessionInstance();
                                // Both tables are cleared before the new rows are inserted, so
                                // only the server's latest subscription remains.
                                session.getIabDataDao().deleteAll();
                                session.getIabPackagesDao().deleteAll();

                                IabData iabData = new IabData();
                                iabData.setExp_date((int) response.data.expiration_date);
                                iabData.setExp_date_new(new Date(response.data.expiration_date));
                                iabData.setOffer_exp_date((int) response.data.offer_expiration_date);
                                iabData.setOffer_exp_date_new(new Date(response.data.offer_expiration_date));
                                iabData.setOffer_status(response.data.offer_status);
                                iabData.setUser_category(response.data.user_category);
                                iabData.setAuto_renewal(response.data.auto_renewal);
                                iabData.setSync(true);
                                iabData.setPurchase_data("");
                                // The IabData row is inserted first, so its generated id can be
                                // set on each package row below as the link back to it.
                                long iab_id = session.insert(iabData);

                                for (int a = 0; a < response.data.packages.size(); a++) {
                                    IabPackages iabPackages = new IabPackages();
                                    iabPackages.setIab_data_id(iab_id);
                                    iabPackages.setName(response.data.packages.get(a).name);
                                    iabPackages.setCategory(response.data.packages.get(a).category);
                                    iabPackages.setPackage_id(response.data.packages.get(a).id);
                                    session.insert(iabPackages);
                                }
                            }

                            @Override
                            protected void onRequestFinished() {
                            }
                        });
            }

        } catch (Exception error) {
            Log.e("getUserSubscription: ", error.getMessage());
        }


    }

    /**
     * Runs the subscription sync. If a purchase row exists and is not synced, it is posted first
     * through postPurchaseData and no GET is made. Otherwise the subscription is fetched and
     * stored.
     */
    public static void syncUserSubscription(final Context mContext, final TravellerBuddy masterApp) {

        final NetworkServiceRx networkService = NetworkManagerRx.getInstance();
        final DaoSession session = DbService.getSessionInstance();

        try {

            IabData lastIabData = (IabData) session.getIabDataDao().queryBuilder().unique();

            Log.i("LoginSyncUtil", "getUserSubscription - call");

            if (lastIabData != null && !lastIabData.getSync()) {

                AppUtils.postPurchaseData(mContext, masterApp);

            } else {

                // The GET is retried through RxUtils.RetryWithDelay with arguments 2 and 2000.
                // Only the final outcome reaches BaseRetrofitCallback.
                networkService.getUserSubscription("application/json", "no-cache").retryWhen(new RxUtils.RetryWithDelay(2, 2000)).subscribeOn(RxSchedulers.io()).
                        observeOn(MainThreadScheduler.mainThread()).
                        subscribe(new BaseRetrofitCallback<UserSubscriptionResponse>(mContext, masterApp, null) {
                            @Override
                            protected void onRequestSuccess(UserSubscriptionResponse response) {

                                long then = System.currentTimeMillis();
                                Log.i("LoginSyncUtil", "getUserSubscription - success");

                                // Clears the old rows, then stores the license key in Hawk under
                                // "licenseKey" before writing the new IabData row with sync true
                                // and empty purchase data.
                                session.getIabDataDao().deleteAll();
                                session.getIabPackagesDao().deleteAll();

                                Hawk.put("licenseKey", response.data.license_key);

                                IabData iabData = new IabData();
                                iabData.setExp_date((int) response.data.expiration_date);
                                iabData.setExp_date_new(new Date(response.data.expiration_date));
                                iabData.setOffer_exp_date((int) response.data.offer_expiration_date);
                                iabData.setOffer_exp_date_new(new Date(response.data.offer_expiration_date));
                                iabData.setOffer_status(response.data.offer_status);
                                iabData.setUser_category(response.data.user_category);
                                iabData.setSync(true);
                                iabData.setPurchase_data("");
                                iabData.setAuto_renewal(response.data.auto_renewal);
                                // As in postPurchaseData, the parent row's insert id links each
                                // IabPackages row to it.
                                long iab_id = session.insert(iabData);

                                for (int a = 0; a < response.data.packages.size(); a++) {
                                    IabPackages iabPackages = new IabPackages();
                                    iabPackages.setIab_data_id(iab_id);
                                    iabPackages.setName(response.data.packages.get(a).name);
                                    iabPackages.setCategory(response.data.packages.get(a).category);
                                    iabPackages.setPackage_id(response.data.packages.get(a).id);
                                    session.insert(iabPackages);
                                }

                                Log.i("LoginSyncUtil", "getUserSubscription - saved");
                                Log.i("LoginSyncUtil", "<--getUserSubscription - saved" + (System.currentTimeMillis() - then));

                                long now = System.currentTimeMillis();
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
            }

        } catch (Exception error) {
            Log.e("getUserSubscription: ", error.getMessage());
        }

    }


    /**
     * Shows the trip-edit error dialog only on an Activity that is not finishing; any other
     * context gets nothing.
     */
    public static void shownTripError(Context c, String msg) {
        if (c instanceof Activity && !((Activity) c).isFinishing()) {
            new LoadingDialog(c, 3).
                    setTitleText(c.getString(R.string.tripItemsEditError_title)).
                    setContentText(msg).
                    setConfirmText(c.getString(R.string.ok)).
                    setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingdialog) {
                            if (loadingdialog != null) {
                                loadingdialog.dismiss();
                            }
                        }
                    }).show();
        }
    }

    /**
     * Shows the generic "whoops" dialog with the standard error text, with no check that the
     * activity is still running.
     */
    public static void showGenericError(Context c) {
        new LoadingDialog(c, 3).
                setTitleText(c.getString(R.string.whoops)).
                setContentText(c.getString(R.string.error_went_wrong)).
                setConfirmText(c.getString(R.string.ok)).
                setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog loadingdialog) {
                        if (loadingdialog != null) {
                            loadingdialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Same "whoops" dialog but with a caller-supplied message.
     */
    public static void showWhoopsError(Context c, String msg) {
        new LoadingDialog(c, 3).
                setTitleText(c.getString(R.string.whoops)).
                setContentText(msg).
                setConfirmText(c.getString(R.string.ok)).
                setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog loadingdialog) {
                        if (loadingdialog != null) {
                            loadingdialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Fades the view's alpha from 0 to 1 over the given number of milliseconds, with deceleration.
     * The view is set VISIBLE only when the animation ends.
     */
    public static void fadeIn(final View view, int duration) {

        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);

    }

    /**
     * Sets the image URL of the trip with this server id, across all profiles unlike
     * getTripsDataByServerId. A null url still writes the row back unchanged. Failures are only
     * printed.
     */
    public static void updateTripImageUrl(String server_id, String url, int day) {

        try {
            DaoSession session = DbService.getSessionInstance();
            TripsData tripsData = session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(server_id)).limit(1).unique();

            if (tripsData != null) {
                if (url != null)
                    tripsData.setImg_url(url);
                session.getTripsDataDao().update(tripsData);
            }

        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * A null EditText returns early; otherwise the soft keyboard attached to its window token is
     * hidden.
     */
    public static void hideKeyboard(EditText editText, Context mContext) {

        if (editText == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    /**
     * Same as the EditText overload but for any view; its window token identifies which window's
     * keyboard to hide.
     */
    public static void hideKeyboard(View view, Context mContext) {

        if (view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Requests focus at once, then asks for the keyboard 200 ms later. The delay gives the focus
     * change time to apply before showSoftInput runs.
     */
    public static void focusAndShowKeyboard(final EditText editText, final Context context) {

        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);

    }
    /**
     * Result of checkAppStart: FIRST_TIME when no version code was stored, X_VERSION when the
     * stored code is lower, and NORMAL otherwise.
     */
    public enum AppStartState {
        FIRST_TIME, X_VERSION, NORMAL;
    }

    /**
     * Result of checkAppVersionName, derived by resolveVersionState from install times, the stored
     * version name and the AppPrefs updated flag.
     */
    public enum VersionState {
        FIRST_INSTALLED, UPDATED, NORMAL;
    }


    /**
     * Colors the first occurrence of linkText light red and, when EmailValidator accepts linkText
     * as an address, makes the whole TextView open a mail chooser addressed to it. Precondition:
     * linkText must occur in completedText.
     */
    public static void setEmailLinkText(String completedText, final String linkText, TextView textView, final Context context) {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        String afterText = completedText.replace(linkText, "***");
        int be = afterText.indexOf("***");
        int af = linkText.toLowerCase().trim().length();
        be += af;
        afterText = afterText.replace("***", linkText);
        SpannableString ss = new SpannableString(afterText);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tb_lightRed)), be - af, be, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);

        textView.setText(sb, TextView.BufferType.SPANNABLE);

        if (EmailValidator.isEmailAddress(linkText)) {

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps. Setting
                    // the data after the type clears the type on the Intent.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setType("plain/text");
                    emailIntent.setData(Uri.parse("mailto:" + linkText));
                    try {
                        Intent mailer = Intent.createChooser(emailIntent, context.getString(R.string.Adapter_mail_send));
                        // NEW_TASK is needed because the passed context may not be an Activity.
                        mailer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mailer);
                    } catch (Exception error) {
                        // If no app can be started, the exception text is shown in a toast instead
                        // of crashing.
                        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    /**
     * Inclusive bounds: latitude from -90 to 90 and longitude from -180 to 180, so (90, 180) is
     * valid and (90.1, 0) is not.
     */
    public static boolean isValidLatLng(Context context, double lat, double lng) {
        boolean invalid = false;
        if (lat < -90d) {
            invalid = true;
        } else if (lat > 90d) {
            invalid = true;
        } else if (lng < -180d) {
            invalid = true;
        } else if (lng > 180d) {
            invalid = true;
        }

        return !invalid;
    }

    /**
     * Maps the system font scale to the app's three size steps whenever it has changed since the
     * last stored value, unless the user has set the size in the app.
     */
    public static void syncFontScale(Context context) {
        float deviceScale = context.getResources().getConfiguration().fontScale;
        float lastFontScale = AppPrefs.getDeviceFontSize();

        if (lastFontScale != deviceScale) {
            if (!AppPrefs.getAppFontSizeEdited()) {
                // A scale of 0.85 maps to 0, exactly 1.0 to 1, and 1.15 or more to 2. Any scale
                // above 1 counts as large.
                if (deviceScale < 1d) {
                    AppPrefs.setFontSize(0); // s
                } else if (deviceScale == 1d) {
                    AppPrefs.setFontSize(1); // m
                } else {
                    AppPrefs.setFontSize(2); // l
                }
                // The device scale is stored only in this branch, so once the user has edited the
                // size, a changed device scale is detected again on every call but never applied.
                AppPrefs.setDeviceFontSize(deviceScale);
            }
        }

    }

    /**
     * Requests the integrated link for the primary profile's server id and stores the returned URL
     * with AppPrefs.setTnlUrl; only the profile id is sent in the body.
     */
    public static void fetchTravelLeisureUrl(Context context, TravellerBuddy application, final String keyword, final String geoLocation) {

        final NetworkServiceRx networkService = NetworkManagerRx.getInstance();

        GTnlBody gTnlBody = new GTnlBody();
        gTnlBody.profile_id = AppPrefs.getPrimaryProfile().getIdServer();

        networkService.getTravelLeisureUrl(gTnlBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<IntegratedLinkResponse>(context, application, null) {
                    @Override
                    protected void onRequestSuccess(IntegratedLinkResponse response) {
                        AppPrefs.setTnlUrl(response.data.url);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });

    }

    public static boolean isAccepted(Context context, String mode) {
        // Always returns true, whatever the context and mode.
        return true;
    }

    public static void doNothing(String singleElement, int constantInt){
        // do nothing
    }

    public static Bitmap captureView(View screen, Activity activity) {
        // Forwards to captureScreenshot, so it also crops the status bar and any navigation bar.
        return captureScreenshot(screen, activity);
    }

    public static Bitmap captureViewBitmap(View screen, Activity activity) {
        return captureScreenshot(screen, activity);
    }

    public static String encodeBitmap(Bitmap bitmap) {
        // Forwards to encodeBitmapToBase64: JPEG at quality 60, or "" for null.
        return encodeBitmapToBase64(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return encodeBitmapToBase64(bitmap);
    }

    /**
     * Paddings of spinner rows: 25 dp at the start, 10 dp above and below.
     */
    public static int dropDownPaddingStart(Context context) {
        return dp25ToPx(context);
    }

    public static int getDropDownPaddingLeft(Context context) {
        // Returns 25 dp in pixels, like dropDownPaddingStart.
        return dp25ToPx(context);
    }

    public static int getHorizontalPadding(Context context) {
        return dp25ToPx(context);
    }

    public static int getPaddingHorizontal(Context context) {
        return dp25ToPx(context);
    }

    public static int dropDownPaddingVertical(Context context) {
        // Returns 10 dp in pixels, the vertical padding for spinner rows.
        return dp10ToPx(context);
    }

    public static int getDropDownPaddingVertical(Context context) {
        return dp10ToPx(context);
    }

    public static int getVerticalPadding(Context context) {
        return dp10ToPx(context);
    }

    public static int getPaddingVertical(Context context) {
        return dp10ToPx(context);
    }

    public static String getUserType() {
        // Forwards to getUserCategory, so it returns "free" without any IabData row.
        return getUserCategory();
    }

    public static boolean isOnline(Context context) {
        // Forwards to isNetworkAvailable, so the AppPrefs slow-network flag also makes this false.
        return isNetworkAvailable(context);
    }

    /**
     * True when there is no usable location: a null coordinate, both 0 (never picked from the
     * suggestions) or a value out of range.
     */
    public static boolean isLocationMissing(Context context, Double lat, Double lng) {
        // The null checks come first, so the null Doubles are never unboxed; the 0,0 check then
        // flags a point that was never picked, before the range check.
        return lat == null || lng == null || (lat == 0d && lng == 0d) || !isValidLatLng(context, lat, lng);
    }

    public static boolean hasValue(Context context, String value) {
        // Trims before the test, so "  " counts as no value here, while isEmpty below treats it as
        // not empty.
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static void openUrl(Context context, String url) {
        // Forwards to openUrlFromPushNotification; nothing starts when no app can handle the URL.
        openUrlFromPushNotification(context, url);
    }

    public static void openInBrowser(Context context, String url) {
        openUrlFromPushNotification(context, url);
    }

    public static void setTextWithEmailLink(String completedText, String linkText, TextView textView, Context context) {
        setEmailLinkText(completedText, linkText, textView, context);
    }

    public static void showTripError(Context c, String msg) {
        // Forwards to shownTripError, so the dialog shows only on a running Activity.
        shownTripError(c, msg);
    }

    /**
     * Same request as fetchTravelLeisureUrl; the url it stores is the one getPartnerUrl returns.
     */
    public static void fetchPartnerUrl(Context context, TravellerBuddy application, String keyword, String geoLocation) {
        fetchTravelLeisureUrl(context, application, keyword, geoLocation);
    }

    /**
     * Sends a caught exception to Crashlytics.
     */
    public static void reportException(Context context, Throwable throwable) {
        // Records the exception as a non-fatal report; the context argument is not used.
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

}
