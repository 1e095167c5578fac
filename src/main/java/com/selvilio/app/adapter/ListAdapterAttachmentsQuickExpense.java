/*
 * Shows attachments in RecyclerView rows and picks each thumbnail's source per item: a fixed PDF
 * drawable, a Picasso load from a local File, or a Picasso load that treats the path as a URL. The
 * mode passed to the constructor is fixed for the adapter's life and only decides whether the
 * remove icon is shown. Taps resolve the row's current adapter position and go to the callback set
 * through setCallBack.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.AttachmentList;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The attachment strip of the quick expense dialog: one thumbnail per attachment (the PDF icon for
 * PDFs, else the image from its local file or URL) with a remove icon. A tap on the thumbnail asks
 * for the full-screen view, a tap on the remove icon reports the position and the item's edit
 * flag. Mode 2 hides the remove icon.
 */
public class ListAdapterAttachmentsQuickExpense extends RecyclerView.Adapter<ListAdapterAttachmentsQuickExpense.ViewHolder> {
    /**
     * Both the short extension and the MIME type count as PDF.
     */
    private static final String PDF = "pdf";
    private static final String APP_PDF = "application/pdf";

    private List<AttachmentList> attachments;
    private Context context;
    /**
     * Only compared against 2, in onBindViewHolder.
     */
    private int mode;
    private AttachmentActionCallback callBack;

    public interface AttachmentActionCallback {
        void onImageRemoved(int position, boolean localPath);

        void fullscreenView(int position, String attachmentImage, String name);

        void addNew(int position);
    }

    public ListAdapterAttachmentsQuickExpense(List<AttachmentList> attachments, Context context, int mode) {
        this.attachments = attachments;
        this.context = context;
        this.mode = mode;
    }

    public void setCallBack(AttachmentActionCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attachment_quick_expense, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AttachmentList attachment = attachments.get(position);
        // A null file type becomes empty so that the equals checks below cannot throw; such items
        // fall through to the image branches.
        String type = attachment.getFileType() == null ? "" : attachment.getFileType();
        if (type.equals(PDF) || type.equals(APP_PDF)) {
            holder.image.setImageResource(R.drawable.expense_photo_pdf);
        } else if (FileUtils.isLocalPath(attachment.getPath())) {
            Picasso.get().load(new File(attachment.getPath())).fit().centerCrop()
                    .placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.image);
        } else {
            Picasso.get().load(attachment.getPath()).fit().centerCrop()
                    .placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.image);
        }
        // Set in both states on every bind because holders are recycled and may still carry the
        // previous row's visibility.
        holder.remove.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (callBack != null && pos != RecyclerView.NO_POSITION) {
                    // Sends the current position with the path and file type of the item captured
                    // at bind.
                    callBack.fullscreenView(pos, attachment.getPath(), attachment.getFileType());
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (callBack != null && pos != RecyclerView.NO_POSITION) {
                    // The item's edit flag is passed as the second argument, which the callback
                    // receives as localPath.
                    callBack.onImageRemoved(pos, attachment.getEdit());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView remove;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.rowAttachQuick_image);
            remove = view.findViewById(R.id.rowAttachQuick_remove);
        }
    }
}
