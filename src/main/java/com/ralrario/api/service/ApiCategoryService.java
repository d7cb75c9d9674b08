package com.ralrario.api.service;

import com.ralrario.api.dao.ApiCategoryMapper;
import com.ralrario.api.entity.CategoryVo;
import com.ralrario.api.entity.GoodsVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for goods categories.
 */
@Service
public class ApiCategoryService {

    @Autowired
    private ApiCategoryMapper apiCategoryMapper;

    /**
     * Appends to filterCategory, in place, one unchecked entry (id and name) per distinct category
     * of the goods, in the order the categories first appear among the goods, and returns the
     * same list. Goods without a category id, and ids missing from the category table, add
     * nothing.
     */
    public List<CategoryVo> getFilterCategory(List<GoodsVo> goods, List<CategoryVo> filterCategory) {
        // Keeps insertion order and drops duplicates: goods in categories 5, 3, 5 give [5, 3].
        Set<Integer> categoryIds = new LinkedHashSet<>();
        if (goods != null) {
            for (GoodsVo goodsVo : goods) {
                if (goodsVo != null && goodsVo.getCategory_id() != null) {
                    categoryIds.add(goodsVo.getCategory_id());
                }
            }
        }
        // With nothing to add, no query is made and the list comes back untouched, null included.
        if (categoryIds.isEmpty()) {
            return filterCategory;
        }

        // Names go into a map so the output follows the goods order, not the mapper's row order.
        Map<Integer, String> names = new HashMap<>();
        for (CategoryVo category : apiCategoryMapper.queryListByIds(new ArrayList<>(categoryIds))) {
            names.put(category.getId(), category.getName());
        }
        for (Integer categoryId : categoryIds) {
            if (!names.containsKey(categoryId)) {
                continue;
            }
            CategoryVo categoryVo = new CategoryVo();
            categoryVo.setId(categoryId);
            categoryVo.setName(names.get(categoryId));
            categoryVo.setChecked(false);
            // filterCategory must not be null once any category is found, since entries are added
            // to it.
            filterCategory.add(categoryVo);
        }
        return filterCategory;
    }
}
