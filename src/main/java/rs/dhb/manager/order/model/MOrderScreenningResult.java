/*
 * Holds lists of selectable options: status and type choices as name/value pairs, and areas in
 * three tiers, a flat first tier plus second and third tiers grouped in maps keyed by string. The
 * outer object wraps that data with action_time, code and message text. MSArea1 entries carry a
 * selected flag that callers set, and a child answer worked out from has_child.
 */
package rs.dhb.manager.order.model;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Plain holder; all getters return null until set, and only MSArea1.isChild computes anything.
 */
public class MOrderScreenningResult {

    private String action_time;

    private String code;
    private MScreenningData data;

    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MScreenningData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MScreenningData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Inner and non-static, so creating one needs an enclosing MOrderScreenningResult; unlike the
     * order-detail holders it is not Serializable.
     */
    public class MScreenningData {
        private List<MNameValue> status;

        private List<MNameValue> type;

        private List<MSArea1> first_area;

        /**
         * Map.get returns null for a key with no entry, so a lookup here must be checked before
         * iterating; nothing in this class says how keys relate to first_area entries.
         */
        private Map<String, List<MSArea1>> second_area;

        private Map<String, List<MSArea1>> third_area;

        public List<MSArea1> getFirst_area() {
            return first_area;
        }

        public Map<String, List<MSArea1>> getSecond_area() {
            return second_area;
        }

        public List<MNameValue> getStatus() {
            return status;
        }

        public Map<String, List<MSArea1>> getThird_area() {
            return third_area;
        }

        public List<MNameValue> getType() {
            return type;
        }

        public void setFirst_area(List<MSArea1> first_area) {
            this.first_area = first_area;
        }

        public void setSecond_area(Map<String, List<MSArea1>> second_area) {
            this.second_area = second_area;
        }

        public void setStatus(List<MNameValue> status) {
            this.status = status;
        }

        public void setThird_area(Map<String, List<MSArea1>> third_area) {
            this.third_area = third_area;
        }

        public void setType(List<MNameValue> type) {
            this.type = type;
        }
    }


    public static class MNameValue {
        private String name;

        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Static nested, so it can be created alone; its fields are strings except the two booleans,
     * which read false until set.
     */
    public static class MSArea1 {
        private String area_id;

        private String area_name;

        private String area_pnum;

        private String has_child;

        private String level_num;

        private String parent_id;

        private String pinyin;

        /**
         * Held only in this object, with no link to any other entry, so keeping a single choice
         * selected across a list is up to the caller.
         */
        private boolean selected;

        private boolean child;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getArea_pnum() {
            return area_pnum;
        }

        public String getHas_child() {
            return has_child;
        }

        public String getLevel_num() {
            return level_num;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getPinyin() {
            return pinyin;
        }

        // derived from has_child rather than the child field
        public boolean isChild() {
            // For example has_child "T" gives true, and "F", "" or null gives false; the match is
            // case-sensitive, so "t" is false, and setChild has no effect on the answer.
            return !StringUtils.isEmpty(getHas_child()) && "T".equals(getHas_child());
        }

        public boolean isSelected() {
            return selected;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setArea_pnum(String area_pnum) {
            this.area_pnum = area_pnum;
        }

        public void setChild(boolean child) {
            this.child = child;
        }

        public void setHas_child(String has_child) {
            this.has_child = has_child;
        }

        public void setLevel_num(String level_num) {
            this.level_num = level_num;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
