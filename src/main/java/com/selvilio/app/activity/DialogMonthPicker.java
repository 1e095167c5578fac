package com.selvilio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.selvilio.app.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Month and year picker, for a card's valid-thru date. OK returns RESULT_OK with "timeStamp": the
 * first moment of the picked month in Unix seconds. Cancel returns nothing.
 */
public class DialogMonthPicker extends AppCompatActivity {

    /** How many years after the current one can be picked. */
    static final int YEARS_AHEAD = 20;

    NumberPicker pickerMonth;
    NumberPicker pickerYear;
    Button btnOk;
    Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_month_picker);
        pickerMonth = findViewById(R.id.dlgMonthPicker_month);
        pickerYear = findViewById(R.id.dlgMonthPicker_year);
        btnOk = findViewById(R.id.dlgMonthPicker_btnOk);
        btnCancel = findViewById(R.id.dlgMonthPicker_btnCancel);

        Calendar now = Calendar.getInstance();
        pickerMonth.setMinValue(0);
        pickerMonth.setMaxValue(11);
        pickerMonth.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        pickerMonth.setValue(now.get(Calendar.MONTH));
        pickerYear.setMinValue(now.get(Calendar.YEAR));
        pickerYear.setMaxValue(now.get(Calendar.YEAR) + YEARS_AHEAD);
        pickerYear.setValue(now.get(Calendar.YEAR));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("timeStamp", monthStart(pickerYear.getValue(), pickerMonth.getValue()));
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    /** The first moment of the month (0 = January) of the year, in Unix seconds. */
    static long monthStart(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1, 0, 0, 0);
        return c.getTimeInMillis() / 1000L;
    }
}
