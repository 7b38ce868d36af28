/*
 * Paging fields of a list answer, which BaseData inherits. Both are ints: hasNextPage is a flag
 * rather than a boolean, and lastPageId is the id the next request starts from.
 */
package rs.dhb.manager.basemodel;

import java.io.Serializable;

/** Paging fields of a list answer: whether a next page exists and the id the next request starts from. */
public class PageInfo implements Serializable {
    private int hasNextPage;
    private int lastPageId;

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getLastPageId() {
        return lastPageId;
    }

    public void setLastPageId(int lastPageId) {
        this.lastPageId = lastPageId;
    }
}
