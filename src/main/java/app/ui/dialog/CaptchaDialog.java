/*
 * Shows a centered dialog with a generated captcha image and an input box, and calls the confirm
 * listener only when the typed text matches the generator's code. Tapping the image swaps in a
 * fresh bitmap from the shared CaptchaGenerator instance. An empty or wrong entry shows a toast
 * and leaves the dialog open. The setContentView overrides keep the inflated root view in
 * contentView.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldero.android.complat.R;

import app.util.CaptchaGenerator;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 图片验证码对话框
 *
 */
public class CaptchaDialog extends Dialog {

	public View contentView;

	public CaptchaDialog(@NonNull Context context) {
		this(context, R.style.BottomSheet);
	}

	public CaptchaDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams attributes = window.getAttributes();
			// Width is 80% of the screen width, truncated to an int; a 1080-pixel screen gives 864
			// pixels.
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

		/**
		 * The bitmap now on screen, kept so that the next refresh can recycle it.
		 */
		public Bitmap captchaBitmap;
		public OnCaptchaConfirmListener listener;

		public Builder(Context context) {
			this.context = context;
		}

		public CaptchaDialog create() {
			final CaptchaDialog dialog = new CaptchaDialog(context);
			dialog.setContentView(R.layout.jm_captcha_dialog);

			Button positiveButton = dialog.findViewById(R.id.dialog_positive_btn);
			Button negativeButton = dialog.findViewById(R.id.dialog_negative_btn);
			EditText captchaEt = dialog.findViewById(R.id.captcha_et);
			ImageView captchaIv = dialog.findViewById(R.id.captcha_iv);
			CaptchaGenerator captchaGenerator = CaptchaGenerator.getInstance();
			captchaIv.setImageBitmap(captchaBitmap = captchaGenerator.getBitmap());
			captchaIv.setOnClickListener(v -> refreshCaptcha(captchaGenerator, captchaIv, v));
			positiveButton.setOnClickListener(v -> onConfirm(captchaEt, captchaGenerator, dialog, v));
			negativeButton.setOnClickListener(v -> dialog.dismiss());
			return dialog;
		}

		private void refreshCaptcha(CaptchaGenerator captchaGenerator, ImageView captchaIv, View v) {
			// The old bitmap is recycled and cleared before the next one is fetched, so its pixel
			// memory is freed as the image is replaced.
			if (captchaBitmap != null) {
				captchaBitmap.recycle();
				captchaBitmap = null;
			}
			captchaBitmap = captchaGenerator.getBitmap();
			captchaIv.setImageBitmap(captchaBitmap);
		}

		private void onConfirm(EditText captchaEt, CaptchaGenerator captchaGenerator, CaptchaDialog dialog, View v) {
			// Surrounding spaces are trimmed, and String.equals makes the comparison
			// case-sensitive.
			String text = captchaEt.getText().toString().trim();
			if (StringUtils.isEmpty(text)) {
				ToastUtils.showTextShort("请输入图片验证码");
				return;
			}
			if (!text.equals(captchaGenerator.getCode())) {
				ToastUtils.showTextShort("图片验证码错误");
				return;
			}
			// The dialog closes only after a correct entry, whether or not a listener is set.
			if (listener != null) {
				listener.onConfirmed();
			}
			dialog.dismiss();
		}

		public Builder setOnConfirmListener(OnCaptchaConfirmListener listener) {
			this.listener = listener;
			return this;
		}

		public interface OnCaptchaConfirmListener {
			void onConfirmed();
		}

	}

}
