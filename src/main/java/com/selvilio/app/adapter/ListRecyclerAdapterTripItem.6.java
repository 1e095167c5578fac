package com.selvilio.app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.selvilio.app.R;
import com.selvilio.app.model.TripItenList;
import app.sync.AppPrefs;
import app.sync.DisplayUtils;

public class ListRecyclerAdapterTripItem extends RecyclerView.Adapter<ListRecyclerAdapterTripItem.ViewHolder> {
	private LayoutInflater mInflater;
	
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = mInflater.inflate(R.layout.row_tripiten_list, parent, false);
        return new ViewHolder(v);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rowTripIten_lyParent)		RelativeLayout lyParent;

		@BindView(R.id.shareButton)             TextView shareText;
		@BindView(R.id.packingListButton)       TextView packingListText;

        /**
         * The _below and _above groups bind the same set of views under separate ids, so each
         * group is shown or hidden on its own.
         */
        @BindView(R.id.icon_umbrella)           ImageView msigIcon_below;
        @BindView(R.id.lineAbove1)              View msigLineAbove_below;
        @BindView(R.id.lineBelow1)              View msigLineBelow_below;
        @BindView(R.id.msig_title)              TextView msigTitle_below;
        @BindView(R.id.msig_subtitle)           TextView msigSubTitle_below;

        @BindView(R.id.icon_umbrella_above)     ImageView msigIcon_above;
        @BindView(R.id.lineAbove1_above)        View msigLineAbove_above;
        @BindView(R.id.lineBelow1_above)        View msigLineBelow_above;
        @BindView(R.id.msig_title_above)        TextView msigTitle_above;
        @BindView(R.id.msig_subtitle_above)     TextView msigSubTitle_above;

        @BindView(R.id.rowTripIten_lblTripDate)	TextView  lblDate;
        @BindView(R.id.rowTripIten_lblTripTitle)	TextView  lblTitle;
        @BindView(R.id.rowTripIten_lblFlightStatus) TextView txtFlightStatus;
        @BindView(R.id.rowTripIten_iv)             ImageView ivIcon;
        @BindView(R.id.rowTripIten_btnRemove)      ImageView btnRemove;
        @BindView(R.id.rowTripIten_btnExcMark)     ImageView btnExcMark;
        @BindView(R.id.rowTripIten_btnSync)        ImageView btnCalSync;

        @BindView(R.id.rowTripIten_btnJumpImmigration)      ImageView btnImmigration;
        @BindView(R.id.rowTripIten_btnCheckIn)              ImageView btnOnlineCheckIn;
        @BindView(R.id.rowTripIten_btnCheck)                CheckBox checkBoxItem;
        @BindView(R.id.rowTripIten_btnMaps)                 ImageView btnMaps;

        @BindView(R.id.rowTripIten_btnRemoveHotel)        ImageView    btnRemoveHotel;
        @BindView(R.id.rowTripIten_btnAddHotel)           ImageView    btnAdd;
        @BindView(R.id.rowTripIten_lyMissingHotel)       RelativeLayout    lyMissingHotel;
        @BindView(R.id.rowTripIten_lySynchronize)         LinearLayout lySynchronize;

        @BindView(R.id.root)                   LinearLayout root;
        @BindView(R.id.lineBelow)              View lineBelow;
        @BindView(R.id.itemDivider)            View itemDivider1;
        @BindView(R.id.itemDivider2)           View itemDivider2;
        @BindView(R.id.rowTripIten_lyCancel)   LinearLayout lyCancel;

        @BindView(R.id.bannerClose)          ImageView  bannerClose_below;
        @BindView(R.id.ly_banner_below)      RelativeLayout lyBanner_below;

        @BindView(R.id.bannerClose_above)          ImageView  bannerClose_above;
        @BindView(R.id.ly_banner_above)            RelativeLayout lyBanner_above;
        @BindView(R.id.lineAbove)                  View lineAbove;

		/**
		 * Text sizes are set once per holder, when it is created. Recycled holders keep their old
		 * sizes, so a changed font setting only reaches rows whose holders are created afterwards.
		 */
		ViewHolder(View view) {
			super(view);
			// The binding must run before the size calls below, because until then the bound
			// fields are null.
			ButterKnife.bind(this, view);

            // Scale text sizes by the user's font size setting
            float dateSize = DisplayUtils.scaledSize(11f, AppPrefs.getFontSize());
            // COMPLEX_UNIT_DIP keeps the system font scale from applying on top, so the app's own
            // setting is the only scaling.
            lblDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateSize);
            float titleSize = DisplayUtils.scaledSize(14f, AppPrefs.getFontSize());
            lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);

            // The share text scales from a larger 22dp base than the 11dp and 14dp labels, but it
            // reads the same font setting.
            float shareSize = DisplayUtils.scaledSize(22f, AppPrefs.getFontSize());
            shareText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shareSize);
		}
	}


	private interface ActionCallback {
		void onCancel();
		void onLink(String link);
	}

	/**
	 * The host implements these calls to handle row taps, removals, syncing, and the other button
	 * actions.
	 */
	public interface ListAction {
		void addToArray(int i);
		void removeFromArray(int i);
		void synchronizeTrip(int i);
		void cancelSyncronize(int i);
		void addHotel(TripItenList item,int i);
		void jumpToMissingShareTrip(TripItenList item,int i);
        void tripItenClicked(TripItenList item,int i);
        void tripItenDelete(TripItenList item,int i);
        void jumpToImmigration(TripItenList item);
        void onlineCheckIn(TripItenList item, int i, boolean isChecked);
        void shareButton(TripItenList item);
        void syncItemCalendar(TripItenList item);
        void packingListButton();
	}
}
