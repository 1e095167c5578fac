/*
 * Base observer for a single-value RxJava stream: the value goes to handleResult, and an error
 * becomes a dialog on the UI thread when the context is an Activity. The error path dismisses the
 * optional loading dialog first. It then shows the message field parsed from the JSON error body
 * for HTTP errors, the no_connection string for IO errors, and defers anything else to
 * AppUtils.showErrorAlert without a network check. HTTP and IO errors also call
 * resetNetworkService when a TravellerBuddy was given.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.SplashScreen;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.observers.DisposableSingleObserver;
import retrofit2.HttpException;
import retrofit2.Response;
import dialogs.LoadingDialog;

public abstract class DialogErrorObserver<T> extends DisposableSingleObserver<T> {

    private Context context;
    private LoadingDialog dialog;
    private TravellerBuddy travellerBuddy;

    public DialogErrorObserver(Context context, TravellerBuddy travellerBuddy, LoadingDialog dialog) {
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
    public void onSuccess(T result) {
        handleResult(result);
    }

    protected abstract void handleResult(T result);

    @Override
    public void onError(final Throwable throwable) {
        throwable.printStackTrace();

        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    if (throwable instanceof HttpException) {
                        Response<?> response = ((HttpException) throwable).response();
                        showErrorDialog(parseErrorMessage(response.errorBody(), throwable));
                        if (travellerBuddy != null)
                            travellerBuddy.resetNetworkService();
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

    /**
     * Reads the error body once and returns its JSON message field, so {"message":"Invalid code"}
     * yields "Invalid code". A null body, non-JSON text or a missing key is logged and falls back
     * to the exception's message, with String.valueOf turning a null message into the text "null".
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

    private void showErrorDialog(String message) {
        // On a SplashScreen no dialog is built, so the error is only printed, while the network
        // service reset in onError still happens.
        if (!(context instanceof SplashScreen)) {
            LoadingDialog loadingDialog = new LoadingDialog(context, 3).setMessageText(message)
                    .setTitleText(context.getString(R.string.error))
                    .setConfirmText(context.getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            if (!loadingDialog.isShowing()) {
                if (!message.equals("")) loadingDialog.setMessageText(message);
                // show is skipped for a finishing Activity, since adding a dialog to a window that
                // is going away can throw.
                if (this.context instanceof Activity && !((Activity) this.context).isFinishing())
                    loadingDialog.show();
            }
        }
    }
}
