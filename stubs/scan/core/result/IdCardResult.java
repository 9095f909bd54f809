// Stand-in for the Kernal reader SDK IdCardResult: a recognised card, passed back in a Bundle.
package scan.core.result;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class IdCardResult implements Serializable {
    public final LinkedHashMap<String, String> fields = new LinkedHashMap<>();
}
