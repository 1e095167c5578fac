/*
 * Shows one travel-document section chosen on PageTravelDocView, reading its message list,
 * category code, title and arrival and country text from the Intent extras. initContent stores
 * these, sets the toolbar title from the category and hands the list to ListAdapterTravelDocView
 * to fill the list view.
 */
package com.selvilio.app.activity.traveldocs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.adapter.ListAdapterTravelDocView;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.ui.FixedListView;

import java.util.ArrayList;

public class PageTravelDocsDetail extends BaseHomeActivity {
    /**
     * PageTravelDocView writes its extras with these same constants, so renaming a value here
     * changes both sides together.
     */
    public static String codeKey = "code";
    public static String categoryKey = "category";
    public static String messagesKey = "msgFromView";
    public static String arrivalKey = "arrival";
    public static String countryKey = "country";

    @BindView(R.id.actTrvlDocDetail_arrival) TextView txtArrival;
    @BindView(R.id.actTrvlDocDetail_country) TextView txtCountry;
    @BindView(R.id.tbToolbar_btnHome) ImageView toolbarHome;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView toolbarRefresh;

    @BindView(R.id.actTrvlDocDetail_Messages) FixedListView listMessages;

    private ArrayList<GPreTravelDocMessage> messages;
    private int code;
    private String categoryTitle;
    private ListAdapterTravelDocView adapter;

    @Override protected int getLayout() {
        return R.layout.act_travel_docs_detail;
    }

    /**
     * Home and refresh are hidden here, and this class binds no click handlers for them.
     */
    @Override protected void hideToolbarButtons() {
        toolbarHome.setVisibility(View.INVISIBLE);
        toolbarRefresh.setVisibility(View.INVISIBLE);
    }

    /**
     * Without extras, no adapter is attached and setToolbarTitle is never called, so the list view
     * stays empty.
     */
    @Override protected void initContent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            code = extras.getInt(codeKey);
            categoryTitle = extras.getString(categoryKey);
            messages = extras.getParcelableArrayList(messagesKey);
            txtArrival.setText(extras.getString(arrivalKey));
            txtCountry.setText(extras.getString(countryKey));
            setToolbarTitle(categoryTitle);
            // The adapter receives the same list instance that was read from the extras, even if
            // that list is null.
            adapter = new ListAdapterTravelDocView(PageTravelDocsDetail.this, messages);
            listMessages.setAdapter(adapter);
        }
    }

    @OnClick(R.id.tbToolbar_btnBack) public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnMenu) public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @Override
    public void onBackPressed() {
        // Same back behaviour as PageTravelDocView: the screen finishes with the exit animation
        // suppressed.
        super.onBackPressed();
        finish();
        this.overridePendingTransition(0, 0);
    }
}
