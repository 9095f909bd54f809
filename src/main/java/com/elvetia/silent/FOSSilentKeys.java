/*
 * Shared constants for the silent face check: string keys for parameter and result maps, face-size
 * and brightness thresholds, and integer face-status codes.
 */
package com.elvetia.silent;

public class FOSSilentKeys {
    /**
     * FOSSilentEngine.initEngine reads the license secret from its params map under this key.
     */
    public static final String SECRET_KEY = "LicenseSecret";  //验证密钥

    public static final String FACE_CHECK_RESULT = "face_check_result";    //人脸检测结果

    public static final String FACE_COUNT = "face_count";  //人脸数

    public static final String FACE_SCORE = "face_score";  //人脸分数

    public static final String IS_MULTI_FACE = "is_multi_face"; //是否多人脸

    public static final String ERROR = "error"; //错误字段

    public static final String DET_RESULT = "det_result";//检测结果

    /**
     * Face-size bounds are given as fractions, from 0.25 up to 0.4.
     */
    public static final float FACE_LIMIT_MAX = 0.4f; //人脸限制：最大百分比
    public static final float FACE_LIMIT_MIN = 0.25f; //人脸限制：最小百分比
    /**
     * The brightness band runs from 100 to 210; per the comments, values above 210 count as too
     * bright and values below 100 as too dark.
     */
    public static final float FACE_LIMIT_LIGHT = 210;//人脸亮度：阈值点 过亮
    public static final float FACE_LIMIT_DARK = 100;//人脸亮度：阈值点 过暗



    public static final String FACE_STATUS = "face_status"; //人脸状态

    public static final String AREA_LARGE = "area_large";

    public static final String AREA_SMALL = "area_small";

    public static final String BRIGHT = "bright";

    public static final String DARK = "dark";

    /**
     * Status codes: -1 means no face, and 1 to 8 name a specific problem.
     */
    public static final int FACE_NULL = -1;//没有人脸

    public static final int FACE_DISTANCE = 1;//人脸距离不适中

    public static final int FACE_SIZE_LARGE = 2;//人脸尺寸过大

    public static final int FACE_SIZE_SMALL = 3;//人脸尺寸过小

    public static final int FACE_BRIGHTNESS_DARK = 4;//人脸亮度过暗

    public static final int FACE_BRIGHTNESS_LIGHT = 5;//人脸亮度过高

    public static final int FACE_DIM = 6;//人脸模糊

    public static final int FACE_MULTI = 7;//多人脸

    public static final int FACE_ORIETATION = 8;//人脸角度不合适




}
