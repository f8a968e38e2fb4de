/*
 * Checks the language list reached from Settings, starting from a signed-in user stored in English
 * with one Korean translation row inserted. Tapping the third row must store "ko" and "KO", switch
 * the app's and the default locale to Korean, and restart MainActivity with the task cleared. A
 * screen opened afterwards must show the translated title. A second tap on the row already chosen
 * starts nothing, and the first row returns the app to English.
 */
package com.lansaza.mfp.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.common.WLLocale;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.TranslationInfo;
import com.lansaza.mfp.mvp.ui.SignedIn;
import com.lansaza.mfp.mvp.ui.activity.LanguageSettingActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Language: Settings → LanguageSettingActivity; the row tapped picks the language, which is stored,
 * its translations loaded, and MainActivity started afresh in it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends SettingsJobs {

    /**
     * Returns the holder bound at that adapter position of the language list, whose itemView is
     * what a tap goes to.
     */
    private static RecyclerView.ViewHolder row(LanguageSettingActivity screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.rcy_language_setting);
        return rows.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theChosenLanguageIsStoredTranslatedAndMainRestarts() {
        SignedIn.store();
        SPUtils.getInstance().put("language", "en");
        GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao().insert(new TranslationInfo(null, "ko", "language", "언어"));
        LanguageSettingActivity languages = open(tap(open(SystemSettingActivity.class), R.id.language));
        // Exactly three languages are offered.
        assertEquals(3, ((RecyclerView) languages.findViewById(R.id.rcy_language_setting)).getAdapter().getItemCount());

        // Position 2 is Korean here, as the checks below require.
        Intent restart = tap(row(languages, 2).itemView);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("ko", SPUtils.getInstance().getString("language"));
        assertEquals("KO", SPUtils.getInstance().getString("country"));
        assertEquals(WLLocale.WLLocaleLanguage.KO, WLLocale.getCurLanguage());
        assertEquals(Locale.KOREA, Locale.getDefault());
        assertEquals("언어", text(open(LanguageSettingActivity.class), R.id.toolbar_title));

        // Tapping the language already in use starts no screen, so tap returns null.
        assertEquals(null, tap(row(languages, 2).itemView));
        tap(row(languages, 0).itemView);
        assertEquals("en", SPUtils.getInstance().getString("language"));
        assertEquals(WLLocale.WLLocaleLanguage.EN, WLLocale.getCurLanguage());
    }
}
