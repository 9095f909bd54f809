// Stand-in for the Kernal passport-reader SDK DefaultPicSavePath: where card pictures would be saved.
package com.kernal.passportreader.sdk.utils;

import android.content.Context;

import java.io.File;

public class DefaultPicSavePath {
    public final File dir;
    public final boolean save;

    public DefaultPicSavePath(Context context, boolean save) {
        this.dir = new File(context.getFilesDir(), "card");
        this.save = save;
    }
}
