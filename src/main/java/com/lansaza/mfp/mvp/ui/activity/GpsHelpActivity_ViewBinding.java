/*
 * Binds the views of a GpsHelpActivity layout to its fields and wires its clicks. The constructor
 * finds each required view in the source view and casts it to the field's type. For the close
 * icon, link text and open button, it also keeps the view and installs a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind reverses this: it nulls the target's fields and removes
 * those three listeners. unbind can succeed once, because a second call throws
 * IllegalStateException.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class GpsHelpActivity_ViewBinding implements Unbinder {
  private GpsHelpActivity target;

  /**
   * Together with the next two fields, this holds a clickable view so that unbind can detach its
   * listener: the close icon here, then the open button, then the link text.
   */
  private View view7f090175;

  private View view7f090177;

  private View view7f090176;

  public GpsHelpActivity_ViewBinding(GpsHelpActivity target) {
    // Binds against the window's decor view, so this must run after the content view is set, or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GpsHelpActivity_ViewBinding(final GpsHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the hierarchy. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.gpsHelpClose, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.gpsHelpClose, "field 'close'", AppCompatImageView.class);
    view7f090175 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpsHelpGoogleUrl, "field 'gpsHelpGoogleUrl' and method 'onViewClicked'");
    target.gpsHelpGoogleUrl = Utils.castView(view, R.id.gpsHelpGoogleUrl, "field 'gpsHelpGoogleUrl'", AppCompatTextView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gpsHelpText1 = Utils.findRequiredViewAsType(source, R.id.gpsHelpText1, "field 'gpsHelpText1'", AppCompatTextView.class);
    target.gpsHelpText2 = Utils.findRequiredViewAsType(source, R.id.gpsHelpText2, "field 'gpsHelpText2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.gpsHelpOpenBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.gpsHelpOpenBtn, "field 'nextBtn'", AppCompatButton.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GpsHelpActivity target = this.target;
    // The target reference doubles as the bound flag. Clearing it first makes any repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.gpsHelpGoogleUrl = null;
    target.gpsHelpText1 = null;
    target.gpsHelpText2 = null;
    target.nextBtn = null;

    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
  }
}
