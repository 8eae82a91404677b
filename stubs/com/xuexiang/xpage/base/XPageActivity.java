// Stand-in for XPage (not served here): an activity whose content is a page container; pages
// replace each other in it on the fragment back stack. Started with a page class in its intent,
// it opens that page first.
package com.xuexiang.xpage.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;

public class XPageActivity extends AppCompatActivity {

    /** Id of the page container view (outside the package ids aapt hands out). */
    public static final int PAGE_CONTAINER_ID = 0x0E0A0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installPageContainer();
        Bundle extras = getIntent().getExtras();
        if (savedInstanceState == null && extras != null && extras.getString(PageOption.KEY_PAGE_CLASS) != null) {
            Class<? extends XPageFragment> pageClass = loadPageClass(extras.getString(PageOption.KEY_PAGE_CLASS));
            new PageOption(pageClass)
                    .setBundle(extras)
                    .setRequestCode(extras.getInt(PageOption.KEY_REQUEST_CODE, -1))
                    .open(this);
        }
    }

    /**
     * Opens the registered page with this name in this activity, with the bundle as its
     * arguments. Returns the page, or null when no page has this name.
     */
    public Fragment openPage(String pageName, Bundle bundle) {
        Class<? extends XPageFragment> pageClass = PageConfig.getInstance().getPageClass(pageName);
        if (pageClass == null) {
            return null;
        }
        return openPage(pageClass, bundle);
    }

    /** Opens the page in this activity, with the bundle (may be null) as its arguments. */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, Bundle bundle) {
        if (findViewById(PAGE_CONTAINER_ID) == null) {
            installPageContainer();
        }
        return new PageOption(pageClass).setBundle(bundle).open(this);
    }

    private void installPageContainer() {
        FragmentContainerView container = new FragmentContainerView(this);
        container.setId(PAGE_CONTAINER_ID);
        setContentView(container);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends XPageFragment> loadPageClass(String className) {
        try {
            return (Class<? extends XPageFragment>) Class.forName(className, true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No page class " + className, e);
        }
    }
}
