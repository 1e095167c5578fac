/*
 * Shows a searchable full-screen list of one kind of item: countries, regions, vaccine brands,
 * vaccine names or plain strings. The type of the first item decides how searching works. The
 * two-argument constructor copies the given items into allItems, the full set, and filteredItems,
 * the list RecyAdapterPicker displays. onAttach stores the context, and onViewCreated calls
 * setupRecycler; from then on each keystroke or search action refilters filteredItems in place. A
 * tapped item goes to targetView and to the listener, both set before showing, and then the dialog
 * dismisses itself.
 */
package com.selvilio.app.activity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.adapter.RecyAdapterPicker;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.Region;
import com.selvilio.app.entity.VaccineBrand;
import com.selvilio.app.model.VaccineNames;
import com.selvilio.app.ui.UniversalPickerTextView;

import app.sync.FileUtils;

import java.util.ArrayList;
import java.util.List;

//Pickers including Countries, Vaccine Names/Vaccine Brands, etc
public class DialogUniversalPicker extends BaseDialogFragment {
    /**
     * The title is read once in setupRecycler, so setDialogTitle must be called before the view is
     * created to take effect.
     */
    String title = "";
    Context context;
    @BindView(R.id.dlg_close)
    AppCompatImageView dlgClose;
    @BindView(R.id.dlg_title)
    TextView dlgTitle;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    RecyAdapterPicker adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    boolean isMultiSelect = false;
    /**
     * allItems keeps every item for the life of the dialog. filteredItems is the same object the
     * adapter holds, so it is only cleared and refilled, never reassigned.
     */
    ArrayList allItems, filteredItems;
    /**
     * Optional view that is told about Country, VaccineNames and VaccineBrand selections; it is
     * set through setListenerAndTarget.
     */
    UniversalPickerTextView targetView;

    ItemPickerListener listener;

    /**
     * Starts with both item lists empty; only the two-argument constructor fills them.
     */
    public DialogUniversalPicker() {
        filteredItems = new ArrayList();
        allItems = new ArrayList();
    }

    /**
     * Each list gets its own copy of the given items, so filtering never changes the caller's
     * list. isMultiSelect is only passed on to the adapter.
     */
    public DialogUniversalPicker(ArrayList filteredItems, boolean isMultiSelect) {
        this.filteredItems = new ArrayList();
        allItems = new ArrayList();
        this.filteredItems.addAll(filteredItems);
        this.allItems.addAll(filteredItems);
        this.isMultiSelect = isMultiSelect;
    }

    private void setupRecycler() {
        dlgTitle.setText(title);
        // context comes from onAttach, which the framework runs before onViewCreated, so it is set
        // when this runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyAdapterPicker(context, filteredItems, isMultiSelect);
        adapter.setListener(new ItemPickerListener() {
            @Override
            public void onItemSelected(Object object) {
                // Only Country, VaccineNames and VaccineBrand are pushed to targetView; other item
                // types reach only the listener. dismiss() follows every selection.
                if (targetView != null) {
                    if (object instanceof Country)
                        targetView.setSelectedCountry((Country) object);
                    else if (object instanceof VaccineNames)
                        targetView.setSelectedVacName((VaccineNames) object);
                    else if (object instanceof VaccineBrand)
                        targetView.setSelectedVacBrand((VaccineBrand) object);
                }
                if (listener != null)
                    listener.onItemSelected(object);
                dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        // The keyboard's search action and every text change both call filterItems with the whole
        // current text, so the search action repeats the filtering already done while typing.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = view.getText().toString();
                    filterItems(searchText);
                    return true;
                }
                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();
                filterItems(searchText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Filters allItems into filteredItems by a case-insensitive substring match and then refreshes
     * the adapter. Text shorter than 3 characters restores the full list: "ge" shows everything,
     * while "ger" filters.
     */
    private void filterItems(String searchText) {
        ArrayList searchResult = new ArrayList();
        List ids = new ArrayList<>();
        if (searchText.length() < 3) {
            txtEmpty.setVisibility(View.GONE);
            filteredItems.clear();
            filteredItems.addAll(allItems);
            adapter.notifyDataSetChanged();
        } else {
            String keyword = searchText.toLowerCase();
            if (allItems.size() > 0) {
                // Only the first item's type is checked and every item is then cast to that type,
                // so all items must share one type. Items of any type not handled here are treated
                // as Strings.
                if (allItems.get(0) instanceof Country) {
                    for (Object object : allItems) {
                        Country country = (Country) object;
                        String name = FileUtils.getCountryLocalName(context, country).toLowerCase();
                        // Countries match on their localized name. ids records codes already
                        // added, so a second Country with the same code is dropped: of two
                        // matching entries with one code, only the first is kept.
                        if (name.contains(keyword) && !ids.contains(country.getCode())) {
                            searchResult.add(object);
                            ids.add(country.getCode());
                        }
                    }
                } else if (allItems.get(0) instanceof Region) {
                    for (Object object : allItems) {
                        Region region = (Region) object;
                        String name = region.getName().toLowerCase();
                        if (name.contains(keyword)) {
                            searchResult.add(object);
                        }
                    }
                } else if (allItems.get(0) instanceof VaccineBrand) {
                    for (Object object : allItems) {
                        VaccineBrand model = (VaccineBrand) object;
                        if (model.getName().toLowerCase().contains(keyword)) {
                            searchResult.add(object);
                        }
                    }
                } else if (allItems.get(0) instanceof VaccineNames) {
                    for (Object object : allItems) {
                        VaccineNames model = (VaccineNames) object;
                        // A vaccine name matches if its en, de, fr or it field contains the
                        // keyword, and each field it reaches must be non-null.
                        if (model.en.toLowerCase().contains(keyword)
                                || model.de.toLowerCase().contains(keyword)
                                || model.fr.toLowerCase().contains(keyword)
                                || model.it.toLowerCase().contains(keyword)) {
                            searchResult.add(object);
                        }
                    }
                } else {
                    for (Object object : allItems) {
                        String model = (String) object;
                        if (model.toLowerCase().contains(keyword)) {
                            searchResult.add(object);
                        }
                    }
                }
            }
            // No match, or an empty allItems, clears the visible list and shows the empty-state
            // text.
            if (searchResult.isEmpty()) {
                txtEmpty.setVisibility(View.VISIBLE);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
            } else {
                txtEmpty.setVisibility(View.GONE);
                filteredItems.clear();
                filteredItems.addAll(searchResult);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void dismiss() {
        // The inherited dismiss() is reached only while the activity window exists and its decor view
        // has a parent.
        if (getActivity().getWindow() == null) return;
        View v = getActivity().getWindow().getDecorView();
        if(v != null) {
            if (v.getParent() != null) {
                super.dismiss();
            }
        }
    }

    /**
     * The close icon dismisses without calling the listener, so the caller receives no selection.
     */
    @OnClick(R.id.dlg_close)
    public void proceedClicked() {
        dismiss();
    }

    public void setListener(ItemPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Use this form when a UniversalPickerTextView should also show the choice; setListener alone
     * leaves targetView as it was.
     */
    public void setListenerAndTarget(ItemPickerListener listener, UniversalPickerTextView target) {
        this.listener = listener;
        targetView = target;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        context = c;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_univ_picker, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        // Logs the adapter's starting item count at error level.
        Log.e("countrysize item count", adapter.getItemCount()+"");
    }

    public interface ItemPickerListener {
        void onItemSelected(Object object);
    }
}
