/*
 * Converts between byte arrays and standard Base64 text that uses the '+' and '/' alphabet with
 * '=' padding. A static initializer fills two lookup tables once. ENCODE_TABLE maps a 6-bit value
 * to its character, and DECODE_TABLE maps an ASCII character back to its value or to -1. encode
 * reads the input in 3-byte groups, writes 4 characters per group and pads the tail. decode strips
 * whitespace, requires a length that is a multiple of four and an in-alphabet character at every
 * position, then reverses the packing; invalid input makes it return null rather than throw.
 */
package com.rs.dhb.utils;

/**
 * Provides Base64 encoding and decoding.
 */
public class Base64Utils {

    // Table size for alphabet
    private static final int ASCII_SIZE = 128;
    // Size of encode table
    private static final int ENCODE_TABLE_SIZE = 64;
    // Bits of three byte block
    private static final int BITS_PER_GROUP = 24;
    // Bits of one byte
    private static final int BITS_PER_BYTE = 8;
    // Bits of two byte block
    private static final int SHIFT_16 = 2 * BITS_PER_BYTE;
    // Shift of 4 bits
    private static final int NIBBLE_SIZE = 4;
    // Mask to test the sign bit of a byte
    private static final int HIGH_BIT_MASK = 0xFFFFFF80;
    // Symbol for padding
    private static final char PAD_CHAR = '=';

    private static final boolean USE_URL_SAFE = false;

    // Decode table
    private static final byte[] DECODE_TABLE = new byte[ASCII_SIZE];
    // Encode table
    private static final char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

