/*
 * Observer for login streams that routes errors the same way as ErrorResponseObserver, but shows
 * its own dialogs and reports when the user closes them. Values go to handleResult and completion
 * to handleCompleted. On an HTTP error, handled on the UI thread for Activity contexts after the
 * loading dialog is dismissed, the body is read once and mapped by a lenient Gson onto
 * ErrorResponse. Its status selects handleSessionExpired, handleLoginMethod or a message dialog.
 * IO errors show the no_connection string, and other errors go to AppUtils.showErrorAlert. Each
 * dialog built by showErrorDialog calls handleDialogDismissed when its confirm button is pressed.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.networks.response.ErrorResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import retrofit2.Response;
import dialogs.LoadingDialog;

public abstract class LoginResponseObserver<T> extends DisposableObserver<T> {

    public static String STATUS_SESSION_EXPIRED = "001015";
    public static String STATUS_LOGIN_METHOD_REQUIRED = "001501";
    private Context context;
    private LoadingDialog dialog;
    private TravellerBuddy travellerBuddy;

    public LoginResponseObserver(Context context, TravellerBuddy travellerBuddy, LoadingDialog dialog) {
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
                            // Lenient mode lets Gson accept some non-strict JSON that the default
                            // parser rejects. An empty body still makes fromJson return null,
                            // which leads to the message dialog.
                            Gson gson = new GsonBuilder().setLenient().create();
                            ResponseBody errorBody = response.errorBody();
                            String errorString = errorBody.string();
                            ErrorResponse errorResponse = gson.fromJson(errorString, ErrorResponse.class);
                            // A null status makes equals throw, which lands in the catch and shows
                            // the exception message instead of calling a hook.
                            if (errorResponse != null && errorResponse.status.equals(STATUS_SESSION_EXPIRED)) {
                                handleSessionExpired();
                            } else if (errorResponse != null && errorResponse.data != null
                                    && errorResponse.status.equals(STATUS_LOGIN_METHOD_REQUIRED)) {
                                handleLoginMethod(errorResponse.data.login_method);
                            } else {
                                // string() has consumed the body stream, so parseErrorMessage gets
                                // a fresh body rebuilt from the saved text; its message field is
                                // preferred and the exception message is the fallback.
                                showErrorDialog(parseErrorMessage(ResponseBody.create(errorBody.contentType(), errorString), throwable));
                                if (travellerBuddy != null)
                                    travellerBuddy.resetNetworkService();
                            }
                        } catch (Exception e) {
                            // A parse or handler failure shows the generic error dialog and
                            // resets the network service.
                            e.printStackTrace();
                            // String.valueOf keeps the argument non-null, because showErrorDialog
                            // calls equals on it; a null exception message arrives as the text
                            // "null".
                            showErrorDialog(String.valueOf(throwable.getMessage()));
                            if (travellerBuddy != null)
                                travellerBuddy.resetNetworkService();
                        }
                    } else if (throwable instanceof IOException) {
                        showErrorDialog(context.getString(R.string.no_connection));
                        if (travellerBuddy != null)
                            travellerBuddy.resetNetworkService();
                    } else {
                        AppUtils.showErrorAlert(travellerBuddy, context, throwable.getMessage());
                    }
                }
            });
        }
    }

    protected abstract void handleSessionExpired();

    protected abstract void handleLoginMethod(String login_method);

    @Override
    public void onComplete() {
        handleCompleted();
    }

    protected abstract void handleResult(T response);

    protected abstract void handleCompleted();

    /**
     * Returns the message field of the JSON body, so {"message":"Wrong password"} gives "Wrong
     * password"; any read or parse failure is logged and the exception message is returned.
     */
    private String parseErrorMessage(ResponseBody responseBody, Throwable throwable) {
        try {
            JSONObject jObjError = new JSONObject(responseBody.string());
            return jObjError.getString("message");
        } catch (Exception e) {
            Log.e("getErrorMessage: ", String.valueOf(e));
            return String.valueOf(throwable.getMessage());
        }
    }

    /**
     * Unlike the DialogErrorObserver version, this has no SplashScreen check. The dialog is shown
     * only while the Activity is not finishing; otherwise no confirm press, and so no
     * handleDialogDismissed call, can follow.
     */
    private void showErrorDialog(String message) {
        LoadingDialog loadingDialog = new LoadingDialog(context, 3).setMessageText(message)
                .setTitleText(context.getString(R.string.error))
                .setConfirmText(context.getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                        handleDialogDismissed();
                    }
                });
        if (!loadingDialog.isShowing()) {
            if (!message.equals("")) loadingDialog.setMessageText(message);
            if (this.context instanceof Activity && !((Activity) this.context).isFinishing())
                loadingDialog.show();
        }
    }

    /**
     * Called only from the error dialog's confirm button, after it dismisses; the session-expired,
     * login-method and showErrorAlert paths do not reach it.
     */
    protected abstract void handleDialogDismissed();
}
