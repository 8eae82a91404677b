/*
 * Base page for the app's XPage fragments: it inflates a ViewBinding as the content view, builds
 * the title bar, then runs subclass setup and shows or hides an optional reward icon. It also owns
 * a progress loader built on first use and reports page start and end to analytics on resume and
 * pause. Its PageOption wrappers open pages with one typed argument, and anything without a typed
 * putter falls back to JSON through XRouter's SerializationService. The binding is valid only from
 * content creation until onDestroyView nulls it.
 */
package com.valletor.bookkeeping.core;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.sydevan.sdk.ad.AdControl;
import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.loader.ProgressLoader;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.valletor.bookkeeping.R;

import java.io.Serializable;
import java.lang.reflect.Type;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseFragment<Binding extends ViewBinding> extends XPageFragment {

    /**
     * Static, so one flag is shared by every page in the process; nothing in this class reads or
     * writes these four flags.
     */
    public static boolean isReloadMineFragment = false;

    public static boolean isReloadAccountingFragment = false;

    public static boolean isReloadStatisticsFragment = false;

    public static boolean isReloadIndexFragment = false;

    public static final String MAIN_BACK_DATA = "params";

    public static final String MAIN_BACK_DATE = "date";

    public static final String KEY_BACK_DATA = "data";

    /**
     * Set in onCreateContentView and cleared in onDestroyView, so it is null outside that window.
     */
    protected Binding binding;

    /**
     * Starts true for each new instance, and this class never changes it afterwards.
     */
    protected boolean isFirstLoad;

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread even when it is
     * posted from a background thread.
     */
    protected Handler mHandler;

    /**
     * Created on the first request and reused for the rest of this fragment's life; onDestroyView
     * dismisses it.
     */
    private IProgressLoader mIProgressLoader;

    public BaseFragment() {
        mHandler = new Handler(Looper.getMainLooper());
        isFirstLoad = true;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // viewBindingInflate must return non-null, since getRoot is called on the result at once
        // and that root becomes the page's content view.
        binding = viewBindingInflate(inflater, container, attachToRoot);
        return binding.getRoot();
    }

    protected abstract Binding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void initPage() {
        // The title comes first, then views, then listeners, so listeners can use views set up in
        // initViews. The reward icon check runs last and is skipped on layouts without img_reward.
        initTitle();
        initViews();
        initListeners();
        // 奖励广告
        ImageView imgReward = (ImageView) findViewById(R.id.img_reward);
        if (imgReward != null) {
            // The icon shows only when privacy consent equals 1, ads are open and the reward mode
            // equals 3; any other combination hides it.
            if (SettingUtils.isAgreePrivacy() == 1) {
                if (VipDialog.isOpenAd() && AdControl.adJson.getRewardAdMode() == 3) {
                    imgReward.setVisibility(View.VISIBLE);
                } else {
                    imgReward.setVisibility(View.GONE);
                }
            } else {
                imgReward.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化界面监听器
     */
    @Override
    protected void initListeners() {

    }

    /**
     * 初始化 TitleBar
     */
    protected TitleBar initTitle() {
        // Adds a TitleBar with the page title to the toolbar container, and its back action pops
        // this page; the bar is returned so subclasses can add actions to it.
        return TitleUtils.addTitleBarDynamic(
                getToolbarContainer(),
                getPageTitle(),
                (v) -> popToBack()
        );
    }

    public IProgressLoader getProgressLoader() {
        // The first call fixes the loader's context, and later calls return that same object.
        if (mIProgressLoader == null) {
            mIProgressLoader = ProgressLoader.create(getContext());
        }
        return mIProgressLoader;
    }

    public IProgressLoader getProgressLoader(final String message) {
        // If the plain overload created the loader first, this call only updates its message
        // instead of building a new loader.
        if (mIProgressLoader == null) {
            mIProgressLoader = ProgressLoader.create(getContext(), message);
        } else {
            mIProgressLoader.updateMessage(message);
        }
        return mIProgressLoader;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup rootView = (ViewGroup) getRootView();
        // Only a TitleBar found as the root view's first child is removed and rebuilt for the new
        // configuration; otherwise nothing changes.
        if (rootView.getChildAt(0) instanceof TitleBar) {
            rootView.removeViewAt(0);
            //重建标题栏
            initTitle();
        }
    }

    @Override
    public void onDestroyView() {
        //页面销毁时，关闭进度
        if (mIProgressLoader != null) {
            // Dismissed before super.onDestroyView so no loading dialog outlives the view.
            mIProgressLoader.dismissLoading();
        }
        super.onDestroyView();
        // Cleared after super runs, and subclasses must not touch binding after this point.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // reported as one start and one end.
        MobclickAgent.onPageStart(getPageName());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading shown through ApiService when the page leaves the foreground.
        ApiService.closeLoading();
        MobclickAgent.onPageEnd(getPageName());
    }

    /**
     * 在新Activity中打开页面
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass) {
        return new PageOption(pageClass)
                .setNewActivity(true)
                .open(this);
    }

    /**
     * 在新Activity中打开页面
     */
    public <T extends XPageFragment> Fragment openNewPage(String pageName) {
        // Unlike the class-based overloads, this one also sets the slide animation.
        return new PageOption(pageName)
                .setAnim(CoreAnim.slide)
                .setNewActivity(true)
                .open(this);
    }

    /**
     * 在新Activity中打开页面
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass, Class<? extends XPageActivity> activityClass) {
        return new PageOption(pageClass)
                .setNewActivity(true)
                .setContainActivityClazz(activityClass)
                .open(this);
    }

    /**
     * The argument goes through the typed dispatch in openPage(PageOption, key, value).
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass, String key, Object value) {
        return openPage(new PageOption(pageClass)
                .setNewActivity(true), key, value);
    }

    public Fragment openPage(PageOption pageOption, String key, Object value) {
        // Checks run in order and the first match wins: boxed primitives and String get typed
        // putters, and Parcelable is checked before Serializable, so an object that implements
        // both goes as Parcelable. Anything else, including null, is stored as a JSON string.
        // Example: 5 uses putInt, an ArrayList uses putSerializable, and a plain entity becomes
        // JSON.
        if (value instanceof Integer) {
            pageOption.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            pageOption.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            pageOption.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            pageOption.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            pageOption.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            pageOption.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            pageOption.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            pageOption.putSerializable(key, (Serializable) value);
        } else {
            pageOption.putString(key, serializeObject(value));
        }
        return pageOption.open(this);
    }

    /**
     * 打开新的页面
     *
     * @param pageClass       新的页面类
     * @param addToBackStack  是否添加到回退栈中
     * @param key             参数键
     * @param paramJsonString 参数值
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, boolean addToBackStack, String key, String paramJsonString) {
        return new PageOption(pageClass)
                .setAddToBackStack(addToBackStack)
                .putString(key, paramJsonString)
                .open(this);
    }

    /**
     * Always adds the page to the back stack. A call whose value has static type String resolves
     * to the String overload below instead, which leaves the back stack at the PageOption default.
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, String key, Object object) {
        return openPage(pageClass, true, key, object);
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, boolean addToBackStack, String key, Object object) {
        PageOption pageOption = new PageOption(pageClass)
                .setAddToBackStack(addToBackStack);
        return openPage(pageOption, key, object);
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, String key, String value) {
        return new PageOption(pageClass)
                .putString(key, value)
                .open(this);
    }

    /**
     * Same typed dispatch as openPage, plus a request code so the opened page can return a result
     * matched to requestCode.
     */
    public <T extends XPageFragment> Fragment openPageForResult(Class<T> pageClass, String key, Object object, int requestCode) {
        PageOption pageOption = new PageOption(pageClass)
                .setRequestCode(requestCode);
        return openPage(pageOption, key, object);
    }


    /**
     * 打开新的页面
     *
     * @param pageClass       新的页面类
     * @param paramJsonString 参数值
     * @param requestCode     请求码
     */
    public <T extends XPageFragment> Fragment openPageForResult(Class<T> pageClass, String key, String paramJsonString, int requestCode) {
        return new PageOption(pageClass)
                .setRequestCode(requestCode)
                .putString(key, paramJsonString)
                .open(this);
    }

    /**
     * 打开新的页面
     *
     * @param pageClass   新的页面类
     * @param requestCode 请求码
     */
    public <T extends XPageFragment> Fragment openPageForResult(Class<T> pageClass, int requestCode) {
        return new PageOption(pageClass)
                .setRequestCode(requestCode)
                .open(this);
    }


    /**
     * 将对象序列化成JSON字符串
     *
     * @param obj 实体对象
     * @return JSON字符串
     */
    public String serializeObject(Object obj) {
        // Looks up SerializationService through XRouter on every call, so a registered
        // implementation must exist; deserializeObject uses the same service to parse JSON back.
        return XRouter.getInstance().navigation(SerializationService.class).object2Json(obj);
    }

    public <T> T deserializeObject(String jsonString, Type clazz) {
        return XRouter.getInstance().navigation(SerializationService.class).parseObject(jsonString, clazz);
    }


    /**
     * 隐藏当前页面的输入法
     */
    @Override
    protected void hideCurrentPageSoftInput() {
        // Returns early when the fragment is detached, because there is no activity to ask for the
        // focused view.
        if (getActivity() == null) {
            return;
        }
        View focusView = getActivity().getCurrentFocus();
        Utils.hideSoftInputClearFocus(focusView);
    }

    public interface ConfirmListener {
        /**
         * showConfirm only ever calls onConfirm; the cancel button just dismisses the layer, so
         * onCancel is never invoked from there.
         */
        void onConfirm(AnyLayer layer);

        void onCancel(AnyLayer layer);
    }

    protected void showConfirm(String txt, ConfirmListener confirmListener) {
        // Tapping outside, pressing back or pressing cancel dismisses the dialog without calling
        // the listener. The confirm button calls onConfirm first and then dismisses.
        AnyLayer.with(getContext())
                .contentView(R.layout.dialog_confirm)
                .backgroundColorRes(R.color.app_color_gray08)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv = anyLayer.getView(R.id.tv_explain);
                        // txt is captured from the enclosing call and applied when the layer binds
                        // its view.
                        tv.setText(txt);
                    }
                })
                //布局内点击事件监听
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // A null listener is allowed, and the dialog still closes.
                        if (confirmListener != null) {
                            confirmListener.onConfirm(anyLayer);
                        }
                        anyLayer.dismiss();
                    }
                }, R.id.btn_confirm)
                .onClickToDismiss(R.id.btn_cancel)
                .show();
    }
}
