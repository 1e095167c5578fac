/*
 * Shows a country's emergency service numbers in a RecyclerView and reports row taps by position
 * to a ListAction. updateList swaps the number list and redraws everything. A null list, in the
 * constructor or in updateList, is replaced by an empty one, so counting and binding never see
 * null.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.entity.EmergencyServiceNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * The emergency numbers of a country, one row each with the service type (ambulance, police,
 * fire, ...) and its number. A tap on a row goes to call with the row's position in the list last
 * given (the screen replaces the list with updateList when another country is picked).
 */
public class ListRecyclerAdapterEmergencyNumber extends RecyclerView.Adapter<ListRecyclerAdapterEmergencyNumber.ViewHolder> {
    private LayoutInflater inflater;
    private List<EmergencyServiceNumber> numbers;
    private ListAction listAction;

    public interface ListAction {
        void call(int index);
    }

    public ListRecyclerAdapterEmergencyNumber(Context context, List<EmergencyServiceNumber> numbers) {
        this.inflater = LayoutInflater.from(context);
        this.numbers = numbers == null ? new ArrayList<EmergencyServiceNumber>() : numbers;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    /**
     * The new list replaces the old one by reference; positions given to call refer to it from
     * then on.
     */
    public void updateList(List<EmergencyServiceNumber> numbers) {
        this.numbers = numbers == null ? new ArrayList<EmergencyServiceNumber>() : numbers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_emergency_number, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EmergencyServiceNumber number = numbers.get(position);
        String type = number.getType() == null ? "" : number.getType();
        // Capitalizes only the first letter, so "police" becomes "Police", and leaves the rest as
        // is. An empty type stays empty, which keeps substring off an empty string.
        holder.txtType.setText(type.isEmpty() ? type : type.substring(0, 1).toUpperCase() + type.substring(1));
        holder.txtNumber.setText(number.getNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time so it matches the list after updates; taps
                // while the position is NO_POSITION are ignored.
                int pos = holder.getAdapterPosition();
                if (listAction != null && pos != RecyclerView.NO_POSITION) listAction.call(pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        TextView txtNumber;

        public ViewHolder(View view) {
            super(view);
            txtType = view.findViewById(R.id.rowEmergencyNumber_txtType);
            txtNumber = view.findViewById(R.id.rowEmergencyNumber_txtNumber);
        }
    }
}
