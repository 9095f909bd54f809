// Stand-in for the Megvii face attributes (obfuscated g.n.a.a.d.b_2): eye, mouth occlusion and frontal flag.
package g.n.a.a.d;

public class b_2 {
    public float o;
    public float p;
    public float q;
    public boolean s;
}
