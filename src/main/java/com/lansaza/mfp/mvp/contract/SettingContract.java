/*
 * Empty MVP contract: View and Model add nothing to IView and IModel.
 */
package com.lansaza.mfp.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SettingContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
