package com.selvilio.app.model.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ExpenseListCheckboxTest {

    @Test
    public void aFreshEntryWithTheSameValuesFindsAndRemovesTheTickedRow() {
        List<ExpenseListCheckbox> checked = new ArrayList<>();
        checked.add(new ExpenseListCheckbox(7L, true, 2, "exp-1", "trip-1", "item-1"));

        assertTrue(checked.contains(new ExpenseListCheckbox(7L, true, 2, "exp-1", "trip-1", "item-1")));
        assertFalse(checked.contains(new ExpenseListCheckbox(7L, true, 3, "exp-1", "trip-1", "item-1")));
        assertFalse(checked.contains(new ExpenseListCheckbox(7L, true, 2, "exp-1", null, "item-1")));
        assertEquals(new ExpenseListCheckbox(1L, true, 0, null, null, null).hashCode(),
                new ExpenseListCheckbox(1L, true, 0, null, null, null).hashCode());

        checked.remove(new ExpenseListCheckbox(7L, true, 2, "exp-1", "trip-1", "item-1"));
        assertTrue(checked.isEmpty());
    }
}
