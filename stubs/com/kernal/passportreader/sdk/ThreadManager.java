// Stand-in for the Kernal passport-reader SDK ThreadManager: the pool recognition work runs on.
package com.kernal.passportreader.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return POOL;
    }
}
