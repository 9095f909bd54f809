// Stand-in for the Megvii face quality manager (obfuscated g.n.a.a.c_2).
package g.n.a.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public enum a_2 {
        FACE_NOT_FOUND, FACE_POS_DEVIATED, FACE_NONINTEGRITY, FACE_TOO_DARK, FACE_TOO_BRIGHT,
        FACE_TOO_SMALL, FACE_TOO_LARGE, FACE_TOO_BLURRY, FACE_OUT_OF_RECT
    }

    public c_2(float minBrightness, float maxBlur) {
    }

    /** Quality problems of a frame: a frame without a face has FACE_NOT_FOUND. */
    public List<a_2> a(b_2 frame) {
        List<a_2> result = new ArrayList<>();
        if (frame == null || frame.a() == null) {
            result.add(a_2.FACE_NOT_FOUND);
        }
        return result;
    }
}
