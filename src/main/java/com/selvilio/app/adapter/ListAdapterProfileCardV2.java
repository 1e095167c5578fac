/*
 * Feeds a ListView one row per ProfileCardAndBank using the shared profile row layout. The card
 * company is the title and the card type the description, and the front card image goes through
 * ProfileListRows.showImage with ic_launcher passed as the fallback drawable. Every bind hides the
 * share button and shows the delete button, so the layout's own defaults do not decide them.
 * Delete taps and taps on the label row go to the ListAction from setOnListActionClicked, with the
 * item and its position at bind time.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileCardAndBank;

import java.util.List;

/**
 * The profile's cards and bank accounts, one row each: the card company, the card type and
 * the card's front image, with a delete button. A tap on the row opens the card.
 */
public class ListAdapterProfileCardV2 extends ArrayAdapter<ProfileCardAndBank> {
    private final Activity context;
    private final List<ProfileCardAndBank> list;
    private final DaoSession dao;
    private ListAction listAction;

    public interface ListAction {
        void cardDelete(ProfileCardAndBank card, int position);

        void cardDetailClicked(ProfileCardAndBank card, int position);
    }

    /**
     * The list is passed to ArrayAdapter as well as kept here, so getCount comes from the
     * superclass while getView reads the same list object directly.
     */
    public ListAdapterProfileCardV2(Activity context, List<ProfileCardAndBank> list, DaoSession dao) {
        super(context, 0, list);
        this.context = context;
        this.list = list;
        this.dao = dao;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates with the Activity's layout inflater only when no recycled row is given.
        if (view == null) view = context.getLayoutInflater().inflate(R.layout.row_profile_list_v6_swipe, parent, false);
        LinearLayout lyParent = view.findViewById(R.id.rowProfileList_labelRow);
        TextView lblTitle = view.findViewById(R.id.rowProfile_cellTitle);
        TextView lblDesc = view.findViewById(R.id.rowProfile_cellDesc);
        ImageView thumbnail = view.findViewById(R.id.rowProfile_cellPic);
        ImageView shareButton = view.findViewById(R.id.rowProfile_share);
        ImageView deleteButton = view.findViewById(R.id.rowProfile_delete);
        final ProfileCardAndBank item = list.get(position);
        lblTitle.setText(item.getCard_company());
        lblDesc.setText(item.getCard_type());
        ProfileListRows.showImage(item.getCard_image_first(), thumbnail, R.drawable.ic_launcher);
        shareButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.cardDelete(item, position);
            }
        });
        // Only the label row, not the whole row view, opens the card.
        lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.cardDetailClicked(item, position);
            }
        });
        return view;
    }
}
