/*
 * Shows a full-width dialog with a transparent window background, a title, a tips text and a
 * confirm button. Pressing the button passes the view and -1 to the optional listener and then
 * dismisses. Each showWithTips call sets or clears the listener, fills the tips text and shows the
 * dialog; when the Health Connect availability status is 2, the caller's tips are replaced by a
 * not-installed message.
 */
package com.lansaza.mfp.mvp.ui.activity.setting.threepart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ThemeHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;

/**
 * Dialog tips when Open Health Connect
 */
public class ICAFHealthConnectNoticeDialog extends Dialog {
  private AppCompatTextView btnNext;
  private AppCompatTextView tvTips;
  private AppCompatTextView tvTitle;
  private IViewClickListener clickListener;

  public IViewClickListener getClickListener() {
    return clickListener;
  }

  public void setClickListener(IViewClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public ICAFHealthConnectNoticeDialog(Context context) {
    super(context);
    setContentView(R.layout.icm_dialog_health_connect_notice);
    // Window size and background are set after setContentView, so the dialog spans the screen
    // width with only the layout's own background visible.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    tvTitle = findViewById(R.id.tv_title);
    tvTips = findViewById(R.id.tv_tips);
    btnNext = findViewById(R.id.btn_next);
    // The listener is read at click time, so one set after construction is still used.
    btnNext.setOnClickListener(v -> {
      if (clickListener != null) {
        clickListener.onViewClickCallBack(v, -1);
      }
      dismiss();
    });
    int color = Color.parseColor("#107db7");
    // Button background comes from ThemeHelper built with the fixed colour and 25 dp converted to
    // pixels for the screen density.
    btnNext.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
    setTranslate();
  }

  private void setTranslate() {
    tvTitle.setText(ViewUtil.getTransText(R.string.sync_health_connect));
    btnNext.setText(ViewUtil.getTransText(R.string.confirm));
  }

  private void setTipsView(String tips) {
    // Status 2 overrides whatever text the caller passed, including the empty string used for
    // unsupported devices.
    if (ICMHealthConnectUtil.Companion.getInstance().getAvailabilityStatus() == 2) {
      tips = ViewUtil.getTransText(R.string.sync_health_connect_not_installed_tips);
    }
    tvTips.setText(tips);
  }

  /**
   * @param tips on Error and Reject Time dialog show tips
   */
  public void showWithTips(String tips) {
    // Clears any listener left from an earlier show so it does not fire for this one.
    clickListener = null;
    setTipsView(tips);
    show();
  }

  public void showWithTips(String tips, IViewClickListener clickListener) {
    this.clickListener = clickListener;
    setTipsView(tips);
    show();
  }
}
