/*
 * Binds option strings for the bottom sheet list and picks one of four item layouts by position,
 * so the ends of the list can have their own shapes.
 */
package app.ui.dialog;

import android.view.View;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

import java.util.List;

public class OptionAdapter extends BaseRecyclerAdapter<String> {

	public boolean roundedEnds;

	public OptionAdapter(List<String> mInfos, boolean roundedEnds) {
		this.mInfos = mInfos;
		this.roundedEnds = roundedEnds;
	}

	@Override
	public int getLayoutId(int viewType) {
		if (viewType == 0) {
			return R.layout.jm_bottom_sheet_item;
		} else {
			if (viewType == 1) {
				return R.layout.jm_bottom_sheet_item_top;
			} else if (viewType == 2) {
				return R.layout.jm_bottom_sheet_item_bottom;
			} else if (viewType == 3) {
				return R.layout.jm_bottom_sheet_item_single;
			}
		}
		// Reached only for a view type outside 0 to 3, which getItemViewType never returns.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// With roundedEnds, a single item gets type 3; otherwise the first item gets 1 and the
		// last gets 2. Without it, only the last item gets 2. For example, three rounded items
		// give 1, 0, 2.
		if (roundedEnds) {
			if (mInfos.size() == 1) {
				return 3;
			} else {
				if (position == 0) {
					return 1;
				} else if (position == mInfos.size() - 1) {
					return 2;
				}
			}
		} else {
			if (position == mInfos.size() - 1) {
				return 2;
			}
		}
		return 0;
	}

	@Override
	public BaseViewHolder<String> getViewHolder(View view, int viewType) {
		return new OptionHolder(view);
	}

	public static class OptionHolder extends BaseViewHolder<String> {

		public JmRoundTextView textView;

		public OptionHolder(View itemView) {
			super(itemView);
			textView = itemView.findViewById(R.id.bottom_sheet_item_tv);
		}

		@Override
		public void setData(String data, int pos) {
			textView.setText(data);
		}

	}
}
