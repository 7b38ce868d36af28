/*
 * Resolves category IDs against a five-level category tree held in a CategoryData. Level one is a
 * plain list; levels two to five are maps whose keys, as buildCategoryNames uses them, are IDs of
 * parent categories one level up. The static finders scan these structures linearly for a matching
 * category_id. The instance methods read IDs and parent paths from JSON, walk a category up
 * through its parents to name each level, and report whether it has children, always trying the
 * deepest level first.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.text.TextUtils;

import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartCategoryHelper {
	private CategoryResult.CategoryData categoryData;

	public CartCategoryHelper(CategoryResult.CategoryData categoryData) {
		this.categoryData = categoryData;
	}

	/**
	 * 解析分组路径字符串为ID列表
	 */
	private ArrayList<String> parseCategoryPath(String categoryPnum) throws Exception {
		ArrayList<String> list = new ArrayList<>();
		if (!TextUtils.isEmpty(categoryPnum)) {
			String[] categoryStr = categoryPnum.split("\\.");
			if (categoryStr != null && categoryStr.length > 0) {
				for (String value : categoryStr) {
					if (!StringUtils.isEmpty(value)) {
						list.add(value);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 在列表中查找分组
	 */
	public static CategoryResult.CategoryItem findItemInList(String categoryId, List<CategoryResult.CategoryItem> categories) {
		// A null list or null element throws inside the loop and is caught, so the result is null
		// just as when nothing matches.
		try {
			for (CategoryResult.CategoryItem item : categories) {
				// Items with an empty ID are skipped, and a null categoryId never matches because
				// equals(null) is false.
				if (!TextUtils.isEmpty(item.category_id)) {
					if (item.category_id.equals(categoryId)) {
						return item;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 在Map中查找分组
	 */
	public static CategoryResult.CategoryItem findItemInMap(String categoryId, Map<String, List<CategoryResult.CategoryItem>> cateMap) {
		if (cateMap != null) {
			for (Map.Entry<String, List<CategoryResult.CategoryItem>> entry : cateMap.entrySet()) {
				List<CategoryResult.CategoryItem> entryList = entry.getValue();
				if (entryList != null && entryList.size() > 0) {
					for (CategoryResult.CategoryItem item : entryList) {
						if (!TextUtils.isEmpty(categoryId) && categoryId.equals(item.category_id)) {
							return item;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * 获取分组的key和名称
	 */
	public static String[] findCategoryKeyAndName(String categoryId, Map<String, List<CategoryResult.CategoryItem>> cateMap) {
		String[] cate = new String[2];
		if (cateMap != null) {
			for (Map.Entry<String, List<CategoryResult.CategoryItem>> entry : cateMap.entrySet()) {
				String key = entry.getKey();
				List<CategoryResult.CategoryItem> entryList = entry.getValue();
				if (entryList != null && entryList.size() > 0) {
					for (CategoryResult.CategoryItem item : entryList) {
						if (!TextUtils.isEmpty(categoryId) && categoryId.equals(item.category_id)) {
							cate[0] = key;
							cate[1] = item.category_name;
							return cate;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * 从JSON中获取分组ID
	 */
	public String getCategoryId(JSONObject json) {
		try {
			return json.optString("category_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取父分组路径
	 */
	public ArrayList<String> getParentPath(JSONObject json) {
		try {
			String categoryPnum = json.optString("category_pnum");
			return parseCategoryPath(categoryPnum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据分组层级构建分组名称列表
	 */
	public ArrayList<String> buildCategoryNames(ItemData itemData, CategoryResult.CategoryItem cateData) {
		ArrayList<String> names = new ArrayList<>();

		String[] fiveMap = findCategoryKeyAndName(itemData.getCategory_id(), categoryData.five_category);
		String[] fourMap = findCategoryKeyAndName(itemData.getCategory_id(), categoryData.four_category);
		String[] threeMap = findCategoryKeyAndName(itemData.getCategory_id(), categoryData.third_category);
		String[] secMap = findCategoryKeyAndName(itemData.getCategory_id(), categoryData.second_category);

		if (fiveMap != null) {
			String fiveKey = fiveMap[0];
			String fiveName = fiveMap[1];

			String[] childFourMap = findCategoryKeyAndName(fiveKey, categoryData.four_category);
			String fourKey = childFourMap[0];
			String fourName = childFourMap[1];

			String[] childThreeMap = findCategoryKeyAndName(fourKey, categoryData.third_category);

			String threeKey = childThreeMap[0];
			String threeName = childThreeMap[1];

			String[] childSecMap = findCategoryKeyAndName(threeKey, categoryData.second_category);

			String secKey = childSecMap[0];
			String secName = childSecMap[1];

			if (cateData != null) {
				names.add(cateData.category_name);
			}
			names.add(secName);
			names.add(threeName);
			names.add(fourName);
			names.add(fiveName);
		} else if (fourMap != null) {
			String fourKey = fourMap[0];
			String fourName = fourMap[1];

			String[] childThreeMap = findCategoryKeyAndName(fourKey, categoryData.third_category);

			String threeKey = childThreeMap[0];
			String threeName = childThreeMap[1];

			String[] childSecMap = findCategoryKeyAndName(threeKey, categoryData.second_category);

			String secKey = childSecMap[0];
			String secName = childSecMap[1];

			if (cateData != null) {
				names.add(cateData.category_name);
			}
			names.add(secName);
			names.add(threeName);
			names.add(fourName);
		} else if (threeMap != null) {
			String threeKey = threeMap[0];
			String threeName = threeMap[1];

			String[] childSecMap = findCategoryKeyAndName(threeKey, categoryData.second_category);

			String secKey = childSecMap[0];
			String secName = childSecMap[1];

			if (cateData != null) {
				names.add(cateData.category_name);
			}
			names.add(secName);
			names.add(threeName);
		} else if (secMap != null) {
			String secKey = secMap[0];
			String secName = secMap[1];
			if (cateData != null) {
				names.add(cateData.category_name);
			}
			names.add(secName);
		} else if (cateData != null) {
			names.add(cateData.category_name);
		}
		return names;
	}

	/**
	 * 从JSON中获取字符串值
	 */
	public String getJsonString(JSONObject json, String key) {
		try {
			return json.optString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 判断分组是否有子分组
	 */
	public boolean hasChild(String categoryId) {
		CategoryResult.CategoryItem cateMap = findItemInMap(categoryId, categoryData.five_category);
		if (cateMap != null) {
			return cateMap.getHas_child();
		}
		CategoryResult.CategoryItem cate = findItemInMap(categoryId, categoryData.four_category);
		if (cate != null) return cate.getHas_child();

		CategoryResult.CategoryItem cates = findItemInMap(categoryId, categoryData.third_category);
		if (cates != null) return cates.getHas_child();

		CategoryResult.CategoryItem catas = findItemInMap(categoryId, categoryData.second_category);
		if (catas != null) return catas.getHas_child();

		CategoryResult.CategoryItem catazz = findItemInList(categoryId, categoryData.first_category);
		if (catazz != null) return catazz.getHas_child();
		return false;
	}

}
