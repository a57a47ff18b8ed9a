// Stand-in for CalendarView (com.haibin.calendarview.CalendarView): a month grid with a title and
// previous/next month buttons, days that can be tapped and an intercept listener that blocks days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The library draws no title bar and changes months by swiping; this stub instead builds
        // its own title row with "<" and ">" cells that step one month back or forward, and
        // swiping does nothing.
        LinearLayout bar = addRow();
        bar.addView(newCell("<"), new LayoutParams(0, dp(44), 1));
        title = newCell("");
        bar.addView(title, new LayoutParams(0, dp(44), 5));
        bar.addView(newCell(">"), new LayoutParams(0, dp(44), 1));
        bar.getChildAt(0).setOnClickListener(v -> showMonth(shownYear, shownMonth - 1));
        bar.getChildAt(2).setOnClickListener(v -> showMonth(shownYear, shownMonth + 1));
        LinearLayout week = addRow();
        for (String name : WEEK) {
            week.addView(newCell(name), new LayoutParams(0, dp(32), 1));
        }
        LinearLayout row = null;
        for (int i = 0; i < cells.length; i++) {
            if (i % 7 == 0) {
                row = addRow();
            }
            cells[i] = newCell("");
            cells[i].setOnClickListener(v -> onDayClick((Calendar) v.getTag()));
            row.addView(cells[i], new LayoutParams(0, dp(40), 1));
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(selected.getYear(), selected.getMonth());
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Shows the month of that day (month 1-based) and selects the day unless it is blocked. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        boolean select = !isIntercepted(calendar);
        if (select) {
            selected = calendar;
        }
        showMonth(year, month);
        if (select && selectListener != null) {
            selectListener.onCalendarSelect(calendar, false);
        }
    }

    /** Today until another day is picked. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    private void onDayClick(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        selected = calendar;
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    private boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    private void showMonth(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        shownYear = first.get(java.util.Calendar.YEAR);
        shownMonth = first.get(java.util.Calendar.MONTH) + 1;
        title.setText(shownYear + "年" + shownMonth + "月");
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int dayOfMonth = i - offset + 1;
            boolean inMonth = dayOfMonth >= 1 && dayOfMonth <= days;
            cells[i].setTag(inMonth ? day(shownYear, shownMonth, dayOfMonth) : null);
            cells[i].setText(inMonth ? String.valueOf(dayOfMonth) : "");
        }
        render();
    }

    /** Blocked days grey, the selected day on a gold background. */
    private void render() {
        for (TextView cell : cells) {
            Calendar calendar = (Calendar) cell.getTag();
            boolean isSelected = calendar != null && selected != null && calendar.getYear() == selected.getYear()
                    && calendar.getMonth() == selected.getMonth() && calendar.getDay() == selected.getDay();
            cell.setBackgroundColor(isSelected ? 0xFFD1B380 : Color.TRANSPARENT);
            cell.setTextColor(isSelected ? Color.WHITE : calendar != null && isIntercepted(calendar) ? 0xFFCCCCCC : 0xFF333333);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(14);
        cell.setTextColor(0xFF333333);
        cell.setText(text);
        return cell;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnCalendarInterceptListener {
        /** True blocks the day: it can't be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        /** A blocked day was tapped. */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        /** For a day outside the allowed range; this view sets no range, so it is not called. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap (isClick) or by scrollToCalendar. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
