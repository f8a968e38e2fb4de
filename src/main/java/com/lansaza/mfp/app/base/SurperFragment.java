/*
 * A shared base fragment on top of SupportFragment that bundles an injected presenter, a lifecycle
 * subject, a lazily built cache, view binding, RxPermissions and a loading dialog. onCreateView
 * takes the layout from initView, binds views with ButterKnife and creates RxPermissions.
 * onDestroyView closes any loading dialog and then unbinds the views. onDestroy releases the
 * presenter and clears it. The loading helpers share the pd and loadBar fields, so show,
 * getLoadingDialog and dismiss must work together on that pair.
 */
package com.lansaza.mfp.app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansaza.mfp.R;
import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class SurperFragment<P extends IPresenter> extends SupportFragment implements IFragment, FragmentLifecycleable {
    protected final String TAG = this.getClass().getSimpleName();
    protected RxPermissions rxPermissions;
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so late subscribers still
     * learn the current lifecycle state.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    /**
     * Assigned by SurperFragment_MembersInjector, and set back to null in onDestroy.
     */
    @Inject
    protected P mPresenter;
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    private Dialog pd;
    private AVLoadingIndicatorView loadBar;

    /**
     * Built from the hosting activity's app component on the first call and reused after that.
     * Because the method is synchronized, two first calls at once still produce only one cache.
     */
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release these bindings. This means
        // onDestroyView expects onCreateView to have run.
        mUnbinder = ButterKnife.bind(this, view);
        // Created only once per fragment instance, so it survives when the view is recreated.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        return view;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            // Cleared so that nothing calls a presenter that has already been destroyed.
            mPresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view goes away, so it never outlives the view.
        dismiss();
        super.onDestroyView();
        this.mUnbinder.unbind();
    }

    protected void setLoading() {
        // Not cancelable, so the user cannot dismiss it while loading; only setLoadingComplete or
        // dismiss closes it.
        show(getActivity(), false);
    }

    protected void setLoadingComplete() {
        dismiss();
    }

    public void show(Context context) {
        show(context, true);
    }

    public void show(Context context, boolean canCancel) {
        // Closes any earlier dialog first, so only one is tracked in pd. loadBar is set by
        // getLoadingDialog, so loadBar.show must come after it.
        dismiss();
        pd = getLoadingDialog(context);
        pd.setCancelable(canCancel);
        loadBar.show();
        pd.show();
    }

    /**
     * Every call builds a new Dialog with a transparent window background and reassigns loadBar as
     * a side effect. The default of not cancelable is overridden by show.
     */
    public Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        loadBar = view.findViewById(R.id.loading_bar);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);
        return dialog;
    }

    public void dismiss() {
        if (pd != null && pd.isShowing()) {
            loadBar.hide();
            pd.dismiss();
        }
        // pd is cleared even if the dialog was not showing.
        pd = null;
    }

    /**
     * Returns false both when there is no dialog and when isShowing throws.
     */
    public boolean isShowing() {
        try {
            if (pd != null) {
                return pd.isShowing();
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Applies only to a dialog that is currently showing. show builds a new dialog each time, so
     * the setting must be applied again after every show.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        try {
            if (pd != null && pd.isShowing()) {
                pd.setCanceledOnTouchOutside(cancel);
            }
        } catch (Exception e) {
        }
    }


}
