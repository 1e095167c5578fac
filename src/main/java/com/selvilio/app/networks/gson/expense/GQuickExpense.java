package com.selvilio.app.networks.gson.expense;

import java.util.List;

/**
 * Body of a quick expense: the document box entries it is made from.
 */
public class GQuickExpense {
    public List<String> sourceboxs_id;
}
