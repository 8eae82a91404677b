// Stand-in for XUI (not served here): a small spinning loading indicator.
package com.xuexiang.xui.widget.progress.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A platform ProgressBar here, while XUI's MiniLoadingView draws its own spinner.
 */
public class MiniLoadingView extends ProgressBar {

    public MiniLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MiniLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
