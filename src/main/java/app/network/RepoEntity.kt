package app.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * @Description:    服务器响应体
 */
data class RepoEntity<T>(
    /**
     * 响应状态码
     */
    var code: String,
    /**
     * 返回数据
     */
    var result: T?,
    /**
     * 错误信息
     */
    @SerializedName("message")
    var errorMessage: String
) : Serializable