    static {
        // Every ASCII slot starts at -1, so any character not assigned below, '=' included, fails
        // isValidChar.
        for (int ch = 0; ch < ASCII_SIZE; ++ch) {
            DECODE_TABLE[ch] = -1;
        }
        for (int ch = 'Z'; ch >= 'A'; --ch) {
            DECODE_TABLE[ch] = (byte) (ch - 'A');
        }
        for (int ch = 'z'; ch >= 'a'; --ch) {
            // Lowercase letters follow the 26 uppercase ones, so 'a' maps to 26 and 'z' to 51.
            DECODE_TABLE[ch] = (byte) (ch - 'a' + 'Z' - 'A' + 1);
        }
        for (int ch = '9'; ch >= '0'; --ch) {
            // Digits follow both letter ranges, so '0' maps to 52 and '9' to 61.
            DECODE_TABLE[ch] = (byte) (ch - '0' + 'Z' - 'A' + 'z' - 'a' + 2);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        // table_base is the offset where the next character range starts: 0 for 'A', 26 for 'a',
        // 52 for '0', then 62 and 63 for '+' and '/'.
        int table_base = 0;
        for (int ch = 0; ch <= 'Z' - 'A'; ++ch) {
            ENCODE_TABLE[table_base + ch] = (char) ('A' + ch);
        }
        table_base += 'Z' - 'A' + 1;
        for (int ch = 0; ch <= 'z' - 'a'; ++ch) {
            ENCODE_TABLE[table_base + ch] = (char) ('a' + ch);
        }
        table_base += 'z' - 'a' + 1;

        for (int ch = 0; ch <= '9' - '0'; ++ch) {
            ENCODE_TABLE[table_base + ch] = (char) ('0' + ch);
        }
        table_base += '9' - '0' + 1;
        ENCODE_TABLE[table_base] = '+';
        ENCODE_TABLE[table_base + 1] = '/';
    }

    /**
     * Decode base64 string to bytes array. This convert runs in complexity O(n),
     * where n is length of input String
     *
     * @param encodedStr
     * @return decoded bytes, or null if the input is not valid base64
     */
    public static byte[] decode(final String encodedStr) {
        if (encodedStr == null) {
            return null;
        }
        // toCharArray yields a new array, so stripWhitespace can compact it in place without
        // touching the caller's string.
        final char[] enc = encodedStr.toCharArray();
        final int encLen = stripWhitespace(enc);
        // The length is counted after whitespace removal, so "TW Fu" (5 chars) counts as 4 and
        // passes.
        if ((encLen % 4) != 0) {
            // can't be encoded base64 chain
            // shall be divisible by four
            return null;
        }
        // Example: "TWFuTWE=" has 8 chars, giving 2 groups and a provisional 6 output bytes, which
        // are trimmed later if the last group is padded.
        final int numOfEncodeGroups = encLen / 4;
        if (numOfEncodeGroups == 0) {
            return new byte[0];
        }
        // Decoded length
        final int rawDLen = numOfEncodeGroups * 3;

        // The array is sized for the unpadded case; the padded branches copy the bytes into a
        // shorter array.
        byte[] decodedArray = new byte[rawDLen];

        // Sequential possition of input byte
        int p = 0;
        // Sequential possition of output byte
        int q = 0;
        // Decode procedure itself
        for (int i = 0; i < numOfEncodeGroups - 1; ++i) {
            if (!(isValidChar((char) enc[p]) && isValidChar((char) enc[p + 1])
                    && isValidChar((char) enc[p + 2]) && isValidChar((char) enc[p + 3]))) {
                return null;
            }
            byte b0 = DECODE_TABLE[(int) enc[p++]];
            byte b1 = DECODE_TABLE[(int) enc[p++]];
            byte b2 = DECODE_TABLE[(int) enc[p++]];
            byte b3 = DECODE_TABLE[(int) enc[p++]];
            // Four 6-bit values pack into 3 bytes: b0 with b1's top 2 bits, b1's low 4 bits with
            // b2's top 4, and b2's low 2 bits with all of b3. For "TWFu", the values 19, 22, 5, 46
            // give 0x4D 0x61 0x6E ("Man").
            decodedArray[q++] = (byte) (b0 << 2 | b1 >> 4);
            decodedArray[q++] = (byte) (((b1 & ((1 << NIBBLE_SIZE) - 1)) << NIBBLE_SIZE) | (b2 >> 2) & ((1 << NIBBLE_SIZE) - 1));
            decodedArray[q++] = (byte) (b2 << (2 + 4) | b3);
        }

        // Processing the last group, which may end with one or two pad chars '='
        char c0 = enc[p++];
        if (!isValidChar(c0)) {
            return null;
        }
        char c1 = enc[p++];
        if (!isValidChar(c1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[(int) c0];
        byte b1 = DECODE_TABLE[(int) c1];
        char c2 = enc[p++];
        char c3 = enc[p];

        if (isValidChar(c2) && isValidChar(c3)) {
            // no padding
            byte b2 = DECODE_TABLE[(int) c2];
            byte b3 = DECODE_TABLE[(int) c3];
            decodedArray[q++] = (byte) (b0 << 2 | b1 >> 4);
            decodedArray[q++] = (byte) (((b1 & ((1 << NIBBLE_SIZE) - 1)) << NIBBLE_SIZE) | (b2 >> 2) & ((1 << NIBBLE_SIZE) - 1));
            decodedArray[q] = (byte) (b3 | b2 << (2 + 4));
            return decodedArray;
        }

        // "xx==" holds one byte, built from b0 and b1's top 2 bits. b1's low 4 bits must be zero;
        // any other value is not the canonical encoding and is rejected.
        if (isPadChar(c2) && isPadChar(c3)) {
            // one-byte tail
            if ((b1 & ((1 << NIBBLE_SIZE) - 1)) != 0) {
                return null;
            }
            // recreate array without extra chars
            byte[] stripped = new byte[q + 1];
            System.arraycopy(decodedArray, 0, stripped, 0, q);
            stripped[q] = (byte) (b0 << 2 | b1 >> 4);
            return stripped;
        }

        // "xxx=" holds two bytes, and b2's low 2 bits must be zero. Example: "TWE=" gives T=19,
        // W=22, E=4, so the bytes are 0x4D 0x61 ("Ma").
        if (isValidChar(c2) && isPadChar(c3)) {
            // two-bytes tail
            byte b2 = DECODE_TABLE[(int) c2];
            if ((b2 & ((1 << 2) - 1)) != 0) {
                return null;
            }
            byte[] stripped = new byte[q + 2];
            System.arraycopy(decodedArray, 0, stripped, 0, q);
            stripped[q++] = (byte) (b0 << 2 | b1 >> 4);
            stripped[q] = (byte) ((b2 >> 2) & ((1 << 4) - 1) | (b1 & ((1 << 4) - 1)) << 4);
            return stripped;
        }

        // Reached when the third char is '=' but the fourth is not, or when the fourth is outside
        // the alphabet.
        return null;
    }

    /**
     * Encode bytes array to base64 string. This convert runs in complexity O(n),
     * where n is length of input array
     *
     * @param binaryData
     * @return String representing base64 value of the given bytes array
     */
    public static String encode(final byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        // Example: 4 bytes are 32 bits, which leaves 8 bits after one full 24-bit group, so 2
        // quartets and 8 output chars.
        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        int numberTriplets = lengthDataBits / BITS_PER_GROUP;
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char[] encodedData = new char[numberQuartet * 4];

        char last2byte;
        char next4bits;
        char last6bits;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; ++i) {
            byte oneByte = binaryData[dataIndex++];
            byte secondByte = binaryData[dataIndex++];
            byte thirdByte = binaryData[dataIndex++];

            // next4bits and last2byte hold the low bits of bytes 2 and 1 that spill into the
            // following output character.
            next4bits = (char) (secondByte & 0xf);
            last2byte = (char) (oneByte & 3);
            // Java's >> sign-extends a negative byte, so the shifted value carries copies of the
            // sign bit on top. The XOR with 0xc0 clears those two bits, which gives the same
            // result as an unsigned shift. Example: 0x80 becomes 0xE0 after the shift and 0x20
            // (32) after the XOR.
            byte high6bit = (byte) (oneByte >> 2 & 0xff);
            high6bit = (byte) ((oneByte & HIGH_BIT_MASK) == 0 ? high6bit : (high6bit ^ 0xc0));

            byte byteSixBits = (byte) ((secondByte >> NIBBLE_SIZE & 0xff));
            // The same correction for a 4-bit shift clears four sign-extended bits with 0xf0, so
            // 0xF0 yields 15.
            byteSixBits = (byte) ((secondByte & HIGH_BIT_MASK) == 0 ? byteSixBits : (byteSixBits ^ 0xf0));

            byte highFourBits = (byte) ((thirdByte >> 6) & 0xff);
            // For a 6-bit shift, the XOR with 0xfc leaves only the third byte's top 2 bits.
            highFourBits = (byte) ((thirdByte & HIGH_BIT_MASK) == 0 ? highFourBits : (highFourBits ^ 0xfc));

            last6bits = (char) (thirdByte & 0x3f);

            // For "Man" the four indexes are 19, 1<<4|6=22, 1<<2|1=5 and 46, giving "TWFu".
            encodedData[encodedIndex++] = ENCODE_TABLE[high6bit];
            encodedData[encodedIndex++] = ENCODE_TABLE[last2byte << 4 | byteSixBits];
            encodedData[encodedIndex++] = ENCODE_TABLE[next4bits << 2 | highFourBits];
            encodedData[encodedIndex++] = ENCODE_TABLE[last6bits];
        }

        // Only 0, 8 or 16 bits can remain after the full groups; a remainder of 0 needs no tail.
        switch (fewerThan24bits) {
            // One leftover byte gives two characters plus "=="; the second character carries the
            // byte's low 2 bits in its top position.
            case BITS_PER_BYTE: {
                byte singleByte = binaryData[dataIndex];
                last2byte = (char) (singleByte & 3);
                byte high6bit = (byte) ((singleByte >> 2) & 0xff);
                high6bit = (byte) ((singleByte & HIGH_BIT_MASK) == 0 ? high6bit : (high6bit ^ 0xc0));

                encodedData[encodedIndex++] = ENCODE_TABLE[high6bit];
                encodedData[encodedIndex++] = ENCODE_TABLE[last2byte << 4];
                encodedData[encodedIndex++] = PAD_CHAR;
                encodedData[encodedIndex] = PAD_CHAR;
                break;
            }

            // Two leftover bytes give three characters plus one '='.
            case SHIFT_16: {
                byte firstByte = binaryData[dataIndex++];
                byte secondByte = binaryData[dataIndex];

                {
                    next4bits = (char) (secondByte & 0xf);
                    last2byte = (char) (firstByte & 3);

                    byte high6bit = (byte) ((firstByte >> 2) & 0xff);
                    high6bit = (byte) ((firstByte & HIGH_BIT_MASK) == 0 ? high6bit : (high6bit ^ 0xc0));

                    byte tempByte = (byte) (secondByte >> NIBBLE_SIZE & 0xff);
                    tempByte = (byte) ((secondByte & HIGH_BIT_MASK) == 0 ? tempByte : (tempByte ^ 0xf0));

                    encodedData[encodedIndex++] = ENCODE_TABLE[high6bit];
                    encodedData[encodedIndex++] = ENCODE_TABLE[tempByte | last2byte << 4];
                    encodedData[encodedIndex++] = ENCODE_TABLE[next4bits << 2];
                    encodedData[encodedIndex] = PAD_CHAR;
                    break;
                }
            }

        }
        return new String(encodedData);
    }

    /**
     * Check on valid char
     *
     * @param ch
     * @return
     */
    private static boolean isValidChar(final char ch) {
        // The range check runs first, so characters at or above 128 never index past the 128-entry
        // DECODE_TABLE.
        return ch < ASCII_SIZE && DECODE_TABLE[ch] != -1;
    }

    /**
     * Strip whitespace from input array
     * @param array
     * @return number of remaining chars
     */
    private static int stripWhitespace(final char[] array) {
        if (array == null) {
            return 0;
        }
        int end = array.length;
        int p = 0;
        int cur = 0;
        // Kept characters are shifted left over the removed ones. Slots after the returned count
        // keep stale data, so callers must read only up to that count.
        for (; p < end; ++p) {
            if (!isWhitespace(array[p])) {
                array[cur++] = array[p];
            }
        }
        return cur;
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isWhitespace(final char ch) {
        // Only space, CR, LF and tab are skipped; any other control character makes decode fail.
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
}
