/*
 * Shows the editable list of trip stops as one autocomplete address field per waypoint, each with
 * delete and drag controls. Typing writes straight into the bound waypoint. Picking a suggestion
 * goes through PlaceClickListener, which fetches the place and reports back through
 * ListAction.onEdited, while deletes report through onRemoved. addItem and onBindViewHolder share
 * positionEmpty, so the row chosen for a new stop gets focus and the keyboard on its next bind.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.selvilio.app.R;
import com.selvilio.app.model.Waypoint;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyAdapterStopsAddressEdt extends RecyclerView.Adapter<RecyAdapterStopsAddressEdt.ViewHolder> {

    /**
     * Callbacks to the owning screen. onRemoved receives the waypoint taken out of the list, and
     * onEdited fires after a picked suggestion has been applied to a waypoint.
     */
    public static interface ListAction{
        public void onRemoved(Waypoint item);
        public void onEdited();
    }


    private LayoutInflater mInflater;
    private List<Waypoint> listData;
    private Activity context;


    ListAction listAction;

    PlacesAutoCompleteAdapter placesAdapterNoFilter;

    /**
     * Created from the activity with Places.createClient in the constructor; PlaceClickListener
     * uses it to fetch place details.
     */
    PlacesClient placesClient;
    /**
     * Holds the row to focus on its next bind, or -1 for none. addItem sets it, and
     * onBindViewHolder resets it once used.
     */
    int positionEmpty = -1;

    public RecyAdapterStopsAddressEdt(Activity context, List<Waypoint> list, PlacesAutoCompleteAdapter placesAdapterNoFilter, PlacesClient placesClient) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.listData = list;
        this.placesAdapterNoFilter = placesAdapterNoFilter;
        this.placesClient = Places.createClient(context);
    }

    public void addItem(Waypoint noteTemplates) {
        // Caps the list at 30 stops. Instead of appending, it reuses the first waypoint whose
        // address is null or empty and drops the passed one. For example, addresses ['Rome', '']
        // give positionEmpty 1 with the size staying 2, while ['Rome', 'Milan'] grow to 3 with
        // positionEmpty 2.
        if (getItemCount() < 30) {
            boolean empty = false;
            for (int i = 0; i < listData.size(); ++i) {
                if (listData.get(i).address == null || listData.get(i).address.isEmpty()) {
                    empty = true;
                    positionEmpty = i;
                    break;
                }
            }
            if (!empty) {
                listData.add(noteTemplates);
                positionEmpty = listData.size() - 1;
            }
            // A full refresh rebinds every row, including the one positionEmpty points at.
            notifyDataSetChanged();
        } else Toast.makeText(context, "Maximum limit reached", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void removeItem(int position) {
        if (listAction != null)
            listAction.onRemoved(listData.remove(position));
        notifyItemRemoved(position);
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    private List<Waypoint> originalItems;

    public void setOriginalItems(ArrayList<Waypoint> originalItems) {
        this.originalItems = originalItems;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is only valid for this bind; the delete click reads the holder's current
        // adapter position when it fires.
        final Waypoint waypoint = listData.get(position);

        holder.edtAddress.setEnabled(true);
        holder.btnDelete.setVisibility(View.VISIBLE);
        holder.dragHandle.setVisibility(View.VISIBLE);

        holder.edtAddress.setOnFocusChangeListener(null);
        holder.edtAddress.setText(waypoint.address == null ? "" : waypoint.address);

        // On every focus gain or loss, the field is reset to the waypoint's stored address.
        holder.edtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                holder.edtAddress.setText(waypoint.address == null ? "" : waypoint.address);
            }
        });

        holder.edtAddress.setAdapter(placesAdapterNoFilter);
        holder.edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is kept as the waypoint's address, including free text never matched
                // to a place.
                waypoint.address = s.toString();
            }
        });

        PlaceClickListener placeClickListener = new PlaceClickListener(this, waypoint,holder);

        holder.edtAddress.setOnItemClickListener(placeClickListener);

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at click time because removals after this bind
                // shift rows.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION)
                    removeItem(currentPosition);
            }
        });

        // Consumes the pending focus request, so the keyboard opens only once for the row addItem
        // chose.
        if (positionEmpty == position) {
            AppUtils.focusAndShowKeyboard(holder.edtAddress, context);
            positionEmpty = -1;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.row_recy_address_trip_edit, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Holders are not recycled, and getItemViewType returns the position so every row has its
        // own view type. Each row therefore keeps its own views and listeners.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edtAddress)
        AutoCompleteTextView edtAddress;

        @BindView(R.id.ic_delete)
        ImageView btnDelete;

        @BindView(R.id.ic_drag)
        ImageView dragHandle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Text size starts from 12 and is scaled by the user's font-size preference.
            float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
            edtAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }
}
