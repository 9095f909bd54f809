/*
 * Declares the callbacks through which the personal-centre presenter hands results to its view:
 * user info, the uploaded avatar address, light apps, a submit result, worn medals and plain
 * messages. The Presenter interface declares no methods.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class MineContract {
    public interface View extends BaseView {
        void onUserInfoLoaded(UserInfoBean userInfo);

        void onAvatarUploaded(String avatarUrl);

        void onLightAppsLoaded(List<LightAppBean> lightApps);

        void onSubmitResult(String result, String orderNo, String medalId);

        void onMedalsLoaded(List<WearingMedalBean> medals);

        void showMessage(String msg);
    }

    public interface Presenter {
    }
}
