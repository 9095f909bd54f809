package app.engine;

/**
 * 引擎参数项，由 RecognitionEngine.setParam / getOption 读写
 */
public enum EngineOption {
    T_SET_RECMODE, T_SET_HEADIMG, T_SET_BANK_LINE_STREAM, T_SET_CHECKCOPY_MODE, T_SET_ROTATE_180
}
