/*
 * A dialog showing one goods entry in a single-row list, with a confirm button and a relation
 * button that report to a ResponseCallback with code 1 or 5 and the goods object. The goods object
 * is shared with the list adapter: incrementCart and updateCart change it and refresh the row,
 * while adapter actions either re-evaluate the buttons or trigger confirm. The adapter and views
 * exist only after onCreate, so incrementCart and updateCart do nothing before the first show, and
 * setListHeight takes effect only if called before it. Only the constructor that takes a result
 * sets goods, which the list setup and the button logic need.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MVelteVelAdapter;
import rs.dhb.manager.adapter.MSingleNoOptionsAdapter;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

public class SingleNoOptionsDialog extends Dialog {

  private MPLGoodsListResult.MPLGoodsList goods;
  private ResponseCallback callback;
  private int listHeight;

  @BindView(R.id.rvGoods)
  RecyclerView mRvGoods;
  @BindView(R.id.btn)
  TextView mBtn;
  @BindView(R.id.btn_relation)
  TextView mBtnRelation;

  private MSingleNoOptionsAdapter adapter;
  private String goodsId;

  public SingleNoOptionsDialog(@NonNull Context context) {
    super(context);
  }

  public SingleNoOptionsDialog(@NonNull Context context, @StyleRes int themeResId, MPLGoodsListResult.MPLGoodsList result) {
    super(context, themeResId);
    this.goods = result;
  }

  protected SingleNoOptionsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * Both buttons follow isNumberOk alone; price validity is checked only when confirm is pressed.
   */
  private void updateButtons() {
    if (!goods.isNumberOk()) {
      mBtn.setEnabled(false);
      mBtnRelation.setEnabled(false);
      mBtn.setBackgroundResource(R.color.line_listview);
      mBtn.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
    } else {
      mBtn.setEnabled(true);
      mBtnRelation.setEnabled(true);
      mBtn.setBackgroundResource(R.color.bg_m_home_bg1);
      mBtn.setTextColor(Color.WHITE);
    }
  }


  private void setupRecyclerView() {
    List<MPLGoodsListResult.MPLGoodsList> list = new ArrayList<>();
    list.add(goods);

    mRvGoods.setLayoutManager(new DHBLinearLayoutManager(getContext()));
    adapter = new MSingleNoOptionsAdapter(R.layout.item_single_no_layout, list);
    adapter.setListener(new MVelteVelAdapter.OnCartActionListener() {
      @Override
      public void onItemAction(int actionId, int position, Object data, View view) {
        // Action 200 goes through the confirm button's click, so it gets the same validation as a
        // tap; action 2 re-evaluates the button state.
        if (actionId == 200) {
          mBtn.performClick();
        } else if (actionId == 2) {
          updateButtons();
        }
      }
    });

    adapter.setEnableLoadMore(false);
    mRvGoods.setAdapter(adapter);


    new SimpleDraweeView(getContext());
    // A height of 0 keeps the height defined in the layout.
    if (listHeight != 0) {
      ViewGroup.LayoutParams layoutParams = mRvGoods.getLayoutParams();
      layoutParams.height = listHeight;
      mRvGoods.setLayoutParams(layoutParams);
    }

  }

  public void incrementCart() {
    if (adapter == null) {
      return;
    }
    // A count that fails isNumeric counts as 0; "3" becomes "4.0" and a non-numeric value "1.0",
    // because the sum is converted from a double.
    String cart_num = goods.getCart_num();
    double value = 0;
    if (StringUtils.isNumeric(cart_num)) {
      value = Double.valueOf(cart_num);
    }

    goods.setCart_num(String.valueOf(value + 1));
    adapter.notifyDataSetChanged();
  }

  public void confirmOrDismiss() {
    if (callback != null) {
      // A disabled button or an invalid number or price closes the dialog without reporting;
      // otherwise the confirm click reports code 1 and then closes it.
      if (!goods.isNumberOk() || !goods.isPriceOk() || !mBtn.isEnabled()) {
        dismiss();
      } else {
        mBtn.performClick();
      }
    } else {
      dismiss();
    }
  }

  public String getGoodsId() {
    return goods.getGoods_id();
  }

  public void setCallback(ResponseCallback callback) {
    this.callback = callback;
  }

  public void setListHeight(int listHeight) {
    this.listHeight = listHeight;
  }

  public void updateCart(String cart_units, String cart_number, String cart_price) {
    if (adapter == null) {
      return;
    }
    goods.setCart_num(cart_number);
    goods.setCart_units(cart_units);
    goods.setCart_price(cart_price);
    adapter.notifyDataSetChanged();
  }

  /**
   * The layout area closes the dialog; the relation button reports code 5 and leaves the dialog
   * open.
   */
  @OnClick({R.id.layout, R.id.btn_relation, R.id.btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout:
        dismiss();
        break;
      case R.id.btn_relation:
        if (callback != null) {
          callback.callBack(5, goods);
        }
        break;
      case R.id.btn:
        if (callback != null) {
          // An invalid number or price shows a toast and keeps the dialog open; with no callback
          // set, confirm does nothing at all.
          if (!goods.isNumberOk() || !goods.isPriceOk()) {
            IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.shulianghuo_cn9));
            return;
          }
          callback.callBack(1, goods);
          dismiss();
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_singleno_layout);
    ButterKnife.bind(this);

    setCanceledOnTouchOutside(true);

    // Must come after ButterKnife.bind, since it uses the bound list view and buttons.
    setupRecyclerView();
  }

  public SingleNoOptionsDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
  }

  @Override
  public void show() {

    // On the first show the adapter is still null, since onCreate runs inside super.show, so the
    // field is focused only on later shows.
    if (adapter != null) {
      EditText editText = (EditText) adapter.getViewByPosition(mRvGoods, 0, R.id.mpet_e);


      if (!StringUtils.isEmpty(editText.getText().toString())) {
        editText.requestFocus();
        // Selecting the whole existing text lets new typing replace it.
        editText.setSelection(0, editText.getText().toString().length());
      }
    }

    try {
      if (getContext() != null) {
        if (getContext() instanceof Activity) {
          // A finishing Activity skips the show, and any exception during show is printed and
          // swallowed rather than propagated.
          if (!((Activity) getContext()).isFinishing()) {
            super.show();
          }
        } else {
          // A context that is neither an Activity nor a ContextThemeWrapper never shows the
          // dialog.
          if (getContext() instanceof ContextThemeWrapper) {
            super.show();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
