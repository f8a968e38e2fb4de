/*
 * Tests that the About entry in system settings opens `AboutUsActivity` showing version "v1.4.1"
 * under the About title. `open`, `tap` and `text` come from `SettingsJobs`.
 */
package com.lansaza.mfp.jobs.settings;

import static org.junit.Assert.assertEquals;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.ui.SignedIn;
import com.lansaza.mfp.mvp.ui.activity.AboutUsActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About: Settings → AboutUsActivity shows the version the code gives. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends SettingsJobs {

    @Test
    public void aboutShowsTheVersion() {
        SignedIn.store();
        AboutUsActivity about = open(tap(open(SystemSettingActivity.class), R.id.setting_about_us));
        assertEquals("v1.4.1", text(about, R.id.version));
        assertEquals(about.getString(R.string.setting_about_us), text(about, R.id.toolbar_title));
    }
}
