/*
 * Shows each attachment as a single full-width image in a read-only RecyclerView and reports taps
 * through an optional callback. onBindViewHolder first cancels any Picasso request still pending
 * on a recycled holder and clears its image and listener. It then sizes the views and loads the
 * image by file type and mode: mode 2 tries the path as a URI first and then as a File, while
 * other modes load it as a File. Any exception during a bind is logged instead of thrown.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.AttachmentList;

import app.sync.AppUtils;

import java.io.File;
import java.util.List;

public class ListAdapterAttachmentsDetail extends RecyclerView.Adapter<ListAdapterAttachmentsDetail.ViewHolder> {
    /**
     * Kept by reference as passed; each bind reads the item at its position.
     */
    private List<AttachmentList> mDataSet;
    private Context context;
    private int mode = 0;

    private String ADD_NEW = "addNew";
    private String PDF = "pdf";
    private String APP_PDF = "application/pdf";
    /**
     * Unlike the edit adapter's combined type, this string has no ",jpg" suffix; items of this
     * type show the launcher icon.
     */
    private String IMAGE_APP_PDF = "image/*,application/pdf";
    private String STORAGE = "storage";

    private ListAdapterAttachmentsDetail.AttachmentActionCallback callBack;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView attachmentImage;
        ImageView attachmentImageFrame;
        FrameLayout expensePic;

        public ViewHolder(View view) {
            super(view);

            attachmentImage = view.findViewById(R.id.expenseLargePhoto);
            attachmentImageFrame = view.findViewById(R.id.expenseLargeFrame);
            expensePic = view.findViewById(R.id.expensePic);
        }
    }

    /**
     * Receives the tapped item's position, path and file type.
     */
    public interface AttachmentActionCallback {
        void fullscreenImage(int position, String attachmentImage, String extension);
    }

    public ListAdapterAttachmentsDetail(List<AttachmentList> data, Context context, int mode) {
        this.mDataSet = data;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void setCallBack(ListAdapterAttachmentsDetail.AttachmentActionCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public ListAdapterAttachmentsDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frg_expense_item_details_photo, parent, false);

        return new ListAdapterAttachmentsDetail.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ListAdapterAttachmentsDetail.ViewHolder holder, final int position) {
        try {
            final AttachmentList attachmentList = mDataSet.get(position);
            // Cancelling stops a slow load for the item this holder showed before from landing on
            // the new item. Clearing the image and listener means an early return below leaves no
            // stale content.
            Picasso.get().cancelRequest(holder.attachmentImage);
            holder.attachmentImage.setImageDrawable(null);
            holder.attachmentImage.setOnClickListener(null);

            // All three views get the screen width minus two d5 and two d14 dimensions. For
            // example, with a 1080 px screen and dimensions of 10 px and 28 px, the width is 1080
            // - 20 - 56 = 1004. The context must be an Activity for the cast. Sizing runs before
            // the null check, so a null item's tile is sized too.
            holder.expensePic.getLayoutParams().width = AppUtils.getScreenWidth((Activity) context) - (int) context.getResources().getDimension(R.dimen.d5) - (int) context.getResources().getDimension(R.dimen.d5) - (int) context.getResources().getDimension(R.dimen.d14) - (int) context.getResources().getDimension(R.dimen.d14);
            holder.attachmentImage.getLayoutParams().width = AppUtils.getScreenWidth((Activity) context) - (int) context.getResources().getDimension(R.dimen.d5) - (int) context.getResources().getDimension(R.dimen.d5) - (int) context.getResources().getDimension(R.dimen.d14) - (int) context.getResources().getDimension(R.dimen.d14);
            holder.attachmentImageFrame.getLayoutParams().width = AppUtils.getScreenWidth((Activity) context) - (int) context.getResources().getDimension(R.dimen.d5) - (int) context.getResources().getDimension(R.dimen.d5) - (int) context.getResources().getDimension(R.dimen.d14) - (int) context.getResources().getDimension(R.dimen.d14);

            if (attachmentList == null) {
                return;
            }
            // Picasso rejects an empty path string but accepts null and shows the placeholder. The
            // empty path is therefore replaced with null, which also changes the item stored in
            // the list.
            if(attachmentList.getPath() != null && attachmentList.getPath().isEmpty()){
                attachmentList.setPath(null);
            }

            // Only "application/pdf" is matched here; the plain "pdf" type falls through to the
            // last branch. The pdf drawable is both placeholder and error image, so a file Picasso
            // cannot decode shows that icon.
            if (attachmentList.getFileType().equals(APP_PDF)) {
                Picasso.get()
                        .load(attachmentList.getPath())
                        .placeholder(context.getResources().getDrawable(R.drawable.expense_photo_pdf))
                        .error(context.getResources().getDrawable(R.drawable.expense_photo_pdf))
                        .into(holder.attachmentImage);
            } else if (attachmentList.getFileType().equals(IMAGE_APP_PDF)) {
                Picasso.get()
                        .load(R.drawable.ic_launcher)
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .into(holder.attachmentImage);
            } else {
                // In mode 2 the path is tried as a URI first, and on failure as a local File.
                if (mode == 2) {
                    Picasso.get()
                            .load(attachmentList.getPath())
                            .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .into(holder.attachmentImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception e) {
                                    e.printStackTrace();

                                    // Retry loading the path as a local file
                                    Picasso.get()
                                            .load(new File(attachmentList.getPath()))
                                            .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                                            .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                                            .into(holder.attachmentImage);
                                }
                            });
                } else {
                    // new File throws NullPointerException on a null path; the catch below logs
                    // it.
                    Picasso.get()
                            .load(new File(attachmentList.getPath()))
                            .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .into(holder.attachmentImage);
                }
            }

            // The listener was cleared at the start of the bind, so it is set again here for this
            // item.
            holder.attachmentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.fullscreenImage(position, attachmentList.getPath(), attachmentList.getFileType());
                    }
                }
            });
        } catch (Exception e) {
            // The tile keeps whatever state it had reached when the exception was thrown.
            Log.e("onBindViewHolder: ", String.valueOf(e));
        }
    }
}
