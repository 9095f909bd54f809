package app.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表 ViewHolder 基类：构造时绑定 @BindView 字段，子类实现 setData / bindData / bind 之一填充数据
 *
 * @param <T> 数据对象类型
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 绑定数据，默认转给 bindData
     */
    public void setData(T data, int position) {
        bindData(data, position);
    }

    /**
     * 默认转给 bind
     */
    public void bindData(T data, int position) {
        bind(data, position);
    }

    public void bind(T data, int position) {
    }
}
