/*
 * Contract for reducing possibly overlapping trie matches to the ordered list the formatter walks.
 */
package app.pinyin;

import java.util.Collection;
import java.util.List;

import org.ahocorasick.trie.Emit;

interface OverlapStrategy {
    List<Emit> removeOverlaps(Collection<Emit> matches);
}
