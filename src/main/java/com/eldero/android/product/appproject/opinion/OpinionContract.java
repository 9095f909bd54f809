/*
 * Callbacks the feedback presenter makes on its view: replace or extend the list, end a refresh,
 * mark a failed load, and report the result of a submit.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class OpinionContract {
    public interface Presenter {

    }

    public interface View extends BaseView {

        void showOpinions(List<OpinionEntity> opinions);

        void onSubmitSuccess(String message);

        void appendOpinions(List<OpinionEntity> moreOpinions);

        void stopRefreshing();

        void onLoadFailed();

        void onSubmitFailed(String message);

    }
}
