/*
 * Persists login and app state in KeyValueStore.Holder.INSTANCE under fixed string keys, with one
 * getter and setter per key. Tokens, account, password and flags are stored as plain values, while
 * the login user and transaction reminder are stored as JSON written and parsed by the shared
 * Gson. Callers reach it through getInstance, which returns the instance created by the holder
 * class. loginOut clears tokens and flags only when no default password is stored.
 */
package com.lannelio.woodata.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;

import lib.tools.common.storage.KeyValueStore;

import java.io.Serializable;

public class KeyValueData implements Serializable {
    /**
     * These strings are the storage keys; renaming one means earlier saved values are no longer
     * read.
     */
    public static final String KEY_loginToken = "loginToken";
    public static final String KEY_nimToken = "nimToken";

    public static final String KEY_default_login_account = "default_login_account";
    public static final String KEY_default_login_password = "default_login_password";
    public static final String KEY_default_login_hasPw = "default_login_haspw";
    public static final String KEY_default_login_dataComplete = "default_login_dataComplete";
    public static final String KEY_default_login_user = "default_login_user";
    public static final String KEY_play_waiting_num = "play_waiting_num";
    public static final String KEY_showBuyPhotoDialogNum = "showBuyPhotoDialogNum";
    public static final String KEY_TRANSACTION_REMINDER = "transaction_reminder";

    /**
     * Used by setLoginUser, getLoginUser and the transaction reminder methods to convert between
     * objects and JSON text.
     */
    public Gson gson;
    public KeyValueData() {
        gson = new Gson();
    }
    /**
     * INSTANCE is created when SingletonHolder is first initialized, which the JVM does once, on
     * first access such as getInstance.
     */
    public static class SingletonHolder {
        public static final KeyValueData INSTANCE = new KeyValueData();
    }

    public static KeyValueData getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * String getters here return the empty string, not null, when nothing is stored.
     */
    public String getNimToken() {
        return  KeyValueStore.Holder.INSTANCE.get(KEY_nimToken, "");
    }
    public void setNimToken(String token) {
        KeyValueStore.Holder.INSTANCE.put(KEY_nimToken, token);
    }

    public String getLoginToken() {
        return  KeyValueStore.Holder.INSTANCE.get(KEY_loginToken, "");
    }
    public void setLoginToken(String token) {
        KeyValueStore.Holder.INSTANCE.put(KEY_loginToken, token);
    }

    public void setDefaultLoginAccount(String account) {
        KeyValueStore.Holder.INSTANCE.put(KEY_default_login_account, account);
    }
    public String getDefaultLoginAccount() {
        return KeyValueStore.Holder.INSTANCE.get(KEY_default_login_account, "");
    }

    public void setDefaultLoginPassword(String account) {
        KeyValueStore.Holder.INSTANCE.put(KEY_default_login_password, account);
    }
    public String getDefaultLoginPassword() {
        return KeyValueStore.Holder.INSTANCE.get(KEY_default_login_password, "");
    }

    public void setIsHasPw(boolean hasPw) {
        KeyValueStore.Holder.INSTANCE.put(KEY_default_login_hasPw, hasPw);
    }
    /**
     * Reads a boxed Boolean with FALSE as the default and unboxes it, so a missing key yields
     * false.
     */
    public boolean getIsHasPw() {
        return KeyValueStore.Holder.INSTANCE.get(KEY_default_login_hasPw, Boolean.FALSE).booleanValue();
    }
    public void setIsUserInfoComplete(boolean isUserInfoComplete) {
        KeyValueStore.Holder.INSTANCE.put(KEY_default_login_dataComplete, isUserInfoComplete);
    }
    public boolean getIsUserInfoComplete() {
        return KeyValueStore.Holder.INSTANCE.get(KEY_default_login_dataComplete, Boolean.FALSE).booleanValue();
    }
    public void setLoginUser(UserBean user) {
        // Gson turns a null user into the text null, which is stored as is rather than clearing
        // the key.
        String userString = gson.toJson(user);
        KeyValueStore.Holder.INSTANCE.put(KEY_default_login_user, userString);
    }
    public void setShowBuyPhotoDialogNum(int num) {
        KeyValueStore.Holder.INSTANCE.put(KEY_showBuyPhotoDialogNum, num);
    }
    public int getShowBuyPhotoDialogNum() {
        // Defaults to 0 when unset; the same holds for getPlayWaitingNum.
        return KeyValueStore.Holder.INSTANCE.get(KEY_showBuyPhotoDialogNum, 0).intValue();
    }
    public UserBean getLoginUser() {
        String userString = KeyValueStore.Holder.INSTANCE.get(KEY_default_login_user, "");
        // Only the empty default counts as absent; the text null saved for a null user is parsed
        // by Gson, which also gives null.
        if ("".equals(userString)) {
            return null;
        }
        UserBean user = gson.fromJson(userString, UserBean.class);
        return user;
    }

    public int getPlayWaitingNum() {
        return KeyValueStore.Holder.INSTANCE.get(KEY_play_waiting_num, 0).intValue();
    }

    public void setPlayWaitingNum(int value) {
        KeyValueStore.Holder.INSTANCE.put(KEY_play_waiting_num, value);
    }

    public void loginOut() {
        // TextUtils.isEmpty counts null and empty alike. With a saved password nothing is cleared,
        // so both tokens and both flags remain; account, password, user JSON and counters are kept
        // either way.
        if (TextUtils.isEmpty(getDefaultLoginPassword())) {
            setLoginToken("");
            setNimToken("");
            setIsUserInfoComplete(false);
            setIsHasPw(false);
        }
    }

    //交易
    public void setTransactionReminder(TransactionReminderRsp data) {
        // A null argument leaves the stored reminder unchanged, so this method cannot clear it.
        if (data != null) {
            KeyValueStore.Holder.INSTANCE.put(KEY_TRANSACTION_REMINDER, gson.toJson(data));
        }

    }

    public TransactionReminderRsp getTransactionReminder() {
        String searchKey = KeyValueStore.Holder.INSTANCE.get(KEY_TRANSACTION_REMINDER, "");
        // A missing or empty value returns null without parsing; otherwise Gson builds a new
        // TransactionReminderRsp from the stored JSON.
        if(!TextUtils.isEmpty(searchKey)){
            return  gson.fromJson(searchKey, TransactionReminderRsp.class);
        }

        return null;
    }
}
