/*
 * Compares two raw collections as sets, using equals and hashCode. The larger collection is loaded
 * into a HashMap, and each element of the smaller one is looked up in it. Results are LinkedLists
 * that can repeat elements of the smaller collection; symmetricDifferenceSet wraps one in a
 * HashSet to drop those repeats.
 */
package rs.dhb.manager.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * 获取两组对象中不完全相同的部分
     *
     * @param collectionA 集合
     * @param collectionB 集合
     * @return 不相交的集合
     */
    @SuppressWarnings("unchecked")
    public static Collection symmetricDifferenceSet(Collection collectionA, Collection collectionB) {
        return new HashSet<>(symmetricDifference(collectionA, collectionB));
    }

    /**
     * @see #symmetricDifferenceSet(Collection, Collection)
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Collection symmetricDifference(Collection collectionA, Collection collectionB) {

        Collection mainColl;
        Collection subColl;
        Collection result = new LinkedList();
        if (collectionA.size() < collectionB.size()) {
            mainColl = collectionB;
            subColl = collectionA;
        } else {
            mainColl = collectionA;
            subColl = collectionB;
        }
        //cardinatity
        Map map = new HashMap(mainColl.size());
        for (Object object : mainColl) {
            map.put(object, 1);
        }

        // Example: A=[1,2,3] and B=[2,4] give the map {1,2,3}. Element 2 is marked 2 and 4 is
        // added to the result. The pass below then adds 1 and 3, returning [4,1,3] or the same
        // with 1 and 3 swapped.
        for (Object object : subColl) {
            Object count = map.get(object);
            if (null == count)
                result.add(object);
            else
                map.put(object, 2);
        }
        // Keys still marked 1 never appeared in the smaller collection; they are appended in
        // HashMap iteration order, not input order.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            if (((int) me.getValue()) == 1) {
                result.add(me.getKey());
            }
        }
        return result;
    }

    /**
     * 获取两组对象的交集
     *
     * @param collectionA 集合
     * @param collectionB 集合
     * @return 相交的集合
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Collection intersection(Collection collectionA, Collection collectionB) {

        Collection mainColl;
        Collection subColl;
        Collection result = new LinkedList();
        if (collectionA.size() < collectionB.size()) {
            mainColl = collectionB;
            subColl = collectionA;
        } else {
            mainColl = collectionA;
            subColl = collectionB;
        }
        //cardinatity
        Map map = new HashMap(mainColl.size());
        for (Object object : mainColl) {
            map.put(object, 1);
        }
        // Each element of the smaller collection found in the map is added once per occurrence, so
        // [2,2] against [1,2,3] yields [2,2].
        for (Object object : subColl) {
            Object count = map.get(object);
            if (null != count) {
                result.add(object);
            }
        }
        return result;
    }
}
