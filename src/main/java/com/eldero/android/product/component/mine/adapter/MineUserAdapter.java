/*
 * Supplies the one-row vlayout header of the personal centre: avatar, masked name, a score area
 * shown or hidden, and a strip of medal images. The host pushes a UserInfoBean and a medal list
 * through the setters, and each setter calls notifyDataSetChanged so that onBindViewHolder redraws
 * the single UserHolder from both. A null UserInfoBean is treated as logged out and shows a login
 * prompt with the default avatar. The context captured in onCreateViewHolder is reused for medal
 * inflation and Glide, so binding relies on a holder having been created first, which RecyclerView
 * ensures.
 */
package com.eldero.android.product.component.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.WearingMedalBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.DrawableUtils;

import app.image.GlideHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  个人中心 用户信息
 */
public class MineUserAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and used by bindWearingMedals; it stays null until
     * the first holder is created.
     */
    private Context context;
    private UserInfoBean userInfoBean;
    /**
     * Starts as an empty list; setWearingMedals may replace it with null, which bindWearingMedals
     * treats as empty.
     */
    private List<WearingMedalBean> wearingMedalList;
    private OnClickListener mListener;

    public MineUserAdapter() {
        wearingMedalList = new ArrayList<>();
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        notifyDataSetChanged();
    }

    public void setWearingMedals(List<WearingMedalBean> wearingMedalList) {
        this.wearingMedalList = wearingMedalList;
        notifyDataSetChanged();
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the context for medal binding, which inflates views and loads images outside this
        // method.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mine_user_item, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof guard skips binding for any holder that is not a UserHolder.
        if (holder instanceof UserHolder) {
            UserHolder userHolder = (UserHolder) holder;
            userHolder.bindUser(userInfoBean);
            userHolder.bindWearingMedals(wearingMedalList);

        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class UserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_avatar_iv)
        public ImageView avatarIv;
        @BindView(R.id.item_name_tv)
        public TextView nameTv;
        @BindView(R.id.item_user_rl)
        public RelativeLayout userRl;
        @BindView(R.id.item_phone_tv)
        public TextView authLevelTv;
        @BindView(R.id.item_score_tv)
        public TextView scoreTv;
        @BindView(R.id.item_score_ll)
        public LinearLayout scoreLl;
        @BindView(R.id.item_wearing_medal_ll)
        public LinearLayout wearingMedalLl;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //加粗
            nameTv.getPaint().setFakeBoldText(true);
            // setCompoundDrawables draws the icon at the drawable's existing bounds rather than
            // its intrinsic size, so it relies on DrawableUtils sizing it from the 12, 12
            // arguments.
            Drawable drawableLeft = DrawableUtils.getDrawable(itemView.getResources(), R.drawable.img_score_icon, 12, 12);
            scoreTv.setCompoundDrawables(drawableLeft, null, null, null);

        }

        private void handleAvatarClick(View v) {
            if (mListener != null) {
                mListener.onAvatarClick();
            }
        }

        private void handleUserInfoClick(View v) {
            if (mListener != null) {
                mListener.onUserInfoClick();
            }
        }

        private void handleScoreClick(View v) {
            if (mListener != null) {
                mListener.onScoreClick();
            }
        }

        /**
         * Masks a name according to its length; null or empty gives an empty string. Up to 3
         * chars: the first is replaced with *, so "abc" becomes "*bc". 4 chars: the first and last
         * stay around **, so "abcd" becomes "a**d". 5 or 6 chars: the first char, then ***, then
         * the rest from index 5, so "abcdef" gives "a***f" and "abcde" gives "a***". 7 or more:
         * two chars, ****, then the rest from index 6, so "abcdefgh" gives "ab****gh".
         */
        public final String maskName(String name) {
            if (StringUtils.isEmpty(name)) {
                return "";
            }
            if (name.length() <= 3) {
                return "*" + name.substring(1);
            }
            if (name.length() <= 4) {
                return name.substring(0, 1) + "**" + name.substring(3);
            }
            if (name.length() <= 6) {
                return name.substring(0, 1) + "***" + name.substring(5);
            }
            return name.substring(0,2) + "****" + name.substring(6);
        }

        public void bindWearingMedals(List<WearingMedalBean> medalList) {
            // Old medal views are removed first so that repeated binds do not stack duplicates.
            wearingMedalLl.removeAllViews();
            // The null check in the loop condition makes a null list behave like an empty one.
            for (int i=0;medalList!=null&&i<medalList.size();i++) {
                // Inflated with no parent, so the root layout_ attributes from the XML are
                // dropped, and addView gives the view the LinearLayout's default params.
                View view = LayoutInflater.from(context).inflate(R.layout.mine_wearing_medal_item, null);
                wearingMedalLl.addView(view);
                ImageView itemIv = (ImageView) view.findViewById(R.id.item_score_iv);
                // Each medal shows img_wearing_medal while loading and if the load fails.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.img_wearing_medal)
                        .error(R.drawable.img_wearing_medal);
                Glide.with(context).load(medalList.get(i).getMedalpic())
                        .apply(options)
                        .into(itemIv);
            }
        }

        @SuppressLint("SetTextI18n")
        public void bindUser(UserInfoBean userInfoBean) {
            // A null user means logged out: the auth level and score are hidden, the login prompt
            // is shown and the default avatar is loaded.
            if (userInfoBean == null) {
                authLevelTv.setVisibility(View.GONE);
                scoreLl.setVisibility(View.GONE);
                nameTv.setText("点击登录");
                GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
                request.setView(avatarIv);
                request.setUrl("");
                request.setCircleCrop(true);
                request.placeholder(R.drawable.mine_user_avatar);
                request.error(R.drawable.mine_user_avatar);
                request.load();
            } else {
                authLevelTv.setVisibility(View.VISIBLE);
                scoreLl.setVisibility(View.VISIBLE);
                // The masked real name is preferred; with no name, the login id is shown unmasked.
                if (!StringUtils.isEmpty(userInfoBean.getName())) {
                    nameTv.setText(maskName(userInfoBean.getName()));
                } else {
                    nameTv.setText(userInfoBean.getLoginid());
                }
                // When logged in, the auth-level text is always cleared; only its visibility
                // changes between states.
                authLevelTv.setText("");
                GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
                request.setView(avatarIv);
                request.setUrl(userInfoBean.getHeadurl());
                request.setCircleCrop(true);
                request.placeholder(R.drawable.mine_user_avatar);
                request.error(R.drawable.mine_user_avatar);
                request.load();
            }

            // Listeners are reattached on every bind, replacing earlier ones; the handlers read
            // mListener when tapped, so the host may set it at any time.
            avatarIv.setOnClickListener(v -> handleAvatarClick(v));

            userRl.setOnClickListener(v -> handleUserInfoClick(v));

            scoreLl.setOnClickListener(v -> handleScoreClick(v));
        }
    }

    /**
     * Callbacks for the avatar, the user info area and the score area; each fires only when a
     * listener is set.
     */
    public interface OnClickListener {
        void onAvatarClick();
        void onUserInfoClick();
        void onScoreClick();
    }

}
