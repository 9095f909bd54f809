/*
 * Builds the channel's home screen as stacked sections: initData reads the channel id, shows a
 * loading dialog and asks QjdPresenter for resources. showColumnList skips the first column,
 * appends a department section built from the rest and only then requests areas, so the area
 * section from showAreaList lands below it. Each section from buildSectionView is a three-column
 * grid of at most six items plus a "more" text with the total count, which opens QjdMoreActivity
 * with the full list. A department click opens QjdDetailActivity. An area click logs a usage event
 * and opens a page for the area's URL.
 */
package com.eldero.android.product.tianjin.qjd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.FastClickUtils;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.ui.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.tianjin.qjd.activity.QjdDetailActivity;
import com.eldero.android.product.tianjin.qjd.activity.QjdMoreActivity;
import com.eldero.android.product.tianjin.qjd.activity.QjdWXPageActivity;
import com.eldero.android.product.tianjin.qjd.adapter.QjdAreaItemAdapter;
import com.eldero.android.product.tianjin.qjd.adapter.QjdDeptItemAdapter;
import com.eldero.android.product.tianjin.qjd.mvp.QjdAreaEntity;
import com.eldero.android.product.tianjin.qjd.mvp.QjdContract;
import com.eldero.android.product.tianjin.qjd.mvp.QjdPresenter;
import com.eldero.android.product.tianjin.socialcard.QjdWebviewCountActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class QjdFragment extends BaseFragment<QjdPresenter> implements QjdContract.View {


    private String channelid;
    public static final String CHANNEL_ID = "channelid";
    @BindView(R.id.top_iv)
    ImageView top_iv;
    @BindView(R.id.content_rl)
    RelativeLayout content_rl;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    String bizType = "";


    @Override
    protected int getLayoutId() {
        return R.layout.qjd_fragment;
    }


    /**
     * 创建一个区块ui
     *
     * @param deptList 部门
     * @param areaList  区
     */
    private View buildSectionView(final String type, List<ResourceBean> deptList, List<QjdAreaEntity> areaList) {


        // Inflated with content_ll as parent only so its layout params resolve; the caller
        // attaches it with addView.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.qjd_item_view_layout, content_ll, false);
        TextView col_name_tv = view.findViewById(R.id.col_name_tv);
        TextView col_more_tv = view.findViewById(R.id.col_more_tv);
        RecyclerView data_rv = view.findViewById(R.id.data_rv);

        // The copies are taken before trimming, so the "more" page receives every item, not just
        // the six in the grid. Both arguments must be non-null because the ArrayList copy
        // constructor throws on null; each caller passes an empty list for the kind it does not
        // show.
        final ArrayList<ResourceBean> localDeptList = new ArrayList<>(deptList);
        final ArrayList<QjdAreaEntity> localAreaList = new ArrayList<>(areaList);

        col_more_tv.setOnClickListener(v -> openMoreActivity(type, localDeptList, localAreaList, v));

        // Three columns, so the six-item cap fills at most two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        data_rv.setLayoutManager(layoutManager);


        if (type.equals("1")) {

            col_name_tv.setText("");

            final QjdDeptItemAdapter adapter = new QjdDeptItemAdapter(getActivity());
            data_rv.setAdapter(adapter);
            if (deptList != null && deptList.size() > 0) {
                // The tip shows the full count while the grid holds at most six: 9 departments
                // give the text for 9 and subList(0, 6) for display. subList is a view backed by
                // deptList, not a copy.
                col_more_tv.setText(Objects.requireNonNull(getActivity()).getString(R.string.qjd_txt_tip, deptList.size()));
                adapter.setDeptList(deptList.size() > 6 ? deptList.subList(0, 6) : deptList);
            } else {
                col_more_tv.setText(Objects.requireNonNull(getActivity()).getString(R.string.qjd_txt_tip, 0));

            }
            adapter.setOnItemClickListener(new QjdDeptItemAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ResourceBean item) {
                    //点击厅局
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }

                    QjdDetailActivity.launch(getActivity(), item.getResourceId(), item.getResourceName(),
                            item.getCateimgUrl(), item.getSpec());
                }

            });

        } else {
            //区域
            col_name_tv.setText("");
            QjdAreaItemAdapter adapter = new QjdAreaItemAdapter(getActivity());
            data_rv.setAdapter(adapter);
            if (areaList != null && areaList.size() > 0) {
                col_more_tv.setText(Objects.requireNonNull(getActivity()).getString(R.string.qjd_txt_tip, areaList.size()));
                if (areaList.size() > 6) {
                    adapter.setAreaList(areaList.subList(0, 6));
                } else {
                    adapter.setAreaList(areaList);
                }
            } else {
                col_more_tv.setText(Objects.requireNonNull(getActivity()).getString(R.string.qjd_txt_tip, 0));
            }

            adapter.setOnItemClickListener(new QjdAreaItemAdapter.onItemClickListener() {
                @Override
                public void onItemClick(QjdAreaEntity entity) {
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    //小程序使用统计
                    Map<String, String> map = new HashMap<String, String>(2);
                    map.put("name", entity.getName());
                    map.put("url", entity.getUrl());
                    // The event id comes from the clicked area, so each area can be logged under
                    // its own id.
                    com.mpaas.mas.adapter.api.MPLogger.event(entity.getEventid(), bizType,  map);

                    if (!entity.getUrl().contains("") && !entity.getUrl().contains(".bundle.wx")) {
                        QjdWebviewCountActivity.launch(QjdFragment.this.getActivity(), entity.getUrl(), entity.getName(), entity.getNavTopImgurl(), entity.getShareTitle(), entity.getShareContent(), entity.getIconImg(), entity.getShareUrl());
                    } else {

                        // QjdWXPageActivity receives its parameters as the intent's data: the JSON
                        // object's text is parsed as a Uri.
                        Intent intent = new Intent(getContext(), QjdWXPageActivity.class);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("WeexBundle", entity.getUrl());
                            object.put("WexTitle", entity.getName());
                            object.put("", entity.getNavTopImgurl());
                            object.put("shareTitle", entity.getShareTitle());
                            object.put("shareContent", entity.getShareContent());
                            object.put("shareImg", entity.getIconImg());
                            object.put("ShareUrl", entity.getShareUrl());
                            object.put("isnothide", entity.getIsnothide());
                            intent.setData(Uri.parse(object.toString()));
                            startActivity(intent);


                        } catch (JSONException e) {
                            // A failed put skips startActivity, so the click only prints the stack
                            // trace.
                            e.printStackTrace();
                        }


                    }

                }
            });


        }

        return view;

    }

    private void openMoreActivity(String type, ArrayList<ResourceBean> list, ArrayList<QjdAreaEntity> arealist, View view) {
        // Both lists go through unchanged together with type; the "more" page uses type to choose
        // which one to show.
        QjdMoreActivity.launch(getActivity(), type, list, arealist);
    }


    @Override
    public void showError(String errMsg) {
        ToastUtils.showToast(errMsg);
    }


    @Override
    public void showAreaList(List<QjdAreaEntity> areas) {
        // Closes the dialog opened in initData, which stays open through the column and area
        // requests.
        LoadingDialog.dismiss();
        // Areas use type "2" with an empty department list. Because sections are appended in call
        // order, this one follows the department section added before loadQjdAreas was called.
        content_ll.addView(buildSectionView("2", new ArrayList<ResourceBean>(), areas));
    }

    @Override
    protected void initView() {
        // The banner height is 48/90 of the screen width; a 1080 px wide screen gives 1080 * 48 /
        // 90 = 576 px.
        top_iv.getLayoutParams().height = ScreenUtils.getScreenWidth() * 48 / 90;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The content card starts 40 dp above the banner's bottom edge so that it overlaps the
        // image. For example, 576 px minus 120 px (40 dp at density 3) gives a 456 px top margin.
        int topMargin = ScreenUtils.getScreenWidth() * 48 / 90 - DensityUtils.dpToPx(40.0F);
        layoutParams.setMargins(DensityUtils.dpToPx(15.0F), topMargin, DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(30.0F));
        content_rl.setLayoutParams(layoutParams);
    }

    @Override
    public void showColumnList(List<ResourceBean> columns) {
        // At least two columns are needed because the first is skipped: 5 columns give a section
        // of 4 departments. With 0 or 1 column, only the toast is shown and areas are never
        // requested.
        if (columns != null && columns.size() > 1) {
            List<ResourceBean> subList = columns.subList(1, columns.size());
            content_ll.addView(buildSectionView("1", subList, new ArrayList<QjdAreaEntity>()));
            presenter.loadQjdAreas();//获取区域信息
        } else {
            ToastUtils.showToast("");
        }
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments channelid stays null and is passed to loadResources as null.
            channelid = bundle.getString(CHANNEL_ID, "");
        }

        LoadingDialog.show(getContext(), "");
        presenter.loadResources(channelid);

    }


    @Override
    public void createPresenter() {
        presenter = new QjdPresenter();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The channel id travels in the arguments under CHANNEL_ID, where initData reads it back.
     */
    public static QjdFragment newInstance(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        QjdFragment fragment = new QjdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
