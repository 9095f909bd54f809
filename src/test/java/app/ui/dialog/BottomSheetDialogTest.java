/*
 * Shows a bottom sheet with two items and clicks the second row. It then checks that the listener
 * got that row's name and index 1 and that the sheet closed.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetDialogTest {

    @Test
    public void pickedItemReachesListenerAndSheetCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One-element arrays let the lambda store values, since it can only capture effectively
        // final locals.
        String[] picked = new String[1];
        int[] index = {-1};
        BottomSheetDialog dialog = new BottomSheetDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"})
                .setOnItemClickListener((name, i) -> {
                    picked[0] = name;
                    index[0] = i;
                })
                .create();
        dialog.show();
        // Idling lets the list lay out its rows so that getChildAt(1) exists.
        ShadowLooper.idleMainLooper();

        RecyclerView list = dialog.findViewById(R.id.dialog_list_rv);
        list.getChildAt(1).performClick();
        // Advancing the looper 500 ms lets work posted or delayed by the click, such as the
        // listener call and the dismissal, run before the asserts.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals("从相册选择", picked[0]);
        assertEquals(1, index[0]);
        assertFalse(dialog.isShowing());
    }
}
