/*
 * Built once on class initialisation; 14000 + 6902 ends exactly at COUNT, and flags holds 863
 * bytes.
 */
package app.pinyin;

/** Pinyin indexes of the characters U+4E00+14000 .. +20901 (see PinyinTable). */
final class CodeTableThree {
    static final byte[] codes = PinyinTable.codes(14000, 6902);
    static final byte[] flags = PinyinTable.flags(14000, 6902);

    private CodeTableThree() {
    }
}
