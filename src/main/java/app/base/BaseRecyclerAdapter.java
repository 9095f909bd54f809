/*
 * Generic RecyclerView adapter that inflates a layout for each view type, wraps it in a holder,
 * binds the item at each position and passes item clicks to one optional listener. Layout lookup
 * runs getLayoutId, then getItemLayoutId, then getLayoutResId, and holder creation runs
 * getViewHolder, then createViewHolder, then createHolder, so a subclass overrides any one link in
 * each chain. Binding, click dispatch, getItem and getItemCount all read the shared mInfos list,
 * and setInfos and addInfos call notifyDataSetChanged after changing it.
 */
package app.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView 的 adapter 基类：按 viewType 加载布局、创建 holder、绑定数据并分发条目点击。
 * 子类各实现布局与 holder 的一种写法（getLayoutId / getItemLayoutId / getLayoutResId，
 * getViewHolder / createViewHolder / createHolder），默认实现依次转给下一种。
 *
 * @param <T> 数据对象类型
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    public List<T> mInfos = new ArrayList<>();
    public OnItemClickListener<T> mOnItemClickListener = null;

    public int getLayoutId(int viewType) {
        return getItemLayoutId(viewType);
    }

    public int getItemLayoutId(int viewType) {
        return getLayoutResId(viewType);
    }

    /**
     * End of the layout chain: a subclass that overrides none of the three layout methods fails
     * here on the first inflate.
     */
    public int getLayoutResId(int viewType) {
        throw new IllegalStateException("no layout for viewType " + viewType);
    }

    public BaseViewHolder<T> getViewHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    public BaseViewHolder<T> createViewHolder(View view, int viewType) {
        return createHolder(view, viewType);
    }

    /**
     * The default holder only runs the ButterKnife binding, and its bind does nothing unless a
     * subclass overrides it.
     */
    public BaseViewHolder<T> createHolder(View view, int viewType) {
        return new BaseViewHolder<>(view);
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position));
    }

    /**
     * 无监听或列表为空时不分发
     */
    private void dispatchItemClick(int position) {
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }

    /**
     * 设置数据列表（保存传入的列表本身）
     */
    public void setInfos(List<T> infos) {
        // Keeps the caller's list object itself, so later changes made through that list appear
        // only after another notify call.
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public void setData(List<T> infos) {
        setInfos(infos);
    }

    public void setList(List<T> infos) {
        setInfos(infos);
    }

    public T getItem(int position) {
        return mInfos.get(position);
    }

    public void addInfos(List<T> infos) {
        this.mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
