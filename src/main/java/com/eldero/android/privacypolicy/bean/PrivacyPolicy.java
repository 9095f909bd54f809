/*
 * Read-only holder for the privacy popup texts and the agreement names and contents. It has only
 * private fields and getters and no setters or constructor with arguments, so values can only be
 * written by a parser that sets fields directly. Any field absent from the input stays null.
 */
package com.eldero.android.privacypolicy.bean;

/**
 * 用户隐私协议，由服务端 json 解析而来
 */
public class PrivacyPolicy {
    /** 弹框标题 */
    private String clientPopupTitle;
    /** 弹框内容，其中的协议名称显示为链接 */
    private String popupContent;
    private String userAgreementName;
    private String userAgreementContent;
    private String secretAgreementName;
    private String secretConfig;
    /** 提示弹框的副标题与勾选说明 */
    private String appAgreementContent;
    private String appAgreementTips;

    public String getClientPopupTitle() {
        return clientPopupTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public String getUserAgreementName() {
        return userAgreementName;
    }

    public String getUserAgreementContent() {
        return userAgreementContent;
    }

    public String getSecretAgreementName() {
        return secretAgreementName;
    }

    public String getSecretConfig() {
        return secretConfig;
    }

    public String getAppAgreementContent() {
        return appAgreementContent;
    }

    public String getAppAgreementTips() {
        return appAgreementTips;
    }
}
