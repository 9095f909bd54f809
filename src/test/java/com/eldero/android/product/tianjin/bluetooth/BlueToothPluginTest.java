/*
 * Drives the Bluetooth plugin through a page against Robolectric's shadow adapter. The tests cover
 * the state query, advertising a user id after a delayed restart, the length limit on the id, and
 * a scan that receives a malformed record. The adapter's enabled state is set on the shadow before
 * each call, and looper time is advanced with idleFor to run delayed work.
 */
package com.eldero.android.product.tianjin.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.eldero.android.jssdklib.PluginPage;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlueToothPluginTest {

    private final PluginPage page = new PluginPage("https://portal.example/ble.html");

    private static JSONObject reply(String script) throws Exception {
        // Like ProductPluginsTest.message, this takes the text between the first '[' and the last
        // ']', but returns the first element directly as an object.
        return new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1)).getJSONObject(0);
    }

    @Test
    public void bleStateFollowsTheAdapter() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // A disabled adapter is expected to answer code "300"; once it is enabled, the same query
        // answers with the open message.
        assertEquals("300", reply(page.exec("BlueTooth", "elderoGetBLEState", "B0", "[]")).getString("code"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals("打开", reply(page.exec("BlueTooth", "elderoGetBLEState", "B1", "[]")).getString("msg"));
    }

    @Test
    public void userIdIsAdvertisedAfterTheRestartDelay() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        page.send("BlueTooth", "elderoStartAction", "B2", "[\"u1001\"]");
        // Advancing the main looper's clock by 1 s runs the delayed restart that starts
        // advertising and posts the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("开启广播成功", reply(page.web.getLastEvaluatedJavascript()).getString("msg"));
    }

    @Test
    public void tooLongUserIdIsRefused() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A 16-character id is refused synchronously with the length-limit message.
        assertEquals("参数长度受限", reply(page.exec("BlueTooth", "elderoStartAction", "B3",
                "[\"1234567890123456\"]")).getString("msg"));
    }

    @Test
    public void unreadableRecordDoesNotEndTheScanReport() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        page.exec("BlueTooth", "elderoScanForPeripherals", "B4", "[\"true\"]");
        // Delivers one device with RSSI -60 and a one-byte scan record to the registered scan
        // callback; the record is too short to parse.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice("00:11:22:33:44:55"), -60, new byte[]{0x02});
        // Advancing the looper's clock by 3 s lets the scan finish and report success despite the
        // bad record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("扫描成功", reply(page.web.getLastEvaluatedJavascript()).getString("msg"));
    }
}
