// Stand-in for XUI (not served here): an Android alert dialog with a title, text content and two buttons, built by a Builder.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xuexiang.xui.utils.DensityUtils;

public class MaterialDialog extends AlertDialog {

    private final TextView mContentView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mContentView = new TextView(builder.context);
        int padding = DensityUtils.dp2px(builder.context, 24);
        mContentView.setPadding(padding, DensityUtils.dp2px(builder.context, 16), padding, 0);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setView(mContentView);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText,
                    (d, w) -> press(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText,
                    (d, w) -> press(builder.onNegative, DialogAction.NEGATIVE));
        }
    }

    private void press(SingleButtonCallback callback, DialogAction action) {
        if (callback != null) {
            callback.onClick(this, action);
        }
    }

    /**
     * Sets the dialog's text.
     */
    public MaterialDialog setContent(CharSequence content) {
        mContentView.setText(content);
        return this;
    }

    /**
     * The view showing the dialog's text.
     */
    public TextView getContentView() {
        return mContentView;
    }

    /**
     * Called when a button is pressed; the dialog closes afterwards.
     */
    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
