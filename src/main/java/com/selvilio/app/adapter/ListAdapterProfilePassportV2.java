/*
 * Fills swipeable list rows, one per passport. getView reuses a passed-in row and its holder when
 * it can, then decrypts the nationality and looks up the matching country so the title shows that
 * country's name in the app's language. It decrypts the expiry date to choose between showing the
 * passport number and an expired label, and loads a thumbnail from the first linked profile image,
 * either from disk or from a URL. Taps on the row and on the share button go to the ListAction set
 * through setOnListActionClicked.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfilePassport;

import app.sync.AppPrefs;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import locale.LocaleUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

import swipe.SwipeArrayAdapter;

public class ListAdapterProfilePassportV2 extends SwipeArrayAdapter<ProfilePassport> {
    /**
     * Used to inflate rows, read strings and colours, and resolve the app language.
     */
    private final Activity context;
    /**
     * Same list handed to the superclass; getView reads each item straight from it by position.
     */
    private List<ProfilePassport> list;
    public int openedItem;
    private ListAction listAction;
    boolean isOpenSwipeLayout = false;
    /**
     * Session queried on every getView call, once for the country and once for the profile image.
     */
    DaoSession dao;

    public ListAdapterProfilePassportV2(Activity context,
                                        List<ProfilePassport> list, DaoSession dao) {
        super(context, 0,list);
        this.context = context;
        this.list = list;
        this.dao = dao;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row carries its holder in the view tag, so inflation and view lookup happen
        // only when no row is passed in.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_profile_list_v6_swipe, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProfilePassport passport = list.get(position);

        // The listener is replaced on every bind so that a recycled row reports the passport and
        // position it shows now, not the ones it showed before.
        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listAction.detailClicked(passport, position);
            }
        });

        // Cleared first so that a failed decrypt or lookup leaves the title blank instead of
        // keeping the previous row's country.
        holder.lblTitle.setText("");
        try {
            String country = Crypto.decrypt(passport.getNationality());
            // The decrypted nationality is matched against the Name column. When no row matches,
            // unique returns null, and any branch below that reads the result throws into the
            // catch, which leaves the title blank. If the language matches none of the four
            // branches, the decrypted nationality is shown as it is.
            Country countryresult = dao.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(country)).limit(1).unique();

            String language = LocaleUtils.resolveLanguage(context, Locale.getDefault().getLanguage());

            // French, German and Italian names fall back to Name when the translated column is
            // null, and English always uses Name. For example, with the language resolved to
            // German and De_name null, the title shows Name.
            if (language.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                if (countryresult.getFr_name() == null) {
                    country = countryresult.getName();
                }else {
                    country = countryresult.getFr_name();
                }
            }else if (language.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                country = countryresult.getName();
            }else if (language.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                if (countryresult.getDe_name() == null) {
                    country = countryresult.getName();
                }else {
                    country = countryresult.getDe_name();
                }
            }else if (language.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                if (countryresult.getIt_name() == null) {
                    country = countryresult.getName();
                }else {
                    country = countryresult.getIt_name();
                }
            }


            holder.lblTitle.setText(country);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared so that a recycled row does not keep the previous passport's number or expiry
        // label.
        holder.lblDesc.setText("");
        try {
            // An expiry of 0 leaves the description empty. A later expiry shows the passport number in white. An
            // expiry at or before now shows the expired label in red.
            if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) == 0) {

            } else if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) > DateUtil.getCurrentUnixTime()) {
                try {
                    // Wrapped in its own try so that a failed passport-number decrypt is logged
                    // while the white colour below is still applied.
                    holder.lblDesc.setText(Crypto.decrypt(passport.getPassport_no()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.lblDesc.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) <= DateUtil.getCurrentUnixTime()) {
                    // A past expiry above 11111 gets the formatted date appended to the label. A
                    // value such as 5, which is non-zero and past, shows the label alone.
                    if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) > 11111L) {
                        holder.lblDesc.setText(context.getResources().getString(R.string.Adapter_expiredText) + " " + DateUtil.formatShortDateOrEmpty(Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))));
                    } else {
                        holder.lblDesc.setText(context.getResources().getString(R.string.Adapter_expiredText));
                    }
                holder.lblDesc.setTextColor(ContextCompat.getColor(context, R.color.red_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the first profile image whose Id_profile equals this passport's server id is used;
        // null means no image is linked.
        final ProfileImages images = dao.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(passport.getId_server())).limit(1).unique();
        if (images != null) {
            // Visibility is set in both branches because a recycled row may have shown or hidden
            // the button for a different passport.
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the linked image's server id together with the passport.
                    listAction.shareClicked(passport, images.getId_server());
                }
            });
            // Local paths and remote URLs use different extension helpers. In both cases a .pdf
            // shows a fixed PDF icon instead of being decoded, and any other file is loaded,
            // cropped to fill the view, with the passport icon shown while it loads.
            if (FileUtils.isLocalPath(images.getUrl())) {
                switch (FileUtils.getExtension(images.getUrl())) {
                    case ".pdf":
                        Picasso.get().load(R.drawable.expense_photo_pdf).into(holder.thumbnailLayout);
                    break;
                    default:
                        Picasso.get()
                                .load(new File(images.getUrl()))
                                .placeholder(R.drawable.ic_page_passport_new)
                                .fit()
                                .centerCrop()
                                .into(holder.thumbnailLayout);
                    break;
                }
            } else {
                switch (FileUtils.getExtensionNoQuery(images.getUrl())) {
                    case ".pdf":
                        Picasso.get()
                                .load(R.drawable.expense_photo_pdf)
                                .into(holder.thumbnailLayout);
                    break;
                    default:
                        Picasso.get()
                                .load(images.getUrl())
                                .placeholder(R.drawable.ic_page_passport_new)
                                .fit()
                                .centerCrop()
                                .into(holder.thumbnailLayout);
                    break;
                }
            }
        } else {
            holder.shareButton.setVisibility(View.GONE);
            // Loading the icon through Picasso also replaces any thumbnail request or image left
            // on the recycled row from its previous passport.
            Picasso.get()
                    .load(R.drawable.ic_page_passport_new)
                    .into(holder.thumbnailLayout);
        }

        return convertView;
    }

    /**
     * Must be called before any row or share button is tapped, since those listeners call
     * listAction directly.
     */
    public void setOnListActionClicked(ListAction listAction)
    {
        this.listAction = listAction;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    /**
     * Holds the row's views, which ButterKnife fills from the annotated ids so getView can skip
     * repeated lookups.
     */
    static class ViewHolder {
        @BindView(R.id.rowProfileList_labelRow)
        LinearLayout lyParent;
        @BindView(R.id.rowProfile_cellTitle)
        TextView lblTitle;
        @BindView(R.id.rowProfile_cellDesc)
        TextView lblDesc;
        @BindView(R.id.rowProfile_cellPic)
        ImageView thumbnailLayout;
        @BindView(R.id.rowProfile_share)
        ImageView shareButton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Sizes are scaled from the saved preference once per inflated row, so a changed
            // preference reaches only rows created after the change. The title uses the 15 dip
            // base and the description the 12 dip base.
            float fontBody = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
            float fontSmall = DisplayUtils.scaleFontSize(15f, AppPrefs.getFontSize());

            lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            lblDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontBody);
        }
    }

    /**
     * Callbacks for row actions. detailClicked receives the tapped passport with its list
     * position, and shareClicked receives the passport with the linked image's server id.
     */
    public interface ListAction {

        void detailClicked(ProfilePassport passport,int pos);
        void delete(ProfilePassport passport,int pos);
        void shareClicked(ProfilePassport passport, String image_id);

    }
}
