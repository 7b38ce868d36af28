/*
 * Sugar ORM row with public fields mapped by name; modify prices are doubles, number and
 * wholePrice Strings.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class MCartitem extends SugarRecord {
    /**
     * Unique column; one row per priceId.
     */
    @Unique
    public String priceId;
    public double modifyPrice;
    public double modifyBigPrice;
    public double modifyMiddlePrice;
    public String number;
    public String unit;
    public String wholePrice;
}
