/*
 * Fills each row of a swipeable home-screen trip list from a TripHomeList item and passes user
 * actions on to a host through the ListAction callbacks. getView inflates or recycles a row with
 * its ViewHolder and sizes the row images from the parent height. It loads the trip image with
 * Picasso, letting a locally stored background image override it, and chooses whether the
 * next-event banner shows from the trip status, the row position and the ids stored through
 * AppUtils. After localizing the title, it attaches click listeners that call the host. Binds
 * share state across rows: the last bound dismissible id, one size template built from the first
 * measured height, and a shake flag the host switches on and off.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripHomeList;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.TripHelper;
import app.sync.TripStatus;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DisplayUtils;

import java.util.List;

import swipe.SwipeArrayAdapter;
import com.daimajia.swipe.SimpleSwipeListener;
import swipe.SwipeItemAdapterManager;

/**
 * Rows come from the list passed to the constructor, and swipe handling goes through
 * SwipeItemAdapterManager together with getSwipeLayoutResourceId.
 */
public class ListAdapterHomeTripList extends SwipeArrayAdapter<TripHomeList> {
    private final Activity context;
    private ListAction listAction;
    /**
     * Session used for the local background image lookup, for country-name lookups and for the
     * queries run when the banner is tapped.
     */
    private DaoSession dao = DbService.getSessionInstance();
    private SwipeItemAdapterManager swipeItemAdapterManger = new SwipeItemAdapterManager(this);
    /**
     * While true, every row bound starts a shake on its share button; the host clears it with
     * turnOffShakeShareIcon, and so does the end of any one shake.
     */
    boolean isAnimateShareIcon = false;
    /**
     * Size template with MATCH_PARENT width and a height taken from the first measured parent; it
     * stays null until then.
     */
    private ConstraintLayout.LayoutParams constraintLayout;
    /**
     * Dismissible server id of the row bound most recently; getView writes it at the start of each
     * bind and reads it back in the same call.
     */
    private String thisIdServer;

    public ListAdapterHomeTripList(Activity context, List<TripHomeList> tripList) {
        super(context, 0, tripList);
        this.context = context;

    }

    /**
     * Returns null until a row has been bound while the parent had a measured height.
     */
    public ConstraintLayout.LayoutParams getConstraintLayout() {
        return constraintLayout;
    }

    String getCurrentIdServer() {
        return thisIdServer;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Taken before convertView is replaced, so the swipe listener further down is added only
        // once per inflated row.
        final boolean isNewRow = convertView == null;
        if (convertView == null) {

            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_hometrip_list, parent, false);

            holder = new ViewHolder(convertView);
            // The holder is stored as the tag, so recycled rows skip the view lookups of the
            // binding class.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every position uses the same swipe layout id; closing all items on each bind keeps a
        // recycled row from showing the previous trip's open actions.
        swipeItemAdapterManger.bind(convertView, getSwipeLayoutResourceId(position));
        swipeItemAdapterManger.closeAllItems();

        final TripHomeList trip = getItem(position);
        final TripStatus tripStatus = trip.getTripStatus();

        //═══════════════════════════════════
        // ListView Set ID Server
        //═══════════════════════════════════
        setCurrentIdServer(trip.getDismissibleIdServer());

        //═══════════════════════════════════
        // Resize image height relative to the list height
        //═══════════════════════════════════
        switch (tripStatus) {
            // All statuses, including default, apply the same resize, so image size depends only
            // on the parent height.
            case PAST:
                setResizeHeightBasedOn2_5Screen(holder, parent);
                break;
            case ACTIVE:
                setResizeHeightBasedOn2_5Screen(holder, parent);
                break;
            case FUTURE:
                setResizeHeightBasedOn2_5Screen(holder, parent);
                break;
            default:
                setResizeHeightBasedOn2_5Screen(holder, parent);
                break;
        }


        // Assume no special image, hide flag
        holder.ivTripIconFlag.setVisibility(View.GONE);
        holder.ivTripIconFlagSpecial.setVisibility(View.GONE);

        // A null or empty image URL takes the else branch, which loads the clear background and
        // shows the empty-image view instead of the icon.
        if (trip.getTripImage() != null && !trip.getTripImage().isEmpty()) { // If trip having an image
            // Load image from url
            Picasso.get().load(trip.getTripImage())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.bg_app_clear)
                    .into(holder.ivTripIcon);

            setImageVisibilityVisible(holder);
        } else {
            Picasso.get().load(R.drawable.bg_app_clear)
                    .fit()
                    .centerCrop()
                    .into(holder.ivTripIcon);

            setImageVisibilityGone(holder);
        }

