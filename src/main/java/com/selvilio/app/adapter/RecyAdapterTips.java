/*
 * Shows a numbered list of tips, each row with a title, an HTML description and a nested list of
 * links parsed from the tip's JSON. onBindViewHolder fills a row in order: the number, the texts,
 * then a new child adapter and layout manager stored in the shared fields adapter and
 * mLayoutManager, which setRecyclerChild attaches right after. Link taps in any nested list pass
 * through the child adapter's callback to the TipsActionCallback given to setCallback. The footer
 * texts appear only on the last row.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.entity.Tips;
import com.selvilio.app.model.tips.TipsLinksModel;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyAdapterTips extends RecyclerView.Adapter<RecyAdapterTips.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;
    private Context context;
    List<Tips> mDataSet;
    /**
     * Both fields are replaced on each bind by setAdapterChild and read by setRecyclerChild, so
     * they only ever hold the values for the row being bound.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyAdapterTipsChild adapter;
    private TipsActionCallback callback;

    public RecyAdapterTips(Context context, List<Tips> list) {
        this.context = context;
        this.mDataSet = list;
    }

    /**
     * Visibility is set both ways on every bind because a recycled holder may have been the last
     * row earlier. With three tips lastPosition is 2, so only position 2 shows the footer.
     */
    private void hideFooterOnLastItem(RecyAdapterTips.ViewHolder holder, int position) {
        // the footer is only shown below the last tip
        int lastPosition = getItemCount() - 1;
        if (position == lastPosition) {
            holder.rowRecyTipsFooter_contentTitle.setVisibility(View.VISIBLE);
            holder.rowRecyTipsFooter_contentSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.rowRecyTipsFooter_contentTitle.setVisibility(View.GONE);
            holder.rowRecyTipsFooter_contentSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the tip's links JSON with Gson into TipsLinksModel objects and wraps them in a new
     * child adapter. The click handler reads callback at click time, so a callback set after
     * binding still receives taps. Each row needs its own new LinearLayoutManager, since one
     * layout manager can be attached to only one RecyclerView.
     */
    private void setAdapterChild(Tips tips){
        List<TipsLinksModel> linksArr = new ArrayList<>();
        linksArr.clear();
        linksArr = new Gson().fromJson(tips.getLinks(), new TypeToken<List<TipsLinksModel>>(){}.getType());

        adapter = new RecyAdapterTipsChild(context, linksArr);
        adapter.setCallback(new RecyAdapterTipsChild.TipsChildActionCallback() {
            @Override
            public void onListClicked(TipsLinksModel message) {
                if (callback != null) {
                    callback.onListClicked(message);
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(context);
    }

    /**
     * Must follow setAdapterChild for the same tip, or the row would show another tip's links.
     */
    private void setRecyclerChild(RecyAdapterTips.ViewHolder holder) {
        holder.rowRecyTips_recyclerView.setLayoutManager(mLayoutManager);
        holder.rowRecyTips_recyclerView.setAdapter(adapter);
    }

    /**
     * The address check looks at the raw HTML description, but setEmailLinkText receives the
     * rendered plain text from the view, along with the address and the view.
     */
    private void setTextViewData(RecyAdapterTips.ViewHolder holder, Tips item, int position) {
        holder.rowRecyTips_contentTitle.setText(item.getTitle());
        holder.rowRecyTips_contentSubtitle
                .setText(Html.fromHtml(item.getDescription()));

        // Special handling when the description mentions the trips e-mail address
        if (item.getDescription().contains(context.getString(R.string.email_trips)))
            AppUtils.setEmailLinkText(
                    holder.rowRecyTips_contentSubtitle.getText().toString(),
                    context.getString(R.string.email_trips), holder.rowRecyTips_contentSubtitle, context);

    }

    private void setTextViewNumber(RecyAdapterTips.ViewHolder holder, int position) {
        // Positions are zero-based, so position 0 shows #1.
        holder.rowRecyTips_contentTitleNumber.setText("#" + (position + 1));
    }

    @Override
    public int getItemCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    public void setCallback(TipsActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyAdapterTips.ViewHolder viewHolder, final int position) {
        final Tips item = mDataSet.get(position);
        setTextViewNumber(viewHolder, position);
        setTextViewData(viewHolder, item, position);
        setAdapterChild(item);
        setRecyclerChild(viewHolder);
        hideFooterOnLastItem(viewHolder, position);
    }

    @Override
    public RecyAdapterTips.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recy_tips, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up each row view once and sets text sizes from base sp values of 7, 13, 15 and 19,
     * each scaled by the user's font-size preference through DisplayUtils. The sizes are set here
     * when the holder is created, not on bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rowRecyTips_contentTitleNumber;
        public TextView rowRecyTips_contentTitle;
        public TextView rowRecyTips_contentSubtitle;
        public TextView rowRecyTipsFooter_contentTitle;
        public TextView rowRecyTipsFooter_contentSubtitle;
        public RecyclerView rowRecyTips_recyclerView;

        public ViewHolder(View v) {
            super(v);

            rowRecyTips_contentTitleNumber = (TextView) v
                    .findViewById(R.id.rowRecyTips_contentTitleNumber);
            rowRecyTips_contentTitle = v.findViewById(R.id.rowRecyTips_contentTitle);
            rowRecyTips_contentSubtitle = v.findViewById(R.id.rowRecyTips_contentSubtitle);
            rowRecyTipsFooter_contentTitle = v.findViewById(R.id.rowRecyTipsFooter_contentTitle);
            rowRecyTipsFooter_contentSubtitle = v.findViewById(R.id.rowRecyTipsFooter_contentSubtitle);
            rowRecyTips_recyclerView = v.findViewById(R.id.rowRecyTips_recyclerView);


            //scaling font size
            float scaleFactorTextSmall = DisplayUtils.getScaledTextSize(7f, AppPrefs.getFontSize());
            float scaleFactorTextMedium = DisplayUtils.getScaledTextSize(13f, AppPrefs.getFontSize());
            float scaleFactorTextMediumMedium= DisplayUtils.getScaledTextSize(15f, AppPrefs.getFontSize());
            float scaleFactorTextLarge = DisplayUtils.getScaledTextSize(19f, AppPrefs.getFontSize());

            rowRecyTips_contentTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleFactorTextLarge);
            rowRecyTips_contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleFactorTextMediumMedium);
            rowRecyTips_contentSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleFactorTextMedium);
            rowRecyTipsFooter_contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleFactorTextLarge);
            rowRecyTipsFooter_contentSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaleFactorTextSmall);
        }
    }

    /**
     * Receives the link model tapped in any tip's nested list.
     */
    public interface TipsActionCallback {
        void onListClicked(TipsLinksModel message);
    }
}
