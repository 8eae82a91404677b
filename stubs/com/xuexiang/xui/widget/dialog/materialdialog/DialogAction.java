// Stand-in for XUI (not served here): which button of a MaterialDialog was pressed.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
