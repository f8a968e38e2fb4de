/*
 * Callbacks for list clicks: a view click at a position, a user-row click with its uid, and a
 * checkbox toggle with the row's HeightInfo.
 */
package com.lansaza.mfp.mvp.ui.callback;

import android.view.View;

import com.lansaza.mfp.mvp.model.entity.HeightInfo;

public interface IViewClickListener {
    void onViewClickCallBack( View view ,  int position);
    void userListClick( long uid, int position);
    void onCheckCallBack( boolean isChecked,  int position, HeightInfo currentHeightInfo);
}
