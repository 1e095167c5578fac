/*
 * Lists calendar accounts as radio buttons and keeps a single one chosen. selectedValues holds one
 * flag per option, matched to options by index. The constructor marks the first option, a check in
 * any row rewrites all flags and redraws, and getSelectedPosition reads the result back.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.List;

public class RecyAdapterCalendar extends RecyclerView.Adapter<RecyAdapterCalendar.ViewHolder>{
    private LayoutInflater mInflater;
    List<CalendarAccount> options;
    List<Boolean> selectedValues;
    public DaoSession dao = DbService.getSessionInstance();
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.option)
        RadioButton option;
        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public RecyAdapterCalendar(Context ctx, List<CalendarAccount> options ){
        mInflater = LayoutInflater.from(ctx);
        this.options = options;
        // A null or empty list adds no flags, so getSelectedPosition then falls back to 0.
        selectedValues = new ArrayList<>();
        //first one is selected
        if(options!=null && options.size()>0){
            selectedValues.add(true);
            for(int i=1;i<options.size();i++){
                selectedValues.add(false);
            }
        }
    }

    @Override
    public int getItemCount(){
        return options.size();
    }

    @Override
    public long getItemId(int i){
        return super.getItemId(i);
    }

    /**
     * Returns the index of the first true flag, or 0 when none is set; for flags [false, true,
     * false] it returns 1.
     */
    public int getSelectedPosition(){
        for(int i=0;i<selectedValues.size();i++){
            if(selectedValues.get(i)) return i;
        }
        return 0;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        String content = options.get(position).name;

        holder.option.setText(content);
        // Cleared before setChecked so that checking a recycled button does not fire the listener
        // of the position it showed before and move the selection there.
        holder.option.setOnCheckedChangeListener(null);
        holder.option.setChecked(selectedValues.get(position));
        holder.option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks are ignored and only a check rewrites the flags; checking row 2 of 3
                // gives [false, false, true].
                if(isChecked){
                    for(int i=0;i<options.size();i++){
                        if(i==position) selectedValues.set(i, true);
                        else selectedValues.set(i, false);
                    }
                    // Redraws every row so the previously checked button is unchecked from the
                    // updated flags.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = mInflater.inflate(R.layout.item_flight_stat, parent, false);
        return new ViewHolder(view);
    }

}
