/*
 * Drives NfcActivity under Robolectric. The opening intent's token and entrance must appear in the
 * query of the loaded recharge page. The JavaScript interface registered as "Calsalin" must
 * forward APDU commands to the card in isoDep and return the reply as hex.
 */
package cn.calsalin.nfctools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.tech.IsoDep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NfcActivityTest {

    private NfcActivity open() {
        // The token tk1 and entrance 14 are the values the first test expects at the end of the
        // loaded URL.
        Intent intent = new Intent().putExtra("twToken", "tk1").putExtra("entrance", 14);
        return Robolectric.buildActivity(NfcActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheRechargePageWithTheToken() {
        ShadowWebView web = shadowOf(open().webView);
        assertTrue(web.getLastLoadedUrl().endsWith("rechargeByNFC?operateType=0&twToken=tk1&entrance=14"));
    }

    @Test
    public void bridgeSendsTheApduToTheCardAndAnswersItsReply() throws Exception {
        NfcActivity activity = open();
        IsoDep card = ShadowIsoDep.newInstance();
        shadowOf(card).setTransceiveResponse(new byte[]{0x6F, 0x10, (byte) 0x90, 0x00});
        // Injected straight into the activity's field, so no tag discovery is needed.
        activity.isoDep = card;
        NfcActivity.JsBridge bridge = (NfcActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Calsalin");
        // The four reply bytes come back as upper-case hex with no separators: 6F 10 90 00 becomes
        // 6F109000.
        assertEquals("6F109000", bridge.transceiveApduCmd("00 a4 04 00"));
        shadowOf(card).setTransceiveResponse(new byte[0]);
        // An empty reply is answered with 0001 rather than an empty string.
        assertEquals("0001", bridge.transceiveApduCmd("00B0"));
        assertTrue(bridge.nfcClose());
    }
}
