/*
 * Shows a comment box at the bottom of the screen that opens with the keyboard. It rejects emoji
 * by restoring the last emoji-free text and shows how many of 140 characters remain. The Builder's
 * TextWatcher uses the editText and countText fields that create() fills, so create() must run
 * before any text changes. The submit button hands the current text to the listener without
 * closing the dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.R;

import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 留言框对话框
 *
 */
public class CommentDialog extends Dialog {

	public Context context;

	public CommentDialog(@NonNull Context context) {
		super(context, R.style.BottomSheet);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.GeneralDialogAnimation);
			// Clearing FLAG_ALT_FOCUSABLE_IM lets the edit field in this dialog use the soft
			// keyboard; the input mode asks for the keyboard on open and resizes the window above
			// it.
			window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			WindowManager windowManager = window.getWindowManager();
			WindowManager.LayoutParams lp = window.getAttributes();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			// Window width is set to the full display width in pixels.
			lp.width = displayMetrics.widthPixels;
			window.setAttributes(lp);
		}
	}

	public static class Builder {

		public EditText editText;
		public TextView countText;

		public String text;

		public OnSubmitListener listener;
		public boolean containsEmoji = false;

		public TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Saves the text before each change, but only while the previous change was free
				// of emoji, so text holds the last accepted content.
				if (!containsEmoji) {
					text = s.toString();
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// before == 0 means a pure insertion, and everything from the insertion point to
				// the end is checked; for replacements the new text is checked, and deletions clear the flag.
				if (before == 0) {
					CharSequence input = s.subSequence(start, s.length());
					containsEmoji = StringUtils.containsEmoji(input.toString());
				} else {
					containsEmoji = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
				}
			}

			@Override
			@SuppressLint("SetTextI18n")
			public void afterTextChanged(Editable s) {
				if (containsEmoji) {
					// Restoring the text runs this watcher again: the flag is still true, so the
					// saved text is kept; onTextChanged then checks the restored text, finds no
					// emoji and clears the flag, and that nested pass updates the counter.
					editText.setText(text);
					editText.setSelection(text.length());
					editText.invalidate();
					ToastUtils.showTextShort("不支持表情输入");
				} else {
					int count = s.length();
					// For example, 100 characters show 还可以输入40字; past 140 characters the counter
					// keeps its previous text.
					if (count <= 140) {
						countText.setText("还可以输入" + (140 - count) + "字");
						countText.setTextColor(Color.BLACK);
					}
				}
			}

		};

		public Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public CommentDialog create() {
			return create(true);
		}

		public CommentDialog create(boolean cancelable) {
			CommentDialog dialog = new CommentDialog(context);
			dialog.setCancelable(cancelable);
			dialog.setContentView(R.layout.jm_comment_dialog);

			ImageView cancle = dialog.findViewById(R.id.cancle);
			ImageView submit = dialog.findViewById(R.id.submit);
			editText = dialog.findViewById(R.id.comment_edit);
			editText.requestFocus();
			countText=dialog.findViewById(R.id.change_text_num);

			editText.addTextChangedListener(textWatcher);

			if (cancle != null) {
				cancle.setOnClickListener(v -> dialog.dismiss());
			}

			if (submit != null) {
				submit.setOnClickListener(v -> onSubmit(v));
			}

			return dialog;
		}

		/**
		 * Builds the dialog exactly as create() does and returns it.
		 */
		public CommentDialog show() {
			return create(true);
		}

		private void onSubmit(View v){
			if(listener != null){
				// Passes the raw field text and leaves closing the dialog to the caller.
				listener.onSubmit(editText.getText().toString());
			}
		}

		public Builder setOnSubmitListener(OnSubmitListener listener){
			this.listener = listener;
			return this;
		}

		public interface OnSubmitListener {
			void onSubmit(String content);
		}
	}

}
