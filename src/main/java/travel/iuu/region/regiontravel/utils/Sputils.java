/*
 * Stores app settings in two SharedPreferences files, opened through a package context for this
 * package in multi-process mode. set, get and remove handle single String, Integer, Boolean, Float
 * and Long values in the "regiontravel" file, choosing the typed call from the value's simple
 * class name. setDataList, getDataList, setMap, getHashMapData and clear work on the "message"
 * file, where lists and maps are kept as Gson JSON strings. Every method reopens its file on each
 * call and writes with a synchronous commit. Most failures are printed and turned into false, a
 * default or an empty result rather than thrown.
 */
package travel.iuu.region.regiontravel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import travel.iuu.region.regiontravel.base.BaseApp;

public class Sputils {

    private static final String PACK_NAME = "travel.iuu.region.regiontravel";
    /**
     * File for the single typed values of set, get and remove; clear leaves it untouched.
     */
    private static final String FILE_NAME = "regiontravel";
    /**
     * File for the JSON lists and maps, and the only file that clear empties.
     */
    private static final String FILE_NAME_READ = "message";

    /**
     * A null key returns false without opening the file. A null value removes the key and reports
     * true whatever commit returns, so set(key, null) acts like remove. Any exception is printed
     * and gives false.
     */
    public static boolean set(String key, Object object) {
        boolean isSuccess = false;
        if (null != key) {
            try {
                @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(PACK_NAME,
                        Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME,
                        Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = sp.edit();
                if (object == null) {
                    editor.remove(key);
                    editor.commit();
                    isSuccess = true;
                } else {
                    // Dispatch is by simple class name, so an Integer 5 goes to putInt, while a
                    // Double matches no branch: nothing is put, yet commit still runs and its
                    // result is returned.
                    String type = object.getClass().getSimpleName();
                    if ("String".equals(type)) {
                        editor.putString(key, (String) object);
                    } else if ("Integer".equals(type)) {
                        editor.putInt(key, (Integer) object);
                    } else if ("Boolean".equals(type)) {
                        editor.putBoolean(key, (Boolean) object);
                    } else if ("Float".equals(type)) {
                        editor.putFloat(key, (Float) object);
                    } else if ("Long".equals(type)) {
                        editor.putLong(key, (Long) object);
                    }

                    isSuccess = editor.commit();


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    /**
     * Only a missing package is caught here; any other exception reaches the caller.
     */
    public static boolean remove(String key) {

        boolean isSuccess;
        try {
            @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(PACK_NAME,
                    Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            isSuccess = editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * defaultObject picks both the typed getter and the type of the result, so callers cast the
     * result to the default's class. A null default throws on getClass inside the try and null
     * comes back. If the stored value has another type than the default, the typed getter throws
     * ClassCastException and the default is returned.
     */
    public static Object get(String key, Object defaultObject) {
        try {
            String type = defaultObject.getClass().getSimpleName();
            @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(PACK_NAME,
                    Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME,
                    Context.MODE_MULTI_PROCESS);
            if ("String".equals(type)) {
                return sp.getString(key, (String) defaultObject);
            } else if ("Integer".equals(type)) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if ("Boolean".equals(type)) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if ("Float".equals(type)) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if ("Long".equals(type)) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultObject;
    }


    /**
     * Writes the list as JSON under tag. A null or empty list is ignored, and any earlier value
     * stays in place. Other entries of the "message" file stay too.
     */
    public static <T> void setDataList(String tag, List<T> datalist) {
        if (null == datalist || datalist.size() <= 0)
            return;

        try {
            @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(PACK_NAME,
                    Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME_READ,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = sp.edit();
            Gson gson = new Gson();
            //转换成json数据，再保存
            String strJson = gson.toJson(datalist);
            edit.putString(tag, strJson);
            edit.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list of cls elements when tag is absent. Returns null if the package context
     * cannot be created.
     */
    public static <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> datalist = null;
        try {
            @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(PACK_NAME,
                    Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME_READ,
                    Context.MODE_MULTI_PROCESS);
            // The list is created only after the context opens, which is why a missing package
            // leaves null while an absent tag gives an empty list.
            datalist = new ArrayList<T>();
            String strJson = sp.getString(tag, null);
            if (null == strJson) {
                return datalist;
            }
            Gson gson = new Gson();
            // getParameterized builds the List<cls> type at run time, so Gson turns each JSON
            // element into a cls instance; malformed JSON throws from fromJson and is not caught
            // here.
            datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, cls).getType());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return datalist;
    }


    /**
     * Same rule as setDataList: empty input is ignored, and other entries stay.
     */
    public static <K, T> void setMap(String key, Map<K, T> map) {
        if (null == map || map.isEmpty() || map.size() < 1) {
            return;
        }
        try {
            @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(
                    PACK_NAME, Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME_READ,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            Gson gson = new Gson();
            String strJson = gson.toJson(map);
            editor.putString(key, strJson);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads a JSON object, such as one written by setMap, back with String keys and values; an
     * absent key or a missing package returns an empty HashMap.
     */
    public static Map<String, String> getHashMapData(String key) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(
                    PACK_NAME, Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME_READ,
                    Context.MODE_MULTI_PROCESS);
            Gson gson = new Gson();
            String strJson = sp.getString(key, null);
            if (null == strJson)
                return map;
            map = gson.fromJson(strJson, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Only the "message" file is emptied, so values written through set, such as the login token,
     * remain.
     */
    public static void clear() {
        try {
            @SuppressLint("WrongConstant") SharedPreferences sp = BaseApp.getContext().createPackageContext(
                    PACK_NAME, Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(FILE_NAME_READ,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
