// Stand-in for the Kernal reader SDK's renamed recognition settings (ocr.card.recog): the shared settings of
// the card camera and of picture recognition.
package ocr.card.recog;

import android.app.Activity;

import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;

import java.util.HashMap;
import java.util.Map;

public class RecogConfig {
    private static final RecogConfig INSTANCE = new RecogConfig();
    public final Map<String, Object> settings = new HashMap<>();

    public static RecogConfig getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) { settings.put("activity", activity); }
    public void setMainId(int id) { settings.put("mainId", id); }
    public void setSubId(int id) { settings.put("subId", id); }
    public void setLanguage(int language) { settings.put("language", language); }
    public void setOrientation(int orientation) { settings.put("orientation", orientation); }
    public void setSoundEnabled(boolean on) { settings.put("sound", on); }
    public void setFlashEnabled(boolean on) { settings.put("flash", on); }
    public void setLanguageSwitchEnabled(boolean on) { settings.put("languageSwitch", on); }
    public void setManualInputEnabled(boolean on) { settings.put("manualInput", on); }
    public void setAlbumEnabled(boolean on) { settings.put("album", on); }
    public void setHeadImageEnabled(boolean on) { settings.put("headImage", on); }
    public void setSavePicEnabled(boolean on) { settings.put("savePic", on); }
    public void setPicSavePath(DefaultPicSavePath path) { settings.put("picSavePath", path); }
}
