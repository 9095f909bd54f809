/*
 * Shows a list of login ways in a RecyclerView, each row inflated from one layout and filled with
 * a bean's picture resource and name. onCreateViewHolder inflates a row and the holder binds its
 * views through ButterKnife; onBindViewHolder fills them from the list by position and attaches a
 * click handler that reports the row position to the registered listener.
 */
package com.eldero.android.product.tianjin.login.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.login.mvp.LoginWayBean;

import java.util.ArrayList;
import java.util.List;

public class LoginWayAdapter extends RecyclerView.Adapter<LoginWayAdapter.ItemViewHolder> {

    private OnItemClickListener onItemClickListener;

    private List<LoginWayBean> loginWayBeans = new ArrayList<>();

    private Activity activity;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The listener is called without a null check, so setOnItemClickListener must be called before
     * any row is clicked; the view argument is not passed on.
     */
    private void notifyItemClick(int position,View view){
        onItemClickListener.onItemClick(position);
    }

    public LoginWayAdapter(Activity activity, List<LoginWayBean> loginWayBeans) {
        this.activity = activity;
        // The caller's list is kept by reference, replacing the empty default, so later changes to
        // it are read directly by getItemCount and onBindViewHolder.
        this.loginWayBeans = loginWayBeans;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ItemViewHolder.bindHolder(holder,loginWayBeans.get(position));

        // The listener receives the position captured when this row was last bound, not one looked
        // up at click time.
        holder.itemView.setOnClickListener(view -> {
            notifyItemClick(position,view);
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View view= LayoutInflater.from(activity).inflate(R.layout.login_way_adapter,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return loginWayBeans.size();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.way_iv)
        public ImageView way_iv;
        @BindView(R.id.way_name)
        public TextView way_name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static void bindHolder(ItemViewHolder itemViewHolder, LoginWayBean loginWayBean) {
            itemViewHolder.bindItem(loginWayBean);
        }

        public final void bindItem(LoginWayBean loginWayBean) {
            way_iv.setImageResource(loginWayBean.getLoginwayPic());
            way_name.setText(loginWayBean.getName());
        }
    }
}
