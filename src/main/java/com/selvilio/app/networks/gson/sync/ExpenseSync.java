package com.selvilio.app.networks.gson.sync;

/**
 * Body of the expense sync. The callers send it without setting anything.
 */
public class ExpenseSync {
}
