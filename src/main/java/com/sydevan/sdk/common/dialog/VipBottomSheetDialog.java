/*
 * Builds the SDK's reward-ad prompts. The main piece is a bottom sheet that shows five-step
 * progress toward free VIP and can launch a rewarded ad by itself after a five-second countdown.
 * The other pieces are a simpler AnyLayer sheet (show2), an exit confirmation and a
 * privacy-consent gate. Each reward entry point reads the shared counter AdManager.rewardAdOkTimes
 * and the free-VIP type and expiry stored in MMKV, and from these picks card colours, progress and
 * texts. Control then leaves either through AdManager.showRewardAd or straight to the
 * RewardAdListener with 1 when VipDialog.IsVip() is true, else 2. Fragment and activity overloads
 * repeat the same logic and differ only in how they obtain a Context or Activity.
 */
package com.sydevan.sdk.common.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.R;
import com.sydevan.sdk.ad.AdControl;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.fragment.RechargeFragment;
import com.sydevan.sdk.common.utils.MMKVUtils;
import com.sydevan.sdk.common.utils.PowerUtil;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.WidgetUtils;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

/**
 * Holds only static methods and no fields, so every call builds its own dialog and keeps its state
 * in local variables captured by the listeners.
 */
public class VipBottomSheetDialog {

    /**
     * 显示激励广告对话框
     */
    public static void show(XPageFragment page, boolean autoPlay, RewardAdListener mRewardAdListener) {
        // Entry gate: when VipDialog.isOpenAd() is false, no dialog is shown and the listener gets
        // the current VIP state at once (1 VIP, 2 not). The listener is dereferenced here without
        // a null check, so callers must pass a non-null one on this path.
        if (!VipDialog.isOpenAd()) {
            mRewardAdListener.onCallBack(VipDialog.IsVip() ? 1 : 2);
            return;
        }

        // The remote ad mode picks the UI. Mode 3 with autoPlay skips every dialog and plays the
        // ad. Mode 3 without autoPlay uses show2 only when the reward type is 0. Mode 2 always
        // uses show2. Any other mode, or mode 3 with autoPlay false and a nonzero reward type,
        // falls through to the progress sheet built below.
        if (AdControl.adJson.getRewardAdMode() == 3) {
            if (autoPlay) {
                AdManager.showRewardAd(page.getActivity(), mRewardAdListener);
                return;
            } else {
                if (AdControl.adJson.getRewardType() == 0) {
                    show2(page, mRewardAdListener);
                    return;
                }
            }
        } else if (AdControl.adJson.getRewardAdMode() == 2) {
            show2(page, mRewardAdListener);
            return;
        }


        // Cleared only when the last tier is already reached. Then the five-second countdown, the
        // locked button and the progress fill are never set up.
        boolean autoPlayFlag = true;
        // Expiry as epoch milliseconds; the default 0 means nothing was stored.
        long mFreeVipValidity = MMKVUtils.getLong("free_vip_validity", 0);
        // Stored free-VIP tier with a default of -1. Only the values 0, 1 and 2 change the layout
        // below.
        int mFreeVipType = MMKVUtils.getInt("free_vip_type", -1);


        //初始化暂未VIP
        if (mFreeVipValidity <= 0 || mFreeVipValidity <= System.currentTimeMillis()) {
            mFreeVipType = -1;
        }

        // Built on the fragment's context; getActivity() is used later to launch the ad and the
        // recharge page, so the fragment needs both.
        BottomSheetDialog dialog = new BottomSheetDialog(page.getContext());
        // Inflated without a parent; the dialog takes the view in setContentView just before it is
        // shown.
        View dialogView = LayoutInflater.from(page.getContext()).inflate(R.layout.dialog_ad_bottom, null);


        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvSubTitle = dialogView.findViewById(R.id.tv_sub_title);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        RelativeLayout rlCard1 = dialogView.findViewById(R.id.rl_card_1);
        RelativeLayout rlCard2 = dialogView.findViewById(R.id.rl_card_2);
        RelativeLayout rlCard3 = dialogView.findViewById(R.id.rl_card_3);
        RelativeLayout rlCard4 = dialogView.findViewById(R.id.rl_card_4);
        RelativeLayout rlCard5 = dialogView.findViewById(R.id.rl_card_5);
        Guideline guideline1 = dialogView.findViewById(R.id.guideline_1);
        Guideline guideline2 = dialogView.findViewById(R.id.guideline_2);
        Guideline guideline3 = dialogView.findViewById(R.id.guideline_3);
        Guideline guideline4 = dialogView.findViewById(R.id.guideline_4);
        Guideline guideline5 = dialogView.findViewById(R.id.guideline_5);
        View viewMark1 = dialogView.findViewById(R.id.view_mark_1);
        View viewMark2 = dialogView.findViewById(R.id.view_mark_2);
        View viewMark3 = dialogView.findViewById(R.id.view_mark_3);
        View viewMark4 = dialogView.findViewById(R.id.view_mark_4);
        View viewMark5 = dialogView.findViewById(R.id.view_mark_5);
        // Progress is set in steps of 20 per tier (0, 20, 40, 60, 80, 100), one step for each of
        // the five cards.
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar_base);
        Button btnOpenReward = dialogView.findViewById(R.id.btn_open_reward);
        Button btnOpenVip = dialogView.findViewById(R.id.btn_open_vip);
        TextView tvCloseAuto = dialogView.findViewById(R.id.tv_close_auto);

