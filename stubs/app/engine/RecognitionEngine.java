// Stand-in for the vendor card-recognition engine (native OCR library behind app.engine.RecognitionEngine).
// It holds and saves the image it is given, keeps the parameters set on it, and reports what an
// unlicensed engine reports: a trial version string and a failed recognition status, with no fields.
package app.engine;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.EnumMap;

public class RecognitionEngine implements Serializable {

    private transient Bitmap bitmap;
    private CardSideType supportEngine;
    private final EnumMap<EngineOption, Integer> params = new EnumMap<>(EngineOption.class);

    /** The licence key the engine starts with: none in this build. */
    public String getStartupKey() {
        return null;
    }

    /** Start-up licence check: without a licence the engine refuses to start. */
    public RecognizeStatus init(android.content.Context context, String key) {
        return RecognizeStatus.TR_FAIL;
    }

    public String getVersion() {
        return "试用版本";
    }

    public RecognizeStatus setSupportEngine(CardSideType type) {
        supportEngine = type;
        return RecognizeStatus.TR_OK;
    }

    public void setParam(EngineOption option, int value) {
        params.put(option, value);
    }

    public int getOption(EngineOption option) {
        Integer value = params.get(option);
        return value == null ? 0 : value;
    }

    public RecognizeStatus loadBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return RecognizeStatus.TR_FAIL;
        }
        this.bitmap = bitmap;
        return RecognizeStatus.TR_OK;
    }

    public void saveImage(String path) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Alignment of the card edges inside the rect: no edge is found without a licence. */
    public int detect(int left, int top, int right, int bottom) {
        return 0;
    }

    /** Unlicensed: recognition is refused. */
    public RecognizeStatus getStatus() {
        return RecognizeStatus.TR_FAIL;
    }

    public RecognizeStatus checkStatus() {
        return RecognizeStatus.TR_FAIL;
    }

    public String getString(ResultField field) {
        return null;
    }

    public String getRemark() {
        return null;
    }

    public CardSideType getCardSide() {
        return null;
    }

    public byte[] getPortraitBytes() {
        return null;
    }

    public int getPortraitLength() {
        return 0;
    }

    public byte[] getBytes(ResultField field) {
        return null;
    }

    public int getBytesLength() {
        return 0;
    }

    public void release() {
        bitmap = null;
    }
}
