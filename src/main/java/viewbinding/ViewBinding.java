package viewbinding;

import android.view.View;

/**
 * 布局绑定类的公共接口：getRoot 返回布局根视图
 */
public interface ViewBinding {
    View getRoot();
}
