package com.selvilio.app.model.expense;

import java.util.Objects;

/**
 * One ticked row of an expense or expense item list. Screens find and remove an entry by
 * building a new one from the same values, so two entries are equal when every field is equal,
 * the row position included. It is also carried between screens as Gson JSON.
 */
public class ExpenseListCheckbox {

    private long id;
    private boolean isChecked;
    private int position;
    private String expenseIdServer;
    private String tripIdServer;
    private String itemIdServer;

    public ExpenseListCheckbox(long id, boolean isChecked, int position, String expenseIdServer, String tripIdServer, String itemIdServer) {
        this.id = id;
        this.isChecked = isChecked;
        this.position = position;
        this.expenseIdServer = expenseIdServer;
        this.tripIdServer = tripIdServer;
        this.itemIdServer = itemIdServer;
    }

    public String getExpenseIdServer() {
        return expenseIdServer;
    }

    public String getItemIdServer() {
        return itemIdServer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExpenseListCheckbox that = (ExpenseListCheckbox) o;
        return id == that.id
                && isChecked == that.isChecked
                && position == that.position
                && Objects.equals(expenseIdServer, that.expenseIdServer)
                && Objects.equals(tripIdServer, that.tripIdServer)
                && Objects.equals(itemIdServer, that.itemIdServer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, isChecked, position, expenseIdServer, tripIdServer, itemIdServer);
    }
}
