// Stand-in for the Kernal reader SDK's renamed recognition callback (ocr.card.recog): what a picture
// recognition reports.
package ocr.card.recog;

import ocr.card.entity.IdCardResultEntity;

public interface IdCardRecogCallback {
    void scanOCRIdCardError(String message, String[] picPaths);

    void scanOCRIdCardSuccess(IdCardResultEntity result, String[] picPaths);
}
