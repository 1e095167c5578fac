/*
 * Shows participants in a RecyclerView as one header row at position 0 followed by one row per
 * participant. getItemViewType picks the header or item type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills either the header (participant count and source
 * label) or a row (name, photo and call, email and two invite-share buttons). Row positions are
 * offset by one through getItem, so adapter position n reads data index n - 1. Every bind
 * refreshes the primary profile id and database session held in fields, and the invite handlers
 * read those fields when tapped to put the sender's first name into the shared text.
 */
package com.selvilio.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.model.Participant;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.DomainTextReplacer;
import app.sync.EmailValidator;
import app.permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter with two view types: the header is always position 0, and every later position is a
 * participant.
 */
public class RecyAdapterParticipant extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    private ArrayList<Participant> data;
    /**
     * Text shown in the header label; stays "PARTICIPANTS" unless the constructor gets a non-null
     * source.
     */
    private String source = "PARTICIPANTS";

    /**
     * Written on every bind and read later by the invite click handlers, so a tap uses the values
     * from the most recent bind of any row.
     */
    private long primaryIdProfile;
    private DaoSession dao;
    /**
     * MIME type given to both invite share intents; MAIL_TYPE_TAG below is the one set on the
     * email intent.
     */
    private String MAIL_TAG = "text/plain";
    private String MAIL_TYPE_TAG = "plain/text";

    /**
     * A null source keeps the default header label instead of clearing it.
     */
    public RecyAdapterParticipant(ArrayList<Participant> data, Context context, String source) {
        this.data = data;
        this.context = context;
        if (source != null) {
            this.source = source;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Only the first adapter position is the header, so there is exactly one header whenever the
     * list has rows.
     */
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    // Position 0 is the header, so items are shifted by one
    private Participant getItem(int position) {
        return data.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so 3 participants give 4 rows, with positions 1..3 mapping
        // to data indices 0..2. A null list gives 0 rows, so no header is shown either.
        return data != null ? data.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Re-read on each bind so the click handlers below query the profile that is primary at
        // bind time.
        primaryIdProfile = AppPrefs.getPrimaryProfile().getProfileId();
        dao = DbService.getSessionInstance();
        if (holder instanceof ParticipantItemHolder) {
            ParticipantItemHolder unit = (ParticipantItemHolder) holder;
            unit.nameText.setText(getItem(position).getName());

            // The photo value is used as a local file path; Picasso shows the blank person icon
            // while loading and if the file cannot be loaded.
            if (getItem(position).getPhoto() != null) {
                File f = new File(getItem(position).getPhoto());
                Picasso.get()
                        .load(f)
                        .error(context.getResources().getDrawable(R.drawable.ico_people_row_blank))
                        .placeholder(context.getResources().getDrawable(R.drawable.ico_people_row_blank))
                        .into(unit.profileImage);
            } else {
                // Cancels any load still pending for this recycled ImageView, so an earlier row's
                // photo cannot land on top of the blank icon set next.
                Picasso.get().cancelRequest(unit.profileImage);
                unit.profileImage.setImageResource(R.drawable.ico_people_row_blank);
            }
            // The handlers capture the bound position and call getItem(position) only when tapped,
            // so they read whatever participant sits at that data index at click time.
            unit.phoneButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onClick(View v) {
                    // Dials only when the permission helper returns 0; any other result makes the
                    // tap do nothing here.
                    if (PermissionHelper.checkCallPhonePermission((Activity) context) == 0) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // ACTION_CALL places the call straight to the contact number as a tel:
                            // URI; any exception from starting it is reported with a short toast.
                            callIntent.setData(Uri.parse("tel:" + getItem(position).getContactNo()));
                            context.startActivity(callIntent);
                        } catch (Exception e) {
                            Toast.makeText(context, "Cannot perform call",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            unit.emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is validated first; an invalid one shows the notvalidemail toast
                    // and no intent is started.
                    if (EmailValidator.isValidEmail(getItem(position).getEmail())) {
                        Intent intentMail = new Intent(Intent.ACTION_SENDTO);
                        intentMail.setType(MAIL_TYPE_TAG);
                        intentMail.setData(Uri.parse("mailto:" + getItem(position).getEmail()));
                        try {
                            // Wraps the mailto intent in a chooser titled by Adapter_mail_send; a
                            // failure shows the exception text as a toast.
                            context.startActivity(Intent.createChooser(intentMail, context.getString(R.string.Adapter_mail_send)));

                        } catch (Exception ex) {
                            Toast.makeText(context, ex.toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.notvalidemail),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            unit.tripButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Looks up the primary profile by id, taking at most one row, to get the
                    // sender's first name.
                    final Profile profile = dao.getProfileDao().queryBuilder()
                            .where(ProfileDao.Properties.Id.eq(primaryIdProfile))
                            .limit(1)
                            .unique();

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Shared text is "<first name> <invite text> <link>", where the link string
                    // passes through DomainTextReplacer before it is used.
                    intent.putExtra(Intent.EXTRA_TEXT, profile.getFirst_name()+" " +
                            context.getString(R.string.Adapter_invitesText)+" "+
                            DomainTextReplacer.replaceDomain(context.getString(R.string.invitation_link)));
                    intent.setType(MAIL_TAG);
                    context.startActivity(intent);
                }
            });

            unit.whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Profile profile = dao.getProfileDao().queryBuilder()
                            .where(ProfileDao.Properties.Id.eq(primaryIdProfile))
                            .limit(1)
                            .unique();

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Same text as the other invite button, except the invitation link is used as
                    // stored, without domain replacement.
                    intent.putExtra(Intent.EXTRA_TEXT, profile.getFirst_name() + " " +
                            context.getString(R.string.Adapter_invitesText) + " " +
                            context.getString(R.string.invitation_link));
                    intent.setType(MAIL_TAG);
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof ParticipantHeaderHolder) {
            ParticipantHeaderHolder unit = (ParticipantHeaderHolder) holder;
            // The count is the participant list size, which excludes the header row itself.
            unit.textCount.setText(Integer.toString(data.size()) + " " + context.getString(R.string.Adapter_peopleText));
            unit.notesLabel.setText(source);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType are expected; any other value reaches the
        // exception below.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_participant_item, parent, false);
            return new ParticipantItemHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_participant_header, parent, false);
            return new ParticipantHeaderHolder(itemView);
        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    /**
     * Holds the participant row's views, looked up once per inflated row and reused when the row
     * is recycled.
     */
    class ParticipantItemHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView profileImage;
        ImageButton phoneButton;
        ImageButton emailButton;
        ImageButton whatsappButton;
        ImageButton tripButton;
        ImageButton removeButton;

        public ParticipantItemHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.prtc_text_name);
            profileImage = itemView.findViewById(R.id.prtc_img_profile);
            phoneButton = itemView.findViewById(R.id.prtc_btn_phone);
            emailButton = itemView.findViewById(R.id.prtc_btn_email);
            whatsappButton = itemView.findViewById(R.id.prtc_btn_whatsapp);
            tripButton = itemView.findViewById(R.id.prtc_btn_tb);
            removeButton = itemView.findViewById(R.id.prtc_remove);

            // Base size of 13 dip, scaled by the user's font-size preference.
            float textSize = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSize());
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    /**
     * Holds the header's count and label views.
     */
    class ParticipantHeaderHolder extends RecyclerView.ViewHolder {
        TextView textCount;
        TextView notesLabel;

        public ParticipantHeaderHolder(View itemView) {
            super(itemView);
            textCount = itemView.findViewById(R.id.prtc_text_count);
            notesLabel = itemView.findViewById(R.id.notes_text_label);

            // The label uses a smaller base (11 dip) than the count (13 dip), both scaled by the
            // font-size preference.
            float notesTextSize = DisplayUtils.scaleFontSize(11, AppPrefs.getFontSize());
            float countTextSize = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSize());
            textCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, countTextSize);
            notesLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, notesTextSize);
        }
    }

}
