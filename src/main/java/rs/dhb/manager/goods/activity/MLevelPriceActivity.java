/*
 * Lists the customer types for a goods item with the price set for each type, and lets the user
 * edit one type at a time. The types, a price map keyed by type id and unit data arrive as
 * optional intent extras, and initData copies each price onto its type before the list is built.
 * Tapping a row opens the per-type setting screen for a result, and its answer updates the map,
 * the types and the list. The OK button returns the whole map to the caller.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MLevelPriceAdapter;
import rs.dhb.manager.goods.model.CustomTypeResult;
import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MUnitSetResult;

/**
 * 客户类型（商品所在等级价格界面）
 */
public class MLevelPriceActivity extends DHBActivity implements View.OnClickListener {
	private List<CustomTypeResult.CustomType> customTypes;
	/**
	 * Keyed by type id; a null value means that type has no price of its own.
	 */
	private Map<String, MGoodsDetailResult.OptionsPrice> prices;// 客户等级价格
	private MLevelPriceAdapter adapter;
	private MUnitSetResult.DataBean unitSetResultData;// 商品单位
	private static final String PAGE_NAME = "MLevelPriceActivity";

	@BindView(R.id.ibtn_back)
	ImageButton backBtn;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(com.rs.ipc.R.id.ok_btn)

	Button okBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.rs.ipc.R.layout.activity_m_level_price);
		ButterKnife.bind(this);
		initData();
		initView();

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The map is only added when present, so a caller that sent none, with no type edited, gets no
	 * extra.
	 */
	private void returnResult() {
		Intent intent = new Intent();
		if (prices != null) {
			intent.putExtra("level_price_list", (Serializable) prices);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Every type is set from the map, so a type whose id has no entry, or maps to null, ends up
	 * with a null price.
	 */
	private void applyPricesToTypes() {
		if (customTypes != null && prices != null) {
			for (CustomTypeResult.CustomType type : customTypes) {
				type.setType_price(prices.get(type.getType_id()));
			}
		}
	}

	private void initData() {
		// Each extra is optional; the casts are unchecked and rely on the sender putting in the
		// matching types.
		if (getIntent().getSerializableExtra("list_client_type") != null) {
			customTypes = (List<CustomTypeResult.CustomType>) getIntent().getSerializableExtra(
					"list_client_type");
		}
		if (getIntent().getSerializableExtra("client_price") != null) {
			prices = (Map<String, MGoodsDetailResult.OptionsPrice>) getIntent()
					.getSerializableExtra("client_price");
		}

		if (getIntent().getSerializableExtra("unit_data") != null) {
			unitSetResultData = (MUnitSetResult.DataBean) getIntent()
					.getSerializableExtra("unit_data");
		}
		applyPricesToTypes();
	}

	private void initView() {
		rv.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		// The adapter holds the same customTypes list, so prices copied onto the types show up
		// after notifyDataSetChanged.
		adapter = new MLevelPriceAdapter(com.rs.ipc.R.layout.layout_level_price,
				customTypes);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
				// The chosen type's id and name go to the setting screen under request code 100,
				// along with its current price and the unit data when known.
				String typeId = customTypes.get(position).getType_id();
				Intent intent = new Intent(MLevelPriceActivity.this,
						MLevelPriceSettingActivity.class);
				intent.putExtra("type_id", typeId);
				intent.putExtra("type_name", customTypes.get(position)
						.getType_name());
				if (prices != null) {
					intent.putExtra("type_price", (Serializable) prices
							.get(typeId));
				}
				if (unitSetResultData != null) {
					intent.putExtra("unit_data", unitSetResultData);
				}
				AppUtils
						.startActivityForResultWithAnim(intent,
								MLevelPriceActivity.this, 100);
			}
		});
		rv.setAdapter(adapter);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnResult();
			}
		});
		// Going back finishes without setting a result, so the caller gets RESULT_CANCELED and
		// receives no prices.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			@Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				// 设置某个级别的价格
				if (data.getSerializableExtra("level_price") != null) {
					// The map is created on the first returned price when the caller sent none.
					if (prices == null) {
						prices = new HashMap<>();
					}
					MGoodsDetailResult.OptionsPrice price = (MGoodsDetailResult.OptionsPrice) data
							.getSerializableExtra("level_price");
					// An empty minimum order clears that type's price. For example, type "3"
					// returning a price with min_order "" is stored as ("3", null), so
					// applyPricesToTypes sets its price to null.
					if (StringUtils.isEmpty(price.getMin_order())) {
						price = null;
					}
					prices.put(data.getStringExtra("type_id"), price);
					applyPricesToTypes();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
	}
}
