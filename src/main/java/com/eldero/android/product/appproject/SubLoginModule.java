/*
 * LoginModule subclass that opens TjMineNewActivity as the user info screen and does nothing with
 * the JSCallback given to sendLoginoutListener.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.jssdklib.login.LoginModule;
import com.eldero.android.product.tianjin.user.activity.TjMineNewActivity;
import com.taobao.weex.bridge.JSCallback;

public class SubLoginModule extends LoginModule {

  @Override public void openUserInfoActivity(Activity context) {
    context.startActivity(new Intent(context, TjMineNewActivity.class));
  }

  @Override public void sendLoginoutListener(JSCallback jsCallback) {

  }
}
