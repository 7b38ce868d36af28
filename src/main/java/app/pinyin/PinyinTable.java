/*
 * Everything is computed once in the static initialiser, and the three CodeTable classes slice the
 * result through codes and flags. A character's index is rebuilt as (codes byte & 0xFF) | (flag
 * bit set ? 0x100 : 0), which selects its entry in pinyins.
 */
package app.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Pinyin of the CJK block U+4E00..U+9FA5, taken from pinyin4j's data: {@link #pinyins} holds each reading once
 * (index 0 = none), each character's 9-bit index is split into a low byte (codes) and a high bit (flags).
 */
final class PinyinTable {
    /**
     * FIRST + COUNT - 1 is the last character covered. Offsets passed to codes and flags are
     * relative to FIRST, and offset + count must not exceed COUNT.
     */
    static final int FIRST = 19968, COUNT = 20902;
    /**
     * Least significant bit first: character i of a slice uses bit i % 8.
     */
    static final byte[] bitMasks = {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte) 0x80};
    static final String[] pinyins;
    private static final short[] index = new short[COUNT];

    static {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String[] first = new String[COUNT];
        TreeSet<String> all = new TreeSet<>();
        for (int i = 0; i < COUNT; i++) {
            try {
                String[] r = PinyinHelper.toHanyuPinyinStringArray((char) (FIRST + i), format);
                // Only the first reading of each character is kept; characters without one leave
                // first[i] null and later get index 0.
                if (r != null && r.length > 0) all.add(first[i] = r[0]);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A rejected format fails class initialisation, so every table that uses this
                // class fails too.
                throw new IllegalStateException(e);
            }
        }
        ArrayList<String> list = new ArrayList<>();
        // Index 0 is reserved for "" so that 0 can mean no reading; the sorted set places the
        // readings after it, each once.
        list.add("");
        list.addAll(all);
        pinyins = list.toArray(new String[0]);
        for (int i = 0; i < COUNT; i++) index[i] = (short) (first[i] == null ? 0 : list.indexOf(first[i]));
    }

    private PinyinTable() {
    }

    /** Low bytes of the indexes of count characters from offset. */
    static byte[] codes(int offset, int count) {
        byte[] b = new byte[count];
        // The cast keeps only the low eight bits of each index.
        for (int i = 0; i < count; i++) b[i] = (byte) index[offset + i];
        return b;
    }

    /** High bits of the indexes of count characters from offset, eight to a byte. */
    static byte[] flags(int offset, int count) {
        byte[] b = new byte[(count + 7) / 8];
        // An index of 300 (0x12C) stores 0x2C in codes and sets its flag bit; character 10 of a
        // slice sets mask 0x04 in byte 1.
        for (int i = 0; i < count; i++) if ((index[offset + i] & 0x100) != 0) b[i / 8] |= bitMasks[i % 8];
        return b;
    }
}
