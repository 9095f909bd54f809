/*
 * The class is the dialog itself. Its Builder fills a layout holding a spinner and a tip line,
 * decides whether each is visible, and returns the dialog unshown. The no-argument create and
 * build are the same call, and both give a dialog that a back press cannot cancel.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.JmLoadingView;

/**
 * 加载中对话框：转圈图标加一行提示文字
 */
public class LoadingDialogFactory extends Dialog {

    /**
     * 图标类型：1 为加载中转圈，其他值不显示图标
     */
    public static final int ICON_TYPE_LOADING = 1;

    public LoadingDialogFactory(@NonNull Context context) {
        super(context, R.style.BottomSheet);
    }

    public static class Builder {

        public Context context;
        /**
         * Defaults to the spinner; setStyle and setType are aliases that set this same value.
         */
        public int iconType = ICON_TYPE_LOADING;
        public CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setStyle(int style) {
            return setIconType(style);
        }

        public Builder setType(int type) {
            return setIconType(type);
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            return setTipWord(message);
        }

        public LoadingDialogFactory create() {
            return create(false);
        }

        public LoadingDialogFactory build() {
            return create(false);
        }

        /**
         * 提示文字为空时隐藏文字行
         */
        public LoadingDialogFactory create(boolean cancelable) {
            LoadingDialogFactory dialog = new LoadingDialogFactory(context);
            dialog.setCancelable(cancelable);
            // Touches outside never dismiss it, even when cancelable is true.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.jm_loading_dialog);
            JmLoadingView loadingView = dialog.findViewById(R.id.loading_view);
            TextView tipTv = dialog.findViewById(R.id.loading_tip_tv);
            // Any iconType other than 1 hides the spinner; 0, for example, leaves only the text
            // line.
            loadingView.setVisibility(iconType == ICON_TYPE_LOADING ? View.VISIBLE : View.GONE);
            tipTv.setVisibility(TextUtils.isEmpty(tipWord) ? View.GONE : View.VISIBLE);
            tipTv.setText(tipWord);
            return dialog;
        }
    }
}
