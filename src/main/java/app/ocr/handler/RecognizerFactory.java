/*
 * Maps a card side type to a recognition handler, making a new instance on every call.
 */
package app.ocr.handler;

import app.engine.CardSideType;

/**
 * 按版面选择识别处理器
 */
public class RecognizerFactory {

    public Recognizer create(CardSideType type) {
        // Checked before the switch, because switching on a null enum throws NullPointerException.
        // Null and any unlisted type both fall back to the ID card handler, so create never
        // returns null.
        if (type == null) {
            return new IdCardHandler();
        }
        switch (type) {
            case TIDBANK:
                return new BankCardHandler();
            case TIDLPR:
                return new PlateHandler();
            case TIDXSZCARD:
                return new VehicleRegistrationHandler();
            case TIDJSZCARD:
                return new DrivingLicenseHandler();
            case TIDTICKET:
                return new TicketHandler();
            case TIDSSCCARD:
                return new SocialSecurityCardHandler();
            case TIDPASSPORT:
                return new PassportHandler();
            case TIDBIZLIC:
                return new BusinessLicenseHandler();
            case TIDEEPHK:
                return new ExitEntryPermitHandler();
            default:
                return new IdCardHandler();
        }
    }
}
