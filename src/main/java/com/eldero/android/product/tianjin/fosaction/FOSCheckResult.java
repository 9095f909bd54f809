/*
 * Serializable value that FOSActionAct stores in the "det_result" Intent extra: a status code, a
 * message and any collected images.
 */
package com.eldero.android.product.tianjin.fosaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 检测结果封装类
 */
public class FOSCheckResult implements Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * 状态码
   */
  private int code;

  /**
   * 消息
   */
  private String msg;

  /**
   * Starts empty for the two-argument constructor; the three-argument one replaces it with the
   * given list, which may be null.
   */
  private List<byte[]> images = new ArrayList<>();

  public FOSCheckResult(int code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  public int getCode() {
    return code;
  }

  public List<byte[]> getImages() {
    return images;
  }

  public String getMsg() {
    return msg;
  }

  public FOSCheckResult(int code, String msg, List<byte[]> images) {
    this(code, msg);
    this.images = images;
  }
}
