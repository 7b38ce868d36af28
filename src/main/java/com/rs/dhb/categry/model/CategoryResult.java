/*
 * Holds the parsed category-tree response. data carries the first level as a list, and the deeper
 * levels as maps from a string key to lists of CategoryItem, plus level_num. Each CategoryItem
 * keeps the server's fields as strings, along with local selection state and a decoder for the
 * has_child flag.
 */
package com.rs.dhb.categry.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CategoryResult {

    public CategoryData data;

    public class CategoryData implements Serializable {

        public List<CategoryItem> first_category;
        public Map<String,List<CategoryItem>> second_category;
        public Map<String,List<CategoryItem>> four_category;
        public Map<String,List<CategoryItem>> five_category;
        public Map<String,List<CategoryItem>> third_category;

        public String level_num;
    }

    public class CategoryItem implements Serializable {

        public String category_name;
        public String category_id;
        public String company_id;
        public String category_pnum;
        public String parent_id;
        public String order_num;
        public String category_num;
        public String has_child;
        public String level_num;
        public int child_num;
        public String is_default;
        public String category_count;
        public String is_selected;
        public String goods_count;
        public String explanation;
        public String full_gift_id;
        public String full_gift_name;
        public String goods_picture;

        private int custom_sub_level;
        /**
         * isSelected is a plain boolean separate from the is_selected string, and nothing here
         * keeps the two in step.
         */
        public boolean isSelected;


        public int getCustom_sub_level() {
            return custom_sub_level;
        }



        /**
         * Returns true only for the exact string "T". Null, empty, "t" or any other value yields
         * false, so callers need not null-check the raw field.
         */
        public boolean getHas_child() {

            if (TextUtils.isEmpty(has_child)) return false;

            return has_child.equals("T");
        }
    }
}
