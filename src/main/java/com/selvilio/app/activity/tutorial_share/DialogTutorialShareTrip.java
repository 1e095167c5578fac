/*
 * Shows a full-screen dialog with a transparent background that walks the user through a five-page
 * tutorial in a ViewPager, with five dots and four share options recoloured to mark the current
 * page. onViewCreated gathers the application, activity and type, then setupViewPager builds the
 * child-fragment adapter, wires its action callback and registers the page listener. Each page's
 * action moves to the next page, except on the last page (position 4), where the tutorial is
 * marked seen and the dialog closes. When a network is available the seen state is first sent to
 * the server and a sync runs before the local mark and dismissal; offline, the mark and dismissal
 * happen at once. The type string "type_trip_item" switches the server call, the local mark and
 * the title to the trip-item variant.
 */
package com.selvilio.app.activity.tutorial_share;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.adapter.FragmentAdapterTutorialShareTrip;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import base.BaseDialogFragment;

import io.reactivex.schedulers.Schedulers;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;
import app.sync.SyncManager;

/**
 * Lifecycle order matters here: onCreateView binds the views, onViewCreated fills app, activity
 * and type before setupViewPager uses them, and onStart then sizes the window.
 */
public class DialogTutorialShareTrip extends BaseDialogFragment {
    /**
     * Holds the tutorial pages from FragmentAdapterTutorialShareTrip; setupViewPager gives it its
     * adapter and its page listener.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tutorialHomescreen_pageControl)
    LinearLayout indicatorArea;
    /**
     * indicator1 to indicator5 are the dots for pages 0 to 4; onPageSelected gives the dot at the
     * selected position the red drawable and the other four the gray one.
     */
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.indicator4)
    View indicator4;
    @BindView(R.id.indicator5)
    View indicator5;
    private DaoSession daoSession;
    /**
     * Application object, passed to the network check, to the Retrofit callback and to
     * SyncManager.runSync.
     */
    protected TravellerBuddy app;
    /**
     * Host activity captured in onViewCreated; it supplies the colour lookups in onPageSelected
     * and is the context for the request callback and the sync.
     */
    private FragmentActivity activity;
    private FragmentAdapterTutorialShareTrip adapter;
    /**
     * Set in setupViewPager from NetworkManagerRx.getInstance() and used inside the last-page
     * action.
     */
    private NetworkServiceRx networkService;
    /**
     * Chooses the tutorial variant: "type_trip_item" selects the trip-item endpoint, seen flag and
     * title, and any other value takes the trip path. It is read with type.equals, so it must be
     * non-null by the time setupViewPager runs.
     */
    String type;
    /**
     * Told in onDismiss after the dialog closes; it stays null for a dialog built with the
     * no-argument constructor.
     */
    DismissCallback listener;

    @BindView(R.id.dialogTitle)
    TextView dialogTitle;

    /**
     * imgQr and txtQr are drawn in black_dark_mode only on page 1 and in gray on every other page
     * handled by cases 0 to 4. The email pair is highlighted the same way on page 2, the others
     * pair on page 3 and the link pair on page 4.
     */
    @BindView(R.id.img_qr)
    ImageView imgQr;

    @BindView(R.id.txt_qr)
    TextView txtQr;

    @BindView(R.id.img_email)
    ImageView imgEmail;

    @BindView(R.id.txt_email)
    TextView txtEmail;

    @BindView(R.id.img_others)
    ImageView imgOthers;

    @BindView(R.id.txt_others)
    TextView txtOthers;

    @BindView(R.id.img_link)
    ImageView imgLink;

    @BindView(R.id.txt_link)
    TextView txtLink;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment. Only the
     * other constructor sets type and listener; the type comes back from the arguments, the
     * listener does not.
     */
    public DialogTutorialShareTrip() {

    }

    /**
     * setupViewPager reads type and onDismiss calls listener. The type is also kept in the
     * arguments, for a dialog the system re-creates.
     */
    public DialogTutorialShareTrip(String type, DismissCallback listener) {
        this.type = type;
        this.listener = listener;
        // Only the type goes into the arguments bundle, under the key "type" that onViewCreated
        // reads back; the listener is held only in its field.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Needs the bound views, app, activity and type from onViewCreated. Builds the adapter on the
     * child fragment manager so the page fragments belong to this dialog, installs the action
     * handler, attaches the adapter and the page listener, then sets the trip-item title when
     * needed.
     */
    private void setupViewPager() {
        networkService = NetworkManagerRx.getInstance();
        adapter = new FragmentAdapterTutorialShareTrip(getChildFragmentManager(), type);
        // The adapter reports the position of the page whose action was tapped. For pos 0 to 3 the
        // pager moves to pos + 1: a tap on page 2 shows page 3, and onPageSelected(3) then lights
        // the fourth dot and the others option. pos 4 finishes the tutorial.
        adapter.setOnActionClicked(new FragmentAdapterTutorialShareTrip.Action() {
            @Override
            public void clicked(int pos) {
                if (pos == 4) {
                    // Both branches below have the same shape and differ only in the endpoint and
                    // in the StringUtil mark they set.
                    if(type.equals("type_trip_item")){
                        // Online path: the request for the primary profile's server id runs on the
                        // io scheduler, and its result is observed on the main thread so that
                        // dismiss and the UI calls run there.
                        if (AppUtils.isNetworkAvailable(app))
                            networkService.getSetShareTripItemTutorial(AppPrefs.getPrimaryProfile().getIdServer())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseRetrofitCallback<BaseResponse>(activity, app, null) {
                                        @Override
                                        protected void onRequestFinished() {
                                        }

                                        @Override
                                        protected void onRequestSuccess(BaseResponse response) {
                                            // Runs after a successful response: a
                                            // SyncManager.runSync follows, and only its onComplete
                                            // marks the item tutorial seen locally and dismisses.
                                            // The overrides here mark and dismiss only on this
                                            // success path.
                                            SyncManager.AdListener callback = new SyncManager.AdListener() {
                                                @Override
                                                public void onComplete() {
                                                    Log.e("onFinishedLoading: ", "getSetLandingTutorialStatus");
                                                    StringUtil.markShareTripItemTutorialSeen();
                                                    dismiss();
                                                }
                                            };
                                            SyncManager.runSync(activity, app, callback, "");
                                        }
                                    });
                        else {
                            // Offline path: the seen flag is set locally and the dialog closes
                            // without a server call or a sync.
                            StringUtil.markShareTripItemTutorialSeen();
                            dismiss();
                        }
                    }else{
                        // Trip variant: the same flow as the item branch, using
                        // getSetShareTripTutorial and markShareTripTutorialSeen.
                        if (AppUtils.isNetworkAvailable(app))
                            networkService.getSetShareTripTutorial(AppPrefs.getPrimaryProfile().getIdServer())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseRetrofitCallback<BaseResponse>(activity, app, null) {
                                        @Override
                                        protected void onRequestFinished() {
                                        }

                                        @Override
                                        protected void onRequestSuccess(BaseResponse response) {
                                            // The trip flag is marked and the dialog dismissed
                                            // only after the sync reports completion.
                                            SyncManager.AdListener callback = new SyncManager.AdListener() {
                                                @Override
                                                public void onComplete() {
                                                    Log.e("onFinishedLoading: ", "getSetLandingTutorialStatus");
                                                    StringUtil.markShareTripTutorialSeen();
                                                    dismiss();
                                                }
                                            };
                                            SyncManager.runSync(activity, app, callback, "");
                                        }
                                    });
                        else {
                            StringUtil.markShareTripTutorialSeen();
                            dismiss();
                        }
                    }
                } else {
                    viewPager.setCurrentItem(pos + 1);
                }
            }
        });
        // The adapter is attached before updateIndicators adds its listener, and onPageSelected
        // fires only on later page changes, so the colours of the first page come from the layout.
        viewPager.setAdapter(adapter);
        updateIndicators();
        adapter.notifyDataSetChanged();
        // Only the trip-item type replaces the title text; every other type keeps the title set in
        // the layout.
        if(type.equals("type_trip_item"))
            dialogTitle.setText(getString(R.string.share_your_trip_item));
    }

    /**
     * Each call adds one more listener and none is removed. setupViewPager calls it once for each
     * created view.
     */
    void updateIndicators() {
        // highlights the page indicator and the share option shown on the selected page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Cases 0 to 4 each set one dot red and the other four gray. Pages 1 to 4 also
                // switch one share option to black_dark_mode and the rest to gray, while page 0
                // grays all four options.
                switch (position) {
                    case 0:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        imgQr.setColorFilter(getResources().getColor(R.color.gray));
                        txtQr.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgEmail.setColorFilter(getResources().getColor(R.color.gray));
                        txtEmail.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgOthers.setColorFilter(getResources().getColor(R.color.gray));
                        txtOthers.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgLink.setColorFilter(getResources().getColor(R.color.gray));
                        txtLink.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        break;

                    case 1:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        imgQr.setColorFilter(getResources().getColor(R.color.black_dark_mode));
                        txtQr.setTextColor(ContextCompat.getColor(activity, R.color.black_dark_mode));
                        imgEmail.setColorFilter(getResources().getColor(R.color.gray));
                        txtEmail.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgOthers.setColorFilter(getResources().getColor(R.color.gray));
                        txtOthers.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgLink.setColorFilter(getResources().getColor(R.color.gray));
                        txtLink.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        break;

                    case 2:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        imgQr.setColorFilter(getResources().getColor(R.color.gray));
                        txtQr.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgEmail.setColorFilter(getResources().getColor(R.color.black_dark_mode));
                        txtEmail.setTextColor(ContextCompat.getColor(activity, R.color.black_dark_mode));
                        imgOthers.setColorFilter(getResources().getColor(R.color.gray));
                        txtOthers.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgLink.setColorFilter(getResources().getColor(R.color.gray));
                        txtLink.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        break;

                    case 3:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        imgQr.setColorFilter(getResources().getColor(R.color.gray));
                        txtQr.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgEmail.setColorFilter(getResources().getColor(R.color.gray));
                        txtEmail.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgOthers.setColorFilter(getResources().getColor(R.color.black_dark_mode));
                        txtOthers.setTextColor(ContextCompat.getColor(activity, R.color.black_dark_mode));
                        imgLink.setColorFilter(getResources().getColor(R.color.gray));
                        txtLink.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        break;

                    case 4:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        imgQr.setColorFilter(getResources().getColor(R.color.gray));
                        txtQr.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgEmail.setColorFilter(getResources().getColor(R.color.gray));
                        txtEmail.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgOthers.setColorFilter(getResources().getColor(R.color.gray));
                        txtOthers.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        imgLink.setColorFilter(getResources().getColor(R.color.black_dark_mode));
                        txtLink.setTextColor(ContextCompat.getColor(activity, R.color.black_dark_mode));
                        break;

                    // Any other position resets the dots to the first-page pattern but leaves the
                    // share option colours as they were.
                    default:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment machinery
        // attaches the returned view.
        View v = inflater.inflate(R.layout.dlg_tutorial_share, container, false);
        // requestFeature has to run before the window's content is set, so the title bar is
        // removed here in onCreateView rather than in a later callback.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binding here fills every @BindView field before onViewCreated and setupViewPager touch
        // them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal: the online and offline completion paths, and any other close
        // of the dialog. A dialog the system re-created has no listener to call.
        if (listener != null) listener.onDismissed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog window exists, so the dialog fills the screen; the
        // transparent background leaves only the layout's own drawing visible.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daoSession = DbService.getSessionInstance();
        // app and activity are captured before setupViewPager, because its action handler and page
        // listener both depend on them.
        app = (TravellerBuddy) getActivity().getApplication();
        activity = getActivity();
        // Restores type from the arguments bundle, which covers a dialog the system re-created;
        // when there are no arguments the field is left as it is.
        if (getArguments() != null) type = getArguments().getString("type");
        setupViewPager();
    }

    /**
     * Single callback the caller passes to the two-argument constructor; onDismiss invokes it once
     * the dialog has closed.
     */
    public interface DismissCallback {
        void onDismissed();
    }
}
