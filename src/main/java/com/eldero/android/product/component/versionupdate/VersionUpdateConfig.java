/*
 * Holds one constant, the string ID of the version update component.
 */
package com.eldero.android.product.component.versionupdate;

public class VersionUpdateConfig {




    //版本组件ID
    public static final String VERSION_UPDATE_ID = "versionupdate";
}
