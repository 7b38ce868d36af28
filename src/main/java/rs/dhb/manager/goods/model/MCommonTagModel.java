/*
 * Groups a titled list of CommonKeyValueItem entries with an open flag that starts false. The
 * static getRealDataByType decides how much of the list to show for a given open state and preview
 * size.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;

public class MCommonTagModel {

    private String id;
    private String title;
    private ArrayList<CommonKeyValueItem> list;
    private boolean isOpen = false;

    /**
     * When isOpen is true, the method returns the whole list. Otherwise, if the list has more than
     * preNum items, it returns the first preNum as a subList view backed by the same list; a
     * 10-item list with preNum 6 yields items 0 to 5. A null list comes back unchanged. With a
     * negative preNum, subList throws, the exception is printed, and the full list is returned.
     */
    public static List<CommonKeyValueItem> getRealDataByType(boolean isOpen, ArrayList<CommonKeyValueItem> list, int preNum) {
        try {
            if (isOpen) {
                return list;
            } else if (null != list && list.size() > preNum) {
                return list.subList(0, preNum);
            } else {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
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
