/*
 * Exercises GreenDaoManager's static save and load calls against its real SQLite database under
 * Robolectric. Each test saves entities built by the helpers at the bottom, then reads them back
 * through the load calls the app uses. The checks cover filtering by account and member, ordering,
 * soft deletion, upserts by key and the translation map. Where a test must see what is on disk
 * rather than a cached entity, it clears the DaoSession first.
 */
package com.lansaza.mfp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.TranslationInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The GreenDaoManager rules that the jobs rest on, on the database that the app opens
 * ("myfitpro-db" through GreendaoUpgradeHelper). The app opens it through GreenDaoManager.init when
 * MainApplication starts; the test calls the same entry with Robolectric's application, which does
 * nothing once it is open. It stays open for the whole process, so each test empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {

    @Before
    public void emptyDatabase() {
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        // Dropping and recreating every table removes rows from earlier tests; clearing the
        // session then drops cached entities whose rows are gone.
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), false);
        session.clear();
    }

    @Test
    public void anAccountHasItsOwnMembersAndOneRow() {
        // Account 1 has two members and account 2 has one. The ascending list starts at suid 10,
        // which is both the smaller id and the earlier creation. loadUser(1, 20) finds nothing
        // because suid 20 belongs to account 2.
        GreenDaoManager.saveOrUpdateUsers(Arrays.asList(user(1, 11, "2020-01-02 00:00:00"),
                user(1, 10, "2019-05-01 00:00:00"), user(2, 20, "2018-01-01 00:00:00")));
        assertEquals(2, GreenDaoManager.loadAccountUserList(1).size());
        assertEquals(Long.valueOf(10), GreenDaoManager.loadAccountUserListAse(1).get(0).getSuid());
        assertNull(GreenDaoManager.loadUser(1, 20));

        AccountInfo account = new AccountInfo();
        account.setUid(1L);
        GreenDaoManager.saveOrUpdateAccount(account);
        // A second object saved for uid 1 must update the existing row, as the count of 1 below
        // shows.
        AccountInfo changed = GreenDaoManager.loadAccountInfo(1).clone();
        changed.setWeight_unit(2);
        GreenDaoManager.saveOrUpdateAccount(changed);
        // Clearing the session makes loadAccountInfo read the row from the database instead of
        // returning the cached object.
        GreenDaoManager.getInstance().getDaoSession().clear();
        assertEquals(2, GreenDaoManager.loadAccountInfo(1).getWeight_unit());
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().count());
    }

    @Test
    public void aMembersWeighingsAreTakenByTimeInSeconds() {
        // Measured times are stored in seconds, so the millisecond values from TimeUtils are
        // divided by 1000.
        long may1 = TimeUtils.string2Millis("2024-05-01 00:00:00") / 1000;
        long mayEnd = TimeUtils.string2Millis("2024-05-31 23:59:59") / 1000;
        // Around the May window: a and b fall on its first and last second, c one second after,
        // and d one second before. e belongs to member 11, and zero has no weight.
        GreenDaoManager.saveOrUpdateWeightList(Arrays.asList(weight("a", 10, may1, 60), weight("b", 10, mayEnd, 61),
                weight("c", 10, mayEnd + 1, 62), weight("d", 10, may1 - 1, 63), weight("e", 11, may1 + 60, 64),
                weight("zero", 10, may1 + 60, 0)));
        // Only a and b are returned, newest first; zero lies inside May for member 10 yet is left
        // out, so zero weights are skipped.
        assertEquals(Arrays.asList("b", "a"), dataIds(GreenDaoManager.loadMonthWeightData(1, 10, 2024, 5)));
        // The limit is passed in milliseconds; c is the only weighing of member 10 after mayEnd.
        assertEquals(Arrays.asList("c"), dataIds(GreenDaoManager.loadWeightDataTimeLimit(1, 10, mayEnd * 1000)));
        assertEquals("c", GreenDaoManager.loadCurrentUserLatelyWeightData(1, 10).getData_id());
        // A member with no weighings gives an empty object, not null, so its getData_id can be
        // read without a null check.
        assertNull(GreenDaoManager.loadCurrentUserLatelyWeightData(1, 12).getData_id());
    }

    @Test
    public void softDeletedHeightsAndHeightRulersAreLeftOut() {
        // b is soft-deleted (is_deleted 1) and drops out; the other two come back newest
        // measured_time first.
        GreenDaoManager.saveOrUpdateHeights(Arrays.asList(height("a", 100, 0), height("b", 200, 1), height("c", 300, 0)));
        List<String> ids = new ArrayList<>();
        for (HeightInfo info : GreenDaoManager.loadHeightData(1, 10)) {
            ids.add(info.getData_id());
        }
        assertEquals(Arrays.asList("c", "a"), ids);
        // Both binds are type 7, and only the one not deleted counts as a height ruler.
        GreenDaoManager.saveOrUpdateBindDevices(Arrays.asList(bind("AA:01", 7, 0), bind("AA:02", 7, 1)));
        assertEquals(1, GreenDaoManager.loadHeightRulers(1).size());
    }

    @Test
    public void aBindAndItsDeviceAreFoundByMacAndABindPerMacIsKept() {
        // Saving a second bind for AA:01 replaces the first rather than adding a row, so the
        // remark name reads back as tape.
        GreenDaoManager.saveOrUpdateBindDevice(bind("AA:01", 4, 0));
        GreenDaoManager.saveOrUpdateBindDevice(bind("AA:02", 1, 0));
        BindInfo again = bind("AA:01", 4, 0);
        again.setRemark_name("tape");
        GreenDaoManager.saveOrUpdateBindDevice(again);
        assertEquals("tape", GreenDaoManager.loadBindInfoByMac("AA:01").getRemark_name());
        // After the repeated save, the type 4 bind is the one ruler and the type 1 bind the one
        // device.
        assertEquals(1, GreenDaoManager.loadRulers(1).size());
        assertEquals(1, GreenDaoManager.loadDevices(1).size());

        DeviceInfo device = new DeviceInfo();
        device.setUid(1);
        device.setDevice_id("dev1");
        device.setMac("AA:01");
        GreenDaoManager.saveOrUpdateDevice(device);
        assertEquals("AA:01", GreenDaoManager.loadDevcieByDeviceId("dev1").getMac());
        assertEquals("dev1", GreenDaoManager.loadDeviceByMac("AA:01").getDevice_id());
    }

    @Test
    public void theTranslationMapIsTheChosenLanguages() {
        // Rows for en and ko under the key save; back has an en row only.
        GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao().insertInTx(
                new TranslationInfo(null, "en", "save", "Save"), new TranslationInfo(null, "ko", "save", "저장"),
                new TranslationInfo(null, "en", "back", "Back"));
        // The chosen language comes from the language preference, and resetTransMap is called
        // after changing it so the map is rebuilt for ko.
        SPUtils.getInstance().put("language", "ko");
        GreenDaoManager.resetTransMap();
        assertEquals("저장", GreenDaoManager.getLanguageValue("save"));
        // back has no ko row, so the lookup gives null rather than the English value.
        assertNull(GreenDaoManager.getLanguageValue("back"));
    }

    /**
     * Fills only the fields that the member queries in these tests read.
     */
    private static User user(long uid, long suid, String createdAt) {
        User user = new User();
        user.setUid(uid);
        user.setSuid(suid);
        user.setCreated_at(createdAt);
        return user;
    }

    /**
     * Every weighing belongs to account 1; measuredTime is in seconds, matching the stored column.
     */
    private static WeightInfo weight(String dataId, long suid, long measuredTime, double kg) {
        WeightInfo info = new WeightInfo();
        info.setData_id(dataId);
        info.setUid(1L);
        info.setSuid(suid);
        info.setMeasured_time(measuredTime);
        info.setWeight_kg(kg);
        return info;
    }

    private static HeightInfo height(String dataId, long measuredTime, long deleted) {
        HeightInfo info = new HeightInfo();
        info.setData_id(dataId);
        info.setUid(1);
        info.setSuid(10);
        info.setMeasured_time(measuredTime);
        info.setHeight_cm(170);
        info.setIs_deleted(deleted);
        return info;
    }

    /**
     * type and is_deleted are the fields the ruler and device queries filter on.
     */
    private static BindInfo bind(String mac, int type, int deleted) {
        BindInfo info = new BindInfo();
        info.setUid(1);
        info.setMac(mac);
        info.setType(type);
        info.setIs_deleted(deleted);
        return info;
    }

    private static List<String> dataIds(List<WeightInfo> list) {
        List<String> ids = new ArrayList<>();
        for (WeightInfo info : list) {
            ids.add(info.getData_id());
        }
        return ids;
    }
}
