/*
 * Sets up the tracing core once per process, then starts and stops traces on request. init first
 * checks that the listed native libraries exist under the app's lib directory or, failing that,
 * its plugins_lib directory. It then wires four providers and one mapper into the tracing core,
 * registers a ProfiloTraceListener and records the outcome in initialized. startTrace and
 * stopTrace do nothing unless ProfiloUtil.ENABLE_PROFILO is set and init succeeded, and they
 * record in UPLOAD_LAST_TRACE whether the listener should upload the newest trace. The three
 * public methods synchronize on the class.
 */
package com.alipay.profilo;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.a.a.g.c;
import com.a.a.g.h;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.facebook.profilo.core.d;
import com.facebook.profilo.core.k;
import com.facebook.profilo.core.m;
import com.facebook.profilo.provider.atrace.a_2;
import com.facebook.profilo.provider.stacktrace.StackFrameThread;
import com.facebook.profilo.provider.systemcounters.SystemCounterThread;
import com.facebook.profilo.provider.threadmetadata.ThreadMetadataProvider;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProfiloManager {

    /**
     * Holds one of three states. Null means no decision has been reached yet, false means the
     * library check or setup failed, and true means setup completed. Because init returns at once
     * when this is non-null, a failed init is never retried in the same process.
     */
    private static AtomicBoolean initialized;//环境是否具备

    /**
     * Handoff to ProfiloTraceListener: startTrace clears it and stopTrace sets it from its
     * argument. The listener combines it with ProfiloUtil.ENABLE_UPLOAD when it processes flushed
     * trace files.
     */
    static boolean UPLOAD_LAST_TRACE = false;//停止时是否要上传当前trace

    /**
     * Builds a mask by OR-ing the constant that matches each name; null or empty entries and
     * unknown names add nothing. The mask is returned only if at least one name matched, otherwise
     * the default of stack frames, system counters and atrace is used. For example
     * {"PROVIDER_ATRACE", "X"} yields just a_2.a, while {"X"}, null or an empty array yield the
     * default, and any Throwable also falls back to the default.
     */
    private static int getProviderInt(String[] providerNames){
        int providerNameInt = 0;
        try{
            if(providerNames != null && providerNames.length > 0){
                boolean isGet = false;
                for(String name : providerNames){
                    if(!TextUtils.isEmpty(name)){
                        switch (name){
                            case "PROVIDER_STACK_FRAME":
                                providerNameInt |= StackFrameThread.a;
                                break;
                            case "PROVIDER_NATIVE_STACK_TRACE":
                                providerNameInt |= StackFrameThread.c;
                                break;
                            case "PROVIDER_WALL_TIME_STACK_TRACE":
                                providerNameInt |= StackFrameThread.b;
                                break;
                            case "PROVIDER_SYSTEM_COUNTERS":
                                providerNameInt |= SystemCounterThread.a;
                                break;
                            case "PROVIDER_HIGH_FREQ_MAIN_THREAD_COUNTERS":
                                providerNameInt |= SystemCounterThread.b;
                                break;
                            case "PROVIDER_ATRACE":
                                providerNameInt |= a_2.a;
                                break;
                            default:
                                // Jumps past the isGet assignment, so an unrecognised name does
                                // not count as a match.
                                continue;
                        }
                        isGet = true;
                    }
                }
                if(isGet){
                    TraceLogger.w("ProfiloManager", "getProviderInt return remote config:" + Integer.toBinaryString(providerNameInt));
                    return providerNameInt;
                }
            }
        }catch (Throwable e){
            TraceLogger.w("ProfiloManager", e);
        }
        //默认配置
        providerNameInt = StackFrameThread.a | SystemCounterThread.a | a_2.a;
        TraceLogger.w("ProfiloManager", "getProviderInt return default config:" + Integer.toBinaryString(providerNameInt));
        return providerNameInt;
    }

    private static boolean isInitialized(){
        return initialized != null && initialized.get();
    }

    /**
     * Must run before startTrace can succeed; once initialized holds any value, later calls return
     * immediately.
     */
    public synchronized static void init(Context context){
        if(null != initialized)
            return;
        try{
            String[] soNames = new String[]{
                    "","",
                    "","","","","",
                    "","","",""
            };
            boolean found = true;
            File libDir =  new File(context.getApplicationInfo().dataDir,"lib");

            // Every listed name must exist. One missing file marks this directory as unusable,
            // though the loop keeps checking the rest.
            for(int index = 0; index < soNames.length;index++){//先在dataLib下检测
                if(!new File(libDir,soNames[index]).exists()){
                    found = false;
                }
            }

            if(!found){
                // Fallback directory, checked the same way; initialized becomes false only when
                // both directories fail.
                libDir =  context.getDir("plugins_lib",0);

                found = true;
                for(int index = 0; index < soNames.length;index++){//在plugin下检测
                    if(!new File(libDir,soNames[index]).exists()){
                        found = false;
                    }
                }
            }
            if(!found){
                initialized = new AtomicBoolean(false);
            }
        }catch (Throwable e){
            TraceLogger.w("ProfiloManager", e);
            initialized = new AtomicBoolean(false);
        }


        // Still null at this point means the library check passed, so setup continues.
        if(initialized != null && !initialized.get()){
            TraceLogger.i("ProfiloManager", "init ENABLE_PROFILO got so INVALID. Just return.");
            return;
        }


        try {
            h.a(context);
            // Points at the same plugins_lib directory that the fallback check above inspects.
            h.a(new c(ContextHolder.getContext().getDir("plugins_lib",0),1));
            SystemCounterThread systemCounterThread = new SystemCounterThread();

            StackFrameThread stackFrameThread = new StackFrameThread(context);

            a_2 atraceProvider = new a_2();

            ThreadMetadataProvider threadMetadataProvider = new ThreadMetadataProvider();

            // Capacity of one matches the single mapper put into it below.
            SparseArray<k> mappers = new SparseArray<>(1);
            mappers.put(com.a.a.e.a_2.a, new com.a.a.e.a_2());
            m.a(context, "main", new d[] { systemCounterThread, stackFrameThread, atraceProvider, threadMetadataProvider}, mappers);

            m.a().a(new ProfiloTraceListener());

            TraceLogger.i("ProfiloManager", "init done.");

            // Set only after every setup call returned without throwing; any Throwable in this
            // block leaves it false instead.
            initialized = new AtomicBoolean(true);
        }catch (Throwable throwable){
            TraceLogger.w("ProfiloManager", throwable);
            initialized = new AtomicBoolean(false);
        }

    }

    /**
     *
     * @param providerNames  provider 名称，见 getProviderInt(String[] providerNames)
     * @return true 启动成功， false 启动失败
     */
    public synchronized static boolean startTrace(String[] providerNames, int memoryBufferSize){
        if(!ProfiloUtil.ENABLE_PROFILO){
            TraceLogger.i("ProfiloManager", "startTrace ENABLE_PROFILO false. Just return.");
            return false;
        }
        if(!isInitialized()){
            TraceLogger.i("ProfiloManager", "startTrace Profilo env not inited. Just return.");
            return false;
        }
        // Cleared so that a flush from this new trace uploads nothing unless stopTrace later asks
        // for it.
        UPLOAD_LAST_TRACE = false;
        TraceLogger.i("ProfiloManager", "startTrace begin.");
        // Returns whatever the start call reports, passing memoryBufferSize through unchanged.
        return com.a.a.f.a_2.a(getProviderInt(providerNames), memoryBufferSize);
    }


    public synchronized static void stopTrace(boolean uploadLastTrace){
        if(!ProfiloUtil.ENABLE_PROFILO){
            TraceLogger.i("ProfiloManager", "stopTrace ENABLE_PROFILO false. Just return.");
            return ;
        }
        if(!isInitialized()){
            TraceLogger.i("ProfiloManager", "stopTrace Profilo env not inited. Just return.");
            return ;
        }

        // Set before the stop call so the value is already in place when the listener reads it
        // during flush handling.
        UPLOAD_LAST_TRACE = uploadLastTrace;
        TraceLogger.i("ProfiloManager", "stopTrace begin. UPLOAD_LAST_TRACE=" + UPLOAD_LAST_TRACE);
        com.a.a.f.a_2.a();
    }
}
