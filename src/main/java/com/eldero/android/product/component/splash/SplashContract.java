/*
 * Defines the splash contract: View lists the callbacks that show content, background, countdown,
 * privacy policy and load failure, and Preserent declares the data report by province and city.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.privacypolicy.bean.PrivacyPolicy;

import com.eldero.android.complat.base.BaseView;

public class SplashContract {

    public static interface View extends BaseView{
        void showSplashContent(SplashEntity splashEntity);
        void showSplashBackground(String imagePath);


        void startCountdown();
        //展示隐私协议弹窗
        void showPrivacyPolicy(PrivacyPolicy policy);

        void onLoadFailed(String errorMessage);
    }

    public static interface Preserent{
        void reportDataPoint(String province, String city);

    }

}
