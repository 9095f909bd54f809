package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.BaseView;

/**
 * Presenter declares no methods. View adds access to the login name and password input, plus
 * feedback and result hooks.
 */
public class UserContract {
  public interface Presenter {
  }

  public interface View extends BaseView {
    void showMessage(String message);
    String getLoginName();
    String getPassword();
    void onSendCodeResult(String error);
    void onRequestSucceeded();
    void onInvalidAccount();

    default String getAccount() {
      return "";
    }

    default String getNickname() {
      return "";
    }

    default String getCode() {
      return "";
    }

    default String getPageTitle() {
      return "";
    }
  }
}
