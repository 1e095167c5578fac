/*
 * Base observer for network requests: each emitted value goes to onRequestSuccess, and completion
 * goes to onRequestFinished. Errors become dialogs, but only when the context is an Activity, and
 * only on its UI thread. The loading dialog is dismissed first if the activity is still alive,
 * then the code branches on the error type. For HTTP errors the body text is matched against known
 * status codes, and the match decides whether to log out, show a message or stay silent. Several
 * paths end by resetting the app's network service.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;

import java.io.IOException;

import retrofit2.Response;
import observer.BaseObserver;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import dialogs.LoadingDialog;

public abstract class BaseRetrofitCallback <T> extends BaseObserver<T> {
    /**
     * Assigned only when a dialog is passed in, so it stays null otherwise; it is dismissed only
     * from onError.
     */
    private LoadingDialog progressDialog;
    private Context context;
    private TravellerBuddy app;

    public BaseRetrofitCallback(Context context, TravellerBuddy app, LoadingDialog progressDialog) {
        this.context = context;
        this.app = app;
        if (progressDialog != null)
            this.progressDialog = progressDialog;
    }

    /**
     * Does nothing unless the context is an Activity that is neither finishing nor destroyed and
     * the dialog is showing.
     */
    private void dismissProgressDialog() {
        if (context instanceof Activity) {
            if (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onComplete() {
        onRequestFinished();
    }

    @Override
    public void onNext(T value) {
        onRequestSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // With a context that is not an Activity, the error is only printed: no dialog is
        // dismissed or shown.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();

                    if (e instanceof HttpException) {
                        Response<?> response = ((HttpException) e).response();

                        try {
                            // The body can be read only once, so its text is kept as a string
                            // before the close call below.
                            String errorBody = response.errorBody().string();
                            String sessionToken = response.headers().get("x-session");
                            response.errorBody().close();

                            if (errorBody.contains("\"status\":\"000001\"") || errorBody.contains("\"status\":\"001014\"")
                                    || errorBody.contains("\"status\":\"002013\"")
                                    || errorBody.contains("\"status\":\"009001\"")) {
                                // Logs out only when the response carries no x-session header, or
                                // one equal to the stored access token; a response with a
                                // different token causes no logout.
                                if (sessionToken == null || sessionToken.equals(AppPrefs.getAccessTokenOrEmpty()))
                                    app.logout(context.getString(R.string.session_expired));
                            } else if (errorBody.contains("\"status\":\"018008\"")) {
                                // This status shows a fixed English message instead of a string
                                // resource.
                                String message = "File size must be < 2 MB";
                                AppUtils.showErrorDialog(context, message);
                                if (app != null)
                                    app.resetNetworkService();
                            } else if (errorBody.contains("\"status\":\"020001\"")) {
                                String message = context.getString(R.string.isw_auth_code_required);
                                AppUtils.showErrorDialog(context, message);
                                if (app != null)
                                    app.resetNetworkService();
                            } else if (errorBody.contains("\"status\":\"020002\"")) {
                                String message = context.getString(R.string.isw_auth_failed);
                                AppUtils.showErrorDialog(context, message);
                                if (app != null)
                                    app.resetNetworkService();
                            } else if (errorBody.contains("\"status\":\"020003\"")) {
                                String message = context.getString(R.string.isw_auth_email_not_match);
                                AppUtils.showErrorDialog(context, message);
                                if (app != null)
                                    app.resetNetworkService();
                            } else if (errorBody.contains("\"status\":\"020004\"")) {
                                String message = context.getString(R.string.inbox_scan_warning);
                                AppUtils.showErrorDialog(context, message);
                                if (app != null)
                                    app.resetNetworkService();
                            } else if (errorBody.contains("\"status\":\"011008\"")) {
                                // Nothing is shown for this status
                            } else {
                                // Any other status falls back to the body's message field. A body
                                // that is not JSON, or has no such field, only prints the parse
                                // error, but the network service is still reset.
                                try {
                                    JSONObject jsonObject = new JSONObject(errorBody);
                                    AppUtils.showErrorDialog(context, jsonObject.getString("message"));
                                    if (app != null)
                                        app.resetNetworkService();
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                    if (app != null)
                                        app.resetNetworkService();
                                }
                            }
                        } catch (IOException ioe) {
                            // If reading the body fails, nothing is shown and the network service
                            // is not reset.
                            ioe.printStackTrace();
                        }
                    } else if (e instanceof IOException) {
                        // The exception's own message is shown only when a network is available
                        // and the message is not blank; otherwise the generic no-connection text
                        // is shown.
                        if (AppUtils.isNetworkAvailable(context) && !FileUtils.isBlank(e.getMessage())) {
                            AppUtils.showErrorDialog(context, e.getMessage());
                        } else {
                            AppUtils.showErrorDialog(context, context.getString(R.string.no_connection));
                        }
                        if (app != null)
                            app.resetNetworkService();
                    } else {
                        // Errors of any other type show an alert only while a network is
                        // available, and the network service is not reset.
                        if (AppUtils.isNetworkAvailable(context)) {
                            AppUtils.showErrorAlert(app, context, e.getMessage());
                        }
                    }
                }
            });
        }

    }

    /**
     * Receives each value the request emits.
     */
    protected abstract void onRequestSuccess(T data);

    /**
     * Called from onComplete; onError never calls it.
     */
    protected abstract void onRequestFinished();
}
