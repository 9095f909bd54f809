/*
 * Shows a user info screen by inflating the activity_user_info layout in onCreate, with no state
 * or behavior of its own.
 */
package com.eldero.android.product.component.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.product.R;

public class UserInfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
    }

}
