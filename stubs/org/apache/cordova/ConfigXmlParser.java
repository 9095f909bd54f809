// Stand-in for Apache Cordova's org.apache.cordova.ConfigXmlParser (Cordova is not served):
// reads res/xml/config.xml: <feature> (service name, android-package, onload) into plugin entries,
// <preference> into CordovaPreferences and <content src> into the launch URL.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class ConfigXmlParser {
    private final CordovaPreferences prefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<>();
    /**
     * With no content tag the launch URL stays about:blank in this stub, whereas Cordova falls
     * back to its index.html page.
     */
    private String launchUrl = "about:blank";

    public CordovaPreferences getPreferences() {
        return prefs;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) {
            Log.e("ConfigXmlParser", "res/xml/config.xml is missing");
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        String service = null;
        String pluginClass = null;
        boolean onload = false;
        try {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                String tag = xml.getName();
                if (event == XmlPullParser.START_TAG && "feature".equals(tag)) {
                    service = xml.getAttributeValue(null, "name");
                    pluginClass = null;
                    onload = false;
                } else if (event == XmlPullParser.START_TAG && "param".equals(tag) && service != null) {
                    String name = xml.getAttributeValue(null, "name");
                    String value = xml.getAttributeValue(null, "value");
                    if ("android-package".equals(name)) {
                        pluginClass = value;
                    } else if ("onload".equals(name)) {
                        onload = "true".equals(value);
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(tag)) {
                    if (pluginClass != null) {
                        pluginEntries.add(new PluginEntry(service, pluginClass, onload));
                    }
                    service = null;
                } else if (event == XmlPullParser.START_TAG && "preference".equals(tag)) {
                    prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                } else if (event == XmlPullParser.START_TAG && "content".equals(tag)) {
                    String src = xml.getAttributeValue(null, "src");
                    launchUrl = src.contains(":") ? src : "file:///android_asset/www/" + src;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("ConfigXmlParser", "bad res/xml/config.xml", e);
        } finally {
            xml.close();
        }
    }
}
