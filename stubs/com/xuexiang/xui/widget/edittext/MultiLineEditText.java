// Stand-in for XUI (not served here): a multi-line text input.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class MultiLineEditText extends EditText {

    public MultiLineEditText(Context context) {
        super(context);
        init();
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setSingleLine(false);
        setGravity(Gravity.TOP | Gravity.START);
    }

    /**
     * The text typed so far.
     */
    public String getContentText() {
        return getText() == null ? "" : getText().toString();
    }
}
