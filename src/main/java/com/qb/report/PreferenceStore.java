/*
 * Keeps one SharedPreferences string entry behind a typed, in-memory cached value, and uses a
 * StoreAdapter to convert between the object and its stored string. The SharedPreferences instance
 * comes from a Future, so the first access blocks until it is ready. getValue loads the value
 * lazily, and when the key is missing it creates a default and writes it back through setValue.
 * setValue updates the cache first and then persists the value asynchronously. Both methods lock
 * on the Future object, so every store built on the same Future is serialized with the others.
 */
package com.qb.report;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * SharedPreference Key-Values 通用封装结构
 * @param <T> 数据类型
 */
@SuppressLint("CommitPrefEdits")
public abstract class PreferenceStore<T> {

    /**
     * Preference key that this instance reads and writes. Each subclass fixes it, except
     * ZeroTimeStore, which takes it from the caller.
     */
    private final String key;
    private final StoreAdapter<T> codec;
    /**
     * Supplies the SharedPreferences and also serves as the shared lock object for getValue and
     * setValue.
     */
    private final Future<SharedPreferences> preferencesFuture;

    /**
     * Null means the value has not been loaded yet, so a null default keeps triggering a fresh
     * read on every getValue call.
     */
    private T cachedValue;


    public PreferenceStore(Future<SharedPreferences> preferencesFuture, String key, StoreAdapter<T> codec) {
        this.preferencesFuture = preferencesFuture;
        this.codec = codec;
        this.key = key;
    }

    /**
     * 获取SharedPreferences 存储的值
     */
    public T getValue() {
        // Only the first call, or any call while the cache is still null, takes the lock and reads
        // preferences.
        if (cachedValue == null) {
            synchronized (preferencesFuture) {
                String persistedStoringValue = null;
                try {
                    // Blocks until the Future completes. If it fails, persistedStoringValue stays
                    // null and the default path runs.
                    SharedPreferences preferences = preferencesFuture.get();
                    if (preferences != null) {
                        persistedStoringValue = preferences.getString(key, null);
                    }
                } catch (ExecutionException e) {
                    ReportLog.error(e, "Cannot read distinct ids from sharedPreferences.");
                } catch (InterruptedException e) {
                    ReportLog.error(e, "Cannot read distinct ids from sharedPreferences.");
                }
                // A missing key, or a failed read, produces the adapter's default, which setValue
                // persists. The monitor is reentrant, so calling setValue from inside this lock
                // does not deadlock.
                if (persistedStoringValue == null) {
                    cachedValue = codec.createDefault();
                    setValue(cachedValue);
                } else {
                    cachedValue = codec.fromString(persistedStoringValue);
                }
            }
        }
        return cachedValue;
    }


    public void setValue(T value) {
        // The cache is assigned before locking, so the in-memory value changes even when the
        // preferences cannot be obtained.
        cachedValue = value;
        synchronized (preferencesFuture) {
            SharedPreferences preferences = null;
            try {
                preferences = preferencesFuture.get();
            } catch (ExecutionException e) {
                ReportLog.error(e, "Cannot read distinct ids from sharedPreferences.");
            } catch (InterruptedException e) {
                ReportLog.error(e, "Cannot read distinct ids from sharedPreferences.");
            }
            if (preferences != null) {
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
                // A null argument is replaced by the adapter's default before encoding.
                if (cachedValue == null) {
                    cachedValue = codec.createDefault();
                }

                editor.putString(key, codec.encode(cachedValue));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, without reporting failure.
                editor.apply();
            }
        }
    }

    /**
     * 序列化适配器,处理对象和字符串的转换
     * @param <T> 对象类型
     */
    public interface StoreAdapter<T> {
        // 创建默认值
        T createDefault();
        // 字符串构造对象
        T fromString(String value);
        // 对象编码字符串
        String encode(T value);
    }
}
