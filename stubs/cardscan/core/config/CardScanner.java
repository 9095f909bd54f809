// Stand-in for the Kernal reader SDK CardScanner: the shared settings of the newer card scanner.
package cardscan.core.config;

import android.content.Context;

import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance keeps each setting in a public map under a fixed key, so a later call to the
 * same setter replaces the earlier value.
 */
public class CardScanner {
    private static final CardScanner INSTANCE = new CardScanner();
    public final Map<String, Object> settings = new HashMap<>();

    public static CardScanner getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) { settings.put("context", context); }
    public void setMainId(int id) { settings.put("mainId", id); }
    public void setSubId(int id) { settings.put("subId", id); }
    public void setScanType(int type) { settings.put("scanType", type); }
    public void setMode(int mode) { settings.put("mode", mode); }
    public void setBeepEnabled(boolean on) { settings.put("beep", on); }
    public void setAlbumEnabled(boolean on) { settings.put("album", on); }
    public void setFlashEnabled(boolean on) { settings.put("flash", on); }
    public void setTorchEnabled(boolean on) { settings.put("torch", on); }
    public void setCropEnabled(boolean on) { settings.put("crop", on); }
    public void setLightEnabled(boolean on) { settings.put("light", on); }
    public void setShowResult(boolean on) { settings.put("showResult", on); }
    public void setPicSavePath(DefaultPicSavePath path) { settings.put("picSavePath", path); }
}
