/*
 * Turns goods data into ordered display rows, each with a title ending in a full-width colon and a
 * content string. Three overloads read a GoodsItem, a GoodsOrder and a detail data object. Every
 * overload adds custom-field rows only when both name and value are non-empty. Only the GoodsItem
 * overload adds a leading model row. The GoodsItem and detail overloads append a collaborator row,
 * which gets an arrow of type "union" pointing at the collaborator id when that id is present.
 */
package com.rs.dhb.goods.model;

import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtraInfo {
    public String title;
    public String content;
    /**
     * false, with arrowType and arrowId null, for every row except a collaborator row whose
     * collaborator id is non-empty.
     */
    public boolean arrow;
    public String arrowType;
    public String arrowId;


    /**
     * goodsItem must be non-null, since its getters are called directly. Example: model "A1", one
     * field ("color", "red"), and collaborator "X" with no id give three rows: "型号：" A1, "color："
     * red, and "联营商：" X with arrow false.
     */
    public static List<ExtraInfo> getList(GoodsItem goodsItem) {
        List<ExtraInfo> infos = new ArrayList<>();
        if (!StringUtils.isEmpty(goodsItem.getGoods_model())) {
            ExtraInfo extraInfo = new ExtraInfo();
            extraInfo.title = "型号：";
            extraInfo.content = goodsItem.getGoods_model();
            infos.add(extraInfo);
        }

        if (!ListUtils.isNullOrEmpty(goodsItem.getField_data())) {
            for (GoodsItem.CustomFiled customFiled : goodsItem.getField_data()) {
                String name = customFiled.getName();
                String value = customFiled.getValue();

                // A field with an empty name or value is skipped, so no row shows an empty side.
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                    ExtraInfo extraInfo = new ExtraInfo();
                    extraInfo.title = customFiled.getName() + "：";
                    extraInfo.content = customFiled.getValue();
                    infos.add(extraInfo);
                }
            }
        }
        // A name alone is enough to add the row; the collaborator id only decides whether the row
        // gets an arrow.
        if (goodsItem.getCollaborator() != null &&
                !StringUtils.isEmpty(goodsItem.getCollaborator().getCollaborator_name())) {
            ExtraInfo extraInfo = new ExtraInfo();
            extraInfo.title = "联营商：";
            extraInfo.content = goodsItem.getCollaborator().getCollaborator_name();
            if (!StringUtils.isEmpty(goodsItem.getCollaborator().getCollaborator_id())) {
                extraInfo.arrow = true;
                extraInfo.arrowType = "union";
                extraInfo.arrowId = goodsItem.getCollaborator().getCollaborator_id();
            }
            infos.add(extraInfo);
        }
        return infos;
    }

    /**
     * Reads only the custom fields, so an order never yields a model or collaborator row.
     */
    public static List<ExtraInfo> getList(GoodsOrder goodsOrder) {
        List<ExtraInfo> infos = new ArrayList<>();

        if (!ListUtils.isNullOrEmpty(goodsOrder.getField_data())) {
            // getField_data() is called again on every pass of this index loop, both for the bound
            // and for the get.
            for (int i = 0; i < goodsOrder.getField_data().size(); i++) {
                GoodsItem.CustomFiled customFiled = goodsOrder.getField_data().get(i);
                String name = customFiled.getName();
                String value = customFiled.getValue();
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                    ExtraInfo extraInfo = new ExtraInfo();
                    extraInfo.title = name + "：";
                    extraInfo.content = value;
                    infos.add(extraInfo);
                }
            }
        }
        return infos;
    }

    /**
     * Builds the same custom-field rows from GoodsDetail.FieldData entries, then the collaborator
     * row; no model row is built here.
     */
    public static List<ExtraInfo> getList(NGoodsDetailResult.NGoodsDetailData data) {
        List<ExtraInfo> infos = new ArrayList<>();

        if (!ListUtils.isNullOrEmpty(data.getField_data())) {
            for (GoodsDetail.FieldData customFiled : data.getField_data()) {
                String name = customFiled.getName();
                String value = customFiled.getValue();
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                    ExtraInfo extraInfo = new ExtraInfo();
                    extraInfo.title = customFiled.getName() + "：";
                    extraInfo.content = customFiled.getValue();
                    infos.add(extraInfo);
                }
            }
        }

        if (data.getCollaborator() != null &&
                !StringUtils.isEmpty(data.getCollaborator().getCollaborator_name())) {
            ExtraInfo extraInfo = new ExtraInfo();
            extraInfo.title = "联营商：";
            extraInfo.content = data.getCollaborator().getCollaborator_name();
            if (!StringUtils.isEmpty(data.getCollaborator().getCollaborator_id())) {
                extraInfo.arrow = true;
                extraInfo.arrowType = "union";
                extraInfo.arrowId = data.getCollaborator().getCollaborator_id();
            }
            infos.add(extraInfo);
        }
        return infos;
    }
}
