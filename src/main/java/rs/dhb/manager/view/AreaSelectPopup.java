/*
 * Lets the user pick a region from up to three cascading lists and reports the chosen path through
 * a ResponseCallback. The constructor sizes the popup and calls initLists, which restores an
 * earlier choice from a comma-separated id string and installs the click handlers. addAllOption
 * puts an "all" row at the top of each level. Clicking a row either fills the next list or, when
 * that row has no children, ends the choice via finishSelection. The handlers share the selected
 * ids, the row positions and the reusable secondList and thirdList, so deeper levels depend on the
 * state left by earlier clicks.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MMutilChoiseAdapter;
import rs.dhb.manager.custom.model.MCustomScreenningResult;

public class AreaSelectPopup extends PopupWindow {

	/**
	 * Backing lists of the second and third adapters; they are cleared and refilled in place, so
	 * an adapter that already exists only needs notifyDataSetChanged.
	 */
	private List<MCustomScreenningResult.MSArea1> secondList = new ArrayList<MCustomScreenningResult.MSArea1>();
	private List<MCustomScreenningResult.MSArea1> thirdList = new ArrayList<MCustomScreenningResult.MSArea1>();

	ListView firstListView;
	ListView secondListView;
	ListView thirdListView;
	private BaseAdapter firstAdapter;
	private BaseAdapter secondAdapter;
	private BaseAdapter thirdAdapter;
	private MCustomScreenningResult.MScreenningData screenData;
	private ResponseCallback resultCallback;
	private int requestCode;
	/**
	 * Comma-joined path of chosen ids, such as "12,34,56". It is read on open to restore the
	 * lists, rewritten before each final callback and returned as the third result element.
	 */
	private String selectedValue;

	private String selectedFirstId;
	private String selectedSecondId;
	/**
	 * Rows chosen in the first and second lists; the second and third handlers use them to read
	 * the ancestors' names and pnum values when building the result.
	 */
	private int firstPosition;
	private int secondPosition;


	public AreaSelectPopup(Activity activity, MCustomScreenningResult.MScreenningData screenData, String value, ResponseCallback responseCallback, int requestCode) {
		super(activity);
		this.screenData = screenData;
		resultCallback = responseCallback;
		this.selectedValue = value;
		this.requestCode = requestCode;
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.pop_mutil_choise, null);
		firstListView = (ListView) contentView
				.findViewById(R.id.goods_cat1_lv1);
		secondListView = (ListView) contentView.findViewById(R.id.goods_cat1_lv2);
        thirdListView = (ListView) contentView.findViewById(R.id.goods_cat1_lv3);
        
		// The float result is truncated to int; for example, a 1920 px screen, a 72 px status bar
		// and 255 px for the dimension give a popup 1593 px tall.
		int popupHeight = (int) (AppUtils.screenHeight
				- AppUtils.getStatusBarHeight(activity) - activity.getResources().getDimension(R.dimen.dimen_85_dip));
		int popupWidth = AppUtils.screenWidth;
		setContentView(contentView);
		setWidth(popupWidth);
		setHeight(popupHeight);
		setBackgroundDrawable(new ColorDrawable(R.color.text_black));
		setFocusable(true);
		setOutsideTouchable(false);
		setAnimationStyle(R.anim.fragment_slide_right_in);
        initLists(activity);

	}

	/**
	 * Sends {areaId, areaName, selectedValue, pNum} under the caller's requestCode and then
	 * closes. Because dismiss is overridden, the caller then gets a second callback with code 9000
	 * and null.
	 */
	private void finishSelection(String areaId, String areaName, String pNum) {
	    resultCallback.callBack(requestCode, new String[]{areaId, areaName, selectedValue, pNum});
        dismiss();
    }

	/**
	 * Puts an "all" row at index 0 whose id is the parent id: "0" for the top level, the
	 * first-level id for the second level. The row is inserted into the list it is given, not a
	 * copy. For example, [A(5), B(7)] becomes [all(0), A, B].
	 */
	private List<MCustomScreenningResult.MSArea1> addAllOption(List<MCustomScreenningResult.MSArea1> list, String id) {
		if(ListUtils.isNullOrEmpty(list)){
			// A null list is replaced by a new list holding only the "all" row; an empty list gets
			// the row added to it.
			if(list == null){
				list = new ArrayList<>();
			}
			MCustomScreenningResult.MSArea1 area = new MCustomScreenningResult.MSArea1();
			area.setArea_name(AppUtils.appContext.getString(R.string.quanbu_jps));
			area.setChild(false);
			area.setSelected(true);
			area.setArea_id(id);
			list.add(0, area);
		}else{
			// A first row with a null name, or one already named "all", is not duplicated; only
			// its id is reset, so repeated calls on the same list keep a single "all" row.
			if(list.get(0).getArea_name() != null && !list.get(0).getArea_name().equals(AppUtils.appContext.getString(R.string.quanbu_jps))){
				MCustomScreenningResult.MSArea1 area = new MCustomScreenningResult.MSArea1();
				area.setArea_name(AppUtils.appContext.getString(R.string.quanbu_jps));
				area.setChild(false);
				area.setSelected(true);
				area.setArea_id(id);
				list.add(0, area);
			}else{
				list.get(0).setArea_id(id);
			}
		}
		return list;
	}

	private void initLists(final Context context) {
		if (screenData != null) {
			// 设置初始数据
			if (StringUtils.isEmpty(selectedValue)){
				firstListView.setAdapter(firstAdapter =
						new MMutilChoiseAdapter(context, addAllOption(screenData.getFirst_area(), "0"), 0));
			}
			else {
				// The number of ids decides how many levels are restored: "12" fills one list,
				// "12,34" fills two, and three or more fill all three, with any ids past the third
				// ignored.
				String[] split = selectedValue.split(",");
				if(split.length == 1){
					List<MCustomScreenningResult.MSArea1> allOption = addAllOption(screenData.getFirst_area(), "0");
					// findSelectedIndex also sets the selected flags that the adapter uses to
					// highlight the restored row.
					firstPosition = findSelectedIndex(allOption, split[0]);
					firstListView.setAdapter(firstAdapter =
							new MMutilChoiseAdapter(context, allOption, 0));
					selectedFirstId = split[0];
				}else if(split.length == 2){
					selectedFirstId = split[0];
					selectedSecondId = split[1];
					List<MCustomScreenningResult.MSArea1> allOption = addAllOption(screenData.getFirst_area(), "0");
					firstPosition = findSelectedIndex(allOption, split[0]);
					firstListView.setAdapter(firstAdapter =
							new MMutilChoiseAdapter(context, allOption , 0));
					secondList.clear();
					secondList.addAll(addAllOption(screenData.getSecond_area().get(split[0]), split[0]));
					secondPosition = findSelectedIndex(secondList, split[1]);
					secondListView.setAdapter(secondAdapter =
							new MMutilChoiseAdapter(context, secondList, 1));
				}else{
					selectedFirstId = split[0];
					selectedSecondId = split[1];
					List<MCustomScreenningResult.MSArea1> allOption = addAllOption(screenData.getFirst_area(), "0");
					firstPosition = findSelectedIndex(allOption, split[0]);
					firstListView.setAdapter(firstAdapter =
							new MMutilChoiseAdapter(context, allOption, 0));
					List<MCustomScreenningResult.MSArea1> allOption01 = addAllOption(screenData.getSecond_area().get(split[0]), split[0]);
					secondPosition = findSelectedIndex(allOption01, split[1]);
					secondList.clear();
					secondList.addAll(allOption01);
					secondListView.setAdapter(secondAdapter =
							new MMutilChoiseAdapter(context, secondList, 1));
					List<MCustomScreenningResult.MSArea1> allOption02 = addAllOption(
							screenData.getThird_area().get(split[1]), split[1]);
					// The returned index is dropped because there is no third position field; only
					// the selected flags set by the call matter.
					findSelectedIndex(allOption02, split[2]);
					thirdList.clear();
					thirdList.addAll(allOption02);
					thirdListView.setAdapter(thirdAdapter =
							new MMutilChoiseAdapter(context, thirdList, 2));
				}
			}

			firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					firstPosition = position;
					// Reading screenData's list by adapter position assumes it is the same list
					// addAllOption prefixed, so the row offsets match.
					selectedFirstId = screenData.getFirst_area().get(position).getArea_id();
					markSelected(screenData.getFirst_area(), position);
					if (firstAdapter != null) {
						firstAdapter.notifyDataSetChanged();
					}
					// A row without children ends the choice at this level. For example, tapping
					// the "all" row with id "0" finishes with "0" unless the second-level map
					// holds children under "0".
					if (screenData.getSecond_area().get(selectedFirstId) == null
							|| screenData.getSecond_area().get(selectedFirstId).size() == 0){
						secondListView.setVisibility(View.GONE);
						thirdListView.setVisibility(View.GONE);
						selectedValue = selectedFirstId;
						finishSelection(selectedFirstId, screenData.getFirst_area().get(position).getArea_name(),
								screenData.getFirst_area().get(position).getArea_pnum());
					}
					else {
						secondList.clear();
						secondList.addAll(addAllOption(screenData.getSecond_area().get(selectedFirstId), selectedFirstId));
						secondListView.setVisibility(View.VISIBLE);
						thirdListView.setVisibility(View.GONE);
						// The adapter is created on first use when no second-level choice was
						// restored; after that secondList is refilled in place, so a notify is
						// enough.
						if (secondAdapter == null) {
							secondAdapter = new MMutilChoiseAdapter(context, secondList, 1);
							secondListView.setAdapter(secondAdapter);
						} else {
							secondAdapter.notifyDataSetChanged();
						}
					}
				}
			});
			secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					secondPosition = position;
					selectedSecondId = screenData.getSecond_area().get(selectedFirstId).get(position).getArea_id();
					markSelected(secondList, position);
					if (screenData.getThird_area().get(selectedSecondId) == null
							|| screenData.getThird_area().get(selectedSecondId).size() == 0){
						thirdListView.setVisibility(View.GONE);
						selectedValue = selectedFirstId + "," + selectedSecondId;
						// Row 0 is the "all" row, whose id is the first-level id, so the name and
						// pnum come from the first-level row alone. Any other row joins both names
						// with a space, e.g. "A B", and takes its own pnum.
						if(position == 0){
							finishSelection(selectedSecondId,
									screenData.getFirst_area().get(firstPosition).getArea_name(),
									screenData.getFirst_area().get(firstPosition).getArea_pnum());
						}else{
							finishSelection(selectedSecondId,
									screenData.getFirst_area().get(firstPosition).getArea_name() + " "
											+ screenData.getSecond_area().get(selectedFirstId).get(position).getArea_name(),
									screenData.getSecond_area().get(selectedFirstId).get(position).getArea_pnum());
						}
					}
					else {
						thirdList.clear();
						// The "all" row here carries selectedSecondId, so choosing it reports the
						// second-level id.
						thirdList.addAll(addAllOption(screenData.getThird_area().get(selectedSecondId), selectedSecondId));
						thirdListView.setVisibility(View.VISIBLE);
						if (thirdAdapter == null) {
							thirdAdapter = new MMutilChoiseAdapter(context, thirdList, 2);
							thirdListView.setAdapter(thirdAdapter);
						} else {
							thirdAdapter.notifyDataSetChanged();
						}
					}
				}
			});
			thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					markSelected(thirdList, position);
					if (thirdAdapter != null) {
						thirdAdapter.notifyDataSetChanged();
					}
					// Builds the three-id path; selectedFirstId, selectedSecondId, firstPosition
					// and secondPosition must already hold the earlier choices, either from clicks
					// or from the restored value.
					selectedValue = selectedFirstId + "," + selectedSecondId + "," + thirdList.get(position).getArea_id();
					// For the "all" row the name and pnum stop at the second level; for any other
					// row all three names are joined and the third row's pnum is used.
					if(position == 0){
						finishSelection(thirdList.get(position).getArea_id(),
								screenData.getFirst_area().get(firstPosition).getArea_name() + " "
										+ screenData.getSecond_area().get(selectedFirstId).get(secondPosition).getArea_name(),
								screenData.getSecond_area().get(selectedFirstId).get(secondPosition).getArea_pnum());
					}else{
						finishSelection(thirdList.get(position).getArea_id(),
								screenData.getFirst_area().get(firstPosition).getArea_name() + " "
										+ screenData.getSecond_area().get(selectedFirstId).get(secondPosition).getArea_name() + " "
										+ thirdList.get(position).getArea_name(),
								thirdList.get(position).getArea_pnum());
					}
				}
			});
		}
	}

    /**
     * Marks the row whose id equals the given one and clears all the others, returning its index.
     * With no match it returns 0, and with several matches the last one wins.
     */
    private int findSelectedIndex(List<MCustomScreenningResult.MSArea1> list, String id) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            MCustomScreenningResult.MSArea1 data = list.get(i);
            if (data.getArea_id().equals(id)) {
                data.setSelected(true);
                index = i;
            } else {
                data.setSelected(false);
            }
        }
        return index;
    }

    /**
     * Same flag update as findSelectedIndex but by position; a position outside the list clears
     * every flag.
     */
    private void markSelected(List<MCustomScreenningResult.MSArea1> list, int position_s) {
        for (int i = 0; i < list.size(); i++) {
            MCustomScreenningResult.MSArea1 data = list.get(i);
            if (i == position_s) {
                data.setSelected(true);
            } else {
                data.setSelected(false);
            }
        }
    }

    @Override
    public void dismiss() {
        // Every close, whether after a choice or through toggle, notifies the callback with code
        // 9000 and null data before the window goes away.
        resultCallback.callBack(9000, null);
        super.dismiss();
    }

    /**
     * Opens the popup directly below the anchor with no offset, or closes it if it is already
     * showing.
     */
    public void toggle(View anchor) {
		if (!isShowing()) {
			showAsDropDown(anchor, 0, 0);
		} else {
			dismiss();
		}
	}

}
