// Stand-in for the zj printer SDK's ESC/POS commands (not served by any registry).
// Callers change byte [2] (alignment 0 left, 1 centre, 2 right; character size) before sending.
package zj.com.command.sdk;

public class Command {
    public static byte[] ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    public static byte[] SET_LINE_SPACING_24 = {0x1B, 0x33, 24};
    public static byte[] ESC_Align = {0x1B, 0x61, 0x00};
    public static byte[] GS_ExclamationMark = {0x1D, 0x21, 0x00};
}
