package rs.dhb.manager.basemodel;

import java.io.Serializable;

/** Paging fields of a list reply: whether another page follows and the id to continue from. */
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
