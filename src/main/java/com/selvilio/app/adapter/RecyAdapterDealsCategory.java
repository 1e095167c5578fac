/*
 * Lays out deal categories three to a row and reports taps on a category to a listener. The row
 * count is the item count divided by three, rounded up. Each bind maps row position p to items 3p,
 * 3p+1 and 3p+2, fills each cell whose index exists and hides the rest. Cell images come from a
 * local file or a remote address, decided per item, and load through Picasso.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import java.io.File;
import java.util.List;

public class RecyAdapterDealsCategory extends RecyclerView.Adapter<RecyAdapterDealsCategory.ViewHolder>{
    private LayoutInflater mInflater;
    List<AdCategory> items;
    Context ctx;
    CategoryActionListener listener;
    public DaoSession dao = DbService.getSessionInstance();
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lyCat1)
        LinearLayout lyCat1;
        @BindView(R.id.lyCat2)
        LinearLayout lyCat2;
        @BindView(R.id.lyCat3)
        LinearLayout lyCat3;
        @BindView(R.id.txtTitle1)
        TextView txtTitle1;
        @BindView(R.id.txtTitle2)
        TextView txtTitle2;
        @BindView(R.id.txtTitle3)
        TextView txtTitle3;
        @BindView(R.id.imgCat1)
        ImageView imgCat1;
        @BindView(R.id.imgCat2)
        ImageView imgCat2;
        @BindView(R.id.imgCat3)
        ImageView imgCat3;
        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
            float fontSize = AppPrefs.getFontSize();
            // The base size of 12 is scaled by the stored font preference and applied to all three
            // titles when the holder is created.
            float size = 12;
            size = DisplayUtils.scaleFontSize(size, fontSize);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }
    public RecyAdapterDealsCategory(Context ctx, List<AdCategory> items , CategoryActionListener lsn ){
        mInflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.items = items;
        listener = lsn;
    }
    @Override
    public int getItemCount(){
        // Floating division keeps the remainder: 7 items give 7/3.0 ≈ 2.33, rounded up to 3 rows,
        // while 0 items give 0 rows.
        double x = items.size()/3.0;
        return (int)Math.ceil(x);
    }
    @Override
    public long getItemId(int i){
        return super.getItemId(i);
    }

    /**
     * Loads the image asynchronously from a file path into the view.
     */
    public void setImgFromLocal(final String path, final ImageView imgV){
        Picasso.get().load(new File(path)).into(imgV);
    }
    /**
     * Loads the image asynchronously from the given address into the view.
     */
    public void setImgFromServer(final String path, final ImageView imgV){
        Picasso.get().load(path).into(imgV);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        // Row 2 covers items 6, 7 and 8; with 7 items only the first cell is filled and the other
        // two are hidden.
        int idx1 = position*3;
        if(idx1<items.size()){
            // Made visible again because a recycled holder may have had this cell hidden on a
            // short last row.
            holder.lyCat1.setVisibility(View.VISIBLE);
            final AdCategory x = items.get(idx1);
            holder.txtTitle1.setText(x.getName());
            String imgUrl = x.getApp_icon_url();
            // The item's icon address decides the loader: a local path is read as a file, and
            // anything else is loaded as a URL.
            boolean isLocalPath = FileUtils.isLocalPath(imgUrl);
            if(isLocalPath){
                setImgFromLocal(imgUrl,holder.imgCat1);
            }else{
                setImgFromServer(imgUrl,holder.imgCat1);
            }
            // The listener captures this bind's category, so a recycled cell reports its current
            // item.
            holder.lyCat1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.containerClicked(x);
                }
            });
        }else{
            // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
            holder.lyCat1.setVisibility(View.INVISIBLE);
        }
        // The second cell, index 3p+1, follows the same steps as the first.
        int idx2 = position*3+1;
        if(idx2<items.size()){
            holder.lyCat2.setVisibility(View.VISIBLE);
            final AdCategory x = items.get(idx2);
            holder.txtTitle2.setText(x.getName());
            String imgUrl = x.getApp_icon_url();
            boolean isLocalPath = FileUtils.isLocalPath(imgUrl);
            if(isLocalPath){
                setImgFromLocal(imgUrl,holder.imgCat2);
            }else{
                setImgFromServer(imgUrl,holder.imgCat2);
            }
            holder.lyCat2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.containerClicked(x);
                }
            });
        }else{
            holder.lyCat2.setVisibility(View.INVISIBLE);
        }
        // The third cell, index 3p+2, is the first to be hidden on the last row when the count is
        // not a multiple of three.
        int idx3 = position*3+2;
        if(idx3<items.size()){
            holder.lyCat3.setVisibility(View.VISIBLE);
            final AdCategory x = items.get(idx3);
            holder.txtTitle3.setText(x.getName());
            String imgUrl = x.getApp_icon_url();
            boolean isLocalPath = FileUtils.isLocalPath(imgUrl);
            if(isLocalPath){
                setImgFromLocal(imgUrl,holder.imgCat3);
            }else{
                setImgFromServer(imgUrl,holder.imgCat3);
            }
            holder.lyCat3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.containerClicked(x);
                }
            });
        }else{
            holder.lyCat3.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = mInflater.inflate(R.layout.item_row_category_deals, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Implemented by the caller to handle a tap on one category cell.
     */
    public interface CategoryActionListener{
        public void containerClicked(AdCategory adc);
    }
}