        try {
            // A stored local image for the trip's server id is loaded into the same ImageView
            // afterwards, and Picasso drops the earlier request for a target once a new one is
            // made, so the local image wins.
            LocalBackgroundImage _dbImg = dao.getLocalBackgroundImageDao().queryBuilder()
                    .where(LocalBackgroundImageDao.Properties.Id_server.eq(trip.getTripIdServer())).
                    limit(1).unique();
            if (_dbImg != null) { // If trip having an image
                // Load image from local path
                if (_dbImg.getLocal_img() != null && !_dbImg.getLocal_img().equals("")) {
                    Picasso.get().load(_dbImg.getLocal_img())
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.bg_app_clear)
                            .into(holder.ivTripIcon);

                    setImageVisibilityVisible(holder);

                    holder.ivTripIconFlag.setVisibility(View.GONE);
                    holder.ivTripIconFlagSpecial.setVisibility(View.GONE);
                }

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


        // Set back to visible first, because a recycled row may last have shown a PAST trip, which
        // hides the swipe layout.
        holder.swipeLayout.setVisibility(View.VISIBLE);
        switch (tripStatus) {
            // Past trips get no banner, no arrow and no swipe actions.
            case PAST:
                holder.ivRedArrow.setVisibility(View.GONE);
                setNotificationGone(holder);
                holder.lblTripTitle.setTextColor(context.getResources().getColor(R.color.white));

                holder.swipeLayout.setVisibility(View.GONE);
                break;
            case ACTIVE:
                // The banner stays hidden when the description is empty or equals the upper-cased
                // next-trip label; otherwise it is filled, bolded and shown unless its id was
                // dismissed.
                String descItem = trip.getTripNextEvent().trim();
                if (descItem.isEmpty() || descItem.equals(context.getString(R.string.homePie_nextTrip).toUpperCase())) {
                    holder.ivRedArrow.setVisibility(View.GONE);
                    setNotificationGone(holder);
                }
                else {
                    holder.lblTripNextEvent.setText(trip.getTripNextEvent());
                    setFontStyleFlightInfo(holder);
                    // Reads the id set at the start of this bind, which is the same id the close
                    // button stores.
                    if (!AppUtils.isStoredInList(getCurrentIdServer())) {
                        holder.ivRedArrow.setVisibility(View.VISIBLE);
                        setNotificationVisible(holder);
                    }else{
                        holder.ivRedArrow.setVisibility(View.GONE);
                        setNotificationGone(holder);
                    }
                }
                break;
            case FUTURE:
                holder.ivRedArrow.setVisibility(View.GONE);

                String descItemN = trip.getTripNextEvent().trim();
                // Among future trips only the row at position 0 may show a banner; every other
                // future row hides it.
                if (position == 0) {
                    if (descItemN.isEmpty() || descItemN.equals(context.getString(R.string.homePie_nextTrip).toUpperCase())) {
                        holder.ivRedArrow.setVisibility(View.GONE);
                        setNotificationGone(holder);
                    }
                    else {
                        holder.lblTripNextEvent.setText(trip.getTripNextEvent());
                        setFontStyleFlightInfo(holder);
                        if (!AppUtils.isStoredInList(getCurrentIdServer())) {
                            holder.ivRedArrow.setVisibility(View.VISIBLE);
                            setNotificationVisible(holder);

                        }else{
                            holder.ivRedArrow.setVisibility(View.GONE);
                            setNotificationGone(holder);
                        }
                    }
                } else {
                    setNotificationGone(holder);
                }
                break;
            default:
                break;
        }

        /*
        * Show localized country names in the title
        * */
        if (trip.getTripTitle().contains(" - ")) {
            // The limit of -1 keeps trailing empty parts; for example "A - B" gives ["A", "B"],
            // each part is translated separately, and any third part is dropped.
            String temp[] = trip.getTripTitle().split(" - ", -1);
            String tripName = FileUtils.getCountryNameByLocale(context, dao, temp[0]) + " - " + FileUtils.getCountryNameByLocale(context, dao, temp[1]);
            holder.lblTripTitle.setText(tripName);
        } else {
            // Get Country Name
            holder.lblTripTitle.setText(FileUtils.getCountryNameByLocale(context, dao, trip.getTripTitle()));
        }

        holder.lblTripDate.setText(trip.getTripDate());

        // Dismissing stores the id, so later binds of this trip find it with isStoredInList and
        // keep the banner hidden.
        holder.btnCloseNextEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotificationGone(holder);
                holder.ivRedArrow.setVisibility(View.GONE);

                AppUtils.saveStringToList(trip.getDismissibleIdServer());
            }
        });

        // Listeners are set again on every bind, and setOnClickListener replaces the old one, so
        // each closure holds the trip and position this recycled row shows now.
        holder.lyParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.tripDetailClicked(trip, position);
            }
        });

        // The first row gets no bottom padding, the last gets all four sides, and the others none
        // at the bottom. For example, with 5 rows position 0 gets (d10, d10, d10, 0), position 4
        // gets d10 on all sides and positions 1 to 3 get 0 at the bottom. A single row takes the
        // position-0 branch and so gets no bottom padding.
        int dbPadding = context.getResources().getDimensionPixelOffset(R.dimen.d10);
        if (position > -1) {
            if (position == 0) {
                holder.lyParent.setPadding(dbPadding, dbPadding, dbPadding, 0);

            } else {
                int _pos;
                // With at least one row, _pos is the last index; with none it is 0.
                if (getCount() - 1 > -1) {
                    _pos = getCount() - 1;
                } else {
                    _pos = getCount();
                }

                if (position == _pos) {
                    holder.lyParent.setPadding(dbPadding, dbPadding, dbPadding, dbPadding);
                } else {
                    holder.lyParent.setPadding(dbPadding, dbPadding, dbPadding, 0);
                }
            }
        }

        //=============================
        // SWIPE ACTION
        //=============================
        holder.btnCloseAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeLayout.close();
            }
        });
        holder.btnTripDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.tripDetailClicked(trip, position);
            }
        });

        holder.btnTripCombine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.tripCombine(trip, position);
            }
        });

        holder.btnTripDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told about the delete before the row's swipe layout closes.
                listAction.tripDelete(trip, position);
                holder.swipeLayout.close();
            }
        });

        holder.btnTripShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.tripShare(trip, position);
            }
        });

        holder.shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.tripShare(trip, position);
            }
        });

        // listener for swipeLayout
        if (isNewRow) {
            holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout swipeLayout) {
                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {
                }

                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    // Reports the opening row to the manager as soon as the swipe starts.
                    swipeItemAdapterManger.updateOpenedLayout(swipeLayout);
                }
            });
        }

        // (klik) on alert box
        holder.lyNextEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner does nothing if the trip is not in the database or its
                // description is empty. If the description contains the next-trip label
                // (case-insensitive), it opens the trip that owns the item from
                // TripHelper.getNextTripItemIdServer(); otherwise it opens this row's trip. Either
                // way the dismissible id is passed along.
                TripsData moveTrip = dao.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(trip.getTripIdServer())).limit(1).unique();
                if (moveTrip != null) {
                    String descItem = trip.getTripNextEvent().toLowerCase();
                    if (descItem.length() > 0) {
                        if (descItem.contains(context.getString(R.string.homePie_nextTrip).toLowerCase())) {
                            TripItems moveTripItems = dao.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(TripHelper.getNextTripItemIdServer())).
                                            limit(1).unique();

                            if (moveTripItems != null) {
                                moveTrip = dao.getTripsDataDao().queryBuilder()
                                        .where(TripsDataDao.Properties.Id_server.eq(moveTripItems.getTrip_id_server())).limit(1).unique();

                                if (moveTrip != null)
                                    TripHelper.openTripDetail(context, moveTrip, trip.getDismissibleIdServer());

                            }
                        } else {
                            TripHelper.openTripDetail(context, moveTrip, trip.getDismissibleIdServer());
                        }
                    }
                }
            }
        });


        // Rendered the pin button
        if (trip.isPinned()){
            // A pinned trip shows the red pin; the else branch resets recycled rows to the plain
            // pin.
            Picasso.get().load(R.drawable.ic_office_push_pin_red).into(holder.pinButton);
        }else {
           Picasso.get().load(R.drawable.ic_office_push_pin).into(holder.pinButton);
        }

        // User perform pin button
        holder.pinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.tripPin(trip, position);
            }
        });

        // Every row bound while the flag is set starts its own shake; the first animation to end
        // clears the flag, so rows bound after that do not shake.
        if (isAnimateShareIcon) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake_rotate_pivot90);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimateShareIcon = false;
                }
            });

            holder.shareButton.startAnimation(anim);
        }

        return convertView;
    }

    /**
     * Called at the start of each getView, before any dismissed-id check reads the value back.
     */
    void setCurrentIdServer(String id) {
        thisIdServer = id;
    }

    /**
     * Bolds the first occurrence of each known label (next event, next trip, flight departure,
     * flight arrival) in lblTripNextEvent. Matching runs on a lower-cased copy while spans go on
     * the original text, so the indices assume lower-casing keeps the length. Each later block
     * builds on the current text, so bold spans set by earlier blocks are kept.
     */
    void setFontStyleFlightInfo(ViewHolder holder) {
        // Empty text is left as it is, so no index lookup runs on it.
        if (holder.lblTripNextEvent.getText().length() > 0) {
            String eventBuffer = holder.lblTripNextEvent.getText().toString().toLowerCase();
            String eventLocale = context.getString(R.string.homePie_nextEvent).toLowerCase();
            String tripLocale = context.getString(R.string.homePie_nextTrip).toLowerCase();
            String fromEventLocale = context.getString(R.string.bannerInfo_flightDeparture).toLowerCase();
            String toEventLocale = context.getString(R.string.bannerInfo_flightArrival).toLowerCase();

            /* Next event */
            if (eventBuffer.contains(eventLocale)) {
                int eventIdx = eventBuffer.indexOf(eventLocale);
                int eventLength = eventLocale.length();
                // This first block builds from the plain string, so any spans the text already
                // carried are dropped before the next-event label is bolded.
                SpannableStringBuilder str = new SpannableStringBuilder(holder.lblTripNextEvent.getText().toString());
                str.setSpan(new StyleSpan(Typeface.BOLD), eventIdx, eventLength + eventIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.lblTripNextEvent.setText(str);

            }

                /* Next trip */
            if (eventBuffer.contains(tripLocale)) {
                int tripIdx = eventBuffer.indexOf(tripLocale);
                int tripLength = tripLocale.length();
                SpannableStringBuilder str = new SpannableStringBuilder(holder.lblTripNextEvent.getText());
                str.setSpan(new StyleSpan(Typeface.BOLD), tripIdx, tripLength + tripIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.lblTripNextEvent.setText(str);

            }

                /* Flight */
            if (eventBuffer.contains(fromEventLocale)) {
                int eventIdx2 = eventBuffer.indexOf(fromEventLocale);
                int eventLength = fromEventLocale.length();
                SpannableStringBuilder str = new SpannableStringBuilder(holder.lblTripNextEvent.getText());
                str.setSpan(new StyleSpan(Typeface.BOLD), eventIdx2, eventLength + eventIdx2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The arrival label is bolded only when the departure label is also present, and
                // both spans are set in a single setText.
                if (eventBuffer.contains(toEventLocale)) {
                    int toEventIdx2 = eventBuffer.indexOf(toEventLocale);
                    int toEventLength = toEventLocale.length();
                    str.setSpan(new StyleSpan(Typeface.BOLD), toEventIdx2, toEventLength + toEventIdx2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.lblTripNextEvent.setText(str);

            }
        }
    }

    /**
     * Shows the empty placeholder in place of the trip image.
     */
    void setImageVisibilityGone(ViewHolder holder) {
        holder.ivTripIcon.setVisibility(View.GONE);
        holder.ivTripIconEmpty.setVisibility(View.VISIBLE);
    }

    void setImageVisibilityVisible(ViewHolder holder) {
        holder.ivTripIcon.setVisibility(View.VISIBLE);
        holder.ivTripIconEmpty.setVisibility(View.GONE);
    }

    void setNotificationGone(ViewHolder holder) {
        holder.lyNextEvent.setVisibility(View.GONE);
    }

    void setNotificationVisible(ViewHolder holder) {
        holder.lyNextEvent.setVisibility(View.VISIBLE);
    }

    /**
     * Must be set before any row is tapped, because every click handler calls listAction with no
     * null check.
     */
    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    void setResizeHeightBasedOn2_5Screen(ViewHolder holder, ViewGroup parent) {
        int mHeight = parent.getMeasuredHeight();
        if (mHeight > 0) {
            // For example, a parent height of 1500 gives 500 + 50 = 550, and 1000 gives 333 + 33 =
            // 366 with integer division. While the parent is unmeasured (height 0), the views keep
            // their layout sizes.
            int finalHeight = (mHeight / 3) + (mHeight / 30);

            Log.e("heightheight: ", String.valueOf(finalHeight));

            // The params are built once from the first measured height, and their size is copied
            // into the own params of all five views in every row. Later changes to the list height
            // do not resize them.
            if (constraintLayout == null) {
                constraintLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight);
            }

            applyRowImageSize(holder.ivTripIcon);
            applyRowImageSize(holder.ivTripIconEmpty);
            applyRowImageSize(holder.foregroundView);
            applyRowImageSize(holder.ivTripIconFlag);
            applyRowImageSize(holder.ivTripIconFlagSpecial);
        }
    }

    /**
     * Copies only width and height into the view's own params, so its layout type and constraints
     * are kept; the view must already have params.
     */
    private void applyRowImageSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = constraintLayout.width;
        params.height = constraintLayout.height;
        view.setLayoutParams(params);
    }

    /**
     * Stops shakes in rows bound after this call; shakes already running play on.
     */
    public void turnOffShakeShareIcon() {
        isAnimateShareIcon = false;
    }

    public void turnOnShakeShareIcon() {
        isAnimateShareIcon = true;
    }

    /**
     * Same id for all positions, matching the single swipe layout in row_hometrip_list.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.rowHomeTrip_swLayout;
    }

    /**
     * Implemented by the host; location is the adapter position that was bound when the listener
     * was set.
     */
    public interface ListAction {
        public void tripDetailClicked(TripHomeList tripHomeList, int location);

        public void tripCombine(TripHomeList tripHomeList, int location);

        public void tripDelete(TripHomeList tripHomeList, int location);

        public void tripShare(TripHomeList tripHomeList, int location);

        public void tripPin(TripHomeList tripHomeList, int location);
    }

    /**
     * Fields are filled by the generated binding class during ButterKnife.bind and must all exist
     * in row_hometrip_list.
     */
    static class ViewHolder {
        @BindView(R.id.rowHomeTrip_lblTripDate)
        TextView lblTripDate;
        @BindView(R.id.rowHomeTrip_lblTripDesc)
        TextView lblTripNextEvent;
        @BindView(R.id.rowHomeTrip_lblTripTitle)
        TextView lblTripTitle;
        @BindView(R.id.rowHomeTrip_lyNotif)
        LinearLayout lyNextEvent;
        @BindView(R.id.rowHomeTrip_lyParent)
        ConstraintLayout lyParent;
        @BindView(R.id.rowHomeTrip_btnCloseDesc)
        ImageView btnCloseNextEvent;
        @BindView(R.id.rowHomeTrip_lyParents)
        ConstraintLayout lyParents;
        @BindView(R.id.rowHomeTrip_iv)
        ImageView ivTripIcon;
        @BindView(R.id.rowHomeTrip_ivEmpty)
        ImageView ivTripIconEmpty;
        @BindView(R.id.rowHomeTrip_ivFlag)
        ImageView ivTripIconFlag;
        @BindView(R.id.rowHomeTrip_ivFlag_special)
        ImageView ivTripIconFlagSpecial;
        @BindView(R.id.rowHomeTrip_foregroundView)
        View foregroundView;
        @BindView(R.id.rowHomeTrip_ivArrow)
        ImageView ivRedArrow;
        @BindView(R.id.rowHomeTrip_pinButton)
        ImageView pinButton;
        @BindView(R.id.rowHomeTrip_shareButton)
        ImageView shareButton;

        /* Swipe Layout */
        @BindView(R.id.rowHomeTrip_lyAction)
        LinearLayout lyAction;
        @BindView(R.id.rowHomeTrip_btnCloseAction)
        ImageView btnCloseAction;
        @BindView(R.id.rowHomeTrip_btnDetails)
        RelativeLayout btnTripDetail;
        @BindView(R.id.rowHomeTrip_btnCombine)
        RelativeLayout btnTripCombine;
        @BindView(R.id.rowHomeTrip_btnDelete)
        RelativeLayout btnTripDelete;
        @BindView(R.id.rowHomeTrip_btnShare)
        RelativeLayout btnTripShare;
        @BindView(R.id.rowHomeTrip_swLayout)
        SwipeLayout swipeLayout;

        /**
         *   Swipe Layout button textview
         * */
        @BindView(R.id.txtCombine)
        TextView txtCombine;
        @BindView(R.id.txtShare)
        TextView txtShare;
        @BindView(R.id.txtDelete)
        TextView txtDelete;


        /**
         * After binding, text sizes are scaled from base values of 9, 11 and 13 by the stored font
         * setting and set in DIP units: title 13, date and swipe labels 11, description 9. The
         * holder is made only when a row is inflated, so a changed setting reaches newly inflated
         * rows only.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Adjust Font
            float font_0 = DisplayUtils.scaleFontSize(9.0F, AppPrefs.getFontSize());
            float font_1 = DisplayUtils.scaleFontSize(11.0F, AppPrefs.getFontSize());
            float font_2 = DisplayUtils.scaleFontSize(13.0F, AppPrefs.getFontSize());


            lblTripTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_2);
            lblTripDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_1);
            lblTripNextEvent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_0);

            txtCombine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_1);
            txtShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_1);
            txtDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_1);
        }
    }
}
