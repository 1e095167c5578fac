/*
 * Binds a caller-owned list of PreTravelCheck objects to rows inflated from row_ptc_group_item.
 * The status icon comes from ListAdapterPretravelCheck.lightFor, so both adapters map an entry
 * status to the same drawable. A tap on a row is passed to the Action callback, which may be null.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.PreTravelCheck;

import java.util.List;

/**
 * The checks of one pre-travel check group, one row each: the entry status light, the route and
 * the arrival / return dates. A tap on a row opens the check.
 */
public class ListRecyclerAdapterPtcGroupItem extends RecyclerView.Adapter<ListRecyclerAdapterPtcGroupItem.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * This is the caller's list, not a copy. There is no setter, so the owner changes the list
     * directly and must call a notify method itself.
     */
    private List<PreTravelCheck> checks;
    private Action action;

    public interface Action {
        void openPreTravelDetail(PreTravelCheck preTravelCheck);
    }

    public ListRecyclerAdapterPtcGroupItem(Context context, List<PreTravelCheck> checks, Action action) {
        this.inflater = LayoutInflater.from(context);
        this.checks = checks;
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return checks.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.row_ptc_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The final local lets the click listener capture this row's check. The listener is set
        // again on every bind, so a recycled holder opens the check it now shows, not the one it
        // showed before.
        final PreTravelCheck check = checks.get(position);
        holder.imgStatus.setImageResource(ListAdapterPretravelCheck.lightFor(check.getEntryStatus()));
        holder.txtRoute.setText(check.getCountry());
        holder.txtArrival.setText(check.getArrival());
        holder.txtDeparture.setText(check.getDeparture());
        // The return line collapses when the departure is null or empty. Visibility is set on
        // every bind because a recycled holder may still be GONE from an earlier row.
        holder.txtDeparture.setVisibility(check.getDeparture() == null || check.getDeparture().isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Action set, a tap does nothing.
                if (action != null) action.openPreTravelDetail(check);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStatus;
        TextView txtRoute;
        TextView txtArrival;
        TextView txtDeparture;

        public ViewHolder(View view) {
            super(view);
            imgStatus = view.findViewById(R.id.rowPtcGroup_imgStatus);
            txtRoute = view.findViewById(R.id.rowPtcGroup_txtRoute);
            txtArrival = view.findViewById(R.id.rowPtcGroup_txtArrival);
            txtDeparture = view.findViewById(R.id.rowPtcGroup_txtDeparture);
        }
    }
}
