/*
 * The logging counterpart of the dialog callback: subclasses implement onStartRequest and onData.
 * A failure only dismisses the progress dialog and is logged on the Activity's UI thread, with no
 * dialog and no dismissal hook. HTTP and I/O failures also reset the network service when the app
 * object is present.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;

import java.io.IOException;

import retrofit2.HttpException;

import dialogs.LoadingDialog;
import retrofit2.Response;
import observer.BaseObserver;

public abstract class ErrorToastCallback<T> extends BaseObserver<T> {
    private Context context;
    private TravellerBuddy buddy;
    private LoadingDialog progressDialog;

    public ErrorToastCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog) {
        this.context = context;
        this.buddy = buddy;
        if (progressDialog != null) {
            this.progressDialog = progressDialog;
        }
    }

    /**
     * Acts only on a showing dialog of an Activity that is not finishing.
     */
    private void dismissProgress() {
        if (context instanceof Activity && !(((Activity) context).isFinishing())
                && this.progressDialog != null && this.progressDialog.isShowing()) {
            progressDialog.dismiss();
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
        // A context that is not an Activity gets only the stack trace; the progress dialog then
        // stays up.
        if (context instanceof Activity) {
            ((Activity) this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    if (throwable instanceof HttpException) {
                        Response<?> response = ((HttpException) throwable).response();
                        Log.e("ERROR: ", AppUtils.getErrorMessage(response.errorBody(), throwable));
                        // The app object may be null here; the reset is then skipped.
                        if(buddy != null)
                            buddy.resetNetworkService();
                    } else if (throwable instanceof IOException) {
                        if (!FileUtils.isBlank(throwable.getMessage()))
                            Log.e("ERROR: ", throwable.getMessage());
                        else
                            Log.e("ERROR: ", context.getString(R.string.no_connection));
                        if(buddy != null)
                            buddy.resetNetworkService();
                    } else {
                        // String.valueOf turns a null message into the text "null" before it is
                        // logged.
                        Log.e("ERROR: ", String.valueOf(throwable.getMessage()));
                    }
                }
            });
        }
    }

    protected abstract void onStartRequest();
    protected abstract void onData(T t);
}
