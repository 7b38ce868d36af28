/*
 * Models the getGoodsDefault reply used to fill in goods data. It has an envelope with an int
 * action_time, code and message, and a DataBean holding brand, category, split type, origin type,
 * names, numbers, content, pictures, tags and unit text. Most getters turn null into "" or a new
 * empty list, so views can bind without null checks. The exceptions are getLevel_num,
 * getSplit_type, getOrigin_type and getOrigin_type_name, which can return null.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;

/**
 * GoodsManager/getGoodsDefault 默认信息.
 */
public class MAddGoodsResult {

    private int action_time;
    private String code;
    private DataBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code != null ? code : "";
    }

    /**
     * There is no default here, so a reply without data yields null. Callers must check it before
     * using any DataBean getter.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * DataBean is static, so instances exist without an enclosing MAddGoodsResult and can be
     * handed around alone.
     */
    public static class DataBean {

        private String brand_id;
        private String brand_name;
        private String category_id;
        private String category_name;
        private String content;
        private String parent_id;
        private String level_num;
        private String options;
        private String split_type;
        private String split_type_name;
        private String goods_name;
        private String goods_num;
        private String goods_model;
        private String goods_id;
        private String putaway;
        private String keywords;
        private String translation;
        private String origin_type;
        private String origin_type_name;
        /**
         * The picture list uses MPictureResult.MPictureData, the same element type as
         * GoodsSubmitBean.picture, so the loaded list can be placed straight into a submit bean.
         */
        private List<MPictureResult.MPictureData> picture;
        private List<TagsBean> tags;
        private String units_text;

        public String getBrand_id() {
            return brand_id != null ? brand_id : "";
        }

        public String getBrand_name() {
            return brand_name != null ? brand_name : "";
        }

        public String getCategory_id() {
            return category_id != null ? category_id : "";
        }

        public String getCategory_name() {
            return category_name != null ? category_name : "";
        }

        public String getContent() {
            return content != null ? content : "";
        }

        public String getParent_id() {
            return parent_id != null ? parent_id : "";
        }

        /**
         * Unlike most getters in this class, this one returns the raw field. A level number
         * missing from the reply gives null, not "".
         */
        public String getLevel_num() {
            return level_num;
        }

        public String getOptions() {
            return options != null ? options : "";
        }

        /**
         * Returns null when the reply omits split_type, while getSplit_type_name falls back to "".
         * Code that checks both must handle each case.
         */
        public String getSplit_type() {
            return split_type;
        }

        public String getSplit_type_name() {
            return split_type_name != null ? split_type_name : "";
        }

        public String getGoods_name() {
            return goods_name != null ? goods_name : "";
        }

        public String getGoods_num() {
            return goods_num != null ? goods_num : "";
        }

        public String getGoods_model() {
            return goods_model != null ? goods_model : "";
        }

        public String getGoods_id() {
            return goods_id != null ? goods_id : "";
        }

        public String getPutaway() {
            return putaway != null ? putaway : "";
        }

        public String getKeywords() {
            return keywords != null ? keywords : "";
        }

        public String getTranslation() {
            return translation != null ? translation : "";
        }

        /**
         * Both origin getters return their fields unchanged, so an absent origin type gives null
         * for the id and for the name.
         */
        public String getOrigin_type() {
            return origin_type;
        }

        public String getOrigin_type_name() {
            return origin_type_name;
        }

        /**
         * On a null field, this returns a new list each call without storing it, so adding
         * pictures to the result leaves this bean unchanged.
         */
        public List<MPictureResult.MPictureData> getPicture() {
            return picture != null ? picture : new ArrayList<MPictureResult.MPictureData>();
        }

        /**
         * Same pattern as getPicture: a missing tag list reads as empty, but the new list is not
         * kept in the field.
         */
        public List<TagsBean> getTags() {
            return tags != null ? tags : new ArrayList<TagsBean>();
        }

        public String getUnits_text() {
            return units_text != null ? units_text : "";
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setLevel_num(String level_num) {
            this.level_num = level_num;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public void setSplit_type(String split_type) {
            this.split_type = split_type;
        }

        public void setSplit_type_name(String split_type_name) {
            this.split_type_name = split_type_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setPutaway(String putaway) {
            this.putaway = putaway;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public void setOrigin_type(String origin_type) {
            this.origin_type = origin_type;
        }

        public void setOrigin_type_name(String origin_type_name) {
            this.origin_type_name = origin_type_name;
        }

        public void setPicture(List<MPictureResult.MPictureData> picture) {
            this.picture = picture;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public void setUnits_text(String units_text) {
            this.units_text = units_text;
        }

        /**
         * Each tag carries its selection state as a string. Since the getter returns "" when the
         * value is absent, an absent flag never matches a non-empty marker value.
         */
        public static class TagsBean {

            private String tags_id;
            private String tags_name;
            private String is_selected;

            public String getTags_id() {
                return tags_id != null ? tags_id : "";
            }

            public String getTags_name() {
                return tags_name != null ? tags_name : "";
            }

            public String getIs_selected() {
                return is_selected != null ? is_selected : "";
            }

            public void setTags_id(String tags_id) {
                this.tags_id = tags_id;
            }

            public void setTags_name(String tags_name) {
                this.tags_name = tags_name;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }
        }
    }
}
