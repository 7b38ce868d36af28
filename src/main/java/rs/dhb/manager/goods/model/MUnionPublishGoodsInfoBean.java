/*
 * Holds a reply made of a result code, a message and a time value, wrapping a DataBean. The
 * DataBean groups the goods prices and category, a stock list, a company list, category data and a
 * publish flag. Callers read DataBean through getData and then its nested beans. Apart from the
 * price getters and the publish flag, every getter returns its field as stored, so lists and beans
 * may be null. Price getters pass the stored text through CommonUtil on every read, while setters
 * store the raw text. CategoryListBean is the one Parcelable type here, so its field order must
 * stay the same on write and on read.
 */
package rs.dhb.manager.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.utils.CommonUtil;

import java.util.List;

public class MUnionPublishGoodsInfoBean {

    /**
     * Kept as a double so that a fractional value such as 0.957 can be held; the int getter and
     * setter below drop the fraction.
     */
    private double action_time;
    private String code;
    private DataBean data;
    private String message;

    /**
     * The cast truncates toward zero, so 0.957 reads back as 0 and 3.8 reads back as 3.
     */
    public int getAction_time() {
        return (int) action_time;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Widens the int to a double, so a value set here never has a fraction.
     */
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

    public static class DataBean {

        /**
         * Typed with CategoryResult's category data, not with the CategoryListBean declared below.
         */
        private CategoryResult.CategoryData category_list;

        private GoodsBean goods;

        private List<StockListBean> stock_list;

        //发布状态
        private String is_published;

        private List<CompanyInfo> company_list;

        public CategoryResult.CategoryData getCategory_list() {
            return category_list;
        }

        public List<CompanyInfo> getCompany_list() {
            return company_list;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        /**
         * True only for the exact text "T"; null, "F", a lowercase "t" or any other value gives
         * false, so the raw flag cannot be read back through this getter.
         */
        public boolean getIs_published() {
            return "T".equals(is_published);
        }

        public List<StockListBean> getStock_list() {
            return stock_list;
        }

        public void setCategory_list(CategoryResult.CategoryData category_list) {
            this.category_list = category_list;
        }

        public void setCompany_list(List<CompanyInfo> company_list) {
            this.company_list = company_list;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setIs_published(String is_published) {
            this.is_published = is_published;
        }

        public void setStock_list(List<StockListBean> stock_list) {
            this.stock_list = stock_list;
        }

        /**
         * Goods fields for publishing; the four price fields are stored as raw text and converted
         * only when read.
         */
        public static class GoodsBean {
            private String goods_id;
            private String purchase_price;
            private String settle_price;
            private String selling_price;
            private String whole_price;
            private String category_name;
            private String category_id;
            private String stock_id;
            private String putaway;
            private String status;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getGoods_id() {
                return goods_id;
            }

            /**
             * Returns the stored text after it passes through CommonUtil.roundPriceBySystem on
             * each call; the field itself keeps the raw value.
             */
            public String getPurchase_price() {
                return CommonUtil.roundPriceBySystem(purchase_price);
            }

            public String getPutaway() {
                return putaway;
            }

            /**
             * Converted the same way as the purchase price, so passing this result back into
             * setSelling_price stores the converted text in place of the raw one.
             */
            public String getSelling_price() {
                return CommonUtil.roundPriceBySystem(selling_price);
            }

            public String getSettle_price() {
                return CommonUtil.roundPriceBySystem(settle_price);
            }

            public String getStatus() {
                return status;
            }

            public String getStock_id() {
                return stock_id;
            }

            public String getWhole_price() {
                return CommonUtil.roundPriceBySystem(whole_price);
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            /**
             * Stores the text unchanged; the conversion happens only in the getter.
             */
            public void setPurchase_price(String purchase_price) {
                this.purchase_price = purchase_price;
            }

            public void setPutaway(String putaway) {
                this.putaway = putaway;
            }

            public void setSelling_price(String selling_price) {
                this.selling_price = selling_price;
            }

            public void setSettle_price(String settle_price) {
                this.settle_price = settle_price;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStock_id(String stock_id) {
                this.stock_id = stock_id;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }
        }

        /**
         * One stock entry: an id with its display name.
         */
        public static class StockListBean {
            private String stock_id;
            private String stock_name;

            public String getStock_id() {
                return stock_id;
            }

            public String getStock_name() {
                return stock_name;
            }

            public void setStock_id(String stock_id) {
                this.stock_id = stock_id;
            }

            public void setStock_name(String stock_name) {
                this.stock_name = stock_name;
            }
        }

        /**
         * One company entry, with its whole price support flag kept as raw text.
         */
        public static class CompanyInfo {
            private String company_id;
            private String company_name;
            private String whole_price_status;

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            /**
             * "F"代表不支持，"T"代表支持
             */
            public String getWhole_price_status() {
                // Returns the flag as stored; unlike getIs_published it is not turned into a
                // boolean, so callers compare it with "T" or "F" themselves and must allow for
                // null.
                return whole_price_status;
            }


            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public void setWhole_price_status(String whole_price_status) {
                this.whole_price_status = whole_price_status;
            }
        }

        /**
         * Category entry with its parent id and level, all five fields as text, which can be
         * written to a Parcel so it can travel in an Intent or Bundle.
         */
        public static class CategoryListBean implements Parcelable {
            private String category_id;
            private String parent_id;
            private String category_name;
            private String level_num;
            private String category_count;

            public String getCategory_count() {
                return category_count;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getLevel_num() {
                return level_num;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setCategory_count(String category_count) {
                this.category_count = category_count;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setLevel_num(String level_num) {
                this.level_num = level_num;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            @Override
            public int describeContents() {
                // Zero because only strings are written, with no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the five strings in a fixed order, and the Parcel constructor reads them
                // back in that same order; adding, removing or reordering a field here without the
                // same change there shifts every later value into the wrong field.
                dest.writeString(this.category_id);
                dest.writeString(this.parent_id);
                dest.writeString(this.category_name);
                dest.writeString(this.level_num);
                dest.writeString(this.category_count);
            }

            /**
             * Empty constructor for building an entry field by field through the setters.
             */
            public CategoryListBean() {
            }

            /**
             * Reads the strings in the order writeToParcel wrote them; a null written there comes
             * back as null.
             */
            protected CategoryListBean(Parcel in) {
                this.category_id = in.readString();
                this.parent_id = in.readString();
                this.category_name = in.readString();
                this.level_num = in.readString();
                this.category_count = in.readString();
            }

            /**
             * Required by the Parcelable contract; Android looks up this static field to rebuild
             * entries and arrays of entries from a Parcel.
             */
            public static final Creator<CategoryListBean> CREATOR = new Creator<CategoryListBean>() {
                @Override
                public CategoryListBean createFromParcel(Parcel source) {
                    return new CategoryListBean(source);
                }

                @Override
                public CategoryListBean[] newArray(int size) {
                    // Returns an array of nulls of the given size for the framework to fill.
                    return new CategoryListBean[size];
                }
            };
        }
    }
}
