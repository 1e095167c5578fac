/*
 * Opens a date picker when an expense row's date field is tapped, and picks one of two setups from
 * the adapter's isMonthlyMode flag. In monthly mode the picker starts at adapter.start and is
 * limited to the span from that instant to the last day of adapter.monthYear. Otherwise it starts
 * at adapter.date with no limits. The chosen day goes to MonthlyDateSetListener or
 * DateSetListener, which receive this listener so they can reach the same adapter, row holder,
 * item and position.
 */
package com.selvilio.app.adapter;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selvilio.app.R;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AppPrefs;
import app.sync.DateUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class DateFieldClickListener implements View.OnClickListener {
  /**
   * These four values are captured for one row when the listener is built, and the date-set
   * callbacks read all of them back, so they must describe the same row.
   */
  final ListAdapterExpenseAssistantItem adapter;
  final ListAdapterExpenseAssistantItem.ViewHolder holder;
  final ExpenseAssistantItem item;
  final int position;

  DateFieldClickListener(
      ListAdapterExpenseAssistantItem adapter,
      ListAdapterExpenseAssistantItem.ViewHolder holder,
      ExpenseAssistantItem item,
      int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.isMonthlyMode) {
      try {
        // Builds the month's last day as the day count, a space, then monthYear, so 31 becomes "31
        // " followed by monthYear; adapter.sdf must be able to parse that form.
        String limitDate = DateUtil.daysInMonth(adapter.start) + " " + adapter.monthYear;
        long limitMillis = adapter.sdf.parse(limitDate).getTime();

        Log.e("LIMIT DATE", adapter.startDate + " " + limitDate);
        Log.e("LIMIT DATE LONG", adapter.start + " " + limitMillis);

        Calendar minDate = Calendar.getInstance();
        // adapter.start is in epoch milliseconds and serves as both the lower limit and the day
        // shown first.
        minDate.setTime(new Date(adapter.start));

        Calendar maxDate = Calendar.getInstance();
        maxDate.setTime(new Date(limitMillis));

        DatePickerDialog datePickerDialog =
            DatePickerDialog.newInstance(
                new MonthlyDateSetListener(this),
                minDate.get(Calendar.YEAR),
                minDate.get(Calendar.MONTH),
                minDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.setMaxDate(maxDate);

        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(adapter.ctx.getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(adapter.ctx.getResources().getColor(R.color.black_dark_mode));

        // The cast requires adapter.ctx to be an AppCompatActivity; any other Context throws
        // ClassCastException here.
        datePickerDialog.show(
            ((AppCompatActivity) adapter.ctx).getSupportFragmentManager(), "date");
      } catch (ParseException e) {
        // If parsing fails, the stack trace is printed and no picker appears, so the tap has no
        // visible effect.
        e.printStackTrace();
      }
    } else {
      // Outside monthly mode the picker opens on adapter.date's year, month and day, and any date
      // can be chosen.
      DatePickerDialog datePickerDialog =
            DatePickerDialog.newInstance(
                    new DateSetListener(this),
                    adapter.date.get(Calendar.YEAR),
                    adapter.date.get(Calendar.MONTH),
                    adapter.date.get(Calendar.DAY_OF_MONTH));

      datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
      datePickerDialog.setOkColor(adapter.ctx.getResources().getColor(R.color.black_dark_mode));
      datePickerDialog.setCancelColor(adapter.ctx.getResources().getColor(R.color.black_dark_mode));

      datePickerDialog.show(
              ((AppCompatActivity) adapter.ctx).getSupportFragmentManager(), "date");
    }
  }
}
