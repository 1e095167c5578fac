/*
 * Binds a caller-owned list of NoteDocument to image rows loaded with Picasso, using ic_launcher
 * both as the placeholder and as the image when nothing is set. The remove icon does not change
 * the list. It only reports the row's current position to NoteImageActionCallback, so the owner
 * must remove the item and notify the adapter.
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
import com.selvilio.app.model.NoteDocument;

import java.io.File;
import java.util.List;

/**
 * The images of a note, in a row: each from its local path when it has one, else from its URL,
 * with a remove icon. Mode 2 (reading a note) hides the remove icons.
 */
public class RecyAdapterNoteImage extends RecyclerView.Adapter<RecyAdapterNoteImage.ViewHolder> {
    private List<NoteDocument> images;
    private Context context;
    private int mode;
    private NoteImageActionCallback callBack;

    public interface NoteImageActionCallback {
        void onImageRemoved(int position);
    }

    public RecyAdapterNoteImage(List<NoteDocument> images, Context context, int mode) {
        this.images = images;
        this.context = context;
        this.mode = mode;
    }

    public void setCallBack(NoteImageActionCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder never reads it.
        return images == null ? 0 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_note_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NoteDocument image = images.get(position);
        // A non-empty local path wins even when the document also has a URL.
        if (image.getPath() != null && !image.getPath().isEmpty()) {
            Picasso.get().load(new File(image.getPath())).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(holder.imgNote);
        } else if (image.getUrl() != null && !image.getUrl().isEmpty()) {
            Picasso.get().load(image.getUrl()).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(holder.imgNote);
        } else {
            // The resource is set explicitly so a recycled holder does not keep the previous
            // note's image.
            holder.imgNote.setImageResource(R.drawable.ic_launcher);
        }
        // Every mode other than 2 shows the remove icon.
        holder.btnRemove.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the icon is tapped, not when the row was bound, so it
                // stays correct after earlier rows are removed. It is NO_POSITION while the row is
                // being laid out or removed, and then the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (callBack != null && pos != RecyclerView.NO_POSITION) callBack.onImageRemoved(pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgNote;
        ImageView btnRemove;

        public ViewHolder(View view) {
            super(view);
            imgNote = view.findViewById(R.id.rowNoteImage_img);
            btnRemove = view.findViewById(R.id.rowNoteImage_btnRemove);
        }
    }
}
