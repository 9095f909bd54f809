/*
 * Renders each MsgSetting as a row with the app name, the description and an on/off icon. Row
 * creation and click delivery come from BaseRecyclerAdapter, whose click listener the activity
 * uses to toggle the tapped row.
 */
package com.eldero.android.product.component.message.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class MsgSettingsAdapter extends BaseRecyclerAdapter<MsgSetting> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.msg_settings_item;
    }

    @Override
    public BaseViewHolder<MsgSetting> createViewHolder(View view, int viewType) {
        return new MsgSettingHolder(view);
    }

    public static class MsgSettingHolder extends BaseViewHolder<MsgSetting> {
        public TextView msgSettingTv;
        public TextView msgSettingDesTv;
        public ImageView msgSettingIv;

        /**
         * Views are looked up once per holder and then reused on every bind.
         */
        public MsgSettingHolder(View itemView) {
            super(itemView);
            msgSettingTv = (TextView) itemView.findViewById(R.id.msg_setting_tv);
            msgSettingDesTv = (TextView) itemView.findViewById(R.id.msg_setting_des_tv);
            msgSettingIv = (ImageView) itemView.findViewById(R.id.msg_setting_iv);
        }

        @Override
        public void bindData(MsgSetting data, int pos) {
            msgSettingTv.setText(data.getAppName());
            msgSettingDesTv.setText(data.getDescription());
            // Only the exact string "1" shows the on icon; "0", null or any other value shows the
            // off icon.
            if ("1".equals(data.getSubscriptionState())) {
                //订阅
                msgSettingIv.setImageResource(R.drawable.checkbox_setting_on);
            } else {
                msgSettingIv.setImageResource(R.drawable.checkbox_setting_off);
            }
        }
    }
}
