package com.lansaza.mfp.mvp.ui;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;

/** The state that signing in leaves: the stored uid and token, the account's row and its main member. */
final class SignedIn {
    static final long UID = 1;
    static final long SUID = 10;

    private SignedIn() {
    }

    static User store() {
        SPUtils.getInstance().put("uid", UID);
        SPUtils.getInstance().put("token", "token");
        SPUtils.getInstance().put("email", "ann@example.com");
        AccountInfo account = new AccountInfo();
        account.setUid(UID);
        account.setMsuid(SUID);
        account.setActive_suid(SUID);
        account.setEmail("ann@example.com");
        GreenDaoManager.saveOrUpdateAccount(account);
        User member = new User();
        member.setUid(UID);
        member.setSuid(SUID);
        member.setNickname("Ann");
        member.setSex(1);
        member.setBirthday("1990-06-15");
        member.setHeight(165);
        member.setTarget_weight(55);
        member.setCreated_at("2024-01-01 00:00:00");
        GreenDaoManager.saveOrUpdateUser(member);
        return member;
    }
}
