/*
 * Collects a contact and a feedback text, checks them in a fixed order, and posts them as JSON to
 * the feedback endpoint through ApiService. The first failing check shows a toast and stops the
 * submit. The button is disabled while the request is out. A success reply closes the page, and a
 * failure re-enables the button so the user can try again.
 */
package com.valletor.bookkeeping.fragment.other;

import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.sdk.common.api.ApiService;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.StringUtils;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.databinding.FragmentFeedbackBinding;
import com.valletor.bookkeeping.utils.VerifyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Page
public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> implements View.OnClickListener {

    @Override
    protected FragmentFeedbackBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentFeedbackBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        // The base title bar is restyled in place, so this relies on super.initTitle() returning a
        // bar rather than null.
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.parseColor("#E77898"));
        titleBar.setTitle("意见反馈");
        return titleBar;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        binding.feedbackSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_submit) {
            // An empty contact is rejected before any format check runs.
            String contact = binding.etPhoneNumber.getText().toString();
            if (StringUtils.isEmpty(contact)) {
                XToastUtils.toast("请输入联系手机号或微信号或邮箱，方便我们联系");
                return;
            }
            // The contact passes if any one of the mobile, email or WeChat-id checks accepts it,
            // and fails only when all three reject it.
            if (!VerifyUtils.isMobile(contact) && !VerifyUtils.isEmail(contact) && !VerifyUtils.isWeixin(contact)) {
                XToastUtils.toast("联系方式必须为手机号、微信号、邮箱，中的一种");
                return;
            }
            if (StringUtils.isEmpty(binding.feedbackEtContent.getContentText())) {
                XToastUtils.toast("请先输入您的反馈意见信息再提交吧");
                return;
            }
            // Content must be at least 10 characters, so 9 characters is rejected and 10 is
            // accepted.
            if (binding.feedbackEtContent.getContentText().length() < 10) {
                XToastUtils.toast("您输入的内容太少，我们很难处理");
                return;
            }
            try {
                // The map carries the endpoint path, the HTTP method and the JSON body under the
                // keys url, method and data for ApiService to send.
                Map<String, Object> request = new HashMap<>();
                request.put("url", "/api/user/feedback");
                request.put("method", "post");
                try {
                    JSONObject data = new JSONObject();
                    // The type and contentId values are fixed and are sent with every submission.
                    data.put("type", 1);
                    data.put("contentId", 0);
                    data.put("contacts", binding.etPhoneNumber.getText());
                    data.put("data", binding.feedbackEtContent.getContentText());
                    request.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The button stays disabled while the request is out; the reply comes on the UI thread.
                v.setEnabled(false);
                ApiService.request(request, new ApiService.HttpCallBack() {
                    @Override
                    public void onResult(Message msg) {
                        // A what value of 1 counts as success; any other value is a failure, and
                        // msg.obj's text is shown when present, otherwise a generic message.
                        if (msg.what == 1) {
                            XToastUtils.success("提交成功，感谢您的宝贵意见");
                            // The page closes only on success, so on failure the user keeps what
                            // they typed.
                            popToBack();
                        } else {
                            v.setEnabled(true);
                            XToastUtils.toast(msg.obj != null ? msg.obj.toString() : "抱歉提交失败，请稍后重试");
                        }
                    }
                });
            } catch (Exception e) {
                XToastUtils.toast("抱歉提交失败，请稍后重试");
            }

        }
    }


}
