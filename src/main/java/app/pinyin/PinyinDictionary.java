package app.pinyin;

import java.util.Set;

/**
 * A word list with one or more pinyin syllables for each word.
 */
public interface PinyinDictionary {

    /**
     * 返回词典中所有词语
     *
     * @return 词表集合
     */
    public Set<String> getWords();

    /**
     * 根据词语找对应的拼音串
     *
     * @param word 词语
     * @return 拼音串
     */
    public String[] getPinyin(String word);

}
