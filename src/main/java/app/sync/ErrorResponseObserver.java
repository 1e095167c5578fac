/*
 * Base observer for a multi-value RxJava stream that routes values to handleResult, completion to
 * handleCompleted, and server error codes to dedicated hooks. On an HTTP error, handled on the UI
 * thread for Activity contexts, Gson maps the error body onto ErrorResponse and its status decides
 * the path. The session-expired code calls handleSessionExpired, the login-method code with
 * non-null data calls handleLoginMethod, and any other body shows a generic error dialog. IO
 * errors show the no_connection string, and other errors go to AppUtils.showErrorAlert. The
 * loading dialog is dismissed before any of these.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.networks.response.ErrorResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import retrofit2.Response;
import dialogs.LoadingDialog;

public abstract class ErrorResponseObserver<T> extends DisposableObserver<T> {

    /**
     * These codes are compared by exact string match against ErrorResponse.status; subclasses
     * never see the status itself, only the matching hook call.
     */
    public static String STATUS_SESSION_EXPIRED = "001015";
    public static String STATUS_LOGIN_METHOD_REQUIRED = "001501";
    private Context context;
    private LoadingDialog dialog;
    private TravellerBuddy travellerBuddy;

    public ErrorResponseObserver(Context context, TravellerBuddy travellerBuddy, LoadingDialog dialog) {
        this.context = context;
        this.travellerBuddy = travellerBuddy;

        if (dialog != null)
            this.dialog = dialog;
    }

    private void dismissDialog() {
        if (context instanceof Activity && !((Activity) context).isFinishing())
            if (dialog != null) if (dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void onNext(T response) {
        handleResult(response);
    }

    @Override
    public void onError(final Throwable throwable) {
        throwable.printStackTrace();

        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    if (throwable instanceof HttpException) {
                        try {
                            Response<?> response = ((HttpException) throwable).response();
                            Gson gson = new Gson();
                            ResponseBody errorBody = response.errorBody();
                            // The error body is read once into a string, which Gson maps onto
                            // ErrorResponse.
                            String errorString = errorBody.string();
                            ErrorResponse errorResponse = gson.fromJson(errorString, ErrorResponse.class);
                            // Session expiry is checked first, so it wins regardless of data. A
                            // null status makes equals throw, which the catch below turns into the
                            // generic dialog.
                            if (errorResponse != null && errorResponse.status.equals(STATUS_SESSION_EXPIRED)) {
                                handleSessionExpired();
                            } else if (errorResponse != null && errorResponse.data != null
                                    && errorResponse.status.equals(STATUS_LOGIN_METHOD_REQUIRED)) {
                                // This branch needs data to be present; a login-method status with
                                // null data falls through to the generic dialog.
                                handleLoginMethod(errorResponse.data.login_method);
                            } else {
                                // string() has consumed the original body, so a new ResponseBody
                                // is built from the saved text and content type for
                                // AppUtils.getErrorMessage to read.
                                AppUtils.showErrorDialog(context, AppUtils.getErrorMessage(
                                        ResponseBody.create(errorBody.contentType(), errorString), throwable));
                                if (travellerBuddy != null)
                                    travellerBuddy.resetNetworkService();
                            }
                        } catch (Exception e){
                            // A parse or handler failure shows the generic error dialog and
                            // resets the network service.
                            e.printStackTrace();
                            AppUtils.showErrorDialog(context, throwable.getMessage());
                            if (travellerBuddy != null)
                                travellerBuddy.resetNetworkService();
                        }
                    } else if (throwable instanceof IOException) {
                        AppUtils.showErrorDialog(context, context.getString(R.string.no_connection));
                        if (travellerBuddy != null)
                            travellerBuddy.resetNetworkService();
                    } else {
                        AppUtils.showErrorAlert(travellerBuddy, context, throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Runs on the UI thread after the loading dialog is dismissed; this path neither shows a
     * dialog nor resets the network service.
     */
    protected abstract void handleSessionExpired();

    protected abstract void handleLoginMethod(String login_method);

    @Override
    public void onComplete() {
        handleCompleted();
    }

    protected abstract void handleResult(T response);

    protected abstract void handleCompleted();
}
