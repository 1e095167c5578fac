/*
 * Drives a RecyclerView with one row per trip item plus a single footer, using two view types. The
 * footer sits at position items.size(), one past the last item, so getItemCount adds one and
 * getItemViewType checks for that index. Item rows mirror each item's checked flag, and a checkbox
 * tap reports the holder's current adapter position to addToArray or removeFromArray. The footer's
 * cancel label follows the flag set by setStateTripNameIsChanged, and its three buttons report to
 * the footer callbacks.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.TripItenList;

import java.util.List;

/**
 * The trip items of the trip edit screen, one row each with a checkbox, the item's title and its
 * date, then a footer with the move, delete and cancel buttons. Checking a row goes to
 * addToArray, unchecking to removeFromArray (the screen keeps the checked states in the items).
 * While the trip's name or dates are changed the cancel button reads "save" (the screen saves on
 * it then).
 */
public class ListAdapterTripItenEdit extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; onBindViewHolder tells the two apart by holder class, not by these values.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    private List<TripItenList> items;
    private ListAction listAction;
    /**
     * Read only when the footer is bound. After setStateTripNameIsChanged, the footer must be
     * bound again, for example by a notify call, before the label changes.
     */
    private boolean tripNameIsChanged = false;

    public interface ListAction {
        void tripItenClicked(TripItenList tripItems, int position);

        void tripItenDelete(TripItenList tripItems, int position);

        void syncItem(TripItenList data);

        void addToArray(int position);

        void removeFromArray(int position);

        void footerMove(int position);

        void footerDelete(int position);

        void footerCancel(int position);
    }

    public ListAdapterTripItenEdit(Context context, List<TripItenList> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    public void setStateTripNameIsChanged(boolean changed) {
        tripNameIsChanged = changed;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still shows it: the count is 1 and the
        // footer is at position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 to 2 are items and 3 is the footer.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.row_tripiten_edit_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.row_tripiten_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterHolder) {
            final FooterHolder footer = (FooterHolder) viewHolder;
            // Chosen on each bind from the flag, so a recycled footer picks up the current label.
            footer.btnCancel.setText(tripNameIsChanged ? R.string.save : R.string.cancel);
            footer.btnMove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time, so it stays current even if
                    // items were inserted or removed after binding.
                    if (listAction != null) listAction.footerMove(footer.getAdapterPosition());
                }
            });
            footer.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listAction != null) listAction.footerDelete(footer.getAdapterPosition());
                }
            });
            footer.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listAction != null) listAction.footerCancel(footer.getAdapterPosition());
                }
            });
            return;
        }
        final ItemHolder holder = (ItemHolder) viewHolder;
        TripItenList item = items.get(position);
        holder.txtTitle.setText(item.getItenTitle());
        holder.txtDate.setText(item.getItenDate());
        // Sets the box from the model. No checked-change listener is used, so restoring the state
        // of a recycled row fires no callback.
        holder.chkItem.setChecked(item.getIsChecked());
        holder.chkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is being removed or the data changed without a new
                // layout; the click is dropped then.
                if (listAction == null || pos == RecyclerView.NO_POSITION) return;
                // A click has already flipped the box, so isChecked is the new state: checked
                // means the item was just selected.
                if (holder.chkItem.isChecked()) listAction.addToArray(pos);
                else listAction.removeFromArray(pos);
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        CheckBox chkItem;
        TextView txtTitle;
        TextView txtDate;

        ItemHolder(View view) {
            super(view);
            chkItem = view.findViewById(R.id.rowTripItenEdit_chkItem);
            txtTitle = view.findViewById(R.id.rowTripItenEdit_txtTitle);
            txtDate = view.findViewById(R.id.rowTripItenEdit_txtDate);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        Button btnMove;
        Button btnDelete;
        Button btnCancel;

        FooterHolder(View view) {
            super(view);
            btnMove = view.findViewById(R.id.rowTripItenEditFooter_btnMove);
            btnDelete = view.findViewById(R.id.rowTripItenEditFooter_btnDelete);
            btnCancel = view.findViewById(R.id.rowTripItenEditFooter_btnCancel);
        }
    }
}
