// Stand-in for the image picker (multi-image selector) screen (not served): picks or records nothing; it answers RESULT_CANCELED at once.
package com.eldero.android.complat.widget.choose_image;

import android.app.Activity;
import android.os.Bundle;

public class MultiImageSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
