// Stand-in for XPage (not served here): a page whose content view is a plain list.
package com.xuexiang.xpage.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public abstract class XPageSimpleListFragment extends XPageFragment {

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return new ListView(inflater.getContext());
    }
}
