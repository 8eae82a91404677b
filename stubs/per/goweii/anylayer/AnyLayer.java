// Stand-in for AnyLayer (not served here): a dialog-like layer added over the activity's content
// (into the window's android.R.id.content frame) and removed on dismiss. Its background covers the
// screen; a touch outside the content and the back key dismiss it when the cancel rules allow, and
// are swallowed otherwise. The builder calls only record settings (they may run on any thread);
// show() builds the views.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

public class AnyLayer {

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    private static final class ClickInfo {
        final OnLayerClickListener listener;
        final boolean dismiss;

        ClickInfo(OnLayerClickListener listener, boolean dismiss) {
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private final Context mContext;
    private int mContentLayoutId;
    private View mContentView;
    private int mBackgroundColorRes;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private IDataBinder mDataBinder;
    private IAnim mContentAnim;
    private final SparseArray<ClickInfo> mClicks = new SparseArray<>();

    private LayerView mLayerView;
    private OnBackPressedCallback mBackCallback;
    private Animator mRunningAnim;
    private boolean mShow;

    private AnyLayer(Context context) {
        mContext = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        mContentLayoutId = layoutId;
        mContentView = null;
        return this;
    }

    public AnyLayer contentView(View contentView) {
        mContentView = contentView;
        mContentLayoutId = 0;
        return this;
    }

    public AnyLayer backgroundColorRes(int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    /** Where the content sits in the layer; Gravity.CENTER by default. */
    public AnyLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** Called in show() once the content view is in place, so getView works in it. */
    public AnyLayer bindData(IDataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    /** Animators for the content coming in on show and going out on dismiss. */
    public AnyLayer contentAnim(IAnim contentAnim) {
        mContentAnim = contentAnim;
        return this;
    }

    /** A click on any of these content views calls the listener; the layer stays. */
    public AnyLayer onClick(OnLayerClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            mClicks.put(id, new ClickInfo(listener, false));
        }
        return this;
    }

    /** A click on any of these content views dismisses the layer, then calls the listener. */
    public AnyLayer onClickToDismiss(OnLayerClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            mClicks.put(id, new ClickInfo(listener, true));
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    /** A view of the content; null before the first show(). Stays usable after dismiss. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    public boolean isShow() {
        return mShow;
    }

    public void show() {
        if (mShow) {
            return;
        }
        Activity activity = findActivity(mContext);
        if (activity == null) {
            throw new IllegalStateException("AnyLayer needs an activity context");
        }
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        cancelRunningAnim();
        if (mLayerView != null && mLayerView.getParent() != null) {
            ((ViewGroup) mLayerView.getParent()).removeView(mLayerView);
        }
        mLayerView = new LayerView(mContext);
        mLayerView.setBackgroundColor(mBackgroundColorRes != 0
                ? ContextCompat.getColor(mContext, mBackgroundColorRes) : mBackgroundColor);
        if (mContentLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mContentLayoutId, mLayerView, false);
        } else if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        FrameLayout.LayoutParams contentLp;
        if (lp instanceof FrameLayout.LayoutParams) {
            contentLp = (FrameLayout.LayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            contentLp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            contentLp = new FrameLayout.LayoutParams(lp);
        } else {
            contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentLp.gravity = mGravity;
        mLayerView.addView(mContentView, contentLp);
        for (int i = 0; i < mClicks.size(); i++) {
            View target = mContentView.findViewById(mClicks.keyAt(i));
            if (target != null) {
                final ClickInfo info = mClicks.valueAt(i);
                target.setOnClickListener(v -> {
                    if (info.dismiss) {
                        dismiss();
                    }
                    if (info.listener != null) {
                        info.listener.onClick(AnyLayer.this, v);
                    }
                });
            }
        }
        parent.addView(mLayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShow = true;
        mLayerView.requestFocus();
        if (activity instanceof ComponentActivity) {
            mBackCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        if (mDataBinder != null) {
            mDataBinder.bind(this);
        }
        if (mContentAnim != null) {
            mRunningAnim = mContentAnim.inAnim(mContentView);
            if (mRunningAnim != null) {
                mRunningAnim.start();
            }
        }
    }

    /**
     * Takes the layer away. The view leaves the window after the content's out animation, or on
     * the next main-loop turn without one, so work posted from a click handler still runs.
     */
    public void dismiss() {
        if (!mShow) {
            return;
        }
        mShow = false;
        if (mBackCallback != null) {
            mBackCallback.remove();
            mBackCallback = null;
        }
        cancelRunningAnim();
        final LayerView layerView = mLayerView;
        Animator out = mContentAnim != null ? mContentAnim.outAnim(mContentView) : null;
        if (out != null) {
            mRunningAnim = out;
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeLayerView(layerView);
                }
            });
            out.start();
        } else {
            layerView.post(() -> removeLayerView(layerView));
        }
    }

    private void removeLayerView(LayerView layerView) {
        if (layerView.getParent() != null) {
            ((ViewGroup) layerView.getParent()).removeView(layerView);
        }
    }

    private void cancelRunningAnim() {
        if (mRunningAnim != null) {
            Animator anim = mRunningAnim;
            mRunningAnim = null;
            anim.cancel();
        }
    }

    private void onBackKey() {
        if (mCancelableOnClickKeyBack) {
            dismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The full-screen layer: takes the back key while it has the focus and all touches that reach it. */
    private final class LayerView extends FrameLayout {

        private boolean mDownOutside;

        LayerView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mShow) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    onBackKey();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mDownOutside = isOutsideContent(event);
            } else if (action == MotionEvent.ACTION_UP) {
                if (mDownOutside && isOutsideContent(event) && mCancelableOnTouchOutside && mShow) {
                    dismiss();
                }
                mDownOutside = false;
            }
            return true;
        }

        private boolean isOutsideContent(MotionEvent event) {
            if (mContentView == null || mContentView.getParent() != this) {
                return true;
            }
            Rect rect = new Rect();
            mContentView.getHitRect(rect);
            return !rect.contains((int) event.getX(), (int) event.getY());
        }
    }
}
