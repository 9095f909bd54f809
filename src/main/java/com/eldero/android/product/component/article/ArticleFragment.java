package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.widget.ArticleCommentDialog;
import com.eldero.android.product.widget.ArticleToosDialog;

import app.image.GlideHelper;
import app.util.FastClickUtils;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.util.SpeechHelper;
import app.util.AppHolder;
import app.util.FileUtils;
import app.util.LogUtils;
import app.util.StorageUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.ui.dialog.LoadingDialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

/**
 * 资讯详情的通用页面
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View,
        View.OnClickListener {
    @BindView(R.id.top_toolbar)
    public JmTopBar top_toolbar;
    @BindView(R.id.webview_linearlayout)
    public LinearLayout mLinearLayout;
    @BindView(R.id.video_viewstub)
    public ViewStub videoVs;
    @BindView(R.id.img_collect)
    public ImageView img_collect;
    @BindView(R.id.btn_to_comment)
    public LinearLayout btn_to_comment;
    @BindView(R.id.btn_comment_list)
    public RelativeLayout btn_comment_list;
    @BindView(R.id.btn_like)
    public RelativeLayout btn_like;
    @BindView(R.id.img_like)
    public ImageView img_like;
    @BindView(R.id.btn_collect)
    public RelativeLayout btn_collect;
    @BindView(R.id.btn_share)
    public RelativeLayout btn_share;
    @BindView(R.id.content_line)
    public View content_line;
    @BindView(R.id.content_bottom)
    public LinearLayout content_bottom;
    @BindView(R.id.txt_like_num)
    public TextView txt_like_num;
    @BindView(R.id.txt_comment_num)
    public TextView txt_comment_num;
    @BindView(R.id.article_limit)
    public LimitExpection article_limit;

    /**
     * Second presenter, used only by shareToPlatform to fetch the first article image for sharing.
     */
    private PhotoPresenter photoPresenter;
    /**
     * Created in code by initWebView rather than bound from the layout, and torn down by
     * releaseWebView.
     */
    private WebView webView;
    private SpeechHelper ttsUtil;
    private LoadingDialogFactory mTipDialog;
    private ArticleToosDialog toolsDialog;

    /**
     * Stays null unless the info type is "6"; several lifecycle methods check for null before
     * touching the player.
     */
    private JZVideoPlayerStandard videoView;
    /**
     * The video player's own layout params, shared with onScrollChanged, which rewrites topMargin
     * on every scroll.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * likeNum, isLike, commentsJson and isCollection cache the latest presenter results so
     * renderArticle can replay them after the template reloads or finishes loading.
     */
    private int likeNum = 0;
    private boolean isLike = false;
    private String commentsJson = "";
    private boolean isCollection;
    /**
     * Directory path ending in "/share/"; set by prepareShareImage and stays null when sharing is
     * switched off or the path lookup throws.
     */
    private String shareImgPath;

    private ArticleEntity mArticleEntity;
    /**
     * The seven style strings stay empty until applyFontSizeLevel and applyColorTheme run from
     * initView, then are resent by every renderArticle call.
     */
    private String font_size = "";
    private String line_height = "";
    private String title_size = "";
    private String title_height = "";
    private String time_size = "";
    private String bg_color = "";
    private String text_color = "";

    /**
     * Asset path of the HTML template, chosen from the info type in initData.
     */
    private String locUrl;


    private String videoUrl;
    private String videoImg;
    private String infotype;
    private InfoBean infoEntity;

    /**
     * 获取详情页面内容的接口
     */
    @Override
    public void showArticle(ArticleEntity articleEntity, String rawResult) {
        // Stored first so that renderArticle, and updateBottomButtons, which reads getIsComment,
        // see the new article.
        this.mArticleEntity = articleEntity;
        updateBottomButtons();
        mTipDialog.dismiss();

        // initVideoPlayer hides the player, so the video only appears once the article content has
        // arrived.
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }

        btn_to_comment.setEnabled(true);
        btn_comment_list.setEnabled(true);
        btn_like.setEnabled(true);
        btn_collect.setEnabled(true);
        btn_share.setEnabled(true);

        // Marks this article as already viewed by this login; initData and reloadArticle read the
        // same key, so later loads send uv "0" instead of the default "1". For example, info "42"
        // and login "u7" use the key "42u7".
        String infoId = infoEntity.getInfoId();
        String loginId = presenter.getLoginId();
        PreferenceUtils.getInstance("isStatisticsUv").put(infoId + loginId, "0");

        // If the template has not finished loading yet, these calls may run before the page is
        // ready; onPageFinished calls renderArticle again to cover that order.
        renderArticle();
    }

    /**
     * 加载详情页的内容
     */
    public final void renderArticle() {
        // Nothing is pushed until the article has arrived; the call from onPageFinished then does
        // nothing and showArticle renders later.
        if (mArticleEntity == null) {
            return;
        }
        int mImgDpHeight = 0;
        // The time is expected as a decimal millisecond string; an empty or null value shows no
        // time, while any non-numeric text would make Long.parseLong throw.
        String time = mArticleEntity.getTime();
        if (time != null && !"".equals(time)) {
            time = DateUtils.formatRelativeTime(Long.parseLong(time));
        } else {
            time = "";
        }

        // Only video articles pass a height: the player's pixel height is converted to dp, for
        // example 600 px at density 3 is 200 dp; every other type sends 0.
        if ("6".equals(infotype)) {
            if (layoutParams != null) {
                mImgDpHeight = DensityUtils.px2dp(layoutParams.height);
            }
        }

        // Text from the server goes through escapeJsString so quotes or line breaks cannot end the
        // single-quoted JavaScript literals early.
        webView.loadUrl("javascript:showArticle('" + escapeJsString(mArticleEntity.getTitle()) + "','" + escapeJsString(time) + "','" + escapeJsString(mArticleEntity.getSource()) + "','" + escapeJsString(mArticleEntity.getVisitcount()) + "', '" + escapeJsString(mArticleEntity.getContent()) + "','" + mImgDpHeight + "')");
        webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "', '" + title_size + "', '" + title_height + "','" + time_size + "')");
        webView.loadUrl("javascript:doColor('" + bg_color + "', '" + text_color + "')");
        // The cached comment JSON is resent with 'true', the same flag showLatestComments uses;
        // showComment sends 'false' after a new comment.
        webView.loadUrl("javascript:showCommentList('" + escapeJsString(commentsJson) + "', 'true')");
        if (BaseConfig.OPEN_LIKE) {
            if (isLike) {
                webView.loadUrl("javascript:showArticleLike('" + likeNum + "', 'true')");
            } else {
                webView.loadUrl("javascript:showArticleLike('" + likeNum + "', 'false')");
            }
        } else {
            // A count of -1 is sent when likes are switched off.
            webView.loadUrl("javascript:showArticleLike('-1', 'false')");
        }

        if (infoEntity.getInfoType().equals("3")) {
            Random random = new Random();
            // nextInt(6) yields 0 to 5, so BaseConfig.COLOR_THREE must hold at least six entries.
            int ranNum = random.nextInt(6);
            String ranColor = BaseConfig.COLOR_THREE[ranNum];
            webView.loadUrl("javascript:changeIdeaColor('" + ranColor + "')");
        }
    }

    /**
     * 获取评论内容的接口
     */
    @Override
    public void showLatestComments(String comments) {
        // Cached so the list survives a later renderArticle call from onPageFinished.
        this.commentsJson = comments;
        webView.loadUrl("javascript:showCommentList('" + escapeJsString(commentsJson) + "', 'true')");
    }

    /***********************************ui方法******************************/
    @Override
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        // Reads the arguments written by newInstance; missing strings fall back to empty strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype = bundle.getString(INFO_TYPE, "");
            videoUrl = bundle.getString(VIDEO_URL, "");
            videoImg = bundle.getString(VIDEO_IMG, "");
        }

        String infoId = infoEntity.getInfoId();
        String loginId = presenter.getLoginId();
        // Logged-out users always report uv "0"; logged-in users get "1" until showArticle has
        // stored "0" for this article and login.
        String uv = "0";
        if (!StringUtils.isEmpty(loginId)) {
            uv = (String) PreferenceUtils.getInstance("isStatisticsUv").get(infoId + loginId, "1");
        }

        // 处理不同类型的资讯内容
        if ("6".equals(infotype)) {
            initVideoPlayer();
            webView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        if (infoEntity != null) {
            // Dismissed by showArticle or showLimitPage once the presenter answers.
            mTipDialog.show();
            // Type "2" and type "3" each get their own template; every other type, including video
            // type "6", uses the classic one.
            switch (infoEntity.getInfoType()) {
                case "2":
                    locUrl = "file:///android_asset/article/sourceArticle.html";
                    break;
                case "3":
                    locUrl = "file:///android_asset/article/ideasArticle.html";
                    break;
                default:
                    locUrl = "file:///android_asset/article/classicsArticle.html";
                    break;
            }

            if (BaseConfig.OPEN_COLLECT) {
                presenter.checkCollected(infoEntity.getInfoId());
            }
            if (BaseConfig.OPEN_LIKE) {
                presenter.checkUserLike(infoEntity);
            }

            // 资讯详情
            presenter.loadArticleContent(infoEntity, uv);
            presenter.reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "clicked", "");
            presenter.loadLatestComments(infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
            presenter.loadCommentCount(infoEntity.getResourceId(), infoEntity.getInfoId(), 1);

            // The template is loaded last; the presenter answers, which arrive later, are pushed
            // into it through renderArticle.
            webView.loadUrl(locUrl);
        }

        // 监听登录事件 刷新收藏 点赞状态
        RxBus.getInstance().observeUri("login").compose(bindToLifecycle()).subscribe(msg -> onLoginEvent(msg));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(View view) {
        // Creates the loading dialog, speech helper and tools dialog before initWebView and the
        // style methods, which use toolsDialog and webView.
        mTipDialog = new LoadingDialogFactory.Builder(getContext()).setIconType(LoadingDialogFactory.ICON_TYPE_LOADING).setTipWord("加载中").create();
        ttsUtil = new SpeechHelper(Objects.requireNonNull(getActivity()));
        toolsDialog = new ArticleToosDialog(getContext());

        initWebView();
        // -1 means restore the saved choice; the values are kept in fields even though the page is
        // still empty, and renderArticle sends them again later.
        applyFontSizeLevel(-1);
        applyColorTheme(-1);

        setListeners();

        if (BaseConfig.OPEN_SHARE) {
            prepareShareImage();
        }
        top_toolbar.setTitle("资讯详情");
    }

    /**
     * 初始化并设置所有按钮/控件的点击或触摸监听。
     */
    public final void setListeners() {
        // The limit page's refresh action retries the whole load through reloadArticle.
        article_limit.setOnRefreshListener(this::reloadArticle);
        top_toolbar.setOnLeftClickListener(this::goBack);
        top_toolbar.setOnRightClickListener(this::showToolsDialog);
        top_toolbar.setOnRightOneClickListener(this::toggleTts);

        toolsDialog.setClickListener(new ArticleToosDialog.OnToolsClickListener() {
            @Override
            public void onShare(String platform) {
                shareToPlatform(platform);
            }

            @Override
            public void onCollect() {
                // Toggles: a collected article is removed, otherwise it is collected;
                // setCollectState later updates the flag.
                if (isCollection) {
                    presenter.cancelCollect(infoEntity.getInfoId());
                } else {
                    presenter.collect(infoEntity);
                }
            }

            @Override
            public void onColorSelect(int themeIndex) {
                applyColorTheme(themeIndex);
            }

            @Override
            public void onCopyLink() {
                // Does nothing until the article has loaded, because the link comes from the
                // article entity.
                if (mArticleEntity != null) {
                    copyToClipboard(mArticleEntity.getDownUrl());
                }
            }

            @Override
            public void onFontSizeChange(int sizeLevel) {
                applyFontSizeLevel(sizeLevel);
            }
        });

        btn_to_comment.setOnClickListener(this);
        btn_comment_list.setOnClickListener(this);
        btn_like.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        btn_share.setOnClickListener(this);
    }

    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Moving the player's top margin up by the scroll offset makes the video scroll away with
        // the page; scrolling 120 px sets topMargin to -120.
        layoutParams.topMargin = -scrollY;
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * 跳转登录页面
     */
    @Override
    public void showLoginRequired() {
        LoginUtils.startLogin(getActivity());
    }

    /**
     * 页面限流事件
     */
    @Override
    public void showLimitPage() {
        // Null-checked because this can be called before initView has created the dialog.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Swaps the article for the limit view; reloadArticle swaps them back.
        article_limit.setVisibility(View.VISIBLE);
        mLinearLayout.setVisibility(View.GONE);
    }

    /**
     * 加载评论数量
     */
    @Override
    public void showCommentCount(String count) {
        // The count stays hidden until the presenter first reports it.
        txt_comment_num.setVisibility(View.VISIBLE);
        txt_comment_num.setText(count);
    }

    /**
     * 发表评论事件
     */
    public void writeOnClick(View view) {
        // The dialog is kept in writeDialog so submitComment can close it after a valid
        // submission.
        ArticleCommentDialog.Builder builder = new ArticleCommentDialog.Builder(getActivity());
        //点击发表按钮后进行内容提交
        builder.setListener(commentStr -> submitComment(commentStr));
        writeDialog = builder.build();
        writeDialog.show();
    }

    /**
     * 收藏事件
     */
    @Override
    public void setCollectState(boolean collected) {
        // The flag drives the collect toggles in onClick and in the tools dialog, and the tools
        // dialog is told the same state.
        isCollection = collected;
        if (isCollection) {
            img_collect.setImageResource(R.drawable.img_article_collect_press);
        } else {
            img_collect.setImageResource(R.drawable.img_article_collect);
        }
        if (toolsDialog != null) {
            toolsDialog.setCollection(collected);
        }

    }

    /**
     * 发表评论/回复评论后更新评论内容
     */
    @Override
    public void showComment(String comments) {
        // 'false' distinguishes an update after posting or replying from the initial list sent
        // with 'true'.
        webView.loadUrl("javascript:showCommentList('" + escapeJsString(comments) + "', 'false')");
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showMessage(String message) {
        // Empty or null messages produce no toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showTextShort(message);
        }
    }

    /**
     * 评论点赞后更新点赞样式
     */
    @Override
    public void showCommentLike(String commentId) {
        // Tells the page which comment to restyle after the presenter confirms the like.
        webView.loadUrl("javascript:showCommentLikeStyle('" + escapeJsString(commentId) + "')");
    }


    /**
     * Replaced by each writeOnClick call; submitComment cancels the most recent dialog.
     */
    private ArticleCommentDialog writeDialog;

    public final void initVideoPlayer() {
        // A ViewStub can be inflated only once, so this must run a single time per view; initData
        // calls it only for type "6".
        videoView = (JZVideoPlayerStandard) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        // This is a static setting of the player library, so it applies to every player, not just
        // this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
        imageRequest.setView(videoView.thumbImageView);
        // Loads the larger image variant; for example "a_middle.jpg" becomes "a_source.jpg".
        imageRequest.setUrl(videoImg.replace("_middle", "_source"));
        imageRequest.load();

        // The cast requires the stub to inflate into a RelativeLayout parent; onScrollChanged
        // reuses this object.
        layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Built with the application context and added to the container by hand instead of being
        // declared in the layout.
        webView = new WebView(AppHolder.getApplication());
        mLinearLayout.addView(webView);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        // 长按支持
        webView.setLongClickable(true);

        WebSettings webSettings = webView.getSettings();
        // 一些其他配置
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        // 自动加载图片，不使用缓存
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every load bypass the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启JS支持
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch ends by returning true, so the WebView never navigates on its own;
                // each URL is either handled here or ignored.
                if (url.startsWith("js://")) {
                    handleJsUrl(url);
                } else if (url.endsWith(".xls") //OFFICE文档
                        || url.endsWith(".doc")
                        || url.endsWith(".ppt")
                        || url.endsWith(".pdf")
                        || url.endsWith(".xlsx")
                        || url.endsWith(".docx")
                        || url.endsWith(".pptx")
                        || url.endsWith(".rar") //压缩文件
                        || url.endsWith(".zip")) {
                    // Office files and archives ask for confirmation before being handed to an
                    // external app.
                    new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                            .setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> openUrl(url, dialog, which))
                            .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) { //图片

                } else {
                    // Any other link opens in an external app; if no app can handle it, the
                    // exception is only printed.
                    Uri content_url = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The template is now ready to receive content, so the cached article, comments,
                // styles and like state are pushed in.
                renderArticle();
            }

            private void openUrl(String url, DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * 监听JS方法事件
     */
    public final void handleJsUrl(String url) {
        Uri uri = Uri.parse(url);
        if (url.startsWith("js://images")) {
            // Ignores taps that come too quickly after the previous one, so the photo browser is
            // not opened twice.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            String title = mArticleEntity.getTitle();
            String titleSubText = mArticleEntity.getTitleSubText();
            String imagesParam = uri.getQueryParameter("images");
            // images is a semicolon-separated list and index picks the starting photo;
            // "a.jpg;b.jpg" with index "1" opens the browser on b.jpg.
            int position = Integer.parseInt(uri.getQueryParameter("index"));
            String[] imageUrlArray = imagesParam.split(";");
            ArrayList<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < imageUrlArray.length; i++) {
                imageUrls.add(imageUrlArray[i]);
            }
            PhotoBrowseActivity.startPhotoBrowse(getActivity(),imageUrls, title, titleSubText, position);
        } else if (url.startsWith("js://requestComment")) { // 正文底部评论列表点击之后的跳转
            String commentId = uri.getQueryParameter("commentid");
            presenter.loadComments(infoEntity.getInfoId(), infoEntity.getResourceId(), commentId, "1");
        } else if (url.startsWith("js://commentLike")) { //评论点赞
            String commentId = uri.getQueryParameter("commentid");
            String isGood = uri.getQueryParameter("isgood");
            // isgood "true" means the user already liked this comment, so only a toast is shown;
            // otherwise the like is sent with type 3.
            if (!isGood.equals("true")) {
                presenter.addGood(commentId, "", 3);
            } else {
                ToastUtils.showResourceShort(R.string.parise_already);
            }
        } else if (url.startsWith("js://like")) { // 资讯点赞
            // Sends "1" when the article is already liked and "0" otherwise, the same mapping
            // onClick uses for the like button.
            if (isLike) {
                presenter.addUserLike(infoEntity, "1");
            } else {
                presenter.addUserLike(infoEntity, "0");
            }
        }
    }


    private void onLoginEvent(RxEventMsg msg) throws Exception {
        // Login can change the collect and like state, so both are queried again under the
        // switches that guard them.
        if (BaseConfig.OPEN_COLLECT) {
            presenter.checkCollected(infoEntity.getInfoId());
        }
        if (BaseConfig.OPEN_LIKE) {
            presenter.checkUserLike(infoEntity);
        }
    }

    private void goBack() {
        // Does nothing when the fragment is hosted by any other activity.
        if (getActivity() instanceof ArticleActivity) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 重新加载页面
     */
    private void reloadArticle() {
        // Undoes showLimitPage before retrying.
        mLinearLayout.setVisibility(View.VISIBLE);
        article_limit.setVisibility(View.GONE);
        mTipDialog.show();

        String infoId = infoEntity.getInfoId();
        String loginId = presenter.getLoginId();
        String uv = "0";
        if (!StringUtils.isEmpty(loginId)) {
            uv = (String) PreferenceUtils.getInstance("isStatisticsUv").get(infoId + loginId, "1");
        }
        if (BaseConfig.OPEN_COLLECT) {
            presenter.checkCollected(infoEntity.getInfoId());
        }

        // Repeats the load of initData without reloading the template; the page already loaded
        // gets the content through showArticle and renderArticle. Unlike initData, the like state
        // is not queried again here.
        presenter.loadArticleContent(infoEntity, uv);
        presenter.reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "clicked", "");
        presenter.loadLatestComments(infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
        presenter.loadCommentCount(infoEntity.getResourceId(), infoEntity.getInfoId(), 1);
    }

    public final void prepareShareImage() {
        try {
            // The launcher icon is written once as default.png, the fallback image for articles
            // without one; any failure is only printed.
            shareImgPath = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES) + "/share/";
            String defaultImage = shareImgPath + "default.png";
            if (!FileUtils.fileExistsByPath(defaultImage)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                ImageUtils.saveBitmap(bitmap, defaultImage, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享平台选择事件
     */
    public final void shareToPlatform(String platform) {
        // Needs the loaded article; the tools dialog only opens once mArticleEntity is set.
        String url = mArticleEntity.getDownUrl();
        String title = mArticleEntity.getTitle();
        String titleSubText = mArticleEntity.getTitleSubText();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setPlatform(platform);
        oks.setText(titleSubText);
        if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
            String imageurl = infoEntity.getImageurl();
            // imageurl is a comma-separated list and only the first entry is shared; for
            // "a.jpg,b.jpg" the presenter is asked for "a.jpg" and the local path becomes
            // share/<infoId>.png.
            String[] imgUrls = imageurl.split(",");
            photoPresenter.shareImage(infoEntity.getInfoId(), imgUrls[0]);
            oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
        } else {
            oks.setImagePath(shareImgPath + "default.png");
        }
        String imageUrl = infoEntity.getImageurl();
        if (imageUrl != null) {
            oks.setImageUrl(imageUrl.split(",")[0]);
        }
        oks.setUrl(url);
        oks.setSilent(false);
        //分享成功后回调通知
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                LogUtils.print("onError");
            }

            // Only a completed share is counted: one "shared" statistics event plus a share report
            // for the info id.
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                String infoId = infoEntity.getInfoId();
                //分享成功后统计
                presenter.reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "shared", "");
                presenter.reportShare(infoId);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                LogUtils.print("onCancel");
            }
        });
        oks.show(Objects.requireNonNull(getActivity()));
    }


    /***********************************点击事件******************************/
    @Override
    public void onClick(View v) {
        // Dispatches the bottom bar buttons registered in setListeners.
        switch (v.getId()) {
            case R.id.btn_to_comment:
                // 弹出评论框
                writeOnClick(v);
                break;
            case R.id.btn_comment_list:
                // 查看更多评论
                webView.loadUrl("javascript:goComment()");
                break;
            case R.id.btn_like:
                if (isLike) {
                    presenter.addUserLike(infoEntity, "1");
                } else {
                    presenter.addUserLike(infoEntity, "0");
                }
                break;
            case R.id.btn_collect:
                if (isCollection) {
                    presenter.cancelCollect(infoEntity.getInfoId());
                } else {
                    presenter.collect(infoEntity);
                }
                break;
            case R.id.btn_share:
                // The share button opens the tools dialog, which holds the platform choices.
                toolsDialog.show();
                break;
        }
    }

    public final void updateBottomButtons() {
        //是否开启了评论功能
        if (BaseConfig.OPEN_COMMENT && mArticleEntity.getIsComment() == 1) {
            btn_to_comment.setVisibility(View.VISIBLE);
            btn_comment_list.setVisibility(View.VISIBLE);
        } else {
            btn_to_comment.setVisibility(View.INVISIBLE);
            btn_comment_list.setVisibility(View.GONE);
        }

        if (BaseConfig.OPEN_LIKE) {
            btn_like.setVisibility(View.VISIBLE);
        } else {
            btn_like.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_COLLECT) {
            btn_collect.setVisibility(View.VISIBLE);
        } else {
            btn_collect.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_SHARE) {
            btn_share.setVisibility(View.VISIBLE);
        } else {
            btn_share.setVisibility(View.GONE);
        }

        //判断分享评论收藏点赞是否有显示的
        if (!BaseConfig.OPEN_COMMENT && !BaseConfig.OPEN_LIKE &&
                !BaseConfig.OPEN_COLLECT && !BaseConfig.OPEN_SHARE) {
            content_line.setVisibility(View.GONE);
            content_bottom.setVisibility(View.GONE);
        } else {
            content_line.setVisibility(View.VISIBLE);
            content_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否点赞
     */
    @Override
    public void updateLikeState(boolean liked, int likeCount) {
        isLike = liked;
        likeNum = likeCount;
        // A zero count hides the number rather than showing "0".
        if (likeNum != 0) {
            txt_like_num.setVisibility(View.VISIBLE);
        } else {
            txt_like_num.setVisibility(View.GONE);
        }
        txt_like_num.setText(likeNum + "");
        // Updates both the like marker in the page and the native like icon so they agree.
        if (isLike) {
            webView.loadUrl("javascript:showArticleLike('" + likeNum + "', 'true')");
            img_like.setImageResource(R.drawable.img_article_like_press);

        } else {
            webView.loadUrl("javascript:showArticleLike('" + likeNum + "', 'false')");
            img_like.setImageResource(R.drawable.img_article_like);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView, speech, video and tools dialog, then reports the leave and credit
        // exchange if an info entity was received.
        super.onDestroy();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // WebView 需要手动调用销毁
        releaseWebView();

        // 释放 TTS 资源
        ttsUtil.release();

        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        if (toolsDialog != null) {
            toolsDialog.unbind();
        }

        if (infoEntity != null) {
            presenter.exchangeCredits(infoEntity);
            presenter.reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "leaved", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is released here as well as in onDestroy because this runs when the view
        // goes away.
        releaseWebView();
        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech is paused only when it is in progress, and the current video is paused through
        // the player library.
        if (ttsUtil.isSpeaking()) {
            ttsUtil.pauseInternal();
        }
        if (videoView != null) {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes speech when the helper reports it as playing, and refreshes the like state,
        // which may have changed elsewhere.
        if (ttsUtil.isPlaying()) {
            ttsUtil.resume();
        }

        if (BaseConfig.OPEN_LIKE) {
            presenter.checkUserLike(infoEntity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_webview_fragment;
    }

    @Override
    public void initPresenter() {
        // Both presenters are created here; shareToPlatform relies on photoPresenter.
        presenter = new ArticlePresenter();
        photoPresenter = new PhotoPresenter();
    }


    /**
     * 弹出工具弹窗
     */
    private void showToolsDialog() {
        // The tools dialog acts on the article, so it does not open before the article has loaded.
        if (mArticleEntity != null) {
            toolsDialog.show();
        }
    }

    /**
     * 文章朗读
     */
    private void toggleTts() {
        // Three states: not speaking starts reading the article as plain text, speaking and
        // playing pauses, speaking but paused resumes.
        if (mArticleEntity == null) {
            return;
        }

        if (ttsUtil.isSpeaking()) {
            if (ttsUtil.isPlaying()) {
                ttsUtil.pause();
            } else {
                ttsUtil.resume();
            }
        } else {
            ttsUtil.speak(StringUtils.toPlainText(mArticleEntity.getContent()));
        }
    }

    /**
     * 发表评论
     */
    private void submitComment(String commentText) {
        // An empty input and a whitespace-only input show different toasts; "  hi " is sent as
        // "hi".
        if ("".equals(commentText)) {
            ToastUtils.showResourceShort(R.string.comment_toast_one);
            return;
        }
        String replyContent = commentText.trim();
        if ("".equals(replyContent)) {
            ToastUtils.showResourceShort(R.string.comment_toast_two);
            return;
        }
        // The dialog closes only after the text passes both checks.
        writeDialog.cancel();
        presenter.addComment(infoEntity.getInfoId(), infoEntity.getResourceId(), replyContent, "", "1");
    }


    /**
     * Keys for the argument bundle; newInstance writes them and initData reads them back.
     */
    public static final String FROM = "FROM";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";

    /**
     * Packs the info entity, type, video URL and image, and the caller name into the fragment's
     * arguments.
     */
    public static ArticleFragment newInstance(InfoBean infoEntity, String infoType,
                                              String videoUrl, String videoImg, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY,infoEntity);
        bundle.putString(INFO_TYPE,infoType);
        bundle.putString(VIDEO_URL,videoUrl);
        bundle.putString(VIDEO_IMG,videoImg);
        bundle.putString(FROM,from);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 分享文字可以复制到剪切板的事件处理
     */
    public void copyToClipboard(String text) {
        // Copies the text as a plain-text clip and confirms with a toast.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);

        clipboardManager.setPrimaryClip(mClipData);

        ToastUtils.showTextShort("复制成功");
    }

    /**
     * 切换正文字体大小的点击事件处理
     */
    public final void applyFontSizeLevel(int selIndex) {
        int itemFontPos;

        // A negative index means restore the saved level, default 1, and sync the dialog; a
        // non-negative index is a new choice and is saved.
        if (selIndex < 0) {
            itemFontPos = PreferenceUtils.getInstance().getInt("font_pos", 1);
            toolsDialog.setFontSizeIndex(itemFontPos);
        } else {
            PreferenceUtils.getInstance().put("font_pos", selIndex);
            itemFontPos = selIndex;
        }

        // Levels 0 to 5 pick the S to XXXL size sets; any other level leaves the previous values
        // in place.
        switch (itemFontPos) {
            case 0:
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                title_size = BaseConfig.GOL_ARTICALTITLE_S_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_S;
                time_size = BaseConfig.GOL_ARTICALTIME_S_FONTSIZE;
                break;
            case 1:
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                title_size = BaseConfig.GOL_ARTICALTITLE_M_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_M;
                time_size = BaseConfig.GOL_ARTICALTIME_M_FONTSIZE;
                break;
            case 2:
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                title_size = BaseConfig.GOL_ARTICALTITLE_L_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_L;
                time_size = BaseConfig.GOL_ARTICALTIME_L_FONTSIZE;
                break;
            case 3:
                font_size = BaseConfig.GOL_ARTICALTEXT_XL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XL;
                title_size = BaseConfig.GOL_ARTICALTITLE_XL_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_XL;
                time_size = BaseConfig.GOL_ARTICALTIME_XL_FONTSIZE;
                break;
            case 4:
                font_size = BaseConfig.GOL_ARTICALTEXT_XXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXL;
                title_size = BaseConfig.GOL_ARTICALTITLE_XXL_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_XXL;
                time_size = BaseConfig.GOL_ARTICALTIME_XXL_FONTSIZE;
                break;
            case 5:
                font_size = BaseConfig.GOL_ARTICALTEXT_XXXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXXL;
                title_size = BaseConfig.GOL_ARTICALTITLE_XXXL_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_XXXL;
                time_size = BaseConfig.GOL_ARTICALTIME_XXXL_FONTSIZE;
                break;
            default:
                break;
        }
        // Always sends the values at once; before the template loads they are kept and resent by
        // renderArticle.
        if (itemFontPos >= 0) {
            webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "', '" + title_size + "', '" + title_height + "','" + time_size + "')");
        }
    }

    /**
     * 切换正文背景的颜色主题
     */
    public final void applyColorTheme(int selColor) {
        int itemColorPos;
        // A negative index restores the saved theme, default 5; a non-negative index is saved as
        // the new choice.
        if (selColor < 0) {
            itemColorPos = PreferenceUtils.getInstance().getInt("color_pos", 5);
        } else {
            PreferenceUtils.getInstance().put("color_pos", selColor);
            itemColorPos = selColor;
        }
        // Themes 1 to 5 set a background and text colour pair; 0 and values above 5 keep the
        // previous colours.
        switch (itemColorPos) {
            case 1:
                bg_color = "#0000ff";
                text_color = "#ffff00";
                break;
            case 2:
                bg_color = "#F5A623";
                text_color = "#0000ff";
                break;
            case 3:
                bg_color = "#000000";
                text_color = "#ffff00";
                break;
            case 4:
                bg_color = "#AAAAAA";
                text_color = "#000000";
                break;
            case 5:
                bg_color = "#FFFFFF"; //背景白色
                text_color = "#333333"; //文字颜色
                break;
            default:
                break;
        }
        if (itemColorPos >= 0) {
            webView.loadUrl("javascript:doColor('" + bg_color + "', '" + text_color + "')");
        }
    }

    /**
     * 将值转义为 JS 单引号字符串字面量中的内容
     */
    private static String escapeJsString(Object value) {
        // A null value becomes the text "null" through String.valueOf.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                    || c == '%' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public final void releaseWebView() {
        // Detaches the view from the container before destroying it; onDestroyView and onDestroy
        // both call this.
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
