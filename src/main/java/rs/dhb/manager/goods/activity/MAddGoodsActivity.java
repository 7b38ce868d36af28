/*
 * Creates or edits one goods record, handing saving, lookups and navigation to an injected
 * MAddGoodsPresenter, which reports back through the MAddGoodsView methods below. onCreate injects
 * the presenter with the incoming goods_id (null means a new record) and asks it for defaults,
 * which arrive in showDefault. The chosen category, brand, split type, sale state, option mode and
 * translation value are kept in fields rather than read from the views. onClick passes them to
 * presenter.submit, and showSwitches redraws the toggles from those fields after every click.
 * Results from the unit and price screens come back through onActivityResult and are forwarded to
 * the presenter.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.cart.model.GoodsModule;
import app.goods.di.component.DaggerGoodsActivityComponent;
import butterknife.ButterKnife;
import rs.dhb.manager.adapter.MAddGoodsImgsAdapter;
import rs.dhb.manager.goods.model.MAddGoodsResult;
import rs.dhb.manager.goods.model.MGoodsImage;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.SideSlipBean;
import rs.dhb.manager.goods.present.MAddGoodsPresenter;
import rs.dhb.manager.goods.view.MAddGoodsView;
import rs.dhb.manager.view.CommonSideslipDialog;

/** New goods (or edit when "goods_id" is given): base info, unit, price or options, then save. */
@Route(path = "/m/goods/add")
public class MAddGoodsActivity extends DHBActivity implements MAddGoodsView, View.OnClickListener {
    ImageButton mBackBtn;
    TextView mTitlV, mSaveBtn2, mCategoryBtn, mBrandBtn, goodsType, mSaleSwitch, mLimitNormalBtn, mLimitAdvanceBtn, mLimitStopBtn;
    TextView mChaidanleixinTv, mOptionSwitchBtn, mSwitchLine, unitInfoV;
    EditText mNameEdt, mNumEdit, mModelEdt, mKeyWordsEdt, mDescEdt;
    RecyclerView mImgRV, mTagRV;
    RelativeLayout goodsTypeLayout, mNameLayout, mNumLayout, mCategoryLayout, mBrandLayout, mChaidanleixin, mLimitedLayout;
    RelativeLayout mUnitLayout, mSwitchLayout, mSinglePriceLayout;
    Button mSaveBtn;

    @Inject
    MAddGoodsPresenter presenter;

