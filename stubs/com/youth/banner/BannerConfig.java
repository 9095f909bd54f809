// Stand-in for the banner library's style constants (com.youth.banner, not served): only the ones the app names.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
