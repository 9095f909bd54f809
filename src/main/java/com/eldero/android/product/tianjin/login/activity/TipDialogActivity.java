/*
 * Shows a modal prompt suggesting that the user change a weak password, and returns RESULT_OK to
 * the caller whichever button is pressed. startForResult launches it with request code 5555.
 * onCreate inflates the layout, records the running instance in a static field and wires both
 * buttons. Confirming opens a password-change web page chosen by the current user's type, then
 * finishes.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import app.util.StringUtils;

public class TipDialogActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so
     * destroying an older instance never wipes a newer one.
     */
    public static TipDialogActivity instance;

    public static void startForResult(Activity context){
        Intent intent = new Intent(context,TipDialogActivity.class);
        // Callers match 5555 in onActivityResult to learn that the prompt has closed.
        context.startActivityForResult(intent, 5555);
    }
    /**
     * 初始化view
     */
    public final void initView() {
        Button positive_btn = findViewById(R.id.dialog_positive_btn);
        Button negative_btn = findViewById(R.id.dialog_negative_btn);
        TextView dialogTitle = findViewById(R.id.dialog_tilte_tv);
        TextView dialogMsg = findViewById(R.id.dialog_msg_tv);

            dialogTitle.setText("温馨提示");
            dialogMsg.setText("当前密码强度较弱，是否前往修改密码？");
            positive_btn.setText("前往");
            negative_btn.setText("取消");
            // Read once when the view is built, so the confirm handler uses the user as of
            // opening; it may be null.
            UserInfoBean bean = new UserModel().getCurrentUser();
            positive_btn.setOnClickListener(view -> onConfirmClick(bean,view));

            negative_btn.setOnClickListener(view -> onCancelClick(view));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog_activity);
        // Touches outside the dialog do not close it, so only the two buttons can dismiss it.
        setFinishOnTouchOutside(false);
        instance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void onConfirmClick(UserInfoBean bean,View view) {
        if(bean!=null){
            // A usertype of "1" selects the userType=1 page; any other value, including empty,
            // selects userType=2.
            if(!StringUtils.isEmpty(bean.getUsertype())&&bean.getUsertype().equals("1")){
                WebviewCountActivity.start(this,"https://service.example/password/index.html?userType=1","修改密码","","");
            }else{
                WebviewCountActivity.start(this,"https://service.example/password/index.html?userType=2","修改密码","","");
            }

        }
        // The result is set even when no user exists and no page opens.
        setResult(Activity.RESULT_OK);
        finish();
    }


    private void onCancelClick(View view) {
        // Cancel returns the same RESULT_OK as confirm, so the result code does not tell the
        // caller which button was pressed.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
