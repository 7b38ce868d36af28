/*
 * Shows a full-screen filter panel for a goods list and hands the chosen criteria back through a
 * ResponseCallback. initData builds the tag, topic, brand, collaborator and goods-type lists from
 * the ScreeningData, then initViews binds the views, restores any earlier selection from the
 * caller's params and attaches the adapters. The main page and a single option list share one
 * screen; switchPage toggles between them and rewrites the row labels from the shared brandIndex,
 * collaboratorIndex and tagIndex. Confirming checks the price range, builds a parameter map, calls
 * callBack with code 300 and closes the dialog, while reset only clears the state and leaves it
 * open.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.filter.GoodsCombinedPriceView;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.goods.model.ScreeningItemResult.Collaborator;
import com.rs.dhb.goods.model.ScreeningItemResult.ScreenBrand;
import com.rs.dhb.goods.model.ScreeningItemResult.ScreeningData;
import com.rs.dhb.goods.model.ScreeningItemResult.ScreeningTag;
import com.rs.dhb.goods.model.ScreeningItemResult.Topic;
import com.rs.dhb.utils.AppConfigHelper;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.RealHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选对话框
 */
public class FilterDialog extends Dialog {
    /**
     * Page and list modes: switchPage uses the same numbers 1 to 4, so OptionAdapter's MODE_BRAND,
     * MODE_COLLABORATOR and MODE_TAG match switchPage(2), (3) and (4).
     */
    public static final int MODE_MAIN = 1;
    public static final int MODE_BRAND = 2;
	public static final int MODE_COLLABORATOR = 3;
	public static final int MODE_TAG = 4;
    private ResponseCallback callback;

    /**
     * One entry per screening tag, in the order of getTags(). Its selected flags drive TagAdapter,
     * and at most one flag is set after a tap.
     */
    private List<TagItem> tagItems = new ArrayList<TagItem>();

    /**
     * Source data for every list. initData adds an "all" entry at index 0 of the brand list and,
     * when present, the collaborator list.
     */
    private ScreeningData screeningData;
    private TagAdapter tagAdapter;
    private List<Topic> topics;
    /**
     * Selected topic id, or null for no topic. It is sent as "topic_id" on confirm even when null.
     */
    private String topicId;
    private TopicAdapter topicAdapter;
    /**
     * Text view of the tag chosen in the grid. TagAdapter sets it whenever it draws the selected
     * item, and TagClickListener sets it on a tap. Confirm reads its text to look up the tag id.
     */
    TextView selectedTagView;
    private List<ScreenBrand> brands;//品牌
    private List<Collaborator> collaborators;//供应商
    /**
     * Indices into brands, collaborators and tags. Index 0 of brands and collaborators is the
     * "all" entry with id "0000". Tags get no such entry, so tagIndex 0 is simply the first goods
     * type.
     */
    private int brandIndex = 0;//品牌索引
    private int collaboratorIndex = 0;
    /**
     * Screen Y of the button bar at the last layout pass. Zero means it has not been measured yet.
     */
    private int lastLayoutY;//上次的Y坐标

    ListView optionListView;//选项列表

    SkinTextView brandText;//品牌标签
    SkinTextView collaboratorText;//供应商
    ImageView backButton;//返回按钮
    EditText maxPriceInput;//最高价输入框
    EditText minPriceInput;//最低价输入框
    RelativeLayout filterLayout;//筛选面板
    LinearLayout buttonLayout;//按钮组
    /**
     * Criteria from the caller, keyed like the confirm output ("id", "price1", "price2", "brand",
     * "topic_id", "collaborator_id", "type"). May be null, in which case nothing is restored.
     */
    private Map<String, String> params;//用户传过来的参数

	private List<ScreeningTag> tags;//商品类型
	SkinTextView tagText;//商品类型
	
	private int tagIndex = 0;//商品类型索引
	
	/**
	 * Maps a tag's display name to its id. Confirm only has the selected view's text, so it needs
	 * this lookup. If two tags share a name, the later tag's id wins.
	 */
	private Map<String, String> tagIds;

