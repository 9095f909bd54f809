// Stand-in for the Kernal passport-reader SDK ImportRecog (recognises a card in a chosen picture).
// There is no licensed engine here: every picture ends with the engine's authorisation error.
package com.kernal.passportreader.sdk.utils;

import android.app.Activity;
import android.net.Uri;

import com.kernal.passportreader.sdk.view.ScanCardsView;

import java.io.FileNotFoundException;

import ocr.card.recog.IdCardRecogCallback;

public class ImportRecog {
    private final IdCardRecogCallback callback;

    public ImportRecog(Activity activity, IdCardRecogCallback callback) {
        this.callback = callback;
    }

    public void startImportRecogService(Uri uri, Activity activity) throws FileNotFoundException {
        callback.scanOCRIdCardError(ScanCardsView.UNLICENSED, new String[0]);
    }
}
