/*
 * Binds a list of secondary e-mail entries into RecyclerView rows and forwards taps on each row's
 * copy and delete icons to one Action listener that is set after construction. The adapter keeps
 * the list reference it was given, so changes to that list appear only after the adapter is
 * notified. Delete reports the holder's adapter position as read at tap time.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.entity.ProfileSecondaryEmail;

import java.util.List;

/**
 * The alternative e-mail addresses of the e-mail preference screen, one row each with a copy and
 * a delete button; both go to the registered Action (delete with the row's position in the list
 * given here).
 */
public class ListAdapterAlternativeEmail extends RecyclerView.Adapter<ListAdapterAlternativeEmail.ViewHolder> {
    private LayoutInflater inflater;
    private List<ProfileSecondaryEmail> emails;
    /**
     * Null until setOnListActionClicked is called; taps before then are dropped.
     */
    private Action callback;

    public interface Action {
        void copyEmail(String email);

        void deleteEmail(int position);
    }

    public ListAdapterAlternativeEmail(Context context, List<ProfileSecondaryEmail> emails) {
        this.inflater = LayoutInflater.from(context);
        this.emails = emails;
    }

    public void setOnListActionClicked(Action a) {
        callback = a;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and onBindViewHolder
        // never reads it.
        return emails == null ? 0 : emails.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_alternative_email, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The address is captured at bind time, so a copy tap sends the text this row was bound
        // with.
        final String email = emails.get(position).getSecondary_email();
        holder.txtEmail.setText(email);
        holder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.copyEmail(email);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than taken from the bind-time position, because rows
                // above may have been removed since binding. It is NO_POSITION while the row is
                // being removed or before layout, and then the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (callback != null && pos != RecyclerView.NO_POSITION) callback.deleteEmail(pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtEmail;
        ImageView btnCopy;
        ImageView btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every later bind.
            txtEmail = itemView.findViewById(R.id.rowAltEmail_txtEmail);
            btnCopy = itemView.findViewById(R.id.rowAltEmail_btnCopy);
            btnDelete = itemView.findViewById(R.id.rowAltEmail_btnDelete);
        }
    }
}
