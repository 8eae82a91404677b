// Stand-in for XOrmlite (not served here): the database service type, named by the SDK's
// DbHelper as a field type only; nothing creates or calls one.
package com.xuexiang.xormlite.db;

public class DBService<T> {
}
