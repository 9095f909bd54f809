/*
 * Turns InfoBean items into list rows of fifteen layouts, picked from each bean's list-type code
 * and, for two codes, from whether an image URL is present. getView reuses recycled rows through
 * the nested holder classes kept as view tags, though tag and voice rows inflate a new view on
 * every call. Voice rows share one static MediaPlayer and a one-second Timer; playstate,
 * curPlaypos, the second counters and each bean's isAudioActive flag carry state across taps,
 * prepare callbacks, timer ticks and redraws. A save-traffic preference, re-read in
 * getItemViewType, switches images between network loads and local placeholders.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import app.image.GlideHelper;
import app.util.FastClickUtils;
import app.util.DateUtils;
import app.util.DefaultNameUtils;
import app.util.DensityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.eldero.android.product.component.infolist.adapter.AudioClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The adapter keeps one Activity, which it uses for inflating rows, looking up colours, giving the
 * MediaPlayer its context and posting timer ticks back to the UI thread.
 */
@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {
    /**
     * The view-type constants run from 0 to 14 with no gaps, so each one fits inside the 15 that
     * getViewTypeCount reports. ListView uses these values to pick a recycle pool, and getView
     * switches on them to pick the binding code. A new layout needs a new value here and a larger
     * count.
     */
    private final int mTypeOnlyTitle = 0;//一行标题
    private final int mTypeTime = 1;//标题+时间
    private final int mTypeSubText = 2;//标题+内容
    private final int mTypeLeftPic = 3;//左图标题+时间
    private final int mTypeRightPic = 4;//右图标题+时间
    private final int mTypeThreepic = 5;//标题+三图+时间
    private final int mTypeBigpic = 6;//大图+标题
    private final int mTypeLeftOneRightTwo = 7;//标题+三图
    private final int mTypeLeftTwoRightOne = 8;//标题+时间+三图
    private final int mTypeComment = 9;//左图标题+评论数+时间
    private final int mTypeBigVideo = 10;//大视频
    private final int mTypeLeftVideo = 11;//左视频+标题+时间
    private final int mTypeTitleTimeIcon = 12;//标题+时间+标签
    private final int mTypeLeftVoice = 13;//左图标题+时间+语音
    private final int mTypeTopColumn = 14;//顶部栏目
    /**
     * The Activity passed to the constructor, and the only context this class uses for views,
     * colours, the MediaPlayer data source and runOnUiThread.
     */
    private Activity activity;

    /**
     * The field is static, so every adapter instance sees the same player. It stays null until the
     * first play tap, and playOrToggleAudio releases it and builds a new one when a different row
     * is played.
     */
    private static MediaPlayer player;
    /**
     * Backing rows. setItems swaps the reference, appendItems adds into whichever list is current,
     * and getItems hands out this same object. The isAudioActive playback flags live on these
     * beans.
     */
    private List<InfoBean> items = new ArrayList<InfoBean>();
    /**
     * The timer and task come as a pair. startProgressTimer creates either one only while it is
     * null, and cancelTimers cancels and nulls both, so a later start builds fresh objects. A
     * cancelled java.util.Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Playback progress of the current audio, in whole seconds.
     */
    private int elapsedSeconds = 0;
    /**
     * Total length of the current audio in whole seconds. The prepared callbacks set it from
     * getDuration() / 1000, and formatPlayTime shows it as the right-hand half of the label.
     */
    private int durationSeconds;
    /**
     * playOrToggleAudio reads this value together with curPlaypos to choose between toggling the
     * current audio and loading new audio.
     */
    private int playstate = 0; //1表示正在播放，2表示暂停，0表示停止
    /**
     * List position passed to the most recent playOrToggleAudio call, or -1 before any tap. A tap
     * at this position with a non-zero playstate pauses or resumes instead of reloading.
     */
    private int curPlaypos = -1;
    /**
     * A boxed Boolean that stays null until getItemViewType first runs. loadBigImage,
     * loadThumbnail and the big-video branch unbox it, so they depend on getItemViewType having
     * run first, which getView does on its opening line.
     */
    private Boolean issaveflowopen;
    /**
     * Set through setMoreClickListener. notifyMoreClick calls it without a null check, so it must
     * be set before any column header row is tapped.
     */
    private onMoreClickListener mListener;


    /**
     * Starts with an empty item list and no player state. Rows appear only after setItems or
     * appendItems.
     */
    public InfoListAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns the shared static player, or null before the first play. The progress task reads the
     * player through this method on every tick.
     */
    public static MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is the row position itself, so an item's id shifts whenever rows before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * ListView requires every getItemViewType result to lie in 0 to count-1. With 15 here, the
     * constants 0 to 14 all qualify.
     */
    @Override
    public int getViewTypeCount() {
        return 15;
    }

    /**
     * Maps a bean to a view-type constant. It also re-reads the save-traffic preference into
     * issaveflowopen as a side effect, which the image loaders depend on.
     */
    @Override
    public int getItemViewType(int position) {
        // The preference is read again on every call, so a changed setting takes effect as soon as
        // rows are redrawn.
        issaveflowopen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        InfoBean infobean = items.get(position);
        // The image URL matters for only two codes, "13" and "11". Those fall back to the plain
        // title-and-time layout when the URL is null or empty.
        String imageUrl = infobean.getImageurl();
        String listType = infobean.getListType();
        // The branches are tested in order and the first match wins. The constant-first equals
        // calls accept a null listType. Null or empty codes land on mTypeTopColumn, and any code
        // not listed gets mTypeTime. For example, listType "13" with imageUrl "" returns
        // mTypeTime, while "13" with "a.jpg" returns mTypeLeftPic.
        if ("3".equals(listType)) { //一行标题
            return mTypeOnlyTitle;
        } else if ("1".equals(listType)) { //标题+时间
            return mTypeTime;
        } else if ("13".equals(listType)) { //左图标题+时间
            if (imageUrl == null || "".equals(imageUrl)) {
                return mTypeTime;
            } else {
                return mTypeLeftPic;
            }
        } else if ("11".equals(listType)) { //右图标题+时间
            if (imageUrl == null || "".equals(imageUrl)) {
                return mTypeTime;
            } else {
                return mTypeRightPic;
            }
        } else if ("6".equals(listType)) { //三图+时间+来源
            return mTypeThreepic;
        } else if ("10".equals(listType)) { //大图+标题
            return mTypeBigpic;
        } else if ("17".equals(listType)) { //标题+3图
            return mTypeLeftOneRightTwo;
        } else if ("14".equals(listType)) { //三小图+标题
            return mTypeLeftTwoRightOne;
        } else if ("12".equals(listType)) { //图文+评论数+时间
            return mTypeComment;
        } else if ("7".equals(listType)) { //大视频
            return mTypeBigVideo;
        } else if ("15".equals(listType)) { //左视频 +标题+时间
            return mTypeLeftVideo;
        } else if ("2".equals(listType)) { //标题+时间+标签
            return mTypeTitleTimeIcon;
        } else if ("16".equals(listType)) { //左图标题+时间+右语音
            return mTypeLeftVoice;
        } else if ("".equals(listType) || listType == null) {
            return mTypeTopColumn;
        } else if ("2".equals(listType)) {   // 标题+内容
            return mTypeSubText;
        } else {
            return mTypeTime;
        }
    }

    /**
     * Builds or rebinds one row. It first resolves the view type and derives strings shared by all
     * layouts (relative time, up to three image URLs and a "_big" thumbnail URL), then binds
     * through the layout's holder. Binding happens on every call, whether the view is fresh or
     * recycled, and the method returns the view it filled.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The view type is resolved first because getItemViewType refreshes issaveflowopen, and
        // the image loaders below read that flag.
        int type = getItemViewType(position);
        // Declared final so the column header click lambda can capture this row's bean.
        final InfoBean infobean = items.get(position);
        String title = infobean.getInfotitle();
        String content = infobean.getTitleSubtext();
        String time = "";
        // The stored time is parsed as a long and turned into relative text by DateUtils. An empty
        // value leaves time as "", while non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(infobean.getTime())) {
            time = DateUtils.formatRelativeTime(Long.parseLong(infobean.getTime()));
        }
        String infoType = infobean.getInfoType();
        String poiType = infobean.getPoitype();
        String imageUrl = infobean.getImageurl();
        // All four image strings default to "", so rows whose bean has fewer URLs pass empty
        // strings to the loaders for the missing slots.
        String thumbnail = "";
        String image = "";
        String image2 = "";
        String image3 = "";

        if (imageUrl == null || "".equals(imageUrl)) {
        } else {
            // A comma splits the field into several URLs, and only the first three are used. For
            // example, "a_middle.jpg,b.jpg" gives image "a_middle.jpg", image2 "b.jpg", image3 ""
            // and thumbnail "a_big.jpg". "a.jpg," splits to length 1 because split drops trailing
            // empty strings.
            if (imageUrl.contains(",")) {
                String[] imageUrls = imageUrl.split(",");
                String big = imageUrls[0];
                // The thumbnail is the first URL with every "_middle" replaced by "_big". Only the
                // big-picture and big-video rows read it, through loadBigImage.
                thumbnail = big.replaceAll("_middle", "_big");
                if (imageUrls.length == 1) {
                    image = imageUrls[0];
                } else if (imageUrls.length == 2) {
                    image = imageUrls[0];
                    image2 = imageUrls[1];
                } else {
                    image = imageUrls[0];
                    image2 = imageUrls[1];
                    image3 = imageUrls[2];
                }
            } else {
                thumbnail = imageUrl.replaceAll("_middle", "_big");
                image = imageUrl;
            }
        }
        boolean isRead = infobean.isRead();
        String source = infobean.getSource();
        // The comment count is used only by the mTypeComment layout, which prints it in the source
        // slot.
        int commentcount = infobean.getCommentcount();
        // The bean URL is used only by the big-video row, as the player's source.
        String realurl = infobean.getUrl();
        switch (type) {
            case mTypeOnlyTitle: //一行标题
                ViewHolder_mTypeOnlyTitle holderOnlyTitle;
                // The standard holder pattern applies here. On a fresh row, findViewById runs once
                // and the holder is stored as the tag. A recycled row gets its holder back from
                // the tag, so later binds skip the lookups.
                if (convertView == null) {
                    holderOnlyTitle = new ViewHolder_mTypeOnlyTitle();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, parent, false);
                    ViewHolder_mTypeOnlyTitle.setTitle(holderOnlyTitle, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    convertView.setTag(holderOnlyTitle);
                } else {
                    // The cast holds because ListView passes back only a convertView that was
                    // produced for the same view type, and that view carries this holder class as
                    // its tag.
                    holderOnlyTitle = (ViewHolder_mTypeOnlyTitle) convertView.getTag();
                }
                ViewHolder_mTypeOnlyTitle.getTitle(holderOnlyTitle).setText(infobean.getInfotitle());
                // Both branches set a colour because a recycled row would otherwise keep the
                // colour of whatever row it showed before. Every holder-based case repeats this
                // pattern.
                if (isRead) {
                    ViewHolder_mTypeOnlyTitle.getTitle(holderOnlyTitle).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeOnlyTitle.getTitle(holderOnlyTitle).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeTime: //标题+时间
                ViewHolder_mTypeTime holderTime;
                if (convertView == null) {
                    holderTime = new ViewHolder_mTypeTime();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, parent, false);
                    ViewHolder_mTypeTime.setTitle(holderTime, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeTime.setTime(holderTime, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeTime.setSource(holderTime, (TextView) convertView.findViewById(R.id.infolist_item_source));
                    convertView.setTag(holderTime);
                } else {
                    holderTime = (ViewHolder_mTypeTime) convertView.getTag();
                }
                // setTypeIcon may replace the time with a type icon and blank text. It sets both
                // the drawable and the text in every branch, so a recycled label is fully reset.
                setTypeIcon(infoType, poiType, time, ViewHolder_mTypeTime.getTime(holderTime));
                ViewHolder_mTypeTime.getTitle(holderTime).setText(title);
                ViewHolder_mTypeTime.getSource(holderTime).setText(source);
                if (isRead) {
                    ViewHolder_mTypeTime.getTitle(holderTime).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeTime.getTitle(holderTime).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            // A left picture with title, time and source. The mTypeLeftVideo and mTypeRightPic
            // cases bind the same four views in the same way, differing only in layout file.
            case mTypeLeftPic://左图标题+时间
                ViewHolder_mTypeLeftPic holderLeftPic;
                if (convertView == null) {
                    holderLeftPic = new ViewHolder_mTypeLeftPic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    ViewHolder_mTypeLeftPic.setTitle(holderLeftPic, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeLeftPic.setTime(holderLeftPic, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeLeftPic.setSource(holderLeftPic, (TextView) convertView.findViewById(R.id.infolist_item_source));
                    ViewHolder_mTypeLeftPic.setImage(holderLeftPic, (ImageView) convertView.findViewById(R.id.infolist_item_image));
                    convertView.setTag(holderLeftPic);
                } else {
                    holderLeftPic = (ViewHolder_mTypeLeftPic) convertView.getTag();
                }
                setTypeIcon(infoType, poiType, time, ViewHolder_mTypeLeftPic.getTime(holderLeftPic));
                ViewHolder_mTypeLeftPic.getTitle(holderLeftPic).setText(title);
                ViewHolder_mTypeLeftPic.getSource(holderLeftPic).setText(source);
                if (isRead) {
                    ViewHolder_mTypeLeftPic.getTitle(holderLeftPic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeLeftPic.getTitle(holderLeftPic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                // The first URL goes through loadThumbnail, which shows a local placeholder
                // instead when save traffic is on.
                loadThumbnail(ViewHolder_mTypeLeftPic.getImage(holderLeftPic), image);
                break;
            // This video row shows only a still image from the first URL. No player is set up,
            // unlike mTypeBigVideo.
            case mTypeLeftVideo://左视频+标题+时间
                ViewHolder_mTypeLeftVideo holderLeftVideo;
                if (convertView == null) {
                    holderLeftVideo = new ViewHolder_mTypeLeftVideo();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo, parent, false);
                    ViewHolder_mTypeLeftVideo.setTitle(holderLeftVideo, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeLeftVideo.setTime(holderLeftVideo, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeLeftVideo.setSource(holderLeftVideo, (TextView) convertView.findViewById(R.id.infolist_item_source));
                    ViewHolder_mTypeLeftVideo.setImage(holderLeftVideo, (ImageView) convertView.findViewById(R.id.infolist_item_image));
                    convertView.setTag(holderLeftVideo);
                } else {
                    holderLeftVideo = (ViewHolder_mTypeLeftVideo) convertView.getTag();
                }
                setTypeIcon(infoType, poiType, time, ViewHolder_mTypeLeftVideo.getTime(holderLeftVideo));
                ViewHolder_mTypeLeftVideo.getTitle(holderLeftVideo).setText(title);
                ViewHolder_mTypeLeftVideo.getSource(holderLeftVideo).setText(source);
                if (isRead) {
                    ViewHolder_mTypeLeftVideo.getTitle(holderLeftVideo).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeLeftVideo.getTitle(holderLeftVideo).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadThumbnail(ViewHolder_mTypeLeftVideo.getImage(holderLeftVideo), image);
                break;
            case mTypeRightPic://右图标题+时间
                ViewHolder_mTypeRightPic holderRightPic;
                if (convertView == null) {
                    holderRightPic = new ViewHolder_mTypeRightPic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic, parent, false);
                    ViewHolder_mTypeRightPic.setTitle(holderRightPic, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeRightPic.setTime(holderRightPic, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeRightPic.setSource(holderRightPic, (TextView) convertView.findViewById(R.id.infolist_item_source));
                    ViewHolder_mTypeRightPic.setImage(holderRightPic, (ImageView) convertView.findViewById(R.id.infolist_item_image));
                    convertView.setTag(holderRightPic);
                } else {
                    holderRightPic = (ViewHolder_mTypeRightPic) convertView.getTag();
                }
                setTypeIcon(infoType, poiType, time, ViewHolder_mTypeRightPic.getTime(holderRightPic));
                ViewHolder_mTypeRightPic.getTitle(holderRightPic).setText(title);
                ViewHolder_mTypeRightPic.getSource(holderRightPic).setText(source);
                if (isRead) {
                    ViewHolder_mTypeRightPic.getTitle(holderRightPic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeRightPic.getTitle(holderRightPic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadThumbnail(ViewHolder_mTypeRightPic.getImage(holderRightPic), image);

                break;
            case mTypeThreepic: //标题+三图+时间

                ViewHolder_mTypeThreepic holderthreepic;
                if (convertView == null) {
                    holderthreepic = new ViewHolder_mTypeThreepic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic, parent, false);
                    ViewHolder_mTypeThreepic.setTitle(holderthreepic, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeThreepic.setImage1(holderthreepic, (ImageView) convertView.findViewById(R.id.imageView1));
                    ViewHolder_mTypeThreepic.setImage2(holderthreepic, (ImageView) convertView.findViewById(R.id.imageView2));
                    ViewHolder_mTypeThreepic.setImage3(holderthreepic, (ImageView) convertView.findViewById(R.id.imageView3));
                    ViewHolder_mTypeThreepic.setTime(holderthreepic, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeThreepic.setSource(holderthreepic, (TextView) convertView.findViewById(R.id.infolist_item_source));
                    convertView.setTag(holderthreepic);
                } else {
                    holderthreepic = (ViewHolder_mTypeThreepic) convertView.getTag();
                }
                setTypeIcon(infoType, poiType, time, ViewHolder_mTypeThreepic.getTime(holderthreepic));
                ViewHolder_mTypeThreepic.getTitle(holderthreepic).setText(title);
                if (isRead) {
                    ViewHolder_mTypeThreepic.getTitle(holderthreepic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeThreepic.getTitle(holderthreepic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                ViewHolder_mTypeThreepic.getSource(holderthreepic).setText(source);
                // The images are sized from screen width on every bind. If dp2px(44) gives 132 on
                // a 1080-pixel screen, (1080 - 132) / 3 * 2 / 3 = 948 / 3 = 316, then 632, then
                // 210 pixels. The integer division runs left to right and truncates.
                int threePicScreenWidth = ScreenUtils.getScreenWidth();
                int threePicHeight = (threePicScreenWidth - DensityUtils.dp2px(44.0F)) / 3 * 2 / 3;
                // One LayoutParams object is shared by the three images: full width within their
                // slot and the computed height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, threePicHeight);
                ViewHolder_mTypeThreepic.getImage1(holderthreepic).setLayoutParams(lp);
                ViewHolder_mTypeThreepic.getImage2(holderthreepic).setLayoutParams(lp);
                ViewHolder_mTypeThreepic.getImage3(holderthreepic).setLayoutParams(lp);
                loadThumbnail(ViewHolder_mTypeThreepic.getImage1(holderthreepic), image);
                loadThumbnail(ViewHolder_mTypeThreepic.getImage2(holderthreepic), image2);
                loadThumbnail(ViewHolder_mTypeThreepic.getImage3(holderthreepic), image3);
                break;
            // A single image at full screen width and half that height, so a 1080-pixel screen
            // gives 1080 × 540. It loads the "_big" thumbnail URL rather than the first raw URL.
            case mTypeBigpic:
                ViewHolder_mTypeBigpic holderbigpic;
                if (convertView == null) {
                    holderbigpic = new ViewHolder_mTypeBigpic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic, parent, false);
                    ViewHolder_mTypeBigpic.setTitle(holderbigpic, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeBigpic.setImage(holderbigpic, (ImageView) convertView.findViewById(R.id.infolist_item_image));
                    convertView.setTag(holderbigpic);
                } else {
                    holderbigpic = (ViewHolder_mTypeBigpic) convertView.getTag();
                }
                ViewHolder_mTypeBigpic.getTitle(holderbigpic).setText(title);
                if (isRead) {
                    ViewHolder_mTypeBigpic.getTitle(holderbigpic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeBigpic.getTitle(holderbigpic).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                int bigPicScreenWidth = ScreenUtils.getScreenWidth();
                int bigpicheight = bigPicScreenWidth / 2;
                LinearLayout.LayoutParams bigpiclp = new LinearLayout.LayoutParams(bigPicScreenWidth, bigpicheight);
                ViewHolder_mTypeBigpic.getImage(holderbigpic).setLayoutParams(bigpiclp);
                loadBigImage(ViewHolder_mTypeBigpic.getImage(holderbigpic), thumbnail);
                break;
            // One large and two small images. Widths come from the screen minus dp2px(34), and the
            // first URL fills the big slot while the second and third fill the small ones.
            case mTypeLeftOneRightTwo: //标题+三图
                ViewHolder_mTypeLeftOneRightTwo holderLeftoneRighttwo;
                if (convertView == null) {
                    holderLeftoneRighttwo = new ViewHolder_mTypeLeftOneRightTwo();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo, parent, false);
                    ViewHolder_mTypeLeftOneRightTwo.setTitle(holderLeftoneRighttwo, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeLeftOneRightTwo.setTime(holderLeftoneRighttwo, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeLeftOneRightTwo.setBigImage(holderLeftoneRighttwo, (ImageView) convertView.findViewById(R.id.bigimage));
                    ViewHolder_mTypeLeftOneRightTwo.setSmallImage1(holderLeftoneRighttwo, (ImageView) convertView.findViewById(R.id.small1));
                    ViewHolder_mTypeLeftOneRightTwo.setSmallImage2(holderLeftoneRighttwo, (ImageView) convertView.findViewById(R.id.small2));
                    convertView.setTag(holderLeftoneRighttwo);
                } else {
                    holderLeftoneRighttwo = (ViewHolder_mTypeLeftOneRightTwo) convertView.getTag();
                }
                ViewHolder_mTypeLeftOneRightTwo.getTitle(holderLeftoneRighttwo).setText(title);
                if (isRead) {
                    ViewHolder_mTypeLeftOneRightTwo.getTitle(holderLeftoneRighttwo).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeLeftOneRightTwo.getTitle(holderLeftoneRighttwo).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                ViewHolder_mTypeLeftOneRightTwo.getTime(holderLeftoneRighttwo).setText(time);
                int leftOneScreenWidth = ScreenUtils.getScreenWidth();
                // Worked case with a 1080-pixel screen and dp2px(34) = 102, dp2px(10) = 30. Big
                // width is 978 * 2 / 3 = 652 and big height is 652 * 2 / 3 = 434. Small width is
                // 326 and small height is (434 - 30) / 2 = 202. Two small heights plus 30 add back
                // up to 434.
                int leftOneBigWidth = (leftOneScreenWidth - DensityUtils.dp2px(34.0F)) * 2 / 3;
                int leftOneBigHeight = leftOneBigWidth * 2 / 3;
                int leftOneSmallWidth = (leftOneBigWidth) / 2;
                int leftOneSmallHeight = (leftOneBigHeight - DensityUtils.dp2px(10.0F)) / 2;
                LinearLayout.LayoutParams leftOneBigLp = new LinearLayout.LayoutParams(leftOneBigWidth, leftOneBigHeight);
                LinearLayout.LayoutParams leftOneSmallLp = new LinearLayout.LayoutParams(leftOneSmallWidth, leftOneSmallHeight);
                ViewHolder_mTypeLeftOneRightTwo.getBigImage(holderLeftoneRighttwo).setLayoutParams(leftOneBigLp);
                ViewHolder_mTypeLeftOneRightTwo.getSmallImage1(holderLeftoneRighttwo).setLayoutParams(leftOneSmallLp);
                ViewHolder_mTypeLeftOneRightTwo.getSmallImage2(holderLeftoneRighttwo).setLayoutParams(leftOneSmallLp);
                loadThumbnail(ViewHolder_mTypeLeftOneRightTwo.getBigImage(holderLeftoneRighttwo), image);
                loadThumbnail(ViewHolder_mTypeLeftOneRightTwo.getSmallImage1(holderLeftoneRighttwo), image2);
                loadThumbnail(ViewHolder_mTypeLeftOneRightTwo.getSmallImage2(holderLeftoneRighttwo), image3);
                break;
            // Same sizing and URL-to-slot order as mTypeLeftOneRightTwo. Only the layout file and
            // the order of the view lookups differ.
            case mTypeLeftTwoRightOne: //三图+标题
                ViewHolder_mTypeLeftTwoRightOne holderLeftTwoRightOne;
                if (convertView == null) {
                    holderLeftTwoRightOne = new ViewHolder_mTypeLeftTwoRightOne();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone, parent, false);
                    ViewHolder_mTypeLeftTwoRightOne.setTitle(holderLeftTwoRightOne, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeLeftTwoRightOne.setTime(holderLeftTwoRightOne, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeLeftTwoRightOne.setSmallImage1(holderLeftTwoRightOne, (ImageView) convertView.findViewById(R.id.small1));
                    ViewHolder_mTypeLeftTwoRightOne.setSmallImage2(holderLeftTwoRightOne, (ImageView) convertView.findViewById(R.id.small2));
                    ViewHolder_mTypeLeftTwoRightOne.setBigImage(holderLeftTwoRightOne, (ImageView) convertView.findViewById(R.id.bigimage));
                    convertView.setTag(holderLeftTwoRightOne);
                } else {
                    holderLeftTwoRightOne = (ViewHolder_mTypeLeftTwoRightOne) convertView.getTag();
                }
                ViewHolder_mTypeLeftTwoRightOne.getTitle(holderLeftTwoRightOne).setText(title);
                if (isRead) {
                    ViewHolder_mTypeLeftTwoRightOne.getTitle(holderLeftTwoRightOne).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeLeftTwoRightOne.getTitle(holderLeftTwoRightOne).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                ViewHolder_mTypeLeftTwoRightOne.getTime(holderLeftTwoRightOne).setText(time);
                int rightOneScreenWidth = ScreenUtils.getScreenWidth();
                int rightOneBigWidth = (rightOneScreenWidth - DensityUtils.dp2px(34.0F)) * 2 / 3;
                int rightOneBigHeight = rightOneBigWidth * 2 / 3;
                int rightOneSmallWidth = (rightOneBigWidth) / 2;
                int rightOneSmallHeight = (rightOneBigHeight - DensityUtils.dp2px(10.0F)) / 2;
                LinearLayout.LayoutParams rightOneBigLp = new LinearLayout.LayoutParams(rightOneBigWidth, rightOneBigHeight);
                LinearLayout.LayoutParams rightOneSmallLp = new LinearLayout.LayoutParams(rightOneSmallWidth, rightOneSmallHeight);
                ViewHolder_mTypeLeftTwoRightOne.getBigImage(holderLeftTwoRightOne).setLayoutParams(rightOneBigLp);
                ViewHolder_mTypeLeftTwoRightOne.getSmallImage1(holderLeftTwoRightOne).setLayoutParams(rightOneSmallLp);
                ViewHolder_mTypeLeftTwoRightOne.getSmallImage2(holderLeftTwoRightOne).setLayoutParams(rightOneSmallLp);
                loadThumbnail(ViewHolder_mTypeLeftTwoRightOne.getBigImage(holderLeftTwoRightOne), image);
                loadThumbnail(ViewHolder_mTypeLeftTwoRightOne.getSmallImage1(holderLeftTwoRightOne), image2);
                loadThumbnail(ViewHolder_mTypeLeftTwoRightOne.getSmallImage2(holderLeftTwoRightOne), image3);
                break;
            // This case reuses the left-picture layout, but the source slot shows the comment
            // count instead of the source.
            case mTypeComment: //左图标题+评论数+时间
                ViewHolder_mTypeComment holderComment;
                if (convertView == null) {
                    holderComment = new ViewHolder_mTypeComment();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    ViewHolder_mTypeComment.setTitle(holderComment, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeComment.setTime(holderComment, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    ViewHolder_mTypeComment.setSource(holderComment, (TextView) convertView.findViewById(R.id.infolist_item_source));
                    ViewHolder_mTypeComment.setImage(holderComment, (ImageView) convertView.findViewById(R.id.infolist_item_image));
                    convertView.setTag(holderComment);
                } else {
                    holderComment = (ViewHolder_mTypeComment) convertView.getTag();
                }
                setTypeIcon(infoType, poiType, time, ViewHolder_mTypeComment.getTime(holderComment));
                ViewHolder_mTypeComment.getTitle(holderComment).setText(title);
                // A positive count prints as the number followed by "评", so 12 shows "12评". Zero
                // or a negative count clears the slot, which also matters when a row is recycled.
                if (commentcount > 0) {
                    ViewHolder_mTypeComment.getSource(holderComment).setText(commentcount + "评");
                } else {
                    ViewHolder_mTypeComment.getSource(holderComment).setText("");
                }
                if (isRead) {
                    ViewHolder_mTypeComment.getTitle(holderComment).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeComment.getTitle(holderComment).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadThumbnail(ViewHolder_mTypeComment.getImage(holderComment), image);
                break;
            // A full-width video row built on the JZVideoPlayerStandard kept in the holder.
            case mTypeBigVideo://视频
                ViewHolder_mTypeBigVideo holderbigvideo;
                if (convertView == null) {
                    holderbigvideo = new ViewHolder_mTypeBigVideo();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent, false);
                    ViewHolder_mTypeBigVideo.setTitle(holderbigvideo, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeBigVideo.setPlayer(holderbigvideo, (JZVideoPlayerStandard) convertView.findViewById(R.id.infolist_item_video));
                    convertView.setTag(holderbigvideo);
                } else {
                    holderbigvideo = (ViewHolder_mTypeBigVideo) convertView.getTag();
                }
                ViewHolder_mTypeBigVideo.getTitle(holderbigvideo).setText(title);
                // FULLSCREEN_ORIENTATION is a static field on JZVideoPlayer, so assigning it here
                // affects every player instance, not only this row's.
                JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                // setUp runs on every bind, so a recycled player is pointed at this row's URL in
                // list-window mode.
                ViewHolder_mTypeBigVideo.getPlayer(holderbigvideo).setUp(realurl, JZVideoPlayer.SCREEN_WINDOW_LIST, "");
                ViewHolder_mTypeBigVideo.getPlayer(holderbigvideo).thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The poster image is requested only when save traffic is off. From this call
                // site, loadBigImage's placeholder branch is therefore never taken.
                if (!issaveflowopen) {
                    loadBigImage(ViewHolder_mTypeBigVideo.getPlayer(holderbigvideo).thumbImageView, thumbnail);
                }
                break;
            case mTypeTitleTimeIcon: //标题+时间+标签
                // This case ignores convertView and inflates a new row on every call, finding its
                // views through ViewHolder.getView. The time text is set directly and does not
                // pass through setTypeIcon.
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_tag, parent, false);
                TextView tagRowTitleTv = (TextView) ViewHolder.getView(convertView, R.id.infolist_item_title);
                TextView tagRowTimeTv = (TextView) ViewHolder.getView(convertView, R.id.infolist_item_time);
                TextView tagTv = (TextView) ViewHolder.getView(convertView, R.id.item_tag);
                ImageView tagRowImageIv = (ImageView) ViewHolder.getView(convertView, R.id.infolist_item_image);
                tagRowTitleTv.setText(title);
                tagRowTimeTv.setText(time);
                String tagcolor = infobean.getTagcolor();
                String tagname = infobean.getTagname();
                loadThumbnail(tagRowImageIv, image);
                // The tag label appears only when tagname is non-empty. Its colour comes from
                // Color.parseColor, which throws IllegalArgumentException for a colour string it
                // cannot parse.
                if(tagname!=null && ! tagname.equals("")) {
                    tagTv.setVisibility(View.VISIBLE);
                    tagTv.setText(tagname);
                    tagTv.setTextColor(Color.parseColor(tagcolor));
                }else {
                    tagTv.setVisibility(View.GONE);
                }
                break;
            case mTypeSubText:  //标题+内容
                ViewHolder_mTypeSubText holderSubText;
                if (convertView == null) {
                    holderSubText = new ViewHolder_mTypeSubText();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic, parent, false);
                    ViewHolder_mTypeSubText.setTitle(holderSubText, (TextView) convertView.findViewById(R.id.infolist_item_title));
                    ViewHolder_mTypeSubText.setContent(holderSubText, (TextView) convertView.findViewById(R.id.infolist_item_content));
                    ViewHolder_mTypeSubText.setTime(holderSubText, (TextView) convertView.findViewById(R.id.infolist_item_time));
                    convertView.setTag(holderSubText);
                } else {
                    holderSubText = (ViewHolder_mTypeSubText) convertView.getTag();
                }
                setTypeIcon(infoType, poiType, time, ViewHolder_mTypeSubText.getTime(holderSubText));
                // Long titles are cut to 25 characters plus "…". A 30-character title shows its
                // first 25 characters followed by the ellipsis, while a 25-character title is left
                // unchanged.
                if (title.length() > 25) {
                    ViewHolder_mTypeSubText.getTitle(holderSubText).setText(title.subSequence(0, 25) + "…");
                } else {
                    ViewHolder_mTypeSubText.getTitle(holderSubText).setText(title);
                }
                ViewHolder_mTypeSubText.getContent(holderSubText).setText(content);
                if (isRead) {
                    ViewHolder_mTypeSubText.getTitle(holderSubText).setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    ViewHolder_mTypeSubText.getTitle(holderSubText).setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            // Each bind inflates a new row. Any progress label captured by a running timer
            // therefore belongs to an older, detached view, and the isAudioActive block below
            // rebinds the timer to this row's label.
            case mTypeLeftVoice://左图标题+时间+语音
                final String audiourl = infobean.getAudiourl();
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent, false);
                TextView voiceRowTitleTv = (TextView) ViewHolder.getView(convertView, R.id.infolist_item_title);
                TextView voiceRowTimeTv = (TextView) ViewHolder.getView(convertView, R.id.infolist_item_time);
                ImageView voiceRowImageIv = (ImageView) ViewHolder.getView(convertView, R.id.infolist_item_image);
                RelativeLayout rl_iv_audio = (RelativeLayout) ViewHolder.getView(convertView, R.id.rl_iv_audio);
                final ImageView iv_audio = (ImageView) ViewHolder.getView(convertView, R.id.iv_audio);
                String audiotime = infobean.getAudiotime();
                final TextView audio_longtime = (TextView) ViewHolder.getView(convertView, R.id.audio_longtime);
                // The label starts with the bean's audiotime text. An active row overwrites it
                // below with live or frozen progress.
                audio_longtime.setText(audiotime);
                // A new listener is built on every bind, carrying this adapter, the URL, the
                // position and this row's icon and label views.
                rl_iv_audio.setOnClickListener(new AudioClickListener(this, audiourl, position, iv_audio, audio_longtime));

                // isAudioActive marks the row whose audio is current. Its label and icon are rebuilt
                // from the shared player: a playing player restarts the timer on this row's new
                // label, and a paused one shows the frozen position.
                if (infobean.isAudioActive) {
                    // Within this class, isAudioActive is set true only from the prepared
                    // callbacks, after player exists. So an active row finds a non-null player
                    // here.
                    if (player.isPlaying()) {
                        iv_audio.setImageResource(R.drawable.audio_state_stop);
                        // The old timers are cancelled first because startProgressTimer does
                        // nothing while a task exists. Otherwise the old task would keep writing
                        // to the previous, now detached label.
                        cancelTimers();
                        startProgressTimer(audio_longtime);
                    } else {
                        iv_audio.setImageResource(R.drawable.audio_state_initial);
                        // A paused active row shows the frozen counters. For example, 75 and 200
                        // display "01:15/03:20".
                        audio_longtime.setText(formatPlayTime(elapsedSeconds, durationSeconds));
                        cancelTimers();
                    }
                } else {
                    // Inactive rows get the audio_state_playing drawable. The playing row gets
                    // audio_state_stop and the paused row audio_state_initial.
                    iv_audio.setImageResource(R.drawable.audio_state_playing);
                }
                voiceRowTitleTv.setText(title);
                voiceRowTimeTv.setText(time);
                loadThumbnail(voiceRowImageIv, image);
                break;
            // The header row reuses convertView without a holder, so its two views are looked up
            // on every bind.
            case mTypeTopColumn:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more, parent, false);
                }
                TextView tvTitle = (TextView) convertView.findViewById(R.id.class_title);
                TextView tvMore = (TextView) convertView.findViewById(R.id.class_more);
                tvTitle.setText(infobean.getResName());
                // A new lambda is attached on every bind and captures this row's bean, so a
                // recycled header reports the row it currently shows.
                tvMore.setOnClickListener(view -> notifyMoreClick(infobean, view));
                break;
        }
        return convertView;
    }

    /**
     * Public entry point for starting or toggling audio. It forwards to checkAndPlayAudio, which
     * does the connectivity and URL checks.
     */
    public void playAudio(String audioUrl, int position, ImageView iv_audio, TextView audio_longtime, View viewparent) {
        checkAndPlayAudio(audioUrl, position, iv_audio, audio_longtime, viewparent);
    }

    /**
     * Stops early with a toast when DefaultNameUtils reports no connection, or when the URL is
     * empty. In either case the player and timer state are left as they were.
     */
    private void checkAndPlayAudio(String audioUrl, int position, ImageView iv_audio, TextView audio_longtime, View viewparent) {
        if (DefaultNameUtils.isConnected()) {
            if (StringUtils.isEmpty(audioUrl)) {
                ToastUtils.showTextShort("音频文件不存在");
            } else {
                playOrToggleAudio(audioUrl, position, iv_audio, audio_longtime);
            }
        } else {
            ToastUtils.showTextShort("当前网络不给力");
        }
    }

    /**
     * There are three paths. With no player yet, it builds one, prepares it asynchronously, and
     * onAudioPrepared starts playback. A tap on the current row with a non-zero playstate pauses
     * or resumes. Any other tap releases the old player and builds a new one, and
     * onAudioPreparedSwitch then starts it and redraws. Trace: tap row 3 first, then row 3 again
     * while playing (pause), then row 5 (replace).
     */
    public final void playOrToggleAudio(String audioUrl, int position, ImageView iv_audio, TextView audio_longtime) {
        Uri audiouri = Uri.parse(audioUrl);
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(activity, audiouri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.prepareAsync();
            // The lambda captures this row's label and icon, so the first playback's timer and
            // icon update the row that was tapped.
            player.setOnPreparedListener(mp -> onAudioPrepared(audio_longtime, iv_audio, position, mp));
            player.setOnErrorListener((mp, what, extra) -> onAudioError(mp, what, extra));
        } else if (position == curPlaypos && playstate != 0) {
            // A playstate of 1 pauses; 2 calls start().
            if (playstate == 1) {
                // Pausing cancels the timers, which freezes the label at the last elapsedSeconds.
                // That value is kept, so getView can redraw the same frozen text.
                player.pause();
                playstate = 2;
                iv_audio.setImageResource(R.drawable.audio_state_initial);
                cancelTimers();
            } else {
                // Resuming calls startProgressTimer, which builds a new task bound to the label
                // passed in for this tap.
                player.start();
                playstate = 1;
                iv_audio.setImageResource(R.drawable.audio_state_stop);
                startProgressTimer(audio_longtime);
            }
        } else {
            // The old player is stopped only while it is playing, and is always released before
            // the reference is replaced.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            // The old timer is cancelled before the new player is prepared. Otherwise its next
            // tick would find nothing playing, reset every row and clear the counters while the
            // new audio is still preparing.
            cancelTimers();
            player = new MediaPlayer();
            try {
                player.setDataSource(activity, audiouri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.prepareAsync();
            player.setOnPreparedListener(mp -> onAudioPreparedSwitch(position, mp));
            player.setOnErrorListener((mp, what, extra) -> onAudioErrorSilent(mp, what, extra));
        }
        // curPlaypos is recorded on all three paths. After an error has set playstate back to 0, a
        // tap on the same row takes the replace path instead of toggling.
        curPlaypos = position;
    }

    /**
     * durationSeconds is the duration in whole seconds, e.g. 95500 ms gives 95, and elapsedSeconds
     * restarts at 0.
     */
    private void onAudioPrepared(TextView audio_longtime, ImageView iv_audio, int currentPosIndex, MediaPlayer mp) {
        // Callbacks from a player that has since been replaced are ignored, so a late prepare
        // cannot start stale audio.
        if (mp != player) {
            return;
        }
        player.start();
        durationSeconds = player.getDuration() / 1000;
        playstate = 1;
        elapsedSeconds = 0;
        startProgressTimer(audio_longtime);
        iv_audio.setImageResource(R.drawable.audio_state_stop);

        // The bounds check covers a list that has shrunk between the tap and preparation. This
        // path marks the row without clearing the others and without calling notifyDataSetChanged.
        if (currentPosIndex < items.size()) {
            items.get(currentPosIndex).isAudioActive = true;
        }
    }

    /**
     * Called on playback failure. It resets the player (without releasing it), sets playstate to
     * 0, clears every row's active flag, zeroes the elapsed counter, redraws and shows a toast.
     * Returning false tells MediaPlayer the error was not handled, which leads it to call an
     * OnCompletionListener. None is set here.
     */
    private boolean onAudioError(MediaPlayer mp, int what, int extra) {
        player.reset();
        playstate = 0;
        for (InfoBean infoBean : items) {
            infoBean.isAudioActive = false;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
        ToastUtils.showTextShort("音频播放失败");
        return false;
    }

    /**
     * Prepared callback used when switching to another row. It does not start the progress timer
     * itself. It marks only the new row as active and refreshes the list; getView for that row
     * then sees isAudioActive with the player playing, cancels the old timer and starts one bound to
     * that row's new time label.
     */
    private void onAudioPreparedSwitch(int currentPosIndex, MediaPlayer mp) {
        // Unlike onAudioPrepared, this callback does not compare mp with player before starting.
        player.start();
        durationSeconds = player.getDuration() / 1000;
        playstate = 1;
        // Every flag is cleared before one is set, so after this callback at most one row in the
        // list is marked active.
        for (InfoBean infoBean : items) {
            infoBean.isAudioActive = false;
        }
        if (currentPosIndex < items.size()) {
            items.get(currentPosIndex).isAudioActive = true;
        }
        elapsedSeconds = 0;
        // The redraw lets getView find the new active row and attach a timer to that row's label.
        notifyDataSetChanged();
    }

    /**
     * Same reset as onAudioError, but it shows no toast. It is used for failures on the row-switch
     * path.
     */
    private boolean onAudioErrorSilent(MediaPlayer mp, int what, int extra) {
        player.reset();
        playstate = 0;
        for (InfoBean infoBean : items) {
            infoBean.isAudioActive = false;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
        return false;
    }

    /**
     * Formats "elapsed/total" as mm:ss/mm:ss, padding each part to two digits. elapsedSeconds 75 and durationSeconds 200
     * give "01:15/03:20". Minutes above 99 print with three or more digits.
     */
    public final String formatPlayTime(int elapsedSeconds, int durationSeconds) {
        String min, second, tmin, tsecond;
        // A zero minute or second first becomes "0", and the one-digit padding below turns it into
        // "00". For example, elapsedSeconds 5 gives min "00" and second "05".
        if (elapsedSeconds / 60 == 0) {
            min = 0 + "";
        } else {
            min = elapsedSeconds / 60 + "";
        }
        if (min.length() == 1) {
            min = 0 + min;
        }
        if (elapsedSeconds % 60 == 0) {
            second = 0 + "";
        } else {
            second = elapsedSeconds % 60 + "";
        }
        if (second.length() == 1) {
            second = 0 + second;
        }
        // The total-time half pads single digits the same way. getDuration returns -1 when no
        // duration is known, and -1 / 1000 is 0 in int division, so the total shows "00:00".
        tmin = durationSeconds / 60 + "";
        if (tmin.length() == 1) {
            tmin = 0 + tmin;
        }
        tsecond = durationSeconds % 60 + "";
        if (tsecond.length() == 1) {
            tsecond = 0 + tsecond;
        }

        return min + ":" + second + "/" + tmin + ":" + tsecond;
    }

    /**
     * Starts the once-a-second progress updates for the given label. When a task already exists
     * the call does nothing, so callers that switch labels must call cancelTimers first.
     */
    public void startProgressTimer(final TextView audio_longtime) {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread. Each tick is therefore posted to
                    // the UI thread, where the label is touched and the shared counters are read
                    // and written.
                    activity.runOnUiThread(() -> updateProgress(audio_longtime));
                }

                private void updateProgress(TextView textView) {
                    if (getPlayer() != null) {
                        // Player position is in milliseconds and is truncated to whole seconds, so
                        // 75400 becomes 75.
                        elapsedSeconds = getPlayer().getCurrentPosition() / 1000;
                    }
                    String formatTime = formatPlayTime(elapsedSeconds, durationSeconds);
                    // The equal case still updates, so the last second shows e.g. "03:20/03:20".
                    // Once playback is no longer running, every row is reset, the timer stops and
                    // the list redraws.
                    if (elapsedSeconds <= durationSeconds && getPlayer() != null && getPlayer().isPlaying()) {
                        // The label written here is the one captured when this task was created,
                        // not necessarily the row currently on screen.
                        textView.setText(formatTime);
                    } else {
                        for (InfoBean infoBean : items) {
                            infoBean.isAudioActive = false;
                        }
                        // Cancelling from this UI-thread callback stops further ticks. The next
                        // play then builds a new Timer and task through startProgressTimer.
                        cancelTimers();
                        elapsedSeconds = 0;
                        notifyDataSetChanged();
                    }
                }
            };

            // The first tick fires immediately and later ticks follow every 1000 ms.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Holder for one-title rows, filled once when the row is inflated and kept as the view tag.
     * The constructor is private, so only the enclosing adapter can create one. Static getter and
     * setter pairs take the holder explicitly, and each setter returns the view it stored.
     */
    public static class ViewHolder_mTypeOnlyTitle {  //一行标题
        private TextView onlytitleTxt = null;

        private ViewHolder_mTypeOnlyTitle() {}

        public static TextView getTitle(ViewHolder_mTypeOnlyTitle holder) {
            return holder.onlytitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeOnlyTitle holder, TextView onlytitleTxt) {
            holder.onlytitleTxt = onlytitleTxt;
            return onlytitleTxt;
        }
    }

    /**
     * Holder for title, time and source rows. Its fields stay null until the inflation branch in
     * getView stores the three views.
     */
    public static class ViewHolder_mTypeTime {  //标题+时间
        private TextView titleTxt = null;
        private TextView timeTxt = null;
        private TextView sourceTxt = null;

        private ViewHolder_mTypeTime() {}

        public static TextView getTitle(ViewHolder_mTypeTime holder) {
            return holder.titleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeTime holder, TextView titleTxt) {
            holder.titleTxt = titleTxt;
            return titleTxt;
        }

        public static TextView getTime(ViewHolder_mTypeTime holder) {
            return holder.timeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeTime holder, TextView timeTxt) {
            holder.timeTxt = timeTxt;
            return timeTxt;
        }

        public static TextView getSource(ViewHolder_mTypeTime holder) {
            return holder.sourceTxt;
        }

        public static TextView setSource(ViewHolder_mTypeTime holder, TextView sourceTxt) {
            holder.sourceTxt = sourceTxt;
            return sourceTxt;
        }
    }

    /**
     * Holder for the title-plus-content layout. getView shortens the title to 25 characters before
     * it reaches the title view.
     */
    public static class ViewHolder_mTypeSubText {    //标题+内容
        private TextView nopictitleTxt = null;
        private TextView nopicSubText = null;
        private TextView nopicTimeTxt = null;

        private ViewHolder_mTypeSubText() {}

        public static TextView getTitle(ViewHolder_mTypeSubText holder) {
            return holder.nopictitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeSubText holder, TextView nopictitleTxt) {
            holder.nopictitleTxt = nopictitleTxt;
            return nopictitleTxt;
        }

        public static TextView getContent(ViewHolder_mTypeSubText holder) {
            return holder.nopicSubText;
        }

        public static TextView setContent(ViewHolder_mTypeSubText holder, TextView nopicSubText) {
            holder.nopicSubText = nopicSubText;
            return nopicSubText;
        }

        public static TextView getTime(ViewHolder_mTypeSubText holder) {
            return holder.nopicTimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeSubText holder, TextView nopicTimeTxt) {
            holder.nopicTimeTxt = nopicTimeTxt;
            return nopicTimeTxt;
        }
    }

    /**
     * Holder for left-picture rows. It has the same shape as the left-video and right-picture
     * holders, but each layout uses its own class, so a recycled view's tag always matches its
     * case.
     */
    public static class ViewHolder_mTypeLeftPic {  //左图标题+时间
        private TextView lefttitleTxt = null;
        private TextView lefttimeTxt = null;
        private TextView leftsourceTxt = null;
        private ImageView leftImg = null;

        private ViewHolder_mTypeLeftPic() {}

        public static TextView getTitle(ViewHolder_mTypeLeftPic holder) {
            return holder.lefttitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeLeftPic holder, TextView lefttitleTxt) {
            holder.lefttitleTxt = lefttitleTxt;
            return lefttitleTxt;
        }

        public static TextView getTime(ViewHolder_mTypeLeftPic holder) {
            return holder.lefttimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeLeftPic holder, TextView lefttimeTxt) {
            holder.lefttimeTxt = lefttimeTxt;
            return lefttimeTxt;
        }

        public static TextView getSource(ViewHolder_mTypeLeftPic holder) {
            return holder.leftsourceTxt;
        }

        public static TextView setSource(ViewHolder_mTypeLeftPic holder, TextView leftsourceTxt) {
            holder.leftsourceTxt = leftsourceTxt;
            return leftsourceTxt;
        }

        public static ImageView getImage(ViewHolder_mTypeLeftPic holder) {
            return holder.leftImg;
        }

        public static ImageView setImage(ViewHolder_mTypeLeftPic holder, ImageView leftImg) {
            holder.leftImg = leftImg;
            return leftImg;
        }

    }

    /**
     * Holder for right-picture rows: title, time, source and the image that loadThumbnail fills.
     */
    public static class ViewHolder_mTypeRightPic {  //右图标题+时间
        private TextView righttitleTxt = null;
        private TextView righttimeTxt = null;
        private TextView rightsourceTxt = null;
        private ImageView rigthImg = null;

        private ViewHolder_mTypeRightPic() {}

        public static TextView getTitle(ViewHolder_mTypeRightPic holder) {
            return holder.righttitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeRightPic holder, TextView righttitleTxt) {
            holder.righttitleTxt = righttitleTxt;
            return righttitleTxt;
        }

        public static TextView getTime(ViewHolder_mTypeRightPic holder) {
            return holder.righttimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeRightPic holder, TextView righttimeTxt) {
            holder.righttimeTxt = righttimeTxt;
            return righttimeTxt;
        }

        public static TextView getSource(ViewHolder_mTypeRightPic holder) {
            return holder.rightsourceTxt;
        }

        public static TextView setSource(ViewHolder_mTypeRightPic holder, TextView rightsourceTxt) {
            holder.rightsourceTxt = rightsourceTxt;
            return rightsourceTxt;
        }

        public static ImageView getImage(ViewHolder_mTypeRightPic holder) {
            return holder.rigthImg;
        }

        public static ImageView setImage(ViewHolder_mTypeRightPic holder, ImageView rigthImg) {
            holder.rigthImg = rigthImg;
            return rigthImg;
        }
    }

    /**
     * Holder for three-image rows. getView resets all three images' layout params on every bind
     * before loading them.
     */
    public static class ViewHolder_mTypeThreepic {    //三个小图+标题
        private TextView threetitleTxt = null;
        private ImageView imageView1 = null;
        private ImageView imageView2 = null;
        private ImageView imageView3 = null;
        private TextView threetimeTxt = null;
        private TextView threesourceTxt = null;

        private ViewHolder_mTypeThreepic() {}

        public static TextView getTitle(ViewHolder_mTypeThreepic holder) {
            return holder.threetitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeThreepic holder, TextView threetitleTxt) {
            holder.threetitleTxt = threetitleTxt;
            return threetitleTxt;
        }

        public static ImageView getImage1(ViewHolder_mTypeThreepic holder) {
            return holder.imageView1;
        }

        public static ImageView setImage1(ViewHolder_mTypeThreepic holder, ImageView imageView1) {
            holder.imageView1 = imageView1;
            return imageView1;
        }

        public static ImageView getImage2(ViewHolder_mTypeThreepic holder) {
            return holder.imageView2;
        }

        public static ImageView setImage2(ViewHolder_mTypeThreepic holder, ImageView imageView2) {
            holder.imageView2 = imageView2;
            return imageView2;
        }

        public static ImageView getImage3(ViewHolder_mTypeThreepic holder) {
            return holder.imageView3;
        }

        public static ImageView setImage3(ViewHolder_mTypeThreepic holder, ImageView imageView3) {
            holder.imageView3 = imageView3;
            return imageView3;
        }

        public static TextView getTime(ViewHolder_mTypeThreepic holder) {
            return holder.threetimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeThreepic holder, TextView threetimeTxt) {
            holder.threetimeTxt = threetimeTxt;
            return threetimeTxt;
        }

        public static TextView getSource(ViewHolder_mTypeThreepic holder) {
            return holder.threesourceTxt;
        }

        public static TextView setSource(ViewHolder_mTypeThreepic holder, TextView threesourceTxt) {
            holder.threesourceTxt = threesourceTxt;
            return threesourceTxt;
        }
    }

    /**
     * Holder for the big-picture layout. Its image is resized to half the screen width in height
     * on every bind.
     */
    public static class ViewHolder_mTypeBigpic {    //大图+标题
        private TextView bigtitleTxt = null;
        private ImageView bigImg = null;

        private ViewHolder_mTypeBigpic() {}

        public static TextView getTitle(ViewHolder_mTypeBigpic holder) {
            return holder.bigtitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeBigpic holder, TextView bigtitleTxt) {
            holder.bigtitleTxt = bigtitleTxt;
            return bigtitleTxt;
        }

        public static ImageView getImage(ViewHolder_mTypeBigpic holder) {
            return holder.bigImg;
        }

        public static ImageView setImage(ViewHolder_mTypeBigpic holder, ImageView bigImg) {
            holder.bigImg = bigImg;
            return bigImg;
        }
    }

    /**
     * Holder for one-big, two-small image rows. The setters store into fields named as they stand,
     * with setBigImage writing rightbigImg.
     */
    public static class ViewHolder_mTypeLeftOneRightTwo {    //标题+一大图两小图
        private TextView leftonetitleTxt = null;
        private TextView leftonetimeTxt = null;
        private ImageView rightbigImg = null;
        private ImageView leftsmallImg1 = null;
        private ImageView leftsmallImg2 = null;

        private ViewHolder_mTypeLeftOneRightTwo() {}

        public static TextView getTitle(ViewHolder_mTypeLeftOneRightTwo holder) {
            return holder.leftonetitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeLeftOneRightTwo holder, TextView leftonetitleTxt) {
            holder.leftonetitleTxt = leftonetitleTxt;
            return leftonetitleTxt;
        }

        public static TextView getTime(ViewHolder_mTypeLeftOneRightTwo holder) {
            return holder.leftonetimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeLeftOneRightTwo holder, TextView leftonetimeTxt) {
            holder.leftonetimeTxt = leftonetimeTxt;
            return leftonetimeTxt;
        }

        public static ImageView getBigImage(ViewHolder_mTypeLeftOneRightTwo holder) {
            return holder.rightbigImg;
        }

        public static ImageView setBigImage(ViewHolder_mTypeLeftOneRightTwo holder, ImageView rightbigImg) {
            holder.rightbigImg = rightbigImg;
            return rightbigImg;
        }

        public static ImageView getSmallImage1(ViewHolder_mTypeLeftOneRightTwo holder) {
            return holder.leftsmallImg1;
        }

        public static ImageView setSmallImage1(ViewHolder_mTypeLeftOneRightTwo holder, ImageView leftsmallImg1) {
            holder.leftsmallImg1 = leftsmallImg1;
            return leftsmallImg1;
        }

        public static ImageView getSmallImage2(ViewHolder_mTypeLeftOneRightTwo holder) {
            return holder.leftsmallImg2;
        }

        public static ImageView setSmallImage2(ViewHolder_mTypeLeftOneRightTwo holder, ImageView leftsmallImg2) {
            holder.leftsmallImg2 = leftsmallImg2;
            return leftsmallImg2;
        }
    }

    /**
     * Holder for the mirror layout. It is sized and loaded the same way as
     * ViewHolder_mTypeLeftOneRightTwo.
     */
    public static class ViewHolder_mTypeLeftTwoRightOne {    //左大右小+标题
        private TextView rightonetitleTxt = null;
        private TextView rightonetimeTxt = null;
        private ImageView rightsmallImg1 = null;
        private ImageView rightsmallImg2 = null;
        private ImageView leftbigImg = null;

        private ViewHolder_mTypeLeftTwoRightOne() {}

        public static TextView getTitle(ViewHolder_mTypeLeftTwoRightOne holder) {
            return holder.rightonetitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeLeftTwoRightOne holder, TextView rightonetitleTxt) {
            holder.rightonetitleTxt = rightonetitleTxt;
            return rightonetitleTxt;
        }

        public static TextView getTime(ViewHolder_mTypeLeftTwoRightOne holder) {
            return holder.rightonetimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeLeftTwoRightOne holder, TextView rightonetimeTxt) {
            holder.rightonetimeTxt = rightonetimeTxt;
            return rightonetimeTxt;
        }

        public static ImageView getSmallImage1(ViewHolder_mTypeLeftTwoRightOne holder) {
            return holder.rightsmallImg1;
        }

        public static ImageView setSmallImage1(ViewHolder_mTypeLeftTwoRightOne holder, ImageView rightsmallImg1) {
            holder.rightsmallImg1 = rightsmallImg1;
            return rightsmallImg1;
        }

        public static ImageView getSmallImage2(ViewHolder_mTypeLeftTwoRightOne holder) {
            return holder.rightsmallImg2;
        }

        public static ImageView setSmallImage2(ViewHolder_mTypeLeftTwoRightOne holder, ImageView rightsmallImg2) {
            holder.rightsmallImg2 = rightsmallImg2;
            return rightsmallImg2;
        }

        public static ImageView getBigImage(ViewHolder_mTypeLeftTwoRightOne holder) {
            return holder.leftbigImg;
        }

        public static ImageView setBigImage(ViewHolder_mTypeLeftTwoRightOne holder, ImageView leftbigImg) {
            holder.leftbigImg = leftbigImg;
            return leftbigImg;
        }
    }

    /**
     * Holder for comment rows. It is inflated from the same layout as left-picture rows, but its
     * source view carries the comment count.
     */
    public static class ViewHolder_mTypeComment {    //左图标题+评论
        private TextView commenttitleTxt = null;
        private TextView commenttimeTxt = null;
        private TextView commentsourceTxt = null;
        private ImageView commentImg = null;

        private ViewHolder_mTypeComment() {}

        public static TextView getTitle(ViewHolder_mTypeComment holder) {
            return holder.commenttitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeComment holder, TextView commenttitleTxt) {
            holder.commenttitleTxt = commenttitleTxt;
            return commenttitleTxt;
        }

        public static TextView getTime(ViewHolder_mTypeComment holder) {
            return holder.commenttimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeComment holder, TextView commenttimeTxt) {
            holder.commenttimeTxt = commenttimeTxt;
            return commenttimeTxt;
        }

        public static TextView getSource(ViewHolder_mTypeComment holder) {
            return holder.commentsourceTxt;
        }

        public static TextView setSource(ViewHolder_mTypeComment holder, TextView commentsourceTxt) {
            holder.commentsourceTxt = commentsourceTxt;
            return commentsourceTxt;
        }

        public static ImageView getImage(ViewHolder_mTypeComment holder) {
            return holder.commentImg;
        }

        public static ImageView setImage(ViewHolder_mTypeComment holder, ImageView commentImg) {
            holder.commentImg = commentImg;
            return commentImg;
        }
    }

    /**
     * Holder for the big-video layout. It keeps the JZVideoPlayerStandard that getView calls setUp
     * on with the row's URL.
     */
    public static class ViewHolder_mTypeBigVideo {    //大视频
        private TextView bigvideotitleTxt = null;
        private JZVideoPlayerStandard jcVideoPlayerStandard = null;

        private ViewHolder_mTypeBigVideo() {}

        public static TextView getTitle(ViewHolder_mTypeBigVideo holder) {
            return holder.bigvideotitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeBigVideo holder, TextView bigvideotitleTxt) {
            holder.bigvideotitleTxt = bigvideotitleTxt;
            return bigvideotitleTxt;
        }

        public static JZVideoPlayerStandard getPlayer(ViewHolder_mTypeBigVideo holder) {
            return holder.jcVideoPlayerStandard;
        }

        public static JZVideoPlayerStandard setPlayer(ViewHolder_mTypeBigVideo holder, JZVideoPlayerStandard jcVideoPlayerStandard) {
            holder.jcVideoPlayerStandard = jcVideoPlayerStandard;
            return jcVideoPlayerStandard;
        }
    }


    /**
     * Taps that FastClickUtils.isFastClick reports as fast are dropped. Any other tap passes the
     * bean's resource id to the listener.
     */
    private void notifyMoreClick(InfoBean infoBean, View view) {
        if (!FastClickUtils.isFastClick()) {
            mListener.onMoreClick(infoBean.getResourceId());
        }
    }

    /**
     * Registers the single receiver for header "more" taps. A later call replaces the earlier
     * listener.
     */
    public void setMoreClickListener(onMoreClickListener listener) {
        mListener = listener;
    }

    /**
     * Callback for header rows. It receives the tapped column bean's resource id.
     */
    public interface onMoreClickListener {
        void onMoreClick(String resourceId);
    }

    /**
     * Holder for left-video rows. The video is shown only as a still image loaded by
     * loadThumbnail.
     */
    public static class ViewHolder_mTypeLeftVideo {//左视频+标题+时间
        private TextView leftvideotitleTxt = null;
        private TextView leftvideotimeTxt = null;
        private TextView leftvideosourceTxt = null;
        private ImageView leftvideoImg = null;

        private ViewHolder_mTypeLeftVideo() {}

        public static TextView getTitle(ViewHolder_mTypeLeftVideo holder) {
            return holder.leftvideotitleTxt;
        }

        public static TextView setTitle(ViewHolder_mTypeLeftVideo holder, TextView leftvideotitleTxt) {
            holder.leftvideotitleTxt = leftvideotitleTxt;
            return leftvideotitleTxt;
        }

        public static TextView getTime(ViewHolder_mTypeLeftVideo holder) {
            return holder.leftvideotimeTxt;
        }

        public static TextView setTime(ViewHolder_mTypeLeftVideo holder, TextView leftvideotimeTxt) {
            holder.leftvideotimeTxt = leftvideotimeTxt;
            return leftvideotimeTxt;
        }

        public static TextView getSource(ViewHolder_mTypeLeftVideo holder) {
            return holder.leftvideosourceTxt;
        }

        public static TextView setSource(ViewHolder_mTypeLeftVideo holder, TextView leftvideosourceTxt) {
            holder.leftvideosourceTxt = leftvideosourceTxt;
            return leftvideosourceTxt;
        }

        public static ImageView getImage(ViewHolder_mTypeLeftVideo holder) {
            return holder.leftvideoImg;
        }

        public static ImageView setImage(ViewHolder_mTypeLeftVideo holder, ImageView leftvideoImg) {
            holder.leftvideoImg = leftvideoImg;
            return leftvideoImg;
        }
    }

    /**
     * Pauses only while audio is actually playing. It sets playstate to 2 so the next tap on
     * curPlaypos resumes, and stops the timers, but it changes no row icon.
     */
    public void pauseAudio() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                playstate = 2;
                cancelTimers();
            }
        }
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it are not shown until
     * something calls notifyDataSetChanged.
     */
    public List<InfoBean> getItems() {
        return items;
    }

    /**
     * Adopts the caller's list object itself. Later appendItems calls add into that same list.
     */
    public void setItems(List<InfoBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Adds the new rows after the existing ones in the current list and redraws.
     */
    public void appendItems(List<InfoBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Both references are nulled after cancelling, because startProgressTimer creates new objects
     * only when they are null and a cancelled Timer or TimerTask cannot be reused.
     */
    public final void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Chooses between a type icon and the time text. Codes "5", "6", "7", "8" and "9" set a left
     * drawable and blank the text. For "7", poitype "3" picks the street drawable and anything
     * else the map drawable. Any other code clears drawables and shows the time. For example, "7"
     * with poitype "1" gives info_lbsmap_icon and no text.
     */
    public final void setTypeIcon(String infotype, String poitype, String time, TextView timetv) {
        if ("5".equals(infotype)) {  //证明是外链
            timetv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
            timetv.setText("");
        } else if ("6".equals(infotype)) {  //视频
            timetv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
            timetv.setText("");
        } else if ("7".equals(infotype)) {  //lbs
            if ("3".equals(poitype)) {  //街景
                timetv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
            } else {  //地图
                timetv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
            }
            timetv.setText("");
        } else if ("8".equals(infotype) || "9".equals(infotype)) {  //话题
            timetv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
            timetv.setText("");
        } else {
            timetv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            timetv.setText(time);
        }
    }

    /**
     * Used for wide images. With save traffic off, it sends a GlideHelper request using the
     * general_default_imagebg2_1 drawable as placeholder and error image. With save traffic on, it
     * shows only that drawable and makes no request.
     */
    public final void loadBigImage(ImageView imageView, String imageUrl) {
        if (!issaveflowopen) {
            GlideHelper.ImageRequest ir = new GlideHelper.ImageRequest();
            ir.setView(imageView);
            ir.setUrl(imageUrl);
            ir.placeholder(R.drawable.general_default_imagebg2_1);
            ir.error(R.drawable.general_default_imagebg2_1);
            ir.load();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Same switch as loadBigImage, but with the general_default_imagebg3_2 drawable. Most small
     * image slots call it, including the second and third slots that may receive "".
     */
    public final void loadThumbnail(ImageView imageView, String imageUrl) {
        if (!issaveflowopen) {
            GlideHelper.ImageRequest ir = new GlideHelper.ImageRequest();
            ir.setView(imageView);
            ir.setUrl(imageUrl);
            ir.placeholder(R.drawable.general_default_imagebg3_2);
            ir.error(R.drawable.general_default_imagebg3_2);
            ir.load();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

}
