/*
 * Wraps the list of split types, each a SideSlipBean; the getter returns null when no list was
 * set.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

public class SplitTypeData{
    private List<SideSlipBean> split_type;

    public List<SideSlipBean> getSplit_type() {
        return split_type;
    }

    public void setSplit_type(List<SideSlipBean> split_type) {
        this.split_type = split_type;
    }


}
