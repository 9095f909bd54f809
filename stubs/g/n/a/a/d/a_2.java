// Stand-in for the Megvii liveness data (obfuscated g.n.a.a.d.a_2): delta string and images.
package g.n.a.a.d;

import java.util.Map;

public class a_2 {
    public String a;
    public Map<String, byte[]> b;
}
