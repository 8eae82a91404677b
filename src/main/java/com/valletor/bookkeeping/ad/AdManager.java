package com.valletor.bookkeeping.ad;

/**
 * 广告管理类
 */
public class AdManager {
}
