/*
 * Normalizes one APDU command string by removing all whitespace and upper-casing it; null becomes
 * an empty string.
 */
package apdu;

/**
 * 网页传来的一条 APDU 指令：去掉空白，转成大写十六进制文本
 */
public class ApduCommand {
    private final String command;

    public ApduCommand(String command) {
        this.command = command == null ? "" : command.replaceAll("\\s", "").toUpperCase();
    }

    public String getCommand() {
        return command;
    }
}
