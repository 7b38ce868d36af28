/*
 * Feeds a sectioned list of print settings. Header rows show the section title. Item rows wrap a
 * SettingContentBean and show a check image, a title and, for settings that take a value, an
 * editable field. Read-only settings always show the unchecked image; the others follow
 * is_selected. Text typed into the field is written back to the bean held in the field's tag.
 * Clicks on the check image and the title are passed on as child clicks, to be handled by the code
 * that owns the adapter.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.me.model.MPrintSettingContent;
import rs.dhb.manager.me.model.MSettingResult;

public class MPrintSettingAdapter extends BaseSectionQuickAdapter<MPrintSettingContent, BaseViewHolder> {


    /**
     * The raw List is passed to the section adapter; its elements are expected to be
     * MPrintSettingContent.
     */
    public MPrintSettingAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MPrintSettingContent item) {
        // is_readonly, is_selected and is_setvalue are compared with equals on the value, so each
        // must be non-null.
        MSettingResult.DataBean.PrintBean.SettingContentBean t = item.t;

        /**
         * 多选
         */
        if (t.getIs_readonly().equals("T"))
            helper.setImageResource(R.id.check, R.drawable.print_uncheck);
        else {
            if (t.getIs_selected().equals("T")) {
                helper.setImageResource(R.id.check, R.drawable.checkbox_action);
            } else {
                helper.setImageResource(R.id.check, R.drawable.print_uncheck);
            }
        }

        /**
         * 打印设置标题
         */
        helper.setText(com.lihang.R.id.title, t.getSet_name());

        /**
         * 编辑设置内容
         */
        EditText editText = helper.getView(com.lihang.R.id.content);
        // The tag is set to the current bean before any setText, so watchers left on a recycled
        // field write into this bean and not into the one shown before.
        editText.setTag(t);
        ImageView imageView = helper.getView(R.id.pen);
        String name_value="";
        // Only settings with is_setvalue "T" show the field and the pen icon.
        if (t.getIs_setvalue().equals("T")) {
            /**
             * 重置一次值
             */
            editText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
             name_value=t.getName_value();
            if (StringUtils.isEmpty(name_value)) {
                // An empty value shows a hint; the text is still cleared so a recycled field drops
                // the earlier row's text.
                editText.setHint(AppUtils.appContext.getString(R.string.qingtianxie_qh1));
                editText.setText("");
            }
            else {
                // Loading the stored value here also fires the watchers, which write the same
                // value back into the bean.
                editText.setText(name_value);

            }
        } else {
            editText.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            // A hidden field is cleared as well, writing "" into this bean through any watcher
            // already attached.
            editText.setText("");
        }

        /**
         * 监听输入
         */
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ((MSettingResult.DataBean.PrintBean.SettingContentBean) editText.getTag()).setName_value(editable.toString());
            }
        };

        /**
         * 显示或选中监听
         */
        helper.addOnClickListener(R.id.check);
        // The check image and the title both report child clicks; selection changes are made by
        // the click handler and not in this adapter.
        helper.addOnClickListener(com.lihang.R.id.title);

        // The watcher reads the bean from the tag on each change, so it always updates the bean
        // the row shows at that moment.
        editText.addTextChangedListener(watcher);

    }


    @Override
    protected void convertHead(BaseViewHolder helper, MPrintSettingContent item) {
        // Section headers show only the header text of the item.
        helper.setText(com.lihang.R.id.title, item.header);
    }


}
