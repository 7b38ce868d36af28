/*
 * Every field is a public String read through a getter, and there are no setters. Dates and the
 * order-control flag stay as raw text with no parsing or checks. Serializable lets the object
 * travel in Intent extras or Bundles.
 */
package rs.dhb.manager.home.model;

import java.io.Serializable;

/** One qualification (licence) of a customer: its name, number, validity dates and whether it gates ordering. */
public class ClientQualification implements Serializable {
    public String code_name;
    public String content;
    public String start_date;
    public String end_date;
    public String is_control_order;

    public String getCode_name() {
        return code_name;
    }

    public String getContent() {
        return content;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIs_control_order() {
        return is_control_order;
    }
}
