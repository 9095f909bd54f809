// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): a picker of up to three
// linked lists. It draws no wheels: show() offers each level as a plain list dialog (the level below follows the
// choice above, the preset selection is ticked) and, after the last level, tells the listener the picked indices.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private final int[] selection = new int[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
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
        pick(0, new int[3], true);
    }

    /** Offers one level; preset tells whether the levels above were picked as preset, so its own preset applies. */
    private void pick(int level, int[] picked, boolean preset) {
        List<T> items = level == 0 ? options1 : level == 1 ? options2.get(picked[0]) : options3.get(picked[0]).get(picked[1]);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        int checked = preset && selection[level] < names.length ? selection[level] : -1;
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    picked[level] = which;
                    if (level + 1 < levels) {
                        pick(level + 1, picked, which == checked);
                    } else {
                        listener.onOptionsSelect(picked[0], picked[1], picked[2], null);
                    }
                })
                .show();
    }
}
