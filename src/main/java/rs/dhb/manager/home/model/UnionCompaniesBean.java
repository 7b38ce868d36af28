/*
 * Holds a response carrying a list of companyInfo entries, each with an id, a name and a
 * whole_price_status string. Unlike the other result classes here, action_time is an int, and the
 * list field is named data while its accessors are getCompany_info and setCompany_info.
 */
package rs.dhb.manager.home.model;

import java.util.List;

public class UnionCompaniesBean {
    private int action_time;
    private String code;
    private List<companyInfo> data;
    private String message;

    /**
     * Static nested, so entries can be created without an enclosing UnionCompaniesBean, unlike the
     * inner classes in the sibling models.
     */
    public static class companyInfo {

        private String company_id;
        private String company_name;
        private String whole_price_status;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getWhole_price_status() {
            return whole_price_status;
        }

        public void setWhole_price_status(String whole_price_status) {
            this.whole_price_status = whole_price_status;
        }
    }

    public int getAction_time() {
        return this.action_time;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Returns the data list itself, so changes made to it show up in this object.
     */
    public List<companyInfo> getCompany_info() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany_info(List<companyInfo> company_info) {
        this.data = company_info;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
