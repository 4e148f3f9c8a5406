package backend

import account.UserManager
import android.graphics.Bitmap
import android.graphics.Color
import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.saveFileOperation
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Starts the backend stand-in for a test class and points the app's base URL at it. */
class BackendStandInRule : ExternalResource() {
    lateinit var server: BackendStandIn

    override fun before() {
        server = BackendStandIn.start()
        System.setProperty("app.baseUrl", server.baseUrl())
    }

    override fun after() = server.stop()

    /** A photo stored on the stand-in as the edit screen stores it: its album id. */
    fun savedAlbum(): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "made.png")
        file.outputStream().use { Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return ApiClient.createService().saveFileOperation(file.path, file.path, "dpi" to "300").blockingFirst().result!!.id
    }

    /** Signs the phone in as the login screen does (a code sent, then the phone and its code) and keeps the user as the app does. */
    fun signIn(phone: String) {
        val service = ApiClient.createService()
        service.sendLoginCode(ArrayMap<String, Any>().apply { put("phone", phone) }).blockingFirst()
        val login = ArrayMap<String, Any>().apply { put("phone", phone); put("code", server.smsCodes[phone]!!) }
        UserManager.saveUser(service.phoneLogin(login).blockingFirst().result!!)
    }
}
