/*
 * Writes the day chosen in the unlimited picker back to the tapped row: the text in dateField and
 * the item's int and Date values, both derived from adapter.date and the picked year, month and
 * day. It then re-checks the row's missing fields and opens the claim type spinner.
 */
package com.selvilio.app.adapter;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.DateUtil;

import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final DateFieldClickListener clickListener;

  DateSetListener(DateFieldClickListener clickListener) {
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

    clickListener.adapter.showAllMissingFields(clickListener.holder, clickListener.position);
    clickListener.holder.claimType.performClick();
    // Unlike the monthly listener, this one re-binds the whole list after the row's own views have
    // been updated.
    clickListener.adapter.notifyDataSetChanged();
  }
}
