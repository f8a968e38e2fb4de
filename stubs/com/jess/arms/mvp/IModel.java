/*
 * Stand-in for MVPArms' IModel (com.jess.arms.mvp.IModel).
 */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
