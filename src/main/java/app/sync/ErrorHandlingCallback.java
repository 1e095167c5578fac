/*
 * Turns a request's lifecycle into three hooks for subclasses and handles failures itself. onStart
 * and onNext forward straight to onRequestStart and handleResult. onError moves to the UI thread
 * of the Activity context, closes the optional progress dialog and picks a response. An HTTP error
 * whose server message is "user not found." goes to onUserNotFound, other HTTP errors and I/O
 * errors show an error dialog, and anything else goes to a shared alert helper. HTTP and I/O
 * failures also ask the app object to reset its network service.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import dialogs.LoadingDialog;
import observer.BaseObserver;

public abstract class ErrorHandlingCallback<T> extends BaseObserver<T> {

    private Context context;
    private LoadingDialog progressDialog;
    private TravellerBuddy app;

    public ErrorHandlingCallback(Context c, TravellerBuddy a, LoadingDialog pd) {
        context = c;
        app = a;
        if (pd != null) {
            progressDialog = pd;
        }
    }

    @Override
    public void onStart() {
        onRequestStart();
    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    @Override
    public void onError(final Throwable throwable) {
        // Errors are handled only when the context is an Activity, because both runOnUiThread and
        // the dialogs need one; with any other context the failure is dropped and the progress
        // dialog stays open.
        if (!(context instanceof Activity)) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();

                String errorMessage ="";
                // The server message is compared in lower case, so a body such as {"message":"User
                // Not Found."} routes to onUserNotFound instead of showing a dialog.
                if (throwable instanceof HttpException) {
                    Response<?> response = ((HttpException) throwable).response();
                    errorMessage = extractErrorMessage(response.errorBody(), throwable);
                    Log.e("errorMessageerrorMessage: ", errorMessage);
                    if (errorMessage.toLowerCase().equals("user not found.")) {
                        onUserNotFound();
                    }else {
                        showError(errorMessage);
                    }
                    // The network service is reset for HTTP and I/O failures but not for the
                    // generic branch below.
                    if (app != null) app.resetNetworkService();
                } else if (throwable instanceof IOException) {
                    showError(context.getString(R.string.no_connection));
                    if (app != null) app.resetNetworkService();
                } else {
                    AppUtils.showErrorAlert(app,context,throwable.getMessage());
                }
            }
        });
    }

    protected abstract void onUserNotFound();

    protected abstract void onRequestStart();

    protected abstract void handleResult(T result);

    private void dismissProgress() {
        if (context instanceof Activity &&
                !((Activity) context).isFinishing()) {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * If the body cannot be read or parsed, String.valueOf turns a null throwable message into the
     * text "null" rather than returning null.
     */
    private String extractErrorMessage(ResponseBody errorBody, Throwable throwable) {
        String errorResponse;
        try {
            // This expects a JSON body with a "message"; a missing "status" is logged as empty. If
            // "message" is missing, getString throws, and the throwable's message is used instead.
            JSONObject obj = new JSONObject(errorBody.string());
            Log.e("objectMessage: ",obj.getString("message"));
            Log.e("objectstatus: ",obj.optString("status"));
            errorResponse= obj.getString("message");

        } catch (Exception e) {
            Log.e("getErrorMessage: ",String.valueOf(e));
            errorResponse =String.valueOf(throwable.getMessage());
        }
        return errorResponse;
    }

    private void showError(String errorMessage) {
        // dialog type 3
        final LoadingDialog dialog = new LoadingDialog(context, 3)
                .setContentText(errorMessage)
                .setTitleText(context.getString(R.string.error))
                .setConfirmText(context.getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                    }
                });
        if (!dialog.isShowing()) {
            if (!errorMessage.equals("")) {
                dialog.setContentText(errorMessage);
            }
            // The dialog is shown only while the Activity is not finishing, so no window is
            // attached to a closing screen.
            if (context instanceof Activity &&
                    !((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }
}
