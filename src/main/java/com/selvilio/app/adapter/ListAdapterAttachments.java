/*
 * Shows attachments as tiles in a RecyclerView: a thumbnail loaded with Picasso for each real
 * attachment, and an add button for an item whose file type is "addNew". onBindViewHolder runs
 * validateModel to pick the image and tile state by file type, then validateHolder to size the
 * tiles and wire the remove icon, then sets the spinner and remove icon a final time. The int mode
 * given to the constructor steers all three steps: mode 2 hides the remove icon and skips sizing,
 * mode 1 shows a spinner for items with no server id, and other values size tiles like mode 1.
 * User actions go out through an optional AttachmentActionCallback; with none set, clicks do
 * nothing.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.AttachmentList;

import app.sync.AppUtils;
import app.sync.FileUtils;

import java.io.File;
import java.util.List;

public class ListAdapterAttachments extends RecyclerView.Adapter<ListAdapterAttachments.ViewHolder> {
    /**
     * The list is kept by reference as passed, so getItemCount and each bind read its current
     * contents; it must not be null.
     */
    private List<AttachmentList> mDataSet;
    private Context context;
    /**
     * Compared against 1 and 2 only; any other value takes the same sizing and loading paths as
     * mode 1 but never shows the spinner.
     */
    private int mode = 0;

    /**
     * File-type strings are matched against AttachmentList.getFileType(), so that getter must not
     * return null on any bound item.
     */
    private String ADD_NEW = "addNew";
    private String PDF = "pdf";
    private String APP_PDF = "application/pdf";
    private String IMAGE_APP_PDF_JPG = "image/*,application/pdf,jpg";
    private String IMAGE_JPEG = "image/jpeg";
    private String IMAGE_PNG = "image/png";
    private String STORAGE = "storage";

    /**
     * May stay null; every click listener checks it before calling.
     */
    private AttachmentActionCallback callBack;

    /**
     * Holds the views of frg_expense_item_details_edit. ItemPresent frames a real attachment and
     * ItemNotPresent holds the add button, and the binder shows one and hides the other.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView attachmentImage;
        ImageView attachmentImageRemove;
        ProgressBar progressBar;
        RelativeLayout ItemPresent;
        RelativeLayout ItemNotPresent;
        Button addPhotoItemDetails;
        ImageView expenseLargeFrame;
        RelativeLayout containerItem;

        public ViewHolder(View view) {
            super(view);

            attachmentImage = view.findViewById(R.id.expenseLargePhoto);
            attachmentImageRemove = view.findViewById(R.id.detailsItemRemove);
            ItemPresent = view.findViewById(R.id.ItemPresent);
            ItemNotPresent = view.findViewById(R.id.ItemNotPresent);
            addPhotoItemDetails = view.findViewById(R.id.addPhotoItemDetails);
            expenseLargeFrame = view.findViewById(R.id.expenseLargeFrame);
            containerItem = view.findViewById(R.id.containerItem);
            progressBar = view.findViewById(R.id.progress);
        }
    }

    /**
     * onImageRemoved passes the item's getEdit() value as localPath. fullscreenView passes the
     * path and file type. addNew passes the add tile's position.
     */
    public interface AttachmentActionCallback {
        void onImageRemoved(int position, boolean localPath);

        void fullscreenView(int position, String attachmentImage, String extension);

        void addNew(int position);
    }

    public ListAdapterAttachments(List<AttachmentList> data, Context context, int mode) {
        this.mDataSet = data;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void setCallBack(ListAdapterAttachments.AttachmentActionCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public ListAdapterAttachments.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frg_expense_item_details_edit, parent, false);

        return new ListAdapterAttachments.ViewHolder(v);
    }

    /**
     * Loads the thumbnail for a file type not matched in validateModel, in modes other than 2.
     * With getEdit() true, a failed load is retried as a File. With false, the same File-or-URI
     * choice is made with no error drawable and no retry.
     */
    public void validateEdit(AttachmentList attachmentList, ViewHolder holder, final int position) {


        if (attachmentList.getEdit()) {
            // A local path is loaded as a File, any other path as a URI string. The onError retry
            // below loads it as a File.
            (FileUtils.isLocalPath(attachmentList.getPath()) ? Picasso.get().load(new File(attachmentList.getPath())) : Picasso.get().load(attachmentList.getPath()))
                    .fit()
                    .centerCrop()
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                    .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                    .into(holder.attachmentImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // The stack trace is printed before the retry.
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
            // A local path is loaded as a File, any other path as a URI string.
            if (FileUtils.isLocalPath(attachmentList.getPath())) {
                Picasso.get()
                        .load(new File(attachmentList.getPath()))
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.attachmentImage);
            } else {
                Picasso.get()
                        .load(attachmentList.getPath())
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.attachmentImage);
            }
        }
    }

    /**
     * Sizes the tiles so two fit side by side. Each width is half the screen width minus the d10
     * and d14 dimensions. For example, with a screen width of 1080 px and dimensions totalling 72
     * px, each width is 540 - 72 = 468.
     */
    public void validateHolder(AttachmentList attachmentList, ViewHolder holder, final int position) {
        int screenWidth = 0;
        // Mode 2 leaves every width as inflated from the layout.
        if (mode == 2) {
            holder.attachmentImageRemove.setVisibility(View.GONE);
        } else if (mode == 1) {
            holder.attachmentImageRemove.setVisibility(View.VISIBLE);

            // The context passed to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            screenWidth = AppUtils.getScreenWidth((Activity) context);
            // Each dimension is truncated to int on its own before the two are added.
            int tmp_size1 = (int) context.getResources().getDimension(R.dimen.d10) + (int) context.getResources().getDimension(R.dimen.d14);
            holder.ItemPresent.getLayoutParams().width= (screenWidth/2) - tmp_size1;
            int tmp_size2 = (int) context.getResources().getDimension(R.dimen.d10) + (int) context.getResources().getDimension(R.dimen.d14);
            holder.ItemNotPresent.getLayoutParams().width= (screenWidth/2) - tmp_size2;


            int tmp_size3 = (int) context.getResources().getDimension(R.dimen.d10) + (int) context.getResources().getDimension(R.dimen.d14);
            holder.containerItem.getLayoutParams().width= (screenWidth/2) - tmp_size3;
        } else {
            holder.attachmentImageRemove.setVisibility(View.VISIBLE);

            screenWidth = AppUtils.getScreenWidth((Activity) context);

            int tmp_size1 = (int) context.getResources().getDimension(R.dimen.d10) + (int) context.getResources().getDimension(R.dimen.d14);
            holder.ItemPresent.getLayoutParams().width= (screenWidth/2) - tmp_size1;
            int tmp_size2 = (int) context.getResources().getDimension(R.dimen.d10) + (int) context.getResources().getDimension(R.dimen.d14);
            holder.ItemNotPresent.getLayoutParams().width= (screenWidth/2) - tmp_size2;

            int tmp_size3 = (int) context.getResources().getDimension(R.dimen.d10) + (int) context.getResources().getDimension(R.dimen.d14);
            holder.containerItem.getLayoutParams().width= (screenWidth/2) - tmp_size3;
        }

        // The listener keeps the position from this bind but reads getEdit() only when the icon is
        // clicked.
        holder.attachmentImageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onImageRemoved(position, attachmentList.getEdit());
                }
            }
        });

        // With more than 6 items, counting the add tile itself, the add tile gets zero width and
        // no remove icon. For example, 6 attachments plus the tile give 7 items, which hides the
        // tile.
        if (attachmentList.getFileType().equals(ADD_NEW) && getItemCount() > 6) {
            holder.attachmentImageRemove.setVisibility(View.GONE);
            holder.ItemPresent.getLayoutParams().width = 0;
            holder.ItemNotPresent.getLayoutParams().width = 0;
            holder.containerItem.getLayoutParams().width = 0;
        }
    }

    /**
     * Chooses the thumbnail source and the ItemPresent/ItemNotPresent state by file type. The
     * branches below handle pdf, the add tile, each image type and any other type.
     */
    public void validateModel(AttachmentList attachmentList, ViewHolder holder
            , final int position) {

        if (attachmentList.getFileType() != ADD_NEW) {
            holder.ItemPresent.setVisibility(View.VISIBLE);
            holder.ItemNotPresent.setVisibility(View.GONE);
        }

        // Both pdf type strings show a fixed pdf drawable instead of the file's contents.
        if (attachmentList.getFileType().equals(PDF) || attachmentList.getFileType().equals(APP_PDF)) {
            Picasso.get()
                    .load(R.drawable.expense_photo_pdf)
                    .fit()
                    .centerCrop()
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                    .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                    .into(holder.attachmentImage);
        } else if (attachmentList.getFileType().equals(ADD_NEW)) {
            // These settings make the add tile show ItemNotPresent, whatever the check above set.
            holder.ItemPresent.setVisibility(View.GONE);
            holder.ItemNotPresent.setVisibility(View.VISIBLE);
            holder.attachmentImageRemove.setVisibility(View.GONE);
            Picasso.get()
                    .load(R.drawable.ic_launcher)
                    .fit()
                    .centerCrop()
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                    .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                    .into(holder.attachmentImage);
            // The add button is wired only in this branch.
            holder.addPhotoItemDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.addNew(position);
                    }
                }
            });
        } else if (attachmentList.getFileType().equals(IMAGE_APP_PDF_JPG)) {
            // For this combined type the loading matches the jpeg/png branch: a File for a local
            // path, a URI string otherwise, an error drawable and no retry.
            if (FileUtils.isLocalPath(attachmentList.getPath())) {
                Picasso.get()
                        .load(new File(attachmentList.getPath()))
                        .fit()
                        .centerCrop()
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .into(holder.attachmentImage);
            } else {
                Picasso.get()
                        .load(attachmentList.getPath())
                        .fit()
                        .centerCrop()
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .into(holder.attachmentImage);
            }
        } else if (attachmentList.getFileType().equals(IMAGE_JPEG) || attachmentList.getFileType().equals(IMAGE_PNG)) {
            if (FileUtils.isLocalPath(attachmentList.getPath())) {
                Picasso.get()
                        .load(new File(attachmentList.getPath()))
                        .fit()
                        .centerCrop()
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .into(holder.attachmentImage);
            } else {
                Picasso.get()
                        .load(attachmentList.getPath())
                        .fit()
                        .centerCrop()
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                        .into(holder.attachmentImage);
            }
        } else {
            // For any other type, mode 2 loads the path once with no retry. Every other mode goes
            // through validateEdit, whose retry depends on getEdit().
            if (mode == 2) {
                if (FileUtils.isLocalPath(attachmentList.getPath())) {
                    Picasso.get()
                            .load(new File(attachmentList.getPath()))
                            .fit()
                            .centerCrop()
                            .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .into(holder.attachmentImage);
                } else {
                    Picasso.get()
                            .load(attachmentList.getPath())
                            .fit()
                            .centerCrop()
                            .placeholder(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .error(context.getResources().getDrawable(R.drawable.ic_launcher))
                            .into(holder.attachmentImage);
                }
            } else if (mode == 1) {
                validateEdit(attachmentList, holder, position);
            } else {
                validateEdit(attachmentList, holder, position);
            }
        }

        // Outside mode 2 this makes the remove icon visible again, even on the add tile hidden
        // above. The final step of onBindViewHolder hides it again.
        if (mode == 2) {
            holder.attachmentImageRemove.setVisibility(View.GONE);
        } else {
            holder.attachmentImageRemove.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry returns without binding anything, so the holder keeps whatever an earlier
        // bind set.
        final AttachmentList attachmentList = mDataSet.get(position);

        if (attachmentList == null) {
            return;
        }

        // validateModel must run before validateHolder. Both set the remove icon's visibility, and
        // validateHolder's add-tile collapse must come after the model has set the tile's
        // visibility.
        validateModel(attachmentList, holder, position);

        validateHolder(attachmentList, holder, position);

        // This runs last, so it decides the remove icon's final state. In mode 1 an item with an
        // empty server id shows the spinner and no remove icon; every other case shows the remove
        // icon except in mode 2 or on the add tile. getId_server() must not be null.
        if ((mode == 1) && (attachmentList.getId_server().isEmpty())) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.attachmentImageRemove.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.attachmentImageRemove.setVisibility((mode == 2 || attachmentList.getFileType().equals(ADD_NEW)) ? View.GONE : View.VISIBLE);
        }

        // Every tile is wired this way, the add tile included. A click sends the path and file
        // type as they are when it happens.
        holder.attachmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.fullscreenView(position, attachmentList.getPath(), attachmentList.getFileType());
                }
            }
        });
    }
}
