/*
 * Checks, under Robolectric, the base activity and fragment classes that the app's screens extend:
 * first a real screen of the build, then minimal subclasses that record what the base classes hand
 * them. Screen and Tab each inject their own Presenter in the component set-up hook, then in
 * initData write whether mPresenter is that same object, so the text shows whether injection came
 * before initData. Tab also tracks the visibility callbacks, which the tab test reads after
 * loading two tabs and switching between them. The looper is idled before fragment state is read,
 * so queued fragment work has run.
 */
package com.lansaza.mfp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.ui.activity.GoogleFitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screens open through SuperActivity and SurperFragment: component set-up and injection, then the
 * layout, then initData; the tabs' fragments are shown and hidden; presenters go with their screen.
 * Screen and Tab are the smallest such screen and tab, to see the injection.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperActivityTest {

    /**
     * Records whether onDestroy was called, so a test can check that tearing down the screen
     * reaches its presenter.
     */
    public static class Presenter implements IPresenter {
        boolean destroyed;

        @Override
        public void onDestroy() {
            destroyed = true;
        }
    }

    /**
     * Keeps the AppComponent it is given and injects its own presenter, so a test can compare both
     * against what the base class holds.
     */
    public static class Screen extends SuperActivity<Presenter> {
        AppComponent component;
        Presenter presenter = new Presenter();

        @Override
        public void setupActivityComponent(AppComponent appComponent) {
            component = appComponent;
            // Puts this object's presenter into mPresenter through the members injector; this is
            // the presenter the test expects to be destroyed with the screen.
            SuperActivity_MembersInjector.injectMPresenter(this, presenter);
        }

        @Override
        public int initView(Bundle savedInstanceState) {
            // A platform layout whose only view is the text1 TextView, so no app resource is
            // needed.
            return android.R.layout.simple_list_item_1;
        }

        /**
         * The identity check reads "injected" only if setupActivityComponent had already set
         * mPresenter when initData ran.
         */
        @Override
        public void initData(Bundle savedInstanceState) {
            ((TextView) findViewById(android.R.id.text1)).setText(mPresenter == presenter ? "injected" : "not injected");
        }
    }

    /**
     * Fragment counterpart of Screen; visible mirrors whichever of onSupportVisible and
     * onSupportInvisible was called last.
     */
    public static class Tab extends SurperFragment<Presenter> {
        Presenter presenter = new Presenter();
        boolean visible;

        @Override
        public void setupFragmentComponent(AppComponent appComponent) {
            SurperFragment_MembersInjector.injectMPresenter(this, presenter);
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false, so the view is returned for the fragment to attach rather
            // than added to the container here.
            return inflater.inflate(android.R.layout.simple_list_item_1, container, false);
        }

        /**
         * The root of simple_list_item_1 is the TextView itself, so getView() is cast with no
         * lookup.
         */
        @Override
        public void initData(Bundle savedInstanceState) {
            ((TextView) getView()).setText(mPresenter == presenter ? "injected" : "not injected");
        }

        @Override
        public void setData(Object data) {
        }

        @Override
        public void onSupportVisible() {
            visible = true;
        }

        @Override
        public void onSupportInvisible() {
            visible = false;
        }
    }

    /**
     * Two empty subclasses give the tabs distinct classes, so findFragment can tell them apart by
     * class.
     */
    public static class FirstTab extends Tab {
    }

    public static class SecondTab extends Tab {
    }

    @Test
    public void aScreenOfTheBuildShowsWhatItsInitDataSets() {
        // A screen of the app itself: once setup has run, its toolbar title should read the
        // google_fit string.
        GoogleFitActivity screen = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        assertEquals(screen.getString(R.string.google_fit),
                ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void injectsThePresenterBeforeInitDataAndDestroysItWithTheScreen() {
        // setup() runs the activity through create, start and resume, so initData has run by the
        // time get() returns.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        // The base class must pass the application's own AppComponent into setupActivityComponent.
        assertSame(ArmsUtils.obtainAppComponentFromContext(screen), screen.component);
        assertEquals("injected", ((TextView) screen.findViewById(android.R.id.text1)).getText().toString());
        // destroy() runs onDestroy, which is expected to call onDestroy on the injected presenter.
        controller.destroy();
        assertTrue(screen.presenter.destroyed);
    }

    @Test
    public void tabsAreLoadedShownAndHidden() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Tab first = new FirstTab();
        Tab second = new SecondTab();
        // Index 0 picks the tab to show; the assertions below expect first visible and second
        // hidden.
        screen.loadMultipleRootFragment(android.R.id.content, 0, first, second);
        // Runs the queued fragment transaction and its lifecycle callbacks before anything is
        // asserted.
        ShadowLooper.idleMainLooper();
        assertSame(second, screen.findFragment(SecondTab.class));
        assertEquals("injected", ((TextView) first.getView()).getText().toString());
        assertTrue(first.visible);
        assertFalse(second.visible);

        // Shows second and hides the tab currently shown, which here is first.
        screen.showHideFragment(second);
        ShadowLooper.idleMainLooper();
        assertFalse(first.visible);
        assertTrue(second.visible);
    }
}
