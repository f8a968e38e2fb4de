/*
 * Service subclass whose init hook does nothing.
 */
package com.lansaza.mfp.app.service;

import com.jess.arms.base.BaseService;

public class DemoService extends BaseService {


    @Override
    public void init() {
    }
}
