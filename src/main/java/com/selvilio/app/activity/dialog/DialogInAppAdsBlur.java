/*
 * Shows a full-screen ad dialog built from the ad that AppPrefs holds, and reports its "showed",
 * "closed" and "unsubscribed" events through SyncManager. After the views are bound, populateAd
 * reads the stored ad and fills the views, then chooses the "normal" or the deals button layout.
 * All media pages share one ExoPlayer, which is released on dismissal. "See more deals" fetches a
 * new ad, stores it in AppPrefs, and then swaps this dialog for a fresh instance that reads the
 * new ad. Every dismissal path runs the dismiss override, which resets the home page's refresh
 * flag and the popup-credits flag.
 */
package com.selvilio.app.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import dialogs.LoadingDialog;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.AdMediaPagerAdapter;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.ad.GAdBanner;
import com.selvilio.app.networks.gson.ad.GAdFetchDimensions;
import com.selvilio.app.networks.gson.ad.GAdFetchV2;
import com.selvilio.app.networks.gson.ad.GAdTrackApp;
import com.selvilio.app.networks.response.ad.AdFetchV2Response;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DateUtil;
import app.sync.SyncManager;

import java.io.IOException;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import io.reactivex.observers.DisposableObserver;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.HttpException;

import schedulers.RxSchedulers;

/**
 * The view fields below are bound by ButterKnife in onCreateView, so nothing may touch them before
 * that call.
 */
public class DialogInAppAdsBlur extends BaseDialogFragment {

    private DaoSession daoSession;
    protected TravellerBuddy app;
    private Context context;
    private NetworkServiceRx networkService;

    /**
     * Notified from onDismiss. It stays null when the no-argument constructor is used, as it is
     * for the replacement dialog in fetchAdFromServer.
     */
    DismissListener dismissListener;
    /**
     * Starts true, so the first tap on the mute button takes the first branch of
     * muteButtonClicked.
     */
    private boolean soundOn = true;
    /**
     * The same list is handed to AdMediaPagerAdapter, and onPageSelected indexes it by page
     * position, so its order is the page order.
     */
    ArrayList<GAdBanner> banners = new ArrayList<>();

    /**
     * The tracking event is sent before dismiss(), because trackClosed reads adFetch for the ad's
     * id and ref_id.
     */
    @OnClick(R.id.trip_steps_back_arrow)
    public void backPressedClicked() {
        PageHomeTripPie.setShouldRefresh(false);
        trackClosed();
        dismiss();
    }

