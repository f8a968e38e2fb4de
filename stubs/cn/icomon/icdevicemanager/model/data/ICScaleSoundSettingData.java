package cn.icomon.icdevicemanager.model.data;

import java.util.ArrayList;

/**
 * Stand-in for the sound settings of a speaking scale in the scale SDK (cn.icomon.icdevicemanager,
 * which can't be had): the spoken language's code, the volume (0 to 100), whether it speaks the
 * result and plays effects, and the language codes it supports. The app keeps it as JSON.
 */
public class ICScaleSoundSettingData {
    public int soundLanguageCode;
    public int soundVolume;
    public boolean soundBroadcastOn;
    public boolean soundEffectsOn;
    public ArrayList<Integer> listSoundSupportLanguage = new ArrayList<>();

    public int getSoundLanguageCode() {
        return soundLanguageCode;
    }

    public void setSoundLanguageCode(int soundLanguageCode) {
        this.soundLanguageCode = soundLanguageCode;
    }

    public int getSoundVolume() {
        return soundVolume;
    }

    public void setSoundVolume(int soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setSoundBroadcastOn(boolean soundBroadcastOn) {
        this.soundBroadcastOn = soundBroadcastOn;
    }

    public void setSoundEffectsOn(boolean soundEffectsOn) {
        this.soundEffectsOn = soundEffectsOn;
    }

    public ArrayList<Integer> getListSoundSupportLanguage() {
        return listSoundSupportLanguage;
    }

    public void setListSoundSupportLanguage(ArrayList<Integer> listSoundSupportLanguage) {
        this.listSoundSupportLanguage = listSoundSupportLanguage;
    }

    @Override
    public String toString() {
        return "ICScaleSoundSettingData{language=" + soundLanguageCode + ", volume=" + soundVolume + ", broadcast="
                + soundBroadcastOn + ", effects=" + soundEffectsOn + ", supported=" + listSoundSupportLanguage + "}";
    }
}
