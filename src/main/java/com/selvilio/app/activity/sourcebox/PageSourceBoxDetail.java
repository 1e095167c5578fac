/*
 * Detail screen for one stored document box entry, read by the documentId extra from the local
 * database. loadDocument shows the entry's date and title and displays its file either as an image
 * in PhotoView or as a PDF in PDFView. When there is no usable local copy, it downloads the file,
 * saves it under the app's documents folder and updates the row before displaying it. Entries that
 * are neither processed nor accessed are reported to the server through markAsAccessed. A local
 * StatusReceiver reloads the entry whenever a status broadcast arrives while the screen is
 * started. onDestroy unregisters it and deletes the cache directory.
 */
package com.selvilio.app.activity.sourcebox;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogShareEmailBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.entity.DocumentBoxDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.permission.PermissionHelper;
import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.RxUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import schedulers.RxSchedulers;

import java.io.File;

import okhttp3.ResponseBody;

import dialogs.LoadingDialog;

import uk.co.senab.photoview.PhotoView;

import display.DimensionUtils;

public class PageSourceBoxDetail extends BaseHomeActivity {

    private DaoSession daoSession;
    /**
     * Stays 0 when the intent has no extras; the database query then uses 0 as the id.
     */
    private long documentId = 0;
    private String documentBoxId;
    private boolean isDownloading = false;
    /**
     * Defaults to true, which hides the notification row unless the extras say otherwise.
     */
    private boolean isProcessed = true;

