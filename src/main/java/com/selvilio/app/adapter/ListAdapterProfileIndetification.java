/*
 * Shows a list of identity documents as rows of a RecyclerView, one row per
 * ProfileIndentification, with a numbered header, the document fields, formatted dates and a copy
 * button for the document number. Each row shows one of two stored images, and taps on the image
 * or either side button switch between them. The row's current image index lives in its ViewHolder
 * and is reset on every bind. The Activity given to the constructor supplies the strings, the
 * clipboard service and the toasts.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.ProfileIndentification;
import app.sync.DateUtil;
import app.sync.StringUtil;

import java.io.File;
import java.util.List;

public class ListAdapterProfileIndetification extends RecyclerView.Adapter<ListAdapterProfileIndetification.ViewHolder> {

    private Activity ctx;
    private List<ProfileIndentification> models;
    /**
     * Compared with characters 1 to 7 of an image path, so "/storage/emulated/0/id.jpg" gives
     * "storage" and is loaded as a local File.
     */
    private String STORAGE_TAG = "storage";

    /**
     * The list is stored as given, so later changes to it show only after the adapter is notified.
     */
    public ListAdapterProfileIndetification(Activity ctx, List<ProfileIndentification> models) {
        this.ctx = ctx;
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_indentification, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProfileIndentification model = models.get(position);
        // Positions start at 0, so the first row shows the title followed by 1.
        holder.number.setText(ctx.getString(R.string.Adapter_identification_titleCaps) + " " + (position+1));

        holder.identificationType.setText(model.getIdentification_type());
        holder.identificationNo.setText(model.getIdentification_no());
        // The names come from StringUtil (the profile defaults), not from the model, so every row shows the same person.
        holder.lastName.setText(StringUtil.getLastName());
        holder.firstName.setText(StringUtil.getFirstName());


        // A null date is replaced by 11111 and written back into the model, so later binds of the
        // same item see 11111 instead of null.
        if(model.getIssue_date()==null) model.setIssue_date(11111);
        if(model.getExpiry_date()==null) model.setExpiry_date(11111);

        // A value of 11111 shows as empty text, and any other value goes through
        // DateUtil.formatDate.
        holder.issueDate.setText(model.getIssue_date() != 11111 ? DateUtil.formatDate(model.getIssue_date()) : "");
        holder.expiryDate.setText(model.getExpiry_date() != 11111 ? DateUtil.formatDate(model.getExpiry_date()) : "");

        holder.issuingAuthority.setText(model.getIssuing_authority());
        holder.countryOfIssue.setText(model.getCountry_of_issue());

        // The listener keeps this bind's model, and each bind sets a new one, so a recycled row
        // copies its current item's number.
        holder.identificationNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(model.getIdentification_no());
            }
        });

        // Every bind resets this row's index, so the next tap on the row switches to its
        // second image.
        holder.imgPage = 0;

        // The first image wins, and the second is shown only when the first is null or empty. If
        // both are missing, a transparent image clears whatever a recycled row was still showing.
        if ((model.getImageIdentification_first() != null) && (!model.getImageIdentification_first().equals(""))) {
            if (model.getImageIdentification_first().substring(1, 8).equals(STORAGE_TAG)) {
                Picasso.get().load(new File(model.getImageIdentification_first())).into(holder.imgIdentification);
            } else {
                // A path without the storage tag goes to Picasso as a string with a placeholder
                // while loading, whereas local File loads set no placeholder.
                Picasso.get().load(model.getImageIdentification_first()).placeholder(R.drawable.ic_launcher).into(holder.imgIdentification);
            }
        } else if ((model.getImageIdentification_second() != null) && (!model.getImageIdentification_second().equals(""))) {
            if (model.getImageIdentification_second().substring(1, 8).equals(STORAGE_TAG)) {
                Picasso.get().load(new File(model.getImageIdentification_second())).into(holder.imgIdentification);
            } else {
                Picasso.get().load(model.getImageIdentification_second()).placeholder(R.drawable.ic_launcher).into(holder.imgIdentification);
            }
        } else {
            holder.imgIdentification.setImageResource(android.R.color.transparent);
        }

        // The image and both side buttons call the same toggle, so left and right both just switch
        // to the other image.
        holder.imgIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImage(holder, model);
            }
        });

        holder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImage(holder, model);
            }
        });

        holder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImage(holder, model);
            }
        });
    }

    /**
     * Flips between the first and second image. If the target image is null or empty, the view
     * keeps its current picture, but the index still flips.
     */
    private void changeImage(ViewHolder viewHolder, ProfileIndentification model) {
        // The File-or-string choice here uses the same storage-tag test as onBindViewHolder.
        if (viewHolder.imgPage == 0) {
            if (model.getImageIdentification_second() != null && !model.getImageIdentification_second().equals("")) {
                if (model.getImageIdentification_second().substring(1, 8).equals(STORAGE_TAG)) {
                    Picasso.get().load(new File(model.getImageIdentification_second())).into(viewHolder.imgIdentification);
                } else {
                    Picasso.get().load(model.getImageIdentification_second()).placeholder(R.drawable.ic_launcher).into(viewHolder.imgIdentification);
                }
            }
            viewHolder.imgPage = 1;
        } else {
            if (model.getImageIdentification_first() != null && !model.getImageIdentification_first().equals("")) {
                if (model.getImageIdentification_first().substring(1, 8).equals(STORAGE_TAG)) {
                    Picasso.get().load(new File(model.getImageIdentification_first())).into(viewHolder.imgIdentification);
                } else {
                    Picasso.get().load(model.getImageIdentification_first()).placeholder(R.drawable.ic_launcher).into(viewHolder.imgIdentification);
                }
            }
            viewHolder.imgPage = 0;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so it must match what the adapter was last
        // notified of.
        return models.size();
    }

    /**
     * The view fields are filled by ButterKnife from the row layout by id when the holder is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowIndentification_indentificationNumber)
        TextView number;

        @BindView(R.id.rowShowingPhoto_image)
        ImageView imgIdentification;

        @BindView(R.id.rowShowingPhoto_btnImgLeft)
        LinearLayout btnLeft;

        @BindView(R.id.rowShowingPhoto_btnImgRight)
        LinearLayout btnRight;

        @BindView(R.id.rowIndentification_idType)
        TextView identificationType;

        @BindView(R.id.rowIndentification_idNo)
        TextView identificationNo;

        @BindView(R.id.rowIndentification_btnCopyId)
        ImageButton identificationNoBtn;

        @BindView(R.id.rowIndentification_lastName)
        TextView lastName;

        @BindView(R.id.rowIndentification_firstName)
        TextView firstName;

        @BindView(R.id.rowIndentification_issueDate)
        TextView issueDate;

        @BindView(R.id.rowIndentification_expiryDate)
        TextView expiryDate;

        @BindView(R.id.rowIndentification_issuingAuthority)
        TextView issuingAuthority;

        @BindView(R.id.rowIndentification_countryOfIssue)
        TextView countryOfIssue;

        /** This row's toggle index: 0 means the first image is showing and 1 means the second. */
        int imgPage;


        ViewHolder(View v) {
            super(v);
            // This must run before onBindViewHolder touches any field, since the annotated fields
            // stay unset until then.
            ButterKnife.bind(this, v);

        }
    }

    @SuppressWarnings("deprecation")
    void copyText(String text) {
        // Below Honeycomb the older text clipboard takes the string directly. Newer versions wrap
        // the text in a ClipData labelled with a resource string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService("clipboard");
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx.getSystemService("clipboard");
            android.content.ClipData clip = android.content.ClipData.newPlainText(ctx.getString(R.string.Adapter_copiedText), text);
            clipboard.setPrimaryClip(clip);
        }
        // In both branches the toast shows the copied text followed by the resource message.
        Toast.makeText(ctx, text + " " + ctx.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }
}
