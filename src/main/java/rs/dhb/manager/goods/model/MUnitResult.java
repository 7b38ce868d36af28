/*
 * Holds the reply that lists packing units, each with an id, a name and a selected flag, as the
 * sample in the class shows. Callers go from getData to getUnits_list and then to each MUnitItem.
 * The text getters and the list getter replace null with an empty value, while getData may return
 * null. Both nested types are inner classes, not static ones, so building either one needs an
 * enclosing MUnitResult.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;

public class MUnitResult {

    /**
     * action_time : 0.07680177688598633
     * code : 100000
     * data : {"units_list":[{"units_id":"1","units_name":"克","selected":false},{"units_id":"12","units_name":"10克","selected":false},{"units_id":"13","units_name":"100克","selected":false},{"units_id":"14","units_name":"1000克","selected":false},{"units_id":"2","units_name":"千克","selected":false},{"units_id":"3","units_name":"斤","selected":false},{"units_id":"4","units_name":"盒","selected":false},{"units_id":"5","units_name":"支","selected":false},{"units_id":"6","units_name":"桶","selected":false},{"units_id":"7","units_name":"包","selected":false},{"units_id":"8","units_name":"升","selected":false},{"units_id":"9","units_name":"毫升","selected":false},{"units_id":"10","units_name":"袋","selected":false},{"units_id":"11","units_name":"瓶","selected":false}]}
     * message : 成功
     */

    private String action_time;
    private String code;
    private MUnitData data;
    private String message;

    public String getAction_time() {
        return action_time == null ? "" : action_time;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public MUnitData getData() {
        return data;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MUnitData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Inner class: outside MUnitResult it is created as result.new MUnitData(), which ties each
     * instance to its outer reply.
     */
    public class MUnitData {
        private List<MUnitItem> units_list;

        public List<MUnitItem> getUnits_list() {
            // A null list yields a new empty ArrayList that is not stored, so items added to the
            // returned list are lost; call setUnits_list to keep a list.
            return units_list == null ? new ArrayList<>() : units_list;
        }

        public void setUnits_list(List<MUnitItem> units_list) {
            this.units_list = units_list;
        }
    }

    public class MUnitItem {
        /**
         * units_id : 1
         * units_name : 克
         * selected : false
         */

        private boolean selected;
        private String units_id;
        private String units_name;

        public String getUnits_id() {
            return units_id == null ? "" : units_id;
        }

        public String getUnits_name() {
            return units_name == null ? "" : units_name;
        }

        /**
         * Defaults to false when never set; setSelected changes only this item, so keeping a
         * single selection across the list is up to the caller.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setUnits_id(String units_id) {
            this.units_id = units_id;
        }

        public void setUnits_name(String units_name) {
            this.units_name = units_name;
        }
    }
}
