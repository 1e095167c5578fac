/*
 * Feeds a ListView one row per ProfileInsurance from the caller's list, which the adapter holds by
 * reference rather than copying, and runs each policy number through Crypto.decrypt before showing
 * it. getView reuses a recycled row when it is given one. It rebinds every text and the click
 * listener each time, so no value from an earlier item stays on the row. Row taps go to whichever
 * ListAction was last passed to setOnListActionClicked; while none is set, taps are dropped.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileInsurance;

import java.util.List;

import app.sync.Crypto;

/**
 * The profile's insurances, one row each: provider, type and policy number. A tap on a row opens
 * it (insuranceDetailClicked).
 */
public class ListAdapterInsuranceList extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ProfileInsurance> insurances;
    private DaoSession daoSession;
    private ListAction listAction;

    /**
     * Receives the tapped insurance together with its index in the list at the time the row was
     * bound.
     */
    public interface ListAction {
        void insuranceDetailClicked(ProfileInsurance insurance, int position);
    }

    public ListAdapterInsuranceList(Context context, List<ProfileInsurance> insurances, DaoSession daoSession) {
        this.inflater = LayoutInflater.from(context);
        this.insurances = insurances;
        this.daoSession = daoSession;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public int getCount() {
        return insurances.size();
    }

    @Override
    public Object getItem(int position) {
        return insurances.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_insurance_list, parent, false);
        TextView txtProvider = view.findViewById(R.id.rowInsurance_txtProvider);
        TextView txtType = view.findViewById(R.id.rowInsurance_txtType);
        TextView txtPolicyNo = view.findViewById(R.id.rowInsurance_txtPolicyNo);
        final ProfileInsurance insurance = insurances.get(position);
        txtProvider.setText(insurance.getProvider());
        txtType.setText(insurance.getType());
        // Any exception from decrypting leaves the policy field blank instead of ending getView,
        // and the blank also clears text left over in a recycled row.
        try {
            txtPolicyNo.setText(Crypto.decrypt(insurance.getPolicy_no()));
        } catch (Exception e) {
            txtPolicyNo.setText("");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.insuranceDetailClicked(insurance, position);
            }
        });
        return view;
    }
}
