/*
 * Converts Chinese text to pinyin. Single characters are resolved through packed code tables.
 * Words come from dictionaries that are installed globally through setConfig or addDictionary.
 * Those three static fields are replaced together and read by convert, which hands them to
 * PinyinFormatter. convertWithOverrides instead builds a one-off configuration with the overrides
 * placed first, leaving the global state untouched.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ahocorasick.trie.Trie;

/**
 * Pinyin 转换工具类。
 * 可用来将输入的中文转换为拼音。
 */
public final class Pinyin {

    /**
     * Null when there is no configuration or no dictionary has any words; conversion then goes
     * character by character.
     */
    static Trie trie; // 词表索引(加入所有自定义词典)

    static OverlapStrategy strategy; // 字串求交策略(有求交，无求差)

    static List<PinyinDictionary> dictionaries; // 词表实例集合

    private Pinyin() {
    }

    /**
     * 给工具类添加自定义拼音字典
     */
    public static void addDictionary(final PinyinDictionary dict) {
        // A null dictionary, or one without words, is ignored and leaves the current configuration
        // in place.
        if (dict == null || dict.getWords() == null || dict.getWords().size() == 0) {
            return;
        }
        // Copies the current dictionaries into a new builder, appends this one unless an equal one
        // is already present, and rebuilds the whole trie.
        Pinyin.setConfig(new Builder(Pinyin.dictionaries).addDictionary(dict));
    }

    /**
     * 从拼音库中获取对应汉字的拼音码
     *
     * @param flags 标志位表
     * @param codes 编码表
     * @param index 该汉字对应的索引
     * @return 该汉字拼音码
     */
    private static short readCode(byte[] flags, byte[] codes, int index) {
        // Each index has a low byte in codes and a ninth bit in flags, at byte index/8 and bit
        // index%8. Example: index 10 reads flags[1] with bitMasks[2]; if that bit is set and
        // codes[10] is 0x20, the result is 0x120, which is 288.
        int _y = index / 8, _x = index % 8;
        short s = (short) (codes[index] & 0xff);
        if ((flags[_y] & PinyinTable.bitMasks[_x]) != 0x00) {
            s |= 0x100;
        }
        return s;
    }

    /**
     * 获取汉字拼音拉丁化字符串对应文本数组下表信息。
     *
     * @param unicode 字符 Unicode 编码。
     * @return 字符拉丁化文本数组下标。
     */
    private static int getPinyinIndex(char unicode) {
        // The offset from 19968 selects one of three tables of 7000 entries. For example, offset
        // 7005 reads CodeTableTwo at 5.
        int codepoint = unicode - 19968;
        if (codepoint >= 0 && codepoint < 7000) {
            return readCode(CodeTableOne.flags, CodeTableOne.codes, codepoint);
        } else if (7000 <= codepoint && codepoint < 14000) {
            return readCode(CodeTableTwo.flags, CodeTableTwo.codes, codepoint - 7000);
        } else {
            return readCode(CodeTableThree.flags, CodeTableThree.codes, codepoint - 14000);
        }
    }

    /**
     * 设置工具类配置
     *
     * @param builder 配置项构建器
     */
    public static void setConfig(final Builder builder) {
        // A null builder clears all three fields; a builder that is not ready leaves the current
        // configuration unchanged.
        if (builder == null) {
            Pinyin.dictionaries = null; // (禁用配置)
            Pinyin.trie = null;
            Pinyin.strategy = null;
        } else if (builder.isReady()) {
            Pinyin.dictionaries = Collections.unmodifiableList(builder.getDictionaries());
            Pinyin.trie = TrieFactory.buildTrie(builder.getDictionaries());
            Pinyin.strategy = builder.getStrategy();
        }
    }

    /**
     * 判断给定字符是否为中文字符（工具类中是以 Unicode 单词表区间来划定的）。
     *
     * @param unicode 单个字符。
     * @return 该字符是否是中文字符。
     */
    public static boolean isChinese(char unicode) {
        // A character in the range counts only if its table index is above 0, so index 0 means no
        // pinyin; 12295 is accepted separately.
        return ((unicode >= 19968 && unicode <= 40869) && getPinyinIndex(unicode) > 0) || (unicode == 12295);
    }

