/*
 * Shows the immigration-assist teaser as a swipeable pager with two page indicators, toolbar
 * navigation, an upgrade button chosen by the current plan, and a bar asking unverified users to
 * verify. initViews sets the title, builds the pager, shows the bar through toggleNotifBar and
 * starts a background thread running autoHideTask. The UI thread and that thread share the
 * volatile notifDismissed flag. The hide button, the auto-hide step and onDestroy all set it, and
 * toggleNotifBar then slides the bar away and brings the footer back. onPause finishes the
 * activity, so leaving the page ends it.
 */
package com.selvilio.app.activity.teaser;

import android.content.Intent;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;
import com.selvilio.app.adapter.FragmentAdapterTeaserImmigrationAssist;
import com.selvilio.app.util.ActivityRefresher;
import app.sync.AppPrefs;
import com.selvilio.app.util.NetworkUtil;

public class PageTeaserImmigrationAssist extends BaseHomeActivity {

    @BindView(R.id.pager)
    ViewPager vp;

    private FragmentAdapterTeaserImmigrationAssist pagerAdapter;

    private String sessionToken;

    @BindView(R.id.homeStart_indicator1)
    View indicator1;
    @BindView(R.id.homeStart_indicator2)
    View indicator2;
    @BindView(R.id.home_footer)
    PercentRelativeLayout lyFooter;
    @BindView(R.id.footer_notifVerification)
    LinearLayout lyNotif;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.footer_btnHide)
    ImageView btnHide;
    /**
     * Volatile because the UI thread writes it while the auto-hide thread reads it in its loop
     * condition.
     */
    private volatile boolean notifDismissed = false;
    /**
     * Background loop that waits 3 seconds each round, then hands a hide step to the UI thread. It
     * stops once notifDismissed is true or the account is verified.
     */
    private Runnable autoHideTask = new Runnable() {
        public void run() {
            while (!notifDismissed && !AppPrefs.getIsVerifiedAccount()) {
                try {
                    // If the user didn't close the notif by then, hide it automatically
                    Thread.sleep(3000);
                    // Views may only be changed on the UI thread, so the hide step is posted to
                    // the bar's view rather than run from this thread.
                    lyNotif.post(new Runnable() {
                        public void run() {
                            notifDismissed = true;
                            toggleNotifBar();
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop then checks its condition again
                    // and may sleep once more.
                    Log.e("run: ", e.getMessage());
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_teaser_immigration_assist;
    }

    @Override
    protected void hideBackButton() {
        btnBack.setVisibility(View.GONE);
    }

    /**
     * The page is set up in initViews.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Body of this page's setup: reads the session token, builds the pager, then shows the bar
        // before the timer starts.
        setToolbarTitle(getString(R.string.immigration_title));

        sessionToken = NetworkUtil.getSessionToken();
        setupViewPager();

        toggleNotifBar();

        // Start the auto-hide timer for the notification bar
        notifDismissed = false;
        // The flag is reset just before the thread starts so a value left from an earlier run
        // cannot stop the loop at once.
        new Thread(autoHideTask).start();
    }

    //region Header
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        // Back opens the home page as a new activity instead of popping the stack, as the home
        // logo does.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class));
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        ActivityRefresher.refresh(this, app);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class));
    }
    //endregion

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.actTeaserImmigration_btnUpgrade_btnUpgrade)
    public void btnUpgrade() {
        // Users on the free, basic or premium plan get the current-plan page with is_normal set to
        // true. Any other plan value falls through to the plan overview.
        if (getCurrentPlan().equals(planFree) || getCurrentPlan().equals(planBasic) || getCurrentPlan().equals(planPremium)) {
            Intent i = new Intent(getApplicationContext(), PagePricePlanCurrent.class);
            i.putExtra("is_normal", true);
            startActivity(i);
        } else {
            startActivity(new Intent(getApplicationContext(), PagePricePlanHomeV2.class));
        }
    }

    //region PageScroll
    public void setupViewPager() {
        pagerAdapter = new FragmentAdapterTeaserImmigrationAssist(getSupportFragmentManager());
        // Keeps up to two pages on each side of the visible one alive, so swiping between nearby
        // teaser pages does not rebuild their fragments.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Only two indicator dots exist. Pages 0 and 1 light their own dot red, pages 2
                // and 3 leave both white, and any other position leaves them as they were.
                switch (position) {
                    case 0:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        break;
                    case 1:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        break;
                    case 2:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        break;
                    case 3:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    //endregion

    //region NotifVerification
    private void toggleNotifBar() {
        // The bar shows only while the account is unverified and nothing has dismissed it. Once
        // either condition fails, every later call takes the hide branch.
        if (!AppPrefs.getIsVerifiedAccount() && !notifDismissed) {
            // Show notif bar
            lyFooter.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            lyNotif.startAnimation(anim);
            lyNotif.setVisibility(View.VISIBLE);

            // The listener is set anew each time the bar is shown. The bar is hidden here, and the
            // flag and recursive call then reach the else branch, which finds the bar already
            // gone.
            btnHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hide notif bar
                    lyFooter.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(PageTeaserImmigrationAssist.this, R.anim.bottom_down);
                    lyNotif.startAnimation(a);
                    lyNotif.setVisibility(View.GONE);

                    // Dismiss it so it won't show again
                    notifDismissed = true;
                    toggleNotifBar();
                }
            });
        } else {
            // The visibility check stops the slide-down animation from replaying when the bar is
            // already hidden, for example when the timer's step runs after the user pressed hide.
            if (lyNotif.getVisibility() == View.VISIBLE) {
                // Hide the bar if it is still showing
                lyFooter.setVisibility(View.VISIBLE);
                Animation a = AnimationUtils.loadAnimation(PageTeaserImmigrationAssist.this, R.anim.bottom_down);
                lyNotif.startAnimation(a);
                lyNotif.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    @Override
    protected void onPause() {
        super.onPause();
        // The activity is finished on every pause, so returning to it means starting a fresh
        // instance and a fresh timer thread.
        finish();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // Lets the auto-hide thread leave its loop even if its posted step never runs.
        notifDismissed = true;
        super.onDestroy();
    }
}
