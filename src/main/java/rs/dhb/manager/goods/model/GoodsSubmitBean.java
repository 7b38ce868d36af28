/*
 * Gathers everything a goods save request sends, as public fields. MAddGoodsModel.submit
 * serializes the whole object with JsonUtils.toJsonText as the val parameter, so the field names
 * become the keys the server receives.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

public class GoodsSubmitBean {
    /**
     * The submit method adds nothing to the bean, so the caller must set skey here for the request
     * to carry the session key.
     */
    public String skey;
    public String brand_id;
    public String category_id;
    public String content;

    public String goods_name;
    public String goods_model;
    public String goods_num;
    public String goods_id;
    public String keywords;
    public String options;
    public String goods_type;
    public String split_type;
    public String translation;

    public String enable_type_price;

    public String enable_number_price;
    public String ignore_backend_service_message;


    public String putaway;
    /**
     * The field uses the same element type as MAddGoodsResult.DataBean.getPicture, so a loaded
     * picture list can be assigned here directly.
     */
    public List<MPictureResult.MPictureData> picture;
    public MSinglePriceResult.MSinglePriceData price;

    public MUnitSetResult.DataBean units;
}
