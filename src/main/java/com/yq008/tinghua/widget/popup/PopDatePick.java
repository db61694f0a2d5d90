/*
 * Presents a bottom-sliding wheel picker for year, month and optionally day, and reports the
 * chosen values as strings when confirmed. bindEvent fills the year wheel from the current year
 * back to 1900, the month wheel with 01 to 12, and the day wheel with the days of the current
 * month. onItemSelected keeps dateYear, dateMonth and dateDay in step with the wheels and rebuilds
 * the day list whenever the year or month changes. getDayDate moves the shared Calendar calen, so
 * any later read of the year from calen depends on call order.
 */
package com.yq008.tinghua.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.yq008.tinghua.R;
import com.yq008.tinghua.widget.picker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;

public class PopDatePick extends BasePopupWindow implements WheelPicker.OnItemSelectedListener, View.OnClickListener {
    private View popupView;
    public interface OnDatePopItemSelect {
        public void onDateItemSelected(String[] dates);
    }

    /**
     * Hold the current wheel values as the strings shown. bindEvent replaces year and month with
     * the first entry of each list.
     */
    private String dateYear = "2016", dateMonth = "11", dateDay = "01";
    /**
     * When true, the day wheel and its label are hidden and never rebuilt. The confirmed array
     * still carries dateDay in third place.
     */
    private boolean hideDay = false;

    public PopDatePick(Activity context) {
        super(context);
        bindEvent();
    }

    public PopDatePick(Activity context, boolean hideDay) {
        super(context);
        this.hideDay = hideDay;
        bindEvent();
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.date_choose_picker_layout, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private WheelPicker pdd;

    private void bindEvent() {
        if (popupView != null) {
            WheelPicker pdy = (WheelPicker) popupView.findViewById(R.id.wheel_date_year_picker);
            pdy.setMaximumWidthText("2016");
            ArrayList<String> dataYearls = getYearData();
            // Index 0 is the current year, because getYearData lists years newest first. Selecting
            // position 0 keeps the wheel and dateYear in agreement.
            dateYear = dataYearls.get(0);
            pdy.setData(dataYearls);
            pdy.setSelectedItemPosition(0);
            pdy.setOnItemSelectedListener(this);
            WheelPicker pdm = (WheelPicker) popupView.findViewById(R.id.wheel_date_month_picker);
            pdm.setMaximumWidthText("12");
            ArrayList<String> dataMonthLs = getMonthData();
            // Defaults to "01", the first month entry, which matches the selected position 0.
            dateMonth = dataMonthLs.get(0);
            pdm.setData(dataMonthLs);
            pdm.setSelectedItemPosition(0);
            pdm.setOnItemSelectedListener(this);
            if (!hideDay) {
                pdd = (WheelPicker) popupView.findViewById(R.id.wheel_date_day_picker);
                // This runs after getYearData, which reads the current year from calen before
                // getDayDate moves it. The initial day list is for the current month.
                pdd.setData(getDayDate(calen.get(Calendar.YEAR), calen.get(Calendar.MONTH) + 1));
                pdd.setMaximumWidthText("20");
                pdd.setOnItemSelectedListener(this);
            } else {
                popupView.findViewById(R.id.wheel_date_day_picker).setVisibility(View.GONE);
                popupView.findViewById(R.id.wheel_date_day_label).setVisibility(View.GONE);
            }
            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
            popupView.findViewById(R.id.wheel_choose_confirm_tv).setOnClickListener(this);
        }
    }

    private ArrayList<String> getYearData() {
        ArrayList<String> mlist = new ArrayList<>();
        // Counts down from the current year to 1900 inclusive. For example, a current year of 2020
        // gives 121 entries, "2020" to "1900".
        for (int i = calen.get(Calendar.YEAR); i > 1899; i--) {
            mlist.add(i + "");
        }
        return mlist;
    }

    private ArrayList<String> getMonthData() {
        ArrayList<String> mlist = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            // Zero-pads single digits, giving "01" to "12". Integer.valueOf later parses these
            // back to 1 to 12.
            if (i < 10) {
                mlist.add("0" + i);
            } else {
                mlist.add(i + "");
            }
        }
        return mlist;
    }

    private Calendar calen = Calendar.getInstance();

    private ArrayList<String> getDayDate(int year, int month) {
        ArrayList<String> mlist = new ArrayList<>();
        calen.set(Calendar.YEAR, year);
        calen.set(Calendar.MONTH, month - 1);
        // Day 1 rolled back one day wraps within the same month to its last day, because roll
        // leaves larger fields unchanged. For year 2016 and month 2, the roll lands on 29, so the
        // list is "01" to "29".
        calen.set(Calendar.DATE, 1);
        calen.roll(Calendar.DATE, -1);
        int maxDate = calen.get(Calendar.DATE);
        for (int i = 1; i < maxDate + 1; i++) {
            if (i < 10) {
                mlist.add("0" + i);
            } else {
                mlist.add("" + i);
            }
        }
        return mlist;
    }

    private OnDatePopItemSelect item;

    public void setOnPopItemClick(OnDatePopItemSelect item) {
        this.item = item;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // A year or month change falls through to the day rebuild below. A day change only records
        // the value and its position, then returns.
        switch (picker.getId()) {
            case R.id.wheel_date_year_picker:
                dateYear = String.valueOf(data);
                break;
            case R.id.wheel_date_month_picker:
                dateMonth = String.valueOf(data);
                break;
            case R.id.wheel_date_day_picker:
                dateDay = String.valueOf(data);
                pddPos = position;
                return;
        }
        if (!hideDay) {
            // Rebuilds the days for the newly chosen year and month so that their count matches
            // that month.
            ArrayList<String> pddLs = getDayDate(Integer.valueOf(dateYear), Integer.valueOf(dateMonth));
            pdd.setData(pddLs);
            int size = pddLs.size() - 1;
            // Clamps a day that no longer exists. For example, with day 31 selected (pddPos 30),
            // moving to February 2017 gives 28 entries and size 27, so dateDay becomes "28" and
            // the wheel selects position 27.
            if (pddPos > size) {
                dateDay = (size + 1) + "";
                pdd.setSelectedItemPosition(size);
            }
        }

    }

    /**
     * Last position picked on the day wheel. It is compared against the rebuilt list's last index
     * when the year or month changes.
     */
    private int pddPos = 0;

    @Override
    public void onClick(View v) {
        // Only confirm reports the dates, as {year, month, day}. Both confirm and cancel then
        // close the popup.
        if (v.getId() == R.id.wheel_choose_confirm_tv) {
            item.onDateItemSelected(new String[]{dateYear, dateMonth, dateDay});
        }
        dismiss();
    }

}
