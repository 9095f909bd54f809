/*
 * Shows an error panel that inflates an icon, a message and two text actions. It switches between
 * a limit notice when the network is connected and a no-network notice with a settings link when
 * it is not. The state is recomputed on construction and on every setVisibility call, so showing
 * the panel refreshes it. Tapping the settings text opens the system settings screen. Tapping
 * refresh forwards to the listener set through setOnRefreshListener.
 */
package com.eldero.android.expection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.weexlib.R;

import app.util.NetworkUtils;

public class LimitExpection extends LinearLayout {
    public ImageView tipIcon;
    public TextView tipText;
    public TextView networkSettingsText;
    public TextView refreshText;
    /**
     * Null until setOnRefreshListener is called; until then, refresh taps do nothing.
     */
    public RefreshListener refreshListener;

    public LimitExpection(Context context) {
        this(context, null);
    }

    private void notifyRefresh(View v) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Expects an Activity context: the cast below throws ClassCastException for any other context,
     * and that context later starts the settings screen.
     */
    public final void bindClickListeners(Context context) {
        updateState();
        Activity activity = (Activity) context;
        networkSettingsText.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        });

        refreshText.setOnClickListener(v -> {
            notifyRefresh(v);
        });
    }

    /**
     * Needs the four view fields already bound; reads connectivity at call time, so the panel
     * shows only the state at the last call.
     */
    public final void updateState() {
        if (NetworkUtils.isConnected()) {
            tipIcon.setImageResource(R.drawable.ap_expection_limit);
            tipText.setText(R.string.expection_limit);
            networkSettingsText.setVisibility(View.GONE);
        } else {
            tipIcon.setImageResource(R.drawable.ap_expection_no_network);
            tipText.setText(R.string.expection_no_networke);
            networkSettingsText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, including hiding, re-checks connectivity before the panel is
        // next seen.
        super.setVisibility(visibility);
        updateState();
    }

    /**
     * 刷新事件接口
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public LimitExpection(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitExpection(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the layout's children directly under this LinearLayout, which the
        // findViewById calls rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.expection_limit, this, true);


        tipIcon = findViewById(R.id.expection_tip_iv);
        tipText = findViewById(R.id.expection_tip_tv);
        networkSettingsText = findViewById(R.id.setnetworke_tv);
        refreshText = findViewById(R.id.expection_refresh_tv);
        // Must follow the lookups, since updateState and the listeners dereference these fields.
        bindClickListeners(context);
    }
}
