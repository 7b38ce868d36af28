/*
 * Builds one Aho-Corasick trie from the union of all the dictionaries' words. It returns null when
 * the list is null or yields no words, which makes the callers convert character by character.
 */
package app.pinyin;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.ahocorasick.trie.Trie;

final class TrieFactory {

    static Trie buildTrie(List<PinyinDictionary> dictionaries) {
        // The TreeSet merges words shared by several dictionaries and adds them to the trie in
        // sorted order.
        Set<String> words = new TreeSet<String>();
        Trie.TrieBuilder trieBuilder = Trie.builder();
        if (dictionaries != null) {
            for (PinyinDictionary dictionary : dictionaries) {
                if (dictionary != null && dictionary.getWords() != null) {
                    words.addAll(dictionary.getWords());
                }
            }
            if (words.size() > 0) {
                for (String word : words) {
                    trieBuilder.addKeyword(word);
                }
                return trieBuilder.build();
            }
        }
        return null;
    }

    private TrieFactory() {
    }
}
