/*
 * Keeps the product's shared settings as static fields: page sizes, banner timing, column limits,
 * article feature switches, key strings and px size strings for article pages. The int, boolean
 * and literal String constants are inlined by javac into the classes that read them, so changing
 * one requires those classes to be recompiled.
 */
package com.eldero.android.product.config;

import app.gateway.ServerAddress;
import app.util.DeviceIdUtils;

/**
 * 产品配置：列表条数、文章字号行高、功能开关、密钥（占位值，SecretKeyUtils.initKeys 写入 RSA 密钥）
 */
public class BaseConfig {
    // 列表每页条数
    public static final int LIST_COUNT = 20;
    /**
     * The banner list and the COLUMNWITH list each request 5 items instead of LIST_COUNT's 20.
     */
    public static final int BANNER_LIST_COUNT = 5;
    public static final int COLUMNWITH_LIST_COUNT = 5;
    // 轮播间隔（毫秒）与是否自动轮播
    public static final int BANNER_INTERVAL = 3000;
    public static final boolean ISAUTO = true;
    // 栏目：首页显示数与前几个不可删除
    public static final int SHOWCOLUMNNUM = 4;
    public static final int CANDELETECOLUMNNUM = 4;
    // 文章功能开关
    public static final boolean OPEN_COLLECT = true;
    public static final boolean OPEN_COMMENT = true;
    public static final boolean OPEN_LIKE = true;
    public static final boolean OPEN_SHARE = true;
    // 检索类型
    public static final String SEARCH_TYPE = "1";
    /**
     * The value is a fully qualified activity class name held as a string, so the compiler does
     * not catch a rename or move of that class.
     */
    public static final String HOME_PACKAGE_URL = "com.eldero.android.product.appproject.main.MainActivity";
    /**
     * Built from ServerAddress.server() during static initialization, so it keeps whatever server
     * that call returned the first time BaseConfig was loaded.
     */
    public static final String LOGIN_QUEST_ROBOT = ServerAddress.server() + "robot/index.html";
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    // 观点类文章随机配色（至少六个）
    public static final String[] COLOR_THREE = {"#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA", "#00897B"};

    // 密钥
    public static String RSA_PUBLIC = "YOUR_RSA_PUBLIC_KEY";
    /**
     * Unlike the constants above, the key fields are non-final, so other code can overwrite them
     * at runtime; readers see whatever value was last assigned.
     */
    public static String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    public static String OUT_RSA_PUBLIC = "YOUR_OUT_RSA_PUBLIC_KEY";
    public static String OUT_RSA_PRIVATE = "YOUR_OUT_RSA_PRIVATE_KEY";
    public static String OUT_AESKEY = "YOUR_OUT_AES_KEY";

    // 文章正文、标题、时间字号与行高（S、M、L、XL、XXL、XXXL）
    public static final String GOL_ARTICALTEXT_S_FONTSIZE = "14px";
    /**
     * Text sizes rise 2px per step, from 14px at S to 24px at XXXL. Titles also rise 2px per step
     * from 18px, and times rise 1px per step from 12px. Each value carries its unit, so it is used
     * as text, not as a number.
     */
    public static final String GOL_ARTICALTEXT_M_FONTSIZE = "16px";
    public static final String GOL_ARTICALTEXT_L_FONTSIZE = "18px";
    public static final String GOL_ARTICALTEXT_XL_FONTSIZE = "20px";
    public static final String GOL_ARTICALTEXT_XXL_FONTSIZE = "22px";
    public static final String GOL_ARTICALTEXT_XXXL_FONTSIZE = "24px";
    public static final String GOL_ARTICALTITLE_S_FONTSIZE = "18px";
    public static final String GOL_ARTICALTITLE_M_FONTSIZE = "20px";
    public static final String GOL_ARTICALTITLE_L_FONTSIZE = "22px";
    public static final String GOL_ARTICALTITLE_XL_FONTSIZE = "24px";
    public static final String GOL_ARTICALTITLE_XXL_FONTSIZE = "26px";
    public static final String GOL_ARTICALTITLE_XXXL_FONTSIZE = "28px";
    public static final String GOL_ARTICALTIME_S_FONTSIZE = "12px";
    public static final String GOL_ARTICALTIME_M_FONTSIZE = "13px";
    public static final String GOL_ARTICALTIME_L_FONTSIZE = "14px";
    public static final String GOL_ARTICALTIME_XL_FONTSIZE = "15px";
    public static final String GOL_ARTICALTIME_XXL_FONTSIZE = "16px";
    public static final String GOL_ARTICALTIME_XXXL_FONTSIZE = "17px";
    /**
     * Body line heights rise 3px per step from 24px, and title line heights rise 2px per step from
     * 28px. At M, for example, body text is 16px on a 27px line and a title is 20px on a 30px
     * line.
     */
    public static final String GOL_TEXT_LINEHEIGHT_S = "24px";
    public static final String GOL_TEXT_LINEHEIGHT_M = "27px";
    public static final String GOL_TEXT_LINEHEIGHT_L = "30px";
    public static final String GOL_TEXT_LINEHEIGHT_XL = "33px";
    public static final String GOL_TEXT_LINEHEIGHT_XXL = "36px";
    public static final String GOL_TEXT_LINEHEIGHT_XXXL = "39px";
    public static final String GOL_TITLE_LINEHEIGHT_S = "28px";
    public static final String GOL_TITLE_LINEHEIGHT_M = "30px";
    public static final String GOL_TITLE_LINEHEIGHT_L = "32px";
    public static final String GOL_TITLE_LINEHEIGHT_XL = "34px";
    public static final String GOL_TITLE_LINEHEIGHT_XXL = "36px";
    public static final String GOL_TITLE_LINEHEIGHT_XXXL = "38px";
    public static final String GOL_ARTICAL_TITLE_FONTSIZE = "20px";
    public static final String GOL_ARTICAL_PADDINGSIZE = "15px";

    /**
     * 设备 uuid，接口公共参数
     */
    public static String getUuid() {
        // Nothing is cached here: every call asks DeviceIdUtils again.
        return DeviceIdUtils.getDeviceId();
    }
}
