/*
 * Builds parameterised ESC/POS byte sequences for text style, layout, paper handling and barcodes.
 * Most setters check the argument range and return null when it fails. Otherwise they write the
 * value into the matching shared template in EscPosCommands and pass it through concat. The text
 * and barcode builders instead put a header in a fresh array and append the encoded text. Because
 * the templates are shared, a value set by one method stays for any later user of the same
 * template.
 */
package app.bluetooth.printer;

import static app.bluetooth.printer.EscPosCommands.*;
import static app.escpos.util.PrintUtils.concat;

import java.io.UnsupportedEncodingException;

public class PrinterCommands {

	///////////////////////////////////////////////////////////////////////////

	/**
	 * @param font  0-font A , 1-font B
	 */

	public static byte[] buildText(String text, String cs, int n, int width, int height, int font) {
		// Returns null for a code page outside 0..255, a null or empty text, or an unsupported
		// charset name.
		if ((n >= 0x00 && n <= 0xFF) && ((text != null) && ("".equals(text) == false) && (text.length() >= 1))) {
			byte[] bs = null;
			byte[] textBytes;
			try {
				textBytes = text.getBytes(cs);
				bs = textBytes;
			} catch (UnsupportedEncodingException e) {
				return null;
			}

			// width and height must be 0..3, since other values throw
			// ArrayIndexOutOfBoundsException; width 1 with height 1 gives 0x10 + 0x01 = 0x11.
			byte widthBit = new byte[] { 0x00, 0x10, 0x20, 0x30 }[width];
			byte heightBit = new byte[] { 0x00, 0x01, 0x02, 0x03 }[height];

			TEXT_SIZE[2] = (byte) (widthBit + heightBit);
			CODE_PAGE[2] = (byte) n; // Specify the appropriate number for the code page currently used
			FONT_SELECT[2] = (byte) font; // 0 - FontA, 1 - FontB

			// Code page 0 switches Chinese mode on; any other code page switches it off before the
			// text.
			if (n == 0) {
				return (concat(new byte[][] { TEXT_SIZE, CODE_PAGE, CHINESE_MODE, FONT_SELECT, bs }));
			} else {
				return (concat(new byte[][] { TEXT_SIZE, CODE_PAGE, CHINESE_CANCEL, FONT_SELECT, bs }));
			}
		}
		return null;
	}

	/**
	 * Accepts 0..2 or the ASCII digits '0'..'2'; it returns a copy of the ALIGN array.
	 */
	public static byte[] setAlignment(int n) {
		if (((n >= 0x30 && n <= 0x32) | (n >= 0 && n <= 2)) == false) {
			return null;
		}

		byte[] alignmentBs = ALIGN.clone();
		alignmentBs[2] = (byte) n;

		return alignmentBs;
	}

	public static byte[] setAbsolutePosition(int n) {
		byte[] bs;
		if (((n < 0) | (n > 65535)) == false) {
			// Little-endian split: 300 becomes 44, then 1.
			ABSOLUTE_POSITION[2] = (byte) (n % 256);
			ABSOLUTE_POSITION[3] = (byte) (n / 256);

			bs = concat(new byte[][] { ABSOLUTE_POSITION });
			return bs;
		}
		return null;
	}

	public static byte[] setTabs(int s1, int s2) {
		byte[] bs;
		if (((s1 < 1) | (s1 > 9)) | ((s2 < 1) | (s2 > 9)) ) {
			return null;
		}

		SET_TABS[2] = (byte) s1;
		SET_TABS[3] = (byte) s2;

		bs = concat(new byte[][] { SET_TABS });
		return bs;

	}

	public static byte[] setBoldAndDoubleStrike(int n) {
		// No range check: the same n drives both emphasis and double strike.
		EMPHASIS[2] = (byte) n;
		DOUBLE_STRIKE[2] = (byte) n;

		return concat(new byte[][] { EMPHASIS, DOUBLE_STRIKE });
	}

	public static byte[] setEscParams(int n, int b1, int b2) {
		if ((((n < 0) | (n > 1)) | (b1 < 0) | (b1 > 255) | (b2 < 0) | (b2 > 255)) ) {
			return null;
		}

		ESC_F[2] = (byte) n;
		ESC_F[3] = (byte) b1;
		ESC_F[4] = (byte) b2;

		return concat(new byte[][] { ESC_F });
	}

	public static byte[] setFont(int n) {
		byte[] bs;
		if (((n > 1) | (n < 0)) == false) {
			FONT_SELECT[2] = (byte) n;

			bs = concat(new byte[][] { FONT_SELECT });
			return bs;
		} else {
			return null;
		}
	}