    @BindView(R.id.dlgInAppAdsClose)
    ImageView dlgInAppAdsClose;
    @BindView(R.id.dlgInAppAds_mainGif)
    GifImageView dlgInAppAds_mainGif;
    @BindView(R.id.dlgInAppAds_mainImage)
    ImageView dlgInAppAds_mainImage;
    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.muteButton)
    ImageView muteButton;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.dlgInAppAds_buttonSeeMoreDeals)
    Button dlgInAppAds_buttonSeeMoreDeals;
    @BindView(R.id.dlgInAppAds_flagImage)
    ImageView dlgInAppAds_flagImage;
    @BindView(R.id.dlgInAppAds_title)
    TextView dlgInAppAds_title;
    @BindView(R.id.dlgInAppAds_subtitle)
    AutofitTextView dlgInAppAds_subtitle;
    @BindView(R.id.dlgInAppAds_buttonCTA)
    Button dlgInAppAds_buttonCTA;
    @BindView(R.id.dlgInAppAds_buttonPrize)
    Button dlgInAppAds_buttonPrize;
    @BindView(R.id.dlgInAppAds_buttonDiscount)
    Button dlgInAppAds_buttonDiscount;
    @BindView(R.id.dlgInAppAds_buttonNoMoreDeals)
    Button dlgInAppAds_buttonNoMoreDeals;
    @BindView(R.id.dlgInAppAds_logoImage)
    ImageView dlgInAppAds_logoImage;
    @BindView(R.id.dlgInAppAds_textViewThankYou)
    TextView dlgInAppAds_textViewThankYou;
    @BindView(R.id.lyMainLayout)
    ConstraintLayout lyMainLayout;
    @BindView(R.id.dlgInAppAds_mainVideo)
    PlayerView dlgInAppAds_mainVideo;

    /**
     * Filled by populateAd from AppPrefs; setupViews, the click handlers and the track methods all
     * read this field. The local variable of the same name in fetchAdFromServer is separate from
     * it.
     */
    private GAdFetchV2 adFetch;

    /**
     * This constructor supplies the listener that onDismiss calls once the dialog closes.
     */
    public DialogInAppAdsBlur(DismissListener listener) {
        dismissListener = listener;
    }

    public DialogInAppAdsBlur() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false; the dialog framework attaches it itself.
        View view = inflater.inflate(R.layout.dlg_in_app_ads, container, false);

        // Window features must be requested before the dialog's content is set, so the call
        // happens here, before this view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These handles are set before populateAd runs, because trackShowed and the
        // Travel_&_Leisure URL fetch use context and app.
        daoSession = DbService.getSessionInstance();
        app = (TravellerBuddy) getActivity().getApplication();
        context = getActivity().getApplicationContext();
        networkService = NetworkManagerRx.getInstance();
        init();

        populateAd();


    }

    private void init() {
    }

    @Override
    public void onStart() {
        // The size is set here rather than in onCreateView because the dialog window exists by
        // onStart. The result is full screen with a transparent background, so the layout's own
        // backdrop shows through, and the window is anchored to the bottom.
        super.onStart();

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    /**
     * The one player shared by every media page. It is created in setupViews and released and
     * nulled in dismiss or onDismiss; the null checks let either path run first.
     */
    ExoPlayer player;
    AdMediaPagerAdapter mediaAdapter;

    /**
     * With a single tab, both the dots and the right arrow are hidden. With several tabs, the
     * right arrow is hidden only if the current page is the last one. Any exception, such as
     * mediaAdapter still being null, is printed and otherwise ignored.
     */
    private void updateTabArrows() {
        try {
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == (mediaAdapter.getCount() - 1))
                    rightArrow.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing stored ad closes the dialog at once, with state loss allowed, because this can run
     * during view creation. Otherwise the ad is tracked as shown and the views are filled. Only
     * the exact type "normal" gets the normal layout; any other value gets the deals layout.
     */
    private void populateAd() {
        adFetch = AppPrefs.getAdFetchV2();
        if (adFetch == null) {
            dismissAllowingStateLoss();
        } else {
            // For this client, the URL fetched here is later read back through
            // AppPrefs.getTnlUrl() by the CTA click handler, rather than the ad's own url.
            if (adFetch.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                AppUtils.fetchTravelLeisureUrl(context, (TravellerBuddy) context.getApplicationContext(), "ad", adFetch.getId());
            trackShowed();
            setupViews();
            if (adFetch.getType().equals("normal")) {
                // NORMAL AD
                showNormalLayout();
            } else {
                // DEALS AD
                showDealsLayout();
            }
        }
    }


    /**
     * Every button path closes through this override. It sets the credits popup flag and the home
     * refresh flag to true, and it releases the player before the fragment is removed.
     */
    @Override
    public void dismiss() {
        AppPrefs.setCanShowPopupCredits(true);
        PageHomeTripPie.setShouldRefresh(true);
        if (player != null) {
            player.release();
            player = null;
        }
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (player != null) {
            player.release();
            player = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * Callers implement this to learn when the ad dialog has closed.
     */
    public interface DismissListener {
        void onDismissed();
    }

    /**
     * The request reuses the stored ad's location code, or sends an empty code if nothing is
     * stored, together with the device's default time zone ID. The network call runs on the io
     * scheduler and the results arrive on the main thread.
     */
    private void fetchAdFromServer() {
        PageHomeTripPie.setShouldRefresh(false);
        String timezone_id = DateUtil.getDefaultTimeZone().getID();
        GAdFetchV2 adFetch = AppPrefs.getAdFetchV2();
        String locationCode = "";
        if (adFetch != null) locationCode = adFetch.getLocation_code();
        networkService.getAdFetch("application/json", "android", timezone_id, 1, locationCode, 1)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.main())
                .subscribe(new DisposableObserver<AdFetchV2Response>() {
                    // Stores the first ad of the response, then shows a new dialog instance, which
                    // reads it from AppPrefs in its own populateAd, and dismisses this one. If
                    // getActivity() returns null, the NullPointerException is caught, and this
                    // dialog stays open with the new ad already stored.
                    @Override
                    public void onNext(AdFetchV2Response response) {
                        PageHomeTripPie.setShouldRefresh(false);
                        saveAdFromResponse(response);
                        try {
                            DialogInAppAdsBlur dialog = new DialogInAppAdsBlur();
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            dialog.show(manager, "dialog_in_app_ads");
                            DialogInAppAdsBlur.this.dismiss();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Error handling runs only while the fragment is attached to an activity. HTTP
                    // errors reset the network service, hide this dialog's content, and show a
                    // LoadingDialog whose OK button finishes the whole activity. IO errors show
                    // the exception message, or the no-connection text if the message is blank.
                    // Any other error goes to showErrorAlert.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (getActivity() instanceof Activity) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (throwable instanceof HttpException) {
                                        String msg = AppUtils.getErrorMessage(((HttpException) throwable).response().errorBody(), throwable);
                                        if (app != null) {
                                            app.resetNetworkService();
                                        }
                                        lyMainLayout.setVisibility(View.GONE);
                                        LoadingDialog dialog = new LoadingDialog(getActivity(), 3)
                                                .setMessage(msg).setTitle(getActivity().getString(R.string.error))
                                                .setButtonText(getActivity().getString(R.string.ok)).setClickListener(new LoadingDialog.DialogClickListener() {
                                                    @Override
                                                    public void onClick(LoadingDialog dialog) {
                                                        dialog.dismiss();
                                                        getActivity().finish();
                                                    }
                                                });
                                        // The dialog is shown only if it is not already showing
                                        // and the activity is not finishing, so no window is shown
                                        // for a closing activity.
                                        if (!dialog.isShowing()) {
                                            if (!msg.equals("")) {
                                                dialog.setMessage(msg);
                                            }
                                            if (getActivity() instanceof Activity && !getActivity().isFinishing()) {
                                                dialog.show();
                                            }
                                        }
                                    } else if (throwable instanceof IOException) {
                                        boolean isBlank = FileUtils.isBlank(throwable.getMessage());
                                        if (!isBlank) {
                                            AppUtils.showErrorDialog(getActivity(), throwable.getMessage());
                                        } else {
                                            AppUtils.showErrorDialog(getActivity(), app.getString(R.string.no_connection));
                                        }
                                        if (app != null) {
                                            app.resetNetworkService();
                                        }
                                    } else {
                                        AppUtils.showErrorAlert(app, getActivity(), throwable.getMessage());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The URL and the title reach PageInAppWebviewV2 as the extras "urlWebview" and
     * "titleWebview".
     */
    private void openWebview(String url, String title) {
        Intent pageWebview = new Intent(getActivity(), PageInAppWebviewV2.class);
        pageWebview.putExtra("urlWebview", url);
        pageWebview.putExtra("titleWebview", title);
        startActivity(pageWebview);
    }

    /**
     * Binds the stored ad to the views and click handlers, and builds the media pager. A null
     * banner list counts as empty, so the adapter always gets a list. The logo is loaded only if
     * its string is non-empty, with the black text logo as a placeholder.
     */
    private void setupViews() {

        ArrayList<GAdBanner> banners_temp = adFetch.getBanners();
        if (banners_temp == null) banners_temp = new ArrayList<>();

        banners.addAll(banners_temp);

        if (adFetch.getLogo() != null && !adFetch.getLogo().isEmpty()) {
            Picasso.get().load(adFetch.getLogo()).placeholder(R.drawable.ico_logotext_black)
                    .into(dlgInAppAds_logoImage);
        }

        // stays hidden until the media adapter reports its first item loaded
        lyMainLayout.setVisibility(View.INVISIBLE);
        // The player is created before the adapter because every media page shares this one
        // instance. It is released when the dialog is dismissed.
        player = new ExoPlayer.Builder(context).build();
        mediaAdapter = new AdMediaPagerAdapter(context, banners, player, new AdMediaPagerAdapter.MediaLoadListener() {
            @Override
            public void onFinishLoad() {
                lyMainLayout.setVisibility(View.VISIBLE);
            }
        });
        // This listener is added before setAdapter, so it is already attached when the adapter is
        // set.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Plays the shared player only while a "video" banner is selected. The arrows follow
            // the position: with three pages, position 0 shows only the right arrow, position 2
            // shows only the left, and position 1 shows both.
            @Override
            public void onPageSelected(int position) {
                if (banners.get(position).getType().equals("video")) player.setPlayWhenReady(true);
                else player.setPlayWhenReady(false);

                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == mediaAdapter.getCount() - 1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Binding the tabs with autoRefresh true keeps the dot count matched to the adapter.
        // updateTabArrows then hides the arrows that are not needed for the first page.
        viewPager.setAdapter(mediaAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        updateTabArrows();

        // The pager opens on page 0, so there is never a left arrow at first.
        leftArrow.setVisibility(View.GONE);

        // Category fills the title view and title fills the subtitle view; the layout shows them
        // in that order.
        dlgInAppAds_title.setText(adFetch.getCategory());
        dlgInAppAds_subtitle.setText(adFetch.getTitle());
        dlgInAppAds_buttonCTA.setText(adFetch.getCta_text());
        // Opens the web page first and then dismisses. For the Travel_&_Leisure client, the URL
        // comes from AppPrefs instead of the ad.
        dlgInAppAds_buttonCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebview(adFetch.getClient_id().equalsIgnoreCase("Travel_&_Leisure") ? AppPrefs.getTnlUrl() : adFetch.getUrl(), adFetch.getTitle());
                dismiss();
            }
        });
        dlgInAppAds_buttonPrize.setText(adFetch.getPrize_text());
        dlgInAppAds_buttonPrize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebview(adFetch.getPrize_url(), adFetch.getTitle());
                dismiss();
            }
        });
        dlgInAppAds_buttonDiscount.setText(adFetch.getDiscount_text());
        dlgInAppAds_buttonDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebview(adFetch.getDiscount_url(), adFetch.getTitle());
                dismiss();
            }
        });

        // The thank-you text and the no-more-deals button do the same thing: they send the
        // "unsubscribed" event and close the dialog.
        dlgInAppAds_textViewThankYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackUnsubscribed();
                dismiss();

            }
        });
        dlgInAppAds_buttonNoMoreDeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackUnsubscribed();
                dismiss();

            }
        });
        // This button does not dismiss by itself; the dialog is replaced only when
        // fetchAdFromServer succeeds.
        dlgInAppAds_buttonSeeMoreDeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchAdFromServer();
            }
        });


        // A blank flag hides the flag view, leaving no empty image slot.
        boolean isBlank = FileUtils.isBlank(adFetch.getFlag());
        if (!isBlank)
            Picasso.get().load(adFetch.getFlag()).into(dlgInAppAds_flagImage);
        else
            dlgInAppAds_flagImage.setVisibility(View.GONE);

        dlgInAppAds_textViewThankYou.setText(adFetch.getClose_cta_text());
    }

    /**
     * The normal and deals layouts below show exactly complementary sets of views. Hidden views
     * use INVISIBLE, so they keep their space in the layout.
     */
    private void showNormalLayout() {
        dlgInAppAds_buttonCTA.setVisibility(View.VISIBLE);
        dlgInAppAds_textViewThankYou.setVisibility(View.VISIBLE);
        dlgInAppAds_buttonPrize.setVisibility(View.INVISIBLE);
        dlgInAppAds_buttonDiscount.setVisibility(View.INVISIBLE);
        dlgInAppAds_buttonNoMoreDeals.setVisibility(View.INVISIBLE);
        dlgInAppAds_buttonSeeMoreDeals.setVisibility(View.INVISIBLE);
    }

    private void showDealsLayout() {
        dlgInAppAds_buttonCTA.setVisibility(View.INVISIBLE);
        dlgInAppAds_textViewThankYou.setVisibility(View.INVISIBLE);
        dlgInAppAds_buttonPrize.setVisibility(View.VISIBLE);
        dlgInAppAds_buttonDiscount.setVisibility(View.VISIBLE);
        dlgInAppAds_buttonNoMoreDeals.setVisibility(View.VISIBLE);
        dlgInAppAds_buttonSeeMoreDeals.setVisibility(View.VISIBLE);
    }

    /**
     * These three tracking methods build the same request and differ only in the type string. Each
     * reads adFetch, so none of them may be called before populateAd has stored a non-null ad.
     */
    private void trackClosed() {
        GAdTrackApp param = new GAdTrackApp();
        param.setId(adFetch.getId());
        param.setRef_id(adFetch.getRef_id());
        param.setRef_user("android");
        param.setType("closed");
        SyncManager.startAdTracking(context, app, param);
    }

    private void trackShowed() {
        GAdTrackApp param = new GAdTrackApp();
        param.setId(adFetch.getId());
        param.setRef_id(adFetch.getRef_id());
        param.setRef_user("android");
        param.setType("showed");
        SyncManager.startAdTracking(context, app, param);
    }

    private void trackUnsubscribed() {
        GAdTrackApp param = new GAdTrackApp();
        param.setId(adFetch.getId());
        param.setRef_id(adFetch.getRef_id());
        param.setRef_user("android");
        param.setType("unsubscribed");
        SyncManager.startAdTracking(context, app, param);
    }

    /**
     * Copies only the first ad in response.data into a new GAdFetchV2, including its dimensions,
     * then stores it and sets the data flag. An empty list stores nothing, so the replacement
     * dialog reads whichever ad was stored before.
     */
    void saveAdFromResponse(AdFetchV2Response response) {
        if (response.data.size() > 0) {
            GAdFetchV2 ad = new GAdFetchV2();
            ad.setId(response.data.get(0).id);
            ad.setRef_id(response.data.get(0).ref_id);
            ad.setType(response.data.get(0).type);
            ad.setCategory(response.data.get(0).category);
            ad.setTitle(response.data.get(0).title);
            ad.setUrl(response.data.get(0).url);
            ad.setCta_text(response.data.get(0).cta_text);
            ad.setPrize_url(response.data.get(0).prize_url);
            ad.setPrize_text(response.data.get(0).prize_text);
            ad.setDiscount_url(response.data.get(0).discount_url);
            ad.setDiscount_text(response.data.get(0).discount_text);
            ad.setFlag(response.data.get(0).flag);
            ad.setLogo(response.data.get(0).logo);
            ad.setBanner(response.data.get(0).banner);
            ad.setText(response.data.get(0).text);
            ad.setLocation_code(response.data.get(0).location_code);
            ad.setClose_cta_text(response.data.get(0).close_cta_text);
            GAdFetchDimensions dimensions = new GAdFetchDimensions();
            dimensions.setHeight(response.data.get(0).dimensions.height);
            dimensions.setWidth(response.data.get(0).dimensions.width);
            ad.setDimensions(dimensions);
            AppPrefs.setAdFetchV2(ad);
            AppPrefs.setAdFetchV2DataFlag(true);
        }
    }

    /**
     * Does nothing before a player exists. Otherwise it alternates between volume 1 with the
     * unmute icon and volume 0 with the mute icon. Because soundOn starts true, the first tap
     * gives volume 1, and each tap flips soundOn afterwards.
     */
    @OnClick(R.id.muteButton)
    public void muteButtonClicked() {
        if (player != null) {
            if (soundOn) {
                player.setVolume(1);
                muteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.unmute));
            } else {
                player.setVolume(0);
                muteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.mute));
            }
            soundOn = !soundOn;
        }
    }

}
