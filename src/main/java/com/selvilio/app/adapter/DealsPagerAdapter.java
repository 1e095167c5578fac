/*
 * Builds a ViewPager page per deal by inflating a view, filling in its header, introduction and
 * logo, and adding it to the container. That view is also the key object the pager keeps:
 * isViewFromObject checks it by identity and destroyItem removes it. The deals list is held by
 * reference and read at count and build time.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.Deals;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The featured deals pager of the deals screen: one page per deal with its logo, header and
 * introduction. A tap on a page reports its index into the list the adapter was given.
 */
public class DealsPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Deals> deals;
    private DealsActionListener listener;

    public interface DealsActionListener {
        void containerClicked(int index);
    }

    public DealsPagerAdapter(Context context, List<Deals> deals, DealsActionListener listener) {
        this.context = context;
        this.deals = deals;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching, since the page is added to the container by hand below.
        View page = LayoutInflater.from(context).inflate(R.layout.row_deals_pager, container, false);
        ImageView imgLogo = page.findViewById(R.id.rowDealsPager_imgLogo);
        TextView txtHeader = page.findViewById(R.id.rowDealsPager_txtHeader);
        TextView txtIntroduction = page.findViewById(R.id.rowDealsPager_txtIntroduction);
        Deals deal = deals.get(position);
        txtHeader.setText(deal.getHeader());
        txtIntroduction.setText(deal.getIntroduction());
        String logo = deal.getLogo();
        // Each page is freshly inflated, so with no logo nothing needs clearing. Local paths load
        // as a File, others as a URL string.
        if (logo != null && !logo.isEmpty()) {
            if (FileUtils.isLocalPath(logo)) Picasso.get().load(new File(logo)).into(imgLogo);
            else Picasso.get().load(logo).into(imgLogo);
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the page is built and reported as the deal's
                // index.
                if (listener != null) listener.containerClicked(position);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View returned by instantiateItem.
        container.removeView((View) object);
    }
}
