/*
 * Models a reply that lists custom types, each with an id, name, number, percent, remark, default
 * flag, data type and an MGoodsDetailResult.OptionsPrice. The envelope getters for code and
 * message, and the nested list getter, replace null with empty values. The CustomType getters
 * return fields exactly as stored, so they may return null.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义返回类型
 */
public class CustomTypeResult {

    /**
     * The field is an int here, so a missing value reads as 0 rather than null.
     */
    private int action_time;
    private String code;
    private CustomTypeData data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    /**
     * Returns "" for a missing code, so callers can call equals on the result without a null
     * check.
     */
    public String getCode() {
        return code != null ? code : "";
    }

    public CustomTypeData getData() {
        return data;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(CustomTypeData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * This is a non-static inner class, so every instance holds a reference to an enclosing
     * CustomTypeResult and cannot be constructed without one.
     */
    public class CustomTypeData {
        private List<CustomType> list;

        public List<CustomType> getList() {
            // When list is null, the method hands back a new empty ArrayList without storing it.
            // Items added to that returned list are lost, and the field stays null.
            return list != null ? list : new ArrayList<CustomType>();
        }

        public void setList(List<CustomType> list) {
            this.list = list;
        }
    }

    /**
     * This class is static, so it can exist on its own. It is Serializable, so serializing it
     * succeeds only if type_price is null or OptionsPrice is itself serializable.
     */
    public static class CustomType implements Serializable {
        private String data_type;
        /**
         * The field is kept as a string and getIs_default returns it unchanged, so a flag missing
         * from the reply comes back as null.
         */
        private String is_default;
        private String remark;
        private String type_id;
        private String type_name;
        private String type_num;
        private String type_percent;
        /**
         * The field reuses the option price type from MGoodsDetailResult, so a price read here can
         * be assigned wherever that type is expected.
         */
        private MGoodsDetailResult.OptionsPrice type_price;

        public String getData_type() {
            return data_type;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getRemark() {
            return remark;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_num() {
            return type_num;
        }

        public String getType_percent() {
            return type_percent;
        }

        public MGoodsDetailResult.OptionsPrice getType_price() {
            return type_price;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setType_num(String type_num) {
            this.type_num = type_num;
        }

        public void setType_percent(String type_percent) {
            this.type_percent = type_percent;
        }

        public void setType_price(MGoodsDetailResult.OptionsPrice type_price) {
            this.type_price = type_price;
        }

    }
}
