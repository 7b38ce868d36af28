/*
 * Sugar ORM row of public String columns; markId is unique per row.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class MCartMark extends SugarRecord {
    public String accountId;
    public String goodsId;
    public String uuid;
    public String content;
    @Unique
    public String markId;


}
