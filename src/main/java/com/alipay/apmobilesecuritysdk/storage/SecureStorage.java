/*
 * Keeps string values encrypted with the key from CryptoUtils.getSecretKey in two stores: a
 * SharedPreferences segment, through getPrefValue and putPrefValue, and a per-group JSON object,
 * through getJsonValue and putJsonValue. Reads return null on blank arguments, a blank stored
 * value or any thrown error. Writes drop failures silently, so callers see a missing value rather
 * than an exception. The JSON pair locks on SecureStorage.class, so one put's read, merge and
 * write cannot interleave with another JSON put or get in the same process.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.internal.e_2;
import com.qb.zjz.utils.SdkHelper;

import crypto.CryptoUtils;
import prefs.PreferenceWriter;
import pay.util.PayResultUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.json.JSONObject;

public class SecureStorage {

  public static String getPrefValue(Context context, String segmentName, String key) {
    String ret = null;

    // A null context or a blank segment or key returns null without touching storage.
    if (context == null || PayResultUtil.isBlank(segmentName) || PayResultUtil.isBlank(key)) {
      return null;
    }

    try {
      // Mode 0 opens the segment as private to the app; a missing key yields "", which the blank
      // check turns into null.
      SharedPreferences sharedPreferences = context.getSharedPreferences(segmentName, 0);
      String prefValueInSegment = sharedPreferences.getString(key, "");
      if (PayResultUtil.isBlank(prefValueInSegment)) return null;

      String encryptKey = CryptoUtils.getSecretKey();

      // A decryption failure lands in the catch and yields null, just as a missing value does.
      ret = CryptoUtils.decrypt(encryptKey, prefValueInSegment);
    } catch (Throwable e) {
      ret = null;
    }

    return ret;
  }

  public static String getJsonValue(String groupName, String key) {
    synchronized (SecureStorage.class) {

      if (PayResultUtil.isBlank(groupName) || PayResultUtil.isBlank(key)) {
        return null;
      }

      try {

        String jsonRawData = e_2.a(groupName);
        if (PayResultUtil.isBlank(jsonRawData)) {
          return null;
        }

        JSONObject jsonObject = new JSONObject(jsonRawData);
        // getString throws when the key is absent, and the empty catch then makes the method
        // return null.
        String encryptedRet = jsonObject.getString(key);
        if (PayResultUtil.isBlank(encryptedRet)) return null;

        String encryptKey = CryptoUtils.getSecretKey();

        String ret = CryptoUtils.decrypt(encryptKey, encryptedRet);

        return ret;

      } catch (Throwable e) {
      }

      return null;
    }
  }

  public static void putPrefValue(
      Context context, String segmentName, String key, String encryptedValue) {
    // Blank arguments or a null context make the write a no-op.
    if (PayResultUtil.isBlank(segmentName)
        || PayResultUtil.isBlank(key)
        || context == null) return;

    try {
      String encryptKey = CryptoUtils.getSecretKey();

      // The incoming value is encrypted here, so what gets stored is the ciphertext of whatever
      // the caller passes.
      String cryptedEncryptedValue = CryptoUtils.encrypt(encryptKey, encryptedValue);

      HashMap nvPairs = new HashMap();
      nvPairs.put(key, cryptedEncryptedValue);
      PreferenceWriter.write(context, segmentName, nvPairs);
    } catch (Throwable e) {
      // dont care
    }
  }

  /**
   * Encrypts the value into the group's JSON object, then stores that JSON in the system property
   * and the external config file that carry groupName.
   */
  public static void putJsonValue(String groupName, String key, String encryptedValue) {
    synchronized (SecureStorage.class) {

      if (PayResultUtil.isBlank(groupName) || PayResultUtil.isBlank(key)) return;

      try {
        // 先读取
        String jsonRawData = e_2.a(groupName);

        // Blank or unparseable existing data starts from an empty object, so in that case no
        // earlier keys of the group survive this put.
        JSONObject jsonObject = new JSONObject();
        if (PayResultUtil.isNotBlank(jsonRawData)) {
          try {
            jsonObject = new JSONObject(jsonRawData);
          } catch (Exception e) {
            jsonObject = new JSONObject();
          }
        }

        String encryptKey = CryptoUtils.getSecretKey();
        String cryptedEncryptedValue = CryptoUtils.encrypt(encryptKey, encryptedValue);

        jsonObject.put(key, cryptedEncryptedValue);

        jsonRawData = jsonObject.toString();

        // 写入系统属性
        try {
          // Setting can throw, for example under a security manager; that failure must not stop
          // the file write below.
          System.setProperty(groupName, jsonRawData);
        } catch (Throwable t) {

        }

        // 写入外部存储中的配置文件
        if (SdkHelper.isExternalStorageAvailable()) {
          // This path is relative to the external storage root; for example, group "abc" becomes
          // .SystemConfig/abc under that directory.
          String path = ".SystemConfig" + File.separator + groupName;
          try {

            if (SdkHelper.isExternalStorageAvailable()) {
              File configFile = new File(Environment.getExternalStorageDirectory(), path);
              // The result of mkdirs is not checked; if the file then cannot be opened, the catch
              // below swallows the error.
              configFile.getParentFile().mkdirs();
              // Only a regular file is written; a directory at the same path is left alone.
              if (!configFile.isDirectory()) {
                try (FileWriter writer = new FileWriter(configFile)) {
                  writer.write(jsonRawData);
                }
              }
            }
          } catch (Exception e) {

          }
        }
      } catch (Throwable t) {

      }
    }
  }
}
