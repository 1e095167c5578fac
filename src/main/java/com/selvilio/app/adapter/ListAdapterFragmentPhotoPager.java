/*
 * Binds document links to RecyclerView rows. On every bind it resolves each link's box id against
 * the local DocumentBox table and takes the title and thumbnail from the result. A found box
 * supplies its title and prefers its local path over its URL; with no box, the id itself is
 * treated as the file path and the title stays blank. Row and button taps read the holder's
 * current adapter position and pass it to the callback, together with the box id captured at bind
 * for edit and remove.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.entity.DocumentBoxDao;
import com.selvilio.app.entity.DocumentBoxDetail;
import com.selvilio.app.services.DbService;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The documents linked to a trip item, one row each: the document's thumbnail (PDF icon for PDFs)
 * and title, with edit and remove buttons. The document is looked up by the link's box id; a link
 * whose file is not synced yet holds the file's path there and shows that file. Taps go to the
 * AttachmentActionCallback with the box id and the row position.
 */
public class ListAdapterFragmentPhotoPager extends RecyclerView.Adapter<ListAdapterFragmentPhotoPager.ViewHolder> {
    private List<DocumentBoxDetail> details;
    private Context context;
    private AttachmentActionCallback callBack;

    public interface AttachmentActionCallback {
        void containerClicked(int position);

        void editButtonClicked(String idServer, int position);

        void removeButtonClicked(String idServer, int position);
    }

    public ListAdapterFragmentPhotoPager(List<DocumentBoxDetail> details, Context context) {
        this.details = details;
        this.context = context;
    }

    public void setCallBack(AttachmentActionCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_fragment_photo_pager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Captured for the edit and remove callbacks; a null id skips the lookup and takes the
        // no-box branch.
        final String boxId = details.get(position).getDocumentbox_id();
        // Runs a query on the shared session at every bind, matching the server id; limit(1) keeps
        // unique() to at most one row.
        DocumentBox box = boxId == null ? null : DbService.getSessionInstance().getDocumentBoxDao().queryBuilder()
                .where(DocumentBoxDao.Properties.Id_server.eq(boxId)).limit(1).unique();

        String path;
        String fileType;
        if (box != null) {
            holder.txtTitle.setText(box.getTitle());
            // A null or empty local path falls back to the URL, which may itself be null.
            path = box.getLocal_path() != null && !box.getLocal_path().isEmpty() ? box.getLocal_path() : box.getUrl();
            fileType = box.getFile_type();
        } else {
            holder.txtTitle.setText("");
            // With no matching box the id is used as a file path, and the empty file type leaves
            // only the extension check to detect a PDF.
            path = boxId;
            fileType = "";
        }
        // A PDF is detected by declared type or by a case-insensitive .pdf ending, so "scan.PDF"
        // gets the PDF icon too.
        if (FileUtils.FILE_TYPE_PDF.equals(fileType) || (path != null && path.toLowerCase().endsWith(".pdf"))) {
            holder.imgPhoto.setImageResource(R.drawable.expense_photo_pdf);
        } else if (path == null || path.isEmpty()) {
            holder.imgPhoto.setImageResource(R.drawable.ic_launcher);
        } else if (FileUtils.isLocalPath(path)) {
            Picasso.get().load(new File(path)).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(holder.imgPhoto);
        } else {
            Picasso.get().load(path).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(holder.imgPhoto);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (callBack != null && pos != RecyclerView.NO_POSITION) callBack.containerClicked(pos);
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (callBack != null && pos != RecyclerView.NO_POSITION) callBack.editButtonClicked(boxId, pos);
            }
        });
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (callBack != null && pos != RecyclerView.NO_POSITION) callBack.removeButtonClicked(boxId, pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        TextView txtTitle;
        ImageView btnEdit;
        ImageView btnRemove;

        public ViewHolder(View view) {
            super(view);
            imgPhoto = view.findViewById(R.id.rowPhotoPager_imgPhoto);
            txtTitle = view.findViewById(R.id.rowPhotoPager_txtTitle);
            btnEdit = view.findViewById(R.id.rowPhotoPager_btnEdit);
            btnRemove = view.findViewById(R.id.rowPhotoPager_btnRemove);
        }
    }
}
