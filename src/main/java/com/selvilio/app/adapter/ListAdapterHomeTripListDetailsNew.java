/*
 * Fills the home screen's trip rows from TripHomeList items and sends row taps and swipe actions
 * back to a ListAction listener. getView inflates or recycles a row and sizes its image views from
 * the parent's measured height. It then picks a background image, where a stored local image wins
 * over the trip's image URL. Next it sets the status-dependent next-event strip, the title, date,
 * padding and pin icon, and finally rebinds every click listener to the current item and position.
 * The greenDAO session is read both while binding and when the next-event strip is tapped.
 * setOnListActionClicked must be called before any row is tapped, and turnOnShakeShareIcon arms a
 * shake of the share icons that lasts until the first shake ends.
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

import com.daimajia.swipe.SimpleSwipeListener;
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
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.TripHelper;
import app.sync.TripStatus;

import java.util.List;

import swipe.SwipeArrayAdapter;

import swipe.SwipeItemAdapterManager;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class ListAdapterHomeTripListDetailsNew extends SwipeArrayAdapter<TripHomeList> {
    private final Activity context;
    /**
     * Receiver of every row action. The click listeners read it only at tap time, so it must be
     * set through setOnListActionClicked before rows are tapped.
     */
    private ListAction listAction;
    /**
     * Size template for the row image views. It is built lazily from the parent height or supplied
     * through setConstraintLayout, and only its width and height are read.
     */
    private ConstraintLayout.LayoutParams constraintLayout;
    /**
     * Session taken once at construction and used for lookups both during binding and on
     * next-event taps.
     */
    private DaoSession dao = DbService.getSessionInstance();

    private SwipeItemAdapterManager swipeItemAdapterManger = new SwipeItemAdapterManager(this);
    /**
     * While true, each row that is bound starts a shake of its share icon; the first shake to end
     * resets it to false.
     */
    boolean isAnimateShareIcon = false;

    public ListAdapterHomeTripListDetailsNew(Activity context, List<TripHomeList> data) {
        super(context, 0, data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Builds one row. The whole body sits in a catch-all, so any failure is printed and the row is
     * returned as far as it got bound, or null if inflation itself failed.
     */
    @Override
    public View getView(int position, View v, final ViewGroup parent) {
        try {
            final ViewHolder viewHolder;
            // A row is inflated only when there is no view to recycle. The holder is stored in the
            // tag, so recycled rows skip the view lookups.
            if (v == null) {
                LayoutInflater inflater = context.getLayoutInflater();
                v = inflater.inflate(R.layout.row_hometrip_list, parent, false);
                viewHolder = new ViewHolder(v);
                v.setTag(viewHolder);
                // The swipe listener is attached once per inflated view, not once per bind, so it
                // refers only to the layout it is given and never to an item.
                viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        swipeItemAdapterManger.updateOpenedLayout(layout);
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                    }
                });
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            swipeItemAdapterManger.bindView(v, getSwipeLayoutResourceId(position));
            swipeItemAdapterManger.closeAllItems();

            final TripHomeList tripData = getItem(position);
            TripStatus tripStatus = tripData.getTripStatus();

            setResizeHeightBasedOn2_5Screen(viewHolder, parent);

            // Both flags are hidden on every bind, because a recycled row may still show them from
            // its previous item.
            viewHolder.ivTripIconFlag.setVisibility(View.GONE);
            viewHolder.ivTripIconFlagSpecial.setVisibility(View.GONE);

            // Trip image [priority 2]
            if (tripData.getTripImage() != null && !tripData.getTripImage().isEmpty()) {
                // This request is made even when a local image follows below. A later Picasso
                // request into the same ImageView replaces this one.
                Picasso.get().load(tripData.getTripImage()).fit().centerCrop().placeholder(R.drawable.bg_app_clear).into(viewHolder.ivTripIcon);
                setImageVisibilityVisible(viewHolder);
            }
            // Default image
            else {
                Picasso.get().load(R.drawable.bg_app_clear)
                        .fit()
                        .centerCrop()
                        .into(viewHolder.ivTripIcon);
                // With no image URL, the empty placeholder view is shown in place of ivTripIcon.
                setImageVisibilityGone(viewHolder);
            }

            // Local image [priority 1]
            try {
                // Looks up at most one stored image keyed by the trip's server id. A match with a
                // non-empty path overrides whatever the trip-image step chose.
                LocalBackgroundImage localImage = dao.getLocalBackgroundImageDao().queryBuilder().where(LocalBackgroundImageDao.Properties.Id_server.eq(tripData.getTripIdServer())).limit(1).unique();
                if (localImage != null) {
                    if (localImage.getLocal_img() != null && !localImage.getLocal_img().equals("")) {
                        Picasso.get().load(localImage.getLocal_img()).fit().centerCrop().placeholder(R.drawable.bg_app_clear).into(viewHolder.ivTripIcon);
                        setImageVisibilityVisible(viewHolder);

                        viewHolder.ivTripIconFlag.setVisibility(View.GONE);
                        viewHolder.ivTripIconFlagSpecial.setVisibility(View.GONE);

                    }
                }
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }

            // Only ACTIVE trips with non-empty next-event text show the strip and arrow. PAST and
            // FUTURE always hide them, and PAST also sets the title to white.
            switch (tripStatus) {
                case PAST:
                    viewHolder.ivRedArrow.setVisibility(View.GONE);
                    viewHolder.lyNextEvent.setVisibility(View.GONE);
                    viewHolder.lblTripTitle.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case ACTIVE:
                    if (!tripData.getTripNextEvent().isEmpty()) {
                        viewHolder.lblTripNextEvent.setText(tripData.getTripNextEvent());
                        setFontStyleFlightInfo(viewHolder);

                        viewHolder.ivRedArrow.setVisibility(View.VISIBLE);
                        viewHolder.lyNextEvent.setVisibility(View.VISIBLE);
                    } else {
                        // Cleared so that a recycled row does not keep the previous item's text.
                        viewHolder.lblTripNextEvent.setText("");
                        viewHolder.ivRedArrow.setVisibility(View.GONE);
                        viewHolder.lyNextEvent.setVisibility(View.GONE);
                    }
                    break;
                case FUTURE:
                    viewHolder.ivRedArrow.setVisibility(View.GONE);
                    viewHolder.lyNextEvent.setVisibility(View.GONE);
                    break;
            }

            // Only display the first two places of the trip title
            if (tripData.getTripTitle().contains(" - ")) {
                // The limit of -1 keeps trailing empty parts, so index 1 always exists after a " -
                // " match. For example, "A - B - C" splits to [A, B, C], and only A and B are
                // shown, each passed through the locale lookup.
                String[] titleTrip = tripData.getTripTitle().split(" - ", -1);
                String title = FileUtils.getCountryNameByLocale(context, dao, titleTrip[0]) + " - " + FileUtils.getCountryNameByLocale(context, dao, titleTrip[1]);
                viewHolder.lblTripTitle.setText(title);
            } else {
                viewHolder.lblTripTitle.setText(FileUtils.getCountryNameByLocale(context, dao, tripData.getTripTitle()));
            }

            viewHolder.lblTripDate.setText(tripData.getTripDate());

            // Close Next Event
            viewHolder.btnCloseNextEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the strip only in this view. The next bind of this row shows it again
                    // if the item still has a next event.
                    viewHolder.lyNextEvent.setVisibility(View.GONE);
                    viewHolder.ivRedArrow.setVisibility(View.GONE);
                }
            });

            // Listeners are replaced on every bind so they capture this item and position rather
            // than those of the row's previous item. Tapping the row body and tapping the
            // swiped-out details button both report tripDetailClicked.
            viewHolder.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.tripDetailClicked(tripData, position);
                }
            });

            // Padding; the last row also gets bottom padding
            int sizePadding = context.getResources().getDimensionPixelOffset(R.dimen.d10);
            // The first row gets no bottom padding, and any other row gets bottom padding only if
            // it is the last. With 5 rows, position 4 gets padding on all four sides, while
            // positions 1 to 3 get top and sides only. A one-row list takes the position 0 branch,
            // so its only row gets no bottom padding.
            if (position > -1) {
                if (position == 0) {
                    viewHolder.lyParent.setPadding(sizePadding, sizePadding, sizePadding, 0);
                } else {
                    if ((getCount() - 1 > -1) ? (position == (getCount() - 1)) : (position == getCount())) {
                        viewHolder.lyParent.setPadding(sizePadding, sizePadding, sizePadding, sizePadding);
                    } else viewHolder.lyParent.setPadding(sizePadding, sizePadding, sizePadding, 0);
                }
            }

            viewHolder.btnCloseAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.swipeLayout.close();
                }
            });

            viewHolder.btnTripDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.tripDetailClicked(tripData, position);
                }
            });

            viewHolder.btnTripCombine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.tripCombine(tripData, position);
                }
            });

            viewHolder.btnTripDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is closed right after the delete is reported.
                    listAction.tripDelete(tripData, position);
                    viewHolder.swipeLayout.close();
                }
            });

            viewHolder.btnTripShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.tripShare(tripData, position);
                }
            });

            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share icon and the swiped-out share button report the same tripShare
                    // action.
                    listAction.tripShare(tripData, position);
                }
            });

            viewHolder.lyNextEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing unless this trip's own record is found by server id,
                    // even on the path that opens a different trip.
                    TripsData tripDatas = dao.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripData.getTripIdServer())).limit(1).unique();

                    if (tripDatas != null) {

                        //open trip detail by clicking next section
                        String tripNextEvent = tripData.getTripNextEvent().toLowerCase();

                        if (tripNextEvent.length() > 0) {
                            String next_trip = context.getString(R.string.homePie_nextTrip).toLowerCase();
                            if (tripNextEvent.contains(next_trip)) {
                                // For a next-trip event, the target is found in two steps: the
                                // next future item id gives a TripItems row, and that row's trip
                                // server id gives the TripsData to open. If either lookup finds
                                // nothing, the tap does nothing.
                                TripItems tripItems = dao.getTripItemsDao().queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(TripHelper.getNextFutureTripId()))
                                        .limit(1).unique();
                                if (tripItems != null) {
                                    TripsData nextTripData = dao.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripItems.getTrip_id_server())).limit(1).unique();
                                    if (nextTripData != null) {
                                        TripHelper.openTripDetail(context, nextTripData, tripData.getDismissibleIdServer());
                                    }
                                }
                            } else {
                                // Any other event opens this trip itself. Both paths pass the
                                // item's dismissible id along.
                                TripHelper.openTripDetail(context, tripDatas, tripData.getDismissibleIdServer());
                            }

                        }
                    }
                }
            });

            // Pin
            if (tripData.isPinned()) {
                // A red pin marks a pinned trip. The icon is reloaded on every bind so that
                // recycled rows match their current item.
                Picasso.get().load(R.drawable.ic_office_push_pin_red).into(viewHolder.pinButton);
            } else {
                Picasso.get().load(R.drawable.ic_office_push_pin).into(viewHolder.pinButton);
            }

            viewHolder.pinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.tripPin(tripData, position);
                }
            });

            // Shake the share icon once
            if (isAnimateShareIcon) {
                // Every row bound while the flag is set starts its own shake. The flag is reset
                // only when one of those shakes ends, so all rows bound during that window shake.
                Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_rotate_pivot90);
                startAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimateShareIcon = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });


                viewHolder.shareButton.startAnimation(startAnimation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Replaces the image size template. The template is read only while the parent has a measured
     * height.
     */
    public void setConstraintLayout(ConstraintLayout.LayoutParams constraintLayout) {
        this.constraintLayout = constraintLayout;
    }

    /**
     * Bolds the first occurrence of each known label in the next-event text, matching
     * case-insensitively by lowercasing both sides. Positions are found in the lowercased copy and
     * applied to the displayed text, so they line up as long as lowercasing keeps the length. For
     * example, a label of length 10 found at index 4 makes characters 4 to 13 bold.
     */
    void setFontStyleFlightInfo(ViewHolder viewHolder) {
        if (viewHolder.lblTripNextEvent.getText().length() > 0) {
            String nextEvent = viewHolder.lblTripNextEvent.getText().toString().toLowerCase();

            String value1 = context.getString(R.string.homePie_nextEvent).toLowerCase();
            String value2 = context.getString(R.string.homePie_nextTrip).toLowerCase();
            String value3 = context.getString(R.string.bannerInfo_flightDeparture).toLowerCase();
            String value4 = context.getString(R.string.bannerInfo_flightArrival).toLowerCase();

            if (nextEvent.contains(value1)) {
                int indx = nextEvent.indexOf(value1);
                int len = value1.length();

                // Built from the current text, so a bold span set by an earlier block is kept.
                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(viewHolder.lblTripNextEvent.getText());

                mSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indx, indx + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.lblTripNextEvent.setText(mSpannableStringBuilder);
            }

            if (nextEvent.contains(value2)) {
                int indx = nextEvent.indexOf(value2);
                int len = value2.length();

                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(viewHolder.lblTripNextEvent.getText());

                mSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indx, indx + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.lblTripNextEvent.setText(mSpannableStringBuilder);
            }

            if (nextEvent.contains(value3)) {
                int indx = nextEvent.indexOf(value3);
                int len = value3.length();

                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(viewHolder.lblTripNextEvent.getText());

                mSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indx, indx + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The arrival label is bolded only when the departure label is also present,
                // because it shares that block's builder.
                if (nextEvent.contains(value4)) {
                    indx = nextEvent.indexOf(value4);
                    len = value4.length();

                    mSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indx, indx + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                viewHolder.lblTripNextEvent.setText(mSpannableStringBuilder);
            }
        }
    }

    void setResizeHeightBasedOn2_5Screen(ViewHolder viewHolder, ViewGroup parent) {
        // Skipped while the parent is not yet measured (height 0), which leaves the sizes from the
        // layout in place.
        if (parent.getMeasuredHeight() > 0) {
            // Uses integer math: a parent 1500 px high gives 500 + 50 = 550 px, about 11/30 of the
            // parent.
            int imageHeight = (parent.getMeasuredHeight() / 3) + (parent.getMeasuredHeight() / 30);

            Log.e("heightheight: ", String.valueOf(imageHeight));

            // Created once and then reused, so later changes in parent height are not applied
            // unless setConstraintLayout replaces it. Its width and height are copied into the
            // own params of five views in every row.
            if (constraintLayout == null) {
                constraintLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight);
            }

            applyRowImageSize(viewHolder.ivTripIcon);
            applyRowImageSize(viewHolder.ivTripIconEmpty);
            applyRowImageSize(viewHolder.foregroundView);
            applyRowImageSize(viewHolder.ivTripIconFlag);
            applyRowImageSize(viewHolder.ivTripIconFlagSpecial);
        }
    }

    /**
     * Copies width and height into the view's existing params and keeps its other layout settings.
     * The template must already be set when this runs.
     */
    private void applyRowImageSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = constraintLayout.width;
        params.height = constraintLayout.height;
        view.setLayoutParams(params);
    }

    /**
     * Exactly one of the real image and the empty placeholder is visible; this helper and the next
     * one switch between the two.
     */
    void setImageVisibilityVisible(ViewHolder viewHolder) {
        viewHolder.ivTripIcon.setVisibility(View.VISIBLE);
        viewHolder.ivTripIconEmpty.setVisibility(View.GONE);
    }

    void setImageVisibilityGone(ViewHolder viewHolder) {
        viewHolder.ivTripIcon.setVisibility(View.GONE);
        viewHolder.ivTripIconEmpty.setVisibility(View.VISIBLE);
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    /**
     * The flag is read only in getView, so only rows bound after this call shake.
     */
    public void turnOnShakeShareIcon() {
        isAnimateShareIcon = true;
    }

    /**
     * Stops rows bound afterwards from starting a shake; shakes already running continue.
     */
    public void turnOffShakeShareIcon() {
        isAnimateShareIcon = false;
    }

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.rowHomeTrip_swLayout;
    }


    /**
     * Holds one row's views. They are found once when the row is inflated and reused for as long
     * as the row is recycled.
     */
    static class ViewHolder {

        @BindView(R.id.rowHomeTrip_pinButton)
        ImageView pinButton;
        @BindView(R.id.rowHomeTrip_shareButton)
        ImageView shareButton;
        @BindView(R.id.rowHomeTrip_swLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.rowHomeTrip_btnDelete)
        RelativeLayout btnTripDelete;
        @BindView(R.id.rowHomeTrip_btnShare)
        RelativeLayout btnTripShare;
        @BindView(R.id.rowHomeTrip_btnCombine)
        RelativeLayout btnTripCombine;
        @BindView(R.id.rowHomeTrip_btnDetails)
        RelativeLayout btnTripDetail;
        @BindView(R.id.rowHomeTrip_btnCloseAction)
        ImageView btnCloseAction;
        @BindView(R.id.rowHomeTrip_lyAction)
        LinearLayout lyAction;
        @BindView(R.id.rowHomeTrip_lyParent)
        ConstraintLayout lyParent;
        @BindView(R.id.rowHomeTrip_lyNotif)
        LinearLayout lyNextEvent;
        @BindView(R.id.rowHomeTrip_lblTripDate)
        TextView lblTripDate;
        @BindView(R.id.rowHomeTrip_lblTripDesc)
        TextView lblTripNextEvent;
        @BindView(R.id.rowHomeTrip_lblTripTitle)
        TextView lblTripTitle;
        @BindView(R.id.rowHomeTrip_ivArrow)
        ImageView ivRedArrow;
        @BindView(R.id.txtCombine)
        TextView txtCombine;
        @BindView(R.id.txtShare)
        TextView txtShare;
        @BindView(R.id.txtDelete)
        TextView txtDelete;
        @BindView(R.id.rowHomeTrip_foregroundView)
        View foregroundView;
        @BindView(R.id.rowHomeTrip_ivFlag)
        ImageView ivTripIconFlag;
        @BindView(R.id.rowHomeTrip_ivFlag_special)
        ImageView ivTripIconFlagSpecial;
        @BindView(R.id.rowHomeTrip_iv)
        ImageView ivTripIcon;
        @BindView(R.id.rowHomeTrip_btnCloseDesc)
        ImageView btnCloseNextEvent;
        @BindView(R.id.rowHomeTrip_ivEmpty)
        ImageView ivTripIconEmpty;

        /**
         * ButterKnife.bind fills the fields first, and the sizing below needs them. Text sizes are
         * taken from the font setting only here, so a row keeps its sizes until a new row is
         * inflated.
         */
        public ViewHolder(View inflate) {
            ButterKnife.bind(this, inflate);

            float nextEventTextSize = DisplayUtils.scaleTextSize(9.0F, AppPrefs.getFontSize());
            float minTextSize = DisplayUtils.scaleTextSize(11.0F, AppPrefs.getFontSize());
            float desiredTextSize = DisplayUtils.scaleTextSize(13.0F, AppPrefs.getFontSize());

            // Base sizes 13, 11 and 9 are scaled by the same font setting: the title is largest,
            // the date and action labels are in the middle, and the next event is smallest.
            lblTripTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, desiredTextSize);

            lblTripDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, minTextSize);
            lblTripNextEvent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nextEventTextSize);

            txtCombine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, minTextSize);
            txtShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, minTextSize);
            txtDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, minTextSize);
        }
    }

    /**
     * Callbacks for row actions. Each one gets the item and the adapter position captured when the
     * row was last bound.
     */
    public interface ListAction {
        void tripShare(TripHomeList tripData, int position);

        void tripCombine(TripHomeList tripData, int position);

        void tripDelete(TripHomeList tripData, int position);

        void tripDetailClicked(TripHomeList tripData, int position);

        void tripPin(TripHomeList tripData, int position);
    }
}
