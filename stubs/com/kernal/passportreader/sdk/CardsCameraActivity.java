// Stand-in for the Kernal passport-reader SDK CardsCameraActivity (camera + card recognition engine).
// There is no licensed engine here: the page answers at once with the engine's authorisation error.
package com.kernal.passportreader.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kernal.passportreader.sdk.view.ScanCardsView;

public class CardsCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("error", ScanCardsView.UNLICENSED));
        finish();
    }
}
