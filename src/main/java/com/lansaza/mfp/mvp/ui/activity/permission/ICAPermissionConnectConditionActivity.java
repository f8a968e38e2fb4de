/*
 * Shows the conditions the app needs before it can connect over Bluetooth, and lets the user grant
 * them with one button. onCreate picks one of three layout variants from the platform release and
 * from whether GPS must be on. initViews then shows only the matching rows and wires the button,
 * and refreshViews repaints each row's status on restart and on every window focus change.
 * Permission checks, requests and results go through a RequestPermissionManager, which receives
 * the activity's permission and activity-result callbacks. The outcome goes to
 * ICAPermissionRequest under "FUNCTION_CONNECT": true once the manager signals success, false when
 * the user backs out first.
 */
package com.lansaza.mfp.mvp.ui.activity.permission;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.GpsUtils;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ThemeHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionPartner;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

public class ICAPermissionConnectConditionActivity extends SuperActivity{

    /**
     * Used as the log tag and also passed to requestConnectPermissions as its first argument.
     */
    private String TAG = "ICAPermissionConnectConditionActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.bt_open)
    TextView bt_open;
    @BindView(R.id.ll_permission_location)
    LinearLayoutCompat ll_permission_location;
    @BindView(R.id.ll_permission_nearby)
    LinearLayoutCompat ll_permission_nearby;
    @BindView(R.id.ll_switch_location)
    LinearLayoutCompat ll_switch_location;
    @BindView(R.id.ll_location_explain)
    LinearLayoutCompat ll_location_explain;
    @BindView(R.id.ll_permission_location_description)
    LinearLayoutCompat ll_permission_location_description;
    @BindView(R.id.ll_permission_nearby_description)
    LinearLayoutCompat ll_permission_nearby_description;
    @BindView(R.id.ll_permission_nearby_status)
    LinearLayoutCompat ll_permission_nearby_status;
    @BindView(R.id.ll_permission_location_status)
    LinearLayoutCompat ll_permission_location_status;
    @BindView(R.id.ll_switch_location_status)
    LinearLayoutCompat ll_switch_location_status;
    @BindView(R.id.ll_switch_bluetooth_status)
    LinearLayoutCompat ll_switch_bluetooth_status;

    @BindView(R.id.iv_permission_location)
    ImageView iv_permission_location;
    @BindView(R.id.iv_permission_nearby)
    ImageView iv_permission_nearby;
    @BindView(R.id.iv_switch_location)
    ImageView iv_switch_location;
    @BindView(R.id.iv_switch_bluetooth)
    ImageView iv_switch_bluetooth;
    @BindView(R.id.iv_switch_bluetooth_status)
    ImageView iv_switch_bluetooth_status;
    @BindView(R.id.iv_permission_location_status)
    ImageView iv_permission_location_status;
    @BindView(R.id.iv_switch_location_status)
    ImageView iv_switch_location_status;
    @BindView(R.id.iv_permission_nearby_status)
    ImageView iv_permission_nearby_status;

    @BindView(R.id.tv_permission_location_title)
    TextView tv_permission_location_title;
    @BindView(R.id.tv_permission_nearby_title)
    TextView tv_permission_nearby_title;
    @BindView(R.id.tv_switch_location_title)
    TextView tv_switch_location_title;
    @BindView(R.id.tv_switch_bluetooth_title)
    TextView tv_switch_bluetooth_title;
    @BindView(R.id.tv_permission_location_description_title)
    TextView tv_permission_location_description_title;
    @BindView(R.id.tv_permission_nearby_description_title)
    TextView tv_permission_nearby_description_title;
    @BindView(R.id.tv_location_explain)
    TextView tv_location_explain;
    @BindView(R.id.tv_location_explain_url)
    TextView tv_location_explain_url;
    @BindView(R.id.tv_switch_bluetooth_status)
    TextView tv_switch_bluetooth_status;
    @BindView(R.id.tv_permission_nearby_status)
    TextView tv_permission_nearby_status;
    @BindView(R.id.tv_permission_location_status)
    TextView tv_permission_location_status;
    @BindView(R.id.tv_switch_location_status)
    TextView tv_switch_location_status;
    @BindView(R.id.v_switch_bluetooth_line)
    View v_switch_bluetooth_line;

    /**
     * Read by setViewsEnable for every status row, so initViews must set it before the first
     * refresh paints anything.
     */
    private int themeColor;

