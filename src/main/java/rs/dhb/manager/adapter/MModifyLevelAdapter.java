/*
 * Shows editable prices for a list of MPriceData, one row per customer type with its name, percent
 * and whole price in an EditText, and writes each edit straight back into the list. Each row's
 * EditText gets one PriceTextWatcher when the row is first inflated. getView then tags the
 * EditText with the row's current position, so the watcher updates whichever item the row shows
 * now. The suppressWatcher flag surrounds the setText calls in getView so that filling a row is
 * not taken as a user edit.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import java.util.List;

import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MModifyLevelAdapter extends BaseAdapter {
    /**
     * Edited in place by PriceTextWatcher, so callers read the new whole prices from this same
     * list.
     */
    private List<MModifyResult.MPriceData> priceItems;

    // true while getView fills the row, so the watcher ignores programmatic text changes
    private boolean suppressWatcher = true;

    public MModifyLevelAdapter(List<MModifyResult.MPriceData> priceItems) {
        this.priceItems = priceItems;
    }

    @Override
    public int getCount() {
        return priceItems.size();
    }

    @Override
    public Object getItem(int i) {
        return priceItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_m_area_price2, parent, false);
            holder = new Holder(convertView);
            // Attached only when the row is first inflated; attaching it again on reuse would
            // stack several watchers on one EditText.
            holder.priceV.addTextChangedListener(new PriceTextWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        this.suppressWatcher = true;
        final MModifyResult.MPriceData priceData = priceItems.get(position);

        holder.custypeV.setText(priceData.getType_name());
        // Adds a percent sign, so a percent of 85 shows as "85%".
        holder.salePotinV.setText(priceData.getType_percent() + "%");
        holder.priceV.setText(priceData.getWhole_price());
        // The tag is written after setText, but the watcher stays muted until the flag is cleared,
        // so the old tag is never read while the row is refilled.
        holder.priceV.setTag(position);
        this.suppressWatcher = false;
        return convertView;
    }

    public void setChangeListener(AdapterListener listener) {
    }


    public class Holder {
        @BindView(R.id.op_name)
        TextView custypeV;
        @BindView(R.id.op_num)
        TextView salePotinV;
        @BindView(R.id.min_price)
        EditText priceV;

        public Holder(View view) {
            ButterKnife.bind(this, view);
            // digiNum stays 0 when systemInfo, its goods set or the accuracy string is missing. A
            // non-numeric accuracy makes parseInt throw.
            int digiNum = 0;
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()))
                digiNum = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
            // With no decimals, the field accepts whole numbers only, capped at 7 characters, for
            // example up to 9999999. An accuracy of 2 instead installs DecimalInputFilter(2).
            if (digiNum == 0) {
                priceV.setInputType(InputType.TYPE_CLASS_NUMBER);
                priceV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else
                priceV.setFilters(new InputFilter[]{new DecimalInputFilter(digiNum)});
        }
    }

    class PriceTextWatcher implements TextWatcher {
        private Holder holder;

        public PriceTextWatcher(Holder holder) {
            this.holder = holder;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Set while getView fills the row, so programmatic text changes leave the data alone.
            if (suppressWatcher)
                return;

            // Reads the position getView stored in the tag, so a recycled row writes into the item
            // it currently shows.
            int position = (Integer) holder.priceV.getTag();
            priceItems.get(position).setWhole_price(s.toString());
        }
    }
}
