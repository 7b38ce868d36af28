/*
 * Holds a response whose payload, PrivilegesModel, carries button definitions, the user's rule
 * groups and a list of permission rules. Most members are plain accessors; the one computed result
 * is the filtered button list, which joins common_button against rule_list by matching each
 * button's name to a rule group name. All nested classes are non-static inner classes, so every
 * instance belongs to an enclosing PrivilegesModelResult.
 */
package rs.dhb.manager.home.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PrivilegesModelResult {
    private String action_time;
    private String code;
    private PrivilegesModel data;
    private String message;

    public String getAction_time() {
        return this.action_time;
    }

    public String getCode() {
        return this.code;
    }

    public PrivilegesModel getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(PrivilegesModel data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One permission rule made of a controller name, an action name and a rule id, all strings
     * with no validation.
     */
    public class AllPermission {
        private String action_name;
        private String controller_name;
        private String rule_id;

        public String getAction_name() {
            return this.action_name;
        }

        public String getController_name() {
            return this.controller_name;
        }

        public String getRule_id() {
            return this.rule_id;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public void setController_name(String controller_name) {
            this.controller_name = controller_name;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }
    }

    /**
     * Button definition; getHasPrivileCommonButtonList reads only open, enable and name, so key,
     * alias, icon, order and platform do not affect filtering.
     */
    public class CommonButtonModel {
        private String alias;
        private boolean enable;
        private String icon_url;
        private String key;
        private String name;
        private boolean open;
        /**
         * Kept only as data; the filter never sorts by it, so the returned list follows
         * common_button order rather than this value.
         */
        private int order;
        private String param;
        private String platform;

        public String getAlias() {
            return this.alias;
        }

        public String getIcon_url() {
            return this.icon_url;
        }

        public String getKey() {
            return this.key;
        }

        public String getName() {
            return this.name;
        }

        public int getOrder() {
            return this.order;
        }

        public String getParam() {
            return this.param;
        }

        public String getPlatform() {
            return this.platform;
        }

        public boolean isEnable() {
            return this.enable;
        }

        public boolean isOpen() {
            return this.open;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }

    public class PrivilegesModel {
        /**
         * Package-private like rule_list, so same-package code can read or replace it without the
         * setter.
         */
        List<CommonButtonModel> common_button;
        List<RuleModel> rule_list;
        private ArrayList<AllPermission> rules;

        public List<CommonButtonModel> getCommon_button() {
            return this.common_button;
        }

        // Buttons that are always open, or enabled and covered by one of the user's rule groups
        public List<CommonButtonModel> getHasPrivileCommonButtonList() {
            // A fresh list on each call, so callers may change it without touching common_button,
            // though the button objects themselves are shared.
            List<CommonButtonModel> ret = new LinkedList();
            List<RuleModel> ruleModelList = this.rule_list;
            List<CommonButtonModel> commonButtonModels = this.common_button;
            // Used as a set: only key presence matters and the value 1 is never read, so duplicate
            // group names collapse into one key. rule_list must be non-null here or size() throws.
            Map<String, Integer> cbMap = new HashMap(ruleModelList.size());
            for (RuleModel ruleModel : ruleModelList) {
                cbMap.put(ruleModel.getRule_group_name(), 1);
            }
            // common_button must be non-null; each button is checked once, in list order, so a
            // button listed twice in common_button appears twice in the result.
            for (CommonButtonModel commonButtonModel : commonButtonModels) {
                // An open button is added even when enable is false and even when no rule group
                // matches its name.
                if (commonButtonModel.open) {
                    ret.add(commonButtonModel);
                } else if (null != cbMap.get(commonButtonModel.getName())) {
                    if (commonButtonModel.enable) {
                        ret.add(commonButtonModel);
                    }
                }
            }
            return ret;
        }

        public List<RuleModel> getRule_list() {
            return this.rule_list;
        }

        public ArrayList<AllPermission> getRules() {
            return this.rules;
        }

        public void setCommon_button(List<CommonButtonModel> common_button) {
            this.common_button = common_button;
        }

        public void setRule_list(List<RuleModel> rule_list) {
            this.rule_list = rule_list;
        }

        public void setRules(ArrayList<AllPermission> rules) {
            this.rules = rules;
        }
    }

    public class RuleModel {
        private String rule_group_id;
        private String rule_group_name;

        public String getRule_group_id() {
            return this.rule_group_id;
        }

        public String getRule_group_name() {
            return this.rule_group_name;
        }

        public void setRule_group_id(String rule_group_id) {
            this.rule_group_id = rule_group_id;
        }

        public void setRule_group_name(String rule_group_name) {
            this.rule_group_name = rule_group_name;
        }
    }
}
