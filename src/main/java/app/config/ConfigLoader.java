/*
 * Reads the name and value attributes of every preference tag in the XML resource app_config into
 * one store, which build() returns; load must run before build returns any entries.
 */
package app.config;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * 读取 res/xml/app_config.xml 中的 &lt;preference name="..." value="..."/&gt;，没有该文件时为空配置
 */
public class ConfigLoader {
    private final CaseInsensitiveStore store = new CaseInsensitiveStore();

    public void load(Context context) {
        int id = context.getResources().getIdentifier("app_config", "xml", context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so the store stays empty.
        if (id == 0) {
            return;
        }
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "preference".equals(parser.getName())) {
                    store.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            // A parse error is only printed, and any pairs read before it stay in the store.
            e.printStackTrace();
        }
    }

    public CaseInsensitiveStore build() {
        return store;
    }
}
