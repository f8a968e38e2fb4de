/*
 * Holds a family member's profile and gives lazy access to that member's weight and girth records
 * through a greenDAO session. The profile fields travel through a Parcel in a fixed order, with id
 * and suid each behind a presence byte. The session and the cached record lists are not written,
 * so a User rebuilt from a Parcel has no session. Each relation getter queries once, on its first
 * call, through the session set by __setDaoSession, and keeps the list it got.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansaza.mfp.dao.BustInfoDao;
import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.dao.WeightInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A member of an account (uid): the account holder or a family member (suid). sex 0 is male,
 * birthday is "yyyy-MM-dd", height in cm, and people_type 1 marks an athlete. Its weight and girth
 * records are the to-many relations weightInfos and bustInfos, joined on suid.
 */
public class User implements Parcelable {

    private Long id;
    private long uid;
    /**
     * Boxed, and passed unchanged as the key of both relation queries. In a Parcel, null is
     * carried as a 0 presence byte.
     */
    private Long suid;
    private String nickname;
    /**
     * An int code; nothing in this class checks its range.
     */
    private int sex;
    private String birthday;
    private int height;
    /**
     * A float, so the Parcel code uses writeFloat and readFloat; mixing in a double call on one
     * side would misalign every later field.
     */
    private float target_weight;
    private int people_type;
    private String photo;
    private String created_at;
    private int is_deleted;

    /** Weight records of this member, joined on suid; loaded on first access. */
    private List<WeightInfo> weightInfos;
    /** Girth records of this member, joined on suid; loaded on first access. */
    private List<BustInfo> bustInfos;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves daoSession null, so both relation getters throw DaoException until __setDaoSession is
     * called.
     */
    public User() {
    }

    public User(Long id, long uid, Long suid, String nickname, int sex, String birthday, int height, float target_weight, int people_type, String photo, String created_at, int is_deleted) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.target_weight = target_weight;
        this.people_type = people_type;
        this.photo = photo;
        this.created_at = created_at;
        this.is_deleted = is_deleted;
    }

    /**
     * Mirrors writeToParcel. id is a presence byte plus an optional long, then uid is a plain
     * long, then suid is another presence byte and optional long. The relation lists and the
     * session are not read, so they start out null.
     */
    protected User(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        uid = in.readLong();
        suid = in.readByte() == 0 ? null : in.readLong();
        nickname = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        height = in.readInt();
        target_weight = in.readFloat();
        people_type = in.readInt();
        photo = in.readString();
        created_at = in.readString();
        is_deleted = in.readInt();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(float target_weight) {
        this.target_weight = target_weight;
    }

    public int getPeople_type() {
        return people_type;
    }

    public void setPeople_type(int people_type) {
        this.people_type = people_type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WeightInfo> getWeightInfos() {
        // The null test outside the lock lets later calls return the cached list without locking.
        // The query itself runs outside the lock, so two threads may both query, but the second
        // test inside the lock keeps only the first list assigned.
        if (weightInfos == null) {
            // Copied to a local so the check and the use see the same session even if
            // __setDaoSession runs meanwhile.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WeightInfoDao targetDao = daoSession.getWeightInfoDao();
            // Queries by suid as it is at this moment; a later setSuid has no effect on a list
            // already cached.
            List<WeightInfo> weightInfosNew = targetDao._queryUser_WeightInfos(suid);
            synchronized (this) {
                if (weightInfos == null) {
                    weightInfos = weightInfosNew;
                }
            }
        }
        // Once assigned, the list is kept for the life of this object, so records written after
        // the first call do not show up here.
        return weightInfos;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BustInfo> getBustInfos() {
        // Same lazy, double-checked loading as getWeightInfos, against the girth records.
        if (bustInfos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BustInfoDao targetDao = daoSession.getBustInfoDao();
            // Also keyed on the current suid; a null session would already have thrown on the line
            // above.
            List<BustInfo> bustInfosNew = targetDao._queryUser_BustInfos(suid);
            synchronized (this) {
                if (bustInfos == null) {
                    bustInfos = bustInfosNew;
                }
            }
        }
        return bustInfos;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // No constructor here sets the session, the Parcel one included. Without this call, both
        // relation getters throw DaoException.
        this.daoSession = daoSession;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is written as a lone 0 byte; the check avoids unboxing a null Long in writeLong.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeLong(uid);
        // suid gets its own presence byte, and the Parcel constructor reads it only after uid.
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeInt(height);
        // Paired with readFloat in the Parcel constructor.
        dest.writeFloat(target_weight);
        dest.writeInt(people_type);
        dest.writeString(photo);
        dest.writeString(created_at);
        dest.writeInt(is_deleted);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field by name to rebuild User objects and arrays from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Leaves out the relation lists and the session, so printing a User never starts a database
     * query.
     */
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", height=" + height +
                ", target_weight=" + target_weight +
                ", people_type=" + people_type +
                ", photo='" + photo + '\'' +
                ", created_at='" + created_at + '\'' +
                ", is_deleted=" + is_deleted +
                '}';
    }
}
