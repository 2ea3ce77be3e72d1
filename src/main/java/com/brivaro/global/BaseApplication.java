package com.brivaro.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.brivaro.beans.response.MyDataRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the login state (static, read everywhere as BaseApplication.x() or through getInstance())
 * and the app's preferences file "brivaro". It also keeps the chain of open "Ta" pages (other
 * users' centres) with the profile each one loaded.
 */
public class BaseApplication extends Application {

    private static final String PREFS_NAME = "brivaro";

    private static BaseApplication instance;

    private static boolean isLogin;
    private static String accessToken;
    private static String username;
    private static String headSrc;
    private static String nickName;

    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * Ta pages in the order they were opened, and the profiles they loaded.
     */
    private List<Activity> taActivities = new ArrayList<Activity>();
    private List<MyDataRes> taUsers = new ArrayList<MyDataRes>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A new process starts logged out; the main screens restore the state from the prefs.
        // (Cleared here too so that each new Application, e.g. per Robolectric test, starts fresh.)
        sp = null;
        editor = null;
        isLogin = false;
        accessToken = null;
        username = null;
        headSrc = null;
        nickName = null;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static SharedPreferences getSp() {
        if (sp == null) {
            sp = instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * One shared editor; callers chain putX(..).commit() on it.
     */
    public static SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSp().edit();
        }
        return editor;
    }

    public static boolean isLogin() {
        return isLogin;
    }

    public static void setIsLogin(boolean isLogin) {
        BaseApplication.isLogin = isLogin;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        BaseApplication.accessToken = accessToken;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        BaseApplication.username = username;
    }

    public static String getHeadSrc() {
        return headSrc;
    }

    public static void setHeadSrc(String headSrc) {
        BaseApplication.headSrc = headSrc;
    }

    public static String getNickName() {
        return nickName;
    }

    public static void setNickName(String nickName) {
        BaseApplication.nickName = nickName;
    }

    /**
     * Registers a newly opened Ta page.
     */
    public void addActivity(Activity activity) {
        taActivities.add(activity);
    }

    /**
     * Stores the profile a Ta page has loaded.
     */
    public void addTaUser(MyDataRes user) {
        taUsers.add(user);
    }

    /**
     * The profile of the Ta page opened last, or null when none has loaded.
     */
    public MyDataRes getTaUser() {
        if (taUsers.isEmpty()) {
            return null;
        }
        return taUsers.get(taUsers.size() - 1);
    }

    /**
     * Called when leaving a Ta page (back button or back key). With several Ta pages open, every
     * page after the first is finished, so only the first one (and its user) remains. With a
     * single Ta page open, that page is finished and the chain is emptied.
     */
    public void remainOnlyFirstTa() {
        if (taActivities.size() > 1) {
            while (taActivities.size() > 1) {
                taActivities.remove(taActivities.size() - 1).finish();
            }
            while (taUsers.size() > 1) {
                taUsers.remove(taUsers.size() - 1);
            }
        } else {
            for (Activity activity : taActivities) {
                activity.finish();
            }
            taActivities.clear();
            taUsers.clear();
        }
    }
}
