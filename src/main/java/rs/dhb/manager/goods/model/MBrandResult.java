/*
 * Models a brand list reply, with string action_time, code and message plus MBrandData holding
 * MBrandBean entries of name and id. Every getter except getData turns null into "" or a new empty
 * list, so only the data object itself needs a null check.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;

/**																																												
 * 品牌.																																												
 */																																												
public class MBrandResult {																																												
																																													
    /**
     * Here action_time is a string, and a missing value reads as "".
     */
    private String action_time;
    private String code;
    private MBrandData data;
    private String message;

    public String getAction_time() {
        return action_time != null ? action_time : "";
    }

    public String getCode() {
        return code != null ? code : "";
    }

    public MBrandData getData() {
        return data;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MBrandData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * MBrandData is a non-static inner class, so each instance is tied to an enclosing
     * MBrandResult and cannot be created on its own.
     */
    public class MBrandData{

        private List<MBrandBean> brand_list;

        public List<MBrandBean> getBrand_list() {
            // A null list is replaced by a new, unstored ArrayList, so iterating is always
            // possible but additions are not kept.
            return brand_list != null ? brand_list : new ArrayList<MBrandBean>();
        }

        public void setBrand_list(List<MBrandBean> brand_list) {
            this.brand_list = brand_list;
        }
    }


    /**
     * MBrandBean is also a non-static inner class, so every brand entry holds a reference to an
     * MBrandResult.
     */
    public class MBrandBean{

        private String brand_name;
        private String brand_id;

        public String getBrand_name() {
            return brand_name != null ? brand_name : "";
        }

        public String getBrand_id() {
            return brand_id != null ? brand_id : "";
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }
    }

}
