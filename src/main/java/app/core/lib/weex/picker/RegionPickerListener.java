/*
 * Bridges the options picker to NotificationModule. It keeps the level, the province list, the
 * nested city and district lists and the page's JSCallback. When the picker reports a choice, it
 * passes all of these, the three selected indexes and the view to onRegionPicked.
 */
package app.core.lib.weex.picker;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.eldero.android.weexlib.notification.NotificationModule;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

/**
 * 省市区选择器选定后，把选中的名称回传给页面（NotificationModule.onRegionPicked）
 */
public class RegionPickerListener implements OnOptionsSelectListener {
    private final String level;
    private final List<String> provinces;
    private final List<List<String>> cities;
    private final List<List<List<String>>> districts;
    private final JSCallback callback;

    public RegionPickerListener(String level, List<String> provinces, List<List<String>> cities,
                                List<List<List<String>>> districts, JSCallback callback) {
        this.level = level;
        this.provinces = provinces;
        this.cities = cities;
        this.districts = districts;
        this.callback = callback;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        NotificationModule.onRegionPicked(level, provinces, cities, districts, callback, options1, options2, options3, v);
    }
}
