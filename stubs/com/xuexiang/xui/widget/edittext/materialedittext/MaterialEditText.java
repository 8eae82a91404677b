// Stand-in for XUI (not served here): a text input that checks its value and shows the problem as the field's error.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Valid when not empty; a phone field (inputType phone) also needs an 11-digit mobile number
     * starting with 1. An invalid field shows why as its error.
     */
    public boolean validate() {
        String value = getEditValue();
        if (value.isEmpty()) {
            setError("不能为空");
            return false;
        }
        if ((getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE
                && !value.matches("1\\d{10}")) {
            setError("手机号格式不正确");
            return false;
        }
        setError(null);
        return true;
    }

    /**
     * The field's text, without surrounding blanks.
     */
    public String getEditValue() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
