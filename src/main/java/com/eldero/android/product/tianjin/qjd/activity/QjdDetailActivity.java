/*
 * Shows the detail screen for one resource id, which arrives with a title, a banner line and intro
 * text through the extras that launch writes and initData reads back. initData fills the header
 * and asks the presenter for columns. showColumns keeps the columns whose parent id equals the
 * resource id in parList and requests sub-columns for the first of them. Each showRecommendColumns
 * call may append one titled grid and then requests the next category, so categories load one
 * after another in parList order, tracked by loadingCategoryIndex. The top-right icon asks for
 * camera permission and opens a QR scanner, and onActivityResult opens http or https results in a
 * web view.
 */
package com.eldero.android.product.tianjin.qjd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.qjd.adapter.LightGridAdapter;
import com.eldero.android.product.tianjin.qjd.mvp.QjdAreaEntity;
import com.eldero.android.product.tianjin.qjd.mvp.QjdDetailContract;
import com.eldero.android.product.tianjin.qjd.mvp.QjdDetailPresenter;
import com.eldero.android.product.tianjin.socialcard.NewWebviewActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.eldero.android.product.widget.MyGridView;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QjdDetailActivity extends BaseTJActivity<QjdDetailPresenter> implements QjdDetailContract.View {

    /**
     * Extra keys shared by launch and initData; both sides must use the same constant or the read
     * yields null.
     */
    private static final String RESOURCEID = "RESOURCEID";
    private static final String TITLE = "TITLE";
    private static final String BGURL = "BGURL";
    private static final String SPEC = "SPEC";
    @BindView(R.id.left_iv)
    ImageView left_iv;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.top_right_iv)
    ImageView top_right_iv;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.top_iv)
    ImageView top_iv;

    @BindView(R.id.top_tv)
    TextView top_tv;

    @BindView(R.id.jianjie_tv)
    TextView jianjie_tv;

    @BindView(R.id.main_view)
    LinearLayout main_view;

    @BindView(R.id.nodata_exp)
    EmptyExpection nodata_exp;

    private String resourceId;
    private String title;
    private String bgUrl;
    private String spec;
    private LoadingDialogFactory mTipDialog;

    private List<ResourceBean> collist = new ArrayList<>();

    private Map<String, View> childs = new HashMap<>();
    /**
     * Direct children of resourceId, in the order the presenter returned them;
     * loadingCategoryIndex points into this list.
     */
    private List<ResourceBean> parList = new ArrayList<>();
    /**
     * Index in parList of the category whose sub-columns were last requested; showColumns resets
     * it to 0 before a new chain starts.
     */
    private int loadingCategoryIndex = 0;


    /**
     * Builds one category block, a title over a grid of child columns. It is inflated without a
     * parent, so its layout params are set when main_view adds it.
     */
    private View createCategoryView(ResourceBean column, List<ResourceBean> childColumns) {
        View view = LayoutInflater.from(this).inflate(R.layout.qjd_addview_item, null);
        TextView tv = view.findViewById(R.id.class_title_tv);
        MyGridView gv = view.findViewById(R.id.gv_app);
        tv.setText(column.getResourceName());
        LightGridAdapter adapter = new LightGridAdapter(this);
        gv.setAdapter(adapter);
        adapter.setList(childColumns);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes childColumns, the same list given to the adapter, so the tapped
                // cell and the opened item match.
                ResourceBean item = childColumns.get(position);
                NewWebviewCountActivity.startSimple(QjdDetailActivity.this, item.getLightappurl(), item.getResourceName(), "", "");
            }
        });

        return view;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qjd_detail;
    }

    /**
     * Packs the four values under the extra keys above; initData reads them back when the screen
     * starts.
     */
    public static void launch(Activity activity, String resourceId, String title, String bgUrl, String spec) {
        Intent intent = new Intent(activity, QjdDetailActivity.class);
        intent.putExtra(RESOURCEID, resourceId);
        intent.putExtra(TITLE, title);
        intent.putExtra(BGURL, bgUrl);
        intent.putExtra(SPEC, spec);
        activity.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        presenter = new QjdDetailPresenter();
    }

    @Override
    protected void initView() {

        // The content stays hidden behind a loading dialog until showColumns runs, which dismisses
        // the dialog and decides between the content and the empty view.
        scrollView.setVisibility(View.GONE);
        mTipDialog = new LoadingDialogFactory.Builder(this).setIconType(LoadingDialogFactory.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create(true);
        mTipDialog.show();

        left_iv.setOnClickListener((e) -> onBackClick(e));
        top_right_iv.setOnClickListener((e) -> onScanClick(e));
    }

    private void onScanClick(View e) {
        requestCameraPermission();
    }


    /**
     * The subscription returned by subscribe is not kept, which is what the lint suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(this::onCameraPermissionResult);
    }

    //这里是从相机界面请求过来，在其中的onActivityResult方法中接收值。
    private void onCameraPermissionResult(Boolean granted) throws Exception {
        // On grant the scanner is started for a result, and the scanned text comes back in
        // onActivityResult under SCAN_REQUEST_CODE.
        if (granted) {
            Intent intent = new Intent(this, HWQRActivity.class);
            startActivityForResult(intent, NewsConstants.SCAN_REQUEST_CODE);
        } else {
            ToastUtils.showToast("您已拒绝权限，无法使用二维码组件");
        }
    }

    private void onBackClick(View e) {
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void initData() {
        resourceId = getIntent().getStringExtra(RESOURCEID);
        title = getIntent().getStringExtra(TITLE);
        bgUrl = getIntent().getStringExtra(BGURL);
        spec = getIntent().getStringExtra(SPEC);
        title_tv.setText(title);
        top_tv.setText("欢迎来到\n" + title);
        jianjie_tv.setText(spec);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Banner height is a fixed fraction of the screen width with integer division, e.g. width
        // 1080 gives 1080 * 10 / 43 = 251 px.
        lp.height = ScreenUtils.getScreenWidth() * 10 / 43;
        top_iv.setLayoutParams(lp);
        top_iv.setBackgroundResource(R.drawable.qjd_detail_top_bg);
        // The answer arrives in showColumns, which starts the per-category loading chain.
        presenter.loadColumns(resourceId);
    }

    @Override
    public void showAreas(List<QjdAreaEntity> areas) {

    }

    @Override
    public void showColumns(List<ResourceBean> list) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        scrollView.setVisibility(View.VISIBLE);
        nodata_exp.setVisibility(View.GONE);
        // Views and the index are cleared so that a repeated showColumns rebuilds the page from
        // the first category instead of appending to old grids.
        main_view.removeAllViews();
        loadingCategoryIndex = 0;
        if (list != null && list.size() > 0) {
            parList.clear();
            for (ResourceBean item : list) {
                // Only items whose parent id equals this screen's resource id become categories.
                // Deeper levels come later from loadResourceColumns.
                if (item.getParid().equals(resourceId)) {
                    parList.add(item);
                }
            }

            if (parList.size() > 0) {
                // Only the first category is requested here. Each later one is requested from
                // showRecommendColumns after the previous reply arrives.
                presenter.loadResourceColumns(parList.get(0).getResourceId());
            } else {
                scrollView.setVisibility(View.GONE);
                nodata_exp.setVisibility(View.VISIBLE);
            }
        } else {
            scrollView.setVisibility(View.GONE);
            nodata_exp.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showRecommendColumns(List<ResourceBean> list) {
        if (list != null && list.size() > 0) {
            // A reply is matched to the current category through its first item's parent id. A
            // non-matching reply adds no view but still advances the index. Example: parList [A,
            // B]. A's reply adds A's grid, the index becomes 1 and B is requested; B's reply adds
            // B's grid, the index becomes 2 and the chain stops.
            if (parList.get(loadingCategoryIndex).getResourceId().equals(list.get(0).getParid())) {
                View childView = createCategoryView(parList.get(loadingCategoryIndex), list);
                main_view.addView(childView);
            }

        }
        // A category without sub-columns is skipped, and the next one is still loaded.
        loadingCategoryIndex ++;
        // The chain ends once the index reaches parList.size(), so no request goes past the last
        // category.
        if(loadingCategoryIndex < parList.size()) {
            presenter.loadResourceColumns(parList.get(loadingCategoryIndex).getResourceId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result is handled here. Text with an http or https prefix opens in a
        // web view, and any other text shows a toast.
        if (requestCode == NewsConstants.SCAN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra(HWQRActivity.SCAN_RESULT);
                if (result.startsWith("http://") || result.startsWith("https://")) {
                    NewWebviewActivity.startWebview(QjdDetailActivity.this, result, "扫描结果", "", "");
                } else {
                    ToastUtils.showToast("不支持的内容");
                }
            }
        }
    }
}
