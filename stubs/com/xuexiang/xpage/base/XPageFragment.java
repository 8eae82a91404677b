// Stand-in for XPage (not served here): the page base. Wraps the page's content view in a
// vertical root that is also the toolbar container (a title bar goes in at index 0), runs
// initPage once the view exists, pops itself off the container's back stack and hands a result
// set with setFragmentResult to the page or activity that opened it for a result.
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.utils.Utils;

public abstract class XPageFragment extends Fragment {

    private LinearLayout mRootView;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Intent mResultData;
    private boolean mResultSet;

    /** Creates the page's content view; it is added below the toolbar container's title bar. */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    protected abstract void initViews();

    protected abstract void initListeners();

    /** Called once the page's view exists. */
    protected void initPage() {
        initViews();
        initListeners();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = new LinearLayout(inflater.getContext());
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View content = onCreateContentView(inflater, mRootView, false);
        mRootView.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    /** The page's root: a vertical LinearLayout holding the title bar (if any) and the content. */
    public View getRootView() {
        return mRootView;
    }

    /** Where a title bar is added (at index 0): the root view. */
    public ViewGroup getToolbarContainer() {
        return mRootView;
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /** The @Page name, or the simple class name. */
    public String getPageName() {
        return PageConfig.getPageName(getClass());
    }

    public String getPageTitle() {
        return getPageName();
    }

    /** Sets the result handed to the opener when this page pops (or its activity finishes). */
    public void setFragmentResult(int resultCode, Intent intent) {
        mResultCode = resultCode;
        mResultData = intent;
        mResultSet = true;
    }

    /** Receives the result of a page this page opened with a request code. */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /** A page in a new activity reports back here through the activity result. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Opens a page in this page's activity (a new container activity when this page is not in one).
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, boolean addToBackStack) {
        return new PageOption(pageClass)
                .setAddToBackStack(addToBackStack)
                .open(this);
    }

    /** Opens the registered page with this name; null when there is none. */
    public Fragment openPage(String pageName, Bundle bundle, CoreAnim anim, boolean addToBackStack) {
        return new PageOption(pageName)
                .setBundle(bundle)
                .setAnim(anim)
                .setAddToBackStack(addToBackStack)
                .open(this);
    }

    /**
     * Closes this page: pops the container's back stack, handing the result to the opener when it
     * asked for one; with nothing left to pop, finishes the activity with the result. A page that
     * is not in a page container (a tab, say) passes the request to its activity's back handling.
     */
    public void popToBack() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        hideCurrentPageSoftInput();
        if (!(activity instanceof XPageActivity) || getId() != XPageActivity.PAGE_CONTAINER_ID) {
            activity.onBackPressed();
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        Bundle args = getArguments();
        int requestCode = args != null ? args.getInt(PageOption.KEY_REQUEST_CODE, -1) : -1;
        if (fm.getBackStackEntryCount() > 0) {
            String openerTag = args != null ? args.getString(PageOption.KEY_OPENER_TAG) : null;
            fm.popBackStackImmediate();
            if (requestCode >= 0 && openerTag != null) {
                Fragment opener = fm.findFragmentByTag(openerTag);
                if (opener instanceof XPageFragment) {
                    ((XPageFragment) opener).onFragmentResult(requestCode, mResultCode, mResultData);
                }
            }
        } else {
            if (mResultSet) {
                activity.setResult(mResultCode, mResultData);
            }
            activity.finish();
        }
    }

    /** Hides the soft keyboard of the view that has the focus in this page's activity. */
    protected void hideCurrentPageSoftInput() {
        if (getActivity() != null) {
            Utils.hideSoftInputClearFocus(getActivity().getCurrentFocus());
        }
    }
}