    @BindView(R.id.tbToolbar_btnMenu) ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnHome) ImageView btnHome;
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.actSourceBoxView_subject) TextView txtSubjectemail;
    @BindView(R.id.pdfArea) PDFView pdfArea;
    @BindView(R.id.photoArea) PhotoView photoArea;
    @BindView(R.id.actSourceBoxView_icon) ImageView suorceBoxIcon ;
    @BindView(R.id.actSourceBoxView_created) TextView txtCreateedAt;
    @BindView(R.id.actSourceBoxView_rowNotificationContainer) LinearLayout layNotif;
    @BindView(R.id.actSourceBoxView_btnCloseNotif) ImageView btnCloseNotif;
    @BindView(R.id.lyParent) LinearLayout lyParent;

    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    private LoadingDialog loadingDialog;
    private StatusReceiver statusReceiver;
    private DocumentBox documentBox;

    /**
     * True only between onStart and onStop; StatusReceiver ignores broadcasts while this is false.
     */
    boolean isVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_source_box_detail;
    }

    @Override
    protected void initViews() {
        daoSession = DbService.getSessionInstance();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentId = bundle.getLong("documentId");
            documentBoxId = bundle.getString("documentBoxId");
            isProcessed = bundle.getBoolean("isProcessed");
        }
        // The document is loaded before the receiver is registered, and font scaling runs
        // afterwards, once the texts have been filled in.
        loadDocument();
        registerStatusReceiver();
        applyFontSizeToViews(lyParent);
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(getString(R.string.documentBox_title));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }
    @OnClick(R.id.pic_share)
    public void btnShare() {
        // Only a result of 0 opens the share dialog here. The dialog can also open from
        // onRequestPermissionsResult when request code 100 comes back with its first result
        // granted.
        if (PermissionHelper.checkContactsPermission(this) == 0){
            showShareDialog();
        }
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        tracker.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    void registerStatusReceiver(){
        // Listens for this action with the default category, through LocalBroadcastManager, so
        // only broadcasts from inside the app reach StatusReceiver.
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        statusReceiver = new StatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
    }

    public void loadDocument(){
        try {
            // The dialog is created before the query so that markAsAccessed, the download branch
            // and the catch block can all use it.
            loadingDialog = new LoadingDialog(PageSourceBoxDetail.this, 5);
            // If no row matches and this yields null, the first getter call throws and the catch
            // block closes the screen.
            documentBox = daoSession.getDocumentBoxDao().queryBuilder().where(DocumentBoxDao.Properties.Id.eq(documentId)).limit(1).unique();
            // is_sync is a nullable Boolean; only an explicit false shows the cloud_only icon.
            if (documentBox.getIs_sync() != null && !documentBox.getIs_sync())
                suorceBoxIcon.setImageResource(R.drawable.cloud_only);
            if (!documentBox.getIs_processed() && !documentBox.getIs_accessed())
                markAsAccessed();
            txtCreateedAt.setText(DateUtil.formatWeekdayFull(documentBox.getCreated_at_new().getTime()));
            txtSubjectemail.setText(documentBox.getTitle());
            if (Boolean.TRUE.equals(documentBox.getIs_sync()) && documentBox.getFile_type() != null && !documentBox.getFile_type().isEmpty() && documentBox.getLocal_path() != null && !documentBox.getLocal_path().equals("") && !documentBox.getLocal_path().contains("https://")) {
                pdfArea.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                // Any type other than EXT_PDF is treated as an image: it is loaded with Picasso
                // into PhotoView and the PDF view is hidden.
                if (!documentBox.getFile_type().equals(FileUtils.EXT_PDF)) {
                    photoArea.setVisibility(View.VISIBLE);
                    pdfArea.setVisibility(View.GONE);
                    Picasso.get().load(new File(documentBox.getLocal_path())).into(photoArea);
                } else {
                    File file = new File(documentBox.getLocal_path());
                    pdfArea.fromFile(file).load();
                }
            } else {

                loadingDialog.getProgressBar().setProgressColor(getResources().getColor(R.color.progress_color));
                loadingDialog.setMessage(getString(R.string.loading));
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                // The download runs on the io scheduler with the retry policy applied, and its
                // callbacks are delivered on the main thread.
                networkService.downloadFileWithDynamicUrlAsync(documentBox.getUrl())
                    .retryWhen(new RxUtils.RetryWithDelay(2, 2000))
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<ResponseBody>(this, app, null) {
                        @Override
                        protected void onRequestSuccess(ResponseBody responseBody) {
                            Log.i("LoginSyncutil", "addOrUpdateDocbox - success");
                            // The file name is the md5 of the lowercased title joined with
                            // id_server, plus the title's extension. For example, title
                            // "Ticket.PDF" with id_server 42 hashes "ticket.pdf42", so the same
                            // entry always maps to the same path.
                            String extension = FileUtils.getExtension(documentBox.getTitle().toLowerCase());
                            String preName = FileUtils.md5(documentBox.getTitle().toLowerCase() + documentBox.getId_server());
                            String fileName = preName + "." + extension;
                            File destinationFile = new File(FileUtils.getAppDir(PageSourceBoxDetail.this) + "/documents/");
                            FileUtils.ensureDirectory(destinationFile);
                            String filePath = destinationFile + "/" + fileName;

                            FileUtils.writeResponseToFile(responseBody, filePath);
                            File file = new File(filePath);
                            // The row's file type and path are updated only if the written file
                            // exists.
                            if(file.exists()){
                                documentBox.setFile_type(extension);
                                documentBox.setLocal_path(filePath);
                                daoSession.getDocumentBoxDao().update(documentBox);
                            }

                        }

                        @Override
                        protected void onRequestFinished() {
                            Log.i("LoginSyncutil", "addOrUpdateDocbox - onCompleted");
                            PageSourceBoxDetail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    // The viewer is chosen from the file type stored in
                                    // onRequestSuccess; a type ending in EXT_PDF goes to PDFView.
                                    if (!documentBox.getFile_type().endsWith(FileUtils.EXT_PDF)) {
                                        photoArea.setVisibility(View.VISIBLE);
                                        pdfArea.setVisibility(View.GONE);
                                        Picasso.get().load(new File(documentBox.getLocal_path())).into(photoArea);
                                    } else {
                                        File file = new File(documentBox.getLocal_path());
                                        pdfArea.fromFile(file).load();
                                    }
                                }
                            });
                        }
                    });


            }

            // The notification row is hidden for processed entries and otherwise keeps its layout
            // visibility.
            if (isProcessed)
                layNotif.setVisibility(View.GONE);

        }
        catch (Exception e){
            // Any failure while loading is logged; the dialog is dismissed if it is showing and
            // the activity finishes.
            Log.e("exception: ", String.valueOf(e));
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy so that no broadcast reaches a dying
        // activity.
        if (statusReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onDestroy();
        try {
            // The whole app cache directory is wiped every time this screen is destroyed, not just
            // the files it used.
            clearCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // deleteRecursively also removes the cache directory itself, because its last step
            // deletes the directory passed in.
            if (dir != null && dir.isDirectory()) {
                deleteRecursively(dir);
            }
        } catch (Exception e) {}
    }

    /**
     * Works depth-first: each child is deleted before its parent, and it stops and returns false
     * at the first child that cannot be deleted. A plain file goes straight to delete.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "sourceBoxDetail");
            if(isVisible) {
                refreshSideMenu();
                // The entry is re-read on every broadcast, and the screen closes if the row no
                // longer exists.
                documentBox = daoSession.getDocumentBoxDao().queryBuilder().where(DocumentBoxDao.Properties.Id.eq(documentId)).limit(1).unique();
                if (documentBox == null) {
                    finish();
                    return;
                }
                if (!documentBox.getIs_processed() && !documentBox.getIs_accessed())
                    markAsAccessed();
                txtCreateedAt.setText(DateUtil.formatWeekdayFull(documentBox.getCreated_at_new().getTime()));
                txtSubjectemail.setText(documentBox.getTitle());
                if (documentBox.getLocal_path() != null) {
                    if (!documentBox.getFile_type().equals(FileUtils.EXT_PDF)) {
                        photoArea.setVisibility(View.VISIBLE);
                        pdfArea.setVisibility(View.GONE);
                        Picasso.get().load(new File(documentBox.getLocal_path())).into(photoArea);
                    } else {
                        File file = new File(documentBox.getLocal_path());
                        pdfArea.fromFile(file).load();
                    }
                }

                // Shows the row, then hides it again when isProcessed, so it ends up visible only
                // for unprocessed entries.
                layNotif.setVisibility(View.VISIBLE);
                if (isProcessed)
                    layNotif.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100: {

                // An empty result array is handled like a denial and shows the READ_CONTACTS
                // rationale.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        showShareDialog();
                    }
                    else {
                        PermissionHelper.showPermissionRationale(PageSourceBoxDetail.this, Manifest.permission.READ_CONTACTS);
                    }
                }
                else {
                    PermissionHelper.showPermissionRationale(PageSourceBoxDetail.this, Manifest.permission.READ_CONTACTS);
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Walks the view tree recursively and rescales every TextView, including subclasses. Because
     * it reads each view's current size, a second call would scale sizes that are already scaled.
     */
    private void applyFontSizeToViews(ViewGroup layout){
        for(int idx=0; idx<layout.getChildCount(); idx++) {
            Log.e("idx layout", "" + idx);
            View v = layout.getChildAt(idx);
            if (v instanceof ViewGroup){
                applyFontSizeToViews((ViewGroup) v);
            }
            else if (v instanceof TextView){
                applyFontSizeToText(((TextView) v));
            }
        }
    }

    private void applyFontSizeToText(TextView txtView){
        // The current size is read in pixels, converted to sp, scaled by the font preference and
        // written back in SP units.
        int oldPixels = DimensionUtils.pxToSp(txtView.getTextSize());
        float updatedSize = DisplayUtils.scaleFontSize(oldPixels, AppPrefs.getFontSize());
        Log.e("size update", oldPixels + " to: " + updatedSize);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, updatedSize);

    }

    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
    }
    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    private void showShareDialog(){
        FragmentManager fm = getSupportFragmentManager();
        // Passes the server-side documentBoxId with the "documentBox" type to the share dialog,
        // not the local documentId.
        DialogShareEmailBlur shareDialog = DialogShareEmailBlur.newInstance(documentBoxId, "documentBox");
        shareDialog.show(fm, "dialog_share_email");
    }

    public void markAsAccessed(){
        // Reuses the dialog created in loadDocument, so this must not run before that point.
        loadingDialog.getProgressBar().setProgressColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Reports the access for the primary profile's server id, with the result delivered on the
        // main thread.
        networkService.accessDocument(AppPrefs.getPrimaryProfile().getIdServer(), documentBoxId)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        // Skips the UI and database work if the activity was destroyed while the
                        // request was running.
                        if (PageSourceBoxDetail.this.isDestroyed())
                            return;
                        if (loadingDialog!=null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        // The entry is flagged locally only after the server confirms, so later
                        // loads stop calling markAsAccessed.
                        documentBox.setIs_accessed(true);
                        daoSession.update(documentBox);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    @OnClick(R.id.tbToolbar_btnRefresh) public void refressPress(){
        // Starts a foreground sync; a status broadcast that arrives afterwards makes
        // StatusReceiver reload the entry.
        triggerSyncForeground(this);
    }
}
