/*
 * Holds the parsed server answer: code and message, plus data, a list of rows that each carry an
 * id and a name as strings. Only plain getters and setters, with no checks, so any field can be
 * null when the server leaves it out.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

/** Answer of GoodsManager splitTypes: the split types by id and name. */
public class MGoodsSplitTypesResult {
    private String code;
    private String message;
    private List<MGoodsSplitTypesData> data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<MGoodsSplitTypesData> getData() { return data; }
    public void setData(List<MGoodsSplitTypesData> data) { this.data = data; }

    /**
     * One split type row; the id is text, so it is compared as a string.
     */
    public static class MGoodsSplitTypesData {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
