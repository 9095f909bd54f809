package app.engine;

/**
 * 引擎调用状态
 */
public enum RecognizeStatus {
    TR_OK, TR_FAIL, TR_ENGINE_ERROR, ERR_HTTP_RECEIVE_400
}
