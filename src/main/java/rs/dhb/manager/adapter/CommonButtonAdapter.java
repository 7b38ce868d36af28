/*
 * Binds common-button models to home-screen button items, showing each item's alias as text and
 * loading its icon from the icon URL with an image-resize query appended. The query is built once
 * in the constructor from a dimension resource.
 */
package rs.dhb.manager.adapter;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;

import java.util.List;

import rs.dhb.manager.home.model.PrivilegesModelResult;

public class CommonButtonAdapter extends BaseQuickAdapter<PrivilegesModelResult.CommonButtonModel, BaseViewHolder> {
    private List<PrivilegesModelResult.CommonButtonModel> data;
    /**
     * Used only once, in the constructor, to build imageParams.
     */
    StringBuilder urlSuffix = new StringBuilder("?x-oss-process=image/resize,m_pad");
    int buttonSize;
    String imageParams;
    public CommonButtonAdapter(@Nullable List<PrivilegesModelResult.CommonButtonModel> data) {
        super(R.layout.item_home_common_button, data);
        this.data = data;
        // getDimension returns pixels as a float; the cast drops the fraction, so 96.7 becomes 96.
        buttonSize = (int) DhbApplication.getAppContext().getResources().getDimension(R.dimen.home_button_size);
        // With buttonSize 96 this gives "?x-oss-process=image/resize,m_pad,w_96,h_96", a square
        // pad-resize of that size.
        imageParams = urlSuffix
                .append(",w_"+buttonSize)
                .append(",h_"+buttonSize)
                .toString();

    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegesModelResult.CommonButtonModel item) {
        helper.setText(R.id.tv_name, item.getAlias());
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)helper.getView(R.id.image_view);
        // Items with no icon URL get no image request.
        if (item.getIcon_url() != null) {
            simpleDraweeView.setImageURI(Uri.parse(item.getIcon_url()+imageParams));
        }
    }

    @NonNull
    @Override
    public List<PrivilegesModelResult.CommonButtonModel> getData() {
        // Returns the same list reference that was passed to the constructor.
        return this.data;
    }
}
