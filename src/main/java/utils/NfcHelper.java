/*
 * Drives NFC reader mode from an activity's lifecycle through one shared instance. onCreate and
 * onStart fetch the default adapter. onResume turns reader mode on for NFC-A and NFC-B cards with
 * NDEF checks skipped and forwards each tag to the activity's OnTagListener, and onPause turns it
 * off. The adapter is a static field, so the activity that called last sets it.
 */
package utils;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

/**
 * NFC 读卡：页面在前台时用读卡模式（NFC-A/B，跳过 NDEF 检查），读到卡交给页面的 OnTagListener
 */
public class NfcHelper {

    /** 读到卡片时回调 */
    public interface OnTagListener {
        void onTagDiscovered(Tag tag);
    }

    private static final NfcHelper INSTANCE = new NfcHelper();
    private static NfcAdapter adapter;

    public static NfcHelper getInstance() {
        return INSTANCE;
    }

    /** 设备的 NFC 适配器；没有 NFC 时为 null */
    public static NfcAdapter getAdapter() {
        return adapter;
    }

    public void onCreate(Activity activity) {
        adapter = NfcAdapter.getDefaultAdapter(activity);
    }

    public void onStart(Activity activity) {
        if (adapter == null) {
            // Fetches the adapter again only if onCreate found none.
            adapter = NfcAdapter.getDefaultAdapter(activity);
        }
    }

    /** activity 须实现 OnTagListener */
    public void onResume(Activity activity) {
        if (adapter != null && adapter.isEnabled()) {
            // The cast throws ClassCastException when the activity does not implement
            // OnTagListener.
            final OnTagListener listener = (OnTagListener) activity;
            adapter.enableReaderMode(activity, listener::onTagDiscovered,
                    NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                    null);
        }
    }

    public void onPause(Activity activity) {
        // Reader mode is disabled under the same condition onResume used to enable it.
        if (adapter != null && adapter.isEnabled()) {
            adapter.disableReaderMode(activity);
        }
    }
}
