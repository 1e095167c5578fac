/*
 * Lists the stored notifications on a home-style page. initData() opens the database session, and
 * initViews() depends on it, because loadNotifications() uses that session. loadNotifications()
 * reads the notifications newest first and writes each unread one back as read before building the
 * list. The adapter keeps that same list, and tapping a row with a non-empty link opens it with
 * ACTION_VIEW. The footer note shows only for accounts not marked verified.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Notifications;
import com.selvilio.app.entity.NotificationsDao;
import com.selvilio.app.services.DbService;

import java.text.DateFormat;
import java.util.List;

import app.sync.AppPrefs;

/**
 * The alerts page of the side menu and of the alert push: the stored notifications, newest first;
 * opening the page marks them read, and one with a link opens it. Unverified accounts see the
 * verification note in the footer until they hide it.
 */
public class PageNotification extends BaseHomeActivity {

    ImageView btnMenu;
    TextView lblEmptyList;
    RecyclerView listView;
    LinearLayout layAlert;
    LinearLayout layoutList;
    LinearLayout lyFooter;
    LinearLayout lyNotif;
    ImageView btnHide;
    ImageView btnBack;
    ImageView btnHome;
    TextView txtNotifVerification;

    private DaoSession daoSession;

    @Override
    protected int getLayoutId() {
        return R.layout.act_notification_v2;
    }

    @Override
    protected void initData() {
        // Must be set before initViews(), since loadNotifications() reads from it.
        daoSession = DbService.getSessionInstance();
    }

    @Override
    protected void initViews() {
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Decided once when the views are set up, from the stored verified flag.
        lyNotif.setVisibility(AppPrefs.getIsVerifiedAccount() ? View.GONE : View.VISIBLE);
        btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visibility changes and nothing is stored, so the note shows again the
                // next time the page is built.
                lyNotif.setVisibility(View.GONE);
            }
        });
        loadNotifications();
    }

    /**
     * Shows the stored notifications newest first and marks the unread ones read.
     */
    void loadNotifications() {
        NotificationsDao dao = daoSession.getNotificationsDao();
        List<Notifications> notifications = dao.queryBuilder()
                .orderDesc(NotificationsDao.Properties.Message_date_new).list();
        for (Notifications n : notifications) {
            // A null flag counts as unread, so such rows are also set true and saved.
            if (n.getIs_read() == null || !n.getIs_read()) {
                n.setIs_read(true);
                dao.update(n);
            }
        }
        // An empty result shows the empty label and hides the list area; otherwise the reverse.
        boolean empty = notifications.isEmpty();
        lblEmptyList.setVisibility(empty ? View.VISIBLE : View.GONE);
        layAlert.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The adapter gets the list just marked read, so the rows reflect the saved state.
        listView.setAdapter(new NotificationAdapter(notifications));
    }

    void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    void backPress() {
        onBackPressed();
    }

    void homeLogoPress() {
        // Set before starting the home page, so it sees the value when it opens.
        PageHomeTripPie.setShouldRefresh(false);
        // CLEAR_TOP clears the activities stacked above an existing home page in the task, and
        // this page finishes as well.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    void refressPress() {
        triggerSyncForeground(this);
    }

    /** One row per notification: title, message and date. */
    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
        /**
         * The list passed in is held as it is and read on every bind.
         */
        private final List<Notifications> items;

        NotificationAdapter(List<Notifications> items) {
            this.items = items;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView message;
            final TextView date;

            Holder(View view) {
                super(view);
                title = view.findViewById(R.id.rowNotification_title);
                message = view.findViewById(R.id.rowNotification_message);
                date = view.findViewById(R.id.rowNotification_date);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Notifications n = items.get(position);
            // Falls back to the header when there is no title.
            holder.title.setText(n.getTitle() != null ? n.getTitle() : n.getHeader());
            holder.message.setText(n.getMessage());
            // The getTime() value is read as seconds and scaled by 1000 to milliseconds before
            // formatting: 86400 becomes 86,400,000, one day after the epoch, shown as a medium
            // date. A null date shows an empty text.
            holder.date.setText(n.getMessage_date_new() != null
                    ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(n.getMessage_date_new().getTime() * 1000) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with a null or empty link do nothing when tapped.
                    if (n.getUrl() != null && !n.getUrl().isEmpty()) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(n.getUrl())));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
