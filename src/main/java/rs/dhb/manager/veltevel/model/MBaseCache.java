/*
 * A plain holder with two public lists, goods and their prices, set and read directly without any
 * checks.
 */
package rs.dhb.manager.veltevel.model;

import java.util.List;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

/** One page of the offline goods read from the local tables, handed from the reading thread to the screen. */
public class MBaseCache {
    public List<BaseGoods> mGoodses;
    public List<BaseGoodsPrice> mGoodsPrices;
}
