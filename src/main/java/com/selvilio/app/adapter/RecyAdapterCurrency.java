/*
 * Lists currency rates as text rows in the form "CODE - Name", appends a symbol for a few codes,
 * and highlights one chosen currency. setPositionRedColor records the chosen code, and
 * onBindViewHolder colors the row whose code matches it. Taps are reported by position to the
 * callback set through setCallback. The list is held by reference and may be null, in which case
 * the count is 0.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.entity.CurrencyRates;

import java.util.List;

public class RecyAdapterCurrency extends RecyclerView.Adapter<RecyAdapterCurrency.ViewHolder>{
    List<CurrencyRates> mDataSet;
    private Context context;
    private String selectedItem;
    private int positionRedColor;
    private CurrencyActionCallback callback;
    public RecyAdapterCurrency(Context context, List<CurrencyRates> data) {
        this.context=context;
        mDataSet = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    public void setCallback(CurrencyActionCallback callback) {
        this.callback = callback;
    }

    /**
     * The highlight follows the code, not the index, so every row with that code is drawn red, and
     * position must exist in the list. Nothing is notified here, so rows already shown keep their
     * color until they are bound again.
     */
    public void setPositionRedColor(int position) {
        positionRedColor = position;
        selectedItem = mDataSet.get(position).getCode();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView rowSpinnerDropdown_currencyRates;
        public ViewHolder(View view){
            super(view);
            rowSpinnerDropdown_currencyRates = view.findViewById(R.id.rowSpinnerDropdown_currencyRates);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        CurrencyRates item = mDataSet.get(position);
        // The plain label is set first, and the checks below overwrite it for specific codes; for
        // example, "USD" becomes "USD - <name> - $".
        holder.rowSpinnerDropdown_currencyRates.setText(mDataSet.get(position).getCode()+" - "+mDataSet.get(position).getName());
        if(mDataSet.get(position).getCode().equals("EUR")){
            holder.rowSpinnerDropdown_currencyRates.setText(mDataSet.get(position).getCode()+" - "+mDataSet.get(position).getName()+" - \u20ac");
        }
        if(mDataSet.get(position).getCode().equals("USD")){
            holder.rowSpinnerDropdown_currencyRates.setText(mDataSet.get(position).getCode()+" - "+mDataSet.get(position).getName()+" - $");
        }
        if(mDataSet.get(position).getCode().equals("GBP")){
            holder.rowSpinnerDropdown_currencyRates.setText(mDataSet.get(position).getCode()+" - "+mDataSet.get(position).getName()+" - \u00A3");
        }
        if(mDataSet.get(position).getCode().equals("CHF")){
            holder.rowSpinnerDropdown_currencyRates.setText(mDataSet.get(position).getCode()+" - "+mDataSet.get(position).getName());
        }
        if(mDataSet.get(position).getCode().equals("SGD")){
            holder.rowSpinnerDropdown_currencyRates.setText(mDataSet.get(position).getCode()+" - "+mDataSet.get(position).getName()+" - $");
        }

        // A row with an empty code gets no tap handling, and its listener is cleared explicitly so
        // a recycled row does not keep the previous one.
        if(!mDataSet.get(position).getCode().equals("")){
            holder.rowSpinnerDropdown_currencyRates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; without a callback the tap does
                    // nothing.
                    if (callback!=null)callback.onListClicked(position);
                }
            });
        } else {
            holder.rowSpinnerDropdown_currencyRates.setOnClickListener(null);
        }

        // A color is set on every bind, so a recycled row never keeps red from an earlier
        // currency.
        if(mDataSet.get(position).getCode().equals(selectedItem))
            holder.rowSpinnerDropdown_currencyRates.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        else
            holder.rowSpinnerDropdown_currencyRates.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.row_recy_currency, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Receives the tapped row's position and leaves the lookup in the list to the caller.
     */
    public interface CurrencyActionCallback {
        public void onListClicked(int position);
    }

}
