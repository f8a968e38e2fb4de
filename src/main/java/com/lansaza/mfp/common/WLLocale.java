/*
 * Chooses the app's display language and applies it to Android resource configurations. A chosen
 * language is stored as its WLLocaleLanguage ordinal under the key APP_LANG in WLUserDefaults.
 * When nothing is stored, getLanguageLocale derives the language from the first system locale.
 * setLang writes the ordinal and calls refreshConfiguration, which converts the language to a
 * Locale and updates the resources of the context given to initWithContext; attachBaseContext
 * instead returns a new context configured for that Locale. initWithContext must run before
 * setLang or refreshConfiguration, and WLUserDefaults must be initialised for a stored choice to
 * be read back.
 */
package com.lansaza.mfp.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.lansaza.mfp.MainApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class WLLocale {

    /// 中文繁体
    public static final String ZH_TW = "zh_hant";
    ///中文简体
    public static final String ZH_CN = "zh_hans";
    /// 英语
    public static final String EN = "en";
    /// 韩语
    public static final String KO = "ko";
    /**
     * Lowercase tags used as keys by getLangListMap and returned by getCurLangString; RU, NL, AR
     * and MN appear only in that map and have no WLLocaleLanguage value.
     */
    public static final String JA = "ja";
    public static final String ITALY = "it";
    public static final String RU = "ru";
    public static final String UK = "uk";
    public static final String VI = "vi";
    public static final String PL = "pl";
    public static final String ES = "es";
    public static final String DE = "de";
    public static final String FR = "fr";
    public static final String TH = "th";
    public static final String NL = "nl";
    public static final String PT = "pt";
    public static final String AR = "ar";
    public static final String MN = "mn";



    /**
     * Numeric codes; getLangeCode only ever produces Code_Chinese or Code_EN, or -1 when neither
     * matches.
     */
    public static final int Code_Chinese = 0;
    public static final int Code_EN = 1;
    public static final int Code_IT = 2;
    public static final int Code_VI = 3;
    public static final int Code_FR = 4;

    /**
     * Same tag strings as ZH_CN, ZH_TW and EN, compared case-insensitively by getLangeCode.
     */
    public static final String Lang_S_Chinese      = "zh_hans";
    public static final String Lang_T_S_Chinese      = "zh_hant";
    public static final String Lang_EN      = "en";

    ///程序语言
    public enum WLLocaleLanguage{
        EN,
        ZH_CN,
        ZH_TW,
        KO,
        JA,
        ITALY,
        UK,
        VI,
        PL,
        ES,
        DE,
        FR,
        TH,
        PT
    }

    private static WLLocaleLanguage mCurLang;

    /**
     * Maps each enum value to a Locale; values with no predefined Locale constant get one built
     * from a language tag, and TH and PT also carry a country. A null argument throws
     * NullPointerException at the switch.
     */
    public static Locale convertLocale(WLLocaleLanguage language) {
        Locale local = Locale.ENGLISH;
        switch (language) {
            case EN://英文
                local = Locale.ENGLISH;
                break;
            case ZH_CN://简体中文
                local = Locale.SIMPLIFIED_CHINESE;
                break;
            case ZH_TW://繁体中文
                local = Locale.TRADITIONAL_CHINESE;
                break;
            case JA:
                local = Locale.JAPAN;
                break;
            case KO://韩语
                local = Locale.KOREAN;
                break;
            case ITALY:
                local = Locale.ITALY;
                break;
            case DE:
                local = Locale.GERMANY;
                break;
            case FR:
                local = Locale.FRANCE;
                break;
            case UK:
                local = new Locale("uk");
                break;
            case VI:
                local = new Locale("vi");
                break;
            case PL:
                local = new Locale("pl");
                break;
            case ES:
                local = new Locale("es");
                break;
            case TH:
                local = new Locale("th", "TH");
                break;
            case PT:
                local = new Locale("pt", "PT");
                break;
            default:
                local = Locale.ENGLISH;
                break;
        }
        return local;
    }

    /**
     * The match ignores case, so "ZH_HANS" also yields Code_Chinese; null, "zh_hant" and every
     * other tag yield -1.
     */
    public static int getLangeCode(String lang){

        if(Lang_S_Chinese.equalsIgnoreCase(lang))
        {
            return Code_Chinese;
        }
        if(Lang_EN.equalsIgnoreCase(lang))
        {
            return Code_EN;
        }
        return -1;
    }


    /**
     * Stores the ordinal and then lets refreshConfiguration read it back from storage. If
     * WLUserDefaults was never initialised, the write is dropped and the system language is used
     * instead. initWithContext must have run first because refreshConfiguration dereferences
     * app_context.
     */
    public static void setLang(WLLocaleLanguage language){
        WLUserDefaults.shared().setIntValue(LANG_SAVE_KEY, language.ordinal());
        refreshConfiguration();
    }

    /**
     * Resolves the language from storage on every call and maps it to its tag; every enum value
     * has a case, so the initial "en" is only a fallback. The result is always a key of
     * getLangListMap.
     */
    public static String getCurLangString(){
        WLLocaleLanguage language = getCurLanguage();
        String result = "en";
        switch (language){
            case ZH_CN:
                result = ZH_CN;
                break;
            case ZH_TW:
                result = ZH_TW;
                break;
            case EN:
                result = EN;
                break;
            case KO:
                result = KO;
                break;
            case JA:
                result = JA;
                break;
            case ITALY:
                result = ITALY;
                break;
            case DE:
                result = DE;
                break;
            case FR:
                result = FR;
                break;
            case UK:
                result = "uk";
                break;
            case VI:
                result = "vi";
                break;
            case PL:
                result = "pl";
                break;
            case ES:
                result = "es";
                break;
            case PT:
                result = "pt";
                break;
            case TH:
                result = "th";
                break;
        }
        return result;
    }

    /**
     * Context whose resources refreshConfiguration updates; it is set only by initWithContext.
     */
    private static Context app_context;

    /**
     * Keeps the context and applies the current language to it straight away.
     */
    public static void initWithContext(Context context){
        app_context = context;
        refreshConfiguration();
    }
   //保存语言的Key
    private static String LANG_SAVE_KEY = "APP_LANG";

    public static Locale getLocal(int func){

        Locale locale = Locale.US;
        if(Code_Chinese == func)
        {
            locale = Locale.US;
        }
        else if(Code_EN == func)
        {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        else if(2 == func)
        {
            locale = Locale.KOREA;
        }

        return locale;
    }

    /**
     * Resolves the current language, converts it to a Locale and sets that Locale on the
     * configuration of app_context's resources. It then passes that configuration to
     * updateConfiguration so later resource lookups through app_context use the new language.
     */
    public static void refreshConfiguration(){

        WLLocaleLanguage language = getLanguageLocale();

        if(mCurLang != null && mCurLang == language){//同一种语言
            return;
        }
        Locale locale = convertLocale(language);//转换系统语言

        // app内部换成我们需要的语言
        Configuration configuration = app_context.getResources().getConfiguration();
        configuration.setLocale(locale);

        // Sets the locale in place on the configuration object of MainApplication's context;
        // updateConfiguration below is called only on app_context's resources.
        MainApplication.getContext().getResources().getConfiguration().setLocale(locale);

        Resources resources =  app_context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Passes the display metrics through unchanged; only the locale in the configuration
        // differs.
        resources.updateConfiguration(configuration,dm);
    }

    /**
     * A stored ordinal takes priority; otherwise the first system locale decides. For example
     * zh-HK gives ZH_TW, zh-SG gives ZH_CN, fr-CA gives FR, and a language with no branch here,
     * such as ru, gives EN.
     */
    private static WLLocaleLanguage getLanguageLocale(){
        WLLocaleLanguage language = WLLocaleLanguage.EN;
        Integer langCode = WLUserDefaults.shared().getIntValue(LANG_SAVE_KEY, -1);
        if(langCode == -1){//没有设置过
            //获取系统语言
            Locale locale = getSysLocale();
            String code = locale.getLanguage().toLowerCase();
            String country = locale.getCountry().toLowerCase();
            // Chinese is split only by country: TW or HK gives traditional, and any other country,
            // including none, gives simplified.
            if (code.equalsIgnoreCase("zh")) {
                if (country.equalsIgnoreCase("tw") || country.equalsIgnoreCase("hk")) {
                    language = WLLocaleLanguage.ZH_TW;
                } else {
                    language = WLLocaleLanguage.ZH_CN;
                }
            } else if (code.equalsIgnoreCase("ko")) {
                language = WLLocaleLanguage.KO;
            } else if (code.equalsIgnoreCase("ja")) {
                language = WLLocaleLanguage.JA;
            } else if (code.equalsIgnoreCase("it")) {
                language = WLLocaleLanguage.ITALY;
            } else if(code.equalsIgnoreCase("uk")){
                language = WLLocaleLanguage.UK;
            } else if(code.equalsIgnoreCase("vi")){
                language = WLLocaleLanguage.VI;
            } else if(code.equalsIgnoreCase("pl")){
                language = WLLocaleLanguage.PL;
            } else if(code.equalsIgnoreCase("es")){
                language = WLLocaleLanguage.ES;
            } else if(code.equalsIgnoreCase("de")){
                language = WLLocaleLanguage.DE;
            } else if(code.equalsIgnoreCase("fr")){
                language = WLLocaleLanguage.FR;
            }
            else if(code.equalsIgnoreCase("th")){
                language = WLLocaleLanguage.TH;
            }
            else if(code.equalsIgnoreCase("pt")){
                language = WLLocaleLanguage.PT;
            }
            else{
                language = WLLocaleLanguage.EN;
            }
        }else {
            // Compares the stored integer with each ordinal in turn; EN's ordinal 0 and any value
            // outside the enum, such as 99, both reach the final else and give EN.
            if(langCode == WLLocaleLanguage.ZH_CN.ordinal()){
                language = WLLocaleLanguage.ZH_CN;
            } else if(langCode == WLLocaleLanguage.ZH_TW.ordinal()){
                language = WLLocaleLanguage.ZH_TW;
            }
            else if(langCode == WLLocaleLanguage.JA.ordinal()){
                language = WLLocaleLanguage.JA;
            }
            else if(langCode == WLLocaleLanguage.KO.ordinal()){
                language = WLLocaleLanguage.KO;
            }
            else if(langCode == WLLocaleLanguage.ITALY.ordinal()){
                language = WLLocaleLanguage.ITALY;
            }else if(langCode == WLLocaleLanguage.UK.ordinal()){
                language = WLLocaleLanguage.UK;
            }else if(langCode == WLLocaleLanguage.VI.ordinal()){
                language = WLLocaleLanguage.VI;
            }else if(langCode == WLLocaleLanguage.PL.ordinal()){
                language = WLLocaleLanguage.PL;
            }
            else if(langCode == WLLocaleLanguage.ES.ordinal()){
                language = WLLocaleLanguage.ES;
            }
            else if(langCode == WLLocaleLanguage.DE.ordinal()){
                language = WLLocaleLanguage.DE;
            }
            else if(langCode == WLLocaleLanguage.FR.ordinal()){
                language = WLLocaleLanguage.FR;
            }
            else if(langCode == WLLocaleLanguage.TH.ordinal()){
                language = WLLocaleLanguage.TH;
            }
            else if(langCode == WLLocaleLanguage.PT.ordinal()){
                language = WLLocaleLanguage.PT;
            }
            else {
                language = WLLocaleLanguage.EN;
            }
        }
        return language;
    }

    /**
     * No caching: each call reads storage again through getLanguageLocale.
     */
    public static WLLocaleLanguage getCurLanguage(){
        return getLanguageLocale();
    }

    /**
     * 返回英语/简体中文/韩语
     */
    public static List<WLLocaleLanguage> getAllSupportLanguage(){
        // Returns a fresh list of three languages in this order, far fewer than the enum or
        // getLangListMap contain.
        List<WLLocaleLanguage> res = new ArrayList<>();
        res.add(WLLocaleLanguage.EN);
        res.add(WLLocaleLanguage.ZH_CN);
        res.add(WLLocaleLanguage.KO);
        return res;
    }



    /**
     * The first entry of the default LocaleList is the user's most preferred system locale;
     * LocaleList requires API level 24 or higher.
     */
    public static Locale getSysLocale() {
        return LocaleList.getDefault().get(0);
    }

    /**
     * Returns a context whose configuration carries the current language; callers use the returned
     * context in place of the one they passed in.
     */
    public static Context attachBaseContext(Context context) {
         return createConfigurationResources(context);
    }

    /**
     * Sets the Locale on the configuration object taken from the context's resources, calls
     * updateResources, then builds the new context from that configuration.
     */
    private static Context createConfigurationResources(Context context) {

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        //
        Locale locale = convertLocale(getLanguageLocale());

        configuration.setLocale(locale);
        // Relied on here for its Locale.setDefault call.
        updateResources(context, locale);

        return context.createConfigurationContext(configuration);
    }

    private static Context updateResources(Context context, Locale locale) {
        // Changes the process-wide default Locale, which affects locale-sensitive formatting such
        // as String.format and number or date formatting everywhere in the app.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy, so the resources' own configuration object is left as it was.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }



    /**
     * Insertion-ordered map from tag to the language's own name, so iteration follows the put
     * order. It has 18 entries against the enum's 14; the AR, RU, MN and NL entries have no enum
     * value, so convertLocale has no Locale for them.
     */
    public static LinkedHashMap<String, String> getLangListMap(){
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(EN,"English");
        map.put(ZH_CN,"简体中文");
        map.put(ZH_TW,"繁體中文");
        map.put(JA,"日本語");
        map.put(KO,"한국어");
        map.put(ITALY,"Italiano");
        map.put(UK,"УКРАЇНА");
        map.put(VI,"Tiếng Việt");
        map.put(PL,"Polski");
        map.put(ES,"Español");
        map.put(DE,"Deutsch");
        map.put(FR,"Francais");
        map.put(TH,"ภาษาไทย");
        map.put(PT,"Português");
        map.put(AR, "العربية");
        map.put(RU, "русский");
        map.put(MN, "Монгол");
        map.put(NL, "Nederlands");   //荷兰语
        return map;
    }

}
