/*
 * Builds and shows two custom toasts, both centred and long-duration, whose views are made in
 * code. The first is a dark box with white text that fades a few times. The second is a rounded
 * pale-red box with bold red text whose background and text colours keep pulsing. Both methods
 * follow the same order: build a LinearLayout holding one TextView, wrap it in a Toast, attach the
 * animations to the layout, then show. Padding and corner radius are given in dp and turned into
 * pixels with DensityUtils, so they scale with screen density.
 */
package com.sydevan.sdk.ad;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.DensityUtils;

public class ToastUtils {

    /**
     * 闪烁的Toast
     * @param context 上下文
     * @param text 文本
     */
    public static void showFlashToast(Context context,String text) {
        // A null context returns silently, so the caller gets no toast and no exception.
        if (context == null) {
            return;
        }
        // 创建自定义布局
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        
        // 计算padding（使用DensityUtils方法）
        int padding = DensityUtils.dp2px(context,20f);
        layout.setPadding(padding, padding, padding, padding);
        
        // 创建TextView
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        
        // 创建Toast
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
        toast.setDuration(Toast.LENGTH_LONG);
        
        // 添加闪烁动画
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.3f);
        animation.setDuration(800); // 每次闪烁800毫秒
        animation.setRepeatMode(Animation.REVERSE); // 反向播放（闪烁效果）
        animation.setRepeatCount(3); // 重复3次
        // The animation is attached before show(), so it plays once the toast's view is first
        // drawn.
        layout.startAnimation(animation);
        
        toast.show();
    }

    /**
     * Shows a louder warning toast: centred and long like the one above, but rounded and pale red
     * with bold red text, and its colours keep pulsing while it is visible.
     */
    public static void showTextFlashToast(Context context, String text) {
        if (context == null) {
            return;
        }
        // 创建自定义布局
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 设置背景
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(DensityUtils.dp2px(context, 15f)); // 圆角
        backgroundDrawable.setColor(Color.parseColor("#CCFFE6E6")); // 淡红色背景
        layout.setBackground(backgroundDrawable);
        
        // 计算padding（使用DensityUtils方法）
        int padding = DensityUtils.dp2px(context, 25f);
        layout.setPadding(padding, padding, padding, padding);
        
        // 创建TextView
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#CCFF3333")); // 红色文字
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        // 设置字体加粗，增加醒目度
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        layout.addView(textView);
        
        // 创建Toast
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
        toast.setDuration(Toast.LENGTH_LONG); // 保持长时间显示
        
        // 定义颜色：背景两种颜色轮流，文字两种颜色轮流
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        
        // 背景颜色动画：两种不同的红色轮流
        ValueAnimator backgroundAnimator = ValueAnimator.ofObject(argbEvaluator, 
            Color.parseColor("#CCFFE6E6"),  // 淡红色
            Color.parseColor("#CCFF4D4D"),  // 深红色
            Color.parseColor("#CCFFE6E6")   // 回到淡红色
        );
        
        // Each 600 ms pass runs through the three colours, pale to deep to pale. REVERSE plays the
        // next pass backwards, which gives the same sequence, so the pulse repeats with no jump
        // between passes.
        backgroundAnimator.setDuration(600); // 600ms完整循环
        backgroundAnimator.setRepeatCount(ValueAnimator.INFINITE);
        backgroundAnimator.setRepeatMode(ValueAnimator.REVERSE);
        backgroundAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // ArgbEvaluator works on int colours, so the animated value is an Integer and is cast
        // before being written into the drawable.
        backgroundAnimator.addUpdateListener(animation -> {
            int color = (int) animation.getAnimatedValue();
            backgroundDrawable.setColor(color);
        });
        
        // 文字颜色动画：两种不同的颜色轮流
        ValueAnimator textColorAnimator = ValueAnimator.ofObject(argbEvaluator,
            Color.parseColor("#CCFF3333"),  // 红色
            Color.parseColor("#FFFFFF"),    // 白色
            Color.parseColor("#CCFF3333")   // 回到红色
        );
        
        // The timing matches the background animator, so the two stay in step. At 300 ms the text
        // is white over deep red; at 0 and 600 ms it is red over pale red.
        textColorAnimator.setDuration(600); // 600ms完整循环
        textColorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textColorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        textColorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textColorAnimator.addUpdateListener(animation -> {
            int color = (int) animation.getAnimatedValue();
            textView.setTextColor(color);
        });
        
        // 添加透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts both animators at the same instant so their phases line up.
        animatorSet.playTogether(backgroundAnimator, textColorAnimator);
        
        // 应用动画
        layout.startAnimation(alphaAnimation);
        animatorSet.start();
        // The colour animators repeat without end, so they are cancelled when the Toast's view
        // leaves the window.
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animatorSet.cancel();
            }
        });
        
        toast.show();
    }
}
