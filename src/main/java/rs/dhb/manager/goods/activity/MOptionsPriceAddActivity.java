/*
 * Hosts the screen where a goods item's multi-option prices are added or edited, acting as the
 * view for a presenter that Dagger injects in onCreate. It binds its widgets and reads the goods
 * id, number, name, edit flag and unit data from the launching intent. It passes these to the
 * presenter, which then calls back showDefault, showMulti1/2, showOptions, notifyOptions and
 * showSuccess. Taps on the two option rows, the price-set row and the confirm button go to the
 * presenter. Results from the screens it opens come back through onActivityResult and are told
 * apart by request code.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import app.goods.di.component.DaggerGoodsActivityComponent;
import app.cart.model.GoodsModule;

import rs.dhb.manager.adapter.MOptionsPriceSetAdapter;
import rs.dhb.manager.goods.model.MMultiPriceResult;
import rs.dhb.manager.goods.model.MOptionsResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;
import rs.dhb.manager.goods.view.MOptionsPriceView;

public class MOptionsPriceAddActivity extends DHBActivity implements MOptionsPriceView{


    @BindView(R.id.options_lv)
    RecyclerView mOptionsLv;

    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton mIbtnBack;
    @BindView(R.id.home_title)
    TextView mHomeTitle;

    @BindView(R.id.options1)
    TextView mOptions1;

    @BindView(R.id.options_layout1)
    RelativeLayout mOptionsLayout1;
    @BindView(R.id.options2)
    TextView mOptions2;

    @BindView(R.id.options_layout2)
    RelativeLayout mOptionsLayout2;

    @BindView(R.id.multi_set)
    TextView mMultiSet;

    @BindView(R.id.options_count)
    TextView mOptionsCount;

    @BindView(R.id.ok_btn)
    Button mOkBtn;


    /**
     * Read from the is_edit extra (false when absent) and only passed on to the presenter's
     * module.
     */
    private boolean isEdit;

    @Inject
    MOptionsPriceAddPresenter presenter;
    /**
     * Never null after onCreate: an empty DataBean takes the place of a missing unit_data extra.
     */
    private MUnitSetResult.DataBean unitData;
    /**
     * A new adapter is built on each showOptions call, and notifyOptions uses it, so showOptions
     * must run at least once before notifyOptions.
     */
    private MOptionsPriceSetAdapter adapter;

    /**
     * Sets the title and gives the list a linear layout with thin grey dividers; it does not use
     * the presenter.
     */
    private void initData() {
        mHomeTitle.setText(getString(R.string.shangpinjiage_b7e));
        mOptionsLv.setLayoutManager(new DHBLinearLayoutManager(this));
        HorizontalDividerItemDecoration divider =
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.parseColor("#dcdcdc"))
                        .sizeResId(R.dimen.dimen_0_5_dip)
                        .buildDecoration();
        mOptionsLv.addItemDecoration(divider);
    }

    @Override
    public void notifyOptions() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100 and 200 are the values this class passes to jump2OptionsSet for the
        // first and second option row. A missing select_options extra clears that row's selection
        // by passing nulls.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("select_options") != null) {
                List<MOptionsResult.MOptionsItem> selectedOptions = (List<MOptionsResult.MOptionsItem>) data.getSerializableExtra("select_options");
                String multiName = data.getStringExtra("multi_name");
                presenter.setMultiId1(selectedOptions, multiName);
            } else {
                presenter.setMultiId1(null, null);
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("select_options") != null) {
                List<MOptionsResult.MOptionsItem> selectedOptions = (List<MOptionsResult.MOptionsItem>) data.getSerializableExtra("select_options");
                String multiName = data.getStringExtra("multi_name");
                presenter.setMultiId2(selectedOptions, multiName);
            } else {
                presenter.setMultiId2(null, null);
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            // For 300 the finish_data string goes to the presenter as the option price.
            String result = data.getStringExtra("finish_data");
            presenter.setOptionPrice(result);
        } else if(requestCode == 400 && resultCode == RESULT_OK){
            // For 400 the presenter gets a null price instead of a result string.
            presenter.setOptionPrice(null);
        }
    }

    @OnClick({com.rs.hongfubaicao.com.R.id.ibtn_back, R.id.options_layout1, R.id.options_layout2, R.id.multi_set, R.id.ok_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            case R.id.options_layout1:
                // Both option rows open through the same presenter call; only the request code
                // (100 or 200) tells their results apart in onActivityResult.
                presenter.jump2OptionsSet(100);

                break;
            case R.id.options_layout2:
                presenter.jump2OptionsSet(200);
                break;
            case R.id.multi_set:
                presenter.jump2OptionsPriceSet();
                break;
            case R.id.ok_btn:
                presenter.saveMultiOptions();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mulyi_price_layout);
        ButterKnife.bind(this);
        // The edit flag, goods id and unit data feed GoodsModule, while name and number go to
        // loadDefaultData.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        String goodsId = getIntent().getStringExtra("goods_id");

        String goodsNum = getIntent().getStringExtra("goods_num");
        String goodsName = getIntent().getStringExtra("goods_name");
        if(getIntent().getSerializableExtra("unit_data")!=null){
            unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
        }
        // Ensures GoodsModule always receives a unit bean, even when the extra is missing.
        if(unitData == null){
            unitData = new MUnitSetResult.DataBean();
        }
        // Must run after ButterKnife.bind and before loadDefaultData, because the presenter field
        // stays null until this builder injects it.
        DaggerGoodsActivityComponent.builder()
                .module(new GoodsModule(this, goodsId,isEdit,unitData))
                .build()
                .injectOptionsPriceAddActivity(this);
        initData();
        presenter.loadDefaultData(goodsName, goodsNum);
    }

    @Override
    public void showDefault(List<MMultiPriceResult.MMultiList> defaultDataList) {
        // Only lists of exactly one or two entries fill the rows, so a list of three or more
        // leaves both rows unchanged. Each row's tag keeps the multi id next to the name it shows.
        if (!ListUtils.isNullOrEmpty(defaultDataList)) {
            if(defaultDataList.size()==1){
                mOptions1.setText(defaultDataList.get(0).getMulti_name());
                mOptions1.setTag(defaultDataList.get(0).getMulti_id());
            }else if(defaultDataList.size()==2){
                mOptions1.setText(defaultDataList.get(0).getMulti_name());
                mOptions1.setTag(defaultDataList.get(0).getMulti_id());
                mOptions2.setText(defaultDataList.get(1).getMulti_name());
                mOptions2.setTag(defaultDataList.get(1).getMulti_id());
            }

        }
    }

    @Override
    public void showMulti1(String name) {
        // A null or empty name shows the not-set placeholder string instead.
        mOptions1.setText(StringUtils.isEmpty(name) ? getString(R.string.weishezhi_sqx) : name);
    }

    @Override
    public void showMulti2(String name) {
        mOptions2.setText(StringUtils.isEmpty(name) ? getString(R.string.weishezhi_sqx) : name);
    }

    @Override
    public void showOptions(List<MMultiPriceResult.MOptionsList> data, AdapterListener listener) {
        // Count stays 0 for a null or empty list. For example, three options give the prefix
        // string, then 3, then the suffix string.
        int count = 0;
        if(!ListUtils.isNullOrEmpty(data)){
            count = data.size();
        }
        mOptionsCount.setText(getString(R.string.gong_djc)+count+getString(R.string.zhongguige_nq7));
        // The presenter's listener is attached before the adapter is set on the list, so item
        // clicks reach the presenter from the first layout.
        adapter = new MOptionsPriceSetAdapter(data);
        adapter.setItemClickListener(listener);
        mOptionsLv.setAdapter(adapter);
    }

    @Override
    public void showSuccess(boolean ok) {
        // On success the caller receives RESULT_OK with an ok=true extra and this screen closes.
        // On failure only a toast is shown and the screen stays open.
        if (ok) {
            IntentUtils.showToast(this, getString(R.string.shangpinduo_rgt));
            Intent intent = new Intent();
            intent.putExtra("ok",true);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            IntentUtils.showToast(this, getString(R.string.shangpinduo_zdn));
        }

    }
}
