// Stand-in for XUI (not served here): receives the options the user confirmed in an OptionsPickerView.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param view     the confirm button
     * @param options1 index chosen in the list
     * @param options2 0 (the picker has one list)
     * @param options3 0 (the picker has one list)
     * @return true to keep the picker open, false to close it
     */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
