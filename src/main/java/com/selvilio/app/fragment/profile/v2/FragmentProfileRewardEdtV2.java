/*
 * Edits or creates one reward programme for the primary profile, with up to ten attached pictures,
 * and writes changes either straight to the server or, without a network, into local rows plus
 * queued OfflineApiCall records. loadData fills the form and the picture pager from the local DAO
 * tables, and text watchers keep programme and pageProfile.dataModel in step with the fields. The
 * save button copies the fields into programme and picks saveRewardOnline or saveRewardOffline by
 * current connectivity. Pictures move through three shared lists: images backs the pager,
 * newImages holds pictures added in this session, and deletedImages holds removed ones until they
 * are sent or queued. Reward and picture ids containing "offline" mark records not yet created on
 * the server, and the delete and upload paths branch on that marker.
 */
package com.selvilio.app.fragment.profile.v2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileRewardProgrammesDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.server.profiles.PostServerProfileRewardProgrammes;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.profile.RewardProgrammesListResponse;
import com.selvilio.app.networks.response.profile.RewardProgrammesResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.TripItemDeleter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;


import dialogs.LoadingDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Uses pageProfile, daoSession, networkService, profileReference, gson, context and app without
 * declaring them, so they come from the BaseProfileFragment hierarchy; a post response that
 * arrives while the fragment is stopped is parked in pendingPostResult and replayed in onStart.
 */
public class FragmentProfileRewardEdtV2 extends BaseProfileFragment {
    //region Variables
    @BindView(R.id.rowRewardEdt_title)
    EditText txtTitle;
    @BindView(R.id.rowRewardEdt_operator)
    EditText txtOperator;
    @BindView(R.id.rowRewardEdt_membershipNo)
    EditText txtMembershipNo;
    @BindView(R.id.rowReward_btnCopyProgMembershipNo)
    Button btnCopy;
    @BindView(R.id.rowReward_btnCallServiceHotline)
    Button btnCall;
    @BindView(R.id.rowRewardEdt_expiryDate)
    TextView txtExpiryDate;
    @BindView(R.id.rowRewardEdt_serviceHotline)
    EditText txtHotline;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;

    /**
     * Read from the "isEdit" argument in initViews. True edits the reward found by rewardId and
     * false creates a new one; most save, upload and delete paths branch on it.
     */
    private boolean isEditMode;
    /**
     * Server id of the reward being edited, from the "rewardId" argument. It is also the
     * Id_profile value that ties ProfileImages rows to this reward, and it stays null in add mode
     * unless the argument is supplied.
     */
    private String rewardId;
    /**
     * The entity being edited. loadData loads or creates it, the text watchers and the date picker
     * update it, and saveReward copies the remaining fields into it.
     */
    private ProfileRewardProgrammes programme;
    /**
     * Created in initViews and shared by the save and delete flows, which show it and pass it to
     * dismissDialogAndGoBack.
     */
    private LoadingDialog progressDialog;
    private ProfileImagesPagerAdapter pagerAdapter;
    /**
     * Pager backing list. The same reference is handed to pagerAdapter, so each add or remove here
     * is followed by notifyDataSetChanged and refreshImageCounter.
     */
    private List<ProfileImages> images;
    private final int requestCodeImage = 359;
    private final int requestCodeFile = 360;
    /**
     * Picker dialog opened by addImagesClicked and dismissed once picked pictures are shown or
     * handed off. It is null until the first add click, which is why the queue paths check it
     * before dismissing.
     */
    DialogUploadImgPdfBlur uploadDialog;
    private List<String> pendingIds = new ArrayList<>();
    /**
     * True between onStart and onStop. It gates the text watchers and decides whether a post
     * response is handled now or deferred.
     */
    private boolean isResumed = false;
    /**
     * Deferred handling of a postReward response that arrived while stopped; onStart runs it once
     * and clears it.
     */
    private Runnable pendingPostResult;
    //endregion

    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Pictures removed from images, held until deleteRemovedImagesOnline or
     * queueRemovedImageDeletions sends or queues their deletion and clears the list. In edit mode
     * that happens on each delete click; in add mode only on save.
     */
    List<ProfileImages> deletedImages = new ArrayList<>();

