/*
 * Lists the links of one tip as tappable labels. Each label's click hands its TipsLinksModel to
 * the TipsChildActionCallback set through setCallback, and does nothing while no callback is set.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.tips.TipsLinksModel;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.util.List;

public class RecyAdapterTipsChild extends RecyclerView.Adapter<RecyAdapterTipsChild.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;
    private Context context;
    List<TipsLinksModel> mDataSet;
    private TipsChildActionCallback callback;

    /**
     * The list may be null, and a null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    public RecyAdapterTipsChild(Context context, List<TipsLinksModel> list) {
        this.context = context;
        this.mDataSet = list;
    }

    public void setCallback(TipsChildActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final TipsLinksModel m = mDataSet.get(position);

        viewHolder.rowRecyTipsChild_contentTitle.setText(m.getLabel());
        viewHolder.rowRecyTipsChild_contentTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) callback.onListClicked(m);
            }
        });
    }

    // Return a new holder instance
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recy_tips_child, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Text is 13 sp scaled by the user's font-size preference, the same size as the description in
     * the parent rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rowRecyTipsChild_contentTitle;

        public ViewHolder(View v) {
            super(v);
            rowRecyTipsChild_contentTitle = (TextView) v
                    .findViewById(R.id.rowRecyTipsChild_contentTitle);

            //scaling font size
            float scaleFactorTextMedium = DisplayUtils.getScaledTextSize(13f, AppPrefs.getFontSize());

            rowRecyTipsChild_contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleFactorTextMedium);
        }
    }

    /**
     * The parent adapter implements this and forwards each tapped link to its own callback.
     */
    public interface TipsChildActionCallback {
        void onListClicked(TipsLinksModel message);
    }
}
