/*
 * Two static parsers split a cart id into goods id, promotion id and promotion type. applyResult
 * copies the promotions found in a submit reply into the shared PromotionCache singleton. The
 * parsers keep no state; applyResult's only state is that cache, which it may clear first.
 */
package app.cart;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.MSubmitReturnModel;

/**
 * Cart ids of promotion rows carry the promotion after the plain id: "id_promotionId_promotionType".
 * Splits them back for submission and keeps the promotions a submit reply reports.
 */
public class PromotionHelper {

    public static class GoodsInfo {
        private final String goodsId;
        private final String promotionId;
        private final String promotionType;

        GoodsInfo(String goodsId, String promotionId, String promotionType) {
            this.goodsId = goodsId;
            this.promotionId = promotionId;
            this.promotionType = promotionType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        /**
         * Returns the same plain id as getGoodsId; there is no separate price part.
         */
        public String getPriceId() {
            return goodsId;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionType() {
            return promotionType;
        }
    }

    public static GoodsInfo parseGoodsId(String id) {
        if (id == null) return new GoodsInfo(null, null, null);
        // Exactly three parts are needed: "12_5_2" gives goods "12", promotion "5" and type "2".
        // "12_5" or "1_2_3_4" keep the whole id as goods id, with null promotion fields.
        String[] parts = id.split("_");
        if (parts.length == 3) return new GoodsInfo(parts[0], parts[1], parts[2]);
        return new GoodsInfo(id, null, null);
    }

    public static GoodsInfo parsePriceId(String id) {
        return parseGoodsId(id);
    }

    /** Caches every promotion named in the reply's goods options; keep=false drops the earlier ones first. */
    public static void applyResult(MSubmitReturnModel result, boolean keep) {
        // Clearing happens before the null checks, so keep=false with a null or empty reply still
        // leaves the cache empty.
        if (!keep) PromotionCache.INSTANCE.clearPromotions();
        if (result == null || result.getData() == null || result.getData().getList() == null) return;
        for (MSubmitReturnModel.DataBean.ListBean goods : result.getData().getList()) {
            List<MSubmitReturnModel.DataBean.ListBean.OptionDataBean> options = goods.getOption_data();
            if (options == null) continue;
            for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean option : options) {
                // Options without a promotion id are skipped; type and name are stored as given,
                // null included.
                if (TextUtils.isEmpty(option.getPromotion_id())) continue;
                Map<String, String> promotion = new HashMap<>();
                promotion.put("promotion_id", option.getPromotion_id());
                promotion.put("promotion_type", option.getPromotion_type());
                promotion.put("promotion_name", option.getPromotion_name());
                PromotionCache.INSTANCE.cachePromotion(promotion);
            }
        }
    }
}
