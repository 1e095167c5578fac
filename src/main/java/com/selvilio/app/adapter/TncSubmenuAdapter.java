/*
 * Binds a list of Terms to RecyclerView rows with one text field each. A tap reports the row's
 * adapter position as read at tap time, not the position the row was bound with, so the screen
 * indexes its own list with it.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.entity.Terms;

import java.util.List;

/**
 * The terms documents under the side menu's Terms entry, one row per document with its name. A
 * tap on a row reports its position.
 */
public class TncSubmenuAdapter extends RecyclerView.Adapter<TncSubmenuAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<Terms> terms;
    private TncListener listener;

    public interface TncListener {
        void onClicked(int position);
    }

    public TncSubmenuAdapter(Context context, List<Terms> terms, TncListener listener) {
        // Created once from the given context and reused for every row inflation.
        this.inflater = LayoutInflater.from(context);
        this.terms = terms;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_tnc_submenu, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txtName.setText(terms.get(position).getName());
        // Set on every bind because a holder is reused for different positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens, so a row that moved since binding reports its current
                // index. RecyclerView.NO_POSITION, for instance while the row is being removed, is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onClicked(pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        public ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.rowTnc_txtName);
        }
    }
}
