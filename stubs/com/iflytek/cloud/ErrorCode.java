// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): the engine's result codes the app reads.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
