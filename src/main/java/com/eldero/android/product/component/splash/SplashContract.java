package com.eldero.android.product.component.splash;

import com.eldero.android.privacypolicy.bean.PrivacyPolicy;

import com.eldero.android.complat.base.BaseView;

public class SplashContract {

    public static interface View extends BaseView{
        void showSplashContent(SplashEntity zxReportEntity);
        void showSplashBackground(String zxReportEntity);


        void startCountdown();
        //展示隐私协议弹窗
        void showPrivacyPolicy(PrivacyPolicy policy);

        void onLoadFailed(String s);
    }

    public static interface Preserent{
        void reportDataPoint(String longitude, String latitude);

    }

}
