/*
 * Drives the DHNotification module's dialogs under Robolectric. confirm builds the app's
 * two-button dialog and answers with the index of the pressed button, and toast shows plain text.
 * showRegionPicker chains three single-choice alert dialogs for province, city and district, then
 * answers once. A confirm call with no button labels must neither show a dialog nor answer.
 */
package com.eldero.android.weexlib.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.app.Dialog;
import android.widget.Button;

import com.eldero.android.complat.R;
import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationModuleTest {

    /** confirm shows the app's ConfirmDialog; the second button answers buttonIndex 0 with its value. */
    @Test
    public void confirmDialogAnswersThePressedButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        // Two button labels are given, and their order decides which index each dialog button
        // answers.
        page.callModuleMethod("DHNotification", "confirm", "{\"title\":\"提示\",\"message\":\"确定吗\",\"buttonLabels\":[\"确定\",\"取消\"]}", results);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(R.id.dialog_positive_btn)).performClick();
        // The positive button answers index 0, the index of the first label.
        assertEquals(0, ((Map<?, ?>) results.last().get("data")).get("buttonIndex"));

        // The toast argument is the bare message string, not a JSON object.
        page.callModuleMethod("DHNotification", "toast", "已保存", results);
        // Idling the main looper lets the posted toast show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    /** The region picker offers province, city and district in turn (the given province ticked) and answers the chosen names. */
    @Test
    public void regionPickerAnswersTheChosenRegion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("DHNotification", "showRegionPicker", "{\"province\":\"天津市\"}", results);
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        // The province given in the options is preselected, and it sits at position 0 of the list.
        assertEquals(0, provinces.getListView().getCheckedItemPosition());
        // Clicking the first province opens the city dialog, which becomes the latest alert
        // dialog. Clicking its first entry opens the district dialog in turn.
        shadowOf(provinces).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog districts = ShadowAlertDialog.getLatestAlertDialog();
        // Index 3 of the district list is the expected district, which is then picked.
        assertEquals("南开区", shadowOf(districts).getItems()[3]);
        // Nothing is answered until a district is chosen, so the page hears once, with all three
        // levels.
        assertTrue(results.maps.isEmpty());
        shadowOf(districts).clickOnItem(3);
        Map<?, ?> region = (Map<?, ?>) results.last().get("data");
        assertEquals("天津市", region.get("province"));
        // Province and city carry the same name because the first city offered under this province
        // has the province's name.
        assertEquals("天津市", region.get("cityName"));
        assertEquals("南开区", region.get("region"));
    }

    /** Without button labels no dialog opens and nothing is answered. */
    @Test
    public void confirmWithoutLabelsShowsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("DHNotification", "confirm", "{\"title\":\"提示\"}", results);
        // In this test's fresh Robolectric environment no other dialog exists, so null means
        // confirm showed none.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(results.maps.isEmpty());
    }
}
