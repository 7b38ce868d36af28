/*
 * Drops overlapping trie matches, keeping the earliest and, at equal starts, the longest.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.ahocorasick.trie.Emit;

final class OverlapRemover implements OverlapStrategy {

    static final PinyinFormatter.EmitComparator emitComparator = new PinyinFormatter.EmitComparator();

    @Override
    public List<Emit> removeOverlaps(Collection<Emit> matches) {
        // Null input gives null output instead of an empty list.
        if (matches == null) return null;
        final List<Emit> remain = new ArrayList<Emit>(matches);
        Collections.sort(remain, emitComparator);
        int lastEnd = -1;
        final Set<Emit> removed = new TreeSet<Emit>();
        for (Emit e : remain) {
            // The matches are sorted by start, with the longest first at equal starts, and a match
            // is kept only if it lies wholly after the last kept one. For example, with [0,2]
            // kept, lastEnd is 2, so [1,3] starts at 1 and is dropped.
            if (e.getStart() > lastEnd && e.getEnd() > lastEnd) {
                lastEnd = e.getEnd();
            } else {
                removed.add(e);
            }
        }
        remain.removeAll(removed);
        return remain;
    }
}
