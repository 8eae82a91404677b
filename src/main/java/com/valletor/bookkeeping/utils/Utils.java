/*
 * Static helpers for the app's UI: padding strings sized by a Paint, screen width, network state,
 * opening a URL in AgentWebActivity, and a privacy-consent dialog. showPrivacyDialog builds its
 * body with buildPrivacyText, whose links come from createPrivacyLink and open through
 * openWebPage. Its buttons go through dispatchButtonClick or, on refusal, a second confirm dialog
 * that either reopens the consent dialog or opens AccountingFragment. The class holds no state and
 * cannot be instantiated.
 */
package com.valletor.bookkeeping.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.webview.AgentWebActivity;
import com.valletor.bookkeeping.fragment.business.AccountingFragment;

public final class Utils {

    /**
     * The constructor throws, so even a reflective call cannot produce an instance of this
     * static-only class.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取填充值
     *
     * @param paint            paint
     * @param leftDistanceInPx 左侧距离（单位px）
     * @return 填充值
     */
    public static String buildSpaces(Paint paint, float leftDistanceInPx) {
        // A zero or negative distance needs no padding, so the empty string is returned.
        if (leftDistanceInPx <= 0) {
            return "";
        }
        float spaceWidth = paint.measureText(" ");
        // Guards the division below: a zero width would give Infinity, which the int cast turns
        // into Integer.MAX_VALUE iterations.
        if (spaceWidth <= 0) {
            return "";
        }
        // Rounds up so the padding reaches at least the requested distance, e.g. 25px with a 10px
        // space gives ceil(2.5) = 3 spaces.
        int spaceCnt = (int) Math.ceil(leftDistanceInPx / spaceWidth);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < spaceCnt; i++) {
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * Builds the consent text: each paragraph starts with four spaces and ends with a newline, and
     * the same policy URL is inserted twice as a clickable link.
     */
    private static SpannableStringBuilder buildPrivacyText(Context context) {
        SpannableStringBuilder privacyText = new SpannableStringBuilder()
                .append("    ")
                .append("欢迎来到")
                .append(context.getString(R.string.app_name))
                .append("!" + "\n")
                .append("    ")
                .append("我们深知个人信息对你的重要性，也感谢你对我们的信任。" + "\n")
                .append("    ")
                .append("为了更好地保护你的权益，同时遵守相关监管的要求，我们将通过")
                .append(createPrivacyLink(context, "http://www.privacy.example/app/privacy_protocol.html"))
                .append("向你说明我们会如何收集、存储、保护、使用及对外提供你的信息，并说明你享有的权利。" + "\n")
                .append("    ")
                .append("更多详情，敬请查阅")
                .append(createPrivacyLink(context, "http://www.privacy.example/app/privacy_protocol.html"))
                .append("全文。");
        return privacyText;
    }

    /**
     * Formats lab_privacy_name with the app name and covers the whole label with one
     * ClickableSpan, so a tap anywhere on it opens the URL; SPAN_INCLUSIVE_EXCLUSIVE lets text
     * inserted at the start join the link but not text at the end.
     */
    private static SpannableString createPrivacyLink(Context context, String url) {
        String content = String.format(context.getString(R.string.lab_privacy_name), context.getString(R.string.app_name));
        SpannableString privacyLink = new SpannableString(content);
        privacyLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(context, url);
            }
        }, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return privacyLink;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm;
        // An Activity's own WindowManager is used when available; other contexts fall back to the
        // window system service.
        if (context instanceof Activity) {
            wm = ((Activity) context).getWindowManager();
        } else {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        // Without a WindowManager the method returns the fixed width 375 instead of measuring the
        // display.
        if (wm == null) {
            return 375;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The result is in physical pixels, not dp.
        return outMetrics.widthPixels;
    }

    public static void openWebPage(Context context, String url) {
        // The URL reaches AgentWebActivity as an extra under KEY_URL.
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(AgentWebActivity.KEY_URL, url);
        context.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context, or no active network, reports not connected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }


    private static void dispatchButtonClick(MaterialDialog.SingleButtonCallback callback, MaterialDialog dialog, DialogAction action) {
        // With no callback, any button simply closes the dialog.
        if (callback != null) {
            callback.onClick(dialog, action);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Shows a consent dialog and returns it already showing. Agree forwards to callback; Disagree
     * closes it and asks again, where 'look again' opens a fresh consent dialog with the same
     * callback and 'still disagree' opens AccountingFragment in a new activity, which requires
     * context to be an XPageActivity.
     */
    public static Dialog showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.lab_agree)
                .onPositive((dialog1, which) -> dispatchButtonClick(callback, dialog1, which))
                .negativeText(R.string.lab_disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        DialogLoader.getInstance()
                                .showConfirmDialog(context,
                                        context.getString(R.string.title_reminder),
                                        String.format(context.getString(R.string.content_privacy_explain_again), context.getString(R.string.app_name)),
                                        context.getString(R.string.lab_look_again),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Recursion builds and shows a new dialog; the
                                                // earlier one was dismissed before the confirm
                                                // dialog appeared.
                                                showPrivacyDialog(context, callback);
                                            }
                                        },
                                        context.getString(R.string.lab_still_disagree),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                new PageOption(AccountingFragment.class).setNewActivity(true).open((XPageActivity) context);
                                            }
                                        }
                                );
                    }
                })
                .build();

        dialog.setContent(buildPrivacyText(context));

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // the policy links would not open.
        dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());

        dialog.show();

        return dialog;
    }
}
