package com.selvilio.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.VaccineBrand;
import com.selvilio.app.model.VaccineNames;
import com.selvilio.app.services.DbService;

import app.sync.FileUtils;

/**
 * The text field that DialogUniversalPicker fills: it shows the picked country, vaccine name or
 * vaccine brand and keeps the picked country. With no country picked, getSelectedCountry returns an empty
 * country (name and code ""), never null.
 */
public class UniversalPickerTextView extends AppCompatTextView {
    private Country selectedCountry = emptyCountry();

    public UniversalPickerTextView(Context context) {
        super(context);
    }

    public UniversalPickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UniversalPickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static Country emptyCountry() {
        return new Country(null, "", "", "", "", "", "", "", "", "", "", "");
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    /**
     * Shows the country's name in the display language; null clears the field.
     */
    public void setSelectedCountry(Country country) {
        selectedCountry = country == null ? emptyCountry() : country;
        setText(country == null ? "" : FileUtils.getCountryLocalName(getContext(), country));
    }

    /**
     * Looks the code up in the country table (upper case); an unknown or empty code clears the
     * field.
     */
    public void setSelectedCountryByCode(String code) {
        Country country = null;
        if (code != null && !code.isEmpty()) {
            country = DbService.getSessionInstance().getCountryDao().queryBuilder()
                    .where(CountryDao.Properties.Code.eq(code.toUpperCase(Locale.ROOT))).limit(1).unique();
        }
        setSelectedCountry(country);
    }

    public void setSelectedVacName(VaccineNames names) {
        setText(names == null ? "" : names.en);
    }

    public void setSelectedVacBrand(VaccineBrand brand) {
        setText(brand == null ? "" : brand.getName());
    }
}
