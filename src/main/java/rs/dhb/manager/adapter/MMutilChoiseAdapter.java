/*
 * Feeds a ListView of MSArea1 entries, choosing the row layout and the selection colours by an
 * integer mode fixed at construction. getView inflates a layout on first use and caches a Holder
 * in the row's tag. It then sets the title, the arrow and the sign visibility, and for modes 0 to
 * 2 hands the row to applySelectionState. The adapter keeps the list reference it was given, so
 * selection changes made on the MSArea1 items show up on the next redraw.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;

import java.util.List;

import rs.dhb.manager.custom.model.MCustomScreenningResult.MSArea1;

public class MMutilChoiseAdapter extends BaseAdapter {
	private Context context;
	private List<MSArea1> areas;
	/**
	 * Mode picks layout and colours. 0 and any unknown value use category1, 1 and 2 share
	 * category2, and 3 and 4 use their own layouts. Only 0, 1 and 2 get selection colouring.
	 */
	private int mode;
	private int normalBgColor;
	private int selectedBgColor;
	private int whiteBgColor;

	public MMutilChoiseAdapter(Context context, List<MSArea1> area, int mode) {
		this.context = context;
		this.areas = area;
		this.mode = mode;
		normalBgColor = Color.parseColor("#f0f0f0");
		selectedBgColor = Color.parseColor("#f8f8f8");
		whiteBgColor = Color.parseColor("#ffffff");
	}
	/**
	 * colors[0] is the unselected background and colors[1] the selected one. A selected row shows
	 * sign and hides the right-hand line, and an unselected row does the reverse. In mode 0 a
	 * selected row turns from #f0f0f0 to #f8f8f8; in modes 1 and 2 it turns from #f8f8f8 to white.
	 */
	private void applySelectionState(Holder holder, MSArea1 area,
			View view, int[] colors, int position) {
		if (area.isSelected()) {
			holder.sign.setVisibility(View.VISIBLE);
			holder.line_rt.setVisibility(View.GONE);
			view.setBackgroundColor(colors[1]);
		} else {
			holder.sign.setVisibility(View.GONE);
			holder.line_rt.setVisibility(View.VISIBLE);
			view.setBackgroundColor(colors[0]);
		}

	}
	
	@Override
	public int getCount() {
		return areas.size();
	}
	
	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) { // 当不存在缓存布局时则进行构造
			switch (mode) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
				break;
			case 1:
			case 2:
				convertView = LayoutInflater.from(context).inflate(R.layout.category2_lv_layout, null);
				break;
			case 3:
				convertView = LayoutInflater.from(context).inflate(R.layout.category3_lv_layout, null);
				break;
			case 4:
				convertView = LayoutInflater.from(context).inflate(R.layout.category4_lv_layout, null);
				break;
			default:
				convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
				break;
			}

			// Every layout is bound through the same Holder, so each one must contain all four
			// category1_lv ids.
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		final MSArea1 area = areas.get(position);
		holder.title.setText(area.getArea_name());
		if (area.isChild()) {
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.arrow.setVisibility(View.GONE);
		}
		// In modes 0, 1 and 2, applySelectionState below overwrites this choice, so it only sticks
		// for the other modes.
		if (mode==2) {
			holder.sign.setVisibility(View.GONE);
		}else {
			holder.sign.setVisibility(View.VISIBLE);
		}
		
		switch (mode) {
		case 0:
			applySelectionState(holder, area, convertView, new int[]{normalBgColor, selectedBgColor}, position);
			break;
		case 1:
		case 2:
			applySelectionState(holder, area, convertView, new int[]{selectedBgColor, whiteBgColor}, position);
			break;

		default:
			break;
		}
		
		return convertView;
	}
	
	class Holder {
		@BindView(R.id.category1_lv_line_rt)
		TextView line_rt;
		@BindView(R.id.category1_lv_title)
		TextView title;
		@BindView(R.id.category1_lv_sign)
		TextView sign;
		@BindView(R.id.category1_lv_arrow)
		ImageView arrow;
		
		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
}
