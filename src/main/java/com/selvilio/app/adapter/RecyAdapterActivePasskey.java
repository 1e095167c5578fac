/*
 * Shows a list of passkey devices, one row each, with an icon and a localized label chosen from
 * the device's platform, and passes remove taps back to the caller. The list and listener come in
 * through the constructor and are kept by reference. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.response.PasskeyDevice;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.util.List;

public class RecyAdapterActivePasskey extends RecyclerView.Adapter<RecyAdapterActivePasskey.ViewHolder>{
    private LayoutInflater mInflater;
    List<PasskeyDevice> items;
    public DaoSession dao = DbService.getSessionInstance();
    Context ctx;
    ActionListener listener;
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imgType)
        ImageView imgType;
        @BindView(R.id.txtPasskey)
        TextView txtPasskey;
        @BindView(R.id.removePasskey)
        ImageView removePasskey;
        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Text size is scaled from a base of 14 by the stored font preference once per holder,
            // so a changed preference only reaches holders created afterwards.
            float fontSize = AppPrefs.getFontSize();
            float size = 14;
            size = DisplayUtils.scaleFontSize(size, fontSize);
            txtPasskey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public RecyAdapterActivePasskey(Context ctx, List<PasskeyDevice> items, ActionListener lsn ){
        this.ctx = ctx;
        this.mInflater = LayoutInflater.from(ctx);
        this.items = items;
        this.listener = lsn;
    }

    @Override
    public int getItemCount(){
        return items.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        // Final so that the click listener below captures the device of this bind.
        final PasskeyDevice x = items.get(position);
        // The "[x]" placeholder in each label resource is replaced by the device name; "android"
        // and "ios" share one label and the phone icon.
        if(x.platform.equals("android")||x.platform.equals("ios")){
            holder.txtPasskey.setText(ctx.getString(R.string.passkey_x_enabled).replace("[x]",x.device_name));
            holder.imgType.setImageResource(R.drawable.ic_smartphone);
        }else if(x.platform.equals("mobile-web")){
            holder.txtPasskey.setText(ctx.getString(R.string.passkey_mobile_web_enabled).replace("[x]", x.device_name));
            holder.imgType.setImageResource(R.drawable.ic_smartphone);
        }else if(x.platform.equals("web")){
            holder.txtPasskey.setText(ctx.getString(R.string.passkey_desktop_enabled).replace("[x]", x.device_name));
            holder.imgType.setImageResource(R.drawable.ic_desktop);
        }else{
            holder.txtPasskey.setText(x.device_name);
            holder.imgType.setImageDrawable(null);
        }
        // Replaced on every bind, so a recycled row reports its current device, not the one it
        // showed before.
        holder.removePasskey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.removeClicked(x);
            }
        });
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = mInflater.inflate(R.layout.row_passkey_device, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Implemented by the caller to act on a remove tap for the given device.
     */
    public interface ActionListener{
        public void removeClicked(PasskeyDevice lob);
    }

}
