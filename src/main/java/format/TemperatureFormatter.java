package format;

import android.content.Context;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.model.setting.UserSettingDetail;
import com.selvilio.app.networks.response.setting.UserSettingDetailResponse;

import app.sync.AppPrefs;
import app.sync.ErrorToastCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Formats forecast temperatures, and keeps the regional user settings (temperature unit,
 * currency, time zone, e-mail forwarding): each setter stores the value in AppPrefs and sends
 * all of them to the server.
 */
public class TemperatureFormatter {

    /** Told when a settings update has finished, whether it succeeded or not. */
    public interface UpdateCallback {
        void onComplete();
    }

    /**
     * A whole-degree temperature with a degree sign, e.g. 22 gives "22°". Forecasts come from
     * the server already in the unit of the user's settings, so nothing is converted here.
     */
    public static String format(long degrees) {
        return degrees + "\u00B0";
    }

    /** Same as format. */
    public static String formatTemperature(long degrees) {
        return format(degrees);
    }

    /** unit is "C" or "F". */
    public static void setTemperatureUnit(Context context, TravellerBuddy app, String unit) {
        AppPrefs.setUserSettingDetail(unit);
        postSettings(context, app, null);
    }

    /** currency is an ISO code such as "EUR". */
    public static void setCurrency(Context context, TravellerBuddy app, String currency) {
        AppPrefs.setUserSettingDetailCurrency(currency);
        postSettings(context, app, null);
    }

    /** timezone is a zone id such as "Europe/Berlin"; callback is told when the update ends. */
    public static void setTimezone(Context context, TravellerBuddy app, String timezone,
            UpdateCallback callback) {
        AppPrefs.setUserSettingDetailTimezone(timezone);
        postSettings(context, app, callback);
    }

    /** Sends the e-mail forwarding choice, which the caller has already stored in AppPrefs. */
    public static void syncEmailForward(Context context, TravellerBuddy app, boolean forward) {
        AppPrefs.setUserSettingDetailEmailForward(forward);
        postSettings(context, app, null);
    }

    private static void postSettings(Context context, TravellerBuddy app, final UpdateCallback callback) {
        UserSettingDetail body = new UserSettingDetail();
        body.temperature = AppPrefs.getUserSettingDetail();
        body.currency = AppPrefs.getUserSettingDetailCurrency();
        body.timezone = AppPrefs.getUserSettingDetailTimezone();
        body.email_forward = AppPrefs.getUserSettingDetailEmailForward();

        app.getNetworkService().postUserSettingDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastCallback<UserSettingDetailResponse>(context, app, null) {
                    @Override
                    protected void onStartRequest() {
                    }

                    @Override
                    protected void onData(UserSettingDetailResponse response) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }
}
