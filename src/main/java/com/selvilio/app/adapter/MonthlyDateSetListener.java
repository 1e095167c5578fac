/*
 * Handles the day picked in the month-limited picker the same way as the unlimited case. It sets
 * the row's dateField text and the item's int and Date values from adapter.date plus the picked
 * day, re-checks missing fields and opens the claim type spinner. It also logs the computed
 * values, and unlike DateSetListener it does not call notifyDataSetChanged, so only this row's
 * views are updated directly.
 */
package com.selvilio.app.adapter;

import android.util.Log;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.DateUtil;

import java.util.Date;

class MonthlyDateSetListener implements DatePickerDialog.OnDateSetListener {
  final DateFieldClickListener clickListener;

  MonthlyDateSetListener(DateFieldClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onDateSet(DatePickerDialog datePickerDialog, int selYear, int selMonth, int selDay) {
    String dateCombination =
        DateUtil.formatCalendarDate(clickListener.adapter.date, selYear, selMonth, selDay);
    clickListener.holder.dateField.setText(dateCombination);
    clickListener.item.setDate(
        (int) DateUtil.setDateUnix(clickListener.adapter.date, selYear, selMonth, selDay));
    clickListener.item.setDate_new(
        new Date(
            DateUtil.setDateUnix(clickListener.adapter.date, selYear, selMonth, selDay)));

    // Both log lines compute the same values again and write them at error level under the tags
    // DATE and DATELONG.
    Log.e("DATE", DateUtil.formatCalendarDate(clickListener.adapter.date, selYear, selMonth, selDay));
    Log.e("DATELONG",
        DateUtil.setDateUnix(clickListener.adapter.date, selYear, selMonth, selDay) + " " + new Date(DateUtil.setDateUnix(clickListener.adapter.date, selYear, selMonth, selDay)).getTime());
    clickListener.adapter.showAllMissingFields(clickListener.holder, clickListener.position);
    clickListener.holder.claimType.performClick();
  }
}
