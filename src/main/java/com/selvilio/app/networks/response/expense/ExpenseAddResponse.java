package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of an expense report create: the report as stored. Dates are unix times.
 */
public class ExpenseAddResponse extends BaseResponse {
    public ExpenseRecord data;

    /**
     * One expense report. Dates are unix times.
     */
    public static class ExpenseRecord {
        public String id;
        public String title;
        public String trip_id;
        public Integer date;
        public Integer enddate;
        public boolean is_submitted;
        public Integer last_updated;
        public String ref_number;
        public String status;
        public Integer reprocess_count;
        public Integer quick_expense_file_count;
        public String comment;
    }
}
