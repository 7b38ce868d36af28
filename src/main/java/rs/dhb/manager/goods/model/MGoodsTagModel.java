/*
 * Holds one titled group of key and value items with an open flag, plus a helper that trims a
 * group's list to a default length while the group is collapsed, and a factory that builds ten
 * sample groups.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;

public class MGoodsTagModel {
    private String title;
    private String id;

    private ArrayList<CommonKeyValueItem> list;
    private boolean isOpen = false;

    /**
     * Returns the first defSize items when closed and the list is longer, otherwise the list
     * itself, null included. Example: 20 items with defSize 6 gives 6 when closed and 20 when
     * open. The short result is a subList view backed by the original list, not a copy. A negative
     * defSize makes subList throw; the exception is printed and the full list is returned.
     */
    public static List<CommonKeyValueItem> getRealDataByType(boolean isOpen, ArrayList<CommonKeyValueItem> list, int defSize){
        try {
            if (!isOpen && list != null && list.size() > defSize){
                return list.subList(0, defSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    public static ArrayList<MGoodsTagModel> getTestData(){
        ArrayList<MGoodsTagModel> arrayList = new ArrayList<>();

        // Builds 10 groups of 20 items; the items in one group all share the same name and value,
        // and no id is set.
        for (int group = 0; group < 10; group++) {
            MGoodsTagModel mGoodsTagModel = new MGoodsTagModel();
            mGoodsTagModel.setTitle("标题" + group);

            ArrayList<CommonKeyValueItem> childs = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                CommonKeyValueItem item = new CommonKeyValueItem();
                item.name = "内容" + group;
                item.value = "G"+group;
                childs.add(item);
            }
            mGoodsTagModel.setList(childs);
            arrayList.add(mGoodsTagModel);
        }
        return arrayList;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CommonKeyValueItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(ArrayList<CommonKeyValueItem> list) {
        this.list = list;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
