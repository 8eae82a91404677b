// Stand-in for XPage (not served here): the page registry (name -> page class, read from @Page)
// and the activity class that hosts pages opened in a new activity.
package com.xuexiang.xpage;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;

import java.util.HashMap;
import java.util.Map;

public final class PageConfig {

    private static final PageConfig INSTANCE = new PageConfig();

    private final Map<String, Class<? extends XPageFragment>> mPages = new HashMap<>();

    private Class<? extends XPageActivity> mContainActivityClazz = XPageActivity.class;

    private PageConfig() {
    }

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Registers pages under their @Page name (the simple class name when the annotation gives
     * none). A later class with the same name replaces the earlier one.
     */
    @SafeVarargs
    public final PageConfig registerPages(Class<? extends XPageFragment>... pages) {
        synchronized (mPages) {
            for (Class<? extends XPageFragment> page : pages) {
                mPages.put(getPageName(page), page);
            }
        }
        return this;
    }

    /** The registered page class for this name, or null. */
    public Class<? extends XPageFragment> getPageClass(String pageName) {
        synchronized (mPages) {
            return mPages.get(pageName);
        }
    }

    /** Activity started for pages opened with setNewActivity(true); XPageActivity by default. */
    public PageConfig setContainActivityClazz(Class<? extends XPageActivity> containActivityClazz) {
        mContainActivityClazz = containActivityClazz;
        return this;
    }

    public Class<? extends XPageActivity> getContainActivityClazz() {
        return mContainActivityClazz;
    }

    public static String getPageName(Class<?> pageClass) {
        Page page = pageClass.getAnnotation(Page.class);
        if (page != null && !page.name().isEmpty()) {
            return page.name();
        }
        return pageClass.getSimpleName();
    }

    public static CoreAnim getPageAnim(Class<?> pageClass) {
        Page page = pageClass.getAnnotation(Page.class);
        return page != null ? page.anim() : CoreAnim.slide;
    }
}
