/*
 * Wraps a data object that extends BaseData and adds a list of MOnLineStaffItemModel entries.
 * getData() and getListsData() return null until they are set, so callers must tell a null list
 * from an empty one.
 */
package rs.dhb.manager.home.model;

import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseData;

/**
 * M端选择方式支付界面
 */
public class MOnLineStaffDataModel {

    private MOnLineStaffData data;

    public MOnLineStaffData getData() {
        return data;
    }

    public void setData(MOnLineStaffData data) {
        this.data = data;
    }

    public class MOnLineStaffData extends BaseData {

        private ArrayList<MOnLineStaffItemModel> listsData;

        public ArrayList<MOnLineStaffItemModel> getListsData() {
            return listsData;
        }

        public void setListsData(ArrayList<MOnLineStaffItemModel> listsData) {
            this.listsData = listsData;
        }
    }
}
