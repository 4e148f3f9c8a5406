/*
 * Fetches an OUID from a bound OpenID service over Binder. The ServiceConnection stores the
 * service when it connects and notifies a thread waiting on lock. getOpenId sends the app's
 * package name, a SHA-1 of its signing certificate and the key OUID in a raw transaction, then
 * returns the reply string. The package name and digest are computed once and cached in fields.
 */
package app.openid;

import aidl.IOpenID;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class OpenIdClient {

    public IOpenID openIdService = null;

    public String packageName = null;

    public String signatureDigest = null;

    public final Object lock = new Object();

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            IOpenID service;
            if (binder == null) {
                service = null;
            } else {
                // A same-process binder yields its own IOpenID; otherwise calls go through a
                // Stub.Proxy.
                IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                service = localInterface instanceof IOpenID ? (IOpenID) localInterface : new IOpenID.Stub.Proxy(binder);
            }
            openIdService = service;
            // notify needs the lock's monitor, hence the synchronized block; it wakes one waiting
            // thread.
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            openIdService = null;
        }
    };


    public final static class InstanceHolder {
        public static final OpenIdClient instance = new OpenIdClient();
    }

    // Queries the bound OpenID service for the OUID; returns an empty string when none is given.
    public final String getOpenId(Context context) throws RemoteException {
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty(this.signatureDigest)) {
            String packageName = this.packageName;
            Signature[] signatures = null;
            try {
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String digestString = null;
            // With no signatures or no digest, the cached value stays null, and isEmpty makes the
            // next call compute it again.
            if (signatures != null && signatures.length > 0) {
                byte[] certRaw = signatures[0].toByteArray();
                try {
                    MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                    if (sha1 != null) {
                        byte[] digestBytes = sha1.digest(certRaw);
                        StringBuilder builder = new StringBuilder();
                        for (byte b : digestBytes) {
                            // OR-ing 0x100 forces three hex digits so the substring keeps two with
                            // a leading zero: byte 0x0A becomes 10a, kept as 0a.
                            builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        digestString = builder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

            }
            this.signatureDigest = digestString;
        }

        // Requires a connected service; with none, proxy is null and proxy.remote throws a
        // NullPointerException.
        IOpenID.Stub.Proxy proxy = (IOpenID.Stub.Proxy) openIdService;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(this.packageName);
            data.writeString(this.signatureDigest);
            data.writeString("OUID");
            // Flags 0 make this a blocking two-way call, and the order of token and strings
            // written must match what the service reads.
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the result is read.
            reply.readException();
            openId = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

}
