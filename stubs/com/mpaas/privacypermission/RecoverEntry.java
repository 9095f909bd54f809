// Stand-in for mPaaS privacy-permission RecoverEntry (not served): a class that restores saved state.
package com.mpaas.privacypermission;

import android.os.Bundle;

public interface RecoverEntry {
    void onRecover(Bundle savedInstanceState);
}