    /**
     * goodsId stays null until a record exists, and categoryId stays null until one is chosen.
     * brandId and splitType start empty, so submit gets an empty string rather than null when they
     * were never picked. content holds the description loaded from the server and is sent when the
     * description box is left empty.
     */
    private String goodsId, categoryId, brandId = "", splitType = "", content = "";
    /**
     * Always 1, 2 or 3, set by the three limit buttons; showDefault accepts only these values.
     */
    private int translation = 1;
    private boolean putaway = true, multi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_m_add_goods);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goods_id");
        // Injection must happen before getDefaultData below. The module gets the id plus a flag
        // that is true when an id was passed in.
        DaggerGoodsActivityComponent.builder().module(new GoodsModule(this, goodsId, goodsId != null, null)).build()
                .injectAddGoodsActivity(this);
        mTitlV.setText(goodsId == null ? R.string.m_add_goods : R.string.m_edit_goods);
        mImgRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // All of these rows and buttons share onClick, which tells them apart by object identity.
        for (View v : new View[]{mBackBtn, mSaveBtn, mSaveBtn2, mCategoryLayout, mBrandLayout, mChaidanleixin, mUnitLayout,
                mSinglePriceLayout, mOptionSwitchBtn, mSaleSwitch, mLimitNormalBtn, mLimitAdvanceBtn, mLimitStopBtn})
            v.setOnClickListener(this);
        showSwitches();
        presenter.getDefaultData();
    }

    /**
     * Mirrors the fields onto the selected state so that exactly one limit button is lit; for
     * example, translation 2 selects only mLimitAdvanceBtn.
     */
    private void showSwitches() {
        mSaleSwitch.setSelected(putaway);
        mOptionSwitchBtn.setSelected(multi);
        mLimitNormalBtn.setSelected(translation == 1);
        mLimitAdvanceBtn.setSelected(translation == 2);
        mLimitStopBtn.setSelected(translation == 3);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn || v == mSaveBtn2) {
            // The first argument is true only for mSaveBtn2, and the booleans are sent as "T" or
            // "F". The description is sent untrimmed as typed, or as the stored content when the
            // box is empty, so an untouched description keeps the server value.
            presenter.submit(v == mSaveBtn2, mNameEdt.getText().toString().trim(), mNumEdit.getText().toString().trim(), categoryId,
                    brandId, splitType, mModelEdt.getText().toString().trim(), "", translation, putaway ? "T" : "F", multi ? "T" : "F",
                    mKeyWordsEdt.getText().toString().trim(), mDescEdt.getText().toString().isEmpty() ? content : mDescEdt.getText().toString());
        } else if (v == mCategoryLayout) {
            presenter.loadCategoryData();
        } else if (v == mBrandLayout) {
            presenter.loadBrand();
        } else if (v == mChaidanleixin) {
            presenter.loadSplitType();
        } else if (v == mUnitLayout) {
            presenter.jump2SetUnit();
        } else if (v == mSinglePriceLayout) {
            // With options on, the option editor gets the current name, number and id; otherwise
            // the single-price screen opens.
            if (multi) presenter.jump2OptionsSet(mNameEdt.getText().toString(), mNumEdit.getText().toString(), goodsId);
            else presenter.jump2SetSinglePrice(false);
        } else if (v == mOptionSwitchBtn) {
            multi = !multi;
        } else if (v == mSaleSwitch) {
            putaway = !putaway;
        } else if (v == mLimitNormalBtn) {
            translation = 1;
        } else if (v == mLimitAdvanceBtn) {
            translation = 2;
        } else if (v == mLimitStopBtn) {
            translation = 3;
        }
        // Runs after every click, saves included, so the toggles always reflect the fields.
        showSwitches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and missing data are ignored. Request 100 returns unit data and 200
        // returns single-price data, both in the finish_data extra; 400 only closes this screen.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == 100) {
            presenter.setUnitBean((MUnitSetResult.DataBean) data.getSerializableExtra("finish_data"));
        } else if (requestCode == 200) {
            presenter.setSinglePriceData((MSinglePriceResult.MSinglePriceData) data.getSerializableExtra("finish_data"));
        } else if (requestCode == 400) {
            finish();
        }
    }

    @Override
    public void showDefault(MAddGoodsResult.DataBean d) {
        // An empty id from the server never overwrites one already known.
        if (d.getGoods_id() != null && !d.getGoods_id().isEmpty()) goodsId = d.getGoods_id();
        if (d.getGoods_name() != null) mNameEdt.setText(d.getGoods_name());
        if (d.getGoods_num() != null) mNumEdit.setText(d.getGoods_num());
        if (d.getGoods_model() != null) mModelEdt.setText(d.getGoods_model());
        if (d.getKeywords() != null) mKeyWordsEdt.setText(d.getKeywords());
        if (d.getContent() != null) content = d.getContent();
        if (d.getCategory_id() != null) setCategory(d.getCategory_id(), d.getCategory_name(), d.getParent_id(), d.getLevel_num());
        if (d.getBrand_id() != null) {
            brandId = d.getBrand_id();
            mBrandBtn.setText(d.getBrand_name());
        }
        if (d.getSplit_type() != null) {
            splitType = d.getSplit_type();
            mChaidanleixinTv.setText(d.getSplit_type_name());
        }
        // Sale is on unless the value is exactly "F", so null also counts as on. Options are on
        // only for exactly "T".
        putaway = !"F".equals(d.getPutaway());
        multi = "T".equals(d.getOptions());
        // Only a single digit from 1 to 3 is taken: "2" gives 2, while null, "0" or "12" keep the
        // current value. The pattern check also means parseInt cannot throw.
        if (d.getTranslation() != null && d.getTranslation().matches("[123]")) translation = Integer.parseInt(d.getTranslation());
        if (d.getUnits_text() != null) unitInfoV.setText(d.getUnits_text());
        showSwitches();
    }

    @Override
    public void showImgs(List<MGoodsImage> images, AdapterListener listener) {
        MAddGoodsImgsAdapter adapter = new MAddGoodsImgsAdapter(images);
        adapter.setListener(listener);
        mImgRV.setAdapter(adapter);
    }

    @Override
    public void addAndChangeImgs(List<MPictureResult.MPictureData> pictures, String goodsId) {
        // Pictures can only be changed for a saved record; without an id the user is told to save
        // first and nothing opens.
        if (goodsId == null || goodsId.isEmpty()) {
            IntentUtils.showToast(this, getString(R.string.m_add_goods_save_first));
            return;
        }
        Intent intent = new Intent(this, MGoodsModifyActivity.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

    /**
     * All three pickers open the same side dialog, differing only in type and data; the callback
     * supplied by the presenter receives the choice.
     */
    private void side(CommonSideslipDialog.SideslipDialogType type, Object data, ResponseCallback callback) {
        new CommonSideslipDialog.Builder(this).withDialogType(type).withData(data).withCallback(callback).build().show();
    }

    @Override
    public void showCategory(CategoryResult.CategoryData data, ResponseCallback callback) {
        side(CommonSideslipDialog.SideslipDialogType.CATEGORY_SET, data, callback);
    }

    @Override
    public void showBrandDialog(List<SideSlipBean> brands, ResponseCallback callback) {
        side(CommonSideslipDialog.SideslipDialogType.BRAND_SET, brands, callback);
    }

    @Override
    public void showSplitTypeDialog(List<SideSlipBean> splitTypes, ResponseCallback callback) {
        side(CommonSideslipDialog.SideslipDialogType.SPLIT_TYPE, splitTypes, callback);
    }

    @Override
    public void setCategory(String categoryId, String categoryName, String parentId, String levelNum) {
        this.categoryId = categoryId;
        mCategoryBtn.setText(categoryName);
        // Choosing a category also clears its error highlight.
        showCategoryError(false);
    }

    @Override
    public void setBrand(Map<String, String> brand) {
        // Reads the keys brand_id and brand_name; if a key is absent, the field and the label get
        // null.
        brandId = brand.get("brand_id");
        mBrandBtn.setText(brand.get("brand_name"));
    }

    @Override
    public void setSplitType(Map<String, String> split) {
        splitType = split.get("split_type");
        mChaidanleixinTv.setText(split.get("split_type_name"));
    }

    /**
     * The activated state marks the row as invalid. A toast appears only when showing an error, so
     * clearing one is silent.
     */
    private void error(boolean show, View row, int msg) {
        row.setActivated(show);
        if (show) IntentUtils.showToast(this, getString(msg));
    }

    @Override
    public void showNameError(boolean show) {
        error(show, mNameLayout, R.string.m_add_goods_name_error);
    }

    @Override
    public void showNumError(boolean show) {
        error(show, mNumLayout, R.string.m_add_goods_num_error);
    }

    @Override
    public void showCategoryError(boolean show) {
        error(show, mCategoryLayout, R.string.m_add_goods_category_error);
    }

    @Override
    public void showLimitedError(boolean show) {
        error(show, mLimitedLayout, R.string.m_add_goods_limit_error);
    }

    @Override
    public void showPriceError(boolean show) {
        error(show, mSinglePriceLayout, R.string.m_add_goods_price_error);
    }

    @Override
    public void showUnittext(String text) {
        unitInfoV.setText(text);
    }

    @Override
    public void addSingleOK(String goodsId, boolean justSave) {
        // Keeping the returned id means a later save edits the same record. RESULT_OK with refresh
        // is set before any branch, so the caller refreshes even when the option editor opens
        // next.
        this.goodsId = goodsId;
        setResult(RESULT_OK, new Intent().putExtra("refresh", true));
        IntentUtils.showToast(this, getString(R.string.m_add_goods_saved));
        // A just-save closes at once; otherwise a record with options goes on to the option
        // editor, and a plain record closes.
        if (justSave) finish();
        else if (multi) presenter.jump2OptionsSet(mNameEdt.getText().toString(), mNumEdit.getText().toString(), goodsId);
        else finish();
    }

    @Override
    public void getSinglePriceOK(MSinglePriceResult.MSinglePriceData data) {
        presenter.setSinglePriceData(data);
    }

    @Override
    public void finishPage() {
        finish();
    }
}
