/*
 * Renders a list of InfoBean items as a vlayout DelegateAdapter, picking one of fourteen row
 * styles per item, and drives one shared MediaPlayer for the audio rows. getItemViewType turns
 * each bean's listType string into a view-type id. getLayoutResId and createViewHolder turn that
 * id into a layout and a holder, and onBindViewHolder hands the bean to that holder's bindData. A
 * VoiceHolder tap calls startAudio, which creates, switches or toggles the player; the prepared
 * callbacks start playback and flag the playing bean. A Timer then posts once a second to the UI
 * thread to write progress text. Audio state lives in adapter fields shared by all rows: player,
 * playstate, curPlaypos, the second counters, timer/task and progressView. Rebinding a voice row
 * restarts or cancels that timer according to the bean's isAudioActive flag.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.QMUIAlignMiddleImageSpan;

import app.image.GlideHelper;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 栏目新闻adapter
 */

public class InfoListNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and read by getLayoutResId and createViewHolder;
     * they must stay distinct. Some ids share a layout or a holder, for example COMMENT_NUM_TYPE
     * reuses the left-picture layout and OnePicHolder.
     */
    private final int ONLY_TITLE_TYPE = 0;
    private final int TIME_TYPE = 1;
    private final int SUBTEXT_TYPE = 2;
    private final int LEFT_PIC_TYPE = 3;
    private final int RIGHT_PIC_TYPE = 4;
    private final int THREE_PIC_TYPE = 5;
    private final int BIG_PIC_TYPE = 6;
    private final int LEFT_ONE_PIC_TYPE = 7;
    private final int RIGHT_ONE_PIC_TYPE = 8;
    private final int COMMENT_NUM_TYPE = 9;
    private final int BIG_VIDEO_TYPE = 10;
    private final int LEFT_VIDEO_TYPE = 11;
    private final int TAG_TYPE = 12;
    private final int VOICE_TYPE = 13;
    /**
     * Backing list for every position lookup. setInfos swaps in the caller's list reference, so
     * appendInfos then adds to that same list object.
     */
    private List<InfoBean> mInfos = new ArrayList<>();
    /**
     * Handed back unchanged from onCreateLayoutHelper so the outer DelegateAdapter lays this
     * section out with it.
     */
    private LayoutHelper mLayoutHelper;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Context for drawables, for the MediaPlayer data source, and for runOnUiThread in the
     * progress timer.
     */
    private Activity mActivity;
    //音频播放
    private MediaPlayer player;
    //音频时间
    private int durationSeconds;
    //已播放时间
    private int elapsedSeconds = 0;
    //播放状态
    private int playstate = 0;
    /**
     * At most one progress task is scheduled at a time. A non-null task means progress is ticking,
     * and cancelTimers nulls both fields so the next start builds fresh ones.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * The TextView the running task writes into. VoiceHolder compares a recycled row's view
     * against it so it can stop ticking when that view no longer shows the active row.
     */
    private TextView progressView;
    /**
     * Adapter position of the row that owns the player, or -1 for none. startAudio sets it on exit
     * and resets it to -1 when the data source cannot be set.
     */
    private int curPlaypos = -1;
    /**
     * Read once here, so changing the preference later has no effect on an adapter that already
     * exists. When true, the image loaders show only placeholder drawables.
     */
    private boolean issaveflowopen;

    public InfoListNewAdapter(LayoutHelper layoutHelper, Activity activity) {
        this.mLayoutHelper = layoutHelper;
        this.mActivity = activity;
        issaveflowopen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it show on the next
     * rebind.
     */
    public List<InfoBean> getInfoList() {

        return mInfos;
    }

    /**
     * Replaces the list reference and rebinds every row. The caller's list becomes the adapter's
     * storage.
     */
    public void setInfos(List<InfoBean> infoBeanList) {

        mInfos = infoBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and then rebinds every row, not just the new ones.
     */
    public void appendInfos(List<InfoBean> infoBeanList) {

        mInfos.addAll(infoBeanList);
        notifyDataSetChanged();
    }

    /**
     * Dispatches on the holder's runtime class. The order of the instanceof checks does not matter
     * because the holder classes are unrelated siblings.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OnlyTitleHolder) {
            OnlyTitleHolder onlyTitleHolder = (OnlyTitleHolder) holder;
            onlyTitleHolder.bindData(mInfos.get(position), position);
        } else if (holder instanceof TimeHolder) {
            TimeHolder timeHolder = (TimeHolder) holder;
            timeHolder.bindData(mInfos.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            SubtextHolder subtextHolder = (SubtextHolder) holder;
            subtextHolder.bindData(mInfos.get(position), position);
        } else if (holder instanceof OnePicHolder) {
            OnePicHolder onePicHolder = (OnePicHolder) holder;
            onePicHolder.bindData(mInfos.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            ThreePicHolder threePicHolder = (ThreePicHolder) holder;
            threePicHolder.bindData(mInfos.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            BigPicHolder bigPicHolder = (BigPicHolder) holder;
            bigPicHolder.bindData(mInfos.get(position), position);
        } else if (holder instanceof OneAndTwoPicHolder) {
            OneAndTwoPicHolder oneAndTwoPicHolder = (OneAndTwoPicHolder) holder;
            oneAndTwoPicHolder.bindData(mInfos.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            BigVideoHolder bigVideoHolder = (BigVideoHolder) holder;
            bigVideoHolder.bindData(mInfos.get(position), position);
        }else if (holder instanceof LeftVideoHolder) {
            LeftVideoHolder leftVideoHolder = (LeftVideoHolder) holder;
            leftVideoHolder.bindData(mInfos.get(position), position);
        }else if (holder instanceof TagHolder) {
            TagHolder tagHolder = (TagHolder) holder;
            tagHolder.bindData(mInfos.get(position), position);
        }else if (holder instanceof VoiceHolder) {
            VoiceHolder voiceHolder = (VoiceHolder) holder;
            voiceHolder.bindData(mInfos.get(position), position);
        }
        // A fresh listener is attached on every bind. It captures this bind's position, so a click
        // reports the position the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleItemClick(position, view);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false); the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    /**
     * Null or unrecognised listType values fall through to ONLY_TITLE_TYPE, because
     * "1".equals(null) is false. Example: listType "4" with an empty imageurl yields TIME_TYPE, so
     * the row drops to the title+time style instead of showing an empty picture slot.
     */
    @Override
    public int getItemViewType(int position) {
        InfoBean infoBean = mInfos.get(position);
        String infoimageurl = infoBean.getImageurl();
        String listType = infoBean.getListType();
        //  1：仅标题  2：标题+时间  3：标题+内容 4：标题+左文本图片  5：标题+右文本图片
        // 6：标题+多图(3图) 7：标题+大图 8：标题+多图(1大2小) 9：标题+多图(2小1大)
        if ("1".equals(listType)) {
            return ONLY_TITLE_TYPE;
        } else if ("2".equals(listType)){
            return TIME_TYPE;
        } else if ("3".equals(listType)) {
            return SUBTEXT_TYPE;
        } else if ("4".equals(listType)) {
            // Types "4" and "5" need an image URL to get their picture layout; otherwise they fall
            // back to TIME_TYPE.
            if (infoimageurl != null && !"".equals(infoimageurl)) {
                return LEFT_PIC_TYPE;
            } else {
                return TIME_TYPE;
            }
        } else if ("5".equals(listType)) {
            if (infoimageurl != null && !"".equals(infoimageurl)) {
                return RIGHT_PIC_TYPE;
            } else {
                return TIME_TYPE;
            }
        } else if ("6".equals(listType)) {
            return THREE_PIC_TYPE;
        } else if ("7".equals(listType)) {
            return BIG_PIC_TYPE;
        } else if ("8".equals(listType)) {
            return LEFT_ONE_PIC_TYPE;
        } else if ("9".equals(listType)) {
            return RIGHT_ONE_PIC_TYPE;
        } else if ("10".equals(listType)) {
            return COMMENT_NUM_TYPE;
        } else if ("11".equals(listType)) {
            return BIG_VIDEO_TYPE;
        } else if ("12".equals(listType)){
            return LEFT_VIDEO_TYPE;
        } else if ("13".equals(listType)){
            return TAG_TYPE;
        } else if ("14".equals(listType)){
            return VOICE_TYPE;
        } else {
            return ONLY_TITLE_TYPE;
        }
    }

    /**
     * Maps a view type to its layout resource. Any unknown id falls back to the title-only layout,
     * matching createViewHolder's fallback.
     */
    public final int getLayoutResId(int viewType) {
        if (viewType == ONLY_TITLE_TYPE) {
            // 仅标题
            return R.layout.infolist_item_onlytitle;
        } else if (viewType == TIME_TYPE) {
            // 标题+时间
            return R.layout.infolist_item_titletime;
        } else if (viewType == SUBTEXT_TYPE) {
            //标题+内容
            return R.layout.infolist_item_nopic;
        } else if (viewType == LEFT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            // 左文本图片
            return R.layout.infolist_item_leftpic;
        } else if (viewType == RIGHT_PIC_TYPE) {
            // 右文本图片
            return R.layout.infolist_item_rightpic;
        } else if (viewType == THREE_PIC_TYPE) {
            // 3图
            return R.layout.infolist_item_threepic;
        } else if (viewType == BIG_PIC_TYPE) {
            // 大图
            return R.layout.infolist_item_bigpic;
        } else if (viewType == LEFT_ONE_PIC_TYPE) {
            // 一大两小
            return R.layout.infolist_item_leftonerighttwo;
        } else if (viewType == RIGHT_ONE_PIC_TYPE) {
            // 两小一大
            return R.layout.infolist_item_lefttworightone;
        } else if (viewType == BIG_VIDEO_TYPE) {
            // 视频
            return R.layout.infolist_item_bigvideo;
        }else if (viewType == LEFT_VIDEO_TYPE) {
            // 左小图视频
            return R.layout.infolist_item_leftvideo;
        }else if (viewType == TAG_TYPE) {
            // 标签
            return R.layout.infolist_item_tag;
        }else if (viewType == VOICE_TYPE) {
            // 音频
            return R.layout.infolist_item_leftpic_audio;
        }else {
            // 仅标题
            return R.layout.infolist_item_onlytitle;
        }
    }

    /**
     * Must stay in step with getLayoutResId, because each holder binds its views by id from the
     * layout inflated for the same viewType. For example, LEFT_PIC_TYPE and RIGHT_PIC_TYPE use
     * different layouts but the same OnePicHolder, so both layouts need the ids that OnePicHolder
     * binds.
     */
    public final RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        if (viewType == ONLY_TITLE_TYPE) {
            // 仅标题
            return new OnlyTitleHolder(view);
        } else if (viewType == TIME_TYPE) {
            // 标题+时间
            return new TimeHolder(view);
        } else if (viewType == SUBTEXT_TYPE) {
            //标题+内容
            return new SubtextHolder(view);
        } else if (viewType == LEFT_PIC_TYPE || viewType == RIGHT_PIC_TYPE || viewType == COMMENT_NUM_TYPE) {
            // 一张图
            return new OnePicHolder(view);
        } else if (viewType == THREE_PIC_TYPE) {
            // 3图
            return new ThreePicHolder(view);
        } else if (viewType == BIG_PIC_TYPE) {
            // 大图
            return new BigPicHolder(view);
        } else if (viewType == LEFT_ONE_PIC_TYPE || viewType == RIGHT_ONE_PIC_TYPE) {
            // 一大两小  两小一大
            return new OneAndTwoPicHolder(view);
        } else if (viewType == BIG_VIDEO_TYPE) {
            // 视频
            return new BigVideoHolder(view);
        } else if (viewType == LEFT_VIDEO_TYPE) {
            //左小图视频
            return new LeftVideoHolder(view);
        } else if (viewType == TAG_TYPE) {
            //标签
            return new TagHolder(view);
        } else if (viewType == VOICE_TYPE) {
            //音频
            return new VoiceHolder(view);
        } else {
            // 仅标题
            return new OnlyTitleHolder(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the bean and adapter position of a tapped row; it is set through
     * setOnItemClickListener.
     */
    public interface OnItemClickListener {

        public void onItemClick(InfoBean infoBean, int position);
    }

    /**
     * Does nothing when no listener is set or the list is empty. Otherwise it looks the bean up
     * again by position at click time.
     */
    private void handleItemClick(int position, View view) {

        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    /**
     * 为文字前面添加的icon
     */
    public final void setTitleWithIcon(String listType, String poitype, String title, TextView titleTv) {
        // The two leading spaces are placeholders. The image span covers only index 0, and the
        // second space leaves a gap before the text. Example: type "6", title "abc" becomes "
        // abc" with the video icon drawn over the first space. Callers pass the bean's info type
        // here, not its listType.
        SpannableString spanString = new SpannableString("  " + title);  // 加两个空格占位
        Drawable img = null;
        if ("5".equals(listType)) {
            img = ContextCompat.getDrawable(mActivity, R.drawable.info_link_icon);
        } else if ("6".equals(listType)) {
            img = ContextCompat.getDrawable(mActivity, R.drawable.info_video_icon);
        } else if ("7".equals(listType)) {
            if ("3".equals(poitype)) {
                img = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsstreet_icon);
            } else {
                img = ContextCompat.getDrawable(mActivity, R.drawable.info_lbsmap_icon);
            }
        } else if ("8".equals(listType) || "9".equals(listType)) {
            img = ContextCompat.getDrawable(mActivity, R.drawable.info_topic_icon);
        } else {
            titleTv.setText(title);
        }
        if (img != null) {
            // An ImageSpan draws nothing useful unless the drawable has bounds, so they are set to
            // its intrinsic size.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            spanString.setSpan(new QMUIAlignMiddleImageSpan(img, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTv.setText(spanString);
        }
    }

    /**
     * Loads a centre-cropped thumbnail, using the 3:2 default drawable as both placeholder and
     * error image. When save-flow mode is on, no request is made and only that drawable is shown.
     */
    public final void loadThumbImage(ImageView imageView, String url) {

        if (!issaveflowopen) {
            GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
            imageRequest.setView(imageView);
            imageRequest.setUrl(url);
            imageRequest.centerCrop();
            imageRequest.placeholder(R.drawable.general_default_imagebg3_2);
            imageRequest.error(R.drawable.general_default_imagebg3_2);
            imageRequest.load();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Same as loadThumbImage but with the 2:1 default drawable, which matches the wide cover views
     * in BigPicHolder and BigVideoHolder.
     */
    public final void loadCoverImage(ImageView imageView, String url) {

        if (!issaveflowopen) {
            GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
            imageRequest.setView(imageView);
            imageRequest.setUrl(url);
            imageRequest.centerCrop();
            imageRequest.placeholder(R.drawable.general_default_imagebg2_1);
            imageRequest.error(R.drawable.general_default_imagebg2_1);
            imageRequest.load();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Has three branches. With no player it creates one and prepares it. A tap on a different row
     * tears down the old player and prepares a new one. A repeat tap on the same row toggles pause
     * and resume using playstate. Preparation is asynchronous, so playback starts in the prepared
     * callbacks, not here.
     */
    public final void startAudio(final String url, final int position, final ImageView audioIv, final TextView timeTv) {
        Uri uri = Uri.parse(url);
        if (player == null) {
            //空闲状态
            player = new MediaPlayer();
            try {
                player.setDataSource(mActivity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                // After this failure the player stays non-null (it was reset) and curPlaypos is
                // -1. The next tap therefore always takes the switch branch, because every real
                // position differs from -1.
                onAudioError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                curPlaypos = -1;
                return;
            }
            player.prepareAsync();
            // First-play path: the callback starts playback and updates the tapped row's icon and
            // text views directly.
            player.setOnPreparedListener((MediaPlayer mp) -> {
                //准备模式
                onAudioPrepared(timeTv, audioIv, position, mp);
            });
            player.setOnErrorListener((mp, what, extra) -> onAudioError(mp, what, extra));
        } else if (position != curPlaypos) {
            //准备/播放/暂停/停止/完成
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            cancelTimers();
            player = new MediaPlayer();
            // Reset to 0 so repeat taps on this row during preparation fall through the toggle
            // branch without acting.
            playstate = 0;
            try {
                player.setDataSource(mActivity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                onAudioSwitchError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                curPlaypos = -1;
                return;
            }
            player.prepareAsync();
            // Switch-path callbacks update the beans and rebind instead of touching views; the
            // rebind of the new active row starts the progress timer.
            player.setOnPreparedListener((MediaPlayer mp) -> {
                //准备模式
                onAudioSwitchPrepared(position, mp);
            });
            player.setOnErrorListener((mp, what, extra) -> onAudioSwitchError(mp, what, extra));
        } else {
            // playstate 1 means playing and 2 means paused. 0 is set while preparing and after an
            // error, and then a tap does nothing. State 2 resumes with start().
            if (playstate == 1) {
                //播放
                player.pause();
                playstate = 2;
                audioIv.setImageResource(R.drawable.audio_state_initial);
                cancelTimers();
            } else if (playstate == 2) {
                //暂停/完成
                player.start();
                playstate = 1;
                audioIv.setImageResource(R.drawable.audio_state_stop);
                startProgressTimer(timeTv);
            }
        }
        // Reached on every successful path, including toggles, so it always names the row that
        // owns the current player.
        curPlaypos = position;
    }

    /**
     * Ignores callbacks from a player that has since been replaced, because a tap on another row
     * creates a new player before this one finishes preparing. Duration is whole seconds,
     * truncated: 125400 ms gives 125.
     */
    private void onAudioPrepared(final TextView timeTv, final ImageView audioIv, final int position, MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        player.start();
        durationSeconds = player.getDuration() / 1000;
        playstate = 1;
        elapsedSeconds = 0;
        startProgressTimer(timeTv);
        audioIv.setImageResource(R.drawable.audio_state_stop);
        // Bounds check because the list may have been replaced or shortened while the player was
        // preparing. No rebind happens here; the icon was already set on the tapped view above.
        if (position < mInfos.size()) {
            mInfos.get(position).isAudioActive = true;
        }
    }

    /**
     * Resets the shared player field, not the mp argument, then clears every bean's active flag
     * and rebinds so all voice rows show the idle icon. It also shows a short failure toast.
     * Returning false leaves the error unhandled as far as MediaPlayer is concerned.
     */
    private boolean onAudioError(MediaPlayer mp, int what, int extra) {
        player.reset();
        playstate = 0;
        for (InfoBean infoBean : mInfos) {
            infoBean.isAudioActive = false;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
        ToastUtils.showTextShort("音频播放失败");
        return false;
    }

    /**
     * Only one row may carry isAudioActive at a time. All flags are cleared before the new position
     * is marked. The bounds check covers the list having shrunk while preparing.
     */
    private void onAudioSwitchPrepared(int position, MediaPlayer mp) {
        // Playback starts at once; the progress timer is not started here but by
        // VoiceHolder.bindData when notifyDataSetChanged rebinds the active row while the player
        // is playing.
        player.start();
        durationSeconds = player.getDuration() / 1000;
        playstate = 1;
        for (InfoBean infoBean : mInfos) {
            infoBean.isAudioActive = false;
        }
        if (position < mInfos.size()) {
            mInfos.get(position).isAudioActive = true;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
    }

    /**
     * Same cleanup as onAudioError but with no toast.
     */
    private boolean onAudioSwitchError(MediaPlayer mp, int what, int extra) {
        player.reset();
        playstate = 0;
        for (InfoBean infoBean : mInfos) {
            infoBean.isAudioActive = false;
        }
        elapsedSeconds = 0;
        notifyDataSetChanged();
        return false;
    }

    /**
     * Reuses an existing Timer, but schedules a task only when none is running. A second call
     * while ticking keeps the old task and its old TextView, which is why VoiceHolder calls
     * cancelTimers first to retarget the progress text.
     */
    public void startProgressTimer(final TextView timeTv) {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            progressView = timeTv;
            task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread, so reading the
                    // player, updating the text view and calling notifyDataSetChanged are all
                    // posted to the UI thread.
                    mActivity.runOnUiThread(() -> {
                        if (player != null) {
                            elapsedSeconds = player.getCurrentPosition() / 1000;
                        }
                        // Example: 65 s elapsed of 125 s gives "01:05/02:05" while ticking. When
                        // elapsed reaches 125 and the player has stopped, the else branch clears
                        // the flags instead.
                        String progressText = formatTime(elapsedSeconds, durationSeconds);
                        // Ticking continues while elapsed seconds are below the duration or the
                        // player is still playing. Otherwise, all rows go back to idle and the
                        // timer is dropped.
                        if (elapsedSeconds < durationSeconds || (player != null && player.isPlaying())) {
                            timeTv.setText(progressText);
                        } else {
                            for (InfoBean infoBean : mInfos) {
                                infoBean.isAudioActive = false;
                            }
                            // Cancelling from inside the running task is allowed; later runs are
                            // dropped, and the nulled fields let the next start build new ones.
                            cancelTimers();
                            elapsedSeconds = 0;
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            // First tick runs at once (delay 0), then every 1000 ms, so progress shows immediately
            // on start.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Pads each field to two digits only when it has one digit. Example: (65, 125) gives
     * "01:05/02:05", while 6000 seconds gives a minutes field of "100", so the text grows past
     * five characters.
     */
    public final String formatTime(int elapsedSeconds, int durationSeconds) {
        //elapsedSeconds为当前位置 durationSeconds为总时长
        String elapsedMin = elapsedSeconds / 60 + "";
        if (elapsedMin.length() == 1) {
            elapsedMin = "0" + elapsedMin;
        }
        String elapsedSec = elapsedSeconds % 60 + "";
        if (elapsedSec.length() == 1) {
            elapsedSec = "0" + elapsedSec;
        }
        String totalMin = durationSeconds / 60 + "";
        if (totalMin.length() == 1) {
            totalMin = "0" + totalMin;
        }
        String totalSec = durationSeconds % 60 + "";
        if (totalSec.length() == 1) {
            totalSec = "0" + totalSec;
        }
        return elapsedMin + ":" + elapsedSec + "/" + totalMin + ":" + totalSec;
    }

    /**
     * Acts only while audio is playing. Setting playstate 2 lets the next tap on the same row
     * resume with start(). The rebind makes the active row show its paused icon and frozen
     * elapsed/total time.
     */
    public void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playstate = 2;
            cancelTimers();
            notifyDataSetChanged();
        }
    }

    /**
     * Stops the progress timer and releases the player. The screen that shows the list calls it
     * when its view goes away.
     */
    public void releasePlayer() {
        // Leaves playstate and curPlaypos as they are. The next startAudio sees a null player and
        // takes the first-play path, which sets them again.
        cancelTimers();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again (schedule throws IllegalStateException),
     * so the field is nulled, which forces startProgressTimer to create a new one.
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
     * 仅标题
     */
    public static class OnlyTitleHolder extends RecyclerView.ViewHolder {

        /**
         * Static holder: it needs no adapter state, unlike the inner holders, which call the
         * adapter's title and image helpers.
         */
        @BindView(R.id.infolist_item_title)
        public TextView titleTv;

        public OnlyTitleHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            titleTv.setText(infoBean.getInfotitle());
        }
    }

    /**
     * 栏目模块 标题 + 时间
     */
    public class TimeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_source)
        public TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public TimeHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            // The icon is chosen from the bean's info type; the row layout itself was already
            // chosen from listType.
            setTitleWithIcon(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getInfotitle(), titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                // getTime must be a numeric string (the value passed to DateUtils), since
                // Long.parseLong throws NumberFormatException otherwise. Empty times skip this
                // block.
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
        }
    }

    /**
     * 栏目模块 标题 + 内容 + 时间
     */
    public class SubtextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_content)
        public TextView contentTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public SubtextHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(InfoBean infoBean, int position) {
            String title = infoBean.getInfotitle();
            // Titles over 25 characters are cut to 25 plus an ellipsis. For example, a
            // 30-character title becomes 26 characters before the icon placeholder is added.
            if(title.length() > 25){
                title = title.subSequence(0,25)+"…";
            }
            contentTv.setText(infoBean.getTitleSubtext());
            setTitleWithIcon(infoBean.getInfoType(), infoBean.getPoitype(), title, titleTv);
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
        }
    }


    /**
     * 栏目模块 标题 + 文本 + 单张配图
     */
    public class OnePicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_image)
        public ImageView mImageView;
        @BindView(R.id.infolist_item_source)
        public TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public OnePicHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            setTitleWithIcon(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getInfotitle(), titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            // List type "10" (the comment-count style) puts the comment count and a fixed run of
            // spaces before the relative time. Other types show only the time.
            if ("10".equals(infoBean.getListType()) && !StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(infoBean.getCommentcount() + "评" + "     " + time);
            } else if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            // The image field may hold several comma-separated URLs; single-picture rows use only
            // the first. An empty field becomes "" so the loader shows its placeholder.
            String url = infoBean.getImageurl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    String[] strings = url.split(",");
                    url = strings[0];
                }
            } else {
                url = "";
            }
            loadThumbImage(mImageView, url);
        }
    }

    /**
     * 栏目模块 标题 + 3图右文本
     */
    public class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_source)
        public TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;
        @BindView(R.id.imageView1)
        public ImageView mImageView1;
        @BindView(R.id.imageView2)
        public ImageView mImageView2;
        @BindView(R.id.imageView3)
        public ImageView mImageView3;

        public ThreePicHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            setTitleWithIcon(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getInfotitle(), titleTv);
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());

            // Three equal cells across the screen, less 44dp of margins, each 3:2. Example: a 1080
            // px screen at density 3 gives (1080 − 132) / 3 = 316 px wide and 210 px high. Only
            // the height is applied; the width param is FILL_PARENT.
            int cellWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44.0F)) / 3;
            int cellHeight = cellWidth * 2 / 3;
            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, cellHeight);
            mImageView1.setLayoutParams(ivParams);
            mImageView2.setLayoutParams(ivParams);
            mImageView3.setLayoutParams(ivParams);
            String url1 = infoBean.getImageurl();
            String url2 = "";
            String url3 = "";
            // Splits the comma list into three slots. "a,b" fills a and b with the third empty.
            // "a,b,c,d" uses the first three. "a," splits to just ["a"] because trailing empty
            // strings are dropped, so all three slots end up empty. A value with no comma stays
            // whole in the first slot.
            if (!StringUtils.isEmpty(url1)) {
                if (url1.contains(",")) {
                    String[] strings = url1.split(",");
                    if (strings.length == 2) {
                        url1 = strings[0];
                        url2 = strings[1];
                    } else if (strings.length > 2) {
                        url1 = strings[0];
                        url2 = strings[1];
                        url3 = strings[2];
                    } else {
                        url1 = "";
                    }
                }
            }
            loadThumbImage(mImageView1, url1);
            loadThumbImage(mImageView2, url2);
            loadThumbImage(mImageView3, url3);
        }
    }


    /**
     * 栏目模块 标题 + 大图
     */
    public class BigPicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_image)
        public ImageView mImageView;
        @BindView(R.id.infolist_item_source)
        public TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public BigPicHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            titleTv.setText(infoBean.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            String url = infoBean.getImageurl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    String[] strings = url.split(",");
                    // Every occurrence of "_middle" in the first URL becomes "_big" before loading
                    // the cover; replaceAll takes a regex, but this pattern has no special
                    // characters.
                    url = strings[0].replaceAll("_middle", "_big");
                } else {
                    url = url.replaceAll("_middle", "_big");
                }
            } else {
                url = "";
            }
            // Sets the cover height to half the screen width, a 2:1 box matching loadCoverImage's
            // placeholder.
            mImageView.getLayoutParams().height = ScreenUtils.getScreenWidth() / 2;
            loadCoverImage(mImageView, url);
        }
    }

    /**
     * 栏目模块 标题 + 1大2小配图
     */
    public class OneAndTwoPicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_source)
        public TextView sourceTv;
        @BindView(R.id.bigimage)
        public ImageView bigImageView;
        @BindView(R.id.small1)
        public ImageView smallOneIv;
        @BindView(R.id.small2)
        public ImageView smallTwoIv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public OneAndTwoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindData(InfoBean infoBean, int position) {
            setTitleWithIcon(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getInfotitle(), titleTv);
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());

            // The big picture takes two thirds of the usable width at 3:2. Each small picture is
            // half the big one's width and about half its height, less a 10dp gap. Example: 1080
            // px at density 3 gives width 978, big 652×434, small 326×202.
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F);
            int bigRectWidth = width * 2/3;
            int bigRectHeight = bigRectWidth * 2 / 3;
            int smallRectWidth = bigRectWidth / 2;
            // 两张小图上下排列，每张高度约为大图高度的一半
            int smallRectHeight = (bigRectHeight - DensityUtils.dp2px(10.0F)) / 2;
            LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams(bigRectWidth, bigRectHeight);
            LinearLayout.LayoutParams smallParams = new LinearLayout.LayoutParams(smallRectWidth, smallRectHeight);
            bigImageView.setLayoutParams(bigParams);
            smallOneIv.setLayoutParams(smallParams);
            smallTwoIv.setLayoutParams(smallParams);

            // Same comma-list split as ThreePicHolder: the first URL goes to the big picture, the
            // next two to the small ones.
            String url1 = infoBean.getImageurl();
            String url2 = "";
            String url3 = "";
            if (!StringUtils.isEmpty(url1)) {
                if (url1.contains(",")) {
                    String[] strings = url1.split(",");
                    if (strings.length == 2) {
                        url1 = strings[0];
                        url2 = strings[1];
                    } else if (strings.length > 2) {
                        url1 = strings[0];
                        url2 = strings[1];
                        url3 = strings[2];
                    } else {
                        url1 = "";
                    }
                }
            }

            loadThumbImage(bigImageView, url1);
            loadThumbImage(smallOneIv, url2);
            loadThumbImage(smallTwoIv, url3);
        }

    }


    /**
     * 栏目模块 标题 + 视频
     */
    public class BigVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_video)
        public JZVideoPlayerStandard mVideo;
        @BindView(R.id.infolist_item_source)
        public TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public BigVideoHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            titleTv.setText(infoBean.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            String url = infoBean.getImageurl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    String[] strings = url.split(",");
                    url = strings[0].replaceAll("_middle", "_big");
                } else {
                    url = url.replaceAll("_middle", "_big");
                }
            } else {
                url = "";
            }
            // The player box is half the width left after 24dp of margins. Example: 1080 px at
            // density 3 gives (1080 − 72) / 2 = 504 px high.
            mVideo.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24.0F)) / 2;
            // FULLSCREEN_ORIENTATION is a static field, so this bind sets it for every
            // JZVideoPlayer in the app, not just this row.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // Prepared in list-window mode with an empty title. The cover URL loads into the
            // player's own thumbnail view below.
            mVideo.setUp(infoBean.getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadCoverImage(mVideo.thumbImageView, url);
        }
    }

    /**
     * 栏目模块 标题 + 左小图视频
     */
    public class LeftVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_image)
        public ImageView mImageView;
        @BindView(R.id.infolist_item_source)
        public TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public LeftVideoHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            titleTv.setText(infoBean.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(infoBean.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(infoBean.getSource());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            String url = infoBean.getImageurl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    String[] strings = url.split(",");
                    url = strings[0];
                }
            } else {
                url = "";
            }
            loadThumbImage(mImageView, url);
        }
    }

    /**
     * 标签
     */
    public class TagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_image)
        public ImageView mImageView;
        @BindView(R.id.item_tag)
        public TextView tagTv;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public TagHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InfoBean infoBean, int position) {

            titleTv.setText(infoBean.getInfotitle());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            // When a tag name is present, tagcolor must be a string Color.parseColor accepts;
            // otherwise it throws IllegalArgumentException.
            String tagcolor = infoBean.getTagcolor();
            String tagname = infoBean.getTagname();
            if (tagname != null && !tagname.equals("")) {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tagname);
                tagTv.setTextColor(Color.parseColor(tagcolor));
            } else {
                tagTv.setVisibility(View.GONE);
            }
            String url = infoBean.getImageurl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    String[] strings = url.split(",");
                    url = strings[0];
                }
            } else {
                url = "";
            }
            loadThumbImage(mImageView, url);
        }
    }

    /**
     * 音频
     */
    public class VoiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        public TextView titleTv;
        @BindView(R.id.infolist_item_image)
        public ImageView mImageView;
        @BindView(R.id.iv_audio)
        public ImageView iv_audio;
        @BindView(R.id.audio_longtime)
        public TextView longtime;
        @BindView(R.id.rl_iv_audio)
        public RelativeLayout rl_iv_audio;
        @BindView(R.id.infolist_item_time)
        public TextView timeTv;

        public VoiceHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Checks connectivity first, then that the bean has an audio URL, and only then passes
         * this holder's icon and duration views to startAudio.
         */
        private void onAudioClick(InfoBean infoBean, int position, View view) {
            if (NetworkUtils.isNetworkAvailable()) {
                if (StringUtils.isEmpty(infoBean.getAudiourl())) {
                    ToastUtils.showTextShort("音频文件不存在");
                } else {
                    startAudio(infoBean.getAudiourl(), position, iv_audio, longtime);
                }
            } else {
                ToastUtils.showTextShort("当前网络不给力");
            }
        }

        public void bindData(InfoBean infoBean, int position) {

            titleTv.setText(infoBean.getInfotitle());
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = DateUtils.formatRelativeTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            String url = infoBean.getImageurl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    String[] strings = url.split(",");
                    url = strings[0];
                }
            } else {
                url = "";
            }
            loadThumbImage(mImageView, url);
            // Shows the bean's stored duration text. If this row is active, the branch below
            // overwrites it with live progress or the paused time.
            longtime.setText(infoBean.getAudiotime());

            // Replaced on every bind so the tap always carries the bean and position this view
            // currently shows.
            rl_iv_audio.setOnClickListener((view) -> {
                //播放音频
                onAudioClick(infoBean,position,view);
            });

            // For the active row, cancelling and restarting the timer points progress at this
            // holder's view, which matters after recycling has moved the row to a new view. When
            // paused, it shows the stored elapsed and total seconds instead.
            if (infoBean.isAudioActive) {
                if (player.isPlaying()) {
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    cancelTimers();
                    startProgressTimer(longtime);
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    longtime.setText(formatTime(elapsedSeconds, durationSeconds));
                    cancelTimers();
                }
            } else {
                iv_audio.setImageResource(R.drawable.audio_state_playing);
                // A recycled view that the running task still writes to now shows an inactive row,
                // so ticking is stopped to keep the active row's progress out of this row.
                if (longtime == progressView) {
                    cancelTimers();
                }
            }
        }
    }
}
