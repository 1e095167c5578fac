/*
 * Shows trip participants in a list, each row either as a compact line with photo, name and a
 * delete button or as an editable form for name, email and contact number. getView reads the item
 * at the position, picks the form by its choice flag, reuses a recycled row through its
 * ViewHolder, reloads the photo with Picasso and rewires every listener. Edits and delete taps
 * leave through the ListAction set with setOnListActionClicked. Edits are reported by position
 * with a freshly built TripParticipant rather than by changing the list item. The name, contact,
 * email, photo, row-kind and position fields are scratch values that every getView call
 * overwrites.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.TripParticipant;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.io.File;
import java.util.List;

public class ListAdapterTripParticipant extends ArrayAdapter<TripParticipant> {

    private final Activity context;

    /**
     * The same list object handed to the ArrayAdapter superclass, so listData.get(i) and
     * getItem(i) return the same element.
     */
    private List<TripParticipant> listData;

    /**
     * Copied from the item being bound at the start of getView; they only hold meaning during that
     * call.
     */
    private String name, phoneNumber, email, photo;
    /**
     * Position of the row bound by the most recent getView call.
     */
    private int positionAlt;
    /**
     * True selects the compact line and false the editable form; a null choice on the item counts
     * as true.
     */
    private boolean isOneLine;
    // 2: event, 3: dining; any other value shows the participants label
    private int TripItemCode;

    /**
     * Caches a row's views so a recycled row is not searched again. It also remembers the three
     * watchers attached on the last bind so they can be detached before the next one.
     */
    static class ViewHolder {
        @BindView(R.id.prtc_img_profile)
        ImageView profilePicture;
        @BindView(R.id.row_prtc)
        LinearLayout firstLine;
        @BindView(R.id.row_prtcManual)
        LinearLayout secondLine;
        @BindView(R.id.prtc_text_name)
        TextView txtNameFirstLine;
        @BindView(R.id.prtc_remove)
        ImageButton btnDeleteFirstLine;
        @BindView(R.id.rowTripParticipant_btnDelete)
        ImageView btnDelete;

        @BindView(R.id.prtcManual_lyParticipantContactNo)
        LinearLayout lyContactNo;
        @BindView(R.id.prtcManual_lyParticipantEmail)
        LinearLayout lyEmail;
        @BindView(R.id.prtcManual_lyParticipantName)
        LinearLayout lyName;
        @BindView(R.id.prtcManual_txtParticipantContactNo)
        EditText txtContactNo;
        @BindView(R.id.prtcManual_txtParticipantEmail)
        EditText txtEmail;
        @BindView(R.id.prtcManual_txtParticipantName)
        EditText txtName;
        @BindView(R.id.label_part)
        TextView txtLabel;

        @BindView(R.id.txtTitle1)
        TextView txtTitle1;
        @BindView(R.id.txtTitle2)
        TextView txtTitle2;
        @BindView(R.id.txtTitle3)
        TextView txtTitle3;

        /**
         * Null until the first bind of this holder; each getView replaces all three.
         */
        TextWatcher nameWatcher, emailWatcher, contactNoWatcher;

        /**
         * Base sizes of 13 for the compact name and 12 for everything else are passed through
         * DisplayUtils.scaleFontSize with AppPrefs.getFontSize() and applied in dip. This runs
         * only when a row is inflated, not when it is recycled.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            float smallest = 12;
            float big = 13;
            smallest = DisplayUtils.scaleFontSize(smallest, AppPrefs.getFontSize());
            big = DisplayUtils.scaleFontSize(big, AppPrefs.getFontSize());
            txtNameFirstLine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, big);
            txtLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
        }
    }

    public ListAdapterTripParticipant(Activity context, List<TripParticipant> listData, int TripItemCode) {
        super(context, 0, listData);
        this.context = context;
        this.TripItemCode = TripItemCode;
        this.listData = listData;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        name = listData.get(i).getName();
        phoneNumber = listData.get(i).getContactNo();
        email = listData.get(i).getEmail();
        photo = listData.get(i).getPhoto();
        if (listData.get(i).getChoice() != null)
            isOneLine = listData.get(i).getChoice();
        else
            isOneLine = true;

        ViewHolder viewHolder;
        // No recycled row: inflate without attaching, since the list adds the view itself, and
        // store the new holder as the tag for later reuse.
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.row_trip_participant, parent, false);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ViewHolder holderRef = viewHolder;

        positionAlt = i;

        if (isOneLine) {
            holderRef.firstLine.setVisibility(View.VISIBLE);
            holderRef.secondLine.setVisibility(View.GONE);
        } else {
            holderRef.firstLine.setVisibility(View.GONE);
            holderRef.secondLine.setVisibility(View.VISIBLE);
        }

        final TripParticipant itemData = getItem(i);
        // Old watchers must be removed before setText. Otherwise filling a recycled row would fire
        // the previous bind's watchers, sending onDataChange with the old position and this row's
        // text, and watchers would pile up on every rebind.
        holderRef.txtName.removeTextChangedListener(holderRef.nameWatcher);
        holderRef.txtEmail.removeTextChangedListener(holderRef.emailWatcher);
        holderRef.txtContactNo.removeTextChangedListener(holderRef.contactNoWatcher);
        holderRef.txtContactNo.setText(phoneNumber);
        holderRef.txtEmail.setText(email);
        holderRef.txtName.setText(name);
        holderRef.txtNameFirstLine.setText(name);
        // The photo is read as a local file path; the blank person icon shows while loading and if
        // the file can't be loaded.
        if (photo != null) {
            File imgFile = new File(photo);
            Picasso.get()
                    .load(imgFile)
                    .fit().centerCrop()
                    .error(context.getResources().getDrawable(R.drawable.ico_people_row_blank))
                    .placeholder(context.getResources().getDrawable(R.drawable.ico_people_row_blank))
                    .into(holderRef.profilePicture);
        } else {
            // Loading the blank icon through Picasso as well means a new request on this ImageView
            // replaces any pending load of a previous item's photo in the recycled row.
            Picasso.get()
                    .load(R.drawable.ico_people_row_blank)
                    .fit().centerCrop()
                    .into(holderRef.profilePicture);
        }

        holderRef.lyContactNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holderRef.lyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holderRef.txtEmail.requestFocus();
            }
        });
        holderRef.lyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holderRef.txtName.requestFocus();
            }
        });

        // The watcher is stored in the holder as it is added, so the next bind can remove exactly
        // this instance.
        holderRef.txtName.addTextChangedListener(holderRef.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports under this row's position. The whole form is sent
                // as a new TripParticipant with an empty photo and a false choice.
                if(listAction != null)
                    listAction.onDataChange(i, new TripParticipant(holderRef.txtName.getText().toString(), holderRef.txtContactNo.getText().toString(), holderRef.txtEmail.getText().toString(),"", false));
            }
        });

        holderRef.txtEmail.addTextChangedListener(holderRef.emailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same report as the name watcher, so a change in any of the three fields sends
                // all three current values.
                if(listAction != null)
                    listAction.onDataChange(i, new TripParticipant(holderRef.txtName.getText().toString(), holderRef.txtContactNo.getText().toString(), holderRef.txtEmail.getText().toString(),"", false));
            }
        });

        holderRef.txtContactNo.addTextChangedListener(holderRef.contactNoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(listAction != null)
                    listAction.onDataChange(i, new TripParticipant(holderRef.txtName.getText().toString(), holderRef.txtContactNo.getText().toString(), holderRef.txtEmail.getText().toString(),"", false));
            }
        });

        // itemData is the item captured at bind time. listAction is called without a null check
        // here, so it must be set before a delete button can be tapped.
        holderRef.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listAction.btnDeleteClicked(itemData);
            }
        });
        holderRef.btnDeleteFirstLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listAction.btnDeleteClicked(itemData);
            }
        });

        // Cases 1, 4 and 5 produce the same text as the default.
        switch (TripItemCode) {
            case 1:
                holderRef.txtLabel.setText(context.getString(R.string.participants));
                break;
            case 2:
                holderRef.txtLabel.setText(context.getString(R.string.tripSetupEvent_going_with));
                break;
            case 3:
                holderRef.txtLabel.setText(context.getString(R.string.tripItemHelper_dining_with));
                break;
            case 4:
            case 5:
                holderRef.txtLabel.setText(context.getString(R.string.participants));
                break;
            default:
                holderRef.txtLabel.setText(context.getString(R.string.participants));
                break;
        }

        return view;
    }

    /**
     * Looks up the name EditText inside the given view, so view must contain that id, as this
     * adapter's rows do. The message is always shown on the name field.
     */
    public void setError(View view, CharSequence msg) {
        EditText txtNameError = view.findViewById(R.id.prtcManual_txtParticipantName);
        txtNameError.setError(msg);
    }

    /**
     * btnDeleteClicked receives the bound item; onDataChange receives a position plus a new
     * TripParticipant holding the form's current text.
     */
    public interface ListAction {
        void btnDeleteClicked(TripParticipant itemData);
        void onDataChange(int position, TripParticipant itemData);
    }
    private ListAction listAction;

    /**
     * Replaces any earlier listener. The watchers skip reporting while it is null, whereas the
     * delete handlers require it.
     */
    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

}
