/*
 * Hosts a "more" list screen. launch packs a type string and two parcelable lists, departments and
 * areas, into the intent, and initView reads them back. initView then titles the bar from the type
 * and adds a QjdMoreFragment, built from the same three values, into content_fl. There is no
 * presenter, and initData does nothing, so all setup happens in initView.
 */
package com.eldero.android.product.tianjin.qjd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.qjd.fragment.QjdMoreFragment;
import com.eldero.android.product.tianjin.qjd.mvp.QjdAreaEntity;

import java.util.ArrayList;

public class QjdMoreActivity extends BaseTJActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.left_iv)
    ImageView left_iv;

    @BindView(R.id.content_fl)
    FrameLayout content_fl;

    /**
     * The key strings differ from the constant names (DEPTLIST is stored as "LIST"). launch and
     * initView both go through these constants, so they stay in step.
     */
    private static final String TYPE = "TYPE";
    private static final String DEPTLIST = "LIST";

    private static final String AREALIST = "AREALIST";

    private String type;
    private ArrayList<ResourceBean>  deptList = new ArrayList<>();
    private  ArrayList<QjdAreaEntity> areaList= new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.qjd_more_activity;
    }

    public static void launch(Activity activity, String type, ArrayList<ResourceBean> deptList, ArrayList<QjdAreaEntity> areaList) {
        Intent intent = new Intent(activity, QjdMoreActivity.class);
        intent.putExtra(TYPE, type);
        intent.putParcelableArrayListExtra(DEPTLIST, deptList);
        intent.putParcelableArrayListExtra(AREALIST, areaList);

        activity.startActivity(intent);
    }

    @Override
    public void createPresenter() {

    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra(TYPE);
        // These reads replace the empty initial lists. A missing extra makes them null, and null
        // is what the fragment then receives.
        deptList = getIntent().getParcelableArrayListExtra(DEPTLIST);
        areaList = getIntent().getParcelableArrayListExtra(AREALIST);
        // Only the exact type "1" selects the city-level department title. Null, empty or any
        // other value falls back to the district title.
        if(!StringUtils.isEmpty(type)&& type.equals("1")) {
            title_tv.setText("市级部门旗舰店");
        }else{
            title_tv.setText("区级旗舰店");
        }


        left_iv.setOnClickListener(this::onBackClick);

        QjdMoreFragment qjdMoreFragment = QjdMoreFragment.newInstance(type,deptList,areaList);
        // The fragment is added into content_fl rather than replaced, and it receives the raw type
        // and lists as read from the intent.
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl,qjdMoreFragment).commit();
    }

    @Override
    protected void initData() {

    }

    public void hideLoading() {

    }

    public void showError(String errorMsg) {

    }

    private void onBackClick(View view){
        finish();
    }
}
