/*
 * Shows trip reward entries as rows, each with a frequent-flyer spinner, a membership number field
 * and a delete button. getView reuses a recycled row through its ViewHolder, gives its spinner the
 * shared spnData adapter, selects the entry equal to the item's frequent-flyer value and fills in
 * the membership number. Only deletes leave the adapter, through the ListAction set with
 * setOnListActionClicked. Spinner choices and typed membership numbers are not written back to the
 * items here.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.activity.tripsetup.PageTripSetupHotel;
import com.selvilio.app.model.TripReward;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.util.List;

public class ListAdapterTripReward extends ArrayAdapter<TripReward> {

    private final Activity context;
    /**
     * One string adapter shared by every row's spinner; its entries are compared by equals with
     * each item's frequent-flyer value.
     */
    private ArrayAdapter<String> spnData;

    static class ViewHolder {
        @BindView(R.id.rowTripReward_btnDelete)
        ImageView btnDelete;
        @BindView(R.id.rowTripReward_lyFreqFlyer)
        LinearLayout lyFreqFlyer;
        @BindView(R.id.rowTripReward_lyMembershipo)
        LinearLayout lyMembershipNo;
        @BindView(R.id.rowTripReward_spnFreqFlyer)
        Spinner spnFreqFlyer;
        @BindView(R.id.rowTripReward_txtMembershipNo)
        EditText txtMembershipNo;
        @BindView(R.id.txtTitle1)
        TextView txtTitle1;
        @BindView(R.id.txtTitle2)
        TextView txtTitle2;
        @BindView(R.id.txtTitle3)
        TextView txtTitle3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            float smallest = 12;
            smallest = DisplayUtils.scaleFontSize(smallest, AppPrefs.getFontSize());
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtMembershipNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            // Each selection resizes the spinner's shown view, its first child, to base size 12
            // scaled by the font preference. getChildAt returns null when the spinner has no child
            // yet, hence the check.
            spnFreqFlyer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    float spnTextSize = 12;
                    spnTextSize = DisplayUtils.scaleFontSize(spnTextSize, AppPrefs.getFontSize());
                    TextView v = (TextView) parent.getChildAt(0);
                    if (v != null) {
                        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spnTextSize);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * listData goes only to the superclass, so items are reached through getItem.
     */
    public ListAdapterTripReward(Activity context, List<TripReward> listData, ArrayAdapter<String> spnData) {
        super(context, 0, listData);
        this.context = context;
        this.spnData = spnData;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.row_trip_reward, parent, false);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ViewHolder holderRef = viewHolder;

        final TripReward itemData = getItem(i);
        // Set on every bind, recycled rows included, before the selection below, so the index
        // found there refers to spnData.
        holderRef.spnFreqFlyer.setAdapter(spnData);
        // Rows hosted by the hotel setup page show the operator title in place of the layout's
        // own; other hosts keep it.
        if(context instanceof PageTripSetupHotel)
            holderRef.txtTitle2.setText(context.getString(R.string.tripSetupFlyer_operator));
        // Selects the matching entry. With duplicates the last match wins, and with no match
        // setSelection is not called. Example: with entries A, B, C and freq_flyer B, index 1 is
        // selected.
        for (int a=0; a<spnData.getCount();a++) {
            if(spnData.getItem(a).equals(itemData.getFreq_flyer())) {
                holderRef.spnFreqFlyer.setSelection(a);
            }
        }

        holderRef.txtMembershipNo.setText(itemData.getMembership_no());

        // Tapping the row area opens the spinner as if the spinner itself were tapped.
        holderRef.lyFreqFlyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holderRef.spnFreqFlyer.performClick();
            }
        });
        holderRef.lyMembershipNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holderRef.txtMembershipNo.requestFocus();
            }
        });

        // Reports the item captured at bind time. listAction is called without a null check, so it
        // must be set before a delete can be tapped.
        holderRef.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listAction.btnDeleteClicked(itemData);
            }
        });

        return view;
    }

    public interface ListAction {
        void btnDeleteClicked(TripReward itemData);
    }
    private ListAction listAction;

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

}
