/*
 * Runs each card handler from RecognizerFactory on a blank bitmap with ReadingEngine, a stub
 * engine whose status checks pass and whose fields, card side and detect result the test sets. The
 * tests check that read fields land in the IdSideHolder with status 200 and the message 识别完成, and
 * that a passport needs both its number and its name. They also check that a low detect result
 * gives null from the alignment path, and that a plain engine gives status 0 with a status-error
 * message.
 */
package app.ocr.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.yj.android.cameraview.FinderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumMap;

import app.engine.CardSideType;
import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;
import app.engine.ResultField;
import app.media.RecognitionResult;

@RunWith(RobolectricTestRunner.class)
public class CardHandlersTest {

    /** A licensed engine's answer for one image: status OK and the fields it read. */
    static class ReadingEngine extends RecognitionEngine {
        /**
         * Fields the engine reports; a field that was not put here reads as null.
         */
        final EnumMap<ResultField, String> fields = new EnumMap<>(ResultField.class);
        CardSideType side;
        /**
         * detect returns this for every frame. Tests use 15 by default and 3 where alignment must
         * fail.
         */
        int detected = 15;

        @Override public RecognizeStatus getStatus() { return RecognizeStatus.TR_OK; }
        @Override public RecognizeStatus checkStatus() { return RecognizeStatus.TR_OK; }
        @Override public String getString(ResultField field) { return fields.get(field); }
        @Override public CardSideType getCardSide() { return side; }
        @Override public int detect(int l, int t, int r, int b) { return detected; }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
    /**
     * Scan rectangle inside the 320×200 bitmap, handed to every handler.
     */
    private final Rect rect = new Rect(10, 20, 300, 190);
    private final FinderView finderView = new FinderView(context);

    private RecognitionResult take(CardSideType type, RecognitionEngine engine) {
        RecognizeOptions options = new RecognizeOptions(engine, type);
        // The factory picks the handler for the card type, and both the options and the recognize
        // call get the same engine.
        return new RecognizerFactory().create(type).recognize(bitmap, rect, finderView, context, engine, options);
    }

    @Test
    public void idCardFrontBecomesFields() {
        ReadingEngine engine = new ReadingEngine();
        engine.fields.put(ResultField.NAME, "张三");
        engine.fields.put(ResultField.NUM, "120101199001011234");
        engine.fields.put(ResultField.ADDRESS, "天津市和平区");
        engine.side = CardSideType.TIDCARD2;

        RecognitionResult result = take(CardSideType.TIDCARD2, engine);

        IdSideHolder info = result.info();
        assertEquals(200, info.getStatusCode());
        assertEquals("识别完成", info.getStatusMessage());
        assertEquals("张三", info.getField(ResultField.NAME));
        assertEquals("120101199001011234", info.getField(ResultField.NUM));
        assertEquals("天津市和平区", info.getField(ResultField.ADDRESS));
        // The result holds the very bitmap that was passed in.
        assertSame(bitmap, result.getImage());
    }

    @Test
    public void bankCardBecomesFields() {
        ReadingEngine engine = new ReadingEngine();
        engine.fields.put(ResultField.TBANK_NUM, "6222020200001234567");
        // No card side is set for the bank card, so getCardSide returns null here.
        engine.fields.put(ResultField.TBANK_NAME, "工商银行");

        IdSideHolder info = take(CardSideType.TIDBANK, engine).info();

        assertEquals(200, info.getStatusCode());
        assertEquals("6222020200001234567", info.getField(ResultField.TBANK_NUM));
        assertEquals("工商银行", info.getField(ResultField.TBANK_NAME));
    }

    @Test
    public void passportNeedsNumberAndName() {
        ReadingEngine engine = new ReadingEngine();
        engine.fields.put(ResultField.PAS_PASNO, "E12345678");
        engine.fields.put(ResultField.PAS_NAME, "ZHANG SAN");
        // With both the number and the name present, the number is read.
        assertEquals("E12345678", take(CardSideType.TIDPASSPORT, engine).info().getField(ResultField.PAS_PASNO));

        // Removing only the name makes the whole read fail: status 0, and the number field is null
        // as well.
        engine.fields.remove(ResultField.PAS_NAME);
        IdSideHolder info = take(CardSideType.TIDPASSPORT, engine).info();
        assertEquals(0, info.getStatusCode());
        assertNull(info.getField(ResultField.PAS_PASNO));
    }

    @Test
    public void scanFrameNotAlignedGivesNoResult() {
        ReadingEngine engine = new ReadingEngine();
        engine.fields.put(ResultField.NUM, "120101199001011234");
        // 3 instead of the default 15 makes recognizeWithAlignment return null even though NUM is
        // set.
        engine.detected = 3;
        RecognizeOptions options = new RecognizeOptions(engine, CardSideType.TIDCARD2);

        assertNull(new IdCardHandler().recognizeWithAlignment(bitmap, rect, finderView, context, engine, options));
    }

    @Test
    public void unlicensedEngineReportsStatusError() {
        // A plain RecognitionEngine, without ReadingEngine's TR_OK overrides, yields status 0 and
        // 识别失败(识别状态错误).
        IdSideHolder info = take(CardSideType.TIDCARD2, new RecognitionEngine()).info();

        assertEquals(0, info.getStatusCode());
        assertEquals("识别失败(识别状态错误)", info.getStatusMessage());
    }
}
