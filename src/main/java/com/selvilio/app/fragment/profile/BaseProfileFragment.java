/*
 * Base class for the fragments shown inside the PageProfile activity, giving them shared setup,
 * lifecycle bookkeeping and helper actions. onAttach casts the host to PageProfile, keeps its
 * application context and registers the fragment as current. onActivityCreated then fetches the
 * DAO session, network service, stored profile reference and a Handler before calling the subclass
 * hooks initViews and loadData in that order. Helpers cover dialing, opening DialogDetailView,
 * Picasso image loading, an offline alert and uploading a stored profile, and most of them read
 * pageProfile or context, so they only work while the fragment is attached.
 */
package com.selvilio.app.fragment.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import mainthread.MainThreadScheduler;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.DialogDetailView;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.model.ProfileReference;
import com.selvilio.app.model.ProfileWithoutNationality;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;
import app.sync.GuestHelper;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import java.io.File;

public abstract class BaseProfileFragment extends Fragment {
    public Unbinder unbinder;
    protected Context context;
    public TravellerBuddy app;
    protected PageProfile pageProfile;
    protected Handler handler;

    public DaoSession daoSession;
    public NetworkServiceRx networkService;
    public AnalyticsLogger appHelper;

    protected long profileId;
    public ProfileReference profileReference;
    private final int requestCode = 269;
    public String jpegMimeType = "image/jpeg";
    public String imageMimeType = "image/jpeg";
    public String pngMimeType = "image/png";
    public String pdfMimeType = "application/pdf";
    public Gson gson = new Gson();
    public boolean syncing = false;
    float touchX = -10000;
    float touchY = -10000;
    /**
     * Handed to the host in onAttach, so a subclass must assign it before attaching; a later
     * assignment is not forwarded.
     */
    public PageProfile.DiscardListener pageListener;


