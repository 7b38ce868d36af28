/*
 * Callbacks a screen implements for the add-goods form. They fill defaults and images, open the
 * category, brand and split type choosers with a callback for the pick, set the picked values,
 * show per-field errors, and report a save, a loaded single price or the end of the page.
 */
package rs.dhb.manager.goods.view;

import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MAddGoodsResult;
import rs.dhb.manager.goods.model.MGoodsImage;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.SideSlipBean;

public interface MAddGoodsView {
    void showDefault(MAddGoodsResult.DataBean data);

    void showImgs(List<MGoodsImage> images, AdapterListener listener);

    void addAndChangeImgs(List<MPictureResult.MPictureData> pictures, String goodsId);

    void showCategory(CategoryResult.CategoryData data, ResponseCallback callback);

    void showBrandDialog(List<SideSlipBean> brands, ResponseCallback callback);

    void showSplitTypeDialog(List<SideSlipBean> splitTypes, ResponseCallback callback);

    void setCategory(String categoryId, String categoryName, String parentId, String levelNum);

    void setBrand(Map<String, String> brand);

    void setSplitType(Map<String, String> splitType);

    /**
     * Each show*Error method takes true to show that field's error and false to clear it.
     */
    void showNameError(boolean show);

    void showNumError(boolean show);

    void showCategoryError(boolean show);

    void showLimitedError(boolean show);

    void showPriceError(boolean show);

    void showUnittext(String text);

    void addSingleOK(String goodsId, boolean justSave);

    void getSinglePriceOK(MSinglePriceResult.MSinglePriceData data);

    void finishPage();
}
