/*
 * Holds one goods entry as a serializable model. It adds names, pictures, price strings,
 * promotion, topic and collaborator data to what CommonGoodsListModel supplies. Price getters pass
 * raw strings through CommonUtil.roundPriceBySystem, and getPrice falls back to the inherited
 * whole price. The special-price and tip methods combine inherited state (multi-spec flag, price
 * id, current unit, goods promotion) with the nested GoodsPromotion, DefaultPromotion and
 * UnitsPromitionModel data to decide whether a special offer applies. Many getters turn null into
 * an empty string or an empty collection so callers can skip null checks.
 */
package com.rs.dhb.goods.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rs.dhb.filter.PromotionHelper;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsItem extends CommonGoodsListModel implements Serializable {
    private String goods_num;
    private String goods_name;
    private String goods_model;
    private String goods_picture;
    private String selling_price;
    private String price;
    private String max_order;
    private String options;
    private String options_name_value;
    private String price_count;
    /**
     * Marked transient, so Java serialization skips it and a deserialized item has a null bitmap
     * while all the string fields carry over.
     */
    private transient Bitmap goods_bitmap;

    private String in_cart;

    private boolean hasPicture;
    /**
     * 促销类型
     */
    private String promotion_type;
    /**
     * 促销价格
     */
    private String promotion_price;
    private String base_multi_name;
    /**
     * 库存控制单位
     */
    private String inventory_control_name;
    private List<String> multi_whole_price;
    private String show_all;
    /**
     * 多规格id
     */
    private String multi_price_id;
    private String topic;
    /**
     * 主题ID
     */
    private String topic_id;
    /**
     * 主题ID是否有效，是否显示
     */
    private String topic_id_show;
    /**
     * 主题显示名字
     */
    private String topic_name_show;
    /**
     * 条形码
     */
    private String base_barcode;
    private String offer_whole_price;
    private String offer_single_price;
    private String promotion_id;
    private List<GoodsNewType> goods_new_type;
    private CollaboratorData collaborator;
    /**
     * Holds entries of the inner CustomFiled class, not the static CustomField class declared
     * further down.
     */
    private List<CustomFiled> field_data;

    public String getBase_barcode() {
        return base_barcode;
    }

    public String getBase_multi_name() {
        return base_multi_name;
    }

    public CollaboratorData getCollaborator() {
        return collaborator;
    }

    public List<CustomFiled> getField_data() {
        // On null a fresh empty list is returned and not stored, so adding to it changes nothing
        // on this item; use setField_data to attach entries.
        if (field_data == null) {
            return new ArrayList<>();
        }
        return field_data;
    }

    /**
     * Returns null after the item has been deserialized, because the field is transient.
     */
    public Bitmap getGoods_bitmap() {
        return goods_bitmap;
    }

    public String getGoods_model() {
        return goods_model;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public List<GoodsNewType> getGoods_new_type() {
        return goods_new_type;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_picture() {
        // Null becomes an empty string, so callers can call string methods on the result without a
        // null check.
        if (goods_picture == null) {
            return "";
        }
        return goods_picture;
    }

    public String getIn_cart() {
        return in_cart;
    }

    public String getInventory_control_name() {
        return inventory_control_name;
    }

    public String getMax_order() {
        return max_order;
    }

    public String getMulti_price_id() {
        return multi_price_id;
    }

    public List<String> getMulti_whole_price() {
        return multi_whole_price;
    }

    public String getOffer_single_price() {
        // Rounding happens only on read; the stored offer value stays raw, which is why toString
        // shows the unrounded string.
        return CommonUtil.roundPriceBySystem(offer_single_price);
    }

    public String getOffer_whole_price() {
        return CommonUtil.roundPriceBySystem(offer_whole_price);
    }

    public String getOptions() {
        return options;
    }

    public String getOptions_name_value() {
        if (options_name_value == null) {
            return "";
        }
        return options_name_value;
    }

    public String getPrice() {
        // 没有价格时使用主价位价格
        String _price = StringUtils.isEmpty(price) ? getWhole_price() : price;
        // Example: price "" with an inherited whole price "12.5" yields
        // roundPriceBySystem("12.5"), while a non-empty price skips the fallback and is rounded
        // itself.
        return CommonUtil.roundPriceBySystem(_price);
    }

    public String getPrice_count() {
        return price_count;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getPromotion_price() {
        // Returned exactly as stored, without the rounding the price getters above apply.
        return promotion_price;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public String getSelling_price() {
        return CommonUtil.roundPriceBySystem(selling_price);
    }

    public String getShow_all() {
        return show_all;
    }

    public String getSpecialPrice(String unitString) {
        // Single-spec items ask PromotionHelper for the promotion that matches this unit.
        // Multi-spec items only check whether the default promotion's type is "special" and then
        // return the rounded getPrice(), ignoring unitString. getPromotion_type never yields null,
        // so that equals call cannot throw on a missing type.
        if (!isMultiple()) {

            // The lookup takes the goods id, price id, the requested unit and the goods promotion.
            // Its whole price is returned as stored, without roundPriceBySystem, and only when it
            // is non-blank.
            DefaultPromotion promotion = PromotionHelper.getPromotionForUnit(getGoods_id(), getPrice_id(), unitString, getGoodsPromotion());
            if (promotion != null && !TextUtils.isEmpty(promotion.getWhole_price())) {
                return promotion.getWhole_price();
            }
        } else {
        /*特价判断*/
            if (getGoodsPromotion() != null && getGoodsPromotion().getDefault_promotion() != null
                    && getGoodsPromotion().getDefault_promotion().getPromotion_type().equals("special")
            ) {
                //当前选中多规格特价
                return getPrice();
            }
        }
        // Reached when neither branch found a special price, including when the goods promotion is
        // missing; null, not an empty string, means no special price.
        return null;
    }

    public String getSpecialPrice() {
        // Uses the inherited current unit from getUnits(), so the result follows whichever unit is
        // selected.
        return getSpecialPrice(getUnits());
    }

    /**
     * Returns the limit message of the first "special" entry listed for the current price id. It
     * returns "" when the default promotion is not special or no entry matches.
     */
    public String getSpecialTipMsg() {
        try {
            // Reads the inherited field directly rather than through getGoodsPromotion(); it may
            // be null here, and the null check only comes after SpecialPromotion is built.
            GoodsPromotion goodsPromotion = this.goodsPromotion;
            SpecialPromotion sp = new SpecialPromotion(goodsPromotion);
            // SpecialPromotion decides from the default promotion whether the item is on special;
            // the per-price list is consulted only when it says yes.
            if (sp.isSpecialByDefaultPromition()) {
                //当前特价展示
                if (goodsPromotion != null &&
                        goodsPromotion.getPromotion_price_list() != null &&
                        goodsPromotion.getPromotion_price_list().get(getPrice_id()) != null) {
                    // promotion_price_list is keyed by price id, so only the entries for the
                    // currently selected price are scanned.
                    ArrayList<UnitsPromitionModel> promotionModels = goodsPromotion.getPromotion_price_list().get(getPrice_id());
                    for (UnitsPromitionModel model : promotionModels) {
                        // Entries are checked in list order and the first with type "special"
                        // wins. For example, [discount, special with msg A, special with msg B]
                        // returns msg A.
                        if (model.getPromotion_type().equals("special")) {
                            //当前选中特价
                            return model.getPromotion_limit_msg();
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            // Any exception in the lookup, such as a list entry whose promotion type is null, is
            // printed and turned into an empty message.
            e.printStackTrace();
        }
        return "";

    }

    public String getTopic() {
        return topic;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_id_show() {
        return topic_id_show;
    }

    public String getTopic_name_show() {
        return topic_name_show;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    /**
     * Returns the same string as getShow_all, not a boolean.
     */
    public String isShow_all() {
        return show_all;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public void setBase_multi_name(String base_multi_name) {
        this.base_multi_name = base_multi_name;
    }

    public void setCollaborator(CollaboratorData collaborator) {
        this.collaborator = collaborator;
    }

    public void setField_data(List<CustomFiled> field_data) {
        this.field_data = field_data;
    }

    public void setGoods_bitmap(Bitmap goods_bitmap) {
        this.goods_bitmap = goods_bitmap;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_new_type(List<GoodsNewType> goods_new_type) {
        this.goods_new_type = goods_new_type;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public void setIn_cart(String in_cart) {
        this.in_cart = in_cart;
    }

    public void setInventory_control_name(String inventory_control_name) {
        this.inventory_control_name = inventory_control_name;
    }

    public void setMax_order(String max_order) {
        this.max_order = max_order;
    }

    public void setMulti_price_id(String multi_price_id) {
        this.multi_price_id = multi_price_id;
    }

    public void setMulti_whole_price(List<String> multi_whole_price) {
        this.multi_whole_price = multi_whole_price;
    }

    public void setOffer_single_price(String offer_single_price) {
        this.offer_single_price = offer_single_price;
    }

    public void setOffer_whole_price(String offer_whole_price) {
        this.offer_whole_price = offer_whole_price;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setOptions_name_value(String options_name_value) {
        this.options_name_value = options_name_value;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_count(String price_count) {
        this.price_count = price_count;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public void setShow_all(String show_all) {
        this.show_all = show_all;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_id_show(String topic_id_show) {
        this.topic_id_show = topic_id_show;
    }

    public void setTopic_name_show(String topic_name_show) {
        this.topic_name_show = topic_name_show;
    }

    @Override
    public String toString() {
        // Lists the stored fields in their raw form, before any rounding or null-to-empty
        // conversion done by the getters; the bitmap, lists and collaborator appear through their
        // own toString.
        return "GoodsItem{" +
                ", topic='" + topic + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_model='" + goods_model + '\'' +
                ", goods_picture='" + goods_picture + '\'' +
                ", selling_price='" + selling_price + '\'' +
                ", price='" + price + '\'' +
                ", max_order='" + max_order + '\'' +
                ", options='" + options + '\'' +
                ", price_count='" + price_count + '\'' +
                ", goods_bitmap=" + goods_bitmap +
                ", in_cart='" + in_cart + '\'' +
                ", hasPicture=" + hasPicture +
                ", promotion_type='" + promotion_type + '\'' +
                ", promotion_price='" + promotion_price + '\'' +
                ", base_multi_name='" + base_multi_name + '\'' +
                ", inventory_control_name='" + inventory_control_name + '\'' +
                ", multi_whole_price=" + multi_whole_price +
                ", multi_price_id='" + multi_price_id + '\'' +
                ", show_all='" + show_all + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", topic_name_show='" + topic_name_show + '\'' +
                ", topic_id_show='" + topic_id_show + '\'' +
                ", base_barcode='" + base_barcode + '\'' +
                ", offer_whole_price='" + offer_whole_price + '\'' +
                ", offer_single_price='" + offer_single_price + '\'' +
                ", goods_new_type=" + goods_new_type +
                ", collaborator=" + collaborator +
                ", field_data=" + field_data +
                ", options_name_value='" + options_name_value + '\'' +
                '}';
    }

    /**
     * One entry of GoodsPromotion's promotion_list; each getter maps null to an empty string. As a
     * non-static inner class, each instance holds a reference to an enclosing GoodsItem.
     */
    public class Promotion {
        private String promotion_id;
        private String promotion_type;
        private String tag_name;
        private String title;
        private String type;

        public String getPromotion_id() {
            if (promotion_id == null) {
                return "";
            }
            return promotion_id;
        }

        public String getPromotion_type() {
            if (promotion_type == null) {
                return "";
            }
            return promotion_type;
        }

        public String getTag_name() {
            if (tag_name == null) {
                return "";
            }
            return tag_name;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public String getType() {
            if (type == null) {
                return "";
            }
            return type;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Promotion data for one goods item: the default promotion, the list of promotions, and, per
     * price id, the unit promotions that getSpecialTipMsg scans.
     */
    public static class GoodsPromotion {
        private DefaultPromotion copyOriginalDefaultPromotion;//复制原商品的促销策略

        public DefaultPromotion getCopyOriginalDefaultPromotion() {
            return copyOriginalDefaultPromotion;
        }

        public void setCopyOriginalDefaultPromotion(DefaultPromotion copyOriginalDefaultPromotion) {
            this.copyOriginalDefaultPromotion = copyOriginalDefaultPromotion;
        }

        private DefaultPromotion default_promotion;
        private List<Promotion> promotion_list;
        /**
         * Keyed by price id; each value lists the UnitsPromitionModel entries for that price.
         */
        private HashMap<String, ArrayList<UnitsPromitionModel>> promotion_price_list;
        private String show_discount_tag;

        /**
         * Builds a GoodsPromotion holding only a default promotion; the list fields stay null, so
         * their getters return new empty collections.
         */
        public static GoodsPromotion getInstanceNoList(String promotionId, String promotionType) {
            GoodsPromotion goodsPromotion = new GoodsPromotion();
            goodsPromotion.setDefault_promotion(DefaultPromotion.getInstance(promotionId, promotionType));
            return goodsPromotion;
        }

        public DefaultPromotion getDefault_promotion() {
            return default_promotion;
        }

        public List<Promotion> getPromotion_list() {
            // The empty list is created per call and not stored, so changes to it are lost;
            // setPromotion_list is the way to attach entries.
            if (promotion_list == null) {
                return new ArrayList<>();
            }
            return promotion_list;
        }

        public HashMap<String, ArrayList<UnitsPromitionModel>> getPromotion_price_list() {
            if (promotion_price_list == null) {
                return new HashMap<>();
            }
            return promotion_price_list;
        }

        public String getShow_discount_tag() {
            return show_discount_tag;
        }

        public void setDefault_promotion(DefaultPromotion default_promotion) {
            this.default_promotion = default_promotion;
        }

        public void setPromotion_list(List<Promotion> promotion_list) {
            this.promotion_list = promotion_list;
        }

        public void setPromotion_price_list(HashMap<String, ArrayList<UnitsPromitionModel>> promotion_price_list) {
            this.promotion_price_list = promotion_price_list;
        }

        public void setShow_discount_tag(String show_discount_tag) {
            this.show_discount_tag = show_discount_tag;
        }
    }

    /**
     * The promotion applied to an item, plus an optional whole price that the single-spec branch
     * of getSpecialPrice returns.
     */
    public static class DefaultPromotion {
        private String promotion_id;
        private String promotion_type;
        private String whole_price;

        public static DefaultPromotion getInstance(String promotionId, String promotionType) {
            DefaultPromotion promotion = new DefaultPromotion();
            promotion.setPromotion_id(promotionId);
            promotion.setPromotion_type(promotionType);
            return promotion;
        }

        public String getPromotion_id() {
            if (promotion_id == null) {
                // A missing id reads as "0" rather than "", unlike the type getter; callers
                // comparing against "0" see an absent id and a zero id the same way.
                return "0";
            }
            return promotion_id;
        }

        public String getPromotion_type() {
            if (promotion_type == null) {
                return "";
            }
            return promotion_type;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }
    }

    /**
     * Name, value and field-name triple set through its constructor. Unlike CustomFiled it has no
     * no-argument constructor, and its getters return nulls as stored.
     */
    public static class CustomField {
        private String name;
        private String value;
        private String field_name;

        public CustomField(String name, String value, String field_name) {
            this.name = name;
            this.value = value;
            this.field_name = field_name;
        }

        public String getField_name() {
            return field_name;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A tag attached to a goods item through goods_new_type; it is serializable so it travels with
     * the item.
     */
    public static class GoodsNewType implements Serializable {
        private String tags_color;
        private String tags_name;

        public String getTags_color() {
            if (tags_color != null) {
                return tags_color;
            } else {
                // Falls back to the fixed value "ff8e77" only when no color was set; an empty
                // string is returned unchanged.
                return "ff8e77";
            }
        }

        public String getTags_name() {
            return tags_name;
        }

        public void setTags_color(String tags_color) {
            this.tags_color = tags_color;
        }

        public void setTags_name(String tags_name) {
            this.tags_name = tags_name;
        }
    }

    /**
     * Collaborator contact details; each getter maps null to "". Being a non-static inner class,
     * it is tied to an enclosing GoodsItem, and serializing it also serializes that item.
     */
    public class CollaboratorData implements Serializable {
        private String collaborator_id;
        private String collaborator_name;
        private String contact;
        private String phone;

        public String getCollaborator_id() {
            if (collaborator_id == null) {
                return "";
            }
            return collaborator_id;
        }

        public String getCollaborator_name() {
            if (collaborator_name == null) {
                return "";
            }
            return collaborator_name;
        }

        public String getContact() {
            if (contact == null) {
                return "";
            }
            return contact;
        }

        public String getPhone() {
            if (phone == null) {
                return "";
            }
            return phone;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Name and value pair stored in GoodsItem's field_data; both getters map null to "".
     */
    public class CustomFiled implements Serializable {
        private String name;
        private String value;

        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public String getValue() {
            if (value == null) {
                return "";
            }
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
