// Stand-in for the Kernal reader SDK's renamed ID-card result (ocr.card.entity): a recognised card, as the
// scanner's IdCardResult.
package ocr.card.entity;

import scan.core.result.IdCardResult;

public class IdCardResultEntity extends IdCardResult {
}
