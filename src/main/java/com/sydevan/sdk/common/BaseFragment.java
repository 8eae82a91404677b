package com.sydevan.sdk.common;

import androidx.viewbinding.ViewBinding;

/**
 * SDK页面的基类：与应用页面共用同一基类，也就共用同一组刷新标记（如 isReloadMineFragment）
 */
public abstract class BaseFragment<Binding extends ViewBinding> extends com.valletor.bookkeeping.core.BaseFragment<Binding> {
}
