/*
 * A plain data holder for one related goods item: id, name and picture, all strings.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

/** One goods linked to a goods detail (relation_data). */
public class RelationGoods implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_picture;
}
