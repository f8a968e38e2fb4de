package com.lansaza.mfp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A screen opens through SuperActivity: component set-up and injection, then its layout, then
 * initData; its presenter goes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperActivityTest {

    public static class Presenter implements IPresenter {
        boolean destroyed;

        @Override
        public void onDestroy() {
            destroyed = true;
        }
    }

    public static class Screen extends SuperActivity<Presenter> {
        AppComponent component;
        Presenter presenter = new Presenter();

        @Override
        public void setupActivityComponent(AppComponent appComponent) {
            component = appComponent;
            SuperActivity_MembersInjector.injectMPresenter(this, presenter);
        }

        @Override
        public int initView(Bundle savedInstanceState) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            ((TextView) findViewById(android.R.id.text1)).setText(mPresenter == presenter ? "injected" : "not injected");
        }
    }

    @Test
    public void opensThroughItsLifecycle() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertSame(ArmsUtils.obtainAppComponentFromContext(screen), screen.component);
        assertEquals("injected", ((TextView) screen.findViewById(android.R.id.text1)).getText().toString());
        controller.destroy();
        assertTrue(screen.presenter.destroyed);
    }
}
