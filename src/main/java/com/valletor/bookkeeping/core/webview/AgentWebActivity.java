/*
 * Shows a web page below a title bar. It inflates the title layout into the container, adds a
 * WebView that fills the height left over, and loads the URL from the KEY_URL extra. The title is
 * updated after each page finishes, and back steps through the page history before leaving the
 * activity.
 */
package com.valletor.bookkeeping.core.webview;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sydevan.sdk.databinding.ActivityAgentWebBinding;
import com.sydevan.sdk.databinding.FragmentAgentwebBinding;

/**
 * 网页容器：标题栏加网页，打开 Intent 中 KEY_URL 的地址
 */
public class AgentWebActivity extends AppCompatActivity {

    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAgentWebBinding binding = ActivityAgentWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FragmentAgentwebBinding webBinding = FragmentAgentwebBinding.inflate(getLayoutInflater(), binding.containerFrameLayout, true);
        webBinding.includeTitle.ivBack.setOnClickListener(v -> onBackPressed());
        webBinding.includeTitle.ivFinish.setOnClickListener(v -> finish());
        // Created in code and added with height 0 and weight 1 in the LinearLayout root, so it
        // takes all the space the title bar leaves.
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webBinding.includeTitle.toolbarTitle.setText(view.getTitle());
            }
        });
        ((LinearLayout) webBinding.getRoot()).addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page in this WebView and leaves the activity only when
        // there is no history. The close icon finishes the activity at any depth.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
