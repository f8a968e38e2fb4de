/*
 * Shows a single switch for Health Connect syncing whose state is on only when the Health Connect
 * permission check returns 1 and the stored SP_HEALTH_CONNECT flag is true. Turning the switch on
 * checks permission: 1 stores the flag, 3 shows an error notice, any other value launches the
 * Health Connect permission contract unless the device is unsupported. The launcher callback
 * checks again, stores the flag on grant and shows a notice when a denial comes back within 300 ms
 * of launching. Turning the switch off clears the flag; every path ends by refreshing the switch
 * through onAuthorizationChange, which also runs on create and on restart.
 */
package com.lansaza.mfp.mvp.ui.activity.setting.threepart;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.health.connect.client.PermissionController;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ThemeHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.widget.ICMSwitchButton;
import com.lansaza.mfp.widget.dialog.JudgeNormalDialogManger;

import java.util.Set;

import me.yokeyword.fragmentation.SupportActivity;

public class ICAFHealthConnectActivity extends SupportActivity {
  private ICAFHealthConnectNoticeDialog dialogHealthConnectNotice;


  private ActivityResultLauncher<Set<String>> activityResultLauncherPermission;
  private long timeRequestPermission = 0;
  /**
   * Log tag taken from the runtime class, so a subclass logs under its own name.
   */
  public final String TAG = getClass().getSimpleName();
  private JudgeNormalDialogManger judgeNormalDialogManger;

  public JudgeNormalDialogManger getJudgeNormalDialogManger() {
    // Created on first use and reused afterwards.
    if (judgeNormalDialogManger == null) {
      judgeNormalDialogManger = new JudgeNormalDialogManger(this);
    }
    return judgeNormalDialogManger;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health_permission);
    // Permission handle callback
    activityResultLauncherPermission = registerForActivityResult(PermissionController.createRequestPermissionResultContract(), new ActivityResultCallback<Set<String>>() {
      @Override
      public void onActivityResult(Set<String> result) {
        ICMHealthConnectUtil.Companion.getInstance().checkHealthConnectPermission(new ICMHealthConnectUtil.OnCheckPermissionListener() {
          @Override
          public void onGrant(int result) {
            // Per the comments below, 1 means granted, 2 denied and 3 an error; the check runs
            // again here because the returned set is not inspected.
            if (result == 3) {
              // Error
              showHealthConnectDialog(ViewUtil.getTransText(R.string.sync_health_connect_open_tips));
            } else if (result == 1) {
              // Permission granted.
              SPHelper.putBoolean("SP_HEALTH_CONNECT", true);
              LogUtil.logV(TAG, "health connect request grant");
              getJudgeNormalDialogManger().showThirdDataSysTipDialog(null, null);
            } else if (result == 2) {
              // User request Permission,but denied.
              LogUtil.logV(TAG, "health connect request reject");
              // permission denial
              if ((System.currentTimeMillis() - timeRequestPermission) < 300) {
                // This branch means user get reject permission.
                showHealthConnectDialog(ViewUtil.getTransText(R.string.sync_health_connect_reject_times));
              }
            }
            onAuthorizationChange();
          }
        });
      }
    });
    initData(savedInstanceState);
  }

  ICMSwitchButton switchPlus;
  TextView toolbarTitle;

  public void initData(Bundle savedInstanceState) {
    switchPlus = findViewById(R.id.switch_btn);
    toolbarTitle = findViewById(R.id.toolbar_title);
    StatuBarUtil.setStatuBarColor(this, R.color.white);
    toolbarTitle.setText(ViewUtil.getTransText(R.string.heath_connect));
    ThemeHelper.setSwitchButtonsColor(Color.parseColor("#107db7"), this, switchPlus);
    // false=off ,true=on
    switchPlus.setOnCheckedChangeListener((switchButton, isChecked) -> {
      // Only user presses act here; setChecked calls from onAuthorizationChange or the unsupported
      // branch reach this listener unpressed and return early.
      if (!switchButton.isPressed()) {
        return;
      }
      if (switchPlus.isChecked()) {
        // Request Permission.
        ICMHealthConnectUtil.Companion.getInstance().checkHealthConnectPermission(result -> {
          if (result == 3) {
            // Error
            showHealthConnectDialog(ViewUtil.getTransText(R.string.sync_health_connect_open_tips));
          } else if (result == 1) {
            // Permission already granted.
            SPHelper.putBoolean("SP_HEALTH_CONNECT", true);
            onAuthorizationChange();
          } else {
            // This branch is to determine whether the current equipment supports health connect
            if (!ICMHealthConnectUtil.Companion.getInstance().isSupport()) {
              // The empty tips are replaced inside the dialog by the not-installed text when the
              // availability status is 2.
              showHealthConnectDialog("");
              switchPlus.setChecked(false);
              return;
            }

            // User request Permission.
            timeRequestPermission = System.currentTimeMillis();
            activityResultLauncherPermission.launch(ICMHealthConnectUtil.Companion.getInstance().getHealthConnectPermission());
          }
        });
      } else {
        SPHelper.putBoolean("SP_HEALTH_CONNECT", false);
        onAuthorizationChange();
      }
    });
    // Brings the switch in line with the current permission and stored flag before any user
    // interaction.
    onAuthorizationChange();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    onAuthorizationChange();
  }

  private void onAuthorizationChange() {
    ICMHealthConnectUtil.Companion.getInstance().checkHealthConnectPermission(result -> {
      // Permission alone is not enough: a granted permission with the flag false still shows the
      // switch off.
      boolean b = result == 1;
      switchPlus.setChecked(b && SPHelper.getBoolean("SP_HEALTH_CONNECT"));
    });
  }

  private void showHealthConnectDialog(String tips) {
    if (dialogHealthConnectNotice == null) {
      dialogHealthConnectNotice = new ICAFHealthConnectNoticeDialog(this);
    }
    dialogHealthConnectNotice.showWithTips(tips);
  }

  private void postSetting(String status) {
  }

}
