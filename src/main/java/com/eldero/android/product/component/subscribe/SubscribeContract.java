/*
 * Declares the two interfaces of the subscribe screen: the View callbacks a presenter drives, and
 * an empty Presenter marker that SubscribePresenter implements.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 订阅 M, V ,P 契约类
 */
public class SubscribeContract {

    public interface View extends BaseView {
        void showClassifyList(List<SubscribeClassifyBean> data);

        void showSubscribeInfos(List<SubscribeInfoBean> list);

        void dismissLoading();

        void showMySubscribeList(List<SubscribeInfoBean> list);

        /**
         * The state argument is the request type passed to changeSubscribe (1 subscribe, 2
         * unsubscribe), so the view can roll back or confirm that item.
         */
        void resetSubscribeState(int position, int state);

        void updateSubscribeState(int position, int state);

        void showMessage(String message);
    }

    public interface Presenter {

    }


}
