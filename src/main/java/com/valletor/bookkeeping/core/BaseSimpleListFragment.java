/*
 * Base for list-style XPage screens. It adds a title bar whose back action pops the page, and it
 * rebuilds that bar after a configuration change. It also offers shortcuts that open other XPage
 * fragments through PageOption. Each shortcut sets options such as a new hosting activity,
 * back-stack use or a request code, attaches at most one key/value argument, and returns whatever
 * open(this) returns. Object-valued arguments all pass through openPage(PageOption, String,
 * Object), which picks a typed put method by runtime type and falls back to a JSON string.
 */
package com.valletor.bookkeeping.core;

import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.base.XPageSimpleListFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.io.Serializable;

public abstract class BaseSimpleListFragment extends XPageSimpleListFragment {

    @Override
    protected void initPage() {
        initTitle();
        initViews();
        initListeners();
    }

    /**
     * Adds a TitleBar to the toolbar container, titled with the page title, whose left action
     * calls popToBack; the new bar is returned so callers can customise it further.
     */
    protected TitleBar initTitle() {
        return TitleUtils.addTitleBarDynamic(getToolbarContainer(), this.getPageTitle(), view -> {
            popToBack();
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the root view's first child is a TitleBar, it is removed before initTitle builds a
        // fresh one, so the bar is recreated for the new configuration rather than kept as it was.
        ViewGroup mContentView = (ViewGroup) getRootView();
        if(mContentView.getChildAt(0) instanceof TitleBar) {
            mContentView.removeViewAt(0);
            initTitle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opens the page in a new activity without setting an animation; the String overload below
     * differs by also choosing the slide animation.
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> clazz) {
        return new PageOption(clazz)
                .setNewActivity(true)
                .open(this);
    }

    public <T extends XPageFragment> Fragment openNewPage(String clazzStr) {
        return new PageOption(clazzStr)
                .setAnim(CoreAnim.slide)
                .setNewActivity(true)
                .open(this);
    }

    /**
     * Same as the single-Class overload, but the new activity is of the given container class.
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> clazz, Class<? extends XPageActivity>
            containActivityClazz) {
        return new PageOption(clazz)
                .setNewActivity(true)
                .setContainActivityClazz(containActivityClazz)
                .open(this);
    }


    public <T extends XPageFragment> Fragment openNewPage(Class<T> clazz, String key, Object value) {
        return openPage(new PageOption(clazz).setNewActivity(true),key,value);
    }

    /**
     * Checks run in order, so a value that is both Parcelable and Serializable is stored as
     * Parcelable, and boxed numbers, strings and booleans reach their own typed put before the
     * Serializable test. Anything else, including null, which matches no instanceof test, goes
     * through serializeObject and is stored as a String. Example: value 5 is an Integer and is
     * stored with putInt.
     */
    public Fragment openPage (PageOption pageOption, String key, Object value) {
        if (value instanceof Integer) {
            pageOption.putInt(key,(int)value);
        } else if (value instanceof Float) {
            pageOption.putFloat(key,(float)value);
        } else if (value instanceof String) {
            pageOption.putString(key,(String)value);
        } else if (value instanceof Boolean) {
            pageOption.putBoolean(key,(boolean)value);
        } else if (value instanceof Long) {
            pageOption.putLong(key,(long)value);
        } else if (value instanceof Double) {
            pageOption.putDouble(key,(double)value);
        } else if (value instanceof Parcelable) {
            pageOption.putParcelable(key,(Parcelable) value);
        } else if (value instanceof Serializable) {
            pageOption.putSerializable(key,(Serializable) value);
        } else {
            pageOption.putString(key, serializeObject(value));
        }
        return pageOption.open(this);
    }


    /**
     * Passes isBack straight to setAddToBackStack and always stores value as a String.
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, boolean isBack, String key, String value) {
        return new PageOption(clazz)
                .setAddToBackStack(isBack)
                .putString(key, value)
                .open(this);
    }

    /**
     * Defaults addToBackStack to true; because value is typed Object, this call resolves to the
     * Object overload below, not the String one above.
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, String key, Object value) {
        return openPage(clazz, true, key,value);
    }
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, boolean addToBackStack,String key, Object value) {
        return openPage(new PageOption(clazz).setAddToBackStack(addToBackStack), key, value);
    }

    /**
     * Unlike the Object overloads, this sets no back-stack option, leaving PageOption's own
     * default.
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, String key, String value) {
        return new PageOption(clazz)
                .putString(key, value)
                .open(this);
    }

    /**
     * Sets the request code and then lets openPage's type dispatch decide how value is stored.
     */
    public <T extends XPageFragment> Fragment openPageForResult(Class<T> clazz, String key,Object value, int requestCode) {
        return openPage(new PageOption(clazz).setRequestCode(requestCode), key ,value);
    }

    public <T extends XPageFragment> Fragment openPageForResult(Class<T> clazz, String key, String value, int requestCode) {
        return new PageOption(clazz)
                .setRequestCode(requestCode)
                .putString(key, value)
                .open(this);
    }

    public <T extends XPageFragment> Fragment openPageForResult(Class<T> clazz, int requestCode) {
        return new PageOption(clazz)
                .setRequestCode(requestCode)
                .open(this);
    }

    /**
     * Looks up the SerializationService registered with XRouter and returns its JSON form of the
     * object; openPage uses this for argument types it has no typed put for.
     */
    public String serializeObject(Object object) {
        return XRouter.getInstance().navigation(SerializationService.class).object2Json(object);
    }
}
