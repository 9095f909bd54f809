/*
 * Untitled dialog anchored to the bottom of the screen. It shows the given channels' names in a
 * four-column grid and closes when any name is tapped. The window is stretched to full width and
 * raised by bottomHeight so it sits above the bottom bar.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部“更多”：在底部栏上方列出其余栏目
 */
public class HomeMoreDialog extends Dialog {

    public HomeMoreDialog(Activity activity, List<ChannelBean> channels, int bottomHeight) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_tabmore);
        // Only the names reach the adapter; the grid has no link back to the ChannelBean objects
        // except by position.
        List<String> names = new ArrayList<>();
        for (ChannelBean channel : channels) {
            names.add(channel.getName());
        }
        GridView gridView = findViewById(R.id.dialog_more_gridview);
        gridView.setNumColumns(4);
        gridView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // Tapping an item only dismisses the dialog; the position is not passed on.
        gridView.setOnItemClickListener((parent, view, position, id) -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With BOTTOM gravity, y is an offset up from the bottom edge, so a 150 px bar leaves
            // the dialog 150 px above the screen bottom.
            params.y = bottomHeight;
            window.setAttributes(params);
        }
    }
}
