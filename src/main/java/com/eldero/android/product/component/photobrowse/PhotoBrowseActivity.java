/*
 * Shows a swipeable full-screen picture gallery in one of two modes, picked by which intent bundle
 * is present. In the URL-list mode, a list of image URLs arrives ready to show. In the info mode,
 * an info item is passed, and its pictures, collected state and comment count are requested from
 * the presenter. initView builds the pager, tap and button listeners and then calls parseIntent,
 * which fills the fields that initData reads, so initData must run after initView. Presenter
 * results come back through showPhotos, setCollected, showCommentCount, disableButtons, goToLogin
 * and showMessage. The bottom buttons download, share, collect or open comments for the current
 * page.
 */
package com.eldero.android.product.component.photobrowse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.widget.TopToolBar;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;
import com.eldero.android.weexlib.intent.WXPageActivity;

import app.gateway.AppConfig;
import app.util.StatusBarUtils;
import app.util.StorageUtils;
import app.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter> implements
    PhotoConstract.View, View.OnClickListener {

  public static final String PIC = "PIC";
  public static final String PIC_IMGS = "PIC_IMGS";
  public static final String PIC_TITLE = "PIC_TITLE";
  public static final String PIC_TTEXT = "PIC_TTEXT";
  public static final String CUR_POSITION = "CUR_POSITION";

  public static final String PIC_INFO = "PIC_INFO";
  public static final String INFO_ENTITY = "INFO_ENTITY";
  public static final String FROM = "FROM";

  /**
   * Packs the URLs, title, description and start index into one nested bundle under PIC;
   * parseIntent takes that bundle as the URL-list mode, which hides the comment row, collect and
   * share.
   */
  public static void startPhotoBrowse(Activity activity, ArrayList<String> pics, String title, String titletext,
      int position) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putStringArrayList(PIC_IMGS, pics);//图集
    bundle.putString(PIC_TITLE, title);//标题
    bundle.putString(PIC_TTEXT, titletext);//简介
    bundle.putInt(CUR_POSITION, position);//本图index
    intent.putExtra(PIC, bundle);
    intent.setClass(activity, PhotoBrowseActivity.class);
    activity.startActivity(intent);
  }

  /**
   * 根据信息实体打开图集
   */
  public static void startFromInfo(Context context,InfoBean infoEntity, String from) {
    // The item travels inside a bundle under PIC_INFO, so the pictures are fetched later. For
    // "push", NEW_TASK lets a non-activity context start the screen, and onBackPressed later opens
    // the home component.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelable(INFO_ENTITY, infoEntity);//infoBean
    intent.putExtra(PIC_INFO, bundle);
    intent.putExtra(FROM,from);
    intent.setClass(context, PhotoBrowseActivity.class);
    if ("push".equals(from)){
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    context.startActivity(intent);
  }

  @BindView(R.id.top_toolbar)
  public TopToolBar mTopToolBar;

  @BindView(R.id.picture_viewPager)
  public ViewPager viewPager;

  @BindView(R.id.picture_bottom)
  public RelativeLayout picbuttom;

  @BindView(R.id.commentr1)
  public RelativeLayout commentr1;

  @BindView(R.id.picture_count)
  public TextView picture_count;

  @BindView(R.id.picture_title)
  public TextView picture_title;

  @BindView(R.id.picture_text)
  public TextView picture_text;

  @BindView(R.id.comment_num_txt)
  public TextView commentNumTxt;

  @BindView(R.id.picture_comment)
  public Button picture_comment;

  @BindView(R.id.picture_down)
  public Button picture_down;

  @BindView(R.id.picture_collect)
  public Button picture_collect;

  @BindView(R.id.picture_share)
  public Button picture_share;

  private Bundle picBundle;
  private ArrayList<String> picsUrl;
  /**
   * Set only from the URL-list bundle; in the info mode it stays 0, so the first picture's labels
   * are shown at start.
   */
  private int position = 0;//当前图片的位置
  private String from;
  private InfoBean mInfoEntity;
  /**
   * Decides in onClick whether the collect button cancels or adds a collection.
   */
  private boolean isCollection;

  //权限
  private RxPermissions rxPermissions;

  private PhotoPagerAdapter mAdapter;

  private Bundle picInfoBundle;
  /**
   * Stays empty in the URL-list mode, because showPhotos receives a null entity there, so sharing
   * and per-page titles do nothing in that mode.
   */
  private List<PhotoEntity.PicsBean> picsList = new ArrayList<>();
  /**
   * Replaced by whatever entity showPhotos receives; shareImage reads its title and download URL.
   */
  private PhotoEntity mPhotoEntity = new PhotoEntity();

  @Override
  public int getLayoutId() {
    return R.layout.photo_browser_activity;
  }

  @Override
  public void initView() {
    StatusBarUtils.setStatusBarColor(this,  Color.BLACK,false);
    rxPermissions = new RxPermissions(this);
    mTopToolBar.setOnLeftClickListener(this::onBackPressed);

    // BaseConfig flags set the first visibility; parseIntent may still hide share for the URL-list
    // mode.
    if(BaseConfig.OPEN_COMMENT){
      picture_comment.setVisibility(View.VISIBLE);
    }else{
      picture_comment.setVisibility(View.GONE);
    }
    if(BaseConfig.OPEN_SHARE){
      picture_share.setVisibility(View.VISIBLE);
    }else{
      picture_share.setVisibility(View.GONE);
    }

    //截图详情
    picture_text.setMovementMethod(ScrollingMovementMethod.getInstance());
    // The adapter starts with an empty list; pages appear only once showPhotos hands it URLs.
    mAdapter = new PhotoPagerAdapter();
    viewPager.setAdapter(mAdapter);

    mAdapter.setTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

      @Override
      public void onOutsidePhotoTap() {

      }

      @Override
      public void onPhotoTap(View view, float x, float y) {

        // Only the bottom bar's state is checked, and both bars are switched together, so they
        // stay in step.
        if (picbuttom.getVisibility() == View.GONE) {

          picbuttom.setVisibility(View.VISIBLE);
          mTopToolBar.setVisibility(View.VISIBLE);

          picbuttom.startAnimation(
              AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_enter));
          mTopToolBar.startAnimation(
              AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_enter));

        } else {
          picbuttom.setVisibility(View.GONE);
          mTopToolBar.setVisibility(View.GONE);

          picbuttom.startAnimation(
              AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_exit));
          mTopToolBar.startAnimation(
              AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_exit));
        }

      }
    });
    /**
     * 评论
     */
    picture_comment.setOnClickListener(this);
    /**
     * 下载
     */
    picture_down.setOnClickListener(this);
    /**
     * 收藏
     */
    picture_collect.setOnClickListener(this);
    /**
     * 分享
     */
    picture_share.setOnClickListener(this);

    // Runs last so the mode-specific hiding in parseIntent overrides the flag-based visibility set
    // above.
    parseIntent();
  }

  @SuppressLint("SetTextI18n")
  public final void parseIntent() {
    picBundle = getIntent().getBundleExtra(PIC);
    picInfoBundle = getIntent().getBundleExtra(PIC_INFO);
    from = getIntent().getStringExtra(FROM);
    // If both bundles are present, the URL-list bundle wins because of the else-if.
    if (picBundle != null) {
      picsUrl = picBundle.getStringArrayList(PIC_IMGS);
      position = picBundle.getInt(CUR_POSITION, 0);
      String title = picBundle.getString(PIC_TITLE);
      String text = picBundle.getString(PIC_TTEXT);

      commentr1.setVisibility(View.GONE);
      picture_collect.setVisibility(View.GONE);
      picture_share.setVisibility(View.GONE);

      //当前图片索引/总图片张数
      picture_count.setText(position + 1 + "/" + picsUrl.size());
      //图片标题
      picture_title.setText(title);
      //图片简介
      picture_text.setText(text);
    } else if (picInfoBundle != null) {
      // The info mode only stores the entity here; initData sends the requests.
      mInfoEntity = picInfoBundle.getParcelable(INFO_ENTITY);
    }
  }

  public final void shareImage(PhotoEntity.PicsBean picsBean) {
    // The local image is kept at <external pictures cache>/share/<picture id>.png. The presenter
    // is asked to produce it from the URL, and OnekeyShare gets that same path.
    String path = StorageUtils.getExternalCacheDir(Environment.DIRECTORY_PICTURES)
        .getAbsolutePath() + "/share/";
    String shareImgPath = path + picsBean.getId() + ".png";
    String imgUrl = picsBean.getUrl();

    presenter.shareImage(picsBean.getId(), imgUrl);
    /**
     * 分享内容
     */
    String title = mPhotoEntity.getTitletext();
    String shareUrl = mPhotoEntity.getDownurl();
    // A null or empty download URL becomes "", so the share text is then just the title.
    if (shareUrl == null || shareUrl.equals("")) {
      shareUrl = "";
    }
    String shareText = title + shareUrl;
    OnekeyShare oks = new OnekeyShare();

    oks.setTitle(title);
    oks.setTitleUrl(shareUrl);
    oks.setText(shareText);
    // 本地图片路径
    oks.setImagePath(shareImgPath);
    oks.setUrl(shareUrl);
    // 是否直接分享（true则直接分享）
    oks.setSilent(false);
    // 启动分享GUI
    oks.show(this);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void showPhotos(PhotoEntity entity, ArrayList<String> picList) {
    mAdapter.setPicList(picList);
    this.mPhotoEntity = entity;
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float arg1, int arg2) {
      }

      @Override
      public void onPageSelected(int position) {
        //当前图片索引/总图片张数
        picture_count.setText(position + 1 + "/" + picList.size());
        if (picsList != null
            && picsList.size() > 0) {

          picture_title.setText(picsList.get(position).getTitle());
          picture_text.setText(picsList.get(position).getText());
        }
      }
    });

    //当前图片索引/总图片张数
    if (entity != null && entity.getPics().size() > 0) {
      picsList = entity.getPics();
      picture_count.setText(position + 1 + "/" + picsList.size());
      picture_title.setText(picsList.get(position).getTitle());
      picture_text.setText(picsList.get(position).getText());
    }
  }

  @Override
  public void initData() {
    // The URL-list mode shows pictures at once and jumps to the start index. The info mode fires
    // three presenter requests whose results return through the View callbacks.
    if (picBundle != null) {
      showPhotos(null, picsUrl);
      viewPager.setCurrentItem(position);
    } else if (picInfoBundle != null) {
      presenter.checkCollected(mInfoEntity.getInfoId());
      presenter.loadCommentCount(mInfoEntity.getInfoId(), mInfoEntity.getResourceId(), 1);
      presenter.loadPicList(mInfoEntity.getResourceId(), mInfoEntity.getInfoId());

    }
  }

  @Override
  public void goToLogin() {
    WXPageActivity.startPage(this, AppConfig.loginUrl,"登录");
  }

  @Override
  public void disableButtons() {
    // Turns off all four bottom buttons together.
    picture_comment.setEnabled(false);
    picture_down.setEnabled(false);
    picture_collect.setEnabled(false);
    picture_share.setEnabled(false);
  }

  @Override
  public void setCollected(boolean isCollected) {
    // Stored so the next collect tap knows which request to send; the background shows the same
    // state.
    this.isCollection = isCollected;
    if (isCollected) {
      picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
    } else {
      picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
    }
  }

  /**
   * 评论数量显示
   * @param commentCount
   */
  @Override
  public void showCommentCount(String commentCount){
    commentNumTxt.setText(commentCount);
    commentNumTxt.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    // When opened from a push, the home component is started before this screen finishes, so going
    // back lands there.
    if("push".equals(from)){
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
      startActivity(intent);
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.picture_down://下载图片
        // Asks for write-storage permission; bindToLifecycle ties the subscription to this screen,
        // and the grant result goes to saveImage.
        rxPermissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .compose(this.bindToLifecycle())
            .subscribe(granted -> saveImage(granted));
        break;

      case R.id.picture_share://分享图片
        // Sharing needs the info-mode picture list and uses the page the pager currently shows.
        if (picsList != null && picsList.size() > 0) {
          shareImage(picsList.get(viewPager.getCurrentItem()));
        }
        break;

      case R.id.picture_collect://收藏图片
        if (isCollection) {
          presenter.cancelCollect(mInfoEntity.getInfoId());
        } else {
          presenter.collect(mInfoEntity);
        }
        break;

      case R.id.picture_comment://查看评论
        // Opens comments with type "1", the same type the count request in initData uses.
        CommentActivity.start(this, mInfoEntity.getInfoId(),
            mInfoEntity.getResourceId(), "1");
        break;
    }

  }

  private void saveImage(Boolean granted) throws Exception {
    // On grant, takes the adapter's URL at the current pager index and asks the presenter to save
    // it; on denial, shows a toast.
    if (granted) {
      ArrayList<String> imgs = mAdapter.getPicList();
      if (imgs != null && imgs.size() > 0) {
        String imgUrl = imgs.get(viewPager.getCurrentItem());
        presenter.savePhoto(imgUrl);
      }
    } else {
      ToastUtils.showTextShort("您已拒绝授权，将无法正常使用此功能！");
    }
  }

  @Override
  public void showMessage(String string) {
    ToastUtils.showTextShort(string);
  }

  @Override
  public void createPresenter() {
    presenter = new PhotoPresenter();
  }
}
