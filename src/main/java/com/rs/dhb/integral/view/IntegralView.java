/*
 * Groups two view contracts for the points screens: one shows an empty state, the other receives
 * parsed income and expense records.
 */
package com.rs.dhb.integral.view;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;

public interface IntegralView {

    interface RecordsEmptyView extends PresenterView {
        void showEmptyState();
    }

    interface IncomeRecordsView extends PresenterView {
        void showIncomeRecords(IncomeAndExpenseBean recordsBean);
    }
}
