/*
 * Shows a full-width dialog anchored to the bottom edge, whose content slides up and fades in when
 * shown and slides down and fades out before the window really closes. The setContentView
 * overrides record the root view in contentView, and both animations act on that view. show()
 * displays the window and then starts the entry animation, while dismiss() only starts the exit
 * animation, whose listener posts the real Dialog.dismiss once it ends. The nested Builder
 * inflates an optional title over an option list, fills the list through OptionAdapter and reports
 * the tapped entry to its listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

import app.util.StringUtils;

import app.base.BaseRecyclerAdapter;

import java.util.Arrays;

public class BottomSheetDialog extends Dialog {

	/**
	 * Root view of the dialog content; both animations return at once while it is null, so one of
	 * the setContentView overloads must run first.
	 */
	public View contentView;

	/**
	 * True from the start to the end of the exit animation, so dismiss() calls made during those
	 * 200 ms do not start it again.
	 */
	public boolean dismissing = false;

	public BottomSheetDialog(@NonNull Context context) {
		this(context, R.style.BottomSheet);
	}

	public BottomSheetDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretches the window to the screen width and pins it to the bottom edge; a touch outside
		// calls dismiss(), which animates out.
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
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
		// Inflated with no parent, so the inflated view itself is kept and animated.
		contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
		super.setContentView(contentView);
	}

	public final void animateIn() {
		if (contentView == null) {
			return;
		}
		// Y moves from one full height of the view below its place up to its place, so the content
		// rises from the bottom edge while it fades in.
		TranslateAnimation translateAni = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f
		);
		AlphaAnimation alphaAni = new AlphaAnimation(0f, 1f);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAni);
		animationSet.addAnimation(alphaAni);
		animationSet.setInterpolator(new DecelerateInterpolator());
		animationSet.setDuration(200);
		animationSet.setFillAfter(true);
		contentView.startAnimation(animationSet);
	}

	public final void animateOut() {
		if (contentView == null) {
			return;
		}
		TranslateAnimation translateAni = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f
		);
		AlphaAnimation alphaAni = new AlphaAnimation(1f, 0f);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAni);
		animationSet.addAnimation(alphaAni);
		animationSet.setInterpolator(new DecelerateInterpolator());
		animationSet.setDuration(200);
		// fillAfter keeps the content at its end position below the edge, so it does not jump back
		// into view before the posted dismiss runs.
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			private void dismissDialog() {
				try {
					// Calls Dialog.dismiss directly and so bypasses this class's override, which
					// would only start another exit animation.
					BottomSheetDialog.super.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAnimationStart(Animation animation) {
				dismissing = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismissing = false;
				// The real dismissal is posted to the view's message queue instead of running
				// inside the animation callback.
				contentView.post(this::dismissDialog);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		contentView.startAnimation(animationSet);
	}

	@Override
	public void show() {
		super.show();
		animateIn();
	}

	@Override
	public void dismiss() {
		// Closing is left to animateOut; the window is removed only after the exit animation ends.
		if (dismissing) {
			return;
		}
		animateOut();
	}

	public static class Builder {

		public Context context;
		public CharSequence title;

		public OnItemClickListener listener;

		public String[] items;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Reports the tapped text and its position, then closes the sheet through the animated
		 * dismiss.
		 */
		private void onItemClick(BottomSheetDialog dialog, Object data, int pos) {
			if (listener != null) {
				listener.onItemClick((String) data, pos);
			}
			dialog.dismiss();
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setItems(String[] items) {
			this.items = items;
			return this;
		}

		public Builder setOnItemClickListener(OnItemClickListener listener) {
			this.listener = listener;
			return this;
		}

		public BottomSheetDialog create() {
			final BottomSheetDialog dialog = new BottomSheetDialog(context);
			dialog.setContentView(R.layout.jm_bottom_sheet_dialog);

			JmRoundTextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
			JmRoundButton cancelBtn = dialog.findViewById(R.id.dialog_cancel_btn);
			RecyclerView listRv = dialog.findViewById(R.id.dialog_list_rv);
			View lineView = dialog.findViewById(R.id.dialog_line_view);

			// With no title, the title and the line under it are both removed from the layout.
			titleTv.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
			lineView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
			titleTv.setText(title);
			cancelBtn.setOnClickListener((v) -> dialog.dismiss());

			listRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
			// The adapter is told whether the title is missing, so that without a title the first
			// option takes the rounded top layout as well.
			final BaseRecyclerAdapter<String> adapter = new OptionAdapter(Arrays.asList(items), StringUtils.isEmpty(title));

			listRv.setAdapter(adapter);
			adapter.setOnItemClickListener((data, pos) -> onItemClick(dialog, data, pos));
			return dialog;
		}

		public interface OnItemClickListener {
			void onItemClick(String name, int index);
		}

	}

}
