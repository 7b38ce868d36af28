/*
 * Plain row holder: the constructor stores the three strings as given, and the public fields stay
 * writable afterwards.
 */
package rs.dhb.manager.order.model;

/** One row of a letter-sorted list; type holds the group letter on the first row of a group, else null. */
public class LetterSortItem {
    public String type;
    public String name;
    public String id;

    public LetterSortItem(String type, String name, String id) {
        this.type = type;
        this.name = name;
        this.id = id;
    }
}
