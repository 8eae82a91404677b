// Stand-in for XPage (not served here): describes one page opening (page, arguments, request code,
// back stack, new activity) and performs it from a page or from an activity.
package com.xuexiang.xpage.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;

import java.io.Serializable;
import java.util.UUID;

public class PageOption {

    /** Intent extra naming the page class a container activity opens on creation. */
    public static final String KEY_PAGE_CLASS = "xpage_page_class";
    /** Page argument: request code the page was opened with, -1 when no result is wanted. */
    public static final String KEY_REQUEST_CODE = "xpage_request_code";
    /** Page argument: tag of the page in the same container that opened this one for a result. */
    public static final String KEY_OPENER_TAG = "xpage_opener_tag";

    private final Class<? extends XPageFragment> mPageClass;
    private final Bundle mBundle = new Bundle();
    private boolean mNewActivity;
    private boolean mAddToBackStack = true;
    private int mRequestCode = -1;
    private CoreAnim mAnim;
    private Class<? extends XPageActivity> mContainActivityClazz;

    public PageOption(Class<? extends XPageFragment> pageClass) {
        mPageClass = pageClass;
    }

    /** A name that no registered page has leaves the option empty: open() then returns null. */
    public PageOption(String pageName) {
        mPageClass = PageConfig.getInstance().getPageClass(pageName);
    }

    public PageOption setNewActivity(boolean newActivity) {
        mNewActivity = newActivity;
        return this;
    }

    public PageOption setAddToBackStack(boolean addToBackStack) {
        mAddToBackStack = addToBackStack;
        return this;
    }

    public PageOption setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PageOption setAnim(CoreAnim anim) {
        mAnim = anim;
        return this;
    }

    public PageOption setContainActivityClazz(Class<? extends XPageActivity> containActivityClazz) {
        mContainActivityClazz = containActivityClazz;
        return this;
    }

    /** Copies all entries of the bundle into the page's arguments; null adds nothing. */
    public PageOption setBundle(Bundle bundle) {
        if (bundle != null) {
            mBundle.putAll(bundle);
        }
        return this;
    }

    public PageOption putInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public PageOption putFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public PageOption putString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public PageOption putBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public PageOption putLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public PageOption putDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public PageOption putParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public PageOption putSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    /**
     * Opens the page from a page. It goes into the opener's container (same activity) unless a
     * new activity is asked for or the opener is not a page of an XPageActivity's container (a
     * tab in a ViewPager, say); then the container activity is started. Returns the page shown in
     * this activity, or null when a new activity was started or the page name was not found.
     */
    public Fragment open(XPageFragment fragment) {
        if (mPageClass == null) {
            return null;
        }
        FragmentActivity activity = fragment.requireActivity();
        if (!mNewActivity && activity instanceof XPageActivity
                && fragment.getId() == XPageActivity.PAGE_CONTAINER_ID) {
            return openInContainer((XPageActivity) activity, fragment);
        }
        Intent intent = newActivityIntent(activity);
        if (mRequestCode >= 0) {
            fragment.startActivityForResult(intent, mRequestCode);
        } else {
            fragment.startActivity(intent);
        }
        applyWindowAnim(activity);
        return null;
    }

    /**
     * Opens the page from an activity: in its page container, or in a new container activity when
     * asked for or when the activity shows no page container. Returns as open(XPageFragment).
     */
    public Fragment open(XPageActivity activity) {
        if (mPageClass == null) {
            return null;
        }
        if (!mNewActivity && activity.findViewById(XPageActivity.PAGE_CONTAINER_ID) != null) {
            return openInContainer(activity, null);
        }
        Intent intent = newActivityIntent(activity);
        if (mRequestCode >= 0) {
            activity.startActivityForResult(intent, mRequestCode);
        } else {
            activity.startActivity(intent);
        }
        applyWindowAnim(activity);
        return null;
    }

    private Intent newActivityIntent(Activity from) {
        Class<? extends XPageActivity> host = mContainActivityClazz != null
                ? mContainActivityClazz : PageConfig.getInstance().getContainActivityClazz();
        Intent intent = new Intent(from, host);
        intent.putExtras(mBundle);
        intent.putExtra(KEY_PAGE_CLASS, mPageClass.getName());
        intent.putExtra(KEY_REQUEST_CODE, mRequestCode);
        return intent;
    }

    private void applyWindowAnim(Activity activity) {
        if (getAnim() == CoreAnim.none) {
            activity.overridePendingTransition(0, 0);
        }
    }

    private CoreAnim getAnim() {
        return mAnim != null ? mAnim : PageConfig.getPageAnim(mPageClass);
    }

    /**
     * The first page of a container is added without a back stack entry; later pages replace the
     * shown one, on the back stack when asked for (the default).
     */
    private Fragment openInContainer(XPageActivity activity, XPageFragment opener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment page = fm.getFragmentFactory().instantiate(activity.getClassLoader(), mPageClass.getName());
        Bundle args = new Bundle(mBundle);
        args.putInt(KEY_REQUEST_CODE, mRequestCode);
        if (opener != null && opener.getTag() != null) {
            args.putString(KEY_OPENER_TAG, opener.getTag());
        }
        page.setArguments(args);
        String tag = mPageClass.getName() + "#" + UUID.randomUUID();
        Fragment current = fm.findFragmentById(XPageActivity.PAGE_CONTAINER_ID);
        // This stub sets no transaction animation, so every CoreAnim looks the same inside a
        // container. XPage plays the page's animation when it swaps pages.
        if (current == null) {
            fm.beginTransaction().add(XPageActivity.PAGE_CONTAINER_ID, page, tag).commit();
        } else if (mAddToBackStack) {
            fm.beginTransaction().replace(XPageActivity.PAGE_CONTAINER_ID, page, tag).addToBackStack(tag).commit();
        } else {
            fm.beginTransaction().replace(XPageActivity.PAGE_CONTAINER_ID, page, tag).commit();
        }
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Opened while the manager runs a transaction (from a page's initViews, say): the
            // commit above then runs as soon as that one ends.
        }
        return page;
    }
}
