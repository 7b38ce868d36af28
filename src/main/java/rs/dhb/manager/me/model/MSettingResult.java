/*
 * Models a settings reply as nested beans. The top level carries code, message, an action_time
 * number and a data block. The data block holds a success flag and a print section, and the print
 * section keeps a print_order string and three lists of setting items for head, body and bottom.
 * Every bean has only getters and setters, and getIs_readonly is the only one that puts a default
 * in place of null.
 */
package rs.dhb.manager.me.model;

import java.util.List;

public class MSettingResult {

    /**
     * The status code is kept as a String, so callers compare it as text, not as a number.
     */
    private String code;
    private String message;
    /**
     * The only numeric field at the top level; as an int it reads 0 until it is set.
     */
    private int action_time;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply; it reads false and null until it is filled.
     */
    public static class DataBean {

        private boolean is_success;
        private PrintBean print;

        public boolean isIs_success() {
            return is_success;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        public PrintBean getPrint() {
            return print;
        }

        public void setPrint(PrintBean print) {
            this.print = print;
        }

        /**
         * Print layout, split into three sections that share one item type.
         */
        public static class PrintBean {

            /**
             * Stored as plain text; nothing in these beans parses it.
             */
            private String print_order;
            /**
             * The head, body and bottom lists may be null when unset, and their getters return the
             * stored list as it is.
             */
            private List<SettingContentBean> head;
            private List<SettingContentBean> body;
            private List<SettingContentBean> bottom;

            public String getPrint_order() {
                return print_order;
            }

            public void setPrint_order(String print_order) {
                this.print_order = print_order;
            }

            public List<SettingContentBean> getHead() {
                return head;
            }

            public void setHead(List<SettingContentBean> head) {
                this.head = head;
            }

            public List<SettingContentBean> getBody() {
                return body;
            }

            public void setBody(List<SettingContentBean> body) {
                this.body = body;
            }

            public List<SettingContentBean> getBottom() {
                return bottom;
            }

            public void setBottom(List<SettingContentBean> bottom) {
                this.bottom = bottom;
            }

            /**
             * One configurable print item: a name, three flag strings and a value. The flags are
             * Strings, not booleans, so their values must be compared as text.
             */
            public static class SettingContentBean {

                private String set_name;
                private String is_selected;
                private String is_setvalue;
                private String is_readonly;
                private String name_value;

                public String getSet_name() {
                    return set_name;
                }

                public void setSet_name(String set_name) {
                    this.set_name = set_name;
                }

                public String getIs_selected() {
                    return is_selected;
                }

                public void setIs_selected(String is_selected) {
                    this.is_selected = is_selected;
                }

                public String getIs_setvalue() {
                    return is_setvalue;
                }

                public void setIs_setvalue(String is_setvalue) {
                    this.is_setvalue = is_setvalue;
                }

                public String getIs_readonly() {
                    // The only item getter that maps null to "", so callers can compare
                    // is_readonly directly; the other item getters can return null.
                    if (is_readonly == null) {
                        return "";
                    }
                    return is_readonly;
                }

                public void setIs_readonly(String is_readonly) {
                    this.is_readonly = is_readonly;
                }

                public String getName_value() {
                    return name_value;
                }

                public void setName_value(String name_value) {
                    this.name_value = name_value;
                }
            }
        }
    }
}
