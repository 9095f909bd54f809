/*
 * Holds the tracing switches and limits as static fields and loads them in checkStrategy. Values
 * first come from a JSON string stored under profilo_config in default shared preferences.
 * Selected keys are then overridden from the extras of the launching activity's intent, which are
 * found by reflection in the main thread's message queue. Finally tracing is switched off when any
 * of SystemUtil's three platform checks rejects the device. ProfiloManager and
 * ProfiloTraceListener read these fields, and triggerUpload hands trace files to an upload class
 * by reflection.
 */
package com.alipay.profilo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProfiloUtil {
    //是否允许抓取trace
    public static boolean ENABLE_PROFILO = false;
    //是否启动阶段抓取trace
    public static boolean ENABLE_STARTUP_PROFILO;
    //是否允许上传trace文件
    static boolean ENABLE_UPLOAD;

    /**
     * Number of trace files ProfiloTraceListener keeps on disk after each flush.
     */
    static int LOCAL_STORE_COUNT = 3;
    /**
     * Number of uploads allowed per installed client version before further uploads are skipped.
     */
    static int UPLOAD_LIMIT_COUNT = 3;
    public static long LAST_STARTUP_TIME;
    /**
     * Stays null until checkStrategy finds a non-empty startup_profilo_providers string. The
     * string is split on commas without trimming spaces.
     */
    public static String[] STARTUP_PROFILO_PROVIDERS;
    //启动阶段trace结束时间间隔
    public static long STARTUP_PROFILO_END_DELAY_TIME = 3*1000;
    /**
     * Overridable from both preferences and launch intent extras, like the delay above.
     */
    public static long STARTUP_PROFILO_UPLOAD_STARTUP_TIME = 5*1000;
    //启动阶段抓取采样频率
    public static int STARTUP_PROFILO_SAMPLE_MS = 10;

    /**
     * These keys back the per-version upload counter in ProfiloTraceListener and live in default
     * shared preferences.
     */
    static final String KEY_CLIENT_VERSION = "pf_client_version"; //记录的客户端版本
    static final String KEY_UPLOAD_COUNT = "pf_upload_count";  //当前客户端版本下已上传次数

    /**
     * Each optX call falls back to the field's current value, so a missing key leaves the earlier
     * setting untouched. If the stored string is not valid JSON, the constructor throws and the
     * whole preferences step is skipped, but the intent step still runs.
     */
    public synchronized static void checkStrategy(){

        try{
            String strategyStr = PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext()).getString("profilo_config", "{}");
            JSONObject strategy = new JSONObject(strategyStr);
            ENABLE_PROFILO = strategy.optBoolean("enable_profilo", ENABLE_PROFILO);
            ENABLE_UPLOAD = strategy.optBoolean("enable_upload", ENABLE_UPLOAD);
            LOCAL_STORE_COUNT = strategy.optInt("local_store_count", LOCAL_STORE_COUNT);
            UPLOAD_LIMIT_COUNT = strategy.optInt("upload_limit_count", UPLOAD_LIMIT_COUNT);
            //启动阶段trace开关
            ENABLE_STARTUP_PROFILO = strategy.optBoolean("enable_startup_profilo", ENABLE_STARTUP_PROFILO);
            //启动阶段trace结束时间间隔
            STARTUP_PROFILO_END_DELAY_TIME = strategy.optLong("startup_profilo_end_delay_time", STARTUP_PROFILO_END_DELAY_TIME);
            STARTUP_PROFILO_UPLOAD_STARTUP_TIME = strategy.optLong("startup_profilo_upload_startup_time", STARTUP_PROFILO_UPLOAD_STARTUP_TIME);
            String startupProviders = strategy.optString("startup_profilo_providers", null);
            if (!TextUtils.isEmpty(startupProviders)) {
                STARTUP_PROFILO_PROVIDERS = startupProviders.split(",");
            }
            //启动阶段采样频率
            STARTUP_PROFILO_SAMPLE_MS = strategy.optInt("startup_profilo_sample_ms", STARTUP_PROFILO_SAMPLE_MS);
        }catch (Throwable e){
            TraceLogger.w("ProfiloUtil", e);
        }

        // Launch extras win over preferences for the five keys read here. local_store_count,
        // upload_limit_count, the provider list and the sample rate come only from preferences.
        try{
            Bundle launchIntentExtras = getLaunchIntentExtras(Looper.getMainLooper());
            if (null != launchIntentExtras) {
                ENABLE_PROFILO = launchIntentExtras.getBoolean("enable_profilo", ENABLE_PROFILO);
                ENABLE_STARTUP_PROFILO = launchIntentExtras.getBoolean("enable_startup_profilo", ENABLE_STARTUP_PROFILO);
                ENABLE_UPLOAD = launchIntentExtras.getBoolean("enable_upload", ENABLE_UPLOAD);
                STARTUP_PROFILO_END_DELAY_TIME = launchIntentExtras.getLong("startup_profilo_end_delay_time", STARTUP_PROFILO_END_DELAY_TIME);
                STARTUP_PROFILO_UPLOAD_STARTUP_TIME = launchIntentExtras.getLong("startup_profilo_upload_startup_time", STARTUP_PROFILO_UPLOAD_STARTUP_TIME);
            }
        }catch (Throwable e){
            TraceLogger.w("ProfiloUtil", e);
        }

        //非ART、x86或YunOS环境下关闭
        if( ENABLE_PROFILO) {
            if (!SystemUtil.isArt() || SystemUtil.isX86() || SystemUtil.isYunOs()) {
                ENABLE_PROFILO = false;
            }
        }
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses, so the field
     * must be declared directly there.
     */
    private static Intent getIntentField(Object msgObj, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field intentF = msgObj.getClass().getDeclaredField(fieldName);
        intentF.setAccessible(true);
        return (Intent)intentF.get(msgObj);
    }

    /**
     * Compares the simple name only, so the class's package is not checked.
     */
    private static boolean isActivityClientRecord(String className) {
        return "ActivityClientRecord".equals(className);
    }

    /**
     * Returns the launch intent's extras or null. Any reflection failure, or a queue with no
     * matching record, is logged and yields null.
     */
    private static Bundle getLaunchIntentExtras(Looper mainLooper) {
        try{
            //通过反射，从主线程消息队列中找到启动Activity的Intent，取其extras
            Field mQueueField = Looper.class.getDeclaredField("mQueue");
            mQueueField.setAccessible(true);
            Object mQueue = mQueueField.get(mainLooper);
            Field mMessagesF =  MessageQueue.class.getDeclaredField("mMessages");
            mMessagesF.setAccessible(true);
            // Head message of the queue. If it is null, objF.get throws a NullPointerException,
            // which the outer catch turns into a null result.
            Object temp = mMessagesF.get(mQueue);
            Field objF = Message.class.getDeclaredField("obj");
            objF.setAccessible(true);
            Object msgObj = objF.get(temp);
            boolean isFirstObjNull = (msgObj == null);
            // Counts the next links followed. Both loops stop once it reaches 5, so the head plus
            // at most four more messages are inspected.
            int topCount = 0 ;
            if (!isFirstObjNull) {
                Class msgClass = msgObj.getClass();
                String className = msgClass.getSimpleName();
                while (!isActivityClientRecord(className)) {
                    topCount += 1;
                    Field nextFiled = Message.class.getDeclaredField("next");
                    nextFiled.setAccessible(true);
                    temp = nextFiled.get(temp);
                    if (null != temp && topCount < 5) {
                        msgObj = objF.get(temp);
                        if (msgObj == null) {
                            continue;
                        }
                        msgClass = msgObj.getClass();
                        className = msgClass.getSimpleName();
                    } else {
                        break;
                    }
                }
            } else {
                // Same walk for a null first payload; messages whose obj is null are passed over.
                while (msgObj == null || !isActivityClientRecord(msgObj.getClass().getSimpleName())) {
                    topCount += 1;
                    Field nextFiled = Message.class.getDeclaredField("next");
                    nextFiled.setAccessible(true);
                    temp = nextFiled.get(temp);
                    if (null != temp && topCount < 5) {
                        msgObj = objF.get(temp);
                        if (msgObj == null) {
                            continue;
                        }
                    } else {
                        break;
                    }
                }
            }

            // A null payload here means the walk ended on such a message. The exception is caught
            // by the outer handler and logged.
            if (msgObj == null) {
                throw new RuntimeException("Got empty message obj, retry count:" + topCount + " isFirstObjNull:" + isFirstObjNull);
            }else{
                try{
                    String className = msgObj.getClass().getSimpleName();
                    // The walk may have stopped on some other class at the count limit or the end
                    // of the queue, so the name is checked again before the intent field is read.
                    if (isActivityClientRecord(className)) {
                        Intent intent = getIntentField(msgObj, "intent");
                        if(intent != null){
                            Bundle extras = intent.getExtras();
                            return extras;
                        }
                    }
                }catch (Throwable e){
                    TraceLogger.w("ProfiloUtil", e);
                }
            }

        }catch (Throwable throwable) {
            TraceLogger.w("ProfiloUtil", throwable);
        }
        return null;
    }

    /**
     * 通过反射调用FileRetriever的startFileRetrieve方法
     * 触发上传
     * @param files 需要上传的文件
     */
    static void triggerUpload(List<File> files) {
        // Calls getInstance on the FileRetriever class named below, then startFileRetrieve with
        // the app context, the file list and an options map whose values are strings. Any
        // Throwable from the lookup or the call is logged and not rethrown.
        try {
            Map hashMap = new HashMap();
            hashMap.put("extraInfo", "ProfiloTraceFile");
            hashMap.put("deleteWhenSuccess", "true");
            Object fileRetriever = ReflectUtil.invokeMethod("com.alipay.mobile.logmonitor.util.storage.FileRetriever", "getInstance");
            ReflectUtil.invokeMethod(fileRetriever, "startFileRetrieve", new Class[]{Context.class, List.class, Map.class}, new Object[]{ContextHolder.getContext(), files, hashMap});
        } catch (Throwable th) {
            TraceLogger.w("ProfiloUtil", th);
        }
    }

}
