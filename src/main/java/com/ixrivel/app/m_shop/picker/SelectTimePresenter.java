/*
 * Drives one bottom-sheet view with wheel pickers for a day, a time slot and, optionally, a people
 * count. Two flows share it: a plain date pick that hands back a day, and a detail booking that
 * hands back the day, a morning or afternoon value and the count. Both flows inflate the same
 * layout into the single cached popupView, and whether addCartButton is set or null records which
 * flow built it, so each flow rebuilds when the other one's view is cached. Wheel listeners write
 * the selected year-month, day, hour, time and people fields, and the confirm button reads them to
 * build a "yyyy-MM-dd 00:00:00" string, parse it and call the listener. release drops the cached
 * view and the singleton.
 */
package com.ixrivel.app.m_shop.picker;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.util.PopupHelper;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.m_box.activity.BoxActivity;
import com.ixrivel.app.m_shop.activity.BaseDetailActivity;
import com.ixrivel.app.widget.PointImageView;
import com.ixrivel.app.widget.wheel.WheelView;

import java.text.ParseException;
import java.util.Date;

/**
 * 空间和序列界面 底部弹出的 时间选择界面
 */
public class SelectTimePresenter {
    /**
     * Public and set back to null by release, so the next getInstance builds a fresh presenter
     * with no cached view.
     */
    public static SelectTimePresenter instance = null;

    private DayAdapter dayAdapter;
    private HourAdapter hourAdapter;
    private AmPmAdapter amPmAdapter;
    /**
     * Morning or afternoon value taken from AmPmAdapter.getHourValue, so 1 or 2.
     */
    private int selectedHour;
    /**
     * Year and zero-padded month joined by a dash, as built by DayAdapter.getYearMonth; written by
     * setupDayWheels and the day wheel listener.
     */
    private String selectedYearMonth;
    /**
     * Two-digit day from DayAdapter.getDayText, joined after selectedYearMonth with a dash.
     */
    private String selectedDay;
    /**
     * Hour text in the form "HH:00:00" from HourAdapter.getTimeText.
     */
    private String selectedTime;
    /**
     * Hour read in setupDayWheels when the view was built; later shows of a cached view do not
     * read it again.
     */
    private int currentHour;
    /**
     * People count as a decimal string, or null while the people wheel has not moved.
     */
    private String selectedPeople;

    /**
     * Window of the latest show; dismiss clears it once it has closed it.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Set only by showTimePicker and cleared by showDetailPopup, so non-null means the cached view
     * is the time picker's.
     */
    private TextView addCartButton;

    /**
     * Locking on the class object keeps creation to one instance across threads; the same instance
     * is returned until release clears it.
     */
    public static SelectTimePresenter getInstance() {
        synchronized (SelectTimePresenter.class) {
            if (instance == null) {
                instance = new SelectTimePresenter();
            }
            return instance;
        }
    }

