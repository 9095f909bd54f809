// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): a wheel picker of up to three
// linked lists. It draws no wheels and is never confirmed: it keeps the selection and shows nothing.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final int[] selection = new int[3];

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selection[0] = Math.max(option1, 0);
        selection[1] = Math.max(option2, 0);
        selection[2] = Math.max(option3, 0);
    }

    public void show() {
    }
}