    /**
     * Shows the count against the limit of ten that addImage and addImagesFromClip enforce, e.g.
     * three pictures give "3/10". With a single tab the tabs and the right arrow hide; otherwise
     * the right arrow hides only when the pager sits on its last page. The left arrow is left to
     * onPageSelected and setupImagePager, and any exception is printed and ignored.
     */
    private void refreshImageCounter() {
        try {
            counter.setText(images.size() + "/" + "10");
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the title is mandatory. The error is cleared first so a corrected field drops its
     * earlier warning, and an empty title gets an error with a 32 by 32 warning icon and returns
     * false. If txtTitle is null the check passes.
     */
    private boolean validateTitle() {
        boolean result = true;
        Drawable warnicon = getResources().getDrawable(R.drawable.icon_alert_warning);
        warnicon.setBounds(0, 0, 32, 32);
        if (txtTitle != null) {
            txtTitle.setError(null);
            if (txtTitle.getText().toString().isEmpty()) {
                txtTitle.setError(getString(R.string.cantempty), warnicon);
                result = false;
            }
        }
        return result;
    }

    /**
     * Applies each pending deletion and empties deletedImages, although the server calls it starts
     * finish later. Pictures whose server id contains "offline" never reached the server, so their
     * queued calls and local rows go at once. Pictures with a real server id get a
     * deleteRewardPictureV2 call, and their local rows are removed only in onData. Pictures with
     * an empty server id match neither branch and leave the list without any call.
     */
    private void deleteRemovedImagesOnline() {
        for (ProfileImages image : deletedImages) {
            if (image.getId_server().contains("offline")) {
                // Queued calls for an offline picture are keyed by its generated id, as
                // queueNewImageUploads stores them.
                List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder().where(OfflineApiCallDao.Properties.Id_server.eq(image.getId_server())).list();
                if (addedImage.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
                }
                List<ProfileImages> deleteImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server())).list();
                if (deleteImages.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(deleteImages);
                }
            } else if (!image.getId_server().isEmpty()) {
                networkService
                        .deleteRewardPictureV2(profileReference.getIdServer(), rewardId, image.getId_server())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                            @Override
                            protected void onData(BaseResponse data) {
                                List<ProfileImages> deleteImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server())).list();
                                if (deleteImages.size() > 0) {
                                    daoSession.getProfileImagesDao().deleteInTx(deleteImages);
                                }
                            }

                            @Override
                            protected void onStartRequest() {
                            }

                            @Override
                            protected void onDismissed() {
                            }
                        });
            }
        }
        deletedImages.clear();
    }

    /**
     * Offline counterpart of deleteRemovedImagesOnline: new calls go into batch, which the caller
     * inserts, while local rows are removed right away. An "offline" id drops its queued calls. A
     * real server id queues deleteRewardPictureV2 keyed by rewardId. An empty server id with a
     * local row id drops the upload that queueNewImageUploads queued under that row id.
     */
    private void queueRemovedImageDeletions(List<OfflineApiCall> batch) {
        for (ProfileImages image : deletedImages) {
            if (image.getId_server().contains("offline")) {
                List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder().where(OfflineApiCallDao.Properties.Id_server.eq(image.getId_server())).list();
                Log.e("addedImage", "" + addedImage.size());
                if (addedImage.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
                }
            } else if (!image.getId_server().isEmpty()) {
                OfflineApiCall apiCall = new OfflineApiCall();
                apiCall.setTimestamp(System.currentTimeMillis());
                apiCall.setId_server(rewardId);
                apiCall.setApi_name("deleteRewardPictureV2");
                // Profile id first and picture id second, e.g. "p1|img7"; the upload calls use the
                // reverse pairing, reward id then profile id.
                apiCall.setApi_params(profileReference.getIdServer() + "|" + image.getId_server());
                batch.add(apiCall);
            } else if (image.getId() != null) {
                // An image queued in edit mode has no server id yet; its pending upload is keyed
                // by the local row id.
                List<OfflineApiCall> queuedUpload = daoSession.getOfflineApiCallDao().queryBuilder().where(OfflineApiCallDao.Properties.Id_server.eq(image.getId() + ""), OfflineApiCallDao.Properties.Api_name.eq("uploadRewardPictureWithMobileId")).list();
                if (queuedUpload.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(queuedUpload);
                }
            }
            // Local rows are matched by server id when there is one, otherwise by local row id, so
            // a picture with neither leaves nothing to delete.
            List<ProfileImages> deleteImages = new ArrayList<>();
            if (!image.getId_server().isEmpty()) {
                deleteImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server())).list();
            } else if (image.getId() != null) {
                deleteImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(image.getId())).list();
            }
            if (deleteImages.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(deleteImages);
            }
        }
        deletedImages.clear();
    }

    /**
     * A reward with an "offline" id is handed to deleteRewardOffline so no server call is made for
     * it.
     */
    private void deleteRewardOnline(ProfileRewardProgrammes item) {
        // A reward with an "offline" id was never created on the server, so only its queued
        // calls and local rows are removed.
        if (item != null && item.getId_server() != null && item.getId_server().contains("offline")) {
            deleteRewardOffline(item);
            return;
        }
        // With a real server id the reward is deleted through deleteRewardV2 under the primary
        // profile, and its pictures and local row are removed only in onRequestSuccess. A null
        // item shows a generic error toast.
        if (item != null) {
            progressDialog.setTitleText(context.getString(R.string.profile_content_visa_alert_deleting));
            progressDialog.show();

            if (item.getId_server() != null && !item.getId_server().equals("")) {
                networkService.deleteRewardV2(AppPrefs.getPrimaryProfile().getIdServer(), item.getId_server())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
                            @Override
                            protected void onRequestSuccess(BaseResponse data) {
                                // Pictures belong to a reward through Id_profile holding the
                                // reward's server id.
                                List<ProfileImages> listImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(item.getId_server())).list();

                                if (listImages.size() > 0) {
                                    daoSession.getProfileImagesDao().deleteInTx(listImages);
                                }

                                item.delete();
                                daoSession.getProfileRewardProgrammesDao().update(item);
                                if (progressDialog != null) {
                                    progressDialog.dismissWithAnimation();
                                }

                                dismissDialogAndGoBack(progressDialog);
                            }

                            @Override
                            protected void onRequestFinished() {
                            }
                        });
            } else {
                // A null or empty server id means there is nothing on the server, so the reward is
                // handled locally at once and its pictures are left as they are.
                item.delete();
                daoSession.getProfileRewardProgrammesDao().update(item);

                dismissDialogAndGoBack(progressDialog);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes a reward without the network. For a non-empty server id it drops the queued calls
     * for it, queues deleteRewardV2 unless the id contains "offline", then removes its pictures
     * and its row before closing the screen.
     */
    private void deleteRewardOffline(ProfileRewardProgrammes item) {
        if (item != null) {
            progressDialog.setTitleText(context.getString(R.string.profile_content_visa_alert_deleting));
            progressDialog.show();

            if (item.getId_server() != null && !item.getId_server().equals("")) {
                // Matches calls keyed by the reward id and calls whose params mention it anywhere,
                // such as picture uploads with params "rewardId|profileId".
                List<OfflineApiCall> deleteBatch = daoSession.getOfflineApiCallDao()
                        .queryBuilder()
                        .whereOr(
                                OfflineApiCallDao.Properties.Id_server.eq(item.getId_server()),
                                OfflineApiCallDao.Properties.Api_params.like("%" + item.getId_server() + "%")
                        )
                        .list();
                // Only the calls that TripItemDeleter.callsForItem returns for this reward id are
                // deleted.
                deleteBatch = TripItemDeleter.callsForItem(deleteBatch, item.getId_server());
                if (deleteBatch.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(deleteBatch);
                }
                // An "offline" reward was never posted, so dropping its queued calls is enough.
                // The deleteRewardV2 call is inserted after the cleanup above, so that cleanup
                // cannot remove it.
                if (!item.getId_server().contains("offline")) {
                    OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    apiCall.setId_server(item.getId_server());
                    apiCall.setApi_name("deleteRewardV2");
                    apiCall.setApi_params(profileReference.getIdServer());
                    daoSession.getOfflineApiCallDao().insert(apiCall);
                }
                List<ProfileImages> listImages = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(item.getId_server())).list();

                if (listImages.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(listImages);
                }

                // The row is removed through the DAO here, unlike the branches with no server id,
                // which delete the entity and then update it.
                daoSession.getProfileRewardProgrammesDao().delete(item);

                if (progressDialog != null) {
                    progressDialog.dismissWithAnimation();
                }

                dismissDialogAndGoBack(progressDialog);
            } else {
                item.delete();
                daoSession.getProfileRewardProgrammesDao().update(item);

                dismissDialogAndGoBack(progressDialog);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts programme as a one-element list. syncProfile for profileId is run from
     * onRequestFinished, and the picture deletions start right after subscribing rather than after
     * the response.
     */
    private void saveRewardOnline() {

        final List<PostServerProfileRewardProgrammes> post = new ArrayList<>();
        post.add(new PostServerProfileRewardProgrammes(programme));
        networkService
                .postReward(AppPrefs.getPrimaryProfile().getIdServer(), post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<RewardProgrammesListResponse>(pageProfile.getApplicationContext(), app, progressDialog) {

                    @Override
                    protected void onRequestFinished() {
                        syncProfile(networkService, profileId);
                    }

                    @Override
                    protected void onRequestSuccess(RewardProgrammesListResponse data) {
                        // Runs only while the fragment is started (between onStart and onStop). A
                        // response that arrives after that is kept and handled in the next onStart.
                        if (isResumed) {
                            // The first element of the response carries the server id and
                            // last_updated. last_updated is cast to int for one field and wrapped
                            // in a Date for the other, and the row is stored as synced.
                            programme.setId_server(data.data.get(0).id);
                            programme.setLast_updated((int) data.data.get(0).last_updated);
                            programme.setLast_updated_new(new Date(data.data.get(0).last_updated));
                            programme.setSync(true);
                            daoSession.getProfileRewardProgrammesDao().insertOrReplace(programme);

                            // With pictures still to upload the row is re-marked unsynced. In add
                            // mode they are uploaded now that the server id exists; in edit mode
                            // addImage already uploaded or queued them, so the screen just closes.
                            if (newImages.size() > 0) {
                                programme.setSync(false);
                                daoSession.getProfileRewardProgrammesDao().insertOrReplace(programme);
                                if (!isEditMode)
                                    uploadNewImages(programme, data.data.get(0).id);
                                else
                                    dismissDialogAndGoBack(progressDialog);
                            } else {
                                dismissDialogAndGoBack(progressDialog);
                            }
                        } else {
                            // Captures data so onStart can call this same method again once the
                            // fragment is started.
                            pendingPostResult = new Runnable() {
                                @Override
                                public void run() {
                                    onRequestSuccess(data);
                                }
                            };
                        }
                    }
                });
        deleteRemovedImagesOnline();
    }

    /**
     * Collects every queued call for this save in batch and inserts them in one transaction at the
     * end, so the post, picture deletions and picture uploads are stored together.
     */
    private void saveRewardOffline() {
        final BaseHomeActivity base = ((BaseHomeActivity) getActivity());
        List<OfflineApiCall> batch = new ArrayList<>();

        final List<PostServerProfileRewardProgrammes> post = new ArrayList<>();
        post.add(new PostServerProfileRewardProgrammes(programme));

        String id = programme.getId_server();
        // A reward without a server id gets a generated "offline" plus UUID id, which keys both
        // the local row and the queued post.
        if (id == null || id.isEmpty()) {
            id = "offline" + UUID.randomUUID().toString();
        }

        OfflineApiCall apiCall = new OfflineApiCall();
        apiCall.setTimestamp(System.currentTimeMillis());
        apiCall.setId_server(id);
        apiCall.setApi_name("postReward");
        apiCall.setApi_body(new Gson().toJson(post));
        apiCall.setApi_params(profileReference.getIdServer());
        // The post is queued only when the host activity is available and does not already report
        // the same call as pending.
        if (base != null && !base.hasPendingOfflineCall(apiCall)) {
            batch.add(apiCall);
        }
        // programme takes the id before pictures are queued, because queueNewImageUploads keys
        // upload params and picture rows by that id.
        programme.setId_server(id);
        daoSession.getProfileRewardProgrammesDao().insertOrReplace(programme);
        queueRemovedImageDeletions(batch);
        queueNewImageUploads(programme, id, batch);
        daoSession.getOfflineApiCallDao().insertInTx(batch);
        // queueNewImageUploads may already have closed the screen for a server id; this closes it
        // for every path.
        dismissDialogAndGoBack(progressDialog);
    }

    /**
     * Uploads each picture in newImages for the reward with server id id. In add mode each upload
     * creates its picture row only on success. In edit mode each picture is first stored to get
     * its local row id, sent as the mobile id; the response echoes it so the right row gets the
     * server id and URL, and a failed upload deletes that row and removes the picture from the
     * pager.
     */
    private void uploadNewImages(ProfileRewardProgrammes progOrNeg, String id) {
        if (progOrNeg != null) {
            if (!isEditMode) {
                for (ProfileImages images : newImages) {
                    progOrNeg.setSync(false);
                    // The picture's file at its URL is sent as a multipart part.
                    MultipartBody.Part part = FileUtils.createFilePart(pageProfile.getApplicationContext(), images.getUrl());
                    networkService.uploadRewardPicture(profileReference.getIdServer(), id, part)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<RewardProgrammesResponse>(pageProfile.getApplicationContext(), app, null) {

                                @Override
                                protected void onRequestSuccess(RewardProgrammesResponse data) {
                                    String idP = data.data.get(0).id;
                                    String img = data.data.get(0).image_url;
                                    String imgID = data.data.get(0).image_id;

                                    // The row is built only from the response: Id_profile is the
                                    // returned reward id, Id_server the picture id and the URL the
                                    // returned image_url.
                                    ProfileImages profImage = new ProfileImages();
                                    profImage.setId_profile(idP);
                                    profImage.setId_server(imgID);
                                    profImage.setUrl(img);
                                    daoSession.getProfileImagesDao().insertOrReplace(profImage);

                                    // If the reward row with the returned id exists it is marked
                                    // synced; otherwise programme takes that id and is stored as
                                    // synced.
                                    ProfileRewardProgrammes ppi = daoSession.getProfileRewardProgrammesDao().queryBuilder().where(ProfileRewardProgrammesDao.Properties.Id_server.eq(idP)).limit(1).unique();
                                    if (ppi != null) {
                                        // ProfileImageTask gets the URL, its extension without
                                        // query, the picture id, "0", the reward id and the
                                        // "ProfileReward" tag, and runs on the shared thread pool.
                                        String[] strs = new String[]{img, FileUtils.getExtensionNoQuery(img), imgID, "0", idP, "ProfileReward"};
                                        new FileUtils.ProfileImageTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strs);
                                        ppi.setSync(true);
                                        daoSession.getProfileRewardProgrammesDao().insertOrReplace(ppi);
                                    } else {
                                        programme.setId_server(idP);
                                        programme.setSync(true);
                                        daoSession.getProfileRewardProgrammesDao().insertOrReplace(programme);
                                    }
                                    Log.i("uploading", "Upload Profile reward image success");
                                }

                                @Override
                                protected void onRequestFinished() {
                                }
                            });
                }
                // Runs right after the requests are started, so the screen closes before the
                // uploads finish; the callbacks then work through daoSession.
                dismissDialogAndGoBack(progressDialog);
            } else {
                for (final ProfileImages images : newImages) {
                    // insertOrReplace returns the local row id, which is sent as the mobile id and
                    // captured for the error path.
                    final long idMobile = daoSession.getProfileImagesDao().insertOrReplace(images);
                    progOrNeg.setSync(false);
                    MultipartBody.Part part = FileUtils.createFilePart(pageProfile.getApplicationContext(), images.getUrl());
                    networkService.uploadRewardPictureWithMobileId(profileReference.getIdServer(), id, idMobile + "", part)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<RewardProgrammesResponse>(pageProfile.getApplicationContext(), app, null) {

                                @Override
                                protected void onRequestSuccess(RewardProgrammesResponse data) {
                                    // An empty mobile_id yields -1 and the response is ignored;
                                    // otherwise it is parsed back to the local row id sent with
                                    // the upload.
                                    long idMob = data.data.get(0).mobile_id.isEmpty() ? -1 : Long.parseLong(data.data.get(0).mobile_id);
                                    if (idMob != -1) {
                                        String idP = data.data.get(0).id;
                                        String img = data.data.get(0).image_url;
                                        String imgID = data.data.get(0).image_id;
                                        // Found by the local row id stored before the upload.
                                        ProfileImages profImage = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(idMob)).limit(1).unique();
                                        profImage.setId_profile(idP);
                                        profImage.setId_server(imgID);
                                        profImage.setUrl(img);
                                        daoSession.getProfileImagesDao().update(profImage);
                                        // The pager refresh is skipped once the activity is
                                        // finishing.
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    pagerAdapter.notifyDataSetChanged();
                                                    refreshImageCounter();
                                                }
                                            });
                                        }

                                        ProfileRewardProgrammes ppi = daoSession.getProfileRewardProgrammesDao().queryBuilder().where(ProfileRewardProgrammesDao.Properties.Id_server.eq(idP)).limit(1).unique();
                                        if (ppi != null) {
                                            String[] strs = new String[]{img, FileUtils.getExtensionNoQuery(img), imgID, "0", idP, "ProfileReward"};
                                            new FileUtils.ProfileImageTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strs);
                                            ppi.setSync(true);
                                            daoSession.getProfileRewardProgrammesDao().update(ppi);
                                        } else {
                                            programme.setId_server(idP);
                                            programme.setSync(true);
                                            daoSession.getProfileRewardProgrammesDao().update(programme);
                                        }
                                        Log.i("uploading", "Upload Profile reward image success");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Undoes the insert made before the upload: the row keyed by
                                    // the captured idMobile and the pager entry for the same
                                    // picture object are removed.
                                    ProfileImages profImage = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(idMobile)).limit(1).unique();
                                    if (profImage != null) {
                                        daoSession.getProfileImagesDao().delete(profImage);
                                    }
                                    // remove returns false when the picture is already gone from
                                    // the list, and then no refresh is done.
                                    if (FragmentProfileRewardEdtV2.this.images.remove(images)) {
                                        pagerAdapter.notifyDataSetChanged();
                                        refreshImageCounter();
                                    }
                                }

                                @Override
                                protected void onRequestFinished() {
                                }
                            });
                }

                // newImages is cleared right after the requests start; each callback refers to its
                // own captured picture.
                newImages.clear();
                pagerAdapter.notifyDataSetChanged();
                refreshImageCounter();
                uploadDialog.dismiss();
            }
        }
    }

    /**
     * Queues one upload call per new picture, into batch when given or straight into the DAO when
     * batch is null, as addImage and addImagesFromClip pass it. Edit mode with a server reward id
     * stores each picture to get its row id and queues uploadRewardPictureWithMobileId keyed by
     * that row id, the key queueRemovedImageDeletions looks for. Otherwise each picture gets an
     * "offline" id keying both its uploadRewardPicture call and its row.
     */
    private void queueNewImageUploads(ProfileRewardProgrammes progOrNeg, String id, List<OfflineApiCall> batch) {
        if (progOrNeg != null) {
            if (isEditMode && !id.contains("offline")) {
                for (ProfileImages images : newImages) {
                    long idMobile = daoSession.getProfileImagesDao().insertOrReplace(images);
                    OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    apiCall.setId_server(idMobile + "");
                    apiCall.setApi_name("uploadRewardPictureWithMobileId");
                    apiCall.setApi_body(images.getUrl());
                    // Reward id then profile id, e.g. "r1|p1"; the body holds the picture's local
                    // URL.
                    apiCall.setApi_params(id + "|" + profileReference.getIdServer());
                    if (batch != null) {
                        batch.add(apiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(apiCall);
                    }
                }

                newImages.clear();
                pagerAdapter.notifyDataSetChanged();
                refreshImageCounter();
                if (uploadDialog != null)
                    uploadDialog.dismiss();
            } else {
                for (ProfileImages images : newImages) {
                    // This id links the queued call and the picture row, and
                    // deleteRemovedImagesOnline or queueRemovedImageDeletions use it to drop both.
                    String imgID = "offline" + UUID.randomUUID().toString();

                    OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    apiCall.setId_server(imgID);
                    apiCall.setApi_name("uploadRewardPicture");
                    apiCall.setApi_body(images.getUrl());
                    apiCall.setApi_params(id + "|" + profileReference.getIdServer());
                    if (batch != null) {
                        batch.add(apiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(apiCall);
                    }

                    // The picture row is stored with the reward id and its offline id so the pager
                    // and later deletions can find it.
                    images.setId_profile(id);
                    images.setId_server(imgID);
                    daoSession.getProfileImagesDao().insertOrReplace(images);
                }

                // With an offline reward id the form stays open and only the pager refreshes. With
                // a server id the screen closes here, and saveRewardOffline calls
                // dismissDialogAndGoBack again after this returns.
                if (id.contains("offline")) {
                    newImages.clear();
                    pagerAdapter.notifyDataSetChanged();
                    refreshImageCounter();
                    if (uploadDialog != null)
                        uploadDialog.dismiss();
                } else {
                    dismissDialogAndGoBack(progressDialog);
                }
            }
        }
    }

    /**
     * Scales base sizes of 12, 13 and 15 dip by the font-size preference through
     * DisplayUtils.scaleTextSize: 13 for the counter and labels, 12 for the input fields, 15 for
     * the footer buttons.
     */
    private void applyTextSizes() {
        float small = DisplayUtils.scaleTextSize(12.0F, AppPrefs.getFontSize());
        float medium = DisplayUtils.scaleTextSize(13.0F, AppPrefs.getFontSize());
        float big = DisplayUtils.scaleTextSize(15.0F, AppPrefs.getFontSize());

        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small);
        txtOperator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small);
        txtMembershipNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small);
        txtExpiryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small);
        txtHotline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small);

        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, big);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, big);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, big);

    }

    /**
     * Copies the form into programme and chooses the save path by connectivity at this moment. The
     * progress dialog cannot be cancelled and is closed by the chosen path.
     */
    private void saveReward() {
        progressDialog.setTitleText(getActivity().getApplicationContext().getString(R.string.profile_content_visa_alert_saving));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // programme is normally set by loadData; this fallback reloads the edited reward by
        // rewardId or starts a new one.
        if (programme == null) {
            if (isEditMode) {
                programme = daoSession.getProfileRewardProgrammesDao().queryBuilder().where(ProfileRewardProgrammesDao.Properties.Id_server.eq(rewardId)).limit(1).unique();
            } else {
                programme = new ProfileRewardProgrammes();
            }
        }

        programme.setTitle(txtTitle.getText().toString());
        programme.setOperator(txtOperator.getText().toString());
        // The membership number is stored encrypted; if Crypto.encrypt throws, the error is
        // printed and the previous value stays.
        try {
            programme.setMembership_no(Crypto.encrypt(txtMembershipNo.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        programme.setService_hotline(txtHotline.getText().toString());
        // The owner is the primary profile's profile id.
        programme.setProfile_id(AppPrefs.getPrimaryProfile().getProfileId());
        // last_updated_new is rebuilt from the stored last_updated. The expiry date is not read
        // here; the date picker writes it into programme when a date is chosen.
        programme.setLast_updated_new(new Date(programme.getLast_updated()));

        if (!AppUtils.isNetworkAvailable(context))
            saveRewardOffline();
        else
            saveRewardOnline();
    }

    /**
     * Builds the pager over images and wires the arrows and tabs. When rewardId is set the list is
     * reloaded from the DAO, which also brings in rows loadData has just inserted from the first
     * and second image fields.
     */
    private void setupImagePager() {
        if (rewardId != null)
            images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(rewardId)).list();

        // Edit mode passes current connectivity to the adapter and applies each picture deletion
        // at once. Add mode passes false and only records deletions, which saveRewardOnline or
        // saveRewardOffline apply later.
        if (isEditMode) {
            boolean hasNetwork = AppUtils.isNetworkAvailable(context);
            pagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, hasNetwork, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void shareImagesClicked(int position) {
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", position + "");
                    // A picture still waiting in newImages is taken out there too so it is not
                    // uploaded; each removed picture then moves to deletedImages.
                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    deletedImages.add(images.remove(position));
                    pagerAdapter.notifyDataSetChanged();
                    refreshImageCounter();

                    // Connectivity is checked at click time, and offline deletions are inserted in
                    // one transaction.
                    if (AppUtils.isNetworkAvailable(context))
                        deleteRemovedImagesOnline();
                    else {
                        ArrayList<OfflineApiCall> batch = new ArrayList<OfflineApiCall>();
                        queueRemovedImageDeletions(batch);
                        daoSession.getOfflineApiCallDao().insertInTx(batch);
                    }
                }

                @Override
                public void openImageClicked(int position) {
                    // Opens the picture's URL in a dialog titled with the reward label.
                    openUrlDialog(images.get(position).getUrl(), context.getString(R.string.reward));
                }
            });
        } else {
            pagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void shareImagesClicked(int position) {
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", position + "");
                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    deletedImages.add(images.remove(position));
                    pagerAdapter.notifyDataSetChanged();
                    refreshImageCounter();
                }

                @Override
                public void openImageClicked(int position) {
                    openUrlDialog(images.get(position).getUrl(), context.getString(R.string.reward));
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // First page hides the left arrow, last page hides the right, and any middle page
                // shows both.
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == pagerAdapter.getCount() - 1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // With autoRefresh set, the tabs follow the adapter's page count, which
        // refreshImageCounter reads through getTabCount.
        tabLayout.setupWithViewPager(viewPager, true);

        refreshImageCounter();
        // The pager starts on the first page, so the left arrow starts hidden.
        leftArrow.setVisibility(View.GONE);
    }

    //region EventHandler
    @OnClick({R.id.rowRewardEdt_lblTitle, R.id.rowRewardEdt_lblOperator, R.id.rowRewardEdt_lblMemberShip, R.id.rowRewardEdt_lblExpiryDate, R.id.rowRewardEdt_lblServiceHotline})
    public void clickIdView(ViewGroup viewGroup) {
        // Tapping a label row focuses its field; the expiry row has no text input and opens the
        // date picker instead.
        switch (viewGroup.getId()) {
            case R.id.rowRewardEdt_lblTitle:
                txtTitle.requestFocus();
                break;
            case R.id.rowRewardEdt_lblOperator:
                txtOperator.requestFocus();
                break;
            case R.id.rowRewardEdt_lblMemberShip:
                txtMembershipNo.requestFocus();
                break;
            case R.id.rowRewardEdt_lblExpiryDate:
                txtExpiryDate.performClick();
                break;
            case R.id.rowRewardEdt_lblServiceHotline:
                txtHotline.requestFocus();
                break;
        }
    }

    @OnClick(R.id.rowFooterListview_btnSave)
    public void btnSaveRewardClicked() {
        // Analytics are logged on each save attempt, before validation.
        appHelper = AnalyticsLogger.create(context);
        appHelper.logSaveRewards();

        // dataModel is emptied before validation, so it stays empty even when the title check
        // fails.
        pageProfile.dataModel = "";
        if (validateTitle()) {
            saveReward();
        } else {
            // Dialog type 3 shows the mandatory-field message followed by the title field's name
            // in title case.
            LoadingDialog loadingDialog = new LoadingDialog(pageProfile, 3)
                    .setTitleText(context.getString(R.string.Adapter_mandatoryText) + ":\n" + FileUtils.toTitleCase(context.getString(R.string.Adapter_titleField)));
            loadingDialog.setConfirmText(context.getString(R.string.ok_small))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }

    @OnClick(R.id.rowFooterListview_btnDelete)
    public void btnDeleteRewardClicked() {
        // The delete path is chosen by connectivity when the button is tapped, not when the user
        // confirms; both dialogs are otherwise the same.
        if (AppUtils.isNetworkAvailable(context)) {
            new LoadingDialog(getActivity(), 3).setTitleText(getActivity().getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(getActivity().getString(R.string.yes))
                    .setCancelText(getActivity().getString(R.string.cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // On confirm the host page is flagged as changed and its dataModel
                            // cleared before the delete starts.
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dialog.cancel();
                            deleteRewardOnline(programme);
                        }
                    }).show();

        } else {
            new LoadingDialog(getActivity(), 3).setTitleText(getActivity().getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(getActivity().getString(R.string.yes))
                    .setCancelText(getActivity().getString(R.string.cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dialog.cancel();
                            deleteRewardOffline(programme);
                        }
                    }).show();
        }
    }

    @OnClick(R.id.rowReward_btnCallServiceHotline)
    public void btnCopyHotlineClicked() {
        // Dials the hotline saved on programme, not the text currently in txtHotline, so unsaved
        // edits are not used; btnCall is shown only in edit mode.
        callPhone(programme.getService_hotline());
    }

    @OnClick(R.id.rowReward_btnCopyProgMembershipNo)
    public void btnCopyMembershipNoClicked() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the decrypted text shown in txtMembershipNo, not the encrypted stored value.
        ClipData clip = ClipData.newPlainText(context.getString(R.string.Adapter_copiedText), txtMembershipNo.getText().toString());
        clipboard.setPrimaryClip(clip);

        String copiedText = "";
        // Builds the toast label by lowercasing the membership-number string, splitting on spaces
        // and upper-casing each word's first letter, e.g. "MEMBERSHIP NO" becomes "Membership No"
        // once the trailing space is trimmed.
        for (String word : getString(R.string.tripSetupFlyer_membership_no).toLowerCase().split(" ")) {
            copiedText += word.substring(0, 1).toUpperCase() + word.substring(1);
            copiedText += " ";
        }
        copiedText = copiedText.trim();
        Toast.makeText(context, copiedText + " " + context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Configures the host page for this form: reward title, a prompt on discard and the shared
        // footer hidden.
        pageProfile.showRewardTitle();
        pageProfile.setDiscardPromptEnabled(true);
        pageProfile.setFooterHidden(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds one picked picture if fewer than ten are shown and the file is under 2 Mb; a full list
     * only logs and an oversized file shows a toast. In add mode the picture only joins images and
     * newImages and is uploaded after the reward is saved; in edit mode it is uploaded or queued
     * at once for rewardId.
     */
    public void addImage(String url, String urlReal) {
        if (images.size() < 10) {
            // This local images shadows the field, so this.images is the pager list. The empty
            // server id marks the picture as not yet uploaded for the deletion paths.
            ProfileImages images = new ProfileImages();
            images.setUrl(url);
            images.setId_profile(rewardId);
            images.setId_server("");
            if (FileUtils.isUnder2Mb(images.getUrl())) {
                this.images.add(images);
                newImages.add(images);
                if (!isEditMode) {
                    pagerAdapter.notifyDataSetChanged();
                    refreshImageCounter();

                    uploadDialog.dismiss();
                } else {
                    pagerAdapter.notifyDataSetChanged();
                    // In edit mode the pager counter and uploadDialog are handled inside
                    // uploadNewImages or queueNewImageUploads.
                    if (AppUtils.isNetworkAvailable(app)) {
                        uploadNewImages(programme, rewardId);
                    } else {
                        queueNewImageUploads(programme, rewardId, null);
                    }
                }
            } else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("image full", "" + images.size());
        }
    }

    /**
     * Multi-select variant of addImage: the loop stops once ten pictures are present, and files of
     * 2 Mb or more are dropped without a toast. The upload decision is made once for the whole
     * batch after the loop.
     */
    public void addImagesFromClip(ClipData data) {
        for (int i = 0; i < data.getItemCount(); i++) {
            if (images.size() < 10) {
                Uri uri = data.getItemAt(i).getUri();
                if (uri != null) {
                    // Path and MIME type come from FileUtils and the content resolver; an item
                    // without a URI, path or MIME type is skipped.
                    String url = FileUtils.getPathFromUri(getActivity(), uri);
                    String mimeType = getActivity().getContentResolver().getType(uri);
                    if (mimeType != null && url != null) {
                        Log.e("MULTIIMG", url + " " + mimeType);
                        ProfileImages images = new ProfileImages();
                        images.setUrl(url);
                        images.setId_profile(rewardId);
                        images.setId_server("");
                        if (FileUtils.isUnder2Mb(images.getUrl())) {
                            this.images.add(images);
                            newImages.add(images);
                        }
                    }
                }
            } else {
                Log.e("image full", "" + images.size());
                break;
            }
        }
        // In add mode nothing is uploaded until save. In edit mode the pager refresh and the
        // dismissal of uploadDialog happen inside uploadNewImages or queueNewImageUploads.
        if (!isEditMode) {
            pagerAdapter.notifyDataSetChanged();
            refreshImageCounter();
            uploadDialog.dismiss();
        } else {
            if (AppUtils.isNetworkAvailable(app)) {
                uploadNewImages(programme, rewardId);
            } else {
                queueNewImageUploads(programme, rewardId, null);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain each id bound above; ButterKnife.bind fills the fields and its
        // unbinder is stored in unbinder.
        View view = inflater.inflate(R.layout.frg_profile_reward_programmes_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Sets up the host page chrome and reads the arguments that loadData relies on: isEditMode
        // and rewardId.
        applyTextSizes();
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isEditMode = bundle.getBoolean("isEdit");
            rewardId = bundle.getString("rewardId");
        }
        // Discarding from the host page runs the same save flow as the save button, including
        // title validation.
        pageProfile.setDiscardListener(new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                btnSaveRewardClicked();
            }
        });
        if (isEditMode) btnCall.setVisibility(View.VISIBLE);
        else btnCall.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode cancel hands the current programme JSON to the host page as its
                // data model before leaving.
                if (isEditMode) {
                    pageProfile.dataChanged = true;
                    pageProfile.dataModel = gson.toJson(programme);
                }
                getFragmentManager().popBackStack();
            }
        });

        // The save and delete flows use progressDialog without a null check, so they depend on it
        // being created here.
        progressDialog = new LoadingDialog(getActivity(), 5);
    }

    @Override
    protected void loadData() {
        // Everything runs inside one try block, so an exception stops the remaining setup,
        // including the listeners, and is only printed.
        try {
            if (isEditMode) {
                pageProfile.addMode = false;
                btnDelete.setVisibility(View.VISIBLE);
                // Both queries are keyed by rewardId, the reward's server id.
                programme = daoSession.getProfileRewardProgrammesDao().queryBuilder().where(ProfileRewardProgrammesDao.Properties.Id_server.eq(rewardId)).limit(1).unique();
                images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(rewardId)).list();

                if (programme != null) {
                    txtTitle.setText(programme.getTitle());
                    txtOperator.setText(programme.getOperator());
                    // The stored membership number is encrypted; the field shows it decrypted, and
                    // saveReward encrypts it again.
                    txtMembershipNo.setText(Crypto.decrypt(programme.getMembership_no()));//decrypt membership number

                    if (!txtMembershipNo.getText().toString().isEmpty()) {
                        btnCopy.setVisibility(View.VISIBLE);
                    } else {
                        btnCopy.setVisibility(View.GONE);
                    }

                    // A null or zero expiry date shows as an empty field.
                    txtExpiryDate.setText(((programme.getExpiry_date_new() != null && programme.getExpiry_date_new().getTime() != 0)) ? DateUtil.formatShortDate(programme.getExpiry_date_new().getTime()) : "");
                    txtHotline.setText(programme.getService_hotline());

                    // With no picture rows yet, rows are created from the programme's first and
                    // second image fields; they go to the DAO only, and setupImagePager's reload
                    // adds them to images.
                    if (images.size() == 0) {
                        if (programme.getImage_reward_first() != null && !programme.getImage_reward_first().equals("")) {
                            ProfileImages temp = new ProfileImages();
                            temp.setId_profile(rewardId);
                            temp.setId_server(programme.getImage_reward_id_first());
                            temp.setUrl(programme.getImage_reward_first());
                            daoSession.getProfileImagesDao().insert(temp);
                        }
                        if (programme.getImage_reward_second() != null && !programme.getImage_reward_second().equals("")) {
                            ProfileImages temp = new ProfileImages();
                            temp.setId_profile(rewardId);
                            temp.setId_server(programme.getImage_reward_id_second());
                            temp.setUrl(programme.getImage_reward_second());
                            daoSession.getProfileImagesDao().insert(temp);
                        }
                    }

                    // Based on the list loaded above, before any rows inserted from the image
                    // fields.
                    if (images.size() < 2) {
                        tabLayout.setVisibility(View.GONE);
                    } else {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Add mode starts from an empty list and a fresh programme with no server id;
                // saveRewardOffline assigns an offline id if it is saved without a network.
                pageProfile.addMode = true;
                btnDelete.setVisibility(View.GONE);
                images = new ArrayList<>();
                programme = new ProfileRewardProgrammes();
            }

            // Runs after images and programme are set above, since the adapter is built over
            // images.
            setupImagePager();

            // originalData and dataModel start equal; the watchers and the date picker update
            // dataModel as the user edits.
            pageProfile.originalData = gson.toJson(programme);
            pageProfile.dataModel = pageProfile.originalData;

            txtMembershipNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Next from the membership field hides the keyboard and opens the expiry
                    // picker instead of moving focus.
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        AppUtils.hideKeyboard(txtMembershipNo, context);
                        txtExpiryDate.performClick();
                        txtMembershipNo.clearFocus();
                        return true;
                    }
                    return false;
                }
            });

            txtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Edits while stopped are ignored; otherwise the field is written into
                    // programme and dataModel re-serialized.
                    if (isResumed) {
                        programme.setTitle(txtTitle.getText().toString());
                        pageProfile.dataModel = gson.toJson(programme);
                    }
                }
            });
            txtOperator.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (isResumed) {
                        programme.setOperator(txtOperator.getText().toString());
                        pageProfile.dataModel = gson.toJson(programme);
                    }
                }
            });

            txtMembershipNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // programme's membership number is left unchanged here because saveReward
                    // encrypts it; only the copy button and dataModel are refreshed.
                    if (isResumed) {
                        if (!txtMembershipNo.getText().toString().isEmpty()) {
                            btnCopy.setVisibility(View.VISIBLE);
                        } else {
                            btnCopy.setVisibility(View.GONE);
                        }
                        pageProfile.dataModel = gson.toJson(programme);
                    }
                }
            });

            txtHotline.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (isResumed) {
                        programme.setService_hotline(txtHotline.getText().toString());
                        pageProfile.dataModel = gson.toJson(programme);
                    }
                }
            });

            // Tapping the expiry field, its label through clickIdView, or Next in the membership
            // field opens this picker.
            txtExpiryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar cal = Calendar.getInstance();
                    if (!txtExpiryDate.getText().toString().equals("")) {
                        // parseShortDate yields seconds, hence the multiplication by 1000L for
                        // Calendar; an empty field opens the picker on today's date.
                        cal.setTimeInMillis(DateUtil.parseShortDate(txtExpiryDate.getText().toString()) * 1000L);
                    }

                    DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar cal = Calendar.getInstance();
                            // A fresh Calendar carries the current time of day; formatting to the
                            // short date and parsing back keeps only what that format holds.
                            cal.set(year, monthOfYear, dayOfMonth);
                            String date = DateUtil.createShortDateFormat().format(cal.getTime());
                            txtExpiryDate.setText(date);
                            // expiry_date stores the parsed seconds value as an int.
                            programme.setExpiry_date((int) DateUtil.parseShortDate(txtExpiryDate.getText().toString()));
                            programme.setExpiry_date_new(new Date(DateUtil.parseShortDate(txtExpiryDate.getText().toString())));
                            pageProfile.dataModel = gson.toJson(programme);

                            // After a date is picked, focus moves on to the hotline with the
                            // keyboard shown.
                            txtHotline.requestFocus();
                            AppUtils.focusAndShowKeyboard(txtHotline, context);
                        }
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    // The picker theme follows the dark-mode preference.
                    datePicker.setThemeDark(AppPrefs.getDarkmode());
                    datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
                    datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
                    datePicker.show(getActivity().getSupportFragmentManager(), "dateOfBirth");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    @Override
    public void onStart() {
        // Marks the fragment started and replays a post response that arrived while stopped. The
        // field is cleared before running, so the replay happens once; because isResumed is
        // already true, the replayed onRequestSuccess handles the data instead of deferring again.
        super.onStart();
        isResumed = true;
        if (pendingPostResult != null) {
            Runnable pending = pendingPostResult;
            pendingPostResult = null;
            pending.run();
        }
    }

    @Override
    public void onStop() {
        // From here until the next onStart, text edits are not tracked and post responses are
        // deferred.
        super.onStop();
        isResumed = false;
    }
}
