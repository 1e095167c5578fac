package com.selvilio.app.model.expense;

/**
 * Body creating or renaming an expense report: its title and its start and end dates.
 */
public class ExpenseAdd {

    private String title;
    private long date;
    private long enddate;

    public ExpenseAdd(String title, long date, long enddate) {
        this.title = title;
        this.date = date;
        this.enddate = enddate;
    }
}
