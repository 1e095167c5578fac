/*
 * Lets the user rotate and crop a chosen picture and set it as a trip's background image. onCreate
 * reads pictPath and the trip ids from the intent extras, then either compresses and decodes a
 * local file or downloads the image through DownloadWallpaperTask, downloadBitmap and
 * openImageStream, showing the result in imgArea. btn_rotateClicked turns the preview in 90-degree
 * steps. btnSetClicked crops from imgArea's drawing cache, saves the crop to a file, then either
 * uploads it or queues an OfflineApiCall, and records a LocalBackgroundImage. The isResumed flag,
 * set by onStart and cleared by onStop, gates the return to PageHomeTripPie.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.trip.TripBackgroundImageResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import okhttp3.MultipartBody;

import io.reactivex.schedulers.Schedulers;

//CHECKSTYLE:OFF
public class PageSetWallpaper extends BaseActivity {

    /**
     * Assigned in onCreate. It is used as the context for saving the cropped file and is handed to
     * the upload callback.
     */
    protected TravellerBuddy app;
    /**
     * Either a local file path or a URL; FileUtils.isLocalPath picks how onCreate loads it.
     */
    private String pictPath;
    private String tripIdServer;
    private Long tripId;
    /**
     * The angle grows by 90 on every tap without wrapping (0, 90, 180, 270, 360, …). Both
     * setRotation and postRotate treat 360 like 0.
     */
    private int rotation = 0;

    private NetworkServiceRx networkService;
    /**
     * Taken when the activity object is constructed, before onCreate runs.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    private Bitmap wallpaperBitmap;

    @BindView(R.id.wallpaper_image)
    ImageView wallpaper_image;
    @BindView(R.id.img_wallpaper)
    ImageView imgArea;
    @BindView(R.id.wallpaper_title)
    TextView titleArea;
    @BindView(R.id.wallpaper_cropArea)
    PercentRelativeLayout cropArea;
    @BindView(R.id.wallpaper_rotateArea)
    FrameLayout rotateArea;

    @BindView(R.id.leftArea)
    View leftArea;

    @OnClick(R.id.btn_cancel)
    public void btnCancelClicked(){
        finish();
    }

    @OnClick(R.id.btn_set)
    public void btnSetClicked(){
        try {

            // Building the drawing cache gives a bitmap of imgArea's current contents. All size
            // reads and the crop below come from that bitmap.
            imgArea.buildDrawingCache();
            // Starting offsets are width × 62.5 / 100 / 4 and height / 8, where the height
            // division is integer division. Example: a cache of 800×1200 gives wXOff 125.0 and
            // wYOff 150.
            double wXOff = imgArea.getDrawingCache().getWidth() * 62.5 / 100.0 / 4.0;
            double wYOff = imgArea.getDrawingCache().getHeight()/8;

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            // If a window of wallpaper_image's width starting at wXOff would reach the cache's
            // right edge, it is shifted left to end at the edge, but not below 0. Example: cache
            // 800, window 720, offset 125 → 845 ≥ 800, so wXOff becomes 125 − 45 = 80.
            if(wallpaper_image.getWidth()+wXOff >= imgArea.getDrawingCache().getWidth()){
                wXOff = wXOff - (wallpaper_image.getWidth()+wXOff - imgArea.getDrawingCache().getWidth());
                if(wXOff < 0){
                    wXOff = 0;
                }
            }

            // The same clamp applies vertically. Example: cache 1200, window 1100, offset 150 →
            // wYOff becomes 100.
            if(wallpaper_image.getHeight()+wYOff >= imgArea.getDrawingCache().getHeight()){
                wYOff = wYOff - (wallpaper_image.getHeight()+wYOff - imgArea.getDrawingCache().getHeight());
                if(wYOff < 0){
                    wYOff = 0;
                }
            }

            // This cuts a wallpaper_image-sized region at the offsets and rotates it by the
            // preview angle, with filtering. At 90 or 270 degrees the result's width and height
            // swap. If the window is larger than the cache even at offset 0, createBitmap throws
            // and the catch below shows the failure toast.
            Bitmap bmRotated = Bitmap.createBitmap(imgArea.getDrawingCache(), (int)wXOff,(int)wYOff,
                    wallpaper_image.getWidth(), wallpaper_image.getHeight(), matrix, true);

            imgArea.buildDrawingCache();
            // The crop is saved before branching because both paths need a file: one uploads it as
            // a multipart part, the other stores its path.
            File imgFile = FileUtils.saveBitmapToFile(app, bmRotated);
            if(AppUtils.isNetworkAvailable(PageSetWallpaper.this)) {
                MultipartBody.Part img_background = FileUtils.createFilePart(getApplicationContext(), imgFile.getPath());
                // Work is subscribed on the io scheduler and observed on the main thread, so the
                // success callback can start activities and finish.
                networkService.postBackgroudImage(AppPrefs.getPrimaryProfile().getIdServer(), tripIdServer, img_background)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRetrofitCallback<TripBackgroundImageResponse>(this, app, null) {
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(TripBackgroundImageResponse tripBackgroundImageResponse) {
                        // The database is always written; navigation happens only between onStart
                        // and onStop.
                        {
                            // The trip's existing image record is reused if there is one,
                            // otherwise a new one is created; insertOrReplace writes either case.
                            LocalBackgroundImage localBackgroundImage = daoSession.getLocalBackgroundImageDao().queryBuilder().where(LocalBackgroundImageDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();
                            if (localBackgroundImage == null) {
                                localBackgroundImage = new LocalBackgroundImage();
                            }
                            // After an upload, the record holds the image reference and trip id
                            // returned by the server, not the local file path.
                            localBackgroundImage.setLocal_img(tripBackgroundImageResponse.data.trip_custom_image);
                            localBackgroundImage.setId_server(tripBackgroundImageResponse.data.trip_id);

                            daoSession.insertOrReplace(localBackgroundImage);
                            AppPrefs.setIsLocalImage(true);

                            TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();
                            if (tripsData != null) {
                                // The server's last_updated value is stored twice: as an int and
                                // as a Date, where the Date constructor reads the long as
                                // milliseconds.
                                tripsData.setLast_updated(tripBackgroundImageResponse.data.last_updated.intValue());
                                tripsData.setLast_updated_new(new Date(tripBackgroundImageResponse.data.last_updated.longValue()));

                                daoSession.update(tripsData);
                            }

                            if (isResumed) {
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing PageHomeTripPie in
                                // the task to the front and finishes the activities above it.
                                Intent newIntent = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(newIntent);
                                finish();
                            }
                        }
                    }
                });
            } else {
                // Without a network, the upload is stored as a row holding its arguments: trip id,
                // image file path as the body, and profile id as the params.
                OfflineApiCall call = new OfflineApiCall();
                call.setTimestamp(System.currentTimeMillis());
                call.setId_server(tripIdServer);
                call.setApi_name("postBackgroudImage");
                call.setApi_body(imgFile.getPath());
                call.setApi_params(AppPrefs.getPrimaryProfile().getIdServer());

                daoSession.getOfflineApiCallDao().insertOrReplace(call);

                // In this branch, both the local image record and the navigation depend on the
                // activity being visible.
                if (isResumed) {
                    LocalBackgroundImage localBackgroundImage = daoSession.getLocalBackgroundImageDao().queryBuilder().where(LocalBackgroundImageDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();
                    if (localBackgroundImage == null) {
                        localBackgroundImage = new LocalBackgroundImage();
                    }
                    localBackgroundImage.setLocal_img(imgFile.getPath());
                    localBackgroundImage.setId_server(tripIdServer);

                    daoSession.insertOrReplace(localBackgroundImage);
                    AppPrefs.setIsLocalImage(true);

                    Intent newIntent = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newIntent);
                    finish();
                }
            }
        } catch (Exception e) {
            // This catches exceptions thrown synchronously while cropping, saving, queueing or
            // starting the upload. Results of the upload itself arrive through the callback.
            e.printStackTrace();
            Toast.makeText(this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_rotate)
    public void btn_rotateClicked(){
        rotation = rotation+90;
        imgArea.setRotation(rotation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallpaper_set);
        ButterKnife.bind(this);

        networkService = NetworkManagerRx.getInstance();

        app = (TravellerBuddy) getApplication();

        Bundle imgBundle = getIntent().getExtras();
        if(imgBundle != null){
            // With no extras, pictPath stays null and is still passed to isLocalPath.
            pictPath = imgBundle.getString("pictPath");
            tripId = imgBundle.getLong("tripId");
            tripIdServer = imgBundle.getString("tripIdServer");
        }

        // A local picture is compressed to JPEG and decoded on the main thread; any other path is
        // downloaded on a background thread.
        if(FileUtils.isLocalPath(pictPath)) {

            try {
                File compressed = FileUtils.compressToJpeg(PageSetWallpaper.this, pictPath);
                wallpaperBitmap = BitmapFactory.decodeFile(compressed.getAbsolutePath());

                imgArea.setImageBitmap(wallpaperBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not load the image", Toast.LENGTH_SHORT).show();
            }
        } else {
            new DownloadWallpaperTask().execute(pictPath);
        }

    }

    /**
     * doInBackground runs off the main thread and returns null on any failure. onPostExecute runs
     * on the main thread, where a null result leaves imgArea with no image.
     */
    private class DownloadWallpaperTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap mIcon11 = null;
            try {
                System.out.println("doInBackground");
                mIcon11 = downloadBitmap(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                System.out.println("bitmap"+result);
                imgArea.setImageBitmap(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static Bitmap downloadBitmap(String url) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the image at full resolution.
        options.inSampleSize = 1;

        Bitmap result = null;
        try {
            InputStream is = openImageStream(url);
            result = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("downloadImage"+ e.toString());
        }

        return result;
    }

    /**
     * The connection is wrapped by Firebase Performance so the request is measured. The stream is
     * returned only on HTTP 200; any other status, or an exception such as a non-HTTP URL failing
     * the cast, yields null.
     */
    public static InputStream openImageStream(String image) throws IOException {
        InputStream urlConnection = null;
        URL url = new URL(image);
        final URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        try {
            final HttpURLConnection httpConn = ((HttpURLConnection) conn);
            httpConn.setRequestMethod("GET");
            httpConn.connect();

            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                urlConnection = httpConn.getInputStream();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("downloadImage"+ ex.toString());
        }

        return urlConnection;
    }

    /**
     * Defaults to false until onStart runs. It is read by both branches of btnSetClicked to decide
     * whether to open PageHomeTripPie and finish.
     */
    boolean isResumed = false;
    @Override
    public void onStart() {
        super.onStart();
        isResumed = true;
    }

    @Override
    public void onStop(){
        super.onStop();

        isResumed = false;
    }
}
//CHECKSTYLE:ON
