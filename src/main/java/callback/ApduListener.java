package callback;

/**
 * NFC 卡页面的网页桥（NfcActivity.JsBridge）交给页面执行的卡片操作
 */
public interface ApduListener {

    /** 关闭与卡片的 IsoDep 通道 */
    boolean closeIsoDep();

    /** 打开与当前卡片的 IsoDep 通道 */
    boolean connectTag();

    /** 发送一条 APDU 指令（十六进制文本），返回卡片应答的十六进制文本 */
    String transceiveApdu(String apduCmd);
}
