/*
 * Fills a shared picker row layout for lists whose items may be Country, Region, VaccineBrand or
 * VaccineNames objects, choosing the layout by each item's runtime type in onBindViewHolder. A tap
 * on a row passes its item to the listener given through setListener, if one is set. When built
 * with phone codes enabled, the constructor writes each country's dialing code from the
 * CountryCodePicker library list onto the Country objects themselves, so in that mode every item
 * must be a Country.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Region;
import com.selvilio.app.entity.VaccineBrand;
import com.selvilio.app.model.VaccineNames;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.Flags;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import helpers.FlagProvider;
import locale.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecyAdapterPicker extends RecyclerView.Adapter<RecyAdapterPicker.ViewHolder> {
    public DaoSession dao;
    DialogUniversalPicker.ItemPickerListener listener;
    boolean showPhoneCode = false;
    List<CCPCountry> countriesPhoneCodes;
    ArrayList<String> phoneCodes;
    List items;
    Context ctx;
    FlagProvider flagProvider;
    private LayoutInflater mInflater;

    /**
     * value turns on phone codes; then every dataSet element is cast to Country, and any other
     * item type throws ClassCastException here.
     */
    public RecyAdapterPicker(Context context, List dataSet, boolean value) {
        this.dao = DbService.getSessionInstance();
        this.mInflater = LayoutInflater.from(context);
        ctx = context;
        items = dataSet;
        showPhoneCode = value;
        flagProvider = new Flags.FlagProviderBuilder(context)
                .build();
        if (value) {
            countriesPhoneCodes = CCPCountry.getLibraryMasterCountryList(ctx, CountryCodePicker.Language.ENGLISH);
            phoneCodes = new ArrayList<>();
            for (Country country : (List<Country>) dataSet) {
                String phoneCode = getPhoneCode(country.getCode());
                country.setPhone_code(phoneCode);
            }
        }

    }

    /**
     * Linear scan of the library country list for an exact, case-sensitive name-code match; the
     * first match wins, and no match or a null countryCode yields an empty string.
     */
    private String getPhoneCode(String countryCode) {
        String phoneCode = "";
        for (CCPCountry country : countriesPhoneCodes) {
            if (country.getNameCode().equals(countryCode)) {
                phoneCode = country.getPhoneCode();
                break;
            }
        }
        return phoneCode;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the base implementation without adding ids of its own.
        return super.getItemId(position);
    }

    public void setListener(DialogUniversalPicker.ItemPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        if (items.get(position) instanceof Country) {
            final Country country = (Country) items.get(position);
            // Label is the country name looked up by code plus " (CODE)" when a code exists, e.g.
            // code "CH" gives "<name> (CH)"; with no code only the name is shown.
            String option = FileUtils.getCountryNameByCode(ctx, dao, country.getCode());
            option += (country.getCode() == null || country.getCode().isEmpty() ? "" : " (" + country.getCode() + ")");
            // A missing or empty code clears the flag image rather than asking the flag provider
            // for it.
            if (country.getCode() == null || country.getCode().isEmpty()) {
                viewHolder.flagIcon.setImageDrawable(null);
            } else {
                final BitmapDrawable drawable = flagProvider.getFlagDrawable(country.getCode());
                viewHolder.flagIcon.setImageDrawable(drawable);
            }
            viewHolder.name.setText(option);
            if (showPhoneCode) {
                viewHolder.code.setVisibility(View.VISIBLE);
                String code = country.getPhone_code();
                // Turns a stored code like "41" into "+41"; null, empty or "0" shows nothing.
                code = (code == null || code.isEmpty() || code.equals("0") ? "" : ("+" + code));
                viewHolder.code.setText(code);
            } else {
                viewHolder.code.setVisibility(View.GONE);
            }

            // Country rows pass the captured Country object, while the other branches read
            // items.get(position) again at click time.
            viewHolder.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(country);
                    }
                }
            });
        } else if (items.get(position) instanceof Region) {
            // Region, VaccineBrand and VaccineNames rows show only the name, with the flag and
            // code views hidden.
            viewHolder.flagIcon.setVisibility(View.GONE);
            viewHolder.name.setText(((Region) items.get(position)).getName());
            viewHolder.code.setVisibility(View.GONE);
            viewHolder.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }
                }
            });
        } else if (items.get(position) instanceof VaccineBrand) {
            viewHolder.flagIcon.setVisibility(View.GONE);
            viewHolder.name.setText(((VaccineBrand) items.get(position)).getName());
            viewHolder.code.setVisibility(View.GONE);
            viewHolder.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }
                }
            });
        } else if (items.get(position) instanceof VaccineNames) {
            viewHolder.flagIcon.setVisibility(View.GONE);
            VaccineNames vaccine = ((VaccineNames) items.get(position));
            // Uses the saved app language, falling back to the device language; French, German and
            // Italian pick their own field, and English or any other language uses the English
            // name.
            String storedLocal = LocaleUtils.getSavedLanguage(ctx, Locale.getDefault().getLanguage());
            String name = "";
            if (storedLocal.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                name = vaccine.fr;
            } else if (storedLocal.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                name = vaccine.de;
            } else if (storedLocal.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                name = vaccine.it;
            } else if (storedLocal.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                name = vaccine.en;
            } else {
                name = vaccine.en;
            }
            viewHolder.name.setText(name);
            viewHolder.code.setVisibility(View.GONE);
            viewHolder.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_picker_item, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flagIcon)
        ImageView flagIcon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.code)
        TextView code;

        @BindView(R.id.lyParent)
        RelativeLayout lyParent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the text sizes below, since ButterKnife fills name and code here.
            ButterKnife.bind(this, itemView);

            // Name and code share a 16 dip base size scaled by the font-size preference.
            float textSize = DisplayUtils.scaleFontSize(16, AppPrefs.getFontSize());
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            code.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

}
