/*
 * Grants VIP access without any check: allowVipAccess returns true for whatever fragment it is
 * given.
 */
package com.valletor.bookkeeping.widget.dialog;

import com.xuexiang.xpage.base.XPageFragment;

public class VipDialog {

    public static boolean allowVipAccess(XPageFragment fragment) {
        return true;
    }

}
