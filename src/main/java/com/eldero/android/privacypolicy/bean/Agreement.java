/*
 * Immutable name-and-content pair. It is Serializable so it can travel as an Intent extra to
 * PrivacyPolicyActivity.
 */
package com.eldero.android.privacypolicy.bean;

import java.io.Serializable;

/**
 * 协议：名称与内容（html 文本）
 */
public class Agreement implements Serializable {
    private String agreementName;
    private String agreementContent;

    public Agreement(String agreementName, String agreementContent) {
        this.agreementName = agreementName;
        this.agreementContent = agreementContent;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementContent() {
        return agreementContent;
    }
}
