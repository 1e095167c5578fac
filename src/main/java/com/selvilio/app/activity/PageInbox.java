/*
 * Inbox screen that shows counters for alerts, notes and documents and opens the matching screen
 * when one of the three entries is tapped. initViews hides the refresh and home toolbar buttons
 * and sets the title. The counters are redrawn from inherited counts each time the activity
 * resumes. The back and menu toolbar buttons go to onBackPressed and the inherited sliding menu.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.notes.PageNoteIntentList;
import com.selvilio.app.activity.sourcebox.PageSourceBox;

public class PageInbox extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnRefresh) ImageView btnRefresh;
    @BindView(R.id.tbToolbar_lblTitle) TextView lblTitle;
    @BindView(R.id.tbToolbar_btnHome) ImageView btnHome;
    @BindView(R.id.inbox_lblAlerts) TextView lblInboxAlertsCounter;
    @BindView(R.id.inbox_lblNotesCounter) TextView lblInboxNotesCounter;
    @BindView(R.id.inbox_lblInboxCounter) TextView lblInboxInboxCounter;

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress(){
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress(){
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_inbox;
    }

    @Override
    protected void initData() {

    }

    /**
     * This method reads the bound toolbar fields, so binding must have run before it.
     */
    @Override
    protected void initViews() {
        btnRefresh.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        lblTitle.setText(getResources().getString(R.string.sideMenu_inbox));
    }

    @OnClick({R.id.inbox_alerts})
    void btnAlertsClicked(){
        Intent toPageNotification = new Intent(getApplicationContext(),PageNotification.class);
        // The alerts screen gets the current user category under the "userType" extra.
        toPageNotification.putExtra("userType",BaseHomeActivity.getUserCategory());
        startActivity(toPageNotification);
    }

    @OnClick({R.id.inbox_notes})
    void btnNotesClicked(){
        Intent toPageSourceBox = new Intent(getApplicationContext(),PageNoteIntentList.class);
        startActivity(toPageSourceBox);
    }

    @OnClick({R.id.inbox_docBox})
    void btnDocBoxClicked(){
        Intent toPageSourceBox = new Intent(getApplicationContext(),PageSourceBox.class);
        startActivity(toPageSourceBox);
    }

    /**
     * Each label shows its count only when the count is positive. Zero or a negative value makes
     * the label INVISIBLE, which keeps its layout space and leaves its old text in place. For
     * example, notesCount 3 shows "3", and a later value of 0 hides that label.
     */
    void updateCounters(){
        int notifCounter = alertsRecentCount;
        if(notifCounter > 0){
            lblInboxAlertsCounter.setText(String.valueOf(notifCounter));
            lblInboxAlertsCounter.setVisibility(View.VISIBLE);
        }else{
            lblInboxAlertsCounter.setVisibility(View.INVISIBLE);
        }

        int notesCounter = this.notesCount;
        if(notesCounter > 0){
            lblInboxNotesCounter.setText(String.valueOf(notesCounter));
            lblInboxNotesCounter.setVisibility(View.VISIBLE);
        }else{
            lblInboxNotesCounter.setVisibility(View.INVISIBLE);
        }

        int documentCounter = this.documentCount;
        if(documentCounter > 0){
            lblInboxInboxCounter.setText(String.valueOf(documentCounter));
            lblInboxInboxCounter.setVisibility(View.VISIBLE);
        }else{
            lblInboxInboxCounter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputing on every resume makes counts changed on another screen show up after the user
     * returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCounters();
    }
}
