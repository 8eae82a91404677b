package com.valletor.bookkeeping.core;

import com.xuexiang.xpage.base.XPageActivity;

/**
 * 页面容器Activity：openNewPage 打开的页面都在它里面显示
 */
public class BaseActivity extends XPageActivity {
}
