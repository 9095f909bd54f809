/*
 * Receives tracing lifecycle callbacks. Every callback only writes a log line except
 * onTraceFlushedDoFileAnalytics, which manages trace files on disk. That method reads
 * ProfiloManager.UPLOAD_LAST_TRACE and ProfiloUtil.ENABLE_UPLOAD on the calling thread and then
 * queues a background task. The task lists the trace files, deletes the oldest beyond
 * ProfiloUtil.LOCAL_STORE_COUNT, and hands the newest to ProfiloUtil.triggerUpload when an upload
 * is wanted. Uploads are capped per client version by a counter kept in default shared
 * preferences.
 */
package com.alipay.profilo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.facebook.profilo.a.a_2;
import com.facebook.profilo.core.m;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProfiloTraceListener implements m.c {

    public void onBeforeConfigUpdate() {
        TraceLogger.i("ProfiloTraceListener", "onBeforeConfigUpdate");
    }

    @Override
    public void onAfterConfigUpdate() {
        TraceLogger.i("ProfiloTraceListener", "onAfterConfigUpdate");
    }

    @Override
    public void onProvidersInitialized() {
        TraceLogger.i("ProfiloTraceListener", "onProvidersInitialized");
    }

    @Override
    public void onTraceStart(a_2 trace) {
        TraceLogger.i("ProfiloTraceListener", "onTraceStart");
    }

    @Override
    public void onProvidersStop(int i) {
        TraceLogger.i("ProfiloTraceListener", "onProvidersStop");
    }

    @Override
    public void onTraceStop(a_2 trace) {
        TraceLogger.i("ProfiloTraceListener", "onTraceStop");
    }

    public void onTraceFlushed(File file, long l) {
        TraceLogger.i("ProfiloTraceListener", "onTraceFlushed");
    }

    public void onUploadSuccessful(File file) {
        TraceLogger.i("ProfiloTraceListener", "onUploadSuccessful");
    }

    public void onUploadFailed(File file) {
        TraceLogger.i("ProfiloTraceListener", "onUploadFailed");
    }

    @Override
    public void onTraceAbort(a_2 trace) {
        TraceLogger.i("ProfiloTraceListener", "onTraceAbort");
    }

    @Override
    public void onLoggerException(Throwable throwable) {
        TraceLogger.i("ProfiloTraceListener", "onLoggerException");
    }

    public void onTraceWriteStart(long l, int i, String s) {
        TraceLogger.i("ProfiloTraceListener", "onTraceWriteStart");
    }

    public void onTraceWriteEnd(long l, int i) {
        TraceLogger.i("ProfiloTraceListener", "onTraceWriteEnd");
    }

    public void onTraceWriteAbort(long l, int i) {
        TraceLogger.i("ProfiloTraceListener", "onTraceWriteAbort");
    }

    /**
     * 在后台串行任务中清除过期 trace 文件，并按需只上传最新的一个文件
     */
    public void onTraceFlushedDoFileAnalytics(int traceId, int errno, int fd, int type){


        // The four parameters are not used; the method works only from the file list the tracing
        // core returns.
        TraceLogger.i("ProfiloTraceListener", "onTraceFlushedDoFileAnalytics");
        // Captured before queueing, so the task uses the flags as they were at flush time even if
        // stopTrace or checkStrategy change them before it runs.
        final boolean shouldUploadLastTrace = ProfiloManager.UPLOAD_LAST_TRACE && ProfiloUtil.ENABLE_UPLOAD;
        TraceLogger.i("ProfiloTraceListener", "onTraceFlushedDoFileAnalytics, UPLOAD_LAST_TRACE=" + ProfiloManager.UPLOAD_LAST_TRACE + " ENABLE_UPLOAD=" + ProfiloUtil.ENABLE_UPLOAD);
        AsyncTaskExecutor.getInstance().executeSerially(new Runnable() {
            @Override
            public void run() {
                //处理日志文件
                Iterable<File> files = m.a().b();
                // Copied into a List because Collections.sort needs one. A null Iterable leaves
                // the list empty, and then the task does nothing.
                List<File> fileList = new ArrayList<>();
                if(files != null){
                    for(File fileItem : files){
                        fileList.add(fileItem);
                    }
                }
                // Descending order of the lastModified text. For values with the same number of
                // digits this puts the newest file at index 0 and the oldest at the end.
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        String left = "" + lhs.lastModified();
                        String right = "" + rhs.lastModified();
                        return  right.compareTo(left);//time by desc
                    }
                });
                if(fileList.size() > 0){
                    //保留区时间最近的一个trace文件，用于触发上传；删除多余的trace文件，只保留 LOCAL_STORE_COUNT 个
                    File reserveFile = null;
                    // The newest file is reserved only when an upload is wanted; otherwise any
                    // file may be deleted.
                    if(shouldUploadLastTrace){
                        reserveFile = fileList.get(0);
                    }
                    int size = fileList.size();
                    // Example: with LOCAL_STORE_COUNT 3 and five files, deleteCount is 2. The loop
                    // walks from the oldest end, deletes indexes 4 and 3, and breaks at index 2.
                    // The reserved file at index 0 would be skipped without being counted.
                    if(size > ProfiloUtil.LOCAL_STORE_COUNT){
                        int deleteCount = size - ProfiloUtil.LOCAL_STORE_COUNT;
                        int deletedCount = 0;
                        for(int idx = fileList.size() - 1 ; idx >= 0 ; -- idx){
                            File fileItem = fileList.get(idx);
                            if(fileItem == reserveFile){
                                continue; //保留区
                            }
                            if(deletedCount < deleteCount){
                                // A failed delete is logged and still counted, so no more than
                                // deleteCount deletions are attempted even if some files remain.
                                boolean deleteRes = fileItem.delete();
                                TraceLogger.i("ProfiloTraceListener","remove expired trace file:"+ fileItem.getAbsolutePath() + " result:" + deleteRes);
                                deletedCount ++;
                            }else{
                                break;
                            }
                        }
                    }
                    //触发上传
                    if(reserveFile != null){
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext());
                        String clientVersion = sharedPreferences.getString(ProfiloUtil.KEY_CLIENT_VERSION, "");
                        long storeUploadCount = sharedPreferences.getLong(ProfiloUtil.KEY_UPLOAD_COUNT, 0);
                        //根据当前客户端版本，更新上传次数计数
                        String versionName = "";
                        try {
                            versionName = ContextHolder.getContext().getPackageManager().getPackageInfo(ContextHolder.getContext().getPackageName(), 0).versionName;
                        } catch (Throwable e) {
                            TraceLogger.w("ProfiloTraceListener", e);
                        }
                        // A different installed version, or no stored version yet, stores the
                        // current version and resets the count to zero. If the version lookup
                        // threw, versionName keeps its initial value for this comparison.
                        if(!TextUtils.equals(versionName, clientVersion)){
                            sharedPreferences.edit().putString(ProfiloUtil.KEY_CLIENT_VERSION, versionName)
                                    .putLong(ProfiloUtil.KEY_UPLOAD_COUNT, 0).commit();
                            storeUploadCount = 0;
                        }
                        TraceLogger.i("ProfiloTraceListener","onTraceFlushedDoFileAnalytics, storeUploadCount=" + storeUploadCount);
                        // Example with UPLOAD_LIMIT_COUNT 3: stored counts 0, 1 and 2 allow an
                        // upload, while count 3 returns without one until the client version
                        // changes.
                        if(storeUploadCount >= ProfiloUtil.UPLOAD_LIMIT_COUNT){
                            TraceLogger.i("ProfiloTraceListener","onTraceFlushedDoFileAnalytics, storeUploadCount more than UPLOAD_LIMIT_COUNT=" + ProfiloUtil.UPLOAD_LIMIT_COUNT);
                            return;//不触发上传
                        }
                        List<File> toUploadFiles = new ArrayList<File>();
                        toUploadFiles.add(reserveFile);
                        // triggerUpload logs and swallows its own failures, so the counter below
                        // is incremented whether or not the upload call worked.
                        ProfiloUtil.triggerUpload(toUploadFiles);
                        //计数++
                        sharedPreferences.edit().putLong(ProfiloUtil.KEY_UPLOAD_COUNT, (storeUploadCount+1)).commit();
                        TraceLogger.i("ProfiloTraceListener","onTraceFlushedDoFileAnalytics, triggerUpload=" + reserveFile.getAbsolutePath());
                    }
                }

            }
        }, "ProfiloTraceManaging");
    }
}
