/*
 * Pages a list of profile images in a ViewPager, two per page, with an add slot while fewer than
 * MAX_ITEMS exist. getCount derives the page count from the list size. instantiateItem inflates a
 * two-slot page, maps the page position to list indices, loads each filled slot through setImage
 * and wires its buttons to the ProfileImagesActionListener using those list indices. setImage
 * picks a Picasso loader by local or remote path and by file extension. getItemPosition returns
 * POSITION_NONE so that notifyDataSetChanged rebuilds every page after the caller changes the
 * shared items list.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.ProfileImages;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

public class ProfileImagesPagerAdapter extends PagerAdapter {

    public static final int MAX_ITEMS = 10;
    private Context context;
    ProfileImagesActionListener listener;
    /**
     * When true, the share icon appears on filled slots that have a non-empty server id.
     */
    boolean shareAvailable;
    /**
     * When true, filled slots without a server id show the progress bar instead of the delete
     * button.
     */
    boolean withLoading = false;

    /**
     * The caller's list reference is stored as is, so the caller's edits appear after
     * notifyDataSetChanged.
     */
    List<ProfileImages> items;

    /**
     * Positions passed to these callbacks are list indices, not page positions.
     */
    public interface ProfileImagesActionListener {
        void openImageClicked(int position);
        void deleteImagesClicked(int position);
        void addImagesClicked();
        void shareImagesClicked(int position);
    }

    public ProfileImagesPagerAdapter(Context context, List<ProfileImages> arrayList, boolean shareAvailable, ProfileImagesActionListener listener) {
        this.context = context;
        items = arrayList;
        this.listener = listener;
        this.shareAvailable = shareAvailable;
    }

    public ProfileImagesPagerAdapter(Context context, List<ProfileImages> arrayList, boolean shareAvailable, boolean withLoading, ProfileImagesActionListener listener) {
        this.context = context;
        items = arrayList;
        this.listener = listener;
        this.shareAvailable = shareAvailable;
        this.withLoading = withLoading;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated view itself, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Each page holds two images, with room for one add slot. 0 items give 1 page; 3 items
        // give 3/2+1 = 2 pages with the add button in the last slot; 4 items give 3 pages, the
        // last holding two add buttons; 10 items give 10/2 = 5 full pages with no add slot.
        if (items.size() == 0) {
            return 1;
        } else if (items.size() < MAX_ITEMS) {
            return (items.size() / 2) + 1;
        } else {
            return (items.size() / 2);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view, so an identity comparison is enough.
        return object == view;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the container explicitly at the end, as
        // PagerAdapter expects.
        View view = inflater.inflate(R.layout.row_photo_pager_edt_v6, null);

        final AppCompatImageView imageView1 = view.findViewById(R.id.photoPassport_1);
        final AppCompatImageView imageView2 = view.findViewById(R.id.photoPassport_2);

        final ImageButton btnDelete1 = view.findViewById(R.id.photoPassport_btnDelete_1);
        final ImageButton btnDelete2 = view.findViewById(R.id.photoPassport_btnDelete_2);
        final Button btnAdd1 = view.findViewById(R.id.photoPassport_btnAdd_1);
        final Button btnAdd2 = view.findViewById(R.id.photoPassport_btnAdd_2);
        final ImageView imageReport1 = view.findViewById(R.id.photoShare1);
        final ImageView imageReport2 = view.findViewById(R.id.photoShare2);

        final ProgressBar progressBar1 = view.findViewById(R.id.progress1);
        final ProgressBar progressBar2 = view.findViewById(R.id.progress2);

        // Every slot starts as an empty add slot; the blocks below switch filled slots to image,
        // delete and, optionally, share.
        btnDelete1.setVisibility(View.GONE);
        btnDelete2.setVisibility(View.GONE);
        imageReport1.setVisibility(View.GONE);
        imageReport2.setVisibility(View.GONE);
        btnAdd1.setVisibility(View.VISIBLE);
        btnAdd2.setVisibility(View.VISIBLE);

        // These simplify to 2*position and 2*position+1, so page 2 shows items 4 and 5.
        final int idx_1 = (position + 1) * 2 - 2;
        final int idx_2 = (position + 1) * 2 - 1;
        Log.e("idx img", idx_1 + " " + idx_2);
        // Each page shows two image slots; fill the ones that have an item
        if (idx_1 < items.size()) {
            // With withLoading set, a null or empty server id shows the progress bar here.
            if(withLoading && (items.get(idx_1).getId_server() == null || items.get(idx_1).getId_server().isEmpty())) {
                progressBar1.setVisibility(View.VISIBLE);
                btnDelete1.setVisibility(View.GONE);
            } else {
                progressBar1.setVisibility(View.GONE);
                btnDelete1.setVisibility(View.VISIBLE);
            }

            Log.e("idx 1", items.get(idx_1).getUrl());
            setImage(items.get(idx_1).getUrl(),imageView1);
            // The share icon needs shareAvailable plus a non-null, non-empty id_server; otherwise
            // it keeps the hidden state set above.
            if(shareAvailable && items.size() > idx_1 && items.get(idx_1).getId_server() !=null && !items.get(idx_1).getId_server().isEmpty()) {
                imageReport1.setVisibility(View.VISIBLE);
            }
            btnAdd1.setVisibility(View.GONE);
        }
        if (idx_2 < items.size()) {
            if(withLoading && (items.get(idx_2).getId_server() == null || items.get(idx_2).getId_server().isEmpty())) {
                progressBar2.setVisibility(View.VISIBLE);
                btnDelete2.setVisibility(View.GONE);
            } else {
                progressBar2.setVisibility(View.GONE);
                btnDelete2.setVisibility(View.VISIBLE);
            }

            Log.e("idx 2", items.get(idx_2).getUrl());
            setImage(items.get(idx_2).getUrl(),imageView2);
            if(shareAvailable && items.size() > idx_2 && items.get(idx_2).getId_server() !=null && !items.get(idx_2).getId_server().isEmpty()) {
                imageReport2.setVisibility(View.VISIBLE);
            }
            btnAdd2.setVisibility(View.GONE);
        }

        // Listeners are attached to both slots whatever their fill state; on an empty slot the
        // delete and share buttons stay GONE, so their handlers cannot fire there.
        btnDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteImagesClicked(idx_1);
            }
        });

        btnDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteImagesClicked(idx_2);
            }
        });

        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openImageClicked(idx_1);
            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openImageClicked(idx_2);
            }
        });

        // Add carries no index; either visible add button triggers the same callback.
        btnAdd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.addImagesClicked();
            }
        });

        btnAdd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.addImagesClicked();
            }
        });

        imageReport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shareImagesClicked(idx_1);
            }
        });

        imageReport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shareImagesClicked(idx_2);
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * Chooses a loader from the extension, compared with its leading dot. ".pdf" shows the fixed
     * PDF drawable, ".jpeg", ".png" and ".jpg" load the image, and any other extension loads
     * nothing, leaving the view as inflated. Local paths use FileUtils.getExtension; remote ones
     * use getExtensionNoQuery.
     */
    public void setImage(String path, ImageView imgView){
        // check if the file is local
        if(FileUtils.isLocalPath(path)){
            Log.e("enter 1 local"," ext "+FileUtils.getExtension(path));
            if(FileUtils.getExtension(path).equals(".pdf")){
                setImgPdf(imgView);
            } else if(FileUtils.getExtension(path).equals(".jpeg")
                    || FileUtils.getExtension(path).equals(".png")
                    || FileUtils.getExtension(path).equals(".jpg")){ // set image jpeg/png/jpg
                setImgFromLocal(path,imgView);
            }
        } else {
            if (FileUtils.getExtensionNoQuery(path).equals(".pdf")) {
                setImgPdf(imgView);
            } else if (FileUtils.getExtensionNoQuery(path).equals(".jpeg")
                    || FileUtils.getExtensionNoQuery(path).equals(".png")
                    || FileUtils.getExtensionNoQuery(path).equals(".jpg")) {
                setImgFromServer(path, imgView);
            }
        }
    }

    public void setImgFromLocal(String path,ImageView imgView){
        // Loads from the file system, scaled to fit and center-cropped, with the launcher icon as
        // placeholder and on error.
        Picasso.get()
                .load(new File(path))
                .fit()
                .centerCrop()
                .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                .into(imgView);

    }

    public void setImgFromServer(String path, ImageView imgView){
        // Uses the same options as setImgFromLocal but treats path as a URL.
        Picasso.get()
                .load(path)
                .fit()
                .centerCrop()
                .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                .into(imgView);
    }
    public void setImgPdf(ImageView imgView){

        // PDFs get a fixed drawable rather than a rendered page.
        Picasso.get()
                .load(R.drawable.expense_photo_pdf)
                .fit()
                .centerCrop()
                .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                .into(imgView);
    }
    @Override
    public int getItemPosition(Object object) {
        // Forces the ViewPager to destroy and re-create every page on notifyDataSetChanged, so
        // slots shift correctly after an image is deleted or added.
        return POSITION_NONE;
    }
}
