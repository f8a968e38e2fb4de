/*
 * Looks up the language name text view and status image view by id in a row view and stores them
 * in LanguageListAdapter's fields. unbind nulls both fields, so it must follow the constructor and
 * may run only once per binding.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class LanguageListAdapter_ViewBinding implements Unbinder {
  private LanguageListAdapter target;

  public LanguageListAdapter_ViewBinding(LanguageListAdapter target, View source) {
    this.target = target;

    target.languageName = Utils.findRequiredViewAsType(source, R.id.language_name, "field 'languageName'", AppCompatTextView.class);
    target.languageStatus = Utils.findRequiredViewAsType(source, R.id.language_status, "field 'languageStatus'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LanguageListAdapter target = this.target;
    // A second call throws because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageName = null;
    target.languageStatus = null;
  }
}
