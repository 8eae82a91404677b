/*
 * Pairs a category name with its icon list; both fields are set once. The list reference is kept
 * as given, so changes the caller makes to it show through getIcons.
 */
package com.valletor.bookkeeping.adapter.entity;

import com.valletor.bookkeeping.dao.IconSelf;

import java.util.List;

/**
 * 图标分类：分类名与该分类下的图标
 */
public class IconCategory {

    private final String name;
    private final List<IconSelf> icons;

    public IconCategory(String name, List<IconSelf> icons) {
        this.name = name;
        this.icons = icons;
    }

    public String getName() {
        return name;
    }

    public List<IconSelf> getIcons() {
        return icons;
    }
}
