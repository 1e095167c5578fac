/*
 * Activity that shows the user's referral status: invite progress toward five, a personal code, a
 * share link, and a box for entering someone else's code. initViews runs a sync when a network is
 * available and calls refreshChecklist whichever way the sync ends. Without a network it calls
 * refreshChecklist at once. refreshChecklist reads the local UserChecklist rows named
 * "invite_friend", "invite_friend_code", "invited" and "invite_friend_link" and sets view
 * visibility and text from them. It also fills referralLink and referralCode, which the invite and
 * copy handlers use. btnSaveCodeClicked sends the entered code to the server and hides the input
 * box when the request finishes.
 */
package com.selvilio.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.entity.UserChecklist;
import com.selvilio.app.entity.UserChecklistDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.SyncManager;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

public class PageReferrals extends BaseHomeActivity {

    /**
     * The min and max labels bracket the progress bar. The mid label shows the current count and
     * is placed at run time in refreshChecklist.
     */
    @BindView(R.id.txtMinValue)
    TextView txtMinValue;
    @BindView(R.id.txtMaxValue)
    TextView txtMaxValue;
    @BindView(R.id.txtMidValue)
    TextView txtMidValue;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.infoText)
    TextView infoText;
    @BindView(R.id.lyStatus)
    RelativeLayout lyStatus;
    @BindView(R.id.lyRefLink)
    RelativeLayout lyRefLink;
    @BindView(R.id.lyRefCode)
    RelativeLayout lyRefCode;
    @BindView(R.id.lyInputCode)
    LinearLayout lyInputCode;
    @BindView(R.id.txtChecklistTitle)
    TextView txtChecklistTitle;

    /**
     * These are overwritten by refreshChecklist only when the matching checklist row exists. Until
     * then the share and copy actions use whatever value these still hold.
     */
    String referralLink = "";
    String referralCode = "";

    @BindView(R.id.txtLink)
    TextView txtLink;
    @BindView(R.id.txtCode)
    TextView txtCode;
    @BindView(R.id.txtInputRefCode)
    EditText txtInputRefCode;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView lblTitle;


    /**
     * Both dialogs are created in initViews, so they exist only once that method has run.
     */
    private LoadingDialog noConnectionDialog, loadingDialog;
    private NetworkServiceRx networkService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_referrals;
    }

    /**
     * Nothing is prepared here; all setup happens in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        networkService = NetworkManagerRx.getInstance();
        noConnectionDialog = new LoadingDialog(this, 3);
        loadingDialog = new LoadingDialog(this, 5);

        // This screen shows neither the refresh button nor the home button; only back, menu and
        // the title stay in the toolbar.
        btnRefresh.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        lblTitle.setText(getResources().getString(R.string.referrals));

        // With a connection, the page waits for the sync before reading the checklist. Without
        // one, it reads the checklist from local data right away.
        if (AppUtils.isNetworkAvailable(this)) {
            //show the loading progress
            loadingDialog.setTitleText(getString(R.string.loading)).show();
            // Both callbacks dismiss the dialog and call refreshChecklist on the UI thread, so the
            // page is filled whether the sync succeeds or fails.
            SyncManager.startEmergencyServicesSync(this, app, new SyncManager.SyncCallback() {
                @Override
                public void onSuccess2() {
                    PageReferrals.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            refreshChecklist();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    PageReferrals.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            refreshChecklist();
                        }
                    });
                }
            });
        } else {
            refreshChecklist();
        }


    }

    @OnClick(R.id.tbToolbar_btnBack) public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.btnInvite)
    void btnInviteClicked() {
        // Share link
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The share text resource holds a "[x]" placeholder that is replaced by the current
        // referral link.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_share_text).replace("[x]",referralLink));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Share using...."));
    }

    @OnClick(R.id.btnSaveRefCode)
    void btnSaveCodeClicked() {
        // The network is checked first; with no connection the user gets a dialog and nothing is
        // sent.
        if (AppUtils.isNetworkAvailable(this)) {
            tracker.trackSaveReferralCode();
            String refCode = txtInputRefCode.getText().toString();
            // An empty entry is rejected with a toast and no request is made.
            if (!refCode.isEmpty()) {
                // The request runs and is observed on the io scheduler, so every callback arrives
                // off the UI thread. That is why onRequestFinished posts its view changes through
                // runOnUiThread.
                networkService.getUserChecklistSet("invite_friend", refCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(BaseResponse response) {
                            }

                            @Override
                            protected void onRequestFinished() {
                                PageReferrals.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        lyInputCode.setVisibility(View.GONE);
                                        Toast.makeText(PageReferrals.this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are left entirely to BaseRetrofitCallback's handling.
                                super.onError(e);
                            }
                        });
            } else {
                Toast.makeText(this, getString(R.string.cantempty), Toast.LENGTH_SHORT).show();
            }
        } else {

            // The confirm button only closes the dialog; the user must tap save again once back
            // online.
            noConnectionDialog.setTitleText(getString(R.string.no_connection))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (noConnectionDialog != null) noConnectionDialog.dismiss();
                        }
                    });
            noConnectionDialog.show();
        }
    }

    @OnClick(R.id.btnCopyCode)
    public void copyCode() {
        tracker.trackCopyReferralCode();
        // The clip is labelled with a string resource. The toast repeats the copied code so the
        // user can see what went to the clipboard.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.Adapter_copiedText), referralCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, referralCode + " " + getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.btnCopyLink)
    public void copyLink() {
        tracker.trackCopyReferralLink();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.Adapter_copiedText), referralLink);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, referralLink + " " + getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }

    void refreshChecklist() {

        // Users in the business category and guests see only the referral link section: status,
        // code and input are hidden, and they get their own title. The link section below still
        // runs for them.
        if (getUserCategory().equals(BIZ_CATEGORY) || AppPrefs.getIsGuest()) {

            lyStatus.setVisibility(View.GONE);
            lyRefCode.setVisibility(View.GONE);
            lyInputCode.setVisibility(View.GONE);
            txtChecklistTitle.setText(getString(R.string.referral_title_guest_pro));

        } else {

            lyStatus.setVisibility(View.VISIBLE);

            // At most one row is read, selected by name; when there is none, the status views keep
            // their layout defaults.
            final UserChecklist userChecklist = daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("invite_friend")).limit(1).unique();
            if (userChecklist != null) {
                // A null count is treated as zero. The target is five, so 2 invited gives
                // targetInvite 3 and the text asks for 3 more.
                int invitedDiv = userChecklist.getValueInt() != null ? userChecklist.getValueInt() : 0;
                int targetInvite = 5 - (invitedDiv);
                // When the count is null this falls back to "5", the same value targetInvite holds
                // in that case because invitedDiv is 0.
                String infoSet = userChecklist.getValueInt() != null ? getString(R.string.referral_x_more).replace("[x]", "" + targetInvite) : getString(R.string.referral_x_more).replace("[x]", "5");
                infoText.setText(infoSet);
                txtMinValue.setText("0");
                txtMaxValue.setText("5");

                // The count becomes a percentage of five. For example, 2 gives 2/5*100 = 40. A
                // count above five gives a value above 100.
                int progress = invitedDiv > 0 ? (int) (((invitedDiv * 1.0F) / (5 * 1.0F)) * 100) : 0;
                progressBar.setProgress(progress);
                txtMidValue.setText("" + userChecklist.getValueInt());

                // The mid label is shown only strictly between the ends. At 0 or at 100 and above
                // it is hidden, since the min and max labels already mark those points.
                if (progress > 0 && progress < 100) {
                    txtMidValue.setVisibility(View.VISIBLE);

                    Point size = new Point();
                    // The screen width is read now and captured for the delayed positioning, where
                    // it caps the label's right edge.
                    getWindowManager().getDefaultDisplay().getSize(size);
                    final int screenWidth = size.x;

                    final int progressValue = progress;
                    // Position the current value label above the progress bar, kept between the min and max labels
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            float tbMax = txtMaxValue.getX();
                            float tbMin = txtMinValue.getX();
                            int maxMidWidth = progressBar.getWidth() - 2;
                            // The offset is proportional to progress. For example, a bar 502 wide
                            // gives maxMidWidth 500, and progress 40 of max 100 gives 200. With a
                            // label 40 wide, centring moves it to 180. If it fits on screen, 5
                            // more gives 185.
                            int margin = (progressValue * maxMidWidth) / progressBar.getMax();
                            if (margin - (txtMidValue.getWidth() / 2) >= 0)
                                margin = margin - (txtMidValue.getWidth() / 2);

                            int widthM = margin + txtMidValue.getWidth();
                            if (widthM > screenWidth) {
                                margin = screenWidth - txtMidValue.getWidth() - 5;
                            } else {
                                margin += 5;
                            }

                            // A positive margin is then clamped so the label stays left of the max
                            // label and right of the min label, with a 20 px gap on each side. A
                            // non-positive margin hides the label instead.
                            if (margin > 0) {
                                if (margin + txtMidValue.getWidth() > tbMax) {
                                    margin = (int) tbMax - (txtMidValue.getWidth() + 20);
                                }
                                if (margin < tbMin + txtMinValue.getWidth()) {
                                    margin = (int) tbMin + txtMinValue.getWidth() + 20;
                                }
                                // New layout params replace the label's old ones. The only rules
                                // kept are the left margin and placement above the progress bar in
                                // the RelativeLayout.
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                p.leftMargin = margin;
                                p.addRule(RelativeLayout.ABOVE, progressBar.getId());
                                txtMidValue.setLayoutParams(p);
                            } else {
                                txtMidValue.setVisibility(View.GONE);
                            }
                        }
                    }, 100);
                } else {
                    txtMidValue.setVisibility(View.GONE);
                }
            }

            // The code section is shown only when a code row exists, and that row also supplies
            // the value copied by copyCode.
            final UserChecklist userChecklistCode = daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("invite_friend_code")).limit(1).unique();
            if (userChecklistCode != null) {
                lyRefCode.setVisibility(View.VISIBLE);
                referralCode = userChecklistCode.getValueString();
                txtCode.setText(userChecklistCode.getValueString());
            } else {
                lyRefCode.setVisibility(View.GONE);
            }

            // The input box is hidden when the "invited" flag is true and shown when it is false.
            // With no such row its visibility is left as it was.
            final UserChecklist userChecklistHasInput = daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("invited")).limit(1).unique();
            if (userChecklistHasInput != null) {
                if (userChecklistHasInput.getValueBool()) {
                    lyInputCode.setVisibility(View.GONE);
                } else {
                    lyInputCode.setVisibility(View.VISIBLE);
                }
            }
        }

        // The link section is handled for every user, including guests and business users.
        final UserChecklist userChecklistLink = daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("invite_friend_link")).limit(1).unique();
        if (userChecklistLink != null) {
            lyRefLink.setVisibility(View.VISIBLE);
            referralLink = userChecklistLink.getValueString();
            txtLink.setText(userChecklistLink.getValueString());
        } else {
            lyRefLink.setVisibility(View.GONE);
        }

        // The listener is replaced on each refresh. It only records a tap on the input field for
        // tracking and does not affect focus or typing.
        txtInputRefCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker.trackInputReferralCode();
            }
        });
    }

    @OnClick(R.id.tbToolbar_btnMenu) public void toolBarMenuPress() {
        // Opens the sliding menu; the true argument is passed straight to slidingMenu.showMenu.
        slidingMenu.showMenu(true);
    }

}
