/*
 * Shows a pager of fragments from FragmentAdapterTeaserExpenseAssistant with three position
 * indicators, an upgrade button and a footer banner for unverified accounts. The overridden hooks
 * getLayoutId and initData supply the layout and setup. initData builds the pager, shows the
 * banner when needed and starts a background thread that, after three seconds, posts a dismissal
 * to the UI thread. Every banner change goes through updateNotifVisibility, which reads the
 * verified flag from AppPrefs and notifDismissed. The activity finishes itself whenever it is
 * paused.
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
import com.selvilio.app.adapter.FragmentAdapterTeaserExpenseAssistant;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DaoSessionProvider;
import com.selvilio.app.util.ActivityRefresher;
import app.sync.AppPrefs;
import com.selvilio.app.util.NetworkUtil;

public class PageTeaserExpenseAssistant extends BaseHomeActivity {
    //footer
    @BindView(R.id.home_footer)
    PercentRelativeLayout lyFooter;
    @BindView(R.id.footer_notifVerification)
    LinearLayout lyNotif;
    /**
     * Set once the banner has been hidden, either by the hide button or by the timed dismissal;
     * while it is true the banner is not shown again.
     */
    private boolean notifDismissed;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.footer_btnHide)
    ImageView btnHide;
    //viewpager
    @BindView(R.id.pager)
    ViewPager vp;
    private FragmentAdapterTeaserExpenseAssistant pagerAdapter;
    @BindView(R.id.homeStart_indicator1)
    View indicator1;
    @BindView(R.id.homeStart_indicator2)
    View indicator2;
    @BindView(R.id.homeStart_indicator3)
    View indicator3;

    private String expenseDate;
    private DaoSession daoSession = DaoSessionProvider.getDaoSession();

    @Override
    protected int getLayoutId() {
        return R.layout.act_teaser_expense_assistant;
    }

    @Override
    protected void hideBackButton() {
        btnBack.setVisibility(View.GONE);
    }

    /**
     * The page is set up in initData.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.activity_name_expense));
        expenseDate = NetworkUtil.getCurrentDate();

        setupViewPager();
        updateNotifVisibility();

        // Cleared before the thread starts so the thread's loop runs while the account is
        // unverified; the thread reads this field and stops once the posted dismissal sets it.
        notifDismissed = false;
        Thread thread = new Thread(notifRunnable);
        thread.start();
    }

    /**
     * True only when the account is unverified and the banner has not been dismissed. For example,
     * an unverified account before the three-second dismissal gives true, and a verified account
     * gives false at any time.
     */
    private boolean notifAction(){
        return !AppPrefs.getIsVerifiedAccount() && !notifDismissed;
    }

    //Toolbar navigation
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        // Back opens the home page as a new activity rather than popping the stack; onPause then
        // finishes this page.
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

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.actTeaserExpense_btnUpgrade)
    public void btnUpgradej() {
        // Users on the Biz, BizPlus or Corporate plan go to their current-plan page with is_normal
        // set; any other plan opens the plan list with the Biz plan focused.
        if (getCurrentPlan().equals(planBiz) || getCurrentPlan().equals(planBizPlus) || getCurrentPlan().equals(planCorporate)) {
            Intent intent = new Intent(getApplicationContext(), PagePricePlanCurrent.class);
            intent.putExtra("is_normal", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), PagePricePlanHomeV2.class);
            intent.putExtra("focused_on_specific_plan", "Biz");
            startActivity(intent);
        }
    }

    public void setupViewPager(){
        pagerAdapter = new FragmentAdapterTeaserExpenseAssistant(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one created, so those fragments are
        // not rebuilt while swiping between neighbouring pages.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the indicator for the selected page red and the others white; position 1,
                // for example, turns only indicator2 red.
                switch (position){
                    case 0:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        break;
                    case 1:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        break;
                    case 2:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        break;
                    // A fourth page has no indicator of its own, so all three turn white.
                    case 3:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_white));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // area notification
    private Runnable notifRunnable = new Runnable() {
        @Override
        public void run() {
            // Exits once the banner is dismissed or the account is verified. Each pass sleeps three
            // seconds and then posts a dismissal, so the loop usually runs once.
            while (!notifDismissed && !AppPrefs.getIsVerifiedAccount()) {
                try {
                    Thread.sleep(3000);
                    // View changes must happen on the UI thread, so the dismissal is posted to
                    // lyNotif rather than run on this worker thread.
                    lyNotif.post(new Runnable() {
                        @Override
                        public void run() {
                            notifDismissed = true;
                            updateNotifVisibility();
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop then re-checks its condition, so
                    // the interrupt alone does not end the thread.
                    Log.e("run: ", e.getMessage());
                }
            }
        }
    };

    /**
     * Shows or hides the banner to match notifAction. When the banner should show, the footer is
     * made invisible, the banner slides up and the hide button is wired. Otherwise the banner
     * slides down only if it is currently visible, so repeated calls do not replay the animation.
     */
    private void updateNotifVisibility(){
        if (notifAction()) {
            lyFooter.setVisibility(View.INVISIBLE);
            Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            lyNotif.startAnimation(bottomUp);
            lyNotif.setVisibility(View.VISIBLE);
            btnHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lyFooter.setVisibility(View.VISIBLE);
                    Animation bottomUp = AnimationUtils.loadAnimation(PageTeaserExpenseAssistant.this, R.anim.bottom_down);
                    lyNotif.startAnimation(bottomUp);
                    lyNotif.setVisibility(View.GONE);
                    // Marking the banner dismissed before the recursive call makes notifAction
                    // false, and because the banner is already GONE, that call changes nothing
                    // further.
                    notifDismissed = true;
                    updateNotifVisibility();
                }
            });
        } else if (lyNotif.getVisibility() == View.VISIBLE) {
            lyFooter.setVisibility(View.VISIBLE);
            Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
            lyNotif.startAnimation(bottomUp);
            lyNotif.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the page finishes on pause, leaving it, even for the plan or home pages, removes
        // it from the back stack.
        finish();
        System.gc();
    }

}
