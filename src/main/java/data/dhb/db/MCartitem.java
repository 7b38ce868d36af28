package data.dhb.db;

import com.orm.b;
import com.orm.d.h_2;

public class MCartitem extends b {
    /**
     * Marks priceId through h_2; the ORM annotation's meaning is not shown here.
     */
    @h_2
    public String priceId;
    public double modifyPrice;
    public double modifyBigPrice;
    public double modifyMiddlePrice;
    public String number;
    public String unit;
    public String wholePrice;
}
