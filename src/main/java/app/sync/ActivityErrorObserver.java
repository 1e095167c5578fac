/*
 * Base RxJava observer that passes each emitted value to handleResult and completion to
 * handleCompleted, and turns stream errors into on-screen feedback. onError always prints the
 * stack trace. Only for an Activity context does it then post a task to the UI thread, which first
 * dismisses the optional loading dialog and then picks feedback by error type. HTTP and IO errors
 * show an error dialog and call resetNetworkService when a TravellerBuddy was given. Any other
 * error shows an alert only while the network is available.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;

import java.io.IOException;

import okhttp3.ResponseBody;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import dialogs.LoadingDialog;

public abstract class ActivityErrorObserver<T> extends DisposableObserver<T> {

    private Context context;
    private LoadingDialog dialog;
    private TravellerBuddy travellerBuddy;

    public ActivityErrorObserver(Context context, TravellerBuddy travellerBuddy, LoadingDialog dialog) {
        this.context = context;
        this.travellerBuddy = travellerBuddy;

        if (dialog != null)
            this.dialog = dialog;
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing, and a loading dialog
     * was given and is showing.
     */
    private void dismissDialog() {
        if (context instanceof Activity && !((Activity) context).isFinishing())
            if (dialog != null) if (dialog.isShowing()) dialog.dismiss();
    }

    protected abstract void handleResult(T result);

    @Override
    public void onComplete() {
        handleCompleted();
    }

    @Override
    public void onNext(T result) {
        handleResult(result);
    }

    protected abstract void handleCompleted();

    @Override
    public void onError(final Throwable throwable) {
        throwable.printStackTrace();

        // With a non-Activity context the error is only printed. runOnUiThread is needed because
        // dialogs must be touched on the UI thread, while the error may arrive on another thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    if (throwable instanceof HttpException) {
                        ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                        String errorMessage = AppUtils.getErrorMessage(errorBody, throwable);
                        Log.e("errorMessageerrorMessage: ", errorMessage);
                        AppUtils.showErrorDialog(context, errorMessage);
                        if (travellerBuddy != null)
                            travellerBuddy.resetNetworkService();
                    } else if (throwable instanceof IOException) {
                        // An IOException with the message "timeout" while online shows "timeout".
                        // Offline, or with a blank message, it shows the no_connection string
                        // instead.
                        if (AppUtils.isNetworkAvailable(context) && !FileUtils.isBlank(throwable.getMessage()))
                            AppUtils.showErrorDialog(context, throwable.getMessage());
                        else
                            AppUtils.showErrorDialog(context, context.getString(R.string.no_connection));
                        if (travellerBuddy != null)
                            travellerBuddy.resetNetworkService();
                    } else {
                        // When offline this branch shows nothing, so the only visible effect is
                        // the dismissed loading dialog.
                        if (AppUtils.isNetworkAvailable(context))
                            AppUtils.showErrorAlert(travellerBuddy, context, throwable.getMessage());
                    }
                }
            });
        }
    }
}
