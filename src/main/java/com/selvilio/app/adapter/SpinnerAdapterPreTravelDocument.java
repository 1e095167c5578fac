/*
 * Presents a list of ProfilePassport records in a spinner, drawing the closed view and the
 * dropdown rows with different layouts. Both drawing paths first fill a missing nationality from
 * the first stored default profile, or else with an empty string. They then pick a row form from
 * the nationality and code values: placeholder prompt, hidden row, manual-input row or decrypted
 * passport summary. selectedPosition, set through setSelection, decides which dropdown row gets
 * highlight colours, and getPositionByPassID maps a server id back to a row index.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import java.util.List;

public class SpinnerAdapterPreTravelDocument extends ArrayAdapter<String> {
    private Context context;
    private List<ProfilePassport> models;
    private DaoSession dao;

    /**
     * Index of the highlighted dropdown row. -1 matches no position, so no row is highlighted
     * until setSelection is called.
     */
    private int selectedPosition = -1;

    public SpinnerAdapterPreTravelDocument(Context context, int textViewResourceId, List<ProfilePassport> models) {
        // No items are passed to ArrayAdapter, so its own list stays empty. The row count and the
        // row data come from models through the overrides in this class.
        super(context, textViewResourceId);
        this.models = models;
        this.context = context;
        // The session is fetched once and reused for country-name lookups while rows are drawn.
        dao = DbService.getSessionInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropdownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    public View getCustomDropdownView(int position, View convertView, ViewGroup parent) {
        ViewHolderDropDown holder;
        // Dropdown rows are recycled. A new view stores its holder as its tag, and a reused view
        // hands back that same holder. Each branch below therefore resets the visibility of every
        // part it uses.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.row_spinner_dropdownview_travel_doc, null);
            holder = new ViewHolderDropDown(convertView, context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderDropDown) convertView.getTag();
        }
        ProfilePassport passport = models.get(position);
        // A null nationality is replaced on the model object itself, and the change stays on it
        // for later calls. It first takes the first default profile's nationality, then an empty
        // string, so the equals and isEmpty calls below never see null.
        if (passport.getNationality() == null) {
            List<ProfileDefault> defaultProfiles = DbService.getSessionInstance().getProfileDefaultDao().loadAll();
            if (defaultProfiles.size() > 0) {
                passport.setNationality(defaultProfiles.get(0).getNationality());
            }
            if (passport.getNationality() == null) {
                passport.setNationality("");
            }
        }

        // The placeholder prompt row is recognised by a nationality equal to the localised prompt
        // string, and that text is shown as it is.
        if (passport.getNationality().equals(context.getString(R.string.pageTravelDocsHelper_please_add_passport))) {
                holder.rootView.setVisibility(View.VISIBLE);
                holder.passportNumber.setVisibility(View.VISIBLE);
                holder.passportDetail.setVisibility(View.VISIBLE);
                holder.manualInputText.setVisibility(View.GONE);
                holder.passportNumber.setText(passport.getNationality());
                holder.passportDetail.setText("");
        } else if (!passport.getNationality().equals("MANUAL INPUT") && ((passport.getCode() != null && passport.getCode().equals("MANUAL INPUT")) || (passport.getCode() != null && passport.getCode().equals("AFTER EDIT")))) {
                holder.passportNumber.setVisibility(View.GONE);
                holder.passportDetail.setVisibility(View.GONE);
                holder.rootView.setVisibility(View.GONE);
                holder.manualInputText.setVisibility(View.GONE);

                // remove this divider
                if(parent!=null && parent instanceof ListView) {
                    ListView lv = null;
                    try {
                        lv = (ListView)parent;
                    } catch (Exception e) {

                    }
                    if (lv != null) {
                        lv.setDividerHeight(0);
                    }
                }
        } else if (!passport.getNationality().equals("MANUAL INPUT") && (passport.getCode() == null || !passport.getCode().equals("MANUAL INPUT"))) {
                // Ordinary passports land here: nationality is not MANUAL INPUT and code is null
                // or any value other than the two handled above.
                holder.rootView.setVisibility(View.VISIBLE);
                holder.passportNumber.setVisibility(View.VISIBLE);
                holder.passportDetail.setVisibility(View.VISIBLE);
                holder.manualInputText.setVisibility(View.GONE);

                // Nationality, passport number and expiry are stored encrypted. Expiry decrypts to
                // text and is parsed as a long. Any decrypt or parse failure is only logged, and
                // the row's text stays cleared.
                holder.passportNumber.setText("");
                holder.passportDetail.setText("");
                try {
                    // An empty nationality, as set by the fallback above, leaves both lines blank.
                    if (!passport.getNationality().isEmpty()) {
                        String country = Crypto.decrypt(passport.getNationality());

                        // Builds a numbered title from the index. For example, position 1 gives
                        // the upper-cased passport title, then 2, then the upper-cased country
                        // name decrypted from nationality.
                        holder.passportNumber.setText(context.getString(R.string.fragmentTitle_passport).toUpperCase() + " " + (position + 1) + " - " + FileUtils.getCountryNameByLocale(context, dao, country).toUpperCase());
                        // The detail line is the decrypted passport number, a bar, then the expiry
                        // label and a short date. Expiry must decrypt to digits for Long.parseLong
                        // to succeed.
                        holder.passportDetail.setText(Crypto.decrypt(passport.getPassport_no()) + " | " + context.getString(R.string.pageTravelDocs_expiry) + ": " + DateUtil.formatShortDateOrEmpty(Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            // A nationality of MANUAL INPUT shows only the manual-input prompt.
            holder.passportNumber.setVisibility(View.GONE);
            holder.passportDetail.setVisibility(View.GONE);
            holder.rootView.setVisibility(View.GONE);
            holder.manualInputText.setVisibility(View.VISIBLE);
        }

        // Only the last row shows the arrow. For example, with three models only position 2 shows
        // it.
        boolean isLastItem = position == (models.size()-1);
        holder.setArrowVisible(isLastItem);

        // Highlight colours are set only for rows with a non-empty nationality. Other rows are
        // left as their view already was.
        if (!passport.getNationality().isEmpty()) {
            boolean isActive = (position == selectedPosition);
            holder.applyActiveStyle(isActive);
        }

        return convertView;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // The closed view is inflated fresh on every call and convertView is not reused, so
        // nothing carries over between calls.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner_travel_doc, parent, false);

        TextView txt = v.findViewById(R.id.rowSpnTravelDoc_passportNumber);
        TextView txt2 = v.findViewById(R.id.rowSpnTravelDoc_passportDetail);

        // Both lines use a 13 dip base size, scaled by the stored font-size preference through
        // DisplayUtils.
        final float textSize = DisplayUtils.scaledTextSize(13.0F, AppPrefs.getFontSize());
        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // Only the first line carries text in the closed view.
        txt2.setVisibility(View.GONE);

        ProfilePassport passport = models.get(position);

        // This is the same nationality fill as in the dropdown path, so whichever path runs first
        // updates the model.
        if (passport.getNationality() == null) {
            List<ProfileDefault> defaultProfiles = DbService.getSessionInstance().getProfileDefaultDao().loadAll();
            if (defaultProfiles.size() > 0) {
                passport.setNationality(defaultProfiles.get(0).getNationality());
            }
            if (passport.getNationality() == null) {
                passport.setNationality("");
            }
        }

        if (passport.getNationality().equals(context.getString(R.string.pageTravelDocsHelper_please_add_passport))) {
            txt.setText(passport.getNationality());
            txt2.setText("");
        } else if (passport.getNationality().equals("MANUAL INPUT") || (passport.getCode()!=null && passport.getCode().equals("MANUAL INPUT")) || (passport.getCode()!= null && passport.getCode().equals("AFTER EDIT"))) {
            // Manual and edited records show the country of birth instead of the nationality, in
            // the form COUNTRY - DATE. Nothing is written when the country of birth is empty.
            if(!passport.getCountry_of_birth().equals("")){
                try {
                    String country = Crypto.decrypt(passport.getCountry_of_birth());

                    txt.setText(FileUtils.getCountryNameByLocale(context, dao, country).toUpperCase() + " - " + getFormattedDate(Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))).toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!passport.getNationality().equals("MANUAL INPUT") || (passport.getCode()==null || !passport.getCode().equals("MANUAL INPUT"))){
            // Remaining records show the decrypted nationality's country name and the expiry date,
            // both upper-cased. A decrypt or parse failure is logged and the text is left unset.
            try {
                String country = Crypto.decrypt(passport.getNationality());

                txt.setText(FileUtils.getCountryNameByLocale(context, dao, country).toUpperCase() + " - " + getFormattedDate(Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))).toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    /**
     * Turns an expiry timestamp into text through DateUtil.formatMaskedYear, except that exactly
     * 11111 gives an empty string.
     */
    public String getFormattedDate(long time) {
        String d = "";
        if(time == 11111) {
            d = "";
        } else {
            d = DateUtil.formatMaskedYear(time);
        }
        return d;
    }

    /**
     * Returns the first index whose server id equals id, ignoring case. Entries that are null, or
     * whose code is null or MANUAL INPUT, are skipped. With no match it returns 0, which looks the
     * same as a match on the first row.
     */
    public int getPositionByPassID(String id){
        Log.i("getPositionByPassID", ""+id);
        int spinnerPosition = 0;

        for(int i=0;i<models.size();i++){
            ProfilePassport passport = models.get(i);
            if (passport==null)
                continue;
            if (passport.getCode()==null || passport.getCode().equals("MANUAL INPUT")) {
                continue;
            }
            if (passport.getId_server()!=null && passport.getId_server().equalsIgnoreCase(id)) {
                Log.i("getPositionByPassID", "Get position: "+i);
                spinnerPosition=i;
                break;
            }
        }
        return spinnerPosition;
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_PASSPORT_ACTIVE,
        ITEM_TYPE_PASSPORT_NOT_ACTIVE
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Only stores the index. The highlight appears the next time dropdown rows are drawn.
     */
    public void setSelection(int position) {
        this.selectedPosition = position;
    }

    /**
     * Holds one dropdown row's views, bound by ButterKnife, together with the context needed to
     * resolve colours.
     */
    class ViewHolderDropDown {
        @BindView(R.id.up_arrow_icon)
        LinearLayout bottomArrowLayout;

        @BindView(R.id.dropdown_view_travel_doc_root) LinearLayout rootView;
        @BindView(R.id.rowSpnTravelDoc_passportNumber) TextView passportNumber;
        @BindView(R.id.rowSpnTravelDoc_passportDetail) TextView passportDetail;
        @BindView(R.id.rowTravelDoc_manual_input) TextView manualInputText;

        @BindView(R.id.dropdown_view_travel_doc_container) LinearLayout containerView;

        private Context context;

        ViewHolderDropDown(View view, Context ctx) {
            context = ctx;
            ButterKnife.bind(this, view);
        }

        public void setArrowVisible(boolean isVisible) {
            bottomArrowLayout.setVisibility(isVisible? View.VISIBLE : View.GONE);
        }

        /**
         * Active rows get the active background with white text, and other rows a clear background
         * with dark text. Without a context nothing changes.
         */
        public void applyActiveStyle(boolean isActive) {
            if (context == null) return;
            int bgColor = ContextCompat.getColor(context, isActive? R.color.pietrip_active : R.color.clear);
            int textColor = ContextCompat.getColor(context, isActive? R.color.white : R.color.black_dark_mode);
            containerView.setBackgroundColor(bgColor);
            passportDetail.setTextColor(textColor);
            passportNumber.setTextColor(textColor);
        }
    }

}
