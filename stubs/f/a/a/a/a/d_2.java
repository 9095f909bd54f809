// Stand-in for the lzyzsd JsBridge callback-function interface (obfuscated f.a.a.a.a.d, not served): receives
// one answer.
package f.a.a.a.a;

public interface d_2 {
    void a(String data);
}
