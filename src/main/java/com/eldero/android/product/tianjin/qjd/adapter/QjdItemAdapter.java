/*
 * RecyclerView adapter that shows either departments (ResourceBean) or areas (QjdAreaEntity) as
 * rows with an icon and a title, chosen by the type string. onCreateViewHolder inflates a row
 * through createItemViewHolder. onBindViewHolder hands both lists to ItemViewHolder.bind, which
 * uses type to pick one list, sets the title, loads the icon through loadImage and attaches a
 * click handler. The click handler forwards the item to onItemClickListener. The type field and
 * the chosen list must be non-null before the RecyclerView counts or binds rows, because
 * getItemCount and bind read them directly.
 */
package com.eldero.android.product.tianjin.qjd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.qjd.mvp.QjdAreaEntity;

import java.util.List;

public class QjdItemAdapter extends RecyclerView.Adapter {

    private List<QjdAreaEntity> areaList;
    private List<ResourceBean> deptList;
    private Activity activity;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private onItemClickListener onItemClickListener;
    /**
     * "1" selects deptList and any other value selects areaList. getItemCount and every bind call
     * equals on it, so it must not be null.
     */
    private String type;


    /**
     * Loads img with Glide using a center crop, disk caching of both source and transformed data
     * (ALL) and a 400 ms cross-fade, and shows qjd_col_default if the load fails.
     * Glide.with(activity) ties the request to the activity's lifecycle.
     */
    private void loadImage(ImageView imageView, String img) {
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop())) //转化
                .error(R.drawable.qjd_col_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)
                .load(img)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(400))
                .into(imageView);

    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.qjd_item_adapter_layout, parent, false);
        return new ItemViewHolder(view);

    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {

        holder.bind(deptList, areaList, position);

    }


    // type "1" shows departments, any other type shows areas
    @Override
    public int getItemCount() {
        // Only the selected list is counted: type "1" with 4 departments and 10 areas gives 4
        // rows. A null selected list throws here.
        return (type.equals("1") ? deptList : areaList).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.item_icon)
        ImageView item_icon;
        @BindView(R.id.item_title)
        TextView item_title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }


        private void onDeptItemClick(ResourceBean columnItem, View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onDeptItemSelected(columnItem);
            }
        }

        private void onAreaItemClick(QjdAreaEntity areaEntity, View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onAreaItemSelected(areaEntity);
            }
        }

        /**
         * position must be below the selected list's size, which holds when the same lists are
         * given to getItemCount. If the selected list is null or empty, nothing is set, so a
         * recycled row keeps its previous title, icon and listener.
         */
        public void bind(List<ResourceBean> deptItems, List<QjdAreaEntity> areaItems, int position) {
            if (type.equals("1")) {
                if (deptItems != null && deptItems.size() > 0) {
                    ResourceBean item = deptItems.get(position);
                    item_title.setText(item.getResourceName());
                    loadImage(item_icon, item.getCateimgUrl());
                    // The lambda captures this position's item and replaces the listener on every
                    // bind, so a recycled row always reports the item it currently shows.
                    ll_item.setOnClickListener(view -> onDeptItemClick(item, view));
                }
            } else {
                if (areaItems != null && areaItems.size() > 0) {
                    QjdAreaEntity entity = areaItems.get(position);
                    item_title.setText(entity.getName());
                    loadImage(item_icon, entity.getIconImg());
                    ll_item.setOnClickListener(view -> onAreaItemClick(entity, view));
                }
            }

        }

    }


    /**
     * Row click callback; bind calls only the method that matches type.
     */
    public interface onItemClickListener {

        void onDeptItemSelected(ResourceBean item);

        void onAreaItemSelected(QjdAreaEntity entity);

    }

}
