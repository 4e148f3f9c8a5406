/*
 * Supplies Android-specific TLS behavior. The constructor keeps, in priority order, only the
 * socket adapters that report themselves supported. For ALPN configuration and selected-protocol
 * lookup, the first adapter that matches the socket is used. Certificate-chain cleaning prefers
 * X509TrustManagerExtensions, and cleartext permission is delegated to NetworkSecurityPolicy.
 */
package net.ralmero

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import com.google.gson.internal.i_2
import net.ralmero.cert.BasicCertChainCleaner
import net.ralmero.socket.AndroidCertChainCleaner
import net.ralmero.socket.Api29SocketAdapter
import net.ralmero.socket.ConscryptAdapter
import net.ralmero.socket.DefaultSocketAdapter
import net.ralmero.socket.Jdk9SocketAdapter
import net.ralmero.socket.ProviderSocketAdapter
import net.ralmero.socket.SocketAdapter
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatform : Platform() {

    private val providers: ArrayList<SocketAdapter>

    init {
        // List order sets priority. The API 29 adapter is included only when sdkAtLeast29 is true,
        // and unsupported adapters are dropped.
        providers = listOfNotNull<SocketAdapter>(
            if (sdkAtLeast29) Api29SocketAdapter() else null,
            ProviderSocketAdapter(ConscryptAdapter.instance),
            ProviderSocketAdapter(DefaultSocketAdapter.instance),
            ProviderSocketAdapter(Jdk9SocketAdapter.instance),
        ).filterTo(ArrayList<SocketAdapter>()) { module ->
            module.isSupported()
        }
    }

    override fun b(manager: X509TrustManager): i_2 {
        // The extensions constructor throws IllegalArgumentException for managers it cannot wrap.
        // That case falls back to BasicCertChainCleaner.
        val extensions: X509TrustManagerExtensions? = try {
            X509TrustManagerExtensions(manager)
        } catch (ignore: IllegalArgumentException) {
            null
        }
        return if (extensions != null) AndroidCertChainCleaner(manager, extensions)
        else BasicCertChainCleaner(c(manager))
    }

    override fun d(
        socket: SSLSocket,
        name: String?,
        protocols: List<@JvmSuppressWildcards Protocol>,
    ) {
        val adapter = providers.firstOrNull { module -> module.matchesSocket(socket) }
        // When no adapter matches the socket, no TLS extensions are configured and no error is
        // raised.
        adapter?.configureTlsExtensions(socket, name, protocols)
    }

    override fun f(socket: SSLSocket): String? {
        val adapter = providers.firstOrNull { module -> module.matchesSocket(socket) }
        // Returns null when no adapter matches.
        return adapter?.getSelectedProtocol(socket)
    }

    /**
     * isCleartextTrafficPermitted(String) needs API 24, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Evaluated once, when the class loads; it also requires Platform.a_2.c() to be true.
         */
        @JvmField
        val sdkAtLeast29 = Platform.a_2.c() && Build.VERSION.SDK_INT >= 29
    }
}
