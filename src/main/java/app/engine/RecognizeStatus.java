package app.engine;

/**
 * 引擎调用状态；TR_TIME_OUT 授权过期，TR_BUILD_ERR 包名与授权不符（init 返回）
 */
public enum RecognizeStatus {
    TR_OK, TR_FAIL, TR_ENGINE_ERROR, ERR_HTTP_RECEIVE_400, TR_TIME_OUT, TR_BUILD_ERR
}
