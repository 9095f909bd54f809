// Stand-in for the Kernal reader SDK ScanCallback: what the card scanner reports.
package scan.core.callback;

import scan.core.result.IdCardResult;

public interface ScanCallback {
    void authOCRIdCardError(String message);

    void openCameraError(String message);

    void scanOCRIdCardError(String message, String[] picPaths);

    void scanOCRIdCardSuccess(IdCardResult result, String[] picPaths);
}
