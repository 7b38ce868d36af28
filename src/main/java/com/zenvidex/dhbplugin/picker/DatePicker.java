/*
 * Shows year, month and day WheelView columns side by side and keeps a Calendar in step with them.
 * initWheels builds the three DateItem lists from the current date and attaches one change
 * listener per wheel. Each listener writes its wheel's index into the calendar and then calls
 * notifyDateChanged. That method either snaps the wheels back to today or passes the padded year,
 * month and day strings to the registered OnDateChangeListener. The getters read the wheels'
 * current indexes straight from the item lists, not from the calendar.
 */
package com.zenvidex.dhbplugin.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenvidex.dhbplugin.util2.R;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.picker.widget.DateItem;
import com.zenvidex.dhbplugin.picker.widget.DateWheelAdapter;
import com.zenvidex.dhbplugin.picker.widget.OnWheelChangedListener;
import com.zenvidex.dhbplugin.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends LinearLayout {	//日期选择控件

	/**
	 * Year indexes map through yearItems, because the list is not in year order (see initWheels).
	 */
	private OnWheelChangedListener yearListener = new OnWheelChangedListener() { //当年份改变侦听器被触发时

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) { //将日历变量设置为对应年份的变量
			calendar.set(Calendar.YEAR, yearItems.get(newValue).getYear());
            notifyDateChanged();
        }
    };

    private OnWheelChangedListener monthListener = new OnWheelChangedListener() { //当月份改变侦听器被触发时

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Centres the day wheel before its adapter is replaced, and again afterwards, so its
            // index stays inside the new, possibly shorter, day list.
            dayWheel.scrollToItem(dayItems.size() / 2, false);

            // The wheel index can be used as the Calendar month directly: monthItems holds months
            // 1 to 12 at indexes 0 to 11, and Calendar months count from zero.
            calendar.set(Calendar.MONTH, newValue); //根据变换更改日历变量
            dayItems.clear();

            // Taken after the month is set, so switching to a 30-day month yields 30 items, e.g.
            // day items 1 to 30.
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            for (int i = 1; i < maxDay + 1; i++) { //根据当月天数重建日期列表
                selectedItem = new DateItem(0, 0, i);
                dayItems.add(selectedItem);
            }

            dayWheel.setAdapter(new DateWheelAdapter(dayItems, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            dayWheel.scrollToItem(dayItems.size() / 2, true);
            notifyDateChanged();
        }
    };

    private OnWheelChangedListener dayListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Index 0 holds day 1, so the Calendar day is the index plus one.
            calendar.set(Calendar.DAY_OF_MONTH, newValue + 1); //根据变换更改日历变量
            notifyDateChanged();
        }
    };

    private OnDateChangeListener changeListener;

    /**
     * Public and never set in this class, so it starts false and checking is on until a caller
     * changes it.
     */
    public boolean validateDate; //为true时不对所选日期进行校验

    private Calendar calendar = Calendar.getInstance();//日历变量

    private WheelView yearWheel; //滑动选择部件
    private WheelView monthWheel; //滑动选择部件
    private WheelView dayWheel; //滑动选择部件

    private ArrayList<DateItem> yearItems; //年、月、日选择列表
    private ArrayList<DateItem> monthItems;
    private ArrayList<DateItem> dayItems;

    private DateItem selectedItem;

    private int visibleCount = 5; //滑动部件显示数量
    private float widthRatio = 0.2f; //滑动部件屏幕宽度比例
    private float heightRatio = 0.3f; //滑动部件高度占屏幕宽度的比例

    private boolean initialized;

    /**
     * Runs after every wheel change, so the listener is not notified while the wheels are being
     * reset here.
     */
    private void notifyDateChanged() {
        if (!validateDate) { //对当前日期进行校对
            String month = getMonth();
            String day = getDay();
            // Builds a yyyyMMdd string from the padded getters so it can be compared with today's
            // date in the same format.
            String sel = "" + getYear() + "" + month + "" + day;

            String now = DateUtil.formatNow("yyyyMMdd");

            // Zero-based so the values can be used as wheel indexes, e.g. today being the 09th
            // gives index 8 on the day wheel.
            int curMonth = Integer.parseInt(DateUtil.formatNow("MM")) - 1;
            int curDay = Integer.parseInt(DateUtil.formatNow("dd")) - 1;

            if (!DateUtil.isOnOrBefore(sel, now)) {
                // Index 0 of yearItems is always the current year, so this and the next two lines
                // put the wheels back on today.
                yearWheel.setCurrentItem(0); //设置年部件当前项
                monthWheel.setCurrentItem(curMonth); //设置月部件当前项
                dayWheel.setCurrentItem(curDay); //设置日部件当前项
                return;
            }
        }

        if (changeListener != null) { //若日期改变侦听器已指定
            //通知日期变化
            changeListener.onDateChanged(new StringBuilder().append(getIntYear()).toString(), padTwoDigits(getIntMonth()), padTwoDigits(getIntDay()));
        }
    }

    public int getIntYear() { //获取当前年份（数字）
        return yearItems.get(yearWheel.getCurrentItem()).getYear();
    }

    public int getIntMonth() { //获取当前月份（数字）
        return monthItems.get(monthWheel.getCurrentItem()).getMonth();
    }

    public int getIntDay() { //获取当前日期（数字）
        // When the day wheel index is at or past the last item, for example index 30 after the
        // list shrank to 28 days, the last day (28) is returned instead of reading out of range.
        if (dayItems.size() < dayWheel.getCurrentItem() + 1 || dayItems.size() == dayWheel.getCurrentItem() + 1) {
            return dayItems.get(dayItems.size() - 1).getDay();
        }

        return dayItems.get(dayWheel.getCurrentItem()).getDay();
    }

    public String getYear() { //获取当前年份（字符串）
        return String.valueOf(yearItems.get(yearWheel.getCurrentItem()).getYear());
    }

    public String getMonth() { //获取当前月份（字符串）
        String month;

        int mon = monthItems.get(monthWheel.getCurrentItem()).getMonth();

        if (mon < 10) {
            month = "0" + mon;
        } else {
            month = "" + mon;
        }

        return month;
    }

    public String getDay() { //获取当前日期（字符串）
        String day;

        int date = 0;

        // Same clamping as getIntDay: an index at or beyond the last day falls back to the last
        // item.
        if ((dayItems.size() < dayWheel.getCurrentItem() + 1) || (dayItems.size() == dayWheel.getCurrentItem() + 1)) {
            date = dayItems.get(dayItems.size() - 1).getDay();
        } else {
            date = dayItems.get(dayWheel.getCurrentItem()).getDay();
        }

        if (date < 10) {
            day = "0" + date;
        } else {
            day = "" + date;
        }

        return day;
    }

    /**
     * Discards the old wheels and lists and rebuilds them from a fresh Calendar set to now; the
     * change listener and validateDate are kept.
     */
    public void rebuild(Context context) { //复位
        removeAllViews();
        calendar = Calendar.getInstance();
        initWheels(context);
    }

    public static String padTwoDigits(int day) { //补齐两位数（月、日）
        String oneDay = day + "";

        // Only the value 0 yields a string starting with "0"; that case returns "0" unpadded.
        if (oneDay.startsWith("0")) {
            return oneDay;
        }

        if (oneDay.length() == 1) {
            return "0" + oneDay;
        }

        return oneDay;
    }

    public DatePicker(Context context, AttributeSet attrs) { //对XML声明的控件进行初始化（该方法被
                                                             //自动调用，无需手动调用）
        super(context, attrs);

        // The attributes must be read before initWheels, which uses widthRatio, heightRatio and
        // visibleCount to size the wheels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DatePickerWidth);
        widthRatio = typedArray.getFloat(R.styleable.DatePickerWidth_pickerWidth, 0.2f);
        // Defaults to 0.5 here, while the other constructor keeps the field's 0.3.
        heightRatio = typedArray.getFloat(R.styleable.DatePickerWidth_pickerHeight, 0.5f);

        visibleCount = typedArray.getInt(R.styleable.DatePickerWidth_visibleCount, 5); //将设置应用
        initWheels(context);

        typedArray.recycle(); //回收TypedArray
    }

    public DatePicker(Context context) { //对手动声明的控件手动调用
        super(context);
        // Uses the field defaults: 5 visible items, width 0.2 and height 0.3 of the screen width.
        initWheels(context);
    }

    private void initWheels(Context context) { //初始化滑动部件
        int year = calendar.get(Calendar.YEAR); //获取年份、月份、日期
        int month = calendar.get(Calendar.MONTH);
        // Minus one turns the day of month into the day wheel's zero-based index.
        int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        yearItems = new ArrayList<DateItem>();
        monthItems = new ArrayList<DateItem>();
        dayItems = new ArrayList<DateItem>();

        //根据当前时间建立日历

        int yearMarker = 5;

        // Indexes 0 to 14 hold the current year up to 14 years ahead, and indexes 15 to 19 hold
        // the five previous years in ascending order. The cyclic wheel therefore shows the past
        // years just above index 0, e.g. for 2020 the list runs 2020…2034, 2015…2019.
        for (int i=0;i<20;i++) { //初始化年份数值
            int currentYear = year + i;

            if (i > 14) {
                currentYear = year - yearMarker;
                yearMarker--;
            }

            selectedItem = new DateItem(currentYear, 0, 0);
            yearItems.add(selectedItem);
        }

        for (int i=1;i<13;i++) { //初始化月份数值
            selectedItem = new DateItem(0, i, 0);
            monthItems.add(selectedItem);
        }

        for (int i=1;i<calendar.getActualMaximum(Calendar.DAY_OF_MONTH)+1;i++) {
            selectedItem = new DateItem(0, 0, i); //初始化日期数值
            dayItems.add(selectedItem);
        }

        WindowManager windowManager = (WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE));

        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        LayoutParams lp;

        yearWheel = new WheelView(context);

        // Both sides come from the screen width: with a 1080 px screen, 0.2 and 0.5 give a 216 by
        // 540 px wheel.
        lp = new LayoutParams((int) (widthRatio * screenWidth), (int) (heightRatio * screenWidth));
        yearWheel.setLayoutParams(lp);

        DateWheelAdapter adapterYear = new DateWheelAdapter(yearItems, 24);
        yearWheel.setAdapter(adapterYear);
        yearWheel.setVisibleItems(visibleCount);
        yearWheel.setCyclic(true);
        yearWheel.addChangingListener(yearListener);
        addView(yearWheel);

        monthWheel = new WheelView(context);

        lp = new LayoutParams((int) (widthRatio * screenWidth), (int) (heightRatio * screenWidth));
        monthWheel.setLayoutParams(lp);

        DateWheelAdapter adapterMonth = new DateWheelAdapter(monthItems, 12);
        monthWheel.setAdapter(adapterMonth);
        monthWheel.setVisibleItems(visibleCount);
        monthWheel.setCyclic(true);
        // No current item is set on the year wheel here, unlike month and day.
        monthWheel.setCurrentItem(month);
        monthWheel.addChangingListener(monthListener);
        addView(monthWheel);

        dayWheel = new WheelView(context);

        lp = new LayoutParams((int) (widthRatio * screenWidth), (int) (heightRatio * screenWidth));
        dayWheel.setLayoutParams(lp);

        DateWheelAdapter adapterDay = new DateWheelAdapter(dayItems, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayWheel.setAdapter(adapterDay);
        dayWheel.setVisibleItems(visibleCount);
        dayWheel.setCyclic(true);
        // Listeners are attached after the current items are set.
        dayWheel.setCurrentItem(day);
        dayWheel.addChangingListener(dayListener);
        addView(dayWheel);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnChangeListener(OnDateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnDateChangeListener {
        /**
         * Year is passed unpadded; month and day are padded to two digits.
         */
        void onDateChanged(String year, String month, String day);
    }
}