    /**
     * Stores the data only. Views are not bound until onCreate, so switchPage and the adapters
     * must not run before it.
     */
    public FilterDialog(Context context, int themeResId, ScreeningData screeningData, Map<String, String> params, ResponseCallback callback) {
        super(context, themeResId);
        // 设置窗口外可点击
        setCancelable(true); // 用户可以点击后退键关闭Dialog
        setCanceledOnTouchOutside(true); // 用户可以点击外部关闭Diallog
        this.screeningData = screeningData;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to full size, so the outer dialog2_layout covers the screen and
        // its click handler can dismiss on taps outside the panels.
        setContentView(R.layout.dialog2_filter);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initData must run first: initViews calls switchPage(1), which reads brands,
        // collaborators and tags, and it matches the restored params against tagIds.
        initData();
        initViews();
    }

    /**
     * 设置Dialog动画
     *
     * @param resourceId
     */
    public void setAnimationStyle(int resourceId) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // TOP|LEFT gravity makes any x/y in the window attributes act as offsets from the top-left
        // corner.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(resourceId);
        window.setAttributes(lp);
    }

    /**
     * 设置位置
     *
     * @param x
     * @param y
     */
    public void setPosition(int x, int y) {
        // Places the window with its top-left corner at (x, y), for example just below an anchor
        // view. This also replaces any animation set earlier with dialog_anim.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(R.style.dialog_anim);
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }

    /**
     * Builds the view-model lists from screeningData. For each tag it creates a map with
     * "ItemText" set to the name, wraps it in an unselected TagItem and records the name-to-id
     * pair.
     */
    private void initData() {
    	tagIds = new HashMap<String, String>();
    	
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    	for (final ScreeningTag s: screeningData.getTags()) {
    		Map<String, String> item = new HashMap<String, String>();
    		item.put("ItemText", s.getTags_name());
    		items.add(item);
    		
    		TagItem tagItem = new TagItem();
    		tagItem.setSelected(false);
    		tagItem.setData(item);
    		tagItems.add(tagItem);
    		
    		tagIds.put(s.getTags_name(), s.getTags_id());
    	}
        
    	topics = screeningData.getTopic();
    	if (this.params != null) {
    		// Only topic_id is read here, because TopicAdapter is built from topics and needs the
    		// id before initViews marks the matching topic.
    		topicId = this.params.get("topic_id");
    	}

        brands = screeningData.getBrand();//品牌
        // Prepends "all brands" with id "0000" so that brandIndex 0 has a real entry. Confirm then
        // sends brand=0000 when nothing specific is chosen.
        ScreeningItemResult.ScreenBrand screenBrand = new ScreeningItemResult.ScreenBrand();
        screenBrand.setBrand_id("0000");
        screenBrand.setBrand_name(AppUtils.appContext.getString(R.string.quanbu_jps));
        brands.add(0, screenBrand);
        // Collaborators stay null when the data has none. Every later use checks for null, and
        // initViews hides the collaborator row in that case.
        if (screeningData.getCollaborator() != null && screeningData.getCollaborator().size() != 0) {
            collaborators = screeningData.getCollaborator();//供应商
            Collaborator collaborator = new Collaborator();
            collaborator.setCollaborator_id("0000");
            collaborator.setCollaborator_name(AppUtils.appContext.getString(R.string.quanbu_jps));
            collaborators.add(0, collaborator);
        }
		tags = screeningData.getGoodsTypes();
    }

    /**
     * set listview filter style
     *
     * @param isFilter
     */
    private void setListMode(boolean isFilter) {
        // true shows the option list with a back button and hides the filter panel and buttons;
        // false restores the main page. INVISIBLE rather than GONE keeps the main layout's space
        // reserved.
        if (isFilter) {
            buttonLayout.setVisibility(View.INVISIBLE);
            filterLayout.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.VISIBLE);
            optionListView.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
            optionListView.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the tag grid from tagItems. getItem returns the display name.
     */
    private class TagAdapter extends BaseAdapter {
        private Context context;
        private List<TagItem> items;

        public TagAdapter(Context context, List<TagItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i).getData().get("ItemText");
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
        	TagItem item = items.get(i);
            String name = items.get(i).getData().get("ItemText").toString();
            // A fresh view is inflated on every call, so the selected state comes entirely from
            // TagItem.selected and never from a recycled view.
            view = LayoutInflater.from(context).inflate(R.layout.button_filte2r, null);
            SkinTextView tv = (SkinTextView) view.findViewById(R.id.btn_filter);
            tv.setText(name);
            
            // Drawing the selected item also records its text view. This is how a selection
            // restored from params reaches selectedTagView without a tap.
            if (item.selected) {
                tv.setSelected(true);
                tv.setSkinTextColor(R.color.skin_logo);
                selectedTagView = tv;
            } else {
                tv.setSelected(false);
                tv.setTextColor(Color.parseColor("#222222"));
            }
            
            return view;
        }
    }

	/**
	 * Handles the reset and confirm buttons. Both read and write the dialog's shared selection
	 * state.
	 */
	private class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialog2_btn_cancel) {
                // Reset puts every index back to the "all" or first entry. switchPage(1) then
                // rewrites the row labels and returns to the main page.
                brandIndex = 0;
                collaboratorIndex = 0;
                tagIndex = 0;
                switchPage(1);
                for(TagItem item: tagItems) {
                	item.setSelected(false);
                }
                tagAdapter.notifyDataSetChanged();

                for(Topic s : topics){
                	s.setShow(false);
                }
                topicId = null;
                tagAdapter.notifyDataSetChanged();
                topicAdapter.notifyDataSetChanged();
                // Cleared so that confirm after a reset sends no "id" key. The notifies above
                // redraw the grid with nothing selected, so nothing sets it again.
                selectedTagView = null;

                minPriceInput.setText("");
                maxPriceInput.setText("");
            } else if (id == R.id.dialog2_btn_ok) {
                Map<String, String> filterParams = new HashMap<String, String>();

                // The tag id is taken by looking up the displayed name in tagIds.
                if (selectedTagView != null) {
                	String tag = selectedTagView.getText().toString();
                	String tagId = tagIds.get(tag);
                	AppEnv.logD("tag--->", tag + "---" + tagId);
                    filterParams.put("id", tagId);
                }
                // Prices are sent exactly as typed, including an empty string when the field is
                // blank.
                if (minPriceInput.getText() != null) {
                    String minPriceStr = minPriceInput.getText().toString();
                    AppEnv.logD("price1--->", minPriceStr);
                    filterParams.put("price1", minPriceStr);
                }

                if (maxPriceInput.getText() != null) {
                    String maxPriceStr = maxPriceInput.getText().toString();
                    AppEnv.logD("price2--->", maxPriceStr);
                    filterParams.put("price2", maxPriceStr);
                }

                // Blank fields count as 0 here only for the comparison. The map still holds the
                // original text.
                float price1 = (StringUtils.isEmpty(filterParams.get("price1")) ? 0 : Float.valueOf(filterParams.get("price1")));
                float price2 = (StringUtils.isEmpty(filterParams.get("price2")) ? 0 : Float.valueOf(filterParams.get("price2")));

                // The range is rejected only when both bounds are filled. For example, min 50 and
                // max 20 shows a toast and returns, leaving the dialog open. Min 50 with a blank
                // max passes.
                if (!StringUtils.isEmpty(filterParams.get("price1")) && !StringUtils.isEmpty(filterParams.get("price2")) && price1 > price2) {
                    IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.zuixiaozhi_cbm));
                    return;
                }

                // Always sent. With no choice brandIndex is 0, which gives the "0000" entry added
                // in initData.
                ScreeningItemResult.ScreenBrand info = brands.get(brandIndex);
                String brand = info.getBrand_name();
                String brandId = info.getBrand_id();
                AppEnv.logD("brand--->", brand + "---" + brandId);
                filterParams.put("brand", brandId);
                
                filterParams.put("topic_id", topicId);

                // Collaborator id and name are added only when collaborator data exists. Index 0
                // gives id "0000" and the "all" label.
                if (collaborators != null) {
                    Collaborator collaborator = collaborators.get(collaboratorIndex);
                    if (collaborator != null) {
                        String collaboratorName = collaborator.getCollaborator_name();
                        filterParams.put("collaborator_id", collaborator.getCollaborator_id());
                        filterParams.put("collaborator_name", collaboratorName);
                    }
                }
				//商品类型
				ScreeningItemResult.ScreeningTag type = tags.get(tagIndex);
				String typeId = type.getTags_id();
				filterParams.put("type", typeId);

                // Code 300 identifies this filter result to the callback. Dismissing afterwards
                // closes the dialog only when validation has passed.
                callback.callBack(300, filterParams);
                dismiss();
            }
        }

    }

    /**
     * Binds the views, sets the visibility rules from config and data, restores the caller's
     * selection, then attaches the grid adapters.
     */
    private void initViews() {
        brandText = (SkinTextView) findViewById(R.id.dialog2_pp_stv);//品牌
        collaboratorText = (SkinTextView) findViewById(R.id.dialog2_yls_stv);//供应商
		tagText = (SkinTextView) findViewById(R.id.id_dialog_goods_type_tv);//商品类型
        buttonLayout = (LinearLayout) findViewById(R.id.dialog2_btn_layout);//按钮面板
        filterLayout = (RelativeLayout) findViewById(R.id.dialog2_xml1);//筛选面板
        optionListView = (ListView) findViewById(R.id.dialog2_pp_listv);//选项列表
        backButton = (ImageView) findViewById(R.id.back);//返回按钮
        // Must follow the findViewById calls above, because switchPage writes into brandText,
        // collaboratorText and tagText.
        switchPage(1);//设置成主页面

        RelativeLayout pp = (RelativeLayout) findViewById(R.id.dialog2_pp);//品牌
        pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                switchPage(2);
            }
        });

		RelativeLayout id_dialog_goods_type_rl = (RelativeLayout) findViewById(R.id.id_dialog_goods_type_rl);//商品类型
		// The goods-type row is shown only when isGroupGoodsEnabled(false) returns true.
		if (!GoodsCombinedPriceView.isGroupGoodsEnabled(false)) {
			id_dialog_goods_type_rl.setVisibility(View.GONE);
		}
		id_dialog_goods_type_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				switchPage(4);
			}
		});

        RelativeLayout yls = (RelativeLayout) findViewById(R.id.dialog2_yls);//供应商
        yls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                switchPage(3);
            }
        });
        TextView line44 = (TextView) findViewById(R.id.dialog2_line44);//供应商分割线
        // The collaborator row and its divider are hidden when config hides collaborator orders or
        // no collaborators exist.
        if(AppConfigHelper.isCollaboratorOrderHidden() || collaborators == null || collaborators.size() == 0){
            yls.setVisibility(View.GONE);
            line44.setVisibility(View.GONE);
        }
        // 隐藏专场筛选
        if (topics == null || topics.size() == 0) {
            findViewById(R.id.dialog2_line5).setVisibility(View.GONE);
            findViewById(R.id.topic).setVisibility(View.GONE);
            findViewById(R.id.dialog2_filter2).setVisibility(View.GONE);
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(1);
            }
        });


        GridView gridb = (RealHeightGridView) findViewById(R.id.dialog2_filter1);//标签

        GridView g = (GridView)findViewById(R.id.dialog2_filter2);//专场

        Button btn_cancel = (Button) findViewById(R.id.dialog2_btn_cancel);//重置
        SkinTextView btn_ok = (SkinTextView) findViewById(R.id.dialog2_btn_ok);//确定

        btn_cancel.setOnClickListener(new FilterClickListener());
        btn_ok.setOnClickListener(new FilterClickListener());

        minPriceInput = (EditText) findViewById(R.id.dialog2_price1);//最低价
        maxPriceInput = (EditText) findViewById(R.id.dialog2_price2);//最高价
        // Both price fields get the same DecimalInputFilter(2, 100000000), which constrains what
        // can be typed before confirm parses it with Float.valueOf.
        minPriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2, 100000000)});
        maxPriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2, 100000000)});

        // 点击时销毁dialog
        findViewById(R.id.dialog2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Watches the button bar's screen position on each layout pass. A rise is treated as the
        // keyboard opening and a drop as it closing. The first pass only records the Y value.
        buttonLayout.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取按钮面板在屏幕上的位置
                        int[] location = new int[2];
                        buttonLayout.getLocationOnScreen(location);
                        if (lastLayoutY == 0) {
                            lastLayoutY = location[1];
                        }
                        // 出现键盘时
                        if (lastLayoutY > location[1]) {
                            AppEnv.logD("tag", AppUtils.appContext.getString(R.string.jianpandan_slz));
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) filterLayout.getLayoutParams(); //取筛选面板当前的布局参数
                            linearParams.setMargins(0, -100, 0, 0);// 控件的位置
                            filterLayout.requestLayout();
                            lastLayoutY = location[1];
                            // 键盘收回时
                        } else if (lastLayoutY < location[1]) {
                            AppEnv.logD("tag", AppUtils.appContext.getString(R.string.jianpanshou_hqs));
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) filterLayout.getLayoutParams(); //取筛选面板当前的布局参数
                            // When the bar moves back down, the margin returns to 0 and the new Y
                            // is stored. Equal positions change nothing, which stops repeat
                            // layouts from looping.
                            linearParams.setMargins(0, 0, 0, 0);// 控件的位置
                            filterLayout.requestLayout();
                            lastLayoutY = location[1];
                        }
                    }
                });

        // Restores the earlier selection. The adapters are created only after this block, so their
        // first draw already shows the restored state.
        if (this.params != null) {
            if (this.params.get("id") != null) {
                for (int i = 0; i < tagItems.size(); i++) {
                    TagItem item = tagItems.get(i);
                    // Matches on the id behind each tag name, and only the first matching tag is
                    // marked.
                    if (tagIds.get(item.getData().get("ItemText")).equals(this.params.get("id"))) {
                        tagItems.get(i).setSelected(true);
                        break;
                    }
                }
            }
            if (this.topicId != null) {
                int index = 0;
                for(Topic s : topics){
                    if(this.topicId.equals(s.getTopic_id())){
                    	topics.get(index).setShow(true);
                        break;
                    }
                    index++;
                }
            }
            // A missing lower bound shows "0" and a missing upper bound shows blank. Because of
            // this, confirming without edits sends price1=0.
            if (this.params.get("price1") != null) {
                minPriceInput.setText(this.params.get("price1"));
            } else {
                minPriceInput.setText("0");
            }
            if (this.params.get("price2") != null) {
                maxPriceInput.setText(this.params.get("price2"));
            } else {
                maxPriceInput.setText("");
            }
            if (this.params.get("brand") != null) {
                // Finds the brand whose id matches, for example "0000" at index 0 for all brands.
                // If none matches, brandIndex stays 0. switchPage(1) refreshes the label.
                String brandId = this.params.get("brand");
                int i = 0;
                for (ScreeningItemResult.ScreenBrand brand : brands) {
                    if (brand.getBrand_id().equals(brandId)) {
                        brandIndex = i;
                        switchPage(1);
                        break;
                    }
                    i++;
                }
            }
            if (this.params.get("collaborator_id") != null) {
                String collaboratorId = this.params.get("collaborator_id");
                if (collaborators != null) {
                    int i = 0;
                    for (Collaborator collaborator : collaborators) {
                        if (collaborator.getCollaborator_id().equals(collaboratorId)) {
                            collaboratorIndex = i;
                            switchPage(1);
                            break;
                        }
                        i++;
                    }
                }
            }
		// Goods type is matched by tags_id. Entries with an empty id are skipped.
		if (!TextUtils.isEmpty(this.params.get("type"))) {
			String typeId = this.params.get("type");
			if (tags != null) {
				int i = 0;
				for (ScreeningTag type : tags) {
					if (!TextUtils.isEmpty(type.getTags_id()) && type.getTags_id().equals(typeId)) {
						tagIndex = i;
						switchPage(1);
						break;
					}
					i++;
				}
			}
		}

        }


        tagAdapter = new TagAdapter(getContext(), tagItems);
        gridb.setAdapter(tagAdapter);

		// TagClickListener handles taps on the tag grid.
		gridb.setOnItemClickListener(new TagClickListener());

    	topicAdapter = new TopicAdapter(getContext(), topics);
        g.setAdapter(topicAdapter);
        g.setOnItemClickListener(new TopicClickListener());

        //隐藏品牌筛选
        APPConfigResult.APPConfigData appConfigData = DhbApplication.appConfigData;
        if (appConfigData != null && appConfigData.getGoods_set() != null) {
            // A missing or "F" goods_brand setting hides the brand row. The brand id is still sent
            // on confirm, using index 0 unless a value was restored.
            if (StringUtils.isEmpty(appConfigData.getGoods_set().getGoods_brand()) || "F".equals(appConfigData.getGoods_set().getGoods_brand())) {
                pp.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 页面切换
     *
     * @param pNumber 1 首页,2 品牌筛选列表,3 供应商筛选列表, 4 商品类型筛选列表
     */
    private void switchPage(int pNumber) {
        // Page 1 rewrites each row label from its index. A label is grey when it equals the "all"
        // string and highlighted otherwise.
        if (pNumber == 1) {
            setListMode(false);
            brandText.setText(brands.get(brandIndex).getBrand_name());
            if (AppUtils.appContext.getString(R.string.quanbu_jps).equals(brandText.getText().toString())) {
                brandText.setSkinTextColor(R.color.skin_gray9);
            } else {
                brandText.setSkinTextColor(R.color.skin_logo);
            }
            if (collaborators != null) {
                collaboratorText.setText(collaborators.get(collaboratorIndex).getCollaborator_name());
                if (AppUtils.appContext.getString(R.string.quanbu_jps).equals(collaboratorText.getText().toString())) {
                    collaboratorText.setSkinTextColor(R.color.skin_gray9);
                } else {
                    collaboratorText.setSkinTextColor(R.color.skin_logo);
                }
            }
			if (tags != null) {
				tagText.setText(tags.get(tagIndex).getTags_name());
				if (AppUtils.appContext.getString(R.string.quanbu_jps).equals(tagText.getText().toString())) {
					tagText.setSkinTextColor(R.color.skin_gray9);
				} else {
					tagText.setSkinTextColor(R.color.skin_logo);
				}
			}
        } else if (pNumber == 2) {
            setListMode(true);
            // A new adapter is built on each opening, so the list always reflects the current
            // index.
            OptionAdapter oAdapter = new OptionAdapter(MODE_BRAND);
            optionListView.setAdapter(oAdapter);
        } else if (pNumber == 3) {
            setListMode(true);
            OptionAdapter oAdapter = new OptionAdapter(MODE_COLLABORATOR);
            optionListView.setAdapter(oAdapter);
        } else if (pNumber == 4) {
			setListMode(true);
			OptionAdapter oAdapter = new OptionAdapter(MODE_TAG);
			optionListView.setAdapter(oAdapter);
		}

    }
    /**
     * Lists brands, collaborators or goods types depending on type. Tapping a row stores its
     * position in the matching index and returns to the main page.
     */
    private class OptionAdapter extends BaseAdapter {
        int type = 1;
        public OptionAdapter(int type) {
            this.type = type;

        }

        @Override
        public int getCount() {
            // Any mode other than brand or collaborator falls through to the goods-type list.
            if (type == MODE_BRAND) {
                return brands.size();
            } else if (type == MODE_COLLABORATOR){
                return collaborators.size();
            }
            return tags.size();

        }

        @Override
        public Object getItem(int i) {
            if (type == MODE_BRAND) {
                return brands.get(i);
            } else if (type == MODE_COLLABORATOR){
                return collaborators.get(i);
            }
            return tags.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final class ViewHolder {
                SkinTextView textView;
            }

            ViewHolder holder;
            // Row views are recycled through the ViewHolder. Because of that, text, colour and the
            // click listener are all set again on every call.
            if (view == null) {
                holder = new ViewHolder();

                view = LayoutInflater.from(getContext()).inflate(R.layout.dpp_lv_layout, null);
                holder.textView = (SkinTextView) view.findViewById(R.id.pp_lv_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (type == MODE_BRAND) {
                if (brands != null && brands.size() > 0) {
                    final ScreeningItemResult.ScreenBrand info = brands.get(i);
                    String name = info.getBrand_name();
                    holder.textView.setText(name);
                    // Only the row at the current index is drawn in the highlight colour.
                    if (i == brandIndex) {
                        holder.textView.setSkinTextColor(R.color.skin_logo);
                    } else {
                        holder.textView.setSkinTextColor(R.color.skin_text_gray2);
                    }
                } else {
                    if(i == 0){
                        holder.textView.setSkinTextColor(R.color.skin_logo);
                    }else{
                        holder.textView.setSkinTextColor(R.color.skin_text_gray2);
                    }
                }
            } else if (type == MODE_COLLABORATOR){
                // 供应商
                if (collaborators != null && collaborators.size() > 0) {
                    final Collaborator collaborator = collaborators.get(i);
                    String name = collaborator.getCollaborator_name();
                    holder.textView.setText(name);
                    if (i == collaboratorIndex) {
                        holder.textView.setSkinTextColor(R.color.skin_logo);
                    } else {
                        holder.textView.setSkinTextColor(R.color.skin_text_gray2);
                    }
                } else {
                    if(i == 0){
                        holder.textView.setSkinTextColor(R.color.skin_logo);
                    }else{
                        holder.textView.setSkinTextColor(R.color.skin_text_gray2);
                    }

                }
			} else if (type == MODE_TAG) {
				//商品类型
				if (tags != null && tags.size() > 0) {
					final ScreeningTag tag = tags.get(i);
					String name = tag.getTags_name();
					holder.textView.setText(name);
					if (i == tagIndex) {
						holder.textView.setSkinTextColor(R.color.skin_logo);
					} else {
						holder.textView.setSkinTextColor(R.color.skin_text_gray2);
					}
				}
			}
				
            // A fresh listener is attached on every call, so that a recycled row reports its
            // current position i and not the one it was first built for.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == MODE_BRAND) {
                        brandIndex = i;
                    } else if (type == MODE_COLLABORATOR){
                        collaboratorIndex = i;
                    } else if (type == MODE_TAG){
						tagIndex = i;
					}
                    switchPage(1);
                }
            });

            return view;
        }
    }
    /**
     * Draws the topic grid. Topic.isShow marks the single selected topic.
     */
    private class TopicAdapter extends BaseAdapter{
    	private List<Topic> topics;
    	private Context context;
    	public TopicAdapter(Context context, List<Topic> topics){
    		this.context = context;
    		this.topics = topics;
    	}
		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int i) {
			return topics.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@SuppressLint("ViewHolder")
        @Override
		public View getView(int i, View view, ViewGroup viewGroup) {
            final Topic t = topics.get(i);
            String name = topics.get(i).getTopic_name();
            // The view is inflated fresh each time, with the parent passed but not attached, so
            // the selected look depends only on isShow.
            view = LayoutInflater.from(context).inflate(R.layout.button_filte2r, viewGroup, false);
            SkinTextView tv = (SkinTextView) view.findViewById(R.id.btn_filter);
            tv.setText(name);
            if(t.isShow()){
                tv.setSelected(true);
                tv.setSkinTextColor(R.color.skin_logo);
            }else{
                tv.setSelected(false);
                tv.setTextColor(Color.parseColor("#222222"));
            }
            return view;
		}
    	
    }
    
    /**
     * Single choice: every tag is cleared, the tapped one is set, and the grid is redrawn. Tapping
     * the selected tag again keeps it selected.
     */
    private class TagClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
            // The item layout's root is a RelativeLayout whose first child is the label, and that
            // label's text is what confirm looks up in tagIds.
            selectedTagView = (TextView)((RelativeLayout)view).getChildAt(0);
            for(TagItem item: tagItems) {
            	item.setSelected(false);
            }
    		tagItems.get(position).setSelected(true);
            tagAdapter.notifyDataSetChanged();
		}
    	
    }
    
    /**
     * Single choice for topics. The tapped topic's id becomes topicId, and only that topic keeps
     * isShow set.
     */
    private class TopicClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			topicId = topics.get(position).getTopic_id();
        	for(Topic s : topics){
        		s.setShow(false);
        	}
        	topics.get(position).setShow(true);
        	topicAdapter.notifyDataSetChanged();
		}
    	
    }

    /**
     * Grid row model: a selected flag plus a map whose "ItemText" key holds the tag's display
     * name.
     */
    private class TagItem {
    	
    	private boolean selected;
    	private Map<String, ?> data;
    	
    	public Map<String, ?> getData() {
    		return data;
    	}
    	
    	public boolean isSelected() {
    		return selected;
    	}
    	
    	public void setData(Map<String, ?> data) {
    		this.data = data;
    	}
    	
    	public void setSelected(boolean selected) {
    		this.selected = selected;
    	}
    	
    }
    
}
