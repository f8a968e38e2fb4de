/*
 * Shows a screen that explains why one app function needs a permission and lets the user grant it.
 * The function key comes from the "value" intent extra, and ICAPermissionPartner supplies the
 * title, icon and description lines for it. The button sends a system permission request. Both the
 * request result and a return to this screen through onRestart go through
 * handleGrantPermissionsBack, which finishes the screen and reports to the ICAPermissionRequest
 * singleton. Leaving with back reports a denial.
 */
package com.lansaza.mfp.mvp.ui.activity.permission;

import android.graphics.Color;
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
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.NotificationPermissionUnit;
import com.lansaza.mfp.app.utils.PermissionUtil;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ThemeHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionControl;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionPartner;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.jess.arms.di.component.AppComponent;

public class ICAPermissionControlActivity extends SuperActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_permission_description)
    LinearLayoutCompat ll_permission_description;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_permission_title)
    TextView tv_permission_title;
    @BindView(R.id.tv_permission_description_title)
    TextView tv_permission_description_title;
    @BindView(R.id.iv_permission_icon)
    ImageView iv_permission_icon;
    @BindView(R.id.bt_open)
    TextView bt_open;
    private String TAG = "ICAPermissionControlActivity";
    /**
     * Read on back press; while it is false, leaving by back reports the function as not granted.
     */
    private boolean isUserGrant = false;
    /**
     * Function key from the "value" extra; it selects the title, icon, descriptions and permission
     * set, and is the key passed to every callback.
     */
    private String strFunction = "";
    /**
     * Request code matched in onRequestPermissionsResult, so results for other requests are
     * ignored here.
     */
    private final int CODE_REQUEST_PERMISSION = 88888;
    private int themeColor;
    /**
     * Time in milliseconds of the last button press, used to measure how fast the permission
     * result came back.
     */
    private long timeRequestAction = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_permission_control;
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
        // A missing or empty key closes the screen before any view is filled, so the later lookups
        // never run with an empty key.
        if(TextUtils.isEmpty(strFunction)){
            finish();
            return;
        }
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(CODE_REQUEST_PERMISSION == requestCode){
            // Grant is judged by re-checking the function's permissions, not by reading
            // grantResults.
            if( ICAPermissionControl.checkPermission(this,strFunction)){
                handleGrantPermissionsBack();
            }else{
                // A near-instant denial means the system dialog was not shown, so open the settings instead
                long actoinTimeMs =  System.currentTimeMillis() - timeRequestAction;
                // Example: a press at t and a result at t+150 ms gives 150, below 200, so settings
                // open; a result at t+800 ms takes the else branch.
                if( actoinTimeMs < 200){
                    if("FUNCTION_NOTIFICATION".equalsIgnoreCase(strFunction)){
                        NotificationPermissionUnit.startNotificationSetting(this);
                    }else {
                       ICACommonActivityJump.openAppPermissionSetting(this);
                    }
                }else {
                    // Only the location-for-wifi function gives up on a slow denial, reporting
                    // false and closing; other functions keep the screen open for another try.
                    if("FUNCTION_LOCATION_WIFI".equalsIgnoreCase(strFunction)){
                        ICAPermissionRequest.getInstance().onRequestCallback(strFunction,false);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logV(TAG,"ICAPermissionControlActivity onRestart()");
        // Runs when the user comes back from a settings screen, so a permission granted there is
        // picked up and reported.
        handleGrantPermissionsBack();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if(!isUserGrant){
           ICAPermissionRequest.getInstance().onRequestCallback(strFunction,false);
        }
    }

    private void initViews() {
        back.setColorFilter(Color.BLACK);
        toolbarTitle.setTextColor(Color.BLACK);
        toolbar.setBackgroundColor(Color.WHITE);

        themeColor = ColorUtils.getColor(R.color.colorPrimary);
        toolbarTitle.setText(ViewUtil.getTransText(R.string.permission_get));
        bt_open.setText(ViewUtil.getTransText(R.string.permission_get_open));
        tv_permission_description_title.setText(ViewUtil.getTransText(R.string.permission_get_introduce));

        tv_permission_title.setText(ICAPermissionPartner.getInstance().getTitle(strFunction));
        // The title is set larger (18 against 16) when SPHelper reports an all-Chinese setting.
        if(SPHelper.isChineseAll()){
           tv_permission_title.setTextSize(18);
        }else {
            tv_permission_title.setTextSize(16);
        }

        tv_permission_title.setTextColor(themeColor);
        iv_permission_icon.setBackground(ThemeHelper.getOval(themeColor));
        iv_permission_icon.setImageResource(ICAPermissionPartner.getInstance().getResIcon(strFunction));
        ViewUtil.setBackgroundTintColor(themeColor, bt_open);
        bt_open.setOnClickListener(v -> requestPermission());

        initViewDescription();
    }

    private void initViewDescription(){
        // Cleared first so a second call does not append the descriptions twice.
        ll_permission_description.removeAllViews();
        for(String s : ICAPermissionPartner.getInstance().getListDescription(strFunction)){
            ll_permission_description.addView(getViewDescription(s));
        }
    }

    private View getViewDescription(String strDescription){
       // Inflated without a parent, so the item root's layout_ attributes are not applied and
       // addView gives it the container's default layout params.
       View v = LayoutInflater.from(this).inflate(R.layout.item_permission_control,null);
       TextView tv_permission_description = v.findViewById(R.id.tv_permission_description);
       tv_permission_description.setText(strDescription);
       return v;
    }

    private void requestPermission() {
        LogUtil.logV(TAG,"requestPermission()");
        // The timestamp must be taken before the request so the quick-denial check in
        // onRequestPermissionsResult measures from this press.
        timeRequestAction = System.currentTimeMillis();
        ActivityCompat.requestPermissions(this, ICAPermissionControl.getPermissionsByFunction(strFunction), CODE_REQUEST_PERMISSION);
    }

    /**
     * Notification access is checked through PermissionUtil, and location-for-wifi always closes
     * and reports either true or false. Any other function closes and reports true only once
     * granted and otherwise leaves the screen open.
     */
    private void handleGrantPermissionsBack(){
        if("FUNCTION_NOTIFICATION".equalsIgnoreCase(strFunction)) {
            if(PermissionUtil.checkNotificationPermission(this)){
                LogUtil.logV(TAG, "handleGrantPermissionsBack()");
                finish();
                ICAPermissionRequest.getInstance().onRequestCallback(strFunction,true);
            }
        }else if("FUNCTION_LOCATION_WIFI".equalsIgnoreCase(strFunction)) {
            if(ICAPermissionControl.checkPermission(this,strFunction)){
                finish();
                ICAPermissionRequest.getInstance().onRequestCallback(strFunction,true);
            }else {
                finish();
                ICAPermissionRequest.getInstance().onRequestCallback(strFunction,false);
            }
        }else {
            if (ICAPermissionControl.checkPermission(this, strFunction)) {
                LogUtil.logV(TAG,"handleGrantPermissionsBack()");
                finish();
                ICAPermissionRequest.getInstance().onRequestCallback(strFunction,true);
            }
        }
    }
}