    /**
     * 主页选择时间功能；
     */
    public void showTimePicker(BaseActivity activity, View anchorView, final OnDateSelectListener listener) {
        // The view is inflated and wired on the first call, and again over a detail sheet's view
        // (which sets no addCartButton). Later calls reuse it, so the wheels keep their earlier
        // setup and the current hour read back then.
        if (popupView == null || addCartButton == null) {
            popupView = LayoutInflater.from(activity).inflate(R.layout.popu_space_select_time, null);
            // The collect box, box button and hint serve the detail flow only, so this flow hides
            // them.
            popupView.findViewById(R.id.ck_collect).setVisibility(View.GONE);
            popupView.findViewById(R.id.btn_box).setVisibility(View.GONE);
            popupView.findViewById(R.id.tv_hint).setVisibility(View.GONE);
            ((TextView) popupView.findViewById(R.id.tv_title)).setText(activity.getString(R.string.str_choice_time));
            addCartButton = popupView.findViewById(R.id.btn_addshopcar);
            WheelView dayWheel = popupView.findViewById(R.id.wheel_day);
            WheelView hourWheel = popupView.findViewById(R.id.wheel_hour);
            WheelView demoWheel = popupView.findViewById(R.id.wheel_demo);
            WheelView peopleTitleWheel = popupView.findViewById(R.id.wheel_num_tip);
            WheelView peopleWheel = popupView.findViewById(R.id.wheel_num);
            FrameLayout flPeopleCount = popupView.findViewById(R.id.fl_num);
            View line = popupView.findViewById(R.id.line_num);
            // The people wheels are still set up below although their frame is hidden; this flow
            // never reads selectedPeople.
            flPeopleCount.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            setupPeopleWheels(activity, peopleTitleWheel, peopleWheel);
            setupHourWheels(activity, dayWheel, hourWheel, demoWheel);
        }
        // The returned window is kept so dismiss can close it after a confirm.
        popupWindow = PopupHelper.showAtLocation(popupView, activity, anchorView, true, Gravity.BOTTOM, 0, 0, 0, 0, R.style.horizontal_right_left, 0.3f);
        // The click listener is set on every show, not only at build, so the listener passed to
        // the latest call is the one that gets the date.
        addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting selectedTime here means the callback gets the epoch milliseconds of
                // midnight on the selected day, whatever hour the hour wheel shows.
                selectedTime = "00:00:00";
                String orderDateStr = selectedYearMonth + "-" + selectedDay + " " + selectedTime;
                Date orderDate;
                try {
                    orderDate = DateFormatter.parse(orderDateStr, DateFormatter.DATE_TIME_PATTERN);
                    listener.onDateSelected(orderDate.getTime()); // 开始下单
                    dismiss();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示空间详情页底部选择器
     */
    public void showDetailPopup(final BaseDetailActivity activity, final View v, boolean isCollected, final OnBookingListener listener, boolean showPeopleCount) {
        // Built when no view is cached or the time picker's is. isCollected, listener and
        // showPeopleCount take effect on a build only; later calls just show the same view again.
        if (popupView == null || addCartButton != null) {
            // Clearing it marks the cached view as the detail flow's, so the next showTimePicker
            // rebuilds its own.
            addCartButton = null;
            popupView = LayoutInflater.from(activity).inflate(R.layout.popu_space_select_time, null);
            PointImageView boxView = popupView.findViewById(R.id.btn_box);
            CheckBox ck = popupView.findViewById(R.id.ck_collect);
            TextView addButton = popupView.findViewById(R.id.btn_addshopcar);
            WheelView dayWheel = popupView.findViewById(R.id.wheel_day);
            WheelView hourWheel = popupView.findViewById(R.id.wheel_hour);
            WheelView demoWheel = popupView.findViewById(R.id.wheel_demo);
            WheelView peopleTitleWheel = popupView.findViewById(R.id.wheel_num_tip);
            WheelView peopleWheel = popupView.findViewById(R.id.wheel_num);
            FrameLayout flPeopleCount = popupView.findViewById(R.id.fl_num);
            View line = popupView.findViewById(R.id.line_num);
            // selectedPeople is set only when the people wheel moves, so it stays null until then,
            // and always when showPeopleCount is false.
            if (showPeopleCount) {
                setupPeopleWheels(activity, peopleTitleWheel, peopleWheel);
            } else {
                flPeopleCount.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // The collect box starts from isCollected and reports each change to the activity's
            // collectListener.
            ck.setChecked(isCollected);
            ck.setOnCheckedChangeListener(activity.collectListener);
            //底部弹出的点击下单代码
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same midnight-of-day string as the time picker. The slot goes separately as
                    // selectedHour (1 or 2) and the count as selectedPeople.
                    String orderDateStr = selectedYearMonth + "-" + selectedDay + " 00:00:00";
                    Date orderDate;
                    try {
                        orderDate = DateFormatter.parse(orderDateStr, DateFormatter.DATE_TIME_PATTERN);
                        listener.onSelected(orderDate.getTime(), selectedHour, selectedPeople); // 开始下单
                        dismiss();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
            // 点击跳到箱子
            popupView.findViewById(R.id.btn_box).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box button opens BoxActivity and closes the sheet.
                    activity.navigateTo(BoxActivity.class);
                    dismiss();
                }
            });

            //年月日，时段选择器生成
            setupAmPmWheels(activity, dayWheel, hourWheel, demoWheel);
        }
        // 弹出窗口
        popupWindow = PopupHelper.showAtLocation(popupView, activity, v, true, Gravity.BOTTOM, 0, 0, 0, 0,
                R.style.horizontal_right_left, 0.3f);
    }

    /**
     * Only a showing window is closed and forgotten; one that is already closed stays referenced
     * until the next show replaces it.
     */
    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /*

        详情页面底部预定

     */
    private void setupAmPmWheels(final BaseActivity activity, WheelView dayWheel, final WheelView hourWheel, WheelView demoWheel) {
        // Day wheels must be set up first, because that step sets currentHour, which the slot list
        // below depends on.
        setupDayWheels(activity, dayWheel, hourWheel, demoWheel);
        amPmAdapter = new AmPmAdapter(activity);
        // From 12 to 18 only the afternoon entry remains; otherwise both are listed.
        amPmAdapter.updateForHour(currentHour);
        // Item 0 is selected and its value stored, so confirming without touching the wheel books
        // the first listed slot. For currentHour 14 only 下午 is listed and selectedHour is 2.
        hourWheel.setCurrentItem(0);
        hourWheel.setVisibleItems(3);
        hourWheel.setViewAdapter(amPmAdapter);
        selectedHour = amPmAdapter.getHourValue(0);
        hourWheel.addChangingListener(new com.ixrivel.app.widget.wheel.OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Turns the wheel position into 1 or 2 through the adapter's current offset.
                selectedHour = amPmAdapter.getHourValue(newValue);

            }
        });
    }

    /*

        主页底部预定

     */
    private void setupHourWheels(final BaseActivity activity, final WheelView dayWheel, final WheelView hourWheel, WheelView demoWheel) {
        // Same order as the detail flow: setupDayWheels sets currentHour before the hour list
        // reads it.
        setupDayWheels(activity, dayWheel, hourWheel, demoWheel);
        hourAdapter = new HourAdapter(activity);
        // Outside 6..18 the full list of 6:00 to 19:00 is kept.
        if (currentHour >= 6 && currentHour <= 19) {
            hourAdapter.updateForHour(currentHour);
        }
        hourWheel.setCurrentItem(2);
        hourWheel.setVisibleItems(3);
        hourWheel.setViewAdapter(hourAdapter);
        // Stores item 0, the first listed hour. For currentHour 10 the offset is 5, so index 0
        // gives 0 + 6 + 5 = 11 and "11:00:00".
        selectedTime = hourAdapter.getTimeText(0);
        hourWheel.addChangingListener(new com.ixrivel.app.widget.wheel.OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Maps the new position to hour text through the current offset.
                selectedTime = hourAdapter.getTimeText(newValue);

            }
        });
    }

    private void setupPeopleWheels(final BaseActivity activity, WheelView peopleTitleWheel, WheelView peopleWheel) {
        // A one-item wheel that only shows the 选择人数 label beside the number wheel.
        peopleTitleWheel.setViewAdapter(new PeopleCountAdapter(activity));
        peopleTitleWheel.setCurrentItem(0);
        peopleTitleWheel.setVisibleItems(1);

        peopleWheel.setViewAdapter(new NumberAdapter(activity));
        // Position 0 shows 1 and the listener stores position + 1, so position 4 gives "5".
        peopleWheel.setCurrentItem(0);
        peopleWheel.setVisibleItems(99);
        peopleWheel.addChangingListener(new com.ixrivel.app.widget.wheel.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectedPeople = String.valueOf(newValue + 1);
            }
        });
    }

    /**
     * Sets up day and day demo day wheels
     **/

    private void setupDayWheels(final BaseActivity activity, final WheelView dayWheel, final WheelView hourWheel, WheelView demoWheel) {
        // One-item label wheel heading the time column.
        demoWheel.setViewAdapter(new TimeTitleAdapter(activity));
        demoWheel.setCurrentItem(0);
        demoWheel.setVisibleItems(1);

        // One clock reading is both the base of the day list and the source of currentHour, so the
        // two agree.
        long currentTime = System.currentTimeMillis();
        currentHour = DateFormatter.getHour(currentTime);
        // 要跳过 今天这个日期, 刷新日期: today is listed until its last hour, 19, begins.
        dayAdapter = new DayAdapter(activity, currentTime, currentHour >= 19);
        dayWheel.setVisibleItems(3);
        dayWheel.setCurrentItem(0);
        dayWheel.setViewAdapter(dayAdapter);
        // Item 0 is stored so confirming without scrolling uses the first listed day, which
        // DayAdapter reads from offset 1 when today is skipped.
        selectedYearMonth = dayAdapter.getYearMonth(0);
        selectedDay = dayAdapter.getDayText(0);
        dayWheel.addChangingListener(new com.ixrivel.app.widget.wheel.OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The null checks select the adapters this presenter built; one that belongs to
                // the other view only changes a value that this view's button does not read.
                if (hourAdapter != null) {
                    // Back on the first day, the slots narrow to those after currentHour, but only
                    // for hours 7 to 18; at other hours the adapter keeps its current range. Any
                    // later day calls updateForHour(0), which gives HourAdapter its full 6 to 19
                    // list.
                    if (newValue == 0) {
                        if (currentHour < 19 && currentHour > 6) { // 当前时间才刷新
                            // 小时信息
                            hourAdapter.updateForHour(currentHour);
                        }
                    } else hourAdapter.updateForHour(0);
                    // The slot value falls back to item 0, in line with the scroll listener below,
                    // which moves the hour wheel to item 0.
                    selectedTime = hourAdapter.getTimeText(0);
                }

                if (amPmAdapter != null) {
                    // For currentHour 15, day 0 leaves only 下午 and selectedHour becomes 2. Any
                    // later day lists both, and selectedHour becomes 1.
                    if (newValue == 0) {
                        if (currentHour < 19 && currentHour > 6) { // 当前时间才刷新
                            amPmAdapter.updateForHour(currentHour); // 刷新页面数据
                        }
                    } else amPmAdapter.updateForHour(0);
                    selectedHour = amPmAdapter.getHourValue(0);
                }

                // 日期信息
                selectedYearMonth = dayAdapter.getYearMonth(newValue);
                selectedDay = dayAdapter.getDayText(newValue);
            }
        });

        // 选中值改变刷新 hour
        dayWheel.addScrollingListener(new com.ixrivel.app.widget.wheel.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Moving the hour wheel to item 0 once the day wheel stops keeps it in step with
                // the value the change listener reset to item 0.
                hourWheel.setCurrentItem(0);
            }
        });
    }

    /**
     * Closes any showing window and drops the cached view and the singleton. The next getInstance
     * builds a new presenter that inflates its view again.
     */
    public void release() {
        dismiss();
        popupView = null;
        popupWindow = null;
        instance = null;
        Log.d("SelectTimeStapPresenter", "调用销毁方法");
    }

    public interface OnDateSelectListener {
        /**
         * orderDate is the epoch milliseconds of midnight on the chosen day.
         */
        void onDateSelected(long orderDate);
    }

    public interface OnBookingListener {
        /**
         * timeRange receives selectedHour, 1 for morning or 2 for afternoon; userCount can be
         * null.
         */
        void onSelected(long orderDate, int timeRange, String userCount);
    }

    /**
     * Lists seven days counted from baseTime, starting one later when skipToday is set. The label
     * and both value getters apply the same shift, so what is shown matches what is sent.
     */
    public class DayAdapter extends com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter {
        private long baseTime;
        private boolean skipToday;

        public DayAdapter(Context context, long baseTime, boolean skipToday) {
            super(context);
            this.baseTime = baseTime;
            this.skipToday = skipToday;
        }

        @Override
        public int getItemsCount() {
            return 7;
        }

        public String getYearMonth(int index) {
            if (skipToday) {
                index += 1; // 跳过一天
            }
            int year = DateFormatter.getYear(index, baseTime);
            int month = DateFormatter.getMonth(index, baseTime);
            // Pads the month to two digits: month 3 gives year + "-03" and month 11 gives year +
            // "-11".
            return year + "-" + (month < 10 ? "0" + month : month + "");
        }

        public String getDayText(int index) {
            int day;
            if (skipToday) {
                index += 1; // 跳过一天
            }
            day = DateFormatter.getDay(index, baseTime);
            // Two-digit day, so year-month, dash and day form the yyyy-MM-dd part of the string
            // that gets parsed.
            return day < 10 ? "0" + day : day + "";
        }

        @Override
        protected CharSequence getItemText(int index) {
            if (skipToday) {
                index += 1; // 跳过一天
            }

            int month = DateFormatter.getMonth(index, baseTime);
            int day = DateFormatter.getDay(index, baseTime);
            StringBuilder sb = new StringBuilder();
            // Pads month and day to two digits and appends 月 and 日 for the wheel label.
            sb.append(month < 10 ? "0" + month : "" + month).append("月");
            sb.append(day < 10 ? "0" + day : "" + day).append("日");

            return sb.toString();
        }
    }

    public class PeopleCountAdapter extends com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter {
        protected PeopleCountAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            return 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "选择人数";
        }
    }

    /**
     * Lists whole hours ending at 19, 14 items from 6 by default. hourOffset moves the first hour
     * and hourCount trims the list so it still ends at 19.
     */
    public class HourAdapter extends com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter {
        private int hourOffset;
        private int hourCount = 14;

        public HourAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            return hourCount;
        }

        /**
         * Hours 6..18 list the hours from hour + 1 through 19. For hour 10: count 9, offset 5,
         * items 11 to 19.
         */
        public void updateForHour(int hour) {
            if (hour < 19 && hour >= 6) {
                this.hourCount = 19 - hour;
                this.hourOffset = hour - 6 + 1;
            } else {
                // Any hour outside 6 to 18, including the 0 sent for later days, restores all 14
                // items from 6.
                this.hourOffset = 0;
                this.hourCount = 14;
            }
            // Tells the wheel that the item count and texts changed so it redraws.
            notifyDataChangedEvent();
        }

        public String getTimeText(int index) {
            int hour = index + 6 + hourOffset;
            // Index 0 with offset 0 gives hour 6, so "06:00:00"; hours from 10 up need no padding.
            if (hour < 10) return "0" + hour + ":00:00";
            return hour + ":00:00";
        }

        @Override
        protected CharSequence getItemText(int index) {
            int timeText = index + 6 + hourOffset;
            // The label is not padded, so hour 6 shows as "6.00".
            return timeText + ".00";
        }
    }

    public class NumberAdapter extends com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter {
        private int numberCount = 99;

        protected NumberAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            return numberCount;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return String.valueOf(index + 1);
        }
    }

    /**
     * Two slots, 上午 and 下午; an amPmOffset of 1 drops 上午, and position 0 then means afternoon.
     */
    public class AmPmAdapter extends com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter {
        private String[] amPmLabels = {"上午", "下午"};
        private int itemCount = 2;
        private int amPmOffset = 0;

        public AmPmAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            return itemCount;
        }

        /**
         * From 12 to 18 only "下午" is listed; any other hour lists both.
         */
        public void updateForHour(int hour) {
            if (hour < 19 && hour >= 12) {
                amPmOffset = 1;
                itemCount = 1;
            } else {
                itemCount = 2;
                amPmOffset = 0;
            }
            notifyDataChangedEvent();
        }

        /**
         * With both slots listed, index 0 gives 1 and index 1 gives 2; with only 下午 listed, index
         * 0 gives 2.
         */
        public int getHourValue(int index) {
            return index + 1 + amPmOffset;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The label lookup uses the same offset as getHourValue, so the text and the value
            // agree.
            return amPmLabels[amPmOffset + index];
        }
    }

    /**
     * One-item label wheel showing 选择时间.
     */
    public class TimeTitleAdapter extends com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter {
        protected TimeTitleAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            return 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "选择时间";
        }
    }
}
