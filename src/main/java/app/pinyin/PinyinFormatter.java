/*
 * Turns text into a separator-joined pinyin string. When a trie and a strategy are present,
 * dictionary words are matched first, overlaps are resolved by the strategy, and each matched word
 * is written as its upper-cased dictionary syllables. The text between matches falls back to
 * single-character conversion through Pinyin.toPinyin. Without a trie or a strategy, every
 * character is converted on its own.
 */
package app.pinyin;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.Trie;

final class PinyinFormatter {

    private PinyinFormatter() {
    }

    final static EmitComparator comparator = new EmitComparator();

    /**
     * Dictionaries are searched in list order and the first one containing the word wins; a word
     * that none contains throws IllegalArgumentException.
     */
    static String[] lookupPinyin(String word, List<PinyinDictionary> dictionaries) {
        if (dictionaries != null) {
            for (PinyinDictionary dictionary : dictionaries) {
                if (dictionary != null && dictionary.getWords() != null) {
                    if (dictionary.getWords().contains(word)) {
                        return dictionary.getPinyin(word);
                    }
                }
            }
        }
        throw new IllegalArgumentException("No pinyin dict contains word: " + word);
    }

    static String convertWithConfig(String text, Pinyin.Builder config, String separator) {
        // Expects a builder with a non-null dictionary list; the trie is rebuilt from it on every
        // call.
        final List<PinyinDictionary> dicts = Collections.unmodifiableList(config.getDictionaries());
        final Trie dictTrie = TrieFactory.buildTrie(config.getDictionaries());
        return convertText(text, dictTrie, dicts, separator, config.getStrategy());
    }

    /**
     * 针对文本执行转换操作，生成拼音文本
     *
     * @param text       待转换文本
     * @param dictTrie   词表索引
     * @param dicts      词表集
     * @param separator  分隔符
     * @param overlapStrategy 字串求交策略
     * @return 转换后的拼音文本
     */
    static String convertText(String text, Trie dictTrie, List<PinyinDictionary> dicts, String separator, OverlapStrategy overlapStrategy) {
        // Null or empty text is returned as is.
        if (text == null || text.length() == 0) {
            return text;
        }
        // Character-by-character path. For example, "中a" with separator "," gives the table pinyin
        // of 中, then ",", then "a".
        if (dictTrie == null || overlapStrategy == null) {
            final StringBuffer buff = new StringBuffer();
            for (int i = 0, len = text.length(); i < len; i++) {
                buff.append(Pinyin.toPinyin(text.charAt(i)));
                if (i != text.length() - 1) {
                    buff.append(separator);
                }
            }
            return buff.toString();
        }
        // 字串求交
        final List<Emit> emits = overlapStrategy.removeOverlaps(dictTrie.parseText(text));
        // 排序：同一起点取最长分词，从而尽可能取最大匹配
        Collections.sort(emits, comparator);

        final StringBuffer buff = new StringBuffer();
        // Here i walks the text and j walks the sorted matches, so a match is used only when i
        // reaches its start exactly.
        for (int i = 0, j = 0, len = text.length(); i < len; ) {
            if (j < emits.size() && i == emits.get(j).getStart()) {
                String[] arr = lookupPinyin(emits.get(j).getKeyword(), dicts);
                for (int k = 0, arrLen = arr.length; k < arrLen; k++) {
                    // Dictionary syllables are upper-cased, while single characters keep the case
                    // of the table.
                    buff.append(arr[k].toUpperCase());
                    if (k != arr.length - 1) {
                        buff.append(separator);
                    }
                }
                // Skips the whole matched word. For example, in "重庆市" with dictionary word "重庆"
                // mapped to ["chong","qing"] and separator ",", the output is "CHONG,QING,"
                // followed by the pinyin of 市.
                i += emits.get(j).size();
                j++;
            } else {
                buff.append(Pinyin.toPinyin(text.charAt(i)));
                i++;
            }
            // A separator goes after every unit except the last, whether the unit was a word or a
            // single character.
            if (i != text.length()) {
                buff.append(separator);
            }
        }
        return buff.toString();
    }

    static final class EmitComparator implements Comparator<Emit> {

        @Override
        public int compare(Emit a, Emit b) {
            if (a.getStart() == b.getStart()) {
                // At equal starts, the longer match sorts first, which the overlap removal relies
                // on to keep the maximum match.
                return a.size() < b.size() ? 1 : (a.size() == b.size() ? 0 : -1);
            } else {
                return a.getStart() < b.getStart() ? -1 : (a.getStart() == b.getStart() ? 0 : 1);
            }
        }
    }
}
