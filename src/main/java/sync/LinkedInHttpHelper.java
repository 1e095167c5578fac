package sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP requests to the LinkedIn REST API, for when the session came from the web log-in
 * rather than the SDK: the caller puts the token in the URL (?oauth2_access_token=). Answers reach
 * the listener on the main thread, in the SDK's listener form.
 */
public class LinkedInHttpHelper {

    private static LinkedInHttpHelper instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LinkedInHttpHelper() {
    }

    public static synchronized LinkedInHttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LinkedInHttpHelper();
        }
        return instance;
    }

    /**
     * GETs url. A 2xx answer goes to onApiSuccess with its body; any other answer or a failed
     * connection goes to onApiError.
     */
    public void getRequest(Context context, String url, final ApiListener listener) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onApiError(new LIApiError(e.getMessage(), e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() != null ? response.body().string() : "";
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            listener.onApiSuccess(new ApiResponse(body));
                        } else {
                            listener.onApiError(new LIApiError("HTTP " + code + ": " + body, null));
                        }
                    }
                });
            }
        });
    }
}
