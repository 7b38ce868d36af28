/*
 * Read-only shape of a staff-list reply: data wraps a list of Staff, each with an id and a name.
 * There are no setters, so values arrive only by filling fields by name, and MStaffChooseActivity
 * reads the items.
 */
package rs.dhb.manager.order.model;

import java.util.List;

public class ChooseStaffResultModel {
    private ChooseStaffResult data;

    public ChooseStaffResult getData() {
        return data;
    }

    public static class ChooseStaffResult {
        private List<Staff> list;

        public List<Staff> getList() {
            return list;
        }
    }

    public static class Staff {
        private String staff_id;
        private String staff_name;

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }
    }
}
