/*
 * Drives a RecyclerView of PreTravelCheck rows, each with a status light chosen by lightFor, a
 * title, a country, an arrival and an optional departure. Two pieces of state span all rows.
 * deleteMode, flipped by switchMode, shows a checkbox and delete icon on every row and turns a row
 * tap into a checkbox toggle. The checked set records which checks are ticked and is read back on
 * each bind, so ticks survive scrolling and recycling. Each tick change, whether it comes from a
 * row or from switchCheckAll, is reported through onCheckedChanged.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.PreTravelCheck;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The pre-travel checks list, one row per check: its status light, title, route and arrival /
 * return dates. A tap on a row opens the check. In delete mode each row shows a checkbox (its
 * changes go to onCheckedChanged) and a delete icon (deletePreTravel). The *_TAG constants are
 * the check statuses the server sends, which the app compares everywhere.
 */
public class ListAdapterPretravelCheck extends RecyclerView.Adapter<ListAdapterPretravelCheck.ViewHolder> {
    /**
     * Status strings are compared case-sensitively with the value from getStatus; any other value,
     * including null, falls to the gray light.
     */
    public static final String RED_TAG = "Red";
    public static final String RED_NONE_TAG = "Red_None";
    public static final String AMBER_TAG = "Amber";
    public static final String YELLOW_TAG = "Yellow";
    public static final String GREEN_TAG = "Green";

    private LayoutInflater inflater;
    private List<PreTravelCheck> checks;
    private ListAction listAction;
    private boolean deleteMode = false;
    /**
     * Ticked checks; this set decides each checkbox's state, since the CheckBox views themselves
     * are recycled between rows.
     */
    private final Set<PreTravelCheck> checked = new HashSet<>();

    public interface ListAction {
        void deletePreTravel(PreTravelCheck preTravelCheck, int position);

        void onCheckedChanged(PreTravelCheck preTravelCheck, boolean isChecked);

        void openPreTravelDetail(PreTravelCheck preTravelCheck, int position);
    }

    public ListAdapterPretravelCheck(Context context, List<PreTravelCheck> checks) {
        this.inflater = LayoutInflater.from(context);
        this.checks = checks;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    /**
     * Turns delete mode on or off.
     */
    public void switchMode() {
        // The checked set is left as it is, so ticks made before leaving delete mode show again
        // when it returns.
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    /**
     * Checks or unchecks every row, telling the listener of each.
     */
    public void switchCheckAll(boolean isChecked) {
        // Reports each check to the listener even when it was already in the requested state, and
        // redraws once after the loop.
        for (PreTravelCheck check : checks) {
            if (isChecked) checked.add(check);
            else checked.remove(check);
            if (listAction != null) listAction.onCheckedChanged(check, isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * The light drawable of a status: red for both red statuses, amber for amber and yellow, green
     * for green, gray for anything else.
     */
    static int lightFor(String status) {
        // For example "Yellow" gives the amber light, while "green" in lower case matches nothing
        // and gives gray.
        if (RED_TAG.equals(status) || RED_NONE_TAG.equals(status)) return R.drawable.ico_landing_red;
        if (AMBER_TAG.equals(status) || YELLOW_TAG.equals(status)) return R.drawable.ico_landing_amber;
        if (GREEN_TAG.equals(status)) return R.drawable.ico_landing_green;
        return R.drawable.ico_landing_gray;
    }

    @Override
    public int getItemCount() {
        return checks.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_pretravel_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PreTravelCheck check = checks.get(position);
        holder.imgStatus.setImageResource(lightFor(check.getStatus()));
        holder.txtTitle.setText(check.getTitle());
        holder.txtRoute.setText(check.getCountry());
        holder.txtArrival.setText(check.getArrival());
        holder.txtDeparture.setText(check.getDeparture());
        // A null or empty departure hides the field; otherwise it is shown again, which a recycled
        // holder needs after it last showed a row without one.
        holder.txtDeparture.setVisibility(check.getDeparture() == null || check.getDeparture().isEmpty() ? View.GONE : View.VISIBLE);

        holder.chkDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.btnDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // The old listener must be detached first, because setChecked on a recycled holder would
        // otherwise fire the previous row's listener and add or remove the wrong check.
        holder.chkDelete.setOnCheckedChangeListener(null);
        holder.chkDelete.setChecked(checked.contains(check));
        holder.chkDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) checked.add(check);
                else checked.remove(check);
                if (listAction != null) listAction.onCheckedChanged(check, isChecked);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, because rows
                // may have moved since then; NO_POSITION means the row is being removed or not yet
                // laid out, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (listAction != null && pos != RecyclerView.NO_POSITION) listAction.deletePreTravel(check, pos);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // In delete mode a row tap toggles the checkbox, which runs its listener and so
                // updates the set and the callback just as a direct tap would.
                if (deleteMode) holder.chkDelete.toggle();
                else if (listAction != null) listAction.openPreTravelDetail(check, pos);
            }
        });
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStatus;
        TextView txtTitle;
        TextView txtRoute;
        TextView txtArrival;
        TextView txtDeparture;
        CheckBox chkDelete;
        ImageView btnDelete;

        public ViewHolder(View view) {
            super(view);
            imgStatus = view.findViewById(R.id.rowPtc_imgStatus);
            txtTitle = view.findViewById(R.id.rowPtc_txtTitle);
            txtRoute = view.findViewById(R.id.rowPtc_txtRoute);
            txtArrival = view.findViewById(R.id.rowPtc_txtArrival);
            txtDeparture = view.findViewById(R.id.rowPtc_txtDeparture);
            chkDelete = view.findViewById(R.id.rowPtc_chkDelete);
            btnDelete = view.findViewById(R.id.rowPtc_btnDelete);
        }
    }
}
