/*
 * Dictionary base backed by one word-to-syllables map from getEntries; word lists and lookups both
 * read it and give null when it is null.
 */
package app.pinyin;

import java.util.Map;
import java.util.Set;

public abstract class AbstractDictionary implements PinyinDictionary {

    @Override
    public Set<String> getWords() {
        return getEntries() != null ? getEntries().keySet() : null;
    }

    @Override
    public String[] getPinyin(String word) {
        return getEntries() != null ? getEntries().get(word) : null;
    }

    public abstract Map<String, String[]> getEntries();
}
