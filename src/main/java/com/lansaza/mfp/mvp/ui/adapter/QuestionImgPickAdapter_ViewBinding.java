/*
 * Looks up the question image and delete button by id in a row view and assigns them to
 * QuestionImgPickAdapter's fields. unbind nulls both fields and may run only once per binding.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class QuestionImgPickAdapter_ViewBinding implements Unbinder {
  private QuestionImgPickAdapter target;

  public QuestionImgPickAdapter_ViewBinding(QuestionImgPickAdapter target, View source) {
    this.target = target;

    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", AppCompatImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    QuestionImgPickAdapter target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionImg = null;
    target.img_delete = null;
  }
}
