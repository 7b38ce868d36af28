/*
 * A ListView that paints a white band across its top showing the category name of the first
 * visible row. The constructors register the view as its own scroll listener through super. The
 * overridden setOnScrollListener only stores an outside listener, and every event is forwarded to
 * it. onScroll records the row and an estimated scroll offset and then invalidates. dispatchDraw
 * paints the band once that offset reaches dimen_90_dip. Adapter items must be
 * CategoryResult.CategoryItem, or the cast in dispatchDraw fails.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rs.ipc.R;
import com.rs.dhb.categry.model.CategoryResult;

public class GroupListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Absolute list position of the first visible row, headers included; it is only updated when
	 * that row is past the headers.
	 */
	private int currentPosition;// 当前要显示的标签位置
	private ListAdapter adapter;// 列表的适配器
	private OnScrollListener externalScrollListener;// 滑动监听器
	/**
	 * Estimated scroll offset from getScrollH, compared with dimen_90_dip in dispatchDraw.
	 */
	private int scrollHeight;

	public GroupListView(Context context) {
		super(context);
		// Calls super because the override below only records an outside listener.
		super.setOnScrollListener(this);
	}

	public GroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public GroupListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	@SuppressLint("NewApi")
	public GroupListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		super.setOnScrollListener(this);
	}

	/**
	 * 取得文字所占的矩形的宽高
	 * 
	 * @param p
	 * @param text
	 * @return
	 */
	private Rect getTextRect(Paint p, String text) {
		Rect rect = new Rect();
		p.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	/**
	 * 获取滚动的值
	 * 
	 * @return
	 */
	private int getScrollH() {
		// Estimates the offset assuming equal row heights, e.g. position 3, row height 100 and top
		// -40 give 3 * 100 + 40 = 340; it returns 0 with no children.
		View view = getChildAt(0);

		if (view == null) {
			return 0;
		}

		int firstVisiblePosition = getFirstVisiblePosition();
		int height = view.getHeight();
		int top = view.getTop();
		int i;

		i = firstVisiblePosition * height - top;
		return i;
	}

	@SuppressLint("NewApi")
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (adapter == null) {
			return;
		}
		// The band stays hidden until the list has scrolled at least dimen_90_dip.
		if (scrollHeight < getResources().getDimension(R.dimen.dimen_90_dip)) {
			return;
		}

		// Saved so the clip and the drawing stop at restoreToCount and do not affect later
		// drawing.
		int count = canvas.save();

		canvas.clipRect(0, 0, getWidth(), getResources().getDimension(R.dimen.dimen_90_dip));
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();

		paint.setColor(Color.BLACK);
		paint.setTextSize(getResources().getDimension(R.dimen.dimen_30_dip));

		// 绘制文字左右居中和上下居中
		CategoryResult.CategoryItem category = (CategoryResult.CategoryItem) adapter.getItem(currentPosition - getHeaderViewsCount());
		// Header views are subtracted because the adapter kept here is the one passed in, without
		// header rows.
		Rect rect = getTextRect(paint, category.category_name);

		// The text is centred across the width, with its baseline at dimen_45_dip plus half its
		// height, near the middle of the dimen_90_dip band.
		canvas.drawText(category.category_name, (int) ((getWidth() - rect.width()) * 0.5),
		                getResources().getDimension(R.dimen.dimen_45_dip) + (int) (rect.height() * 0.5), paint);

		canvas.restoreToCount(count);
	}

	public int getScrollH2() {
		View view = getChildAt(0);
		if (view == null) {
			return 0;
		}
		int firstVisiblePosition = getFirstVisiblePosition();
		int i = 0;
		// Like getScrollH but counts one extra row, e.g. 440 for the same numbers.
		i = (firstVisiblePosition + 1) * view.getHeight() - view.getTop();
		return i;
	}

	/**
	 * 滑动监听，记录当前位置和滚动距离并重绘
	 */
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (externalScrollListener != null) {
			// 保持其他逻辑
			externalScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount,
			                                totalItemCount);
		}
		// With an empty adapter or headers still at the top, the previous row and offset are kept,
		// so the band keeps its last state.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		if (firstVisibleItem < getHeaderViewsCount()) {
			return;
		}
		currentPosition = firstVisibleItem;
		scrollHeight = getScrollH();// Y轴移动的距离
		// 重画下次，否则移动过程中label会不变
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Only the outside listener changes; this view stays registered with ListView.
		externalScrollListener = l;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Keeps the unwrapped adapter, which dispatchDraw indexes by currentPosition minus the
		// header count.
		this.adapter = adapter;
	}
}
