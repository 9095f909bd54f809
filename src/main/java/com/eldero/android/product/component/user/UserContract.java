package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.BaseView;

/**
 * Presenter declares no methods. View adds access to input, token and phone, plus feedback and
 * loading hooks.
 */
public class UserContract {
  public interface Presenter {
  }

  public interface View extends BaseView {
    void showMessage(String message);
    String getAccessToken();
    String getPhone();
    void showToast(String msg);
    void showLoading();
    void hideLoading();

    default String getAccount() {
      return "";
    }

    default String getNickname() {
      return "";
    }

    default String getPageTitle() {
      return "";
    }
  }
}
