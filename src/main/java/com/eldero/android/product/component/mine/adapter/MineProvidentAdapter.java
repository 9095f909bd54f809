/*
 * Supplies one vlayout section: a single row with three tappable blocks for provident fund, social
 * security and tax. Each block's text depends on the login state and on three count strings. The
 * host pushes state through setCounts and setLogin, and each calls notifyDataSetChanged so that
 * onBindViewHolder runs updateTexts on the one holder with the new values. Taps go through the
 * holder's handlers to the OnItemClickListener, which is read at tap time, so setListener may be
 * called before or after the row is shown.
 */
package com.eldero.android.product.component.mine.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

import app.util.DensityUtils;
import app.util.StringUtils;

/**
 *  个人中心 公积金 社保 个税 适配器
 */
public class MineProvidentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only in updateTexts; false, the default, blanks all three texts whatever counts are
     * stored.
     */
    private boolean isLogin;
    /**
     * Each count is shown as-is inside a fixed Chinese phrase; a null or empty count leaves its
     * text view unchanged when bound.
     */
    private String gjjCount;
    private String sbCount;
    private String nsCount;
    private OnItemClickListener mListener;

    public void setCounts(String gjjCount, String sbCount, String nsCount) {
        this.gjjCount = gjjCount;
        this.sbCount = sbCount;
        this.nsCount = nsCount;
        this.notifyDataSetChanged();
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        this.notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out one item, matching getItemCount; the top margin, computed by
        // DensityUtils.dp2px from 8f, separates this row from the section above.
        MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginTop(DensityUtils.dp2px(8f));
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.mine_provident_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        myHolder.updateTexts();
    }

    @Override
    public int getItemCount() {
        // Always one row; the data lives in adapter fields rather than in a list.
        return 1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itme_provident_ll)
        public LinearLayout providentLl;
        @BindView(R.id.item_provident_money_tv)
        public TextView providentMoneyTv;
        @BindView(R.id.itme_social_security_ll)
        public LinearLayout socialSecurityLl;
        @BindView(R.id.item_social_security_mouth_tv)
        public TextView socialSecurityMouthTv;
        @BindView(R.id.itme_tax_ll)
        public LinearLayout taxLl;
        @BindView(R.id.item_tax_mouth_tv)
        public TextView taxMouthTv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Listeners are attached once per holder here, not on each bind, because the handlers
            // look up mListener only when tapped.
            providentLl.setOnClickListener(v -> handleProvidentClick(v));

            socialSecurityLl.setOnClickListener(v -> handleSocialSecurityClick(v));

            taxLl.setOnClickListener(v -> handleTaxClick(v));

        }

        private void handleProvidentClick(View v) {
            // With no listener set, the tap is ignored.
            if (mListener != null) {
                mListener.onProvidentClick();
            }
        }

        private void handleSocialSecurityClick(View v) {
            if (mListener != null) {
                mListener.onSocialSecurityClick();
            }
        }

        private void handleTaxClick(View v) {
            if (mListener != null) {
                mListener.onTaxClick();
            }
        }

        @SuppressLint("SetTextI18n")
        public void updateTexts() {
            if (isLogin) {
                // An empty count skips setText, so the view keeps its previous text. For example,
                // gjjCount "3" shows 最近应缴3月, and a later null count leaves that text in place.
                if (!StringUtils.isEmpty(gjjCount)) {
                    providentMoneyTv.setText("最近应缴" + gjjCount + "月");
                }
                if (!StringUtils.isEmpty(sbCount)) {
                    socialSecurityMouthTv.setText("最近应缴" + sbCount + "月");
                }
                if (!StringUtils.isEmpty(nsCount)) {
                    taxMouthTv.setText("最近应缴" + nsCount + "月");
                }
            } else {
                // Logging out clears all three texts.
                providentMoneyTv.setText("");
                socialSecurityMouthTv.setText("");
                taxMouthTv.setText("");
            }
        }
    }

    /**
     * Callbacks for the three blocks, invoked from view click listeners on the main thread.
     */
    public interface OnItemClickListener {
        void onProvidentClick();
        void onTaxClick();
        void onSocialSecurityClick();
    }

}
