/*
 * Stand-in for MVPArms' BaseModel (com.jess.arms.mvp.BaseModel): a model holding the repository
 * manager. BasePresenter adds it as an observer of the screen's lifecycle.
 */
package com.jess.arms.mvp;

import androidx.lifecycle.LifecycleObserver;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel implements IModel, LifecycleObserver {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
