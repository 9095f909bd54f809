/*
 * Draws CommentBean rows for the list view and passes praise taps to a listener. Rows reuse
 * convertView and find their children through ViewHolder. Every field is set again on each bind,
 * so a recycled row keeps no old text or praise state. The activity replaces the data with
 * setComments for a first page, extends it with addComments for later pages, and calls
 * increasePraise once the server accepts a praise; each of these asks the list to redraw.
 */
package com.eldero.android.product.component.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.utils.ViewHolder;

import app.image.GlideHelper;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *评论列表adapter
 */
public class CommentListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount() is 0 before data arrives; setComments then swaps in the caller's
     * own list object.
     */
    private List<CommentBean> list = new ArrayList<>();
    private OnPariseListener mListener;

    public interface OnPariseListener {
        void onPraise(String commentid, int position, boolean gooded);
    }

    @SuppressLint("HandlerLeak")
    public CommentListAdapter(Context context) {
        this.mContext = context;
    }

    public List<CommentBean> getComments() {
        return list;
    }

    /**
     * Appends in server order, so the tail stays the cursor for the next page.
     */
    public void addComments(List<CommentBean> comments) {
        this.list.addAll(comments);
        notifyDataSetChanged();
    }

    public void setComments(List<CommentBean> comments) {
        this.list = comments;
        notifyDataSetChanged();
    }

    public void setOnPariseListener(OnPariseListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentBean commentBean = list.get(position);
        final String commentid = commentBean.getCommentid();// 评论id
        String nameimage = commentBean.getNameimage();// 头像
        String commentname = commentBean.getName();// 评论者名字
        String infotime = commentBean.getInfotime();// 评论时间
        String address = commentBean.getAddress();// 评论者地址
        String goodnum = commentBean.getGoodnum();// 点赞数量
        String content = commentBean.getContext();// 评论内容
        String clienttype = commentBean.getClienttype();// 客户端类型
        final String isgood = commentBean.getIsgood();// 评论是否已被赞

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
        }

        ImageView itemImg = (ImageView) ViewHolder.getView(convertView, R.id.comment_item_head);
        TextView itemName = (TextView) ViewHolder.getView(convertView, R.id.comment_item_name);
        TextView itemTime = (TextView) ViewHolder.getView(convertView, R.id.comment_item_time);
        TextView itemAddress = (TextView) ViewHolder.getView(convertView, R.id.comment_item_address);
        TextView itemParisenum = (TextView) ViewHolder.getView(convertView, R.id.comment_item_parisenum);
        LinearLayout parise = (LinearLayout) ViewHolder.getView(convertView, R.id.comment_item_parise);
        TextView itemContent = (TextView) ViewHolder.getView(convertView, R.id.comment_item_content);
        TextView itemClienttype = (TextView) ViewHolder.getView(convertView, R.id.comment_item_clienttype);
        ImageView itemPariseimg = (ImageView) ViewHolder.getView(convertView, R.id.comment_item_pariseimg);

        // A missing or empty name falls back to the visitor label.
        if (commentname == null || "".equals(commentname)) {
            itemName.setText(R.string.comment_visitor);
        } else {
            itemName.setText(commentname);
        }
        // infotime is parsed as a long for DateUtils.formatRelativeTime; a non-numeric string
        // throws NumberFormatException while the row is drawn.
        if (infotime != null && !"".equals(infotime)) {
            itemTime.setText(DateUtils.formatRelativeTime(Long.parseLong(infotime)));
        } else {
            itemTime.setText("");
        }
        itemAddress.setText(address);
        // A missing count is shown as "0".
        if (goodnum == null || "".equals(goodnum)) {
            itemParisenum.setText("0");
        } else {
            itemParisenum.setText(goodnum);
        }
        itemContent.setText(content);
        // clienttype "2", "3" and "4" get the iOS, Android and iPad labels; any other value clears
        // the text.
        if ("2".equals(clienttype)) {
            itemClienttype.setText(R.string.comment_ios_client);
        } else if ("3".equals(clienttype)) {
            itemClienttype.setText(R.string.comment_android_client);
        } else if ("4".equals(clienttype)) {
            itemClienttype.setText(R.string.comment_ipad_client);
        } else {
            itemClienttype.setText("");
        }

        // Only the exact string "true" marks a row as praised: it gets the done icon and its
        // praise area is disabled.
        if ("true".equals(isgood)) {
            itemPariseimg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            parise.setEnabled(false);
        } else {
            itemPariseimg.setBackgroundResource(R.drawable.comment_item_parise_support);
            parise.setEnabled(true);
        }

        loadAvatar(nameimage, itemImg);

        // The listener captures this bind's position and isgood, so it is set again each time the
        // row is reused.
        parise.setOnClickListener(v -> onPraiseClicked(isgood, commentid, position, v));

        return convertView;
    }

    /**
     * Loads a circle-cropped avatar, using the default user image both while loading and when
     * loading fails.
     */
    public final void loadAvatar(String nameimage, ImageView img) {
        GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
        request.setView(img);
        request.setUrl(nameimage);
        request.setCircleCrop(true);
        request.placeholder(R.drawable.mine_user_avatar);
        request.error(R.drawable.mine_user_avatar);
        request.load();
    }

    /**
     * Passes on whether the row was already praised; without a listener the tap does nothing.
     */
    private void onPraiseClicked(String isgood, String commentid, int position, View v) {
        if (mListener != null) {
            if ("true".equals(isgood)) {
                mListener.onPraise(commentid, position, true);
            } else {
                mListener.onPraise(commentid, position, false);
            }
        }
    }

    /**
     * Updates one row after the server confirms a praise. A missing count becomes 1, otherwise the
     * count is parsed and raised by one, so "7" becomes "8". The row is then marked "true", so the
     * redraw disables its praise area.
     */
    public void increasePraise(int position) {
        String goodnum = list.get(position).getGoodnum();
        int newCount = 1;
        if (goodnum != null && !"".equals(goodnum)) {
            newCount = Integer.parseInt(goodnum) + 1;
        }
        list.get(position).setGoodnum("" + newCount);
        list.get(position).setIsgood("true");
        notifyDataSetChanged();
    }

}
