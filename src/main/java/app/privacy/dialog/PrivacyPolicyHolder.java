/*
 * Process-wide static slot holding one PrivacyPolicy, reachable from any class.
 */
package app.privacy.dialog;

import com.eldero.android.privacypolicy.bean.PrivacyPolicy;

public class PrivacyPolicyHolder {
    public static PrivacyPolicy policy;
}
