/*
 * Lists trip rewards, one row per reward showing its frequent flyer program and membership number.
 * A tap on the row's image calls the RewardListern given through setListener with that row's
 * reward, and does nothing when no listener is set.
 */
package com.selvilio.app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.TripReward;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.util.ArrayList;

public class RecyAdapterReward extends RecyclerView.Adapter<RecyAdapterReward.ViewHolder> {
    ArrayList<TripReward> mDataSet;
    RewardListern callback;

    public RecyAdapterReward(ArrayList<TripReward> data) {
        mDataSet = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    public void setListener(RewardListern callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Captured as final so the image click handler reports the reward that was bound to this
        // row.
        final TripReward reward = mDataSet.get(position);
        viewHolder.freqFlyer.setText(mDataSet.get(position).getFreq_flyer());
        viewHolder.membNo.setText(mDataSet.get(position).getMembership_no());

        // The listener has an empty body, so a tap on the row itself triggers nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCall(reward);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recy_item_reward, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Callback through which the host reacts to a tap on a reward's image.
     */
    public interface RewardListern {
        void onCall(TripReward data);
    }

    /**
     * Provide a reference to the type of views you are using (custom ViewHolder)
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView freqFlyer;
        public TextView membNo;
        public ImageView imgCall;
        public ViewHolder(final View itemView) {
            super(itemView);
            freqFlyer = itemView.findViewById(R.id.text_freq_flyer);
            membNo = itemView.findViewById(R.id.text_mem_no);
            imgCall = itemView.findViewById(R.id.img_reward);

            // Both texts use a 13 dip base size scaled by the user's font-size preference.
            float textSize = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSize());
            freqFlyer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            membNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }
}
