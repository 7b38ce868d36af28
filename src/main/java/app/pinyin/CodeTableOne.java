/*
 * Built once on class initialisation; flags holds (7000 + 7) / 8 = 875 bytes.
 */
package app.pinyin;

/** Pinyin indexes of the characters U+4E00+0 .. +6999 (see PinyinTable). */
final class CodeTableOne {
    static final byte[] codes = PinyinTable.codes(0, 7000);
    static final byte[] flags = PinyinTable.flags(0, 7000);

    private CodeTableOne() {
    }
}
