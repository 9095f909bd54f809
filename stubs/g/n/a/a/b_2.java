// Stand-in for the Megvii detection frame (obfuscated g.n.a.a.b_2).
package g.n.a.a;

public class b_2 {
    private final g.n.a.a.d.b_2 faceInfo;

    public b_2(g.n.a.a.d.b_2 faceInfo) {
        this.faceInfo = faceInfo;
    }

    /** The face attributes of this frame, null when no face was found. */
    public g.n.a.a.d.b_2 a() {
        return faceInfo;
    }
}
