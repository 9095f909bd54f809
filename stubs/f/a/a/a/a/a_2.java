// Stand-in for the lzyzsd JsBridge handler interface (obfuscated f.a.a.a.a.a, not served): handles one message
// from the page and answers through the callback function.
package f.a.a.a.a;

public interface a_2 {
    void a(String data, d_2 function);
}
