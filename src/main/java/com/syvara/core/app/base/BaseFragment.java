/*
 * Base fragment that builds its view from getLayoutId, loads data lazily once, shows loading
 * dialogs, switches a status view and navigates between fragments, leaving layout, view setup and
 * data loading to subclasses. onViewCreated passes the arguments to getBundle, then calls
 * initBaseList and initView. lazyLoad runs loadData at most once, and only after the view exists
 * and setUserVisibleHint(true) has been received; it is tried both from that hint and from
 * onActivityCreated. A weakly referencing BaseHandler forwards messages to handlerMessage and is
 * cleared in onDestroy, which also calls removeAllStickyEvents on the default RxBus.
 */
package com.syvara.core.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvara.core.R;
import com.syvara.core.app.bus.RxBus;
import com.syvara.core.utils.DialogUtils;
import com.syvara.core.utils.ToastUtils;
import com.syvara.core.weight.MultipleStatusView;

import java.lang.ref.WeakReference;

/**
 * 描述:base 只负责view，提高数据具体的实现由上层方法实现
 */

public abstract class BaseFragment extends Fragment implements IView {
    protected String TAG;
    protected MultipleStatusView multipleStatusView = null;
    protected Context mContext;
    protected Activity mActivity;
    protected boolean isViewCreated = false;//是否初始化view
    protected BaseHandler mBaseHandler;
    private boolean isVisible = false;
    private boolean isDataInitiated = false;
    private boolean fragmentVisible;//可见标记
    private View mRootView;//view
    protected boolean isNeedRefresh=false;//做得不好的fragment，没有使用eventBus 进行的列表自动刷新


    public void onAttach(Context context) {
        // The cast requires the host to be an Activity; hideLoading, onBack and the toasts use
        // mActivity later.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restoring from saved state, every back-stack entry is popped, and any exception
        // from the pop is swallowed.
        if (savedInstanceState != null) {
            try {
                getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container; a layout id of -1 falls back
        // to mRootView.
        if (mRootView == null && getLayoutId() != -1) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//不管哪里都不允许横屏
        // TAG stays null until this point.
        TAG = this.getClass().getSimpleName();

        // Arguments reach getBundle before initBaseList and initView, so subclasses can read them
        // during setup.
        getBundle(getArguments());

        // This flag has to be set before lazyLoad can pass its check.
        isViewCreated = true;
        initBaseList();
        initView(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a visible hint tries lazyLoad; becoming invisible just clears both flags.
        if (isVisibleToUser) {
            fragmentVisible = true;
            isVisible = true;
            lazyLoad();
        } else {
            fragmentVisible = false;
            isVisible = false;
        }
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that became visible before its view existed: the earlier lazyLoad
        // failed on isViewCreated, and this call runs after onViewCreated.
        lazyLoad();
    }

    public void onDestroy() {
        super.onDestroy();
        if (mBaseHandler != null) {
            mBaseHandler.recycler();
            mBaseHandler = null;
        }
        // Runs removeAllStickyEvents on the shared default bus.
        RxBus.getDefault().removeAllStickyEvents();
    }

    private void lazyLoad() {
        // Example: view created true, visible true, loaded false means loadData runs; afterwards
        // isDataInitiated stays true, so later hints never reload.
        if (isViewCreated && isVisible && !isDataInitiated) {
            //进行懒加载初始化-此方法只加载一次
            loadData();
            isViewCreated = false;
            isVisible = false;
            isDataInitiated = true;
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each of the manager, the focused view and its window token is checked, so with nothing
        // focused the call does nothing.
        if (imm != null && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showLoading(String msg) {
        DialogUtils.showLoadingDialog(mContext, msg);
    }

    @Override
    public void hideLoading() {
        // Skips dismissing once the host activity has been destroyed.
        if (!mActivity.isDestroyed()) {
            DialogUtils.hideLoadingDialog();
        }
    }

    @Override
    public void stateError() {
        // multipleStatusView is null unless a subclass assigns it, and until then these state
        // methods do nothing.
        if (multipleStatusView != null) multipleStatusView.showError();
    }

    @Override
    public void stateNoNetWork() {
        if (multipleStatusView != null) multipleStatusView.showNoNetwork();
    }

    @Override
    public void stateEmpty() {
        if (multipleStatusView != null) multipleStatusView.showEmpty();
    }

    @Override
    public void stateLoading() {
        if (multipleStatusView != null) multipleStatusView.showLoading();
    }

    @Override
    public void stateMain() {
        if (multipleStatusView != null) multipleStatusView.showContent();
    }

    /**
     * 处理back按钮点击事件
     */
    protected void onBack() {
        //回退事件交由activity处理
        if (mActivity instanceof ContainerActivity) {
            ((ContainerActivity) mActivity).onBackPressed();
        } else if (mActivity instanceof ContainerWithToolActivity) {
            ((ContainerWithToolActivity) mActivity).onBackPressed();
        } else {
            // Every branch ends in the host's onBackPressed, dispatched by its runtime type.
            mActivity.onBackPressed();
        }
    }

    protected void finishFragment() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    protected void switchFragment(BaseFragment to, int containerId) {
        FragmentTransaction mFTransaction = getFragmentManager().beginTransaction();
        // The canonical class name serves as both tag and back-stack name, so a back press
        // restores the replaced fragment.
        mFTransaction.replace(containerId, to, to.getClass().getCanonicalName());
        mFTransaction.addToBackStack(to.getClass().getCanonicalName());
        mFTransaction.commit();
    }

    protected void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(mActivity, msg);
        }
    }

    protected void showToast(int resId) {
        ToastUtils.showToast(mActivity, resId);
    }

    public void exitSelf() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Animations are set before remove so that they apply to this transaction.
        ft.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
        ft.remove(this);
        ft.commit();
    }

    /**
     * Follows the latest visibility hint; unlike isVisible, lazyLoad does not clear it.
     */
    protected boolean baseVisbility() {
        return fragmentVisible;
    }

    /**
     * 处理handler
     *
     * @param msg
     */
    protected void handlerMessage(Message msg) {
    }

    /**
     * 初始化list
     */
    protected void initBaseList() {
    }

    /**
     * 获取bundle
     *
     * @param arguments
     */
    public void getBundle(Bundle arguments) {
    }

    /**
     * 获取fragment中的视图id
     *
     * @return err if return -1;
     */
    public abstract int getLayoutId();

    public View getLayoutView() {
        return null;
    }

    /**
     * 初始化view
     */
    public abstract void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState);

    /**
     * 数据初始化
     */
    protected void loadData() {
    }


    public boolean isBackPressed() {
        return false;
    }

    public static class BaseHandler extends Handler {
        /**
         * Stays null when the handler is built with a null fragment.
         */
        private WeakReference<BaseFragment> mWeakReference;

        public BaseHandler(BaseFragment mActivity) {
            super();
            if (mActivity != null) {
                mWeakReference = new WeakReference<>(mActivity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the fragment is collected or after recycler are dropped.
            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().handlerMessage(msg);
            }
        }

        public void recycler() {
            // A null token matches everything, so every pending message and callback is removed.
            removeCallbacksAndMessages(null);
            if (mWeakReference != null) {
                BaseFragment mFragment = mWeakReference.get();
                mWeakReference = null;
            }
        }
    }
}
