/*
 * Serializable, so it can be put into a Bundle or Intent extra. The id and name are fixed by the
 * constructor, and selected is the only field that changes, flipped as rows are picked.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;

/** One row of a side-slip choice list (brand, unit, split type): id, name and whether it is chosen. */
public class SideSlipBean implements Serializable {
    private String id;
    private String name;
    private boolean selected;

    public SideSlipBean() {
    }

    public SideSlipBean(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
