/*
 * Static helpers for the logged-in account: they load its AccountInfo by the uid kept in SPUtils,
 * store each user's list position, clear a user's saved balance entry and choose unit labels. The
 * "sortUserMap" JSON written here can be read back with GsonUtil.jsonToMap.
 */
package com.lansaza.mfp.app.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.User;

import java.util.HashMap;
import java.util.List;

public class AccountHelper {

    /**
     * Looks up the account for the uid stored under "uid" and returns what its clone() gives, not
     * the loaded instance; returns null when nothing is found.
     */
    public static AccountInfo loadAccount() {
        AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
        if(accountInfo != null) {
            return accountInfo.clone();
        }
        return null;
    }


    /**
     * sort  save the sortMap
     */
    public static void sortAndSaveUserNo(long uid) {
        // Each creation time in millis maps to its 1-based position in the returned list, so [a,
        // b] gives {millis(a):1, millis(b):2}. Users with equal created_at share one key, and the
        // later position wins.
        List<User> accountUserListAse = GreenDaoManager.loadAccountUserListAse(uid);
        HashMap<Long, Integer> sortUserMap = new HashMap<>(16);
        for (int i = 0; i < accountUserListAse.size(); i++) {
            User user = accountUserListAse.get(i);
            Long time = TimeUtils.string2Millis(user.getCreated_at());
            sortUserMap.put(time, i + 1);
        }
        SPUtils.getInstance().put("sortUserMap",GsonUtil.mapToJson(sortUserMap));
    }

    /**
     * 删除用户的体重信息
     */
    public static void delBalanceInfo(Long uid, Long suid) {
        // The key joins the two ids as text, e.g. uid 12 and suid 3 give "123".
        String path = "" + uid + suid;
        // The entry is cleared only if it parses as a Balance, and it is overwritten with an empty
        // string, not removed.
        Balance balance = GsonUtil.jsonToBean(SPUtils.getInstance().getString(path));
        if (balance != null) {
            SPUtils.getInstance().put(path, "");
        }
    }

    /**
     * 获取单位字符串，[0] 为体重单位，[1] 为长度单位
     */
    public static String[] getUnitStr(AccountInfo mAccountInfo) {
        // Ruler unit 0 gives cm and any other value gives inch; weight unit 0 gives kg, 2 gives
        // lb, and every other value, including 1, gives st:lb.
        String[] units = new String[2];
        if (mAccountInfo.getRuler_unit() == 0) {
            units[1] = "cm";
        } else {
            units[1] = "inch";
        }
        if (mAccountInfo.getWeight_unit() == 0) {
            units[0] = "kg";
        } else if (mAccountInfo.getWeight_unit() == 2) {
            units[0] = "lb";
        } else {
            units[0] = "st:lb";
        }
        return units;
    }
}
