/*
 * Per-call pinyin overrides for single characters and whole words, kept in one map from text to a
 * one-element syllable array. Pinyin.toPinyinOrOverride reads single characters through lookup.
 * Pinyin.convertWithOverrides turns the map into a dictionary that is placed ahead of the global
 * ones.
 */
package app.pinyin;

import java.util.HashMap;
import java.util.Map;

public final class PinyinOverrides {

    private final Map<String, String[]> entries = new HashMap<>();

    /**
     * 添加一个多音字覆盖映射
     * 例如：`PinyinOverrides overrides = new PinyinOverrides(); overrides.putChar('中', "ZHONG"); ...`
     *
     * @param character 要映射的单个汉字字符
     * @param pinyin    该汉字在当前上下文中应输出的拼音字符串，如 `"ZHONG"`
     */
    public PinyinOverrides putChar(final char character, final String pinyin) {
        // A later put for the same character or word replaces the earlier one.
        this.entries.put(String.valueOf(character), new String[]{pinyin});
        return this;
    }

    /**
     * Add an override word-to-pinyin mapping.
     */
    public PinyinOverrides putWord(final String word, final String pinyin) {
        // The whole pinyin is stored as one element, so the formatter writes it upper-cased as a
        // single unit with no separators inside.
        this.entries.put(word, new String[]{pinyin});
        return this;
    }

    /**
     * Lookup
     */
    String lookup(char c) {
        final String[] arr = this.entries.get(String.valueOf(c));
        return arr == null ? null : arr[0];
    }

    /**
     * 将当前覆盖映射转换成一个自定义的拼音字典
     */
    AbstractDictionary toDictionary() {
        return new AbstractDictionary() {
            @Override
            public Map<String, String[]> getEntries() {
                // Returns the live map, so puts made after toDictionary are visible through the
                // dictionary.
                return PinyinOverrides.this.entries;
            }
        };
    }
}
