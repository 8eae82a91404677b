// Stand-in for XUI (not served here): shows an info toast.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {

    private XToast() {
    }

    /**
     * Shows the message as a short toast and returns it.
     */
    public static Toast info(Context context, CharSequence message) {
        // A plain short toast here, while XUI's info toast has its own background and icon.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
