// Stand-in for the Kernal reader SDK ScanConfig: the shared settings of the card scanner.
package ocr.scan.config;

import android.content.Context;

import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;

import java.util.HashMap;
import java.util.Map;

public class ScanConfig {
    private static final ScanConfig INSTANCE = new ScanConfig();
    public final Map<String, Object> settings = new HashMap<>();

    public static ScanConfig getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) { settings.put("context", context); }
    public void setMainId(int id) { settings.put("mainId", id); }
    public void setSubId(int id) { settings.put("subId", id); }
    public void setBorderColor(int color) { settings.put("borderColor", color); }
    public void setScanCount(int count) { settings.put("scanCount", count); }
    public void setShowFlash(boolean show) { settings.put("showFlash", show); }
    public void setShowVoice(boolean show) { settings.put("showVoice", show); }
    public void setShowRetake(boolean show) { settings.put("showRetake", show); }
    public void setTrimEdge(boolean trim) { settings.put("trimEdge", trim); }
    public void setRemoveGlare(boolean remove) { settings.put("removeGlare", remove); }
    public void setFlashHint(boolean hint) { settings.put("flashHint", hint); }
    public void setSingleSide(boolean single) { settings.put("singleSide", single); }
    public void setPicSavePath(DefaultPicSavePath path) { settings.put("picSavePath", path); }
}
