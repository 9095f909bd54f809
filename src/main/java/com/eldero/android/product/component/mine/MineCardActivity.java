/*
 * Shows a fixed list of cards from MineCardEntity.buildDefaultCards, with refresh and paging
 * turned off. Tapping a row opens that card's address in a web view titled with the card's name.
 * initData and initPresenter do nothing.
 */
package com.eldero.android.product.component.mine;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.adapter.MineCardAcAdapter;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import app.util.FastClickUtils;

public class MineCardActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    public SingleLayoutListView mListView;
    private MineCardAcAdapter acAdapter;

    @Override
    public void initView() {
        mTopToolBar.setTitle("我的卡包");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        //初始化单布局listview
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);

        //写入需要点击跳转的地址
        acAdapter = new MineCardAcAdapter(this, MineCardEntity.buildDefaultCards());
        mListView.setAdapter(acAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // When isFastClick reports the tap as too quick, it is dropped so that no second web
            // view opens.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // A new default list is built here rather than read from the adapter, and it holds the
            // same cards in the same order. The position is lowered by one, so list position 1
            // opens the first card at index 0.
            MineCardEntity entity = MineCardEntity.buildDefaultCards().get(position - 1);
            WebviewCountActivity.start(this, entity.getOpenUrl(), entity.getCardName(), "", "");
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.infolist_activity;
    }

    @Override
    public void initPresenter() {

    }

}
