/*
 * Guides the user through the two conditions that wifi reading needs here: the function's location
 * permission must be granted and the device location switch must be on. Two status rows show each
 * condition, and they are refreshed on every window focus change and on restart. The button asks
 * for the permission when it is missing, or otherwise moves on to the location switch check. The
 * screen closes and reports true to ICAPermissionRequest only when both conditions hold. Leaving
 * with back reports false.
 */
package com.lansaza.mfp.mvp.ui.activity.permission;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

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
import com.lansaza.mfp.app.utils.permisson.ICAPermissionControl;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionPartner;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.jess.arms.di.component.AppComponent;

public class ICAPermissionReadWifiActivity extends SuperActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.bt_open) TextView bt_open;

    @BindView(R.id.ll_permission_location) LinearLayoutCompat ll_permission_location;
    @BindView(R.id.ll_switch_location) LinearLayoutCompat ll_switch_location;
    @BindView(R.id.ll_location_explain) LinearLayoutCompat ll_location_explain;
    @BindView(R.id.ll_permission_location_description) LinearLayoutCompat ll_permission_location_description;

    @BindView(R.id.tv_permission_location_title) TextView tv_permission_location_title;
    @BindView(R.id.tv_switch_location_title) TextView tv_switch_location_title;
    @BindView(R.id.tv_location_explain) TextView tv_location_explain;
    @BindView(R.id.tv_permission_location_description_title) TextView tv_permission_location_description_title;
    @BindView(R.id.tv_location_explain_url) TextView tv_location_explain_url;
    @BindView(R.id.iv_permission_location) ImageView iv_permission_location;
    @BindView(R.id.iv_switch_location) ImageView iv_switch_location;
    private String TAG = "ICAPermissionReadWifiActivity";
    /**
     * Explanation page shown as the link text and opened in a viewer when that text is tapped.
     */
    private String androidExplainUrl = "https://developer.android.com/develop/connectivity/wifi/wifi-scan?wifi-scan-permissions";
    private boolean isUserGrant = false;
    private String strFunction = "";
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private final int CODE_REQUEST_PERMISSION = 88887;
    private int themeColor;
    /**
     * Millisecond time of the last button press, used to tell a near-instant denial from one the
     * user made in the dialog.
     */
    private long timeRequestAction = 0;

    @BindView(R.id.ll_permission_location_status) LinearLayoutCompat ll_permission_location_status;
    @BindView(R.id.iv_permission_location_status) ImageView iv_permission_location_status;
    @BindView(R.id.tv_permission_location_status) TextView tv_permission_location_status;

    @BindView(R.id.ll_switch_location_status) LinearLayoutCompat ll_switch_location_status;
    @BindView(R.id.iv_switch_location_status) ImageView iv_switch_location_status;
    @BindView(R.id.tv_switch_location_status) TextView tv_switch_location_status;
    
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_permission_wifi_request;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        strFunction   = getIntent().getStringExtra("value");
        if(TextUtils.isEmpty(strFunction)){
            finish();
            return;
        }
        initViews();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if(!isUserGrant){
            // Back reports under the fixed key "FUNCTION_LOCATION_WIFI", not under strFunction as
            // the other callbacks here do.
            ICAPermissionRequest.getInstance().onRequestCallback("FUNCTION_LOCATION_WIFI",false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Views are refreshed before the check, so the rows show the current state even when the
        // screen stays open.
        refreshViews();
        handleGrantPermissionsBack();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, so the rows update when the system permission
        // dialog closes without an extra lifecycle call.
        refreshViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(CODE_REQUEST_PERMISSION == requestCode){
           // Permission alone is not enough; checkGpsOpen goes on to require the location switch.
           if(ICAPermissionControl.checkPermission(this,strFunction)){
               checkGpsOpen();
           }else {
               // A near-instant denial means the system dialog was not shown, so open the settings instead
               long actoinTimeMs =  System.currentTimeMillis() - timeRequestAction;
               if( actoinTimeMs < 200){
                   ICACommonActivityJump.openAppPermissionSetting(this);
               }else {
                   if("FUNCTION_LOCATION_WIFI".equalsIgnoreCase(strFunction)){
                       // After a slow denial the permission is still missing, so this call finds
                       // one condition unmet and the screen stays open.
                       handleGrantPermissionsBack();
                   }
               }
           }
        }
    }

    private void initViews() {
        back.setColorFilter(Color.BLACK);
        toolbarTitle.setTextColor(Color.BLACK);
        toolbar.setBackgroundColor(Color.WHITE);

        themeColor = ColorUtils.getColor(R.color.colorPrimary);
        toolbarTitle.setText(ViewUtil.getTransText(R.string.permission_get));
        bt_open.setText(ViewUtil.getTransText(R.string.permission_get_open));
        ViewUtil.setBackgroundTintColor(themeColor, bt_open);

        GradientDrawable ovalThemeColor = ThemeHelper.getOval(themeColor);
        iv_permission_location.setBackground(ovalThemeColor);
        iv_switch_location.setBackground(ovalThemeColor);

        // The title and the descriptions come from the "FUNCTION_LOCATION" entry, not from
        // strFunction, while the request itself uses the permissions for strFunction.
        tv_permission_location_title.setText(ICAPermissionPartner.getInstance().getTitle("FUNCTION_LOCATION"));
        tv_permission_location_title.setText(ICAPermissionPartner.getInstance().getTitle("FUNCTION_LOCATION"));
        tv_switch_location_title.setText(ViewUtil.getTransText(R.string.permission_get_open_switch_location));
        // Example: with an all-Chinese setting the titles are 14sp; otherwise the else sets 12sp.
        float textSize = 14;
        if(!SPHelper.isChineseAll()){
            textSize = 12;
        }
        tv_permission_location_title.setTextSize(textSize);
        tv_permission_location_title.setTextSize(textSize);
        tv_switch_location_title.setTextSize(textSize);
      
        initViewDescription("FUNCTION_LOCATION",ll_permission_location_description);

        tv_location_explain.setText(ViewUtil.getTransText(R.string.google_wifi_scan_gps_help_text));
        tv_permission_location_description_title.setText(ViewUtil.getTransText(R.string.permission_get_introduce));
        tv_location_explain_url.setTextColor(themeColor);
        tv_location_explain_url.setText(androidExplainUrl);

        // When ICAPermissionControl.isAboveAndroid9() is false, the location switch row and its
        // explanation are hidden and only the permission row shows.
        if(!ICAPermissionControl.isAboveAndroid9()){
            ll_switch_location.setVisibility(View.GONE);
            ll_location_explain.setVisibility(View.GONE);
        }

        tv_location_explain_url.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(androidExplainUrl)));
        });

        bt_open.setOnClickListener(v -> requestPermission());
        // Sets the status rows once at setup; focus and restart callbacks keep them current
        // afterwards.
        refreshViews();
    }

    private void requestPermission() {
        LogUtil.logV(TAG,"requestPermission()");
        // The time is recorded even when the permission is already held, so a later quick-denial
        // check always measures from the latest press.
        timeRequestAction = System.currentTimeMillis();
        if(ICAPermissionControl.checkPermission(this,strFunction)){
            checkGpsOpen();
        }else {
            ActivityCompat.requestPermissions(this, ICAPermissionControl.getPermissionsByFunction(strFunction), CODE_REQUEST_PERMISSION);
        }
    }

    private void checkGpsOpen(){
        // When location is already on, the result is reported straight away.
        if(!GpsUtils.isOPen(this)){
           // Opens the system location switch screen; when the user comes back, onRestart
           // refreshes the rows and checks both conditions again.
           openGpsSwitchSetting();
        }else {
           handleGrantPermissionsBack();
        }
    }

    private void openGpsSwitchSetting(){
      ICACommonActivityJump.openGpsSwitchSetting(this);
    }

    private void handleGrantPermissionsBack(){
        // Both conditions are re-read at call time, so a switch turned off in settings after the
        // grant keeps the screen open.
        if(ICAPermissionControl.checkPermission(this,strFunction) && GpsUtils.isOPen(this)
        ){
            finish();
            ICAPermissionRequest.getInstance().onRequestCallback(strFunction,true);
        }
    }

    private void refreshViews(){
        LogUtil.logV(TAG,"refreshViews()");
       // The upper row tracks the permission and the lower row tracks the location switch; each is
       // drawn on or off on its own.
       setViewsEnable(ICAPermissionControl.checkPermission(this,strFunction),
               ll_permission_location_status,iv_permission_location_status,tv_permission_location_status);
       setViewsEnable( GpsUtils.isOPen(this),
               ll_switch_location_status,iv_switch_location_status,tv_switch_location_status);
    }

    private void setViewsEnable(boolean isEable,LinearLayoutCompat ll_permission_location_status,ImageView iv_permission_location_status,TextView tv_permission_location_status){
        // Gray is the default color, and it is replaced by the theme color when the condition
        // holds, so the text and the outline share one color.
        int colorNo = ColorUtils.getColor(R.color.color_permission_gray2);
        if(isEable){
            colorNo = themeColor;
        }

        tv_permission_location_status.setTextColor(colorNo);
        ThemeHelper.setImageColore(themeColor,iv_permission_location_status);
        // The check icon is always tinted with the theme color and is shown only while the
        // condition holds.
        iv_permission_location_status.setVisibility(isEable ? View.VISIBLE: View.GONE);
        // Outline shape drawn in the chosen color, using sizes of 4dp and 1dp converted to pixels.
        ll_permission_location_status.setBackground(ThemeHelper.getShapeRadioLine(colorNo, SizeUtils.dp2px(4),SizeUtils.dp2px(1)));
        tv_permission_location_status.setText(ViewUtil.getTransText(isEable ? R.string.permission_get_open_ed:R.string.permission_get_open_no));
    }

    private void initViewDescription(String strFunction,LinearLayoutCompat container){
        // Cleared first so rebuilding the list does not add the same descriptions twice.
        container.removeAllViews();
        for(String s : ICAPermissionPartner.getInstance().getListDescription(strFunction)){
            container.addView(getViewDescription(s));
        }
    }

    private View getViewDescription(String strDescription){
        // Inflated without a parent, so the item root's layout_ attributes are dropped and the
        // container's default layout params apply.
        View v = LayoutInflater.from(this).inflate(R.layout.item_permission_control,null);
        TextView tv_permission_description = v.findViewById(R.id.tv_permission_description);
        tv_permission_description.setText(strDescription);
        return v;
    }
}
