/*
 * Pairs a display name with the value it stands for. The filter screen shows name on each radio
 * button and stores value in its result map.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;

/** One choice of a filter: the name shown and the value sent. */
public class CommonKeyValueItem implements Serializable {
    public String name;
    public String value;

    public CommonKeyValueItem() {
    }

    public CommonKeyValueItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
