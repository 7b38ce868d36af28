/*
 * Filter options as the server returns them. There are three lists, one per filter field, each
 * made of name/value string pairs. Any list the response leaves out is null.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * Filter options for the budget and rebate lists: income/expense kinds, pay kinds and rebate
 * income/expense kinds, each a list of name and value.
 */
public class BudgetFilterResult {
    private BudgetFilterData data;

    public BudgetFilterData getData() {
        return data;
    }

    public static class BudgetFilterData {
        private List<BudgetFilterType> incexp_id;
        private List<BudgetFilterType> type_id;
        private List<BudgetFilterType> rebate_incexp_id;

        public List<BudgetFilterType> getIncexp_id() {
            return incexp_id;
        }

        public List<BudgetFilterType> getType_id() {
            return type_id;
        }

        public List<BudgetFilterType> getRebate_incexp_id() {
            return rebate_incexp_id;
        }
    }

    /**
     * One option: a name paired with a value, both strings.
     */
    public static class BudgetFilterType {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