    public BaseProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Dismisses the dialog if one is given, then asks the host to go back; an exception from
     * backPress is printed and swallowed, so the dialog is closed either way.
     */
    public void dismissDialogAndGoBack(LoadingDialog loadingDialog) {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (pageProfile != null) {
            try {
                pageProfile.backPress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void initViews();

    // Hook for subclasses; does nothing by default.
    public void onAttachedContext(Context context) {}

    protected abstract void loadData();

    public void hideKeyboard(View view) {
        // context is the application context set in onAttach, so calling this before attach throws
        // a NullPointerException.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void callPhone(String mobile) {
        // The call is attempted only when the permission check returns 0; any other result returns
        // silently without a toast.
        if (PermissionHelper.checkCallPhonePermission(getActivity()) == 0) {
            // Validation ignores spaces and plus signs, so "+1 555 0100" is checked as "15550100";
            // a null number goes straight to the invalid-number toast.
            if (mobile != null && EmailValidator.isValidPhone(mobile.replace(" ", "").replace("+", ""))) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // The dialed URI drops only spaces and keeps the plus, so "+1 555 0100"
                    // becomes "tel:+15550100".
                    callIntent.setData(Uri.parse("tel:" + mobile.replace(" ", "")));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), context.getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openUrlDialog(String url, String title){
        Intent myIntent = new Intent(getContext(), DialogDetailView.class);
        myIntent.putExtra("titleToolbar", title);
        myIntent.putExtra("url", url);
        startActivity(myIntent);
    }
    public void openImageDialog(String url, String title, String id, String imageid){
        Intent myIntent = new Intent(getContext(), DialogDetailView.class);
        myIntent.putExtra("titleToolbar", title);
        myIntent.putExtra("url", url);
        myIntent.putExtra("id", id);
        myIntent.putExtra("imageId", imageid);
        startActivity(myIntent);
    }

    /**
     * Does nothing if no profile row has this id. Otherwise the stored profile is converted
     * without nationality and posted under the primary profile's server id, with the request on
     * the background scheduler and callbacks on the main thread. It uses the networkService
     * argument, not the field, and needs pageProfile for the callback's context.
     */
    public void syncProfile(NetworkServiceRx networkService, long idProfile) {
        final Profile profile = daoSession.getProfileDao().load(idProfile);
        if (profile != null) {
            ProfileWithoutNationality mProfile = GuestHelper.toModelWithoutNationality(profile);
            networkService.postAutoPopulate("application/json", AppPrefs.getPrimaryProfile().getIdServer(), mProfile)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app,null) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            // Runs only on success, so on failure the row's sync flag stays as it
                            // was. The instance loaded before the request is written back whole,
                            // replacing the row, and then becomes the active profile.
                            profile.setSync(true);
                            daoSession.getProfileDao().insertOrReplace(profile);
                            AppPrefs.setActiveProfileId(profile.getId());
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    public void refresh() {
        loadData();
    }

    /**
     * fit and centerCrop scale the file to the target's laid-out size and crop the overflow; the
     * launcher icon shows while loading and if the file cannot be read.
     */
    public void loadFileImage(String path, ImageView target) {
        Picasso.get()
                .load(new File(path))
                .fit()
                .centerCrop()
                .error(pageProfile.getResources().getDrawable(R.drawable.ic_launcher))
                .placeholder(pageProfile.getResources().getDrawable(R.drawable.ic_launcher))
                .into(target);
    }

    public void loadUrlImage(String url, ImageView target) {
        Picasso.get()
                .load(url)
                .fit()
                .centerCrop()
                .error(pageProfile.getResources().getDrawable(R.drawable.ic_launcher))
                .placeholder(pageProfile.getResources().getDrawable(R.drawable.ic_launcher))
                .into(target);
    }

    /**
     * Shows the fixed PDF drawable in place of a thumbnail, with the same sizing and fallback as
     * the image loaders.
     */
    public void showPdfPlaceholder(ImageView target) {
        Picasso.get()
                .load(R.drawable.expense_photo_pdf)
                .fit()
                .centerCrop()
                .error(pageProfile.getResources().getDrawable(R.drawable.ic_launcher))
                .placeholder(pageProfile.getResources().getDrawable(R.drawable.ic_launcher))
                .into(target);
    }

    /**
     * Title and body use the passed context but the OK label uses the fragment's own resources, so
     * the fragment must be attached. The only button just dismisses the dialog.
     */
    public void showOfflineAlert(Context context) {
        new LoadingDialog(context, 3)
                .setTitleText(context.getString(R.string.alert_error_offline_header))
                .setContentText(context.getString(R.string.alert_error_offline_content_profile))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog loadingDialog) {
                        loadingDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups must run before initViews and loadData below, which rely on them; app
        // comes from pageProfile, so onAttach must already have run.
        daoSession = DbService.getSessionInstance();
        networkService = NetworkManagerRx.getInstance();
        profileReference = AppPrefs.getProfileReference();
        // A null profile reference from AppPrefs makes this throw before any view is set up.
        profileId = profileReference.getProfileId();
        app = (TravellerBuddy) pageProfile.getApplication();
        appHelper = AnalyticsLogger.create(app);
        handler = new Handler();
        initViews();
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a PageProfile.
        pageProfile = (PageProfile) activity;
        context = pageProfile.getApplicationContext();
        if(pageProfile instanceof PageProfile) {
            // Registers the discard listener and this fragment as current, then lets the host
            // refresh its pin state.
            pageProfile.setDiscardListener(pageListener);
            pageProfile.setCurrentFragment(this);
            pageProfile.updatePinStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Drops any queued callbacks so they cannot run against released views. handler stays null
        // until onActivityCreated or onResume creates a new one, and posting to it in between
        // throws.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(pageProfile instanceof PageProfile) {
            // Re-registers on every resume, so the host points back at this fragment after another
            // one was shown.
            pageProfile.setCurrentFragment(this);
        }
        pageProfile.updatePinStatus();
        Log.e("onResume: ", "BaseFragmentProfile!" );
        handler = new Handler();
    }
}
