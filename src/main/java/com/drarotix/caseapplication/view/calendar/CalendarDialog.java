/*
 * Dialog around the calendar view library's CalendarView. onCreate inflates the layout, sizes the
 * window and wires the listeners, and a clicked day goes to the CallBack. The setters may be
 * called before or after the dialog is created, because the intercept listener is stored and
 * applied once the view exists. The two time helpers return millisecond bounds in local time.
 */
package com.drarotix.caseapplication.view.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

/**
 * A month calendar in a dialog; the day the user taps goes to the callback (the caller closes the
 * dialog). getTimeBefore and getTargetDayMill help intercept listeners bound the selectable days.
 */
public class CalendarDialog extends Dialog {

    private final Context mContext;
    private CalendarView calendarView;
    private CalendarView.OnCalendarInterceptListener interceptListener;
    private CallBack<Calendar> callBack;

    public CalendarDialog(Context context) {
        super(context, R.style.calendar_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is the screen width minus 30dp: at density 2.625, 30dp rounds to 79 pixels,
        // so a 1080-pixel screen gives 1001.
        params.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 30);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        calendarView = findViewById(R.id.calendarView);
        // Applies a listener set before onCreate ran, when calendarView was still null.
        calendarView.setOnCalendarInterceptListener(interceptListener);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selections whose isClick flag is false are not passed on.
                if (isClick && callBack != null) {
                    callBack.callBack(calendar);
                }
            }
        });
    }

    public void setOnCalendarInterceptListener(CalendarView.OnCalendarInterceptListener listener) {
        interceptListener = listener;
        if (calendarView != null) {
            calendarView.setOnCalendarInterceptListener(listener);
        }
    }

    public void setCallBack(CallBack<Calendar> callBack) {
        // Read at click time, so it can be set at any point before the user taps.
        this.callBack = callBack;
    }

    /**
     * The last millisecond of today: days starting later are after today.
     */
    public long getTimeBefore() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Midnight at the start of tomorrow, minus one millisecond. The month is raised by one
        // because getTargetDayMill subtracts it again. Because Calendar is lenient by default, day
        // + 1 past the end of a month rolls over, so 31 January becomes 1 February.
        return getTargetDayMill(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH) + 1) - 1;
    }

    /**
     * Local midnight starting that day, month counted from 1.
     */
    public long getTargetDayMill(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // clear zeroes every field, including the time of day, so the result is exactly midnight
        // rather than the current time.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
