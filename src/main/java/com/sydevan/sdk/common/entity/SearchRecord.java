package com.sydevan.sdk.common.entity;

/**
 * 搜索记录（数据库表 DbHelper.mDBSearchRecord 的实体）
 */
public class SearchRecord {
}
