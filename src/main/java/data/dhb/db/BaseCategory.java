/*
 * Sugar ORM entity that maps each field to the column named in its annotation. The getters and
 * setters only read and write those fields, and saving and querying go through the inherited
 * SugarRecord methods.
 */
package data.dhb.db;

import com.orm.SugarRecord;

/** Goods category row kept for offline ordering; category_pnum is the path prefix of its sub-categories. */
public class BaseCategory extends SugarRecord {
    /**
     * The column is declared unique, so the table holds at most one row per category_id.
     */
    @com.orm.dsl.Column(name = "category_id" , unique = true)
    private String category_id;
    @com.orm.dsl.Column(name = "category_name")
    private String category_name;
    @com.orm.dsl.Column(name = "category_pnum")
    private String category_pnum;
    @com.orm.dsl.Column(name = "category_num")
    private String category_num;
    /**
     * No other column is declared unique, so names, numbers and parent ids may repeat across rows.
     */
    @com.orm.dsl.Column(name = "parent_id")
    private String parent_id;
    /**
     * Level, order and count are stored as text, so an SQL sort on order_num compares strings:
     * "10" sorts before "9".
     */
    @com.orm.dsl.Column(name = "level_num")
    private String level_num;
    @com.orm.dsl.Column(name = "order_num")
    private String order_num;
    @com.orm.dsl.Column(name = "category_count")
    private String category_count;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_pnum() {
        return category_pnum;
    }

    public void setCategory_pnum(String category_pnum) {
        this.category_pnum = category_pnum;
    }

    public String getCategory_num() {
        return category_num;
    }

    public void setCategory_num(String category_num) {
        this.category_num = category_num;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getLevel_num() {
        return level_num;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getCategory_count() {
        return category_count;
    }

    public void setCategory_count(String category_count) {
        this.category_count = category_count;
    }
}
