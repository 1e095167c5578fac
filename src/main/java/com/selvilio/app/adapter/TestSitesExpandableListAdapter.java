/*
 * Backs an ExpandableListView with two structures: a list of address keys and a map from each key
 * to its sites. Group positions index the list, and a group's children are the map entry for that
 * address. Group rows show the address with an arrow that follows the expanded state. Child rows
 * fill four text fields, hide the empty ones, and send address, phone and website taps to the
 * ListAction. Both structures are read live on every call, so after refilling them in place the
 * screen has to call notifyDataSetChanged for the list to redraw.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.networks.gson.GTestSite;

import java.util.HashMap;
import java.util.List;

/**
 * The test sites found near a place: one group per address, its sites as children with their
 * name, address, phone and website. Taps on the address, phone or website of a site go to the
 * ListAction. It reads the screen's own list and map, which the screen refills in place.
 */
public class TestSitesExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Each callback receives the raw field of the tapped site; a field that was null or empty has
     * its view set to GONE, so it cannot be tapped.
     */
    public interface ListAction {
        void addressClicked(String address);

        void phoneClicked(String phone);

        void websiteClicked(String website);
    }

    private LayoutInflater inflater;
    private List<String> addresses;
    /**
     * Keyed by the same strings held in addresses; an address with no entry in the map gets no
     * children.
     */
    private HashMap<String, List<GTestSite>> sitesByAddress;
    private ListAction listener;

    public TestSitesExpandableListAdapter(Context context, List<String> addresses, HashMap<String, List<GTestSite>> sitesByAddress, ListAction listener) {
        this.inflater = LayoutInflater.from(context);
        this.addresses = addresses;
        this.sitesByAddress = sitesByAddress;
        this.listener = listener;
    }

    /**
     * Looks up the group's address in the map and falls back to an empty list, so counts and child
     * lookups never hit null. An out-of-range groupPosition still throws from addresses.get.
     */
    private List<GTestSite> sitesOf(int groupPosition) {
        List<GTestSite> sites = sitesByAddress.get(addresses.get(groupPosition));
        return sites == null ? java.util.Collections.<GTestSite>emptyList() : sites;
    }

    @Override
    public int getGroupCount() {
        return addresses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sitesOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return addresses.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sitesOf(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions and change whenever the lists are refilled, which is why
     * hasStableIds returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when one is given and inflates the group layout only when there is
        // none.
        if (view == null) view = inflater.inflate(R.layout.row_test_site_group, parent, false);
        TextView txtAddress = view.findViewById(R.id.txt_test_site_group);
        ImageView imgIndicator = view.findViewById(R.id.img_indicator);
        txtAddress.setText(addresses.get(groupPosition));
        // Shows the down arrow while the group is expanded and the up arrow while it is collapsed.
        imgIndicator.setImageResource(isExpanded ? R.drawable.ico_arrow_details_down : R.drawable.ico_arrow_details_up);
        return view;
    }

    /**
     * Null or empty text sets the view to GONE, so it takes no space in the row.
     */
    private static void showOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_test_site_item, parent, false);
        TextView txtName = view.findViewById(R.id.txt_test_site_name);
        TextView txtAddress = view.findViewById(R.id.txt_test_site_address);
        TextView txtPhone = view.findViewById(R.id.txt_test_site_phone);
        TextView txtWebsite = view.findViewById(R.id.txt_test_site_website);
        // The three click listeners are set again on every call because a recycled view would
        // otherwise still report the site it showed before. The final site captured here is the
        // one each callback reports.
        final GTestSite site = sitesOf(groupPosition).get(childPosition);
        showOrHide(txtName, site.name);
        showOrHide(txtAddress, site.address);
        showOrHide(txtPhone, site.phone);
        showOrHide(txtWebsite, site.website);
        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing.
                if (listener != null) listener.addressClicked(site.address);
            }
        });
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.phoneClicked(site.phone);
            }
        });
        txtWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.websiteClicked(site.website);
            }
        });
        return view;
    }

    /**
     * No child can be selected; the only interaction is through the field click listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
