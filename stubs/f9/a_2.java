// Stand-in for PermissionX's default explanation dialog (obfuscated f9.a, not served; PermissionX is built on
// androidx, this app on the support library): shows the caller's message with a positive and a negative button.
package f9;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends Dialog {
    private final List<String> permissions;
    private final Button positive;
    private final Button negative;

    public a_2(Context context, List<String> permissions, String message, String positiveText, String negativeText,
               int lightColor, int darkColor) {
        super(context);
        this.permissions = new ArrayList<>(permissions);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        positive = new Button(context);
        positive.setText(positiveText);
        layout.addView(positive);
        negative = new Button(context);
        negative.setText(negativeText);
        layout.addView(negative);
        setContentView(layout);
    }

    /** The negative button. */
    public Button a() {
        return negative;
    }

    /** The permissions the dialog asks for. */
    public List<String> b() {
        return permissions;
    }

    /** The positive button. */
    public Button c() {
        return positive;
    }
}
