package data.dhb.db;

import com.orm.b;
import com.orm.d.h_2;

/**
 * Cart note entry; the public fields are persisted with their own names as columns.
 */
public class MCartMark extends b {
    public String accountId;
    public String goodsId;
    public String uuid;
    public String content;
    @h_2
    public String markId;


}
