// Stand-in for Apache Cordova's org.apache.cordova.PluginEntry (Cordova is not served):
// one <feature> of res/xml/config.xml, the service name a page calls and the plugin class behind it.
package org.apache.cordova;

public class PluginEntry {
    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }
}
