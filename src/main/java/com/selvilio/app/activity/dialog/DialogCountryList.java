/*
 * Full-screen dialog that lists the countries it was given in a vertical RecyclerView through
 * RecyAdapterCountries, and closes when its close image is tapped.
 */
package com.selvilio.app.activity.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.adapter.RecyAdapterCountries;
import com.selvilio.app.entity.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Every country of a travel-stats year, with its flag; the stats row shows only the first five.
 */
public class DialogCountryList extends BaseDialogFragment {

    /**
     * Starts empty, so the list shows no rows after the empty constructor or a null argument.
     */
    private List<Country> countries = new ArrayList<>();

    public DialogCountryList() {
    }

    /**
     * The list is kept only in this field and not in the arguments, so a dialog re-created by the
     * system through the empty constructor shows an empty list.
     */
    public DialogCountryList(List<Country> countries) {
        if (countries != null) this.countries = countries;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_country_list, container, false);
        // Transparent window background, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView countryList = v.findViewById(R.id.dlgCountryList_list);
        ImageView btnClose = v.findViewById(R.id.dlgCountryList_btnClose);
        // A LinearLayoutManager gives a single vertical column, one country per row.
        countryList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        countryList.setAdapter(new RecyAdapterCountries(requireActivity(), countries));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the screen in both directions each time the dialog starts.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
