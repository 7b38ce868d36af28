/*
 * Built once on class initialisation, covering offsets 7000..13999; flags holds 875 bytes.
 */
package app.pinyin;

/** Pinyin indexes of the characters U+4E00+7000 .. +13999 (see PinyinTable). */
final class CodeTableTwo {
    static final byte[] codes = PinyinTable.codes(7000, 7000);
    static final byte[] flags = PinyinTable.flags(7000, 7000);

    private CodeTableTwo() {
    }
}
