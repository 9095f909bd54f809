// Stand-in for the electronic social security card SDK's address holder (essclib, not served): the SDK
// has no page here, so its main address is empty.
package essclib.pingan.ai.request.biap;

public class Biap {
    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return "";
    }
}