    /**
     * Created in onCreate and never cleared in this class, yet every caller still checks it for
     * null before use.
     */
    private RequestPermissionManager requestPermissionManager = null;
    /**
     * These tags are only compared for equality in the two switch statements, so each one just
     * needs a distinct value.
     */
    private final int android_ver_5     = 11;//5系统
    private final int android_ver_6_9   = 22;//6系统-9
    private final int android_ver_10_11 = 33;//10-11系统
    private final int android_ver_12    = 66;//12系统
    /**
     * Stays 0 until configAndroidCode runs. With 0, no case in either switch matches, so only the
     * Bluetooth switch row would be shown and updated.
     */
    private int androidVersionCode = 0;//当前系统版本
    /**
     * Shown as the text of a link row and opened with a VIEW intent when tapped.
     */
    private String androidExplainUrl = "https://source.android.com/devices/bluetooth/ble";//文档说明地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        // The manager and the variant tag are both set before super.onCreate, so they already hold
        // their values when any later callback of this class reads them.
        requestPermissionManager = new RequestPermissionManager(this);
        configAndroidCode();//配置当前系统版本号
        super.onCreate(savedInstanceState);
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_permission_connect_condition_request;
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    /**
     * Only read on back press. While it is false, leaving by back is reported as a refusal.
     */
    private boolean isUserGrant = false;//用户是否允许了权限
    @Override
    public void onBackPressedSupport() {
        // The base back handling runs first, then a false result is sent for "FUNCTION_CONNECT".
        super.onBackPressedSupport();
        if(!isUserGrant){
            ICAPermissionRequest.getInstance().onRequestCallback("FUNCTION_CONNECT",false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The manager is told about the restart before refreshViews reads its checks again.
        if(requestPermissionManager != null){
            requestPermissionManager.onRestart();
        }
        refreshViews();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Repaints on every focus change, gained or lost, so the rows follow any state that
        // changed while another window was in front.
        refreshViews();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestPermissionManager != null){
            // Only the two codes are forwarded; the result Intent is not passed on.
            requestPermissionManager.onActivityResult(requestCode,resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestPermissionManager != null){
            requestPermissionManager.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    private void initViews(){
        // The toolbar is forced to black on white, whatever the theme colour is.
        back.setColorFilter(Color.BLACK);
        toolbarTitle.setTextColor(Color.BLACK);
        toolbar.setBackgroundColor(Color.WHITE);
        themeColor = ColorUtils.getColor(R.color.colorPrimary);
        toolbarTitle.setText(ViewUtil.getTransText(R.string.permission_get));
        bt_open.setText(ViewUtil.getTransText(R.string.permission_get_open));
        ViewUtil.setBackgroundTintColor(themeColor,bt_open);
        // All four optional sections start hidden. The switch on androidVersionCode below reveals
        // only the ones the current variant needs.
        ll_permission_location.setVisibility(View.GONE);
        ll_permission_nearby.setVisibility(View.GONE);
        ll_switch_location.setVisibility(View.GONE);
        ll_location_explain.setVisibility(View.GONE);

        // A single oval drawable, built from the theme colour, is shared as the background of the
        // icon views.
        GradientDrawable drawable = ThemeHelper.getOval(themeColor);
        iv_permission_location.setBackground(drawable);
        iv_permission_location.setBackground(drawable);
        iv_permission_nearby.setBackground(drawable);
        iv_switch_bluetooth.setBackground(drawable);
        iv_switch_location.setBackground(drawable);

        tv_permission_location_title.setText(ICAPermissionPartner.getInstance().getTitle("FUNCTION_LOCATION"));
        tv_permission_nearby_title.setText(ICAPermissionPartner.getInstance().getTitle("FUNCTION_NEARBY"));
        tv_switch_location_title.setText(ViewUtil.getTransText(R.string.permission_get_open_switch_location));
        tv_switch_bluetooth_title.setText(ViewUtil.getTransText(R.string.permission_get_open_switch_bluetooth));
        // Titles are 14sp when SPHelper.isChineseAll() is true and 12sp otherwise; setTextSize
        // with a float uses sp units.
        float titileSize = SPHelper.isChineseAll() ? 14 : 12;
        tv_permission_location_title.setTextSize(titileSize);
        tv_switch_bluetooth_title.setTextSize(titileSize);
        tv_permission_nearby_title.setTextSize(titileSize);
        tv_switch_location_title.setTextSize(titileSize);

        // Each description container is rebuilt from the text list that ICAPermissionPartner holds
        // for its function key.
        initViewDescription("FUNCTION_LOCATION",ll_permission_location_description);
        initViewDescription("FUNCTION_NEARBY",ll_permission_nearby_description);

        tv_location_explain.setText(ViewUtil.getTransText(R.string.google_gps_help_text1));//"Google官方说明："
        tv_permission_location_description_title.setText(ViewUtil.getTransText(R.string.permission_get_introduce));//"功能介绍："
        tv_permission_nearby_description_title.setText(ViewUtil.getTransText(R.string.permission_get_introduce));//"功能介绍："
        tv_location_explain_url.setTextColor(themeColor);
        tv_location_explain_url.setText(androidExplainUrl);

        // Example: tag 33 shows the location permission, location switch and explanation rows. Tag
        // 22 shows location permission and explanation only. Tag 66 shows the nearby permission
        // and hides the Bluetooth divider line. The Bluetooth switch row is never hidden here.
        switch (androidVersionCode){
            case android_ver_6_9:
                ll_permission_location.setVisibility(View.VISIBLE);
                ll_location_explain.setVisibility(View.VISIBLE);
                break;
            case android_ver_10_11:
                ll_permission_location.setVisibility(View.VISIBLE);
                ll_switch_location.setVisibility(View.VISIBLE);
                ll_location_explain.setVisibility(View.VISIBLE);
                break;
            case android_ver_12:
                ll_permission_nearby.setVisibility(View.VISIBLE);
                v_switch_bluetooth_line.setVisibility(View.GONE);
                break;
        }
        tv_location_explain_url.setOnClickListener(v->{
            String url = androidExplainUrl;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        });
        bt_open.setOnClickListener(v->{
            if(requestPermissionManager != null){
                // On success the manager runs this callback, which logs, closes the screen and
                // reports true for "FUNCTION_CONNECT".
                requestPermissionManager.requestConnectPermissions(TAG, () -> {
                    LogUtil.logV(TAG,"requestConnectPermissions()");
                    finish();
                    ICAPermissionRequest.getInstance().onRequestCallback("FUNCTION_CONNECT",true);
                });
            }
        });
        // The first paint of the status rows, after their visibility has been chosen.
        refreshViews();
    }

    private void refreshViews(){
        LogUtil.logV(TAG,"refreshViews()");
        // Without the manager there is nothing to check, so the rows keep their current look.
        if(requestPermissionManager == null){
            return;
        }
        //蓝牙开关
        setViewsEnable(requestPermissionManager.isBleEnabled(),ll_switch_bluetooth_status,iv_switch_bluetooth_status,tv_switch_bluetooth_status);
        // Only the rows shown for the current variant get their status set here. For example, tag
        // 33 updates both the location permission row and the GPS switch row.
        switch (androidVersionCode){
            case android_ver_6_9:
                setViewsEnable(requestPermissionManager.checkLocationPermission(),ll_permission_location_status,iv_permission_location_status,tv_permission_location_status);
                break;
            case android_ver_10_11:
                setViewsEnable(requestPermissionManager.checkLocationPermission(),ll_permission_location_status,iv_permission_location_status,tv_permission_location_status);
                setViewsEnable(requestPermissionManager.checkOpenGps(),ll_switch_location_status,iv_switch_location_status,tv_switch_location_status);
                break;
            case android_ver_12:
                setViewsEnable(requestPermissionManager.checkBluePermission(),ll_permission_nearby_status,iv_permission_nearby_status,tv_permission_nearby_status);
                break;
        }
        setViewsEnable(requestPermissionManager.checkBluePermission(),ll_permission_nearby_status,iv_permission_nearby_status,tv_permission_nearby_status);
    }

    /**
     * For true: theme colour, status icon visible and the "opened" string. For false:
     * colour_permission_gray2, icon GONE and the "not opened" string. The row's outline drawable
     * is rebuilt from the same colour with 4dp and 1dp sizes.
     */
    private void setViewsEnable(boolean enable, LinearLayoutCompat ll, ImageView imageView, TextView textView){
        int color = ColorUtils.getColor(R.color.color_permission_gray2);
        if(enable) {
            color = themeColor;
        }
        textView.setTextColor(color);
        // The icon is always tinted with the theme colour; only its visibility follows the enable
        // flag.
        ThemeHelper.setImageColore(themeColor,imageView);
        imageView.setVisibility(enable ? View.VISIBLE : View.GONE);
        ll.setBackground(ThemeHelper.getShapeRadioLine(color, SizeUtils.dp2px(4),SizeUtils.dp2px(1)));
        textView.setText(ViewUtil.getTransText(enable ? R.string.permission_get_open_ed : R.string.permission_get_open_no));
    }

    /**
     * 设置权限说明
     * @param functionKey
     * @param linearLayoutCompat
     */
    private void initViewDescription(String functionKey,LinearLayoutCompat linearLayoutCompat){
        // Clearing first lets repeated calls avoid stacking duplicate lines. An empty list leaves
        // the container empty.
        linearLayoutCompat.removeAllViews();
        List<String> listDescription = ICAPermissionPartner.getInstance().getListDescription(functionKey);
        for (String item: listDescription){
            linearLayoutCompat.addView(getViewDescription(item));
        }
    }
    private View getViewDescription(String value){
        // Inflating with a null parent ignores the item root's layout params, so addView later
        // gives the view the container's default params.
        View view = LayoutInflater.from(this).inflate(R.layout.item_permission_control,null);
        ((TextView)view.findViewById(R.id.tv_permission_description)).setText(value);

        return view;
    }
    /**
     * At SDK_INT ≥ S the tag is 66 and GpsUtils is never asked. Below that, GpsUtils.needOpenGps()
     * chooses 33 when it returns true and 22 when it returns false.
     */
    private void configAndroidCode(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            androidVersionCode = android_ver_12;
        } else {
            //android 6-11
            boolean isNeedLocation = GpsUtils.needOpenGps();
            if (isNeedLocation) {
                //android 10-11
                androidVersionCode = android_ver_10_11;
            } else {
                androidVersionCode = android_ver_6_9;
            }
        }
    }
}
