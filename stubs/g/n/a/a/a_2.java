// Stand-in for the Megvii liveness detection config (obfuscated g.n.a.a.a_2) and its builder.
package g.n.a.a;

public class a_2 {
    public final int timeout;

    a_2(int timeout) {
        this.timeout = timeout;
    }

    public static class a_3 {
        private int timeout;

        public a_3 m(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public a_2 c() {
            return new a_2(timeout);
        }
    }
}
