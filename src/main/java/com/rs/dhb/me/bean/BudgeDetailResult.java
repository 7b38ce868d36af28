/*
 * Detail response for one receipt or payment record. data holds the record's fields as strings
 * plus the attached pictures. The picture entries are Serializable, and the activity passes that
 * list unchanged to the picture screen.
 */
package com.rs.dhb.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One receipt/payment record in detail, with the pictures attached to it.
 */
public class BudgeDetailResult {

    private BudgeDetailData data;

    public BudgeDetailData getData() {
        return data;
    }

    public static class BudgeDetailData {
        private String type_id;
        private String status;
        private String amount;
        private String incexp_id;
        private String orders_num;
        private String receipts_date;
        private String update_date;
        private String account_number;
        private String account_name;
        private String bank_name;
        private String remark;
        /**
         * The attached pictures; null when the record has none in the response.
         */
        private List<ImageResource> resource;

        public String getType_id() {
            return type_id;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getIncexp_id() {
            return incexp_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getReceipts_date() {
            return receipts_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getRemark() {
            return remark;
        }

        public List<ImageResource> getResource() {
            return resource;
        }
    }

    /**
     * Serializable so a list of these can be handed to another screen; serialVersionUID is fixed
     * for compatibility.
     */
    public static class ImageResource implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Path to the stored picture.
         */
        private String file_path;
        /**
         * The picture's file name kept alongside its stored path.
         */
        private String old_name;

        public String getFile_path() {
            return file_path;
        }

        public String getOld_name() {
            return old_name;
        }
    }
}