    /**
     * 获取配置构建器
     *
     * @return 配置构建器
     */
    public static Builder newBuilder() {
        return new Builder(null);
    }

    /**
     * 转换单个汉字字符为拼音拉丁化文本
     *
     * @param unicode 字符 Unicode 编码
     * @return 拼音拉丁化文本
     */
    public static String toPinyin(char unicode) {
        if (isChinese(unicode)) {
            if (unicode == 12295) { // 将"〇"作为“零（0）”处理
                return "LING";
            } else {
                // The table entry at the decoded index is returned as stored; non-Chinese
                // characters come back unchanged as a one-character string.
                return PinyinTable.pinyins[getPinyinIndex(unicode)];
            }
        } else {
            return String.valueOf(unicode);
        }
    }

    /**
     * 获取单个汉字字符的拼音；
     * 若存在多音字覆盖，则优先使用多音字覆盖中的拼音
     *
     * @param unicode   字符 Unicode 编码
     * @param overrides 多音字覆盖映射
     * @return 未处理过的拼音拉丁化文本或多音字修正后的覆盖拼音
     */
    public static String toPinyinOrOverride(final char unicode, final PinyinOverrides overrides) {
        // A non-null override for the character wins; otherwise the table pinyin is used.
        return (overrides == null) || (overrides.lookup(unicode) == null) ? toPinyin(unicode) : overrides.lookup(unicode);
    }

    /**
     * 转换文本中的中文字符为拼音
     *
     * @param text      文本。
     * @param separator 转换后的拼音之间的分隔符。
     * @return 转换后的拼音文本。
     */
    public static String convert(String text, String separator) {
        return PinyinFormatter.convertText(text, Pinyin.trie, Pinyin.dictionaries, separator, Pinyin.strategy);
    }

    /**
     * Returns the same kind of text as convert, but with override words and characters taking part
     * in matching.
     */
    public static String convertWithOverrides(String text, String separator, final PinyinOverrides overrides) {
        if (overrides != null) {
            final List<PinyinDictionary> dicts = new ArrayList<PinyinDictionary>();
            // The overrides go first, so lookupPinyin prefers them for any word that the global
            // dictionaries also contain; a new trie is built on every call.
            dicts.add(overrides.toDictionary());
            if (Pinyin.dictionaries != null) {
                dicts.addAll(Pinyin.dictionaries);
            }
            return PinyinFormatter.convertWithConfig(text, new Builder(dicts), separator);
        } else {
            return Pinyin.convert(text, separator);
        }
    }

    /**
     * 拼音工具配置类
     */
    public static final class Builder {

        List<PinyinDictionary> dictionaries;

        OverlapStrategy strategy;

        List<PinyinDictionary> getDictionaries() {
            return dictionaries;
        }

        OverlapStrategy getStrategy() {
            return strategy;
        }

        boolean isReady() {
            // The constructor always sets a strategy, so readiness depends only on having a
            // dictionary list, even an empty one; newBuilder starts without one.
            return getDictionaries() != null && getStrategy() != null;
        }

        /**
         * 添加词典
         *
         * @param dictionary 给定词典
         * @return 当前配置构建器
         */
        public Builder addDictionary(PinyinDictionary dictionary) {
            if (dictionary != null) {
                // The list is created by the first non-null dictionary; equal dictionaries are
                // added only once.
                if (dictionaries == null) {
                    dictionaries = new ArrayList<PinyinDictionary>();
                    dictionaries.add(dictionary);
                } else if (!dictionaries.contains(dictionary)) {
                    dictionaries.add(dictionary);
                }
            }
            return this;
        }

        private Builder(List<PinyinDictionary> dictionaries) {
            if (dictionaries != null) {
                // Copies the list so later changes to the caller's list do not reach this builder.
                this.dictionaries = new ArrayList<PinyinDictionary>(dictionaries);
            }
            this.strategy = new OverlapRemover(); // 默认取交集
        }

    }

}
