/*
 * Shows a full-screen, cancelable list of name/value options, highlights the current choice, and
 * reports a tapped option through a ResponseCallback with the filter type before closing. The
 * constructor may insert an "all" entry at the top of the list it was given. onCreate then binds
 * the views and builds the adapter, and wires a search box only if search was enabled beforehand.
 * Search keeps a JSON round-trip copy of the full list and rewrites the shared items list in place
 * with the matches, and the adapter reads items directly. selectedName holds the selection and is
 * shared by the adapter's highlighting and its click handler.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.custom.model.MCustomScreenningResult;

public class CustomFilterDialog extends Dialog {

    /**
     * Backing list read directly by the adapter. It is the caller's own list object, so the
     * inserted top entry and any search rewrites change that list too.
     */
    private List<MCustomScreenningResult.MNameValue> items;
    private CustomFilterAdapter adapter;
    /**
     * Name of the chosen option. Empty or null means nothing is chosen; the adapter then marks row
     * 0 when hasAllOption is set.
     */
    private String selectedName;
    /**
     * Highlight color for the chosen row, read from resources in onCreate.
     */
    int selectedColor;
    /**
     * Passed back unchanged with each selection. In the constructor, value 2 combined with one
     * specific title selects a different label for the inserted top entry.
     */
    private int filterType;
    private ResponseCallback filterCallback;
    /**
     * Read only once, in onCreate, so setSearchEnabled must be called before the dialog is first
     * shown.
     */
    private boolean searchEnabled;
    /**
     * Unfiltered source for search. It is a separate copy, so rewriting items does not lose
     * entries.
     */
    private List<MCustomScreenningResult.MNameValue> filteredItems;
    @BindView(R.id.custom_filter_title)
    TextView   titleV;
    @BindView(R.id.custom_listv)
    ListView   listV;
    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.id_search_rl)
    View id_search_rl;
    @BindView(R.id.id_search_cet)
    ClearEditText id_search_cet;
    @BindView(R.id.id_search_ok)
    TextView id_search_ok;

    private boolean hasAllOption;
    private String title;
    /**
     * A null list is replaced by an empty one, so the adapter never counts a null list.
     */
    public CustomFilterDialog(List<MCustomScreenningResult.MNameValue> items,ResponseCallback filterCallback,int filterType,String selectedName,boolean hasAllOption,String title,Context context,
                              int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.selectedName = selectedName;
        if(items==null){
            items = new ArrayList<>();
        }
        this.items = items;
        this.filterCallback = filterCallback;
        this.filterType = filterType;
        this.hasAllOption = hasAllOption;
        this.title = title;
        // The two branches differ only in the label of the inserted top entry. filterType 2 with a
        // title equal to the zhanghaozhuangtai_zfq string uses quanbubuhan_jps; every other case
        // uses quanbu_jps.
        if(filterType==2&& AppUtils.appContext.getString(R.string.zhanghaozhuangtai_zfq).equals(title) ){

            if(items!=null&&items.size()>0){
                // The entry is inserted only into a non-empty list whose first name is not already
                // that label. Passing the same list object again therefore adds no second copy,
                // and an empty list gets no entry.
                if(!items.get(0).getName().equals(AppUtils.appContext.getString(R.string.quanbubuhan_jps))&&hasAllOption){

                    MCustomScreenningResult.MNameValue a = new MCustomScreenningResult.MNameValue();
                    a.setName(AppUtils.appContext.getString(R.string.quanbubuhan_jps));
                    this.items.add(0,a);
                }
            }

        }else{
            if(items!=null&&items.size()>0){

                if(!items.get(0).getName().equals(AppUtils.appContext.getString(R.string.quanbu_jps))&&hasAllOption){

                    MCustomScreenningResult.MNameValue a = new MCustomScreenningResult.MNameValue();
                    a.setName(AppUtils.appContext.getString(R.string.quanbu_jps));
                    this.items.add(0,a);
                }
            }
        }
    }

    /**
     * Sets none of the list, title or callback fields; only the full constructor prepares the
     * state that onCreate relies on.
     */
    public CustomFilterDialog(Context context) {
        super(context);
    }

    /**
     * Needs the bound views, so it runs after ButterKnife.bind in onCreate. A tap on the root
     * layout dismisses the dialog.
     */
    private void setupViews(){
        titleV.setText(title);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter must exist before setupSearch, because its result handler calls updateItems
        // and so adapter.notifyDataSetChanged.
        adapter = new CustomFilterAdapter();
        listV.setAdapter(adapter);
    }
    private void setupSearch(){
        try {
            if(searchEnabled){
                // Serializing and parsing back yields new item objects in a new list, so a later
                // clear() on items leaves this source intact.
                String temp = JSON.toJSONString(items);
                filteredItems = JSON.parseArray(temp, MCustomScreenningResult.MNameValue.class);
                id_search_rl.setVisibility(View.VISIBLE);
                id_search_cet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // 点击确定按钮
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The keyboard's search action reuses the OK button's handler, so both
                            // paths filter the same way.
                            id_search_ok.performClick();
                            return true;
                        }
                        return false;
                    }

                });
                id_search_cet.setOnClearClickListener(new ClearEditText.OnClearClickListener() {
                    @Override
                    public void onClearClick() {
                        // Clearing the text does not re-run the filter; the list stays narrowed
                        // until OK is pressed again.
                        id_search_cet.setText("");
                    }
                });

                id_search_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter(id_search_cet.getText().toString());
                    }

                    // Case-sensitive substring match on the name, over the full copy. Entries with
                    // empty names are dropped, and an empty query restores every named entry.
                    // Example: query "ab" keeps "cab" and "abc" but not "AB".
                    private void filter(String filterContent){
                        if(filteredItems!=null){
                            List<MCustomScreenningResult.MNameValue> temps = new ArrayList<>();
                            for (MCustomScreenningResult.MNameValue item:filteredItems ) {
                                if(!TextUtils.isEmpty(item.getName())&&item.getName().contains(filterContent)){
                                    temps.add(item);
                                }
                            }
                            updateItems(temps);
                        }
                    }
                });
            }else{
                id_search_rl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure while wiring search is printed and otherwise ignored, and the list stays
            // usable without search.
            e.printStackTrace();
        }

    }

    /**
     * Rewrites the shared list in place, so the adapter sees the new contents on its next refresh.
     */
    private void updateItems(List<MCustomScreenningResult.MNameValue> items){
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the on-screen keyboard from opening when the field gets focus. SDK 10 and below get a
     * null input type. Later versions get setShowSoftInputOnFocus(false) through reflection, and a
     * second, differently named method is tried as well. Each reflective call that fails is
     * skipped silently.
     */
    public void disableSoftInput(EditText editText){
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            try {
                Method method = cls.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(editText, new Object[]{Boolean.valueOf(false)});
            } catch (Exception ignored) {
            }

            try {
                Method method2 = cls.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                method2.setAccessible(true);
                method2.invoke(editText, new Object[]{Boolean.valueOf(false)});
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * 设置窗口的动画
     */
    public void setWindowAnimation(@StyleRes int styleId){
        // Places the window at the top-left and applies the given animation style. The attributes
        // object is read first and written back so the change takes effect.
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        // 设置窗口动画
        window.setWindowAnimations(styleId);
        // 把变更应用到 Window
        window.setAttributes(wlp);
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_filter);
        // Stretched to fill the screen after setContentView; the dialog's layout decides what is
        // visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        selectedColor = getContext().getResources().getColor(R.color.manager_text_blue);
        // setupViews must come before setupSearch, because search results go through the adapter
        // created there.
        setupViews();
        setupSearch();
    }

    /**
     * Rows come straight from the outer items list, so its contents at refresh time decide what is
     * shown.
     */
    private class CustomFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry their ViewHolder as the tag, so findViewById is skipped on
            // reuse.
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.list_custom_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.pp_lv_tv);
                holder.checkView = (TextView) convertView.findViewById(R.id.pp_lv_like);
                convertView.setTag(holder);
            }
            final MCustomScreenningResult.MNameValue item = items.get(position);

            holder.nameView.setText(item.getName());
            // With no selection, row 0 is marked only when hasAllOption is set; otherwise each row
            // whose name equals selectedName is marked. Example: selectedName null with
            // hasAllOption true marks row 0 only, while selectedName "A" marks each row named "A".
            if(StringUtils.isEmpty(selectedName)) {
                if ( hasAllOption&&position==0) {
                    holder.nameView.setTextColor(selectedColor);
                    holder.checkView.setSelected(true);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                    holder.checkView.setSelected(false);
                }
            }else if(selectedName.equals(item.getName())){
                holder.nameView.setTextColor(selectedColor);
                holder.checkView.setSelected(true);
            }else{
                holder.nameView.setTextColor(Color.parseColor("#333333"));
                holder.checkView.setSelected(false);
            }
            // A fresh listener on each bind captures this row's item, so a recycled view reports
            // the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored and the list refreshed before the callback runs, and
                    // the dialog closes last.
                    selectedName = item.getName();
                    CustomFilterAdapter.this.notifyDataSetChanged();
                    filterCallback.callBack(filterType,item);

                    dismiss();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView checkView;
        }
    }
}
