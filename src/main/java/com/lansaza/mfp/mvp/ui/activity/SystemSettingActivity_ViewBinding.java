/*
 * Connects the views of a settings screen to a SystemSettingActivity and sends clicks on thirteen
 * of them to its onViewClicked method. The two-argument constructor looks up each view by resource
 * id inside a source view, casts it and stores it in the matching activity field. For each
 * clickable view it also keeps a private reference and attaches a DebouncingOnClickListener that
 * passes the clicked view on. unbind reverses all of this: it clears the activity fields, removes
 * every listener and drops the references, and it may run only once per binding.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a later unbind uses that null to detect
   * that the bindings were already cleared.
   */
  private SystemSettingActivity target;

  /**
   * Each view7f… field keeps one clickable view so unbind can still remove its listener after the
   * matching activity field has been set to null.
   */
  private View view7f0903c5;

  private View view7f0903c4;

  private View view7f0903c3;

  private View view7f090173;

  private View view7f090182;

  private View view7f09015c;

  private View view7f09022b;

  private View view7f09014f;

  private View view7f0903c2;

  private View view7f090117;

  private View view7f0903c1;

  private View view7f09027f;

  private View view7f09039f;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity window.
   * The activity's content must already be in place, or the first required lookup fails.
   */
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each lookup, which is then stored in one of the private view
    // fields.
    View view;
    // The title and the toolbar are only assigned and get no listener, so unbind only nulls them.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // If the id is absent, findRequiredView throws an exception whose message includes this
    // description string. castView likewise fails if the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.setting_unit, "field 'settingUnit' and method 'onViewClicked'");
    target.settingUnit = Utils.castView(view, R.id.setting_unit, "field 'settingUnit'", AppCompatTextView.class);
    // The raw view is kept separately from the activity field because unbind nulls the activity
    // fields before it removes the listeners.
    view7f0903c5 = view;
    // The debouncing listener suppresses rapid repeat clicks. Every listener calls the same
    // onViewClicked, so the activity must tell the sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_target_weight, "field 'settingTargetWeight' and method 'onViewClicked'");
    target.settingTargetWeight = Utils.castView(view, R.id.setting_target_weight, "field 'settingTargetWeight'", AppCompatTextView.class);
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_my_advice, "field 'settingMyAdvice' and method 'onViewClicked'");
    target.settingMyAdvice = Utils.castView(view, R.id.setting_my_advice, "field 'settingMyAdvice'", AppCompatTextView.class);
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_fit, "field 'googleFit' and method 'onViewClicked'");
    target.googleFit = Utils.castView(view, R.id.google_fit, "field 'googleFit'", AppCompatTextView.class);
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_connect, "field 'healthConnect' and method 'onViewClicked'");
    target.healthConnect = Utils.castView(view, R.id.health_connect, "field 'healthConnect'", AppCompatTextView.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fit_bit, "field 'fitBit' and method 'onViewClicked'");
    target.fitBit = Utils.castView(view, R.id.fit_bit, "field 'fitBit'", AppCompatTextView.class);
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "field 'language' and method 'onViewClicked'");
    target.language = Utils.castView(view, R.id.language, "field 'language'", AppCompatTextView.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", AppCompatTextView.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_modify_psw, "field 'settingModifyPsw' and method 'onViewClicked'");
    target.settingModifyPsw = Utils.castView(view, R.id.setting_modify_psw, "field 'settingModifyPsw'", AppCompatTextView.class);
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "field 'deleteAccount' and method 'onViewClicked'");
    target.deleteAccount = Utils.castView(view, R.id.delete_account, "field 'deleteAccount'", AppCompatTextView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onViewClicked'");
    target.settingAboutUs = Utils.castView(view, R.id.setting_about_us, "field 'settingAboutUs'", AppCompatTextView.class);
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the other clickable views, the logout view is cast to AppCompatButton, so the layout
    // must declare a compatible button there.
    view = Utils.findRequiredView(source, R.id.log_out, "field 'logOut' and method 'onViewClicked'");
    target.logOut = Utils.castView(view, R.id.log_out, "field 'logOut'", AppCompatButton.class);
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id and field use the spelling samsumg as it stands, so renaming the layout id means
    // changing both the lookup and the field.
    view = Utils.findRequiredView(source, R.id.samsumg, "field 'samsumg' and method 'onViewClicked'");
    target.samsumg = Utils.castView(view, R.id.samsumg, "field 'samsumg'", AppCompatTextView.class);
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Not thread-guarded and not repeatable. A second call finds target null and throws
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the binding can be marked cleared right away while the
    // activity's fields are still reachable through the local.
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they stop pointing at the old view tree
    // after unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.settingUnit = null;
    target.settingTargetWeight = null;
    target.settingMyAdvice = null;
    target.googleFit = null;
    target.healthConnect = null;
    target.fitBit = null;
    target.language = null;
    target.feedback = null;
    target.settingModifyPsw = null;
    target.deleteAccount = null;
    target.settingAboutUs = null;
    target.logOut = null;
    target.samsumg = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity. Without this, a view that outlives the binding would keep the activity reachable.
    // The null check at the top guarantees these fields are still set here.
    view7f0903c5.setOnClickListener(null);
    view7f0903c5 = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
  }
}