        // Lambdas and anonymous classes can only capture effectively final locals, so one-element
        // arrays let the listeners read and replace the timer, animator and auto-play flag after
        // they are created.
        CountDownTimer[] countDownTimerContainer = new CountDownTimer[1]; // 用于外部强制停止
        ValueAnimator[] progressContainer = new ValueAnimator[1]; // 用于外部强制停止
        // Starts true. Only the close-auto text sets it false, and onFinish checks it before
        // launching the ad.
        boolean[] isAutoPlayingContainer = new boolean[]{true};  // 用于外部强制停止
        // Captured before any countdown suffix is added, so every reset restores exactly the label
        // from the layout.
        String originalText = btnOpenReward.getText().toString();


        // Five-tier ladder keyed on AdManager.rewardAdOkTimes. Each tier gives one more card the
        // light background, hides one more mark view and adds 20 to the progress. Example: with a
        // count of 2 the third branch runs, so cards 1–2 are light, progress is 40, the subtitle
        // count is 3-2=1 and the title count is 5-2=3.
        if (AdManager.rewardAdOkTimes < 1) {
            // With no ads counted, a still-valid stored tier restores a later layout: type 0 draws
            // the three-ads view, type 1 the four-ads view and type 2 the finished view. A type
            // above 2 sets no backgrounds, progress or text, so the layout defaults stay.
            if (mFreeVipType >= 0) {
                if (mFreeVipType == 0) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    progressBar.setProgress(60);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    // The count is 0 in this branch, so these texts read 4 and 5, while the branch
                    // for a real count of 3 computes 1 and 2 from the same expressions.
                    tvSubTitle.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
                    tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                } else if (mFreeVipType == 1) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    progressBar.setProgress(80);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    viewMark4.setVisibility(View.GONE);
                    tvSubTitle.setText("");
                    tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                } else if (mFreeVipType == 2) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    progressBar.setProgress(100);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    viewMark4.setVisibility(View.GONE);
                    viewMark5.setVisibility(View.GONE);
                    tvSubTitle.setText("");
                    tvTitle.setText("非常棒您已获得月VIP");
                    // Finished tier from storage: no countdown is started and the button stays
                    // clickable.
                    autoPlayFlag = false;
                }

            } else {
                // No valid stored tier and no ads: all cards dark, progress 0, and the
                // introductory title and subtitle.
                rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                progressBar.setProgress(0);
                tvSubTitle.setText("看1个可获得免广告权限");
                tvTitle.setText("看视频VIP权限免费得");
            }
        } else if (AdManager.rewardAdOkTimes < 2) {
            // Counts 1 to 4 each light that many cards. The subtitle counts down to the next tier
            // and the title to the fifth ad; a count of 1 gives 2-1=1 and 5-1=4.
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(20);
            viewMark1.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (2 - AdManager.rewardAdOkTimes) + "个可获得一次VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else if (AdManager.rewardAdOkTimes < 3) {
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(40);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (3 - AdManager.rewardAdOkTimes) + "个可获得一天VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else if (AdManager.rewardAdOkTimes < 4) {
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(60);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else if (AdManager.rewardAdOkTimes < 5) {
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(80);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            viewMark4.setVisibility(View.GONE);
            tvSubTitle.setText("");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else {
            // Five or more ads: every card lit, all marks hidden and the finished title. Any count
            // above 5 also lands here, so no text can go negative.
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            progressBar.setProgress(100);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            viewMark4.setVisibility(View.GONE);
            viewMark5.setVisibility(View.GONE);
            tvSubTitle.setText("");
            tvTitle.setText("非常棒您已获得月VIP");
            // Nothing is left to earn, so auto-play is skipped.
            autoPlayFlag = false;
        }


        // 启动自动播放逻辑
        if (autoPlayFlag) {
            // While the countdown runs, the animator below moves this background's drawable level
            // from 0 to 10000, the full level range a Drawable accepts.
            btnOpenReward.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_btn_reward_progress);
            btnOpenReward.setClickable(false);
            btnOpenReward.setFocusable(false);
            // Counts down 5000 ms with 1000 ms ticks. The integer division in onTick truncates, so
            // 4990 ms left shows as "(4)".
            countDownTimerContainer[0] = new CountDownTimer(5000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsLeft = (int) (millisUntilFinished / 1000);
                    btnOpenReward.setText(originalText + " (" + secondsLeft + ")");
                }

                @Override
                public void onFinish() {
                    // The last tick left a "(n)" suffix on the label, so the plain text is put
                    // back before deciding what to do.
                    btnOpenReward.setText(originalText);
                    // 只有当外部未关闭自动播放时才执行自动播放动作
                    if (isAutoPlayingContainer[0]) {
                        // Dismissing first fires the dismiss listener, which cancels the timer and
                        // the animator. Only then is the ad opened on the fragment's activity.
                        dialog.dismiss();
                        AdManager.showRewardAd(page.getActivity(), mRewardAdListener);
                    } else {
                        // If the flag was cleared, the ad is not launched and the user must press
                        // the button.
                        btnOpenReward.setClickable(true);
                        btnOpenReward.setFocusable(true);
                    }
                }
            }.start();

            // Uses the same 5000 ms as the timer so the fill completes as the countdown ends. The
            // two are started one after the other and share only their duration.
            progressContainer[0] = ValueAnimator.ofFloat(0f, 1f);
            progressContainer[0].setDuration(5000);
            progressContainer[0].addUpdateListener(animation -> {
                float fraction = (float) animation.getAnimatedValue();
                // A fraction of 0.5 gives level 5000, half of the 0–10000 range.
                btnOpenReward.getBackground().setLevel((int) (fraction * 10000));
            });
            progressContainer[0].start();
        }

        // Closing plays no ad and just reports the current VIP state (1 or 2). This path checks
        // the listener for null before calling it.
        ivClose.setOnClickListener(v -> {
            if (mRewardAdListener != null) {
                mRewardAdListener.onCallBack(VipDialog.IsVip() ? 1 : 2);
            }
            dialog.dismiss();
        });

        // Manual launch: dismissing first stops any countdown and fill through the dismiss
        // listener, so onFinish cannot launch a second ad.
        btnOpenReward.setOnClickListener(v -> {
            dialog.dismiss();
            AdManager.showRewardAd(page.getActivity(), mRewardAdListener);
        });
        // Setting the listener makes the button clickable again; during the countdown it stays locked.
        btnOpenReward.setClickable(!autoPlayFlag);

        // Switches to manual mode. Cancelling the CountDownTimer means onFinish never runs, so
        // nothing launches by itself. The plain green background replaces the level-driven one,
        // and the button is unlocked.
        tvCloseAuto.setOnClickListener(view -> {
            // 用户手动关闭自动播放，停止计时器和动画
            if (countDownTimerContainer[0] != null) {
                countDownTimerContainer[0].cancel();
            }
            if (progressContainer[0] != null) {
                progressContainer[0].cancel();
            }
            isAutoPlayingContainer[0] = false; // 标记为手动模式
            btnOpenReward.setText(originalText);
            btnOpenReward.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_green_btn);
            btnOpenReward.setClickable(true);
            btnOpenReward.setFocusable(true);
            // Uses the fragment's context for the toast, so the fragment needs a context when this
            // is tapped.
            Toast.makeText(page.getContext(), "已关闭自动播放，需手动点击看视频", Toast.LENGTH_SHORT).show();
        });

        // Opens the recharge page in a new activity after closing the sheet. The reward listener
        // is not called on this path.
        btnOpenVip.setOnClickListener(view -> {
            dialog.dismiss();
            new PageOption(RechargeFragment.class)
                    .setNewActivity(true).open(page);
        });

        // 设置对话框消失监听器，确保所有动画和计时器都停止
        dialog.setOnDismissListener(dialogInterface -> {
            // Runs on every dismissal: close, manual play, recharge and auto-launch. It stops a
            // running timer or animator so neither keeps updating the button of a closed sheet.
            // The null checks cover the finished tier, where neither was created.
            if (countDownTimerContainer[0] != null) {
                countDownTimerContainer[0].cancel();
            }
            if (progressContainer[0] != null) {
                progressContainer[0].cancel();
            }
        });


        // With cancelable and outside-touch dismissal off, neither the back key nor a tap outside
        // closes the sheet. Only the buttons or the auto-launch can close it.
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 透明化通用方法
        WidgetUtils.transparentBottomSheetDialogBackground(dialog);
    }


    /**
     * 显示激励广告对话框
     */
    public static void show(XPageActivity page, boolean autoPlay, RewardAdListener mRewardAdListener) {
        // Same gate as the fragment overload. Here the activity serves both as Context and as the
        // Activity passed to AdManager and PageOption, so there is no fragment attachment to worry
        // about.
        if (!VipDialog.isOpenAd()) {
            mRewardAdListener.onCallBack(VipDialog.IsVip() ? 1 : 2);
            return;
        }

        // Same mode routing: mode 3 with autoPlay plays at once, mode 3 with reward type 0 or mode
        // 2 uses show2, and anything else shows the progress sheet.
        if (AdControl.adJson.getRewardAdMode() == 3) {
            if (autoPlay) {
                AdManager.showRewardAd(page, mRewardAdListener);
                return;
            } else {
                if (AdControl.adJson.getRewardType() == 0) {
                    show2(page, mRewardAdListener);
                    return;
                }
            }
        } else if (AdControl.adJson.getRewardAdMode() == 2) {
            show2(page, mRewardAdListener);
            return;
        }


        boolean autoPlayFlag = true;
        // Same stored values as the fragment overload: expiry in milliseconds defaulting to 0,
        // tier defaulting to -1.
        long mFreeVipValidity = MMKVUtils.getLong("free_vip_validity", 0);
        int mFreeVipType = MMKVUtils.getInt("free_vip_type", -1);


        //初始化暂未VIP
        if (mFreeVipValidity <= 0 || mFreeVipValidity <= System.currentTimeMillis()) {
            // Expired or unset validity makes any stored tier count as none.
            mFreeVipType = -1;
        }

        // Built directly on the activity.
        BottomSheetDialog dialog = new BottomSheetDialog(page);
        View dialogView = LayoutInflater.from(page).inflate(R.layout.dialog_ad_bottom, null);


        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvSubTitle = dialogView.findViewById(R.id.tv_sub_title);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        RelativeLayout rlCard1 = dialogView.findViewById(R.id.rl_card_1);
        RelativeLayout rlCard2 = dialogView.findViewById(R.id.rl_card_2);
        RelativeLayout rlCard3 = dialogView.findViewById(R.id.rl_card_3);
        RelativeLayout rlCard4 = dialogView.findViewById(R.id.rl_card_4);
        RelativeLayout rlCard5 = dialogView.findViewById(R.id.rl_card_5);
        Guideline guideline1 = dialogView.findViewById(R.id.guideline_1);
        Guideline guideline2 = dialogView.findViewById(R.id.guideline_2);
        Guideline guideline3 = dialogView.findViewById(R.id.guideline_3);
        Guideline guideline4 = dialogView.findViewById(R.id.guideline_4);
        Guideline guideline5 = dialogView.findViewById(R.id.guideline_5);
        View viewMark1 = dialogView.findViewById(R.id.view_mark_1);
        View viewMark2 = dialogView.findViewById(R.id.view_mark_2);
        View viewMark3 = dialogView.findViewById(R.id.view_mark_3);
        View viewMark4 = dialogView.findViewById(R.id.view_mark_4);
        View viewMark5 = dialogView.findViewById(R.id.view_mark_5);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar_base);
        Button btnOpenReward = dialogView.findViewById(R.id.btn_open_reward);
        Button btnOpenVip = dialogView.findViewById(R.id.btn_open_vip);
        TextView tvCloseAuto = dialogView.findViewById(R.id.tv_close_auto);

        // Holders that let the listeners cancel the timer and animator and read the auto-play flag
        // after creation.
        CountDownTimer[] countDownTimerContainer = new CountDownTimer[1]; // 用于外部强制停止
        ValueAnimator[] progressContainer = new ValueAnimator[1]; // 用于外部强制停止
        boolean[] isAutoPlayingContainer = new boolean[]{true};  // 用于外部强制停止
        String originalText = btnOpenReward.getText().toString();


        // Same five-tier ladder as the fragment overload; a count of 4 lights four cards, sets
        // progress 80 and shows a title count of 5-4=1.
        if (AdManager.rewardAdOkTimes < 1) {
            if (mFreeVipType >= 0) {
                if (mFreeVipType == 0) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    progressBar.setProgress(60);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    // With a count of 0 in this branch, these texts show 4 and 5.
                    tvSubTitle.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
                    tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                } else if (mFreeVipType == 1) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    progressBar.setProgress(80);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    viewMark4.setVisibility(View.GONE);
                    tvSubTitle.setText("");
                    tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                } else if (mFreeVipType == 2) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    progressBar.setProgress(100);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    viewMark4.setVisibility(View.GONE);
                    viewMark5.setVisibility(View.GONE);
                    tvSubTitle.setText("");
                    tvTitle.setText("非常棒您已获得月VIP");
                    // Finished stored tier: countdown skipped.
                    autoPlayFlag = false;
                }

            } else {
                // Introductory all-dark layout for no ads and no valid stored tier.
                rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                progressBar.setProgress(0);
                tvSubTitle.setText("看1个可获得免广告权限");
                tvTitle.setText("看视频VIP权限免费得");
            }
        } else if (AdManager.rewardAdOkTimes < 2) {
            // One ad counted: first card lit, progress 20, subtitle 2-1=1, title 5-1=4.
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(20);
            viewMark1.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (2 - AdManager.rewardAdOkTimes) + "个可获得一次VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else if (AdManager.rewardAdOkTimes < 3) {
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(40);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (3 - AdManager.rewardAdOkTimes) + "个可获得一天VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else if (AdManager.rewardAdOkTimes < 4) {
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(60);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else if (AdManager.rewardAdOkTimes < 5) {
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            progressBar.setProgress(80);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            viewMark4.setVisibility(View.GONE);
            tvSubTitle.setText("");
            tvTitle.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
        } else {
            // Five or more ads: everything lit, no countdown.
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            progressBar.setProgress(100);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            viewMark4.setVisibility(View.GONE);
            viewMark5.setVisibility(View.GONE);
            tvSubTitle.setText("");
            tvTitle.setText("非常棒您已获得月VIP");
            autoPlayFlag = false;
        }


        // 启动自动播放逻辑
        if (autoPlayFlag) {
            // Background whose level the animator drives while the button is locked.
            btnOpenReward.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_btn_reward_progress);
            btnOpenReward.setClickable(false);
            btnOpenReward.setFocusable(false);
            // Five-second countdown in one-second ticks; truncating division turns 2999 ms into
            // "(2)".
            countDownTimerContainer[0] = new CountDownTimer(5000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsLeft = (int) (millisUntilFinished / 1000);
                    btnOpenReward.setText(originalText + " (" + secondsLeft + ")");
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    // Strips the "(n)" suffix left by the last tick.
                    btnOpenReward.setText(originalText);
                    // 只有当外部未关闭自动播放时才执行自动播放动作
                    if (isAutoPlayingContainer[0]) {
                        // Dismiss first so the dismiss listener stops the animator and timer, then
                        // open the ad on this activity.
                        dialog.dismiss();
                        AdManager.showRewardAd(page, mRewardAdListener);
                    } else {
                        // Manual mode leaves the ad to a button press.
                        btnOpenReward.setClickable(true);
                        btnOpenReward.setFocusable(true);
                    }
                }
            }.start();

            // Fill animation over the same 5000 ms as the timer.
            progressContainer[0] = ValueAnimator.ofFloat(0f, 1f);
            progressContainer[0].setDuration(5000);
            progressContainer[0].addUpdateListener(animation -> {
                float fraction = (float) animation.getAnimatedValue();
                // Maps the fraction 0–1 to levels 0–10000; 0.25 gives 2500.
                btnOpenReward.getBackground().setLevel((int) (fraction * 10000));
            });
            progressContainer[0].start();
        }

        // Reports VIP state without an ad; the null check makes this path tolerate a missing
        // listener.
        ivClose.setOnClickListener(v -> {
            if (mRewardAdListener != null) {
                mRewardAdListener.onCallBack(VipDialog.IsVip() ? 1 : 2);
            }
            dialog.dismiss();
        });

        // Dismissal cancels the countdown before the ad opens, so only one launch can happen.
        btnOpenReward.setOnClickListener(v -> {
            dialog.dismiss();
            AdManager.showRewardAd(page, mRewardAdListener);
        });
        // Setting the listener makes the button clickable again; during the countdown it stays locked.
        btnOpenReward.setClickable(!autoPlayFlag);

        // Cancelling the timer prevents onFinish, so the sheet then waits for a tap on the button.
        tvCloseAuto.setOnClickListener(view -> {
            // 用户手动关闭自动播放，停止计时器和动画
            if (countDownTimerContainer[0] != null) {
                countDownTimerContainer[0].cancel();
            }
            if (progressContainer[0] != null) {
                progressContainer[0].cancel();
            }
            isAutoPlayingContainer[0] = false; // 标记为手动模式
            btnOpenReward.setText(originalText);
            // Replaces the progress drawable so the button no longer shows a partial level.
            btnOpenReward.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_green_btn);
            btnOpenReward.setClickable(true);
            btnOpenReward.setFocusable(true);
            Toast.makeText(page, "已关闭自动播放，需手动点击看视频", Toast.LENGTH_SHORT).show();
        });

        // Recharge page in a new activity; the reward listener is not notified.
        btnOpenVip.setOnClickListener(view -> {
            dialog.dismiss();
            new PageOption(RechargeFragment.class)
                    .setNewActivity(true).open(page);
        });

        // 设置对话框消失监听器，确保所有动画和计时器都停止
        dialog.setOnDismissListener(dialogInterface -> {
            // Stops whichever of the timer and animator exist whenever the sheet closes.
            if (countDownTimerContainer[0] != null) {
                countDownTimerContainer[0].cancel();
            }
            if (progressContainer[0] != null) {
                progressContainer[0].cancel();
            }
        });


        // Only the buttons or the auto-launch can close the sheet, since back and outside touches
        // are disabled.
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 透明化通用方法
        WidgetUtils.transparentBottomSheetDialogBackground(dialog);
    }


    public static void show2(XPageFragment page, RewardAdListener mRewardAdListener) {
        // AnyLayer sheet with the same tier texts as the bottom sheet but no cards, progress or
        // countdown. Unlike the activity overload, this one has no isOpenAd check; when reached
        // from show, that check has already run. Back key and outside touches are disabled, so
        // only its two buttons close it.
        AnyLayer.with(page.getContext())
                .contentView(R.layout.dailog_reward_ad)
                .backgroundColorRes(R.color.app_color_gray08)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new AnyLayer.IAnim() {
                    // Content slides in from the bottom and slides back out the same way.
                    @Override
                    public Animator inAnim(View mTarget) {
                        return AnimHelper.createBottomInAnim(mTarget);
                    }

                    @Override
                    public Animator outAnim(View mTarget) {
                        return AnimHelper.createBottomOutAnim(mTarget);
                    }
                })
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        // Tier and expiry are read inside the binder, using the same rule as the
                        // bottom sheet: a past or unset expiry means no tier.
                        long mFreeVipValidity = MMKVUtils.getLong("free_vip_validity", 0);
                        int mFreeVipType = MMKVUtils.getInt("free_vip_type", -1);

                        //初始化暂未VIP
                        if (mFreeVipValidity <= 0 || mFreeVipValidity <= System.currentTimeMillis()) {
                            mFreeVipType = -1;
                        }
                        TextView tv_title = anyLayer.getView(R.id.tv_title);
                        TextView tv_sub_title = anyLayer.getView(R.id.tv_sub_title);

                        // Only the subtitle changes until the final tier. The title keeps the
                        // layout text except for five or more ads.
                        if (AdManager.rewardAdOkTimes < 1) {
                            if (mFreeVipType >= 0) {
                                if (mFreeVipType == 0) {
                                    // Count is 0 here, so this shows 4, matching the bottom
                                    // sheet's stored-tier arithmetic.
                                    tv_sub_title.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
                                } else if (mFreeVipType == 1) {
                                    tv_sub_title.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                                } else if (mFreeVipType == 2) {
                                    tv_sub_title.setText("");
                                }

                            } else {
                                tv_sub_title.setText("看1个可获得免广告权限");
                            }
                        } else if (AdManager.rewardAdOkTimes < 2) {
                            // One ad counted gives 2-1=1; two ads give 3-2=1 in the next branch.
                            tv_sub_title.setText("看" + (2 - AdManager.rewardAdOkTimes) + "个可获得一次VIP权限");
                        } else if (AdManager.rewardAdOkTimes < 3) {
                            tv_sub_title.setText("看" + (3 - AdManager.rewardAdOkTimes) + "个可获得一天VIP权限");
                        } else if (AdManager.rewardAdOkTimes < 4) {
                            tv_sub_title.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
                        } else if (AdManager.rewardAdOkTimes < 5) {
                            tv_sub_title.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                        } else {
                            // Five or more ads: subtitle cleared and the finished title set.
                            tv_sub_title.setText("");
                            tv_title.setText("非常棒您已获得月VIP");
                        }
                    }
                })
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        // onClickToDismiss also closes the layer. The ad starts on the fragment's
                        // activity, and the listener gets its result from the ad flow, not from
                        // here.
                        AdManager.showRewardAd(page.getActivity(), mRewardAdListener);
                    }
                }, R.id.btn_open_ad)
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        // Closes the layer, then reports VIP state (1 or 2) with no ad played,
                        // skipping the call when the listener is null.
                        anyLayer.dismiss();
                        if (mRewardAdListener != null) {
                            mRewardAdListener.onCallBack(VipDialog.IsVip() ? 1 : 2);
                        }
                    }
                }, R.id.iv_close)
                .show();
    }



    public static void show2(XPageActivity page, RewardAdListener mRewardAdListener) {
        // This overload checks isOpenAd itself, so it also works when called directly. With ads
        // off, it reports VIP state and shows nothing, and it needs a non-null listener here.
        if (!VipDialog.isOpenAd()) {
            mRewardAdListener.onCallBack(VipDialog.IsVip() ? 1 : 2);
            return;
        }


        // Same layer, animations and tier texts as the fragment overload, built on the activity.
        AnyLayer.with(page)
                .contentView(R.layout.dailog_reward_ad)
                .backgroundColorRes(R.color.app_color_gray08)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator inAnim(View mTarget) {
                        return AnimHelper.createBottomInAnim(mTarget);
                    }

                    @Override
                    public Animator outAnim(View mTarget) {
                        return AnimHelper.createBottomOutAnim(mTarget);
                    }
                })
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        // Read inside the binder; an expired or zero validity resets the tier to
                        // -1.
                        long mFreeVipValidity = MMKVUtils.getLong("free_vip_validity", 0);
                        int mFreeVipType = MMKVUtils.getInt("free_vip_type", -1);

                        //初始化暂未VIP
                        if (mFreeVipValidity <= 0 || mFreeVipValidity <= System.currentTimeMillis()) {
                            mFreeVipType = -1;
                        }
                        TextView tv_title = anyLayer.getView(R.id.tv_title);
                        TextView tv_sub_title = anyLayer.getView(R.id.tv_sub_title);

                        // Subtitle ladder: counts 1 and 2 show "one more" to the next tier, 3 and
                        // 4 count down to the week and month tiers, and 5 or more shows the
                        // finished title.
                        if (AdManager.rewardAdOkTimes < 1) {
                            if (mFreeVipType >= 0) {
                                if (mFreeVipType == 0) {
                                    tv_sub_title.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
                                } else if (mFreeVipType == 1) {
                                    tv_sub_title.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                                } else if (mFreeVipType == 2) {
                                    tv_sub_title.setText("");
                                }

                            } else {
                                tv_sub_title.setText("看1个可获得免广告权限");
                            }
                        } else if (AdManager.rewardAdOkTimes < 2) {
                            tv_sub_title.setText("看" + (2 - AdManager.rewardAdOkTimes) + "个可获得一次VIP权限");
                        } else if (AdManager.rewardAdOkTimes < 3) {
                            tv_sub_title.setText("看" + (3 - AdManager.rewardAdOkTimes) + "个可获得一天VIP权限");
                        } else if (AdManager.rewardAdOkTimes < 4) {
                            tv_sub_title.setText("再看" + (4 - AdManager.rewardAdOkTimes) + "个可获得周VIP权限");
                        } else if (AdManager.rewardAdOkTimes < 5) {
                            tv_sub_title.setText("再看" + (5 - AdManager.rewardAdOkTimes) + "个可获得月VIP");
                        } else {
                            tv_sub_title.setText("");
                            tv_title.setText("非常棒您已获得月VIP");
                        }
                    }
                })
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        // Starts the rewarded ad on this activity; onClickToDismiss also closes
                        // the layer.
                        AdManager.showRewardAd(page, mRewardAdListener);
                    }
                }, R.id.btn_open_ad)
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        // Close button: layer closed and VIP state reported without an ad.
                        anyLayer.dismiss();
                        if (mRewardAdListener != null) {
                            mRewardAdListener.onCallBack(VipDialog.IsVip() ? 1 : 2);
                        }
                    }
                }, R.id.iv_close)
                .show();
    }






    /**
     * 退出确认框
     */
    public static void showExit(XPageActivity activity) {
        // Exit confirmation. The exit button closes the layer and hands the activity to the SDK
        // exit routine, while tv_cancel only closes it. Back key and outside touches are disabled,
        // so one of the two buttons must be pressed.
        AnyLayer.with(activity)
                .contentView(R.layout.dailog_exit_tip)
                .backgroundColorRes(R.color.app_color_gray08)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator inAnim(View mTarget) {
                        return AnimHelper.createBottomInAnim(mTarget);
                    }

                    @Override
                    public Animator outAnim(View mTarget) {
                        return AnimHelper.createBottomOutAnim(mTarget);
                    }
                })
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        // Runs from the exit button's dismiss click.
                        SydevanSdk.exitApp(activity);
                    }
                }, R.id.btn_exit)
                .onClickToDismiss(R.id.tv_cancel)
                .show();
    }


    /**
     * 隐私政策
     */
    public static void showArgee(XPageActivity activity) {
        // The privacy prompt appears only while the in-memory flag is 0; any other value skips it
        // entirely.
        if (SydevanSdk.agreePrivacy == 0) {
            PowerUtil.openPrivacyView(activity, new PowerUtil.PowerListener() {
                @Override
                public void onAgree(AnyLayer layer) {
                    // Agreement updates both the in-memory flag and the setting saved through
                    // SettingUtils, then closes the prompt.
                    SydevanSdk.agreePrivacy = 1;
                    SettingUtils.setIsAgreePrivacy(1);
                    layer.dismiss();
                }

                @Override
                public void onDiagree(AnyLayer layer) {
                    // Declining does not close the layer; the app is restarted through the SDK
                    // instead.
                    SydevanSdk.restartApp(activity);
                }
            });
        }
    }

    /**
     * 隐私政策
     */
    public static void showArgee(XPageFragment page) {
        // Fragment variant: the prompt uses the fragment's context, and the restart uses its
        // activity.
        if (SydevanSdk.agreePrivacy == 0) {
            PowerUtil.openPrivacyView(page.getContext(), new PowerUtil.PowerListener() {
                @Override
                public void onAgree(AnyLayer layer) {
                    // Sets both the runtime flag and the saved setting before closing the prompt.
                    SydevanSdk.agreePrivacy = 1;
                    SettingUtils.setIsAgreePrivacy(1);
                    layer.dismiss();
                }

                @Override
                public void onDiagree(AnyLayer layer) {
                    // Restart needs the fragment's activity, so the fragment must still be
                    // attached when the user declines.
                    SydevanSdk.restartApp(page.getActivity());
                }
            });
        }
    }


}
