/*
 * Shipping reply read through public fields: a ships date, a default id and name, an express
 * number and a remark. express_list maps string keys to lists of string maps, and pinyin_code is a
 * plain list of strings.
 */
package rs.dhb.manager.order.model;

import java.util.List;
import java.util.Map;

public class MShipsModel {
    public ShipsData data;

    public static class ShipsData {
        public String ships_date;
        public String default_id;
        public String default_name;
        public String express_num;
        public String remark;
        public Map<String, List<Map<String, String>>> express_list;
        public List<String> pinyin_code;
    }
}
