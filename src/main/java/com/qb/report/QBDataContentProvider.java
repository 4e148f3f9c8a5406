/*
 * Content provider serving three paths under "<package>.QBDataContentProvider": events and props
 * are SQLite tables reached through EventDbHelper, and configs is a single string held in a
 * RemoteConfigStore taken from ComponentRegistry. onCreate must run first, because it sets the
 * package name and app version properties, registers the paths and creates the helper. Any
 * SQLiteException while opening the database clears isDbWritable. From then on, insert returns the
 * given URI unchanged, delete returns 0 and query returns null for every path, configs included.
 * update and getType do nothing.
 */
package com.qb.report;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

public class QBDataContentProvider extends ContentProvider {

    /**
     * Shared across instances and filled in onCreate; until then, match returns -1 for every URI,
     * so no branch runs.
     */
    static private UriMatcher uriMatcher = new UriMatcher(-1);

    private static final int EVENTS = 1;

    private static final int PROPS = 2;

    private static final int CONFIGS = 3;

    private EventDbHelper dbHelper;

    /**
     * Once cleared by a database failure, it is never set back to true.
     */
    private boolean isDbWritable = true;

    private ContentResolver contentResolver;

    /**
     * Both values go through setProperty, so they only take effect if not already set. A failed
     * lookup logs the error and stores "".
     */
    private void initProperties(Context context) {
        String packageName = "";
        try {
            Context appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
        } catch (Exception e) {
            ReportLog.error(e, "Exception getting app packageName");
        }
        Properties.setProperty(Properties.PACKAGE_NAME, packageName);
        String appVersionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pInfo = manager.getPackageInfo(packageName, 0);
            appVersionName = pInfo.versionName;
        } catch (Exception e) {
            ReportLog.error(e, "Exception getting app version name");
        }
        Properties.setProperty(Properties.APP_VERSION, appVersionName);
    }

    // 保存接收来自远程SDK的配置信息
    private RemoteConfigStore persistentRemoteSDKConfig;

    /**
     * Replaces the stored config string with the CONFIG_VALUE entry and notifies observers of the
     * URI. No database is touched, and the given URI is returned.
     */
    private Uri insertConfig(Uri uri, ContentValues values) {
        String configs = values.getAsString(ConfigStore.CONFIG_VALUE);
        persistentRemoteSDKConfig.setValue(configs);
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    private Uri insertValue(Uri uri, ContentValues values) {
        SQLiteDatabase localSQLiteDatabase;
        try {
            localSQLiteDatabase = this.dbHelper.getWritableDatabase();
        } catch (SQLiteException localSQLiteException) {
            isDbWritable = false;
            ReportLog.error(localSQLiteException, "");
            return uri;
        }

        // Rows lacking any of type, ts or value are skipped, and the given URI is returned.
        if (values.containsKey("type") && values.containsKey("ts") && values.containsKey("value")) {
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, which is appended
            // as-is; for example, a failed insert gives .../props/-1.
            Uri insertUri = ContentUris.withAppendedId(uri, localSQLiteDatabase.insert("props", "_id", values));
            if (insertUri != null) {
                return insertUri;
            } else {
                return uri;
            }
        } else {
            return uri;
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!isDbWritable) {
            return 0;
        }
        try {
            int count = 0;
            // URIs matching neither events nor props, including configs, delete nothing and return
            // 0.
            int match = uriMatcher.match(uri);
            if (EVENTS == match) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    count = db.delete("events", selection, selectionArgs);
                } catch (SQLiteException localSQLiteException) {
                    isDbWritable = false;
                    ReportLog.error(localSQLiteException, "");
                }

            } else if (PROPS == match) {
                try {
                    SQLiteDatabase db2 = dbHelper.getWritableDatabase();
                    count = db2.delete("props", selection, selectionArgs);
                } catch (SQLiteException localSQLiteException) {
                    isDbWritable = false;
                    ReportLog.error(localSQLiteException, "");
                }

            }
            return count;
        } catch (Exception e) {
            ReportLog.error(e, "");
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Also blocks configs writes, even though they never use the database.
        if (!isDbWritable) {
            return uri;
        }
        // Null or empty values return the given URI without matching it.
        if ((values == null) || (values.size() == 0)) {
            return uri;
        }
        try {
            int match = uriMatcher.match(uri);
            if (match == EVENTS) {
                SQLiteDatabase localSQLiteDatabase;
                try {
                    localSQLiteDatabase = this.dbHelper.getWritableDatabase();
                } catch (SQLiteException localSQLiteException) {
                    isDbWritable = false;
                    ReportLog.error(localSQLiteException, "");
                    return uri;
                }
                // An events row needs both event and ts; otherwise control falls through to return
                // the given URI.
                if (values.containsKey("event") && values.containsKey("ts")) {
                    Uri insertUri = ContentUris.withAppendedId(uri, localSQLiteDatabase.insert("events", "_id", values));
                    if (insertUri != null) {
                        return insertUri;
                    }

                }
            } else if (match == PROPS) {
                return insertValue(uri, values);
            } else if (match == CONFIGS) {
                return insertConfig(uri, values);
            }
        } catch (Exception e) {
            ReportLog.error(e, "");
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Without a context nothing is set up; returning true still reports the provider as
        // loaded.
        if (context == null) {
            return true;
        }
        // Must precede building the authority, because it stores the package name read below.
        initProperties(context);
        ComponentRegistry.init(context);
        // The registry entry must be a RemoteConfigStore, or this cast throws from onCreate.
        this.persistentRemoteSDKConfig = (RemoteConfigStore) ComponentRegistry.get("qb_report_configuration");
        // the authority depends on the package name set by initProperties
        String authority = Properties.getProperty(Properties.PACKAGE_NAME, "") + ".QBDataContentProvider";
        contentResolver = context.getContentResolver();
        uriMatcher.addURI(authority, "events", EVENTS);
        uriMatcher.addURI(authority, "props", PROPS);
        uriMatcher.addURI(authority, "configs", CONFIGS);
        this.dbHelper = new EventDbHelper(context);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isDbWritable) {
            return null;
        }
        try {
            Cursor localCursor = null;
            int match = uriMatcher.match(uri);
            if (match == EVENTS) {
                try {
                    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
                    localCursor = localSQLiteDatabase.query("events", projection, selection, selectionArgs, null, null, sortOrder);

                } catch (SQLiteException localSQLiteException) {
                    isDbWritable = false;
                    ReportLog.error(localSQLiteException, "");
                }
            } else if (match == PROPS) {
                try {
                    SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();
                    localCursor = localSQLiteDatabase.query("props", projection, selection, selectionArgs, null, null, sortOrder);

                } catch (SQLiteException localSQLiteException) {
                    isDbWritable = false;
                    ReportLog.error(localSQLiteException, "");
                }
            } else if (match == CONFIGS) {
                // Returns a one-row, one-column cursor built in memory, with a null config
                // replaced by "".
                String configs = persistentRemoteSDKConfig.getValue();
                String[] columns = new String[]{ConfigStore.CONFIG_VALUE};
                MatrixCursor matrixCursor = new MatrixCursor(columns);
                if (configs == null) {
                    configs = "";
                }
                matrixCursor.addRow(new Object[]{configs});
                return matrixCursor;
            }
            // Stays null for unmatched URIs or after an SQLiteException.
            return localCursor;
        } catch (Exception e) {
            ReportLog.error(e, "");
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Ignores its arguments and reports 0 rows changed.
        return 0;
    }
}
