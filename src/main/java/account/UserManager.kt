package account

import com.qb.zjz.module.home.model.bean.UserEntity
import com.qb.zjz.utils.JsonUtils
import device.KeyValueStore

/** The signed-in user, kept across starts; its token is what every request sends as `token`. */
object UserManager {
    /** Switches that the backend's app config gives, such as whether the privacy box starts ticked. */
    class AppConfig(val login_cb_type: String?, val subscribe_cb_type: String?)

    var config: AppConfig? = null

    /** The second edit screen's choices as last saved (beauty, garments, background), cleared when it opens. */
    var usingBeauty = ""
    var usingDress = ""
    var usingBackground = ""

    fun setDress(dress: String) {
        usingDress = dress
    }

    fun setBackground(background: String) {
        usingBackground = background
    }

    fun reset() {
        usingBeauty = ""
        usingDress = ""
        usingBackground = ""
    }

    /** Whether the user's membership renews by itself. */
    var autoRenew = false

    fun appConfig(): AppConfig? = config

    fun getUser(): UserEntity? {
        val json = KeyValueStore.kv?.decodeString("USER_INFO") ?: return null
        return JsonUtils.fromJson<UserEntity>(json, UserEntity::class.java)
    }

    /** A member, as the backend's user info says: a membership that has not expired. */
    fun isVip(): Boolean = getUser()?.memberInfo?.let { !it.isExpired && it.vipFlag != "0" } ?: false

    /** Whether the membership's auto-renew can be managed. */
    val showRenew: Boolean get() = autoRenew

    fun saveUser(user: UserEntity) {
        KeyValueStore.putValue(JsonUtils.toJson(user), "USER_INFO")
        KeyValueStore.putValue(user.token ?: "", "USER_TOKEN")
    }

    /** Signs out: the user and its token are forgotten. */
    fun clearUser() {
        KeyValueStore.putValue("", "USER_INFO")
        KeyValueStore.putValue("", "USER_TOKEN")
    }
}
