/*
 * A serializable wrapper for a string map; the stored map must itself be serializable, or writing
 * the extra fails.
 */
package rs.dhb.manager.map;

import java.io.Serializable;
import java.util.Map;

/** Carries a string map (e.g. cookies) through an Intent extra. */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
