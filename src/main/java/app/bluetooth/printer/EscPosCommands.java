/*
 * Collects ESC/POS command templates as byte arrays built from control-code constants. The arrays
 * are public, static and mutable, and their trailing NUL bytes are parameter slots that
 * PrinterCommands overwrites in place. A value written by one call stays in the shared array until
 * another call changes it.
 */
package app.bluetooth.printer;

public class EscPosCommands {


    public static final byte NUL = 0x00;
    private static final byte ESC = 0x1B;
    private static final byte FS = 0x1C;
    private static final byte GS = 0x1D;
    private static final byte US = 0x1F;
    private static final byte DLE = 0x10;
    private static final byte DC4 = 0x14;
    private static final byte DC1 = 0x11;
    private static final byte SPACE = 0x20;
    private static final byte LF = 0x0A;
    private static final byte FF = 0x0C;

    /**
     * (byte) 0xFF is -1 as a Java byte, with all eight bits set.
     */
    public static final byte MASK_ALL = (byte) 0xFF;

    // All purpose
    public static byte[] RESET = new byte[] {ESC, '@',};

    public static byte[] LINE_FEED = new byte[] {LF,};

    // Page control
    public static byte[] FEED_DOTS = new byte[] {ESC, 'J', NUL};
    /**
     * ESC d n; PrinterCommands never writes this slot, so n stays 0.
     */
    public static byte[] FEED_LINES = new byte[] {ESC, 'd', NUL};

    // Status reporting
    public static byte[] STATUS_REQUEST = new byte[] {US, DC1, 0x04};

    /**
     * ESC B with two parameter slots, which setTabs fills with values from 1 to 9.
     */
    public static byte[] SET_TABS = new byte[] {ESC, 'B', NUL, NUL};

    // Cut
    public static byte[] CUT_PAPER = new byte[] {GS, 'V', NUL};
    /**
     * GS V 'B' n, where the last byte is the feed amount set by cutWithFeed.
     */
    public static byte[] CUT_AND_FEED = new byte[] {GS, 'V', 'B', NUL};
    public static byte[] FULL_CUT = new byte[] {ESC, 'i'}; // Immediate full cut
    public static byte[] PARTIAL_CUT = new byte[] {ESC, 'm'}; // Immediate partial cut

    // Text formatting
    public static byte[] CHAR_SPACING = new byte[] {ESC, SPACE, NUL};
    public static byte[] PRINT_MODE = new byte[] {ESC, '!', NUL};
    /**
     * One byte with the width in the high nibble and the height in the low nibble, written by
     * buildText and setTextSize.
     */
    public static byte[] TEXT_SIZE = new byte[] {GS, '!', NUL};
    public static byte[] INVERT = new byte[] {GS, 'B', NUL};
    public static byte[] ROTATE = new byte[] {ESC, 'V', NUL};
    // 0 - FontA, 1 - FontB
    public static byte[] FONT_SELECT = new byte[] {ESC, 'M', NUL};
    public static byte[] DOUBLE_STRIKE = new byte[] {ESC, 'G', NUL};
    public static byte[] EMPHASIS = new byte[] {ESC, 'E', NUL};
    public static byte[] UPSIDE_DOWN = new byte[] {ESC, '{', NUL};
    public static byte[] UNDERLINE = new byte[] {ESC, '-', NUL};

    // Chinese mode
    public static byte[] CHINESE_CANCEL = new byte[] {FS, '.'};
    /**
     * buildText sends CHINESE_MODE for code page 0 and CHINESE_CANCEL for any other code page.
     */
    public static byte[] CHINESE_MODE = new byte[] {FS, '&'};
    public static byte[] CHINESE_FONT = new byte[] {FS, '!', NUL};
    public static byte[] CHINESE_UNDERLINE = new byte[] {FS, '-', NUL};
    public static byte[] CHINESE_SPACING = new byte[] {FS, 'S', NUL, NUL};


    public static byte[] CODE_PAGE = new byte[] {ESC, 't', NUL};

    // Line spacing
    public static byte[] DEFAULT_LINE_SPACING = new byte[] {ESC, '2'};
    public static byte[] LINE_SPACING = new byte[] {ESC, '3', NUL};

    public static byte[] ALIGN = new byte[] {ESC, 'a', NUL};

    /**
     * Two-byte parameters in these templates are little-endian: low byte first, then high byte.
     */
    public static byte[] LEFT_MARGIN = new byte[] {GS, 'L', NUL, NUL};
    public static byte[] ABSOLUTE_POSITION = new byte[] {ESC, '$', NUL, NUL};
    public static byte[] RELATIVE_POSITION = new byte[] {ESC, '\\', NUL, NUL};
    public static byte[] PRINT_WIDTH = new byte[] {GS, 'W', NUL, NUL};

    // Paper sensors
    public static byte[] DLE_EOT = new byte[] {DLE, 0x04, NUL};
    public static byte[] DLE_DC4 = new byte[] {DLE, DC4, NUL, NUL, NUL};

    public static byte[] ESC_F = new byte[] {ESC, 'F', NUL, NUL, NUL};

    public static byte[] HRI_POSITION = new byte[] {GS, 'H', 0x00};
    public static byte[] BARCODE_HEIGHT = new byte[] {GS, 'h', (byte) 162};
    public static byte[] BARCODE_WIDTH = new byte[] {GS, 'w', NUL};
    public static byte[] BARCODE_FONT = new byte[] {GS, 'f', NUL};

    public static byte[] QR_SETTING = new byte[] {GS, 'x', NUL};

    // Barcode Commands
    public static byte[] BARCODE_PRINT = new byte[] {GS, 107, 65, 0x0C};

    /**
     * Header with the same 'Z' command byte (90) that buildSpacedText writes by hand; its last two
     * bytes are the slot for a little-endian length.
     */
    public static byte[] SPACED_TEXT_HEADER = new byte[] {ESC, 'Z', 0x03, 0x03, 0x08, NUL, NUL};


}