	public static byte[] setCodePage(int n) {
		byte[] bs;
		// Only the upper bound is checked, and a negative n is cast to a byte, so -1 sends 0xFF.
		if (!(n > 255)) {
			CODE_PAGE[2] = (byte) n;

			bs = concat(new byte[][] { CODE_PAGE });
			return bs;
		} else {
			return null;
		}
	}

	public static byte[] cutWithFeed(int feeds) {
		byte[] bs;
		if (((feeds > 255) | (feeds < 0)) == false) {
			// feeds must be 0..255 and goes into the last byte of CUT_AND_FEED.
			CUT_AND_FEED[3] = (byte) feeds;

			bs = concat(new byte[][] { CUT_AND_FEED });
			return bs;
		} else {
			return null;
		}
	}

	public static byte[] getDefaultLineSpacing() {
		// Returns the shared array itself, so a caller that changes it changes it for every user.
		return DEFAULT_LINE_SPACING;
	}

	/**
	 * Printing Method
	 *
	 * @param bold   0:NORMAL
	 * @param font   0-font A , 1-font B
	 */
	public static byte[] buildExtendedText(String text, int bold, int font, int size, int height) {

		byte[] bs;
		// Uses | so every check runs; a null text throws NullPointerException at text.length(),
		// and bold is not range-checked.
		if ((text.length() == 0) |
				(size < 0 | size > 3) |
				(height < 0 | height > 3) |
				(font < 0) | (font > 1)
		) {
			return null;
		}

		try {
			byte[] textBs;
			textBs = text.getBytes("GBK");

			// Nine header bytes (ESC E bold, ESC M font, GS ! size) come before the GBK text.
			bs = new byte[textBs.length + 9];
			bs[0] = 0x1B;
			bs[1] = 'E';
			bs[2] = (byte) bold; // ESC E 0 turns off bold/emphasis
			bs[3] = 0x1B;
			bs[4] = 'M';
			bs[5] = (byte) font; // 0 - FontA, 1 - FontB
			bs[6] = 0x1D;
			bs[7] = '!';
			// size and height of 0..3 index the four-entry tables.
			byte widthBit = new byte[] { 0x00, 0x10, 0x20, 0x30 }[size];
			byte heightBit = new byte[] { 0x00, 0x01, 0x02, 0x03 }[height];

			// size 2 with height 1 gives 0x20 + 0x01 = 0x21.
			bs[8] = (byte) (widthBit + heightBit);
			System.arraycopy(textBs, 0, bs, 9, textBs.length);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		return bs;
	}

	public static byte[] setTextSize(int s1, int s2) {
		byte[] bs;
		if (((s1 < 0) | (s1 > 7)) | ((s2 < 0) | (s2 > 7)) ) {
			return null;
		}

		// Width goes to the high nibble and height to the low one, so s1 2 with s2 3 gives 0x23.
		byte widthBit = new byte[] { 0x00, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70 }[s1];
		byte heightBit = new byte[] { 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07 }[s2];
		TEXT_SIZE[2] = (byte) (widthBit + heightBit);

		bs = concat(new byte[][] { TEXT_SIZE });
		return bs;

	}

	public static byte[] setInvert(int n) {

		// GS B n
		INVERT[2] = (byte) n;
		return concat(new byte[][] { INVERT });
	}

	public static byte[] feedLine() {
		return concat(new byte[][] { LINE_FEED });
	}

	public static byte[] setUpsideDown(int n) {

		// ESC { n

		UPSIDE_DOWN[2] = (byte) n;
		return concat(new byte[][] { UPSIDE_DOWN });
	}

	public static byte[] setLeftMargin(int n) {
		byte[] bs;
		if (((n > 255) | (n < 0)) == false) {

			// Little-endian 16-bit dot count: 150 sends 150, 0.
			LEFT_MARGIN[2] = (byte) (n % 256);
			// n is capped at 255, so the high byte is always 0.
			LEFT_MARGIN[3] = (byte) (n / 256);

			bs = concat(new byte[][] { LEFT_MARGIN });
			return bs;
		}
		return null;
	}

	public static byte[] setLineSpacing(int n) {
		byte[] bs;
		if (((n < 0) | (n > 255)) == false) {
			LINE_SPACING[2] = (byte) n;

			bs = concat(new byte[][] { LINE_SPACING });
			return bs;
		} else {
			return null;
		}
	}

	public static byte[] setPrintWidth(int n) {
		if (((n < 0) | (n > 255)) == false) {

			// The range stops at 255, so PRINT_WIDTH[3] is always 0.
			PRINT_WIDTH[2] = (byte) (n % 256);
			PRINT_WIDTH[3] = (byte) (n / 256);

			return concat(new byte[][] { PRINT_WIDTH });
		}
		return null;
	}

	///////////////////////////////////////////////////////////////////////////

	public static byte[] feedPaper(int n) {
		byte[] bs;

		if (((n > 255) | (n < 0)) == false) {
			FEED_DOTS[2] = (byte) n;

			bs = concat(new byte[][] { FEED_DOTS });
			return bs;
		} else {
			return null;
		}
	}

	public static byte[] reset() {
		return concat(new byte[][] { RESET });
	}

	public static byte[] queryStatus() {
		return concat(new byte[][] { STATUS_REQUEST });
	}

	public static byte[] setRelativePosition(int n) {

		byte[] transmitBs;
		if (((n < 0) | (n > 65535)) == false) {
			RELATIVE_POSITION[2] = (byte) (n % 256);
			// Accepts 0..65535 and splits it little-endian, so 513 becomes 1, then 2.
			RELATIVE_POSITION[3] = (byte) (n / 256);

			transmitBs = concat(new byte[][] { RELATIVE_POSITION });
			return transmitBs;
		}
		return null;
	}

	public static byte[] setRotation(int n) {

		byte[] transmitBs;
		if ((n >= 0 && n <= 1)) {
			ROTATE[2] = (byte) n;

			transmitBs = concat(new byte[][] { ROTATE });
			return transmitBs;
		} else {
			return null;
		}
	}

	public static byte[] setUnderline(int n) {

		// Writes the same n to both the ordinary and the Chinese underline command, so both
		// scripts follow it.
		if ((n >= 0 && n <= 2) == false) {
			return null;
		}

		UNDERLINE[2] = (byte) n;
		CHINESE_UNDERLINE[2] = (byte) n;

		return concat(new byte[][] { UNDERLINE, CHINESE_UNDERLINE });
	}


	public static byte[] buildSpacedText(String text, int lineSpace, int style, int charSpace) {

		byte[] transmitBs;
		if (((lineSpace < 0) | (lineSpace > 19)) |
				((style < 0) | (style > 3)) |
				((charSpace < 1) | (charSpace > 8))) {
			return null;
		}

		try {
			byte[] textBs;
			// The length field counts GBK bytes, not characters, and a Chinese character takes two
			// bytes.
			textBs = text.getBytes("GBK");

			transmitBs = new byte[textBs.length + 7];
			transmitBs[0] = 0x1B;
			transmitBs[1] = (byte) 90;
			transmitBs[2] = (byte) lineSpace; // multiple
			transmitBs[3] = (byte) style;
			transmitBs[4] = (byte) charSpace;
			// Little-endian length: 300 bytes gives 0x2C, then 0x01; only the low 16 bits are
			// kept.
			transmitBs[5] = (byte) (0xff & textBs.length);
			transmitBs[6] = (byte) ((0xff00 & textBs.length) >> 8);
			System.arraycopy(textBs, 0, transmitBs, 7, textBs.length);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		return transmitBs;
	}

	public static byte[] buildBarcode(String data, int sysType, int barWidth, int height, int font, int hRIPosition) {

		byte[] transmitBs;

		// Requires sysType 65..73, bar width 2..6, height 1..255 and non-empty data; a null data
		// throws NullPointerException.
		if (((sysType < 65) | (sysType > 73)) |
				((barWidth < 2) | (barWidth > 6)) |
				(height < 1) | (height > 255) |
				(data.length() == 0)
		) {
			return null;
		}

		byte[] dataBytes;
		try {
			dataBytes = data.getBytes("GBK");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		}
		transmitBs = new byte[dataBytes.length + 16];
		transmitBs[0] = 0x1D;
		transmitBs[1] = 'w';
		transmitBs[2] = (byte) barWidth;
		transmitBs[3] = 0x1D;
		transmitBs[4] = 'h';
		transmitBs[5] = (byte) height;
		transmitBs[6] = 0x1D;
		transmitBs[7] = 'f';
		// font is masked to its low bit and the HRI position to its two low bits, so out-of-range
		// values wrap instead of failing; font 3 becomes 1.
		transmitBs[8] = (byte) (1 & font);
		transmitBs[9] = 0x1D;
		transmitBs[10] = 'H';
		transmitBs[11] = (byte) (3 & hRIPosition); // 00 not printed; 01 above the barcode; 02 below the barcode; 03 printed above and below the barcode;
		transmitBs[12] = 0x1D;
		transmitBs[13] = 'k';
		transmitBs[14] = (byte) sysType;
		// The length fits in one byte, and the cast keeps only its low 8 bits, so 260 bytes of
		// data sends 4.
		transmitBs[15] = (byte) dataBytes.length; // data length before the data
		System.arraycopy(dataBytes, 0, transmitBs, 16, dataBytes.length);

		return transmitBs;
	}


}
