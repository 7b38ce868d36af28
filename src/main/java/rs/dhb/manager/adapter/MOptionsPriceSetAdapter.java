/*
 * Shows one editable row per MOptionsList option in a RecyclerView: its name, whether a type price
 * has been set, and a goods-number field whose edits are written straight back into the item.
 * Clicks on the delete and set buttons go to the AdapterListener given through
 * setItemClickListener; with none set, they do nothing. Each recycled EditText carries its current
 * TextWatcher in its tag, so binding can detach that watcher before attaching one for the new
 * item.
 */
package rs.dhb.manager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;

import java.util.List;

import rs.dhb.manager.goods.model.MMultiPriceResult.MOptionsList;

public class MOptionsPriceSetAdapter extends RecyclerView.Adapter<MOptionsPriceSetAdapter.OptionsHolder> {
	private List<MOptionsList> options;
	private AdapterListener clickListener;
	public MOptionsPriceSetAdapter(List<MOptionsList> options) {
		this.options = options;
	}

	@Override
	public void onBindViewHolder(final OptionsHolder holder, final int position) {
		final MOptionsList item = options.get(position);
		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener!=null) {
					// Delete reports the option id with no view, while set reports the clicked
					// view and the whole item, so the listener can tell the two actions apart by
					// their arguments.
					clickListener.adapterViewClicked(position, null, item.getOptions_id());
				}
			}
		});
		holder.setBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener!=null) {
					clickListener.adapterViewClicked(position, v, item);
				}
			}
		});
		holder.nameView.setText(item.getOptions_name());
		// Only the exact value "T" counts as set; null or any other value shows the not-set label.
		holder.setBtn.setText("T".equals(item.getIs_set_type_price())?AppUtils.appContext.getString(R.string.yishezhi_lpq):AppUtils.appContext.getString(R.string.weishezhi_sqx));
		
		// 复用时先移除旧的输入监听
		if (holder.goodsNumEdt.getTag() instanceof TextWatcher) {
			// Without this, the watcher of the item previously bound to this row would stay on the
			// field. The setText below would then overwrite that item's goods number with this
			// one's.
			holder.goodsNumEdt.removeTextChangedListener((TextWatcher) holder.goodsNumEdt.getTag());
		}
		holder.goodsNumEdt.setText(item.getOptions_goods_num());
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				item.setOptions_goods_num(arg0.toString());
			}
		};
		// The watcher is added only after setText, so filling the field from the item does not
		// fire it. Storing it in the tag lets the next bind find and remove it.
		holder.goodsNumEdt.addTextChangedListener(watcher);
		holder.goodsNumEdt.setTag(watcher);
	}

	@Override
	public OptionsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OptionsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.options_item_layout, parent, false));
	}
	
	public void setItemClickListener(AdapterListener listener){
		this.clickListener = listener;
	}
	
	@Override
	public int getItemCount() {
		return options.size();
	}
	
	public class OptionsHolder extends RecyclerView.ViewHolder{
		ImageView deleteBtn;
		TextView nameView;
		EditText goodsNumEdt;
		TextView setBtn;

		public OptionsHolder(View itemView) {
			super(itemView);
			deleteBtn = (ImageView) itemView.findViewById(R.id.delete);
			nameView = (TextView) itemView.findViewById(R.id.options_name_text);
			goodsNumEdt = (EditText) itemView.findViewById(R.id.goods_num_edt);
			setBtn = (TextView) itemView.findViewById(R.id.set_btn);
		}
		
	}
}
