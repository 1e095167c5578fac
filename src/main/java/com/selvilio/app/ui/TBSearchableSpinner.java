package com.selvilio.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.selvilio.app.adapter.TBSearchableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that, when its adapter is a TBSearchableAdapter, opens a dialog with a search field
 * and the matching items instead of the plain drop-down. Picking an item selects it in the
 * spinner, so the spinner's OnItemSelectedListener runs as usual. Other adapters keep the plain
 * spinner behaviour.
 */
public class TBSearchableSpinner extends AppCompatSpinner {
    private String title;
    private AlertDialog searchDialog;

    public TBSearchableSpinner(Context context) {
        super(context);
    }

    public TBSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBSearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The title of the search dialog.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (!(adapter instanceof TBSearchableAdapter)) return super.performClick();
        if (searchDialog != null && searchDialog.isShowing()) return true;
        showSearchDialog((TBSearchableAdapter<?>) adapter);
        return true;
    }

    private <T> void showSearchDialog(final TBSearchableAdapter<T> adapter) {
        final Context context = getContext();
        final List<Integer> positions = new ArrayList<>(adapter.filterPositions(""));
        final List<String> labels = new ArrayList<>();
        for (int position : positions) labels.add(adapter.getItemLabel(adapter.getItem(position)));
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels);

        final EditText search = new EditText(context);
        search.setSingleLine(true);
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                positions.clear();
                positions.addAll(adapter.filterPositions(s));
                labels.clear();
                for (int position : positions) labels.add(adapter.getItemLabel(adapter.getItem(position)));
                listAdapter.notifyDataSetChanged();
            }
        });

        searchDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(positions.get(position));
                searchDialog.dismiss();
            }
        });
        searchDialog.show();
    }
}
