/*
 * Shows a centered dialog with an optional title, message, input field and up to two buttons, all
 * set up through the nested Builder. Each setPositiveButton or setNegativeButton call stores its
 * text and listener and adds the text to buttonTexts. create() inflates the layout and keeps the
 * button and divider views in Builder fields. updateButtons then picks their visibility and
 * backgrounds from the number of entries. Each button reports the field's text to its listener,
 * then closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.R;

import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示提示语对话框
 *
 */
public class MessageDialog extends Dialog {

	public View contentView;

	public MessageDialog(@NonNull Context context) {
		this(context, R.style.BottomSheet);
	}

	public MessageDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams attributes = window.getAttributes();
			// Width is 80% of the screen width.
			attributes.width = (int) (ScreenUtils.getScreenWidth() * .8);
			attributes.gravity = Gravity.CENTER;
			window.setAttributes(attributes);
		}
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
		contentView = view;
		super.setContentView(view, params);
	}

	@Override
	public void setContentView(@NonNull View view) {
		contentView = view;
		super.setContentView(view);
	}

	@Override
	public void setContentView(int layoutResID) {
		contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
		super.setContentView(contentView);
	}

	public static class Builder {

		public Context context;
		public CharSequence title;
		public CharSequence message;
		public CharSequence hint;
		public CharSequence positiveText;
		public CharSequence negativeText;

		public View horizontalDivider;
		public View verticalDivider;

		public Button positiveButton;
		public Button negativeButton;

		/**
		 * Gets one entry per set*Button call, so its size, not the texts themselves, decides the
		 * button layout.
		 */
		public List<CharSequence> buttonTexts;

		public boolean inputVisible = false;
		public boolean passwordMode;

		public OnConfirmListener confirmListener;
		public OnInputListener inputListener;


		public Builder(Context context) {
			this.context = context;
			buttonTexts = new ArrayList<>();
		}

		private void onPositiveClick(EditText editText, MessageDialog dialog, View view) {
			if (confirmListener != null) {
				// Reports index 0, the positive label and the field's text even when the field is
				// hidden, then closes the dialog.
				confirmListener.onConfirm(0, positiveText.toString(), editText.getText().toString());
			}
			dialog.dismiss();
		}

		private void onNegativeClick(EditText editText, MessageDialog dialog, View view) {
			if (inputListener != null) {
				// The negative button reports through the separate OnInputListener with index 1.
				inputListener.onInput(1, negativeText.toString(), editText.getText().toString());
			}
			dialog.dismiss();
		}

		/**
		 * Needs the view fields that create() assigns, and is called from there after the button
		 * texts are set.
		 */
		public final void updateButtons() {
			if (buttonTexts == null || buttonTexts.size() == 0) {
				horizontalDivider.setVisibility(View.GONE);
				verticalDivider.setVisibility(View.GONE);
				positiveButton.setVisibility(View.GONE);
				negativeButton.setVisibility(View.GONE);
			} else {
				horizontalDivider.setVisibility(View.VISIBLE);
				positiveButton.setVisibility(View.VISIBLE);
				negativeButton.setVisibility(View.VISIBLE);
				// With one entry, only the button whose text was set stays visible and takes the
				// single full-width background; for example, calling setPositiveButton alone hides
				// the negative button.
				if (buttonTexts.size() == 1) {
					verticalDivider.setVisibility(View.GONE);

					if (!StringUtils.isEmpty(positiveText)) {
						negativeButton.setVisibility(View.GONE);
						positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
					}

					if (!StringUtils.isEmpty(negativeText)) {
						positiveButton.setVisibility(View.GONE);
						negativeButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
					}

				} else if (buttonTexts.size() == 2) {
					// Two entries show both buttons with the vertical divider between them; the
					// positive button gets the left-side background and the negative button the
					// right-side one.
					verticalDivider.setVisibility(View.VISIBLE);
					positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
					negativeButton.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
				}
			}
		}

		public MessageDialog create() {
			final MessageDialog dialog = new MessageDialog(context);
			dialog.setContentView(R.layout.tj_jm_dialog);//加载dialog显示界面。

			TextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
			TextView msgTv = dialog.findViewById(R.id.dialog_msg_tv);

			positiveButton = dialog.findViewById(R.id.dialog_positive_btn);
			negativeButton = dialog.findViewById(R.id.dialog_negative_btn);

			horizontalDivider = dialog.findViewById(R.id.dialog_horizontal_divier_view);
			verticalDivider = dialog.findViewById(R.id.dialog_vertical_divier_view);


			EditText editText = dialog.findViewById(R.id.dialog_et);

			// Password mode only masks the characters on screen; the listeners still receive the
			// plain text.
			if (passwordMode) {
				editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// INVISIBLE keeps an empty title or message taking up its space, unlike GONE.
			titleTv.setVisibility(StringUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);
			titleTv.setText(title);
			msgTv.setVisibility(StringUtils.isEmpty(message) ? View.INVISIBLE : View.VISIBLE);
			msgTv.setText(message);

			// The field stays hidden unless inputVisible is set, since it starts false.
			editText.setVisibility(inputVisible ? View.VISIBLE : View.GONE);
			editText.setHint(hint);

			positiveButton.setText(positiveText);
			negativeButton.setText(negativeText);
			updateButtons();
			// The lambdas capture this builder, so the listener fields are read when a button is
			// clicked, not when create() runs.
			positiveButton.setOnClickListener(v -> MessageDialog.Builder.this.
					onPositiveClick(editText, dialog, v));//确定框。
			negativeButton.setOnClickListener(v -> MessageDialog.Builder.this.
					onNegativeClick(editText, dialog, v));//取消框。
			return dialog;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, final OnInputListener inputListener) {
			this.negativeText = text;
			buttonTexts.add(text);
			this.inputListener = inputListener;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, final OnConfirmListener confirmListener) {
			this.positiveText = text;
			buttonTexts.add(text);
			this.confirmListener = confirmListener;
			return this;
		}


		public interface OnInputListener {
			void onInput(int which, String buttonText, String input);
		}

		public interface OnConfirmListener {
			void onConfirm(int which, String buttonText, String input);
		}
	}

}
