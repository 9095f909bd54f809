/*
 * Builds a single-choice AlertDialog from a title, an item array and a preselected index; tapping
 * a row dismisses the dialog and then reports that row's text and index to the optional listener.
 */
package app.core.lib.base.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 单选列表对话框：标题、选项与默认选中项，点选一项即关闭并回传该项
 */
public class PickerDialog {

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private String[] items;
        /**
         * Defaults to 0, so the first row is preselected unless setSelection is called; -1 leaves
         * no row checked.
         */
        private int selection;
        private OnItemSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog create() {
            // A null item array becomes an empty one, so the dialog still builds but has no rows.
            String[] options = items == null ? new String[0] : items;
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setSingleChoiceItems(options, selection, (dialog, which) -> {
                        // Dismiss runs before the callback, so the dialog is already closing when
                        // the listener runs.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemSelect(options[which], which);
                        }
                    })
                    .create();
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(String data, int position);
    }
}
