/*
 * Turns an observer's callbacks into three hooks for subclasses and reports failures in dialogs.
 * onError first dismisses the progress dialog given at construction. It then sorts the failure on
 * the Activity's UI thread. For an HTTP error, the body is read once and checked for a few status
 * codes, each with its own follow-up, before the body's "message" field is shown. An I/O error
 * shows its own message or the no-connection text, and anything else goes to an alert. The error
 * dialogs call onDismissed when OK is tapped.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import dialogs.LoadingDialog;
import retrofit2.Response;
import observer.BaseObserver;

public abstract class ErrorDialogCallback<T> extends BaseObserver<T> {
    private Context context;
    private TravellerBuddy buddy;
    private LoadingDialog progressDialog;

    public ErrorDialogCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog) {
        this.context = context;
        this.buddy = buddy;
        // A null dialog leaves the field null, and dismissProgress then does nothing.
        if (progressDialog != null) {
            this.progressDialog = progressDialog;
        }
    }

    private void dismissProgress() {
        if (context instanceof Activity && !(((Activity) context).isFinishing())
                && this.progressDialog != null && this.progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the body's JSON "message" field. Any failure, such as no body or text that is not
     * JSON, is logged and the throwable's message is returned instead; String.valueOf turns a null
     * message into the text "null".
     */
    private String getErrorMessage(ResponseBody responseBody, Throwable throwable) {
        try {
            return new JSONObject(responseBody.string()).getString("message");
        } catch (Exception e) {
            Log.e("getErrorMessage: ", String.valueOf(e));
            return String.valueOf(throwable.getMessage());
        }
    }

    private void showErrorMessage(String message) {
        // On the splash screen nothing is shown, so onDismissed is never reached from here.
        if(!(context instanceof SplashScreen)){
            LoadingDialog dialogFailed = new LoadingDialog(this.context, 3).setMessageText(message).setTitleText(context.getString(R.string.error)).setConfirmText(context.getString(R.string.ok)).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    dialog.dismiss();
                    onDismissed();
                }
            });
            if (!dialogFailed.isShowing()) {
                if (!message.equals("")) {
                    dialogFailed.setMessageText(message);
                }

                // Only an Activity that is not finishing shows the dialog; otherwise onDismissed
                // is never reached.
                if (context instanceof Activity && !(((Activity) context).isFinishing()))
                    dialogFailed.show();
            }
        }
    }

    /**
     * Like showErrorMessage, but shown on the splash screen too; onError uses it for the
     * status-code cases.
     */
    private void showErrorDialog(String message) {

        LoadingDialog dialogFailed = new LoadingDialog(this.context, 3).setMessageText(message).setTitleText(context.getString(R.string.error)).setConfirmText(context.getString(R.string.ok)).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
            @Override
            public void onClick(LoadingDialog dialog) {
                dialog.dismiss();
                onDismissed();
            }
        });
        if (!dialogFailed.isShowing()) {
            if (!message.equals("")) {
                dialogFailed.setMessageText(message);
            }


            if (context instanceof Activity && !(((Activity) context).isFinishing()))
                dialogFailed.show();
        }
    }

    @Override
    public void onStart() {
        onStartRequest();
    }

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Without an Activity context only the stack trace is printed: the progress dialog stays
        // up and no hook runs.
        if (context instanceof Activity) {
            ((Activity) this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    if (throwable instanceof HttpException) {
                        Response<?> response = ((HttpException) throwable).response();
                        String errorBody = null;
                        try {
                            // An OkHttp body can be read only once, so its text is kept for the
                            // checks below and for the fallback message.
                            errorBody = response.errorBody().string();
                            // The codes are matched as substrings of the raw text, so they must
                            // appear exactly as written here, with no space around the colon.
                            if(errorBody.contains("\"status\":\"001525\"") || errorBody.contains("\"status\":\"001526\"")) {
                                JSONObject object = new JSONObject(errorBody);
                                showErrorDialog(object.getString("message"));
                                buddy.resetNetworkService();
                                return;
                            } else if (errorBody.contains("\"status\":\"033001\"")) {
                                // onDismissed runs at once, since no error dialog follows; the
                                // context must be a BaseActivity for the cast below.
                                onDismissed();
                                FragmentManager manager = ((BaseActivity) context).getSupportFragmentManager();
                                DialogUpgradeToPro dialogUpgrade = new DialogUpgradeToPro("advice_mode");
                                dialogUpgrade.show(manager, "dialog_upgrade_to_pro");
                                return;
                            } else if(errorBody.contains("\"status\":\"023501\"")){
                                showErrorDialog(buddy.getString(R.string.check_passkey));
                                buddy.resetNetworkService();
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        // The kept text is wrapped in a new body of the original content type.
                        // After a failed read, the original body is passed as it is.
                        showErrorMessage(getErrorMessage(errorBody != null
                                ? ResponseBody.create(response.errorBody().contentType(), errorBody)
                                : response.errorBody(), throwable));
                        buddy.resetNetworkService();
                    } else if (throwable instanceof IOException) {
                        if (!FileUtils.isBlank(throwable.getMessage()))
                            AppUtils.showErrorDialog(context, throwable.getMessage());
                        else
                            AppUtils.showErrorDialog(context, buddy.getString(R.string.no_connection));
                        buddy.resetNetworkService();
                    } else {
                        // Any other failure goes to an alert, without resetting the network
                        // service.
                        AppUtils.showErrorAlert(buddy, context, throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Hook order: onStartRequest from onStart, onData for each item from onNext, and onDismissed
     * after an error dialog's OK or just before the upgrade dialog.
     */
    protected abstract void onStartRequest();
    protected abstract void onDismissed();
    protected abstract void onData(T t);
}
