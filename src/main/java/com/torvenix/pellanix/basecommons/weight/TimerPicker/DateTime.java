/*
 * Shows a centred popup with year, month and day wheels. When OK is pressed, it posts a DateBean
 * on the default EventBus holding the first day of the chosen month and the first day of the
 * following month, both as yyyy-MM-dd strings. The constructor builds the popup and wires up its
 * wheels. show() dims the activity window to half opacity, and the dismiss listener restores it. A
 * shared wheel listener keeps the day wheel's range matched to the selected month and refreshes
 * the year, month and day fields that onClick reads.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.bean.DateBean;
import com.torvenix.pellanix.basecommons.weight.wheelView.NumericWheelAdapter;
import com.torvenix.pellanix.basecommons.weight.wheelView.OnWheelChangedListener;
import com.torvenix.pellanix.basecommons.weight.wheelView.WheelView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DateTime implements View.OnClickListener {

    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;

    public TextView timeText;

    public int year;
    public int month;
    public int day;

    public Activity activity;
    public TextView titleView;
    public ViewGroup container;
    public ViewGroup rootView;

    public Button cancelButton;
    public Button okButton;

    public PopupWindow popupWindow;

    /**
     * The activity's content root is kept because show() anchors the popup to it.
     */
    public DateTime(Activity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;

        rootView = activity.findViewById(android.R.id.content);
        initPopupWindow();
    }

    private void initPopupWindow() {
        DisplayMetrics outMetrics = getDisplayMetrics(activity);
        // The popup width is 80% of the screen width, so a 1080-pixel-wide display gives 864
        // pixels.
        popupWindow = new PopupWindow((int) (outMetrics.widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false); // 设置非PopupWindow区域不可触摸
        // A fully transparent background leaves only the inflated layout visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        View contentView = createContentView();
        popupWindow.setContentView(contentView);

        popupWindow.setAnimationStyle(R.style.IOSAnimStyle); // 设置PopupWindow动画效果
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));  // 设置popupWindow消失时恢复透明度效果
    }

    private View createContentView() {
        // Inflated without attaching; the popup becomes its parent through setContentView.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.wheel_date, container, false);

        yearWheel = (WheelView) contentView.findViewById(R.id.date_year);
        monthWheel = (WheelView) contentView.findViewById(R.id.date_month);
        dayWheel = (WheelView) contentView.findViewById(R.id.date_day);
        timeText = (TextView) contentView.findViewById(R.id.tv_time);
        cancelButton = (Button) contentView.findViewById(R.id.date_cancel);
        okButton = (Button) contentView.findViewById(R.id.date_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        // The calendar is moved one day ahead before year and month are read, so on a month's last
        // day the default month is the next one.
        calendar.add(Calendar.DATE,1);
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH) + 1;

        // Years run from cur_year - 10 to cur_year + 2, so index 10 is cur_year itself.
        NumericWheelAdapter numericAdapter = new NumericWheelAdapter(activity, cur_year - 10, cur_year + 2);
        yearWheel.setViewAdapter(numericAdapter);
        yearWheel.setCurrentItem(10);
        yearWheel.addChangingListener(wheelListener);
        yearWheel.setDrawShadows(false);
        yearWheel.setWheelBackground(R.color.color_ffffff);
        yearWheel.setWheelForeground(R.drawable.wheel_date_foreground);
        yearWheel.setCyclic(false);

        numericAdapter = new NumericWheelAdapter(activity, 1, 12);
        monthWheel.setViewAdapter(numericAdapter);
        // Wheel items are zero-based, so month m sits at index m - 1.
        monthWheel.setCurrentItem(cur_month - 1);
        monthWheel.addChangingListener(wheelListener);
        monthWheel.setDrawShadows(false);
        monthWheel.setWheelBackground(R.color.color_ffffff);
        monthWheel.setWheelForeground(R.drawable.wheel_date_foreground);
        monthWheel.setCyclic(false);

        // This must run after the year and month wheels have adapters, because it reads both of
        // them to size the day wheel.
        updateDays(yearWheel, monthWheel, dayWheel);
        dayWheel.setDrawShadows(false);
        dayWheel.addChangingListener(wheelListener);
        dayWheel.setWheelBackground(R.color.color_ffffff);
        dayWheel.setWheelForeground(R.drawable.wheel_date_foreground);
        dayWheel.setCyclic(false);

        // Selected value = index + adapter minimum; index 10 with minimum cur_year - 10 gives
        // cur_year.
        year = yearWheel.getCurrentItem() + yearWheel.getViewAdapter().getMinValue();
        month = monthWheel.getCurrentItem() + monthWheel.getViewAdapter().getMinValue();
        day = dayWheel.getCurrentItem() + dayWheel.getViewAdapter().getMinValue();

        return contentView;
    }

    /**
     * Cancel only closes the popup. OK posts the selected month's range using the year and month
     * fields kept by wheelListener; the day field is not used.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.date_cancel) {
            popupWindow.dismiss();
        } else if (id == R.id.date_ok) {
            // For months 1 to 11, the range ends on the first of the next month in the same year,
            // e.g. month 3 of year Y gives Y-03-01 to Y-04-01.
            if (month != 12){
                String StarTime = year + "-" + String.format("%02d", month)+ "-" + "01";
                String endTime = year + "-" + String.format("%02d", month+1)+ "-" + "01";

                EventBus.getDefault().post(new DateBean(StarTime,endTime));
            }else {
                // December rolls over to January 1 of the next year, so the end month never
                // becomes 13.
                String StarTime = year + "-" + String.format("%02d", month)+ "-" + "01";
                String endTime = year+1 + "-" + String.format("%02d", 1)+ "-" + "01";

                EventBus.getDefault().post(new DateBean(StarTime,endTime));
            }
            popupWindow.dismiss();
        }
    }

    /**
     * Fires for any of the three wheels. The day range is rebuilt first, so the day read
     * afterwards is already clamped to the new month's length.
     */
    public OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDays(yearWheel, monthWheel, dayWheel);
            year = yearWheel.getCurrentItem() + yearWheel.getViewAdapter().getMinValue();
            month = monthWheel.getCurrentItem() + monthWheel.getViewAdapter().getMinValue();
            day = dayWheel.getCurrentItem() + dayWheel.getViewAdapter().getMinValue();
        }
    };

    /**
     * The half-opacity dimming stays until the dismiss listener set in initPopupWindow restores
     * alpha 1.0.
     */
    public void show() {
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Rebuilds the day wheel's adapter for the selected year and month, keeping the previously
     * chosen day clamped to the month's last day. When the day wheel has no adapter yet, today's
     * day of the month is used as the starting value.
     */
    private void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int t_day = calendar.get(Calendar.DAY_OF_MONTH);
        int d_year = year.getCurrentItem() + year.getViewAdapter().getMinValue();
        // zero-based month index
        int d_month = month.getViewAdapter().getMinValue() + month.getCurrentItem() - 1;

        int maxDays = getDaysInMonth(d_year, d_month);
        NumericWheelAdapter numericWheelAdapter = day.getViewAdapter();
        if (numericWheelAdapter != null) {
            t_day = numericWheelAdapter.getMinValue() + day.getCurrentItem();
        }
        numericWheelAdapter = new NumericWheelAdapter(activity, 1, maxDays);
        day.setViewAdapter(numericWheelAdapter);
        // Clamps the day: a chosen day of 31 moving to a 30-day month gives index min(29, 30) =
        // 29, which is day 30.
        day.setCurrentItem(Math.min(maxDays - 1, t_day - 1));
    }

    /**
     * m is zero-based, with 0 meaning January. Months not listed as 31-day months or February get
     * 30 days.
     */
    private int getDaysInMonth(int y, int m) {
        int days = 0;
        // Here a leap year is any year divisible by 4.
        boolean leap = y % 4 == 0;
        switch (m) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                days = 31;
                break;
            case 1:
                days = leap ? 29 : 28;
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }

    public void setTimeText(CharSequence time) {
        timeText.setText(time);
    }
}
