/*
 * Binds each Deals of the given list to a recycled row holder: the texts are set straight from the
 * deal, and the logo is loaded with Picasso from a file or a URL. The list is read by reference at
 * every count and bind, so in-place changes show once the adapter is notified. Clicks go to the
 * listener with the row's current adapter position.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.Deals;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The deals of one category, one row each: logo, header, client name and introduction. A tap on
 * a row reports its position in the list the adapter was given (the screen filters that same
 * list in place).
 */
public class DealsCategoryAdapter extends RecyclerView.Adapter<DealsCategoryAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<Deals> deals;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public DealsCategoryAdapter(Context context, List<Deals> deals, ItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.deals = deals;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_deals_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Deals deal = deals.get(position);
        holder.txtHeader.setText(deal.getHeader());
        holder.txtClient.setText(deal.getClient_name());
        holder.txtIntroduction.setText(deal.getIntroduction());
        String logo = deal.getLogo();
        // A recycled holder may still show, or be loading, the previous deal's logo. Cancelling
        // the request and clearing the drawable keeps that logo from appearing on a deal without
        // one.
        if (logo == null || logo.isEmpty()) {
            Picasso.get().cancelRequest(holder.imgLogo);
            holder.imgLogo.setImageDrawable(null);
        } else if (FileUtils.isLocalPath(logo)) {
            Picasso.get().load(new File(logo)).into(holder.imgLogo);
        } else {
            Picasso.get().load(logo).into(holder.imgLogo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so it stays right
                // after items move. NO_POSITION, during a pending removal, drops the click.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(v, pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView txtHeader;
        TextView txtClient;
        TextView txtIntroduction;

        public ViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.rowDealsCategory_imgLogo);
            txtHeader = itemView.findViewById(R.id.rowDealsCategory_txtHeader);
            txtClient = itemView.findViewById(R.id.rowDealsCategory_txtClient);
            txtIntroduction = itemView.findViewById(R.id.rowDealsCategory_txtIntroduction);
        }
    }
}
