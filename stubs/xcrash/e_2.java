// Stand-in for xCrash's crash callback (obfuscated as xcrash.e_2), not served by the registry:
// one method, given the crash log path and the emergency text.
package xcrash;

public interface e_2 {
    void onCrash(String path, String emergency) throws Exception;
}
