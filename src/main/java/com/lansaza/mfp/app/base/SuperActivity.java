package com.lansaza.mfp.app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.ui.activity.permission.RequestPermissionManager;
import com.lansaza.mfp.widget.dialog.JudgeNormalDialogManger;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base activity, the twin of SurperFragment: the presenter comes by field injection in
 * setupActivityComponent, which the MVPArms delegate calls while the activity is created; then the
 * layout from initView is shown and bound, and initData runs.
 */
public abstract class SuperActivity<P extends IPresenter> extends SupportActivity implements IActivity, ActivityLifecycleable {
    protected final String TAG = this.getClass().getSimpleName();
    protected RxPermissions rxPermissions;
    /**
     * The app's theme colour, for the views a screen paints in it.
     */
    protected int themeColor;
    /**
     * The columns of the height and weight pickers that the profile screens share. Heights: an
     * empty first column and cm from 30 (index = cm - 30), or feet from 1 (feet = index + 1) and
     * inches 0 to 11. Weights: the whole kg or lb (index = value) and the tenth (".0" to ".9"),
     * whose texts joined parse as a number, then the unit; or stones 0 to 30 and pounds 0.0 to 13.9.
     * Static, so that screens that extend this class raw read them as lists of String too.
     */
    protected static List<String> cmOptions1Items = Collections.singletonList("");
    protected static List<String> cmOptions2Items = numbers(30, 250, "");
    protected static List<String> heightCm3Items = Collections.singletonList("cm");
    protected static List<String> inchOptions1Items = numbers(1, 8, "");
    protected static List<String> inchOptions2Items = numbers(0, 11, "");
    protected static List<String> heightInch3Items = Collections.singletonList("inch");
    protected static List<String> weightOptions1Items = numbers(0, 200, "");
    protected static List<String> weightLbOptions1Items = numbers(0, 440, "");
    protected static List<String> weightOptions2Items = numbers(0, 9, ".");
    protected static List<String> weightOptions3Items;
    protected static List<String> weightSt1Items = numbers(0, 30, "");
    protected static List<String> weightSt2Items = new ArrayList<>();

    static {
        for (int tenths = 0; tenths < 140; tenths++) {
            weightSt2Items.add(String.valueOf(tenths / 10.0));
        }
    }

    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    @Inject
    protected P mPresenter;
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    private Dialog pd;
    private AVLoadingIndicatorView loadBar;
    private RequestPermissionManager permissionManager;
    private JudgeNormalDialogManger judgeNormalDialogManger;

    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        int layoutResID = initView(savedInstanceState);
        // 0 means the screen sets no layout of its own.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            // The back arrow goes back as the system key does; a screen's own binding may replace it.
            View back = findViewById(R.id.back);
            if (back != null) {
                back.setOnClickListener(v -> onBackPressed());
            }
            mUnbinder = ButterKnife.bind(this);
        }
        rxPermissions = new RxPermissions(this);
        permissionManager = new RequestPermissionManager(this);
        initData(savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismiss();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    protected void setLoading() {
        // The dialog cannot be cancelled.
        dismiss();
        pd = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_loading, null);
        loadBar = view.findViewById(R.id.loading_bar);
        pd.setContentView(view);
        pd.getWindow().setBackgroundDrawableResource(R.color.transparent);
        pd.setCancelable(false);
        loadBar.show();
        pd.show();
    }

    protected void setLoadingComplete() {
        dismiss();
    }

    private void dismiss() {
        if (pd != null && pd.isShowing()) {
            loadBar.hide();
            pd.dismiss();
        }
        pd = null;
    }

    /**
     * @return RequestPermissionManager.YOU_CAN_CONNECT (200) when a device can be connected, else
     * the first condition still missing
     */
    public int checkConnectPermission() {
        return permissionManager.checkConnectPermission();
    }

    public boolean isCanInitSdk(int checkResult) {
        return permissionManager.isCanInitSdk(checkResult);
    }

    public void initSdk() {
        permissionManager.initSdk();
    }

    /**
     * The devices bound to the logged-in account.
     */
    public List<BindInfo> getBindedList() {
        return GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
    }

    public JudgeNormalDialogManger getJudgeNormalDialogManger() {
        if (judgeNormalDialogManger == null) {
            judgeNormalDialogManger = new JudgeNormalDialogManger(this);
        }
        return judgeNormalDialogManger;
    }

    private static List<String> numbers(int from, int to, String prefix) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(prefix + i);
        }
        return items;
    }
}
