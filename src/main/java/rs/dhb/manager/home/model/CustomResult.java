/*
 * Extends BaseResult and nests the page under data. CustomData extends BaseData and pairs a count,
 * kept as a String, with the CommonMCustom rows.
 */
package rs.dhb.manager.home.model;

import java.util.List;

import rs.dhb.manager.basemodel.BaseResult;
import rs.dhb.manager.basemodel.PageInfo;

/** A page of the manager's customer list. */
public class CustomResult extends BaseResult {
    private CustomData data;

    public CustomData getData() {
        return data;
    }

    public void setData(CustomData data) {
        this.data = data;
    }

    public static class CustomData extends rs.dhb.manager.basemodel.BaseData {
        /**
         * The total is text, so callers must parse it before doing any arithmetic with it.
         */
        private String count;
        private List<CommonMCustom> list;

        public String getCount() {
            return count;
        }

        public List<CommonMCustom> getList() {
            return list;
        }

        public void setList(List<CommonMCustom> list) {
            this.list = list;
        }
    }
}
