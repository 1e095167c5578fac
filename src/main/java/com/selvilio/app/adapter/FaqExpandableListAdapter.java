/*
 * Answers ExpandableListView's queries from the screen's category list and its category-to-FAQ
 * map, both read through the held references on every call. Group position indexes the list, and
 * children come from the map via faqsOf. Row views are built by inflating or reusing rows, then
 * setting their texts and the arrow.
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
import com.selvilio.app.entity.CategoryFaq;
import com.selvilio.app.entity.Faq;

import java.util.HashMap;
import java.util.List;

/**
 * The help screen's list: one group per FAQ category, its FAQ titles as children. It reads the
 * screen's own list and map, which the screen refills in place when it filters. The group row's
 * arrow (help_img_next) is switched by the screen as groups open and close.
 */
public class FaqExpandableListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<CategoryFaq> categories;
    private HashMap<CategoryFaq, List<Faq>> faqsByCategory;

    public FaqExpandableListAdapter(Context context, List<CategoryFaq> categories, HashMap<CategoryFaq, List<Faq>> faqsByCategory) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.faqsByCategory = faqsByCategory;
    }

    /**
     * The lookup uses CategoryFaq's equals and hashCode. A category with no entry gets an empty
     * list, so it shows as a group with 0 children instead of failing.
     */
    private List<Faq> faqsOf(int groupPosition) {
        List<Faq> faqs = faqsByCategory.get(categories.get(groupPosition));
        return faqs == null ? java.util.Collections.<Faq>emptyList() : faqs;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return faqsOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return faqsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which change when the screen refills the lists; hasStableIds
        // returning false tells the list not to rely on them.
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
        // A reused row may carry another group's text and arrow, so both are set on every call.
        if (view == null) view = inflater.inflate(R.layout.row_help_category, parent, false);
        TextView txtCategory = view.findViewById(R.id.help_txt_category);
        ImageView imgNext = view.findViewById(R.id.help_img_next);
        // The category table holds no name; its server id is the key shown.
        txtCategory.setText(categories.get(groupPosition).getId_server());
        // Open groups show the down arrow and closed ones the white arrow; the list passes
        // isExpanded on each redraw.
        imgNext.setImageResource(isExpanded ? R.drawable.ico_arrow_details_down : R.drawable.ico_arrow_details_white);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_help_faq, parent, false);
        TextView txtTitle = view.findViewById(R.id.help_txt_title);
        txtTitle.setText(faqsOf(groupPosition).get(childPosition).getTitle());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the ExpandableListView to deliver child clicks.
        return true;
    }
}
