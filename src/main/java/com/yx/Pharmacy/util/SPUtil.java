/*
 * Wraps one private preference file: writes pick the typed setter from the value's runtime type,
 * reads pick the getter from the default's type, so a key must be read with a default of the type
 * it was written with. Also copies plain text to the clipboard.
 */
package com.yx.Pharmacy.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置（同一个文件）和剪贴板
 */
public class SPUtil {

    private static final String FILE_NAME = "pharmacy";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Other types are stored through toString, so a Double 1.5 becomes the string "1.5"; a
            // null value is a null string, which Android treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background; the new value is visible to reads at once.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // String and null defaults end here; a null default yields null when the key is absent.
        // Reading a key stored under another type throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    public static void removeParam(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * 复制到剪贴板，成功返回 true
     */
    public static boolean copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
