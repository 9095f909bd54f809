package model;

/**
 * Presenter 的第二个类型参数（模型层标记），本身不带方法
 */
public interface ModelContract {
}
