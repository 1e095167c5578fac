/*
 * Shows the invite screen. It hides the toolbar's refresh and home buttons, sets the title, and
 * when the invite button is pressed sends a fixed plain-text message through the system share
 * chooser. The back and menu buttons defer to the base activity's back handling and sliding menu.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;

public class PageInviteFriends extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView lblTitle;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    /**
     * Any app that accepts ACTION_SEND with text/plain can take the message. createChooser asks
     * the user to pick one each time instead of using a saved default.
     */
    @OnClick(R.id.actInvite_inviteViaFacebook)
    void btnInviteClicked() {
        Uri uri = Uri.parse("android.resource://com.sample_vendor.app/drawable/share_day");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String modifiedString = "I use this app, I think you will like it too. Manage & share itineraries, create expense reports & more. Go download \u263A http://share-link.example/app";
        sendIntent.putExtra(Intent.EXTRA_TEXT, modifiedString);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share using...."));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_invite_friends_v2;
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        // slidingMenu comes from BaseHomeActivity. The true argument is passed straight to
        // showMenu.
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Refresh and home are hidden. Back and menu stay available, with their click handlers
     * attached by the view binding.
     */
    @Override
    protected void initViews() {
        btnRefresh.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        lblTitle.setText(getResources().getString(R.string.invite_title));

        onViewsReady();
    }

    @Override
    protected void initData() {
    }

    void onViewsReady() {
    }
}
