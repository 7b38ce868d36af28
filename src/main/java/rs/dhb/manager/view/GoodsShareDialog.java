/*
 * Shows a full-width share sheet anchored to the bottom, for one goods item described by a string
 * map. The map holds the item's share title, an optional price and a custom flag. The constructor
 * reads the flag, and onCreate inflates the layout and calls initViews, which hides rows and wires
 * the clicks. Each click and each dismissal is reported through the optional ResponseCallback with
 * one of the ACTION_ codes. Callers read the name and price back through getGoodsName and
 * getPrice, which need the views created in onCreate.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.Map;

public class GoodsShareDialog extends Dialog {

    /**
     * Codes passed as the first callBack argument. Only the title click also carries a value, the
     * current goods name.
     */
    public static final int ACTION_TITLE_CLICK = 1;
    public static final int ACTION_SET_CLICK = 2;
    public static final int ACTION_SHARE_CLICK = 3;
    public static final int ACTION_DISMISS = 4;


    private ResponseCallback callback;
    private boolean readOnly;
    private Map<String, String> params;
    /**
     * True only when params maps is_diy to exactly "T". It decides whether the set row is shown.
     */
    private boolean diy = false;


    public GoodsShareDialog(Context context, int theme, boolean readOnly, Map<String, String> params) {
        super(context, theme);
        this.readOnly = readOnly;
        this.params = params;
        // The key must be present. A missing is_diy makes get return null, and the equals call
        // then throws a NullPointerException.
        if (params.get("is_diy").equals("T"))
            diy = true;
    }

    TextView goodsNameView;
    EditText priceInput;


    private void initViews() {

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        goodsNameView = (TextView) findViewById(R.id.goods_name);


        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        RelativeLayout setLayout = (RelativeLayout) findViewById(R.id.set_layout);
        priceInput = (EditText) findViewById(R.id.price);

        SkinTextView shareBtn = (SkinTextView) findViewById(R.id.share_btn);
        RelativeLayout lb1 = (RelativeLayout) findViewById(R.id.lb1);
        RelativeLayout lb2 = (RelativeLayout) findViewById(R.id.lb2);


        // Read-only mode keeps the share row's space with INVISIBLE but removes lb1 with GONE. The
        // skin background is bound only when sharing is allowed.
        if (readOnly) {
            shareLayout.setVisibility(View.INVISIBLE);
            lb1.setVisibility(View.GONE);
        } else {
            shareBtn.bindSkinBackground("rect_bg", R.drawable.button_p_gradient_bg_orange);
        }

        if (!diy) {
            setLayout.setVisibility(View.INVISIBLE);
            lb2.setVisibility(View.GONE);
        }

        goodsNameView.setText(params.get("share_title"));

        // An empty or absent price keeps the layout's text. Otherwise the cursor goes after the
        // last character: for example, "12.50" puts it at index 5.
        if (!StringUtils.isEmpty(params.get("price"))) {
            priceInput.setText(params.get("price"));
            priceInput.setSelection(params.get("price").length());
        }

        //直接分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.callBack(ACTION_SHARE_CLICK, null);
                }
            }
        });


        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.callBack(ACTION_TITLE_CLICK, goodsNameView.getText().toString());
                }
            }
        });

        setLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.callBack(ACTION_SET_CLICK, null);
                }
            }
        });
    }


    public String getPrice() {
        // Returns null only when the EditText has no Editable. An empty field gives an empty
        // string.
        if (priceInput.getText() == null) return null;

        return priceInput.getText().toString();
    }

    public String getGoodsName() {
        return goodsNameView.getText().toString();
    }

    /**
     * Listeners hear ACTION_DISMISS before the window closes. This includes back-key and
     * outside-touch closes, since Dialog.cancel ends in dismiss.
     */
    @Override
    public void dismiss() {
        if (callback != null) {
            callback.callBack(ACTION_DISMISS, null);
        }

        super.dismiss();
    }


    public void applyWindowAnimation(int animation) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Left plus bottom gravity, together with the full-width layout set in onCreate, makes the
        // sheet run along the bottom edge.
        mWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        mWindow.setWindowAnimations(animation);
        mWindow.setAttributes(lp);
    }


    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Null or empty arguments keep the current text, and unlike initViews the cursor is not moved.
     * The views must exist, so call this only after the dialog has been shown.
     */
    public void setGoodsInfo(String goodsName, String price) {
        if (!StringUtils.isEmpty(goodsName)) {
            goodsNameView.setText(goodsName);
        }
        if (!StringUtils.isEmpty(price)) {
            priceInput.setText(price);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_goods_share);
        // The window takes the full screen width but only the height its content needs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // initViews looks views up by id, so it has to come after setContentView.
        initViews();
    }


}
