/*
 * Shows a full-screen filter panel where the user picks one value for each of three categories:
 * job_type, service_type and cost_center. The option lists come from a ConditionResult.DataBean. A
 * Builder creates the dialog through the private constructor and hands over the data, the callback
 * and the save flag. showWithSelection can supply a map of earlier picks, which the first onCreate
 * draws. Tapping a category row swaps the form for a RecyclerView of that category's options.
 * Picking one stores it in selectedBeans under the category key, writes its label and swaps back
 * to the form. The save button sends the whole map to the callback with code 0 and closes the
 * panel.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.shoppingcar.model.ConditionResult;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.WorkSideSlipAdapter;

public class WorkStaskSideslipDialog extends Dialog {
    @BindView(com.rs.hongfubaicao.com.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.cben)
    TextView cben;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.hetong)
    TextView hetong;
    private ConditionResult.DataBean dataBean;
    /**
     * Holds the current pick for each category key. showWithSelection can replace it with the
     * caller's map, so it may be null. markSelected, the clear button, the pick handler and
     * onCreate all check for that.
     */
    private Map<String, ConditionResult.DataBean.TypeBean> selectedBeans = new HashMap<>();
    private ResponseCallback callback;
    /**
     * Only changes the save button's background in onCreate. The button responds to clicks either
     * way.
     */
    private boolean saveEnabled = false;
    @BindView(R.id.btn)
    Button saveBtn;

    /**
     * Builds a row label. The all option, with code "-1", shows just its name. Any other code is
     * followed by four spaces and the name: for example, code "A1" and name "Sales" give "A1
     * Sales".
     */
    private String formatLabel(String code, String name) {
        return "-1".equals(code) ? name : code + "    " + name;
    }

    /**
     * Private, so instances come only from Builder. The translucent no-title theme and closing on
     * an outside touch are fixed here.
     */
    private WorkStaskSideslipDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;

    }

    private Context context;


    /**
     * Sets up a vertical list using the RecyclerView's default item animator, at 100 ms for add,
     * remove and change and 200 ms for move.
     */
    private void setupRecyclerView() {
        DHBLinearLayoutManager manager = new DHBLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        mRv.setLayoutManager(manager);
        mRv.getItemAnimator().setAddDuration(100);
        mRv.getItemAnimator().setRemoveDuration(100);
        mRv.getItemAnimator().setMoveDuration(200);
        mRv.getItemAnimator().setChangeDuration(100);
    }

    /**
     * Adds the "全部" option to the head of the list if it is not there yet.
     */
    private void addAllOption(List<ConditionResult.DataBean.TypeBean> list) {

        // An empty list gets the option as well. The check on the first name keeps the option
        // from being inserted again each time the same list is opened.
        if (list.isEmpty() || !"全部".equals(list.get(0).getName())) {
            ConditionResult.DataBean.TypeBean item = new ConditionResult.DataBean.TypeBean();
            item.setName("全部");
            item.setCode("-1");
            list.add(0, item);
        }
    }

    private void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Flags the first option whose code equals the stored pick for this key. Other options keep
     * whatever flag they already had, and nothing happens if no pick is stored.
     */
    private void markSelected(List<ConditionResult.DataBean.TypeBean> list, String key) {
        if (selectedBeans == null) {
            return;
        }
        ConditionResult.DataBean.TypeBean select = selectedBeans.get(key);
        if (select == null) {
            return;
        }

        for (ConditionResult.DataBean.TypeBean dataBean : list) {
            if (dataBean.getCode().equals(select.getCode())) {
                dataBean.setSelected(true);
                break;
            }
        }
    }

    /**
     * Shows either the option list or the form's button area, never both. With a null type it only
     * switches views, which is how the code returns to the form.
     */
    private void showPicker(boolean isShowPicker, String type) {

        if (isShowPicker) {
            mRv.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
        }

        if (type == null) {
            return;
        }
        // Any other type string switches to the list but gives it no new adapter.
        switch (type) {
            case "job_type":
                showOptions(dataBean.getJob_type(), type);
                break;
            case "service_type":
                showOptions(dataBean.getService_type(), type);
                break;
            case "cost_center":
                showOptions(dataBean.getCost_center(), type);
                break;
        }
    }

    /**
     * Collects the constructor arguments. build also works with no setter called, giving a dialog
     * with null data and callback and with saveEnabled false.
     */
    public static class Builder {
        Context context;
        ConditionResult.DataBean dataBean;
        ResponseCallback callback;
        boolean saveEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Data, callback and flag are stored before any show, since onCreate reads saveEnabled on
         * the first show.
         */
        public WorkStaskSideslipDialog build() {
            WorkStaskSideslipDialog dialog = new WorkStaskSideslipDialog(context);
            dialog.setData(this.dataBean);
            dialog.setCallback(this.callback);
            dialog.setSaveEnabled(this.saveEnabled);
            return dialog;
        }

        public Builder setData(ConditionResult.DataBean dataBean) {
            this.dataBean = dataBean;
            return this;
        }

        public Builder setCallback(ResponseCallback func) {
            this.callback = func;
            return this;
        }

        public Builder setSaveEnabled(boolean enabled) {
            this.saveEnabled = enabled;
            return this;
        }

    }


    private void setData(ConditionResult.DataBean data) {


        this.dataBean = data;


    }

    private void setSaveEnabled(boolean enabled) {
        this.saveEnabled = enabled;

    }

    /**
     * Clears the flag on the first selected option only and then stops. A null list is skipped.
     */
    private void clearSelection(List<ConditionResult.DataBean.TypeBean> list) {
        if (list == null) return;
        for (ConditionResult.DataBean.TypeBean bean : list) {
            if (bean.isSelected()) {
                bean.setSelected(false);
                return;
            }
        }
    }

    /**
     * Each call builds a fresh single-select adapter over the same list object. The inserted all
     * option and the selected flags therefore stay in place between openings.
     */
    private void showOptions(List<ConditionResult.DataBean.TypeBean> list, String key) {
        addAllOption(list);
        markSelected(list, key);

        WorkSideSlipAdapter adapter = new WorkSideSlipAdapter(list);
        adapter.setMultiSelect(false);
        adapter.setListener(new AdapterListener() {
            @Override
            public void valueChange(int i, Object value) {

                // This local list hides the field of the same name, hence the qualified
                // WorkStaskSideslipDialog.this.selectedBeans below. The adapter's value is cast to
                // a list of TypeBean without a check.
                List<ConditionResult.DataBean.TypeBean> selectedBeans = (List<ConditionResult.DataBean.TypeBean>) value;
                if (ListUtils.isNullOrEmpty(selectedBeans)) {
                    return;
                }

                // An empty list, or more than one entry, changes nothing. Only a single pick is
                // stored and closes the option list.
                if (selectedBeans.size() == 1)   // only one selected
                {
                    if (WorkStaskSideslipDialog.this.selectedBeans == null) {
                        WorkStaskSideslipDialog.this.selectedBeans = new HashMap<>();
                    }
                    WorkStaskSideslipDialog.this.selectedBeans.put(key, selectedBeans.get(0));
                    showPicker(false, null);
                    // job_type goes to hetong, service_type to service and cost_center to cben.
                    // onCreate uses the same pairing.
                    switch (key) {
                        case "job_type":
                            hetong.setText(formatLabel(selectedBeans.get(0).getCode(), selectedBeans.get(0).getName()));
                            break;
                        case "service_type":
                            service.setText(formatLabel(selectedBeans.get(0).getCode(), selectedBeans.get(0).getName()));
                            break;
                        case "cost_center":
                            cben.setText(formatLabel(selectedBeans.get(0).getCode(), selectedBeans.get(0).getName()));
                            break;
                    }
                }
            }

            @Override
            public void adapterViewClicked(int i, View view, Object value) {

            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void applyWindowAnimation(int animationId) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        mWindow.setWindowAnimations(animationId);
        mWindow.setAttributes(lp);
    }

    /**
     * ButterKnife routes all six ids here through the binding class's click listeners.
     */
    @OnClick({R.id.clear_btn, R.id.htlayout, R.id.cben_layout, R.id.service_layout, R.id.btn, R.id.back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                // Clearing empties the map in place, so a map given through showWithSelection is
                // emptied too.
                if (selectedBeans != null) {
                    selectedBeans.clear();
                }
                if (dataBean != null) {
                    clearSelection(dataBean.getCost_center());
                    clearSelection(dataBean.getService_type());
                    clearSelection(dataBean.getJob_type());
                }
                hetong.setText("请选择");
                cben.setText("请选择");
                service.setText("请选择");
                break;
            case R.id.back_btn:
                // Back first closes an open option list, and closes the panel only when the form
                // is showing.
                if (mRv.isShown()) {
                    showPicker(false, null);
                } else {
                    dismiss();
                }
                break;
            case R.id.htlayout:
                showPicker(true, "job_type");
                break;
            case R.id.cben_layout:
                showPicker(true, "cost_center");
                break;
            case R.id.service_layout:
                showPicker(true, "service_type");
                break;
            case R.id.btn:
                if (callback != null) {
                    // Passes the field itself, which may be null or the caller's own map. The
                    // panel then closes whether or not a callback was set.
                    callback.callBack(0, selectedBeans);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_sides_layout);
        // Binding has to follow setContentView, because it looks views up in the window's decor
        // view. Until it runs, every @BindView field is null.
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The first show() runs onCreate. The map passed to showWithSelection is assigned before
        // show(), so it is drawn here.
        if (selectedBeans != null) {
            if (selectedBeans.get("job_type") != null) {
                hetong.setText(formatLabel(selectedBeans.get("job_type").getCode(), selectedBeans.get("job_type").getName()));
            }
            if (selectedBeans.get("service_type") != null) {
                service.setText(formatLabel(selectedBeans.get("service_type").getCode(), selectedBeans.get("service_type").getName()));
            }
            if (selectedBeans.get("cost_center") != null) {
                cben.setText(formatLabel(selectedBeans.get("cost_center").getCode(), selectedBeans.get("cost_center").getName()));
            }
        }

        if (saveEnabled) {
            saveBtn.setBackgroundResource(R.drawable.button_gradient_bg_blue);
        }

        // The list is configured once here. Its adapter arrives only when a category is opened.
        setupRecyclerView();
    }

    /**
     * The selection is assigned before super.show(), so onCreate on a first show sees it.
     */
    public void showWithSelection(Map<String, ConditionResult.DataBean.TypeBean> selected) {
        // Null is accepted here: the pick handler creates a new map on the first selection.
        this.selectedBeans = selected;
        super.show();
    }
}
