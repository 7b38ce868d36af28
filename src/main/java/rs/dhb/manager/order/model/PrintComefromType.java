/*
 * Enumerates where a print request comes from; each constant pairs a display name, a dec string
 * naming the document kind and an int index, and the static lookups map an index back to dec or
 * name.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

public enum PrintComefromType implements Serializable {

    Come_From_NONE("", "",0),

    Come_From_MIME("My print Settings", "order|return",1),

    Come_From_MOrder_Detail("Print order details", "order",2),

    Come_From_MReturn_Order_Detail("Print details of returned items", "return",3);
    private String name;
    private int index;
    private String dec;
    /**
     * Parameters come as name, dec, index, unlike the field order.
     */
    PrintComefromType(String name, String dec,int index) {
        this.name = name;
        this.index = index;
        this.dec = dec;
    }

    /**
     * Scans values(); indexes 0 to 3 are unique, so getDesc(2) gives "order" and an unknown index
     * such as 9 gives null. getName(int) works the same way.
     */
    public static String getDesc(int index) {
        for (PrintComefromType c : PrintComefromType.values()) {
            if (c.getIndex() == index) {
                return c.dec;
            }
        }
        return null;
    }
    public static String getName(int index) {
        for (PrintComefromType c : PrintComefromType.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    public String getDec() {
        return dec;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
