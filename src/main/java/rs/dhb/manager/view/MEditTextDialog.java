/*
 * The constructor only keeps the item and the callback and copies item.maxStock. Views exist only
 * after onCreate, so setDialogTitle, setPriceEditable and updateStockInfo store their value and
 * touch views only once those exist. onCreate fills the info, unit, quantity and price fields and
 * sizes the window. The confirm button checks the quantity against the stock before calling
 * submit. A passing confirm, or the other button, then hides the keyboard and dismisses.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

/**
 * 管理端数量（及价格）输入框：录入数量，可改单价，确定后把数量、载体单位比例、载体单位和价格交给回调。
 */
public class MEditTextDialog extends Dialog implements View.OnClickListener {

    public abstract static class InputCallback {
        public Object extra;

        public InputCallback(Object extra) {
            this.extra = extra;
        }

        public abstract void submit(String number, String zsUnitNumber, String zsUnit, String price, Object extra);
    }

    private final SimpleEditItem item;
    private final InputCallback callback;
    private String title;
    private double maxStock;
    private boolean priceEditable = true;

    private TextView tipsView;
    private EditText inputView;
    private EditText priceView;

    public MEditTextDialog(Context context, int theme, SimpleEditItem item, InputCallback callback) {
        super(context, theme);
        this.item = item;
        this.callback = callback;
        this.maxStock = item.maxStock;
    }

    public void setDialogTitle(String title) {
        this.title = title;
        // Before the dialog shows, the title is only stored, and onCreate applies it.
        if (isShowing()) ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setPriceEditable(boolean editable) {
        this.priceEditable = editable;
        if (priceView != null) priceView.setEnabled(editable);
    }

    /** 库存变化时刷新提示 */
    public void updateStockInfo(double maxStock) {
        this.maxStock = maxStock;
        if (tipsView != null) showStock();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_edittext_dialog_layout);
        tipsView = findViewById(R.id.tips);
        inputView = findViewById(R.id.input);
        priceView = findViewById(R.id.price);
        if (title != null) ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.info)).setText(item.info);
        ((TextView) findViewById(R.id.unit)).setText(AppUtils.appContext.getString(R.string.danwei_sxb) + (item.unit == null ? "" : item.unit));
        inputView.setText(item.inputNumber);
        // When offerPrice is empty, the field falls back to oldPrice run through formatScaled, in
        // the same way as the stock line.
        priceView.setText(StringUtils.isEmpty(item.offerPrice) ? NumberUtils.formatScaled(item.oldPrice, 4, true) : item.offerPrice);
        priceView.setEnabled(priceEditable);
        showStock();
        findViewById(R.id.dialog_textViewID).setOnClickListener(this);
        findViewById(R.id.dialog_textViewID1).setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The division is integer and comes first: a 1080 px screen gives 1080 / 6 * 5 = 900 px,
        // and 1079 px gives 179 * 5 = 895 px.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels / 6 * 5;
        getWindow().setAttributes(lp);
    }

    private void showStock() {
        // A stock of 0 or less hides the tip and also turns off the stock limit in onClick.
        tipsView.setVisibility(maxStock > 0 ? View.VISIBLE : View.GONE);
        tipsView.setText(AppUtils.appContext.getString(R.string.kucun_csf) + NumberUtils.formatScaled(maxStock, 4, true) + (item.baseUnit == null ? "" : item.baseUnit));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_textViewID1) {
            String number = inputView.getText().toString();
            // The typed number is multiplied by cvsNumber when that is positive. Example: with
            // cvsNumber 12, input 2 gives count 24; against maxStock 20 it is refused.
            double count = NumberUtils.parseDouble(number) * (item.cvsNumber > 0 ? item.cvsNumber : 1);
            String error = null;
            if (count == 0) {
                error = AppUtils.appContext.getString(R.string.qingshuru_z7f);
            } else if (maxStock > 0 && count > maxStock) {
                error = StringUtils.isEmpty(item.toastMsg) ? AppUtils.appContext.getString(R.string.kucunbuzu_qn7) : item.toastMsg;
            }
            if (error != null) {
                IntentUtils.showToast(getContext(), error);
                return;
            }
            if (callback != null) {
                // The raw text is submitted, not count. zsNumber and zsUnit come from the item
                // unchanged, and the price is whatever the field holds, even when it was not
                // editable.
                callback.submit(number, item.zsNumber, item.zsUnit, priceView.getText().toString(), callback.extra);
            }
        }
        // This runs after a submit and for the other button. A failed check has already returned
        // above, which keeps the dialog open.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        dismiss();
    }
}
