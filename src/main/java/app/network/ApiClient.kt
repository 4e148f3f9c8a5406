package app.network

import app.converter.JsonConverterFactory
import app.interceptor.HttpLogger
import app.interceptor.RequestInterceptor
import com.google.gson.k_2
import d9.h_2
import okhttp3.x_2
import retrofit2.d0_2
import java.util.concurrent.TimeUnit

class ApiClient {

    /**
     * The holder object is initialized on the first INSTANCE access, and JVM class initialization
     * makes that happen only once.
     */
    private object SingletonHolder {
        val INSTANCE = ApiClient()
    }

    init {
        // log信息拦截器
        val loggingInterceptor = g8.a_2(HttpLogger())
        loggingInterceptor.c = g8.a_2.a_3.BODY

        // 定制化Gson对象
        val gson = k_2().apply {
            this.h = "yyyy-MM-dd HH:mm:ss"
            this.g = true
            this.l = true
        }.a()

        // 配置OKhttp3
        val builder = d0_2.a_2().apply {
            // 配置okhttp:超时时间、拦截器
            val client = x_2(x_2.a_2().apply {
                this.f = false
                this.apply {
                    // All three values are 15 seconds.
                    x = v7.b_2.b(15, TimeUnit.SECONDS)
                    z = v7.b_2.b(15, TimeUnit.SECONDS)
                    y = v7.b_2.b(15, TimeUnit.SECONDS)
                }
                // 添加请求拦截器
                this.c_3.add(RequestInterceptor())

                // 添加log日志拦截器
                this.c_3.add(loggingInterceptor)
            })
            // 添加retrofit与Okhttp绑定
            this.b = client
            // 添加CallAdapterFactory
            this.e.add(h_2())
            // 添加对Json支持
            this.d.add(JsonConverterFactory(gson))

            // 添加BaseUrl
            this.a("https://api.service.example/svc/zjz/")
        }.apply {
            // Every ApiClient construction overwrites the shared retrofit. Only the holder
            // constructs one.
            retrofit = this.b()
        }

    }

    /**
     * The retrofit instance is set only by the init block, so INSTANCE must be read before
     * createService is called.
     */
    companion object {
        lateinit var retrofit: d0_2

        @JvmStatic
        val INSTANCE: ApiClient
            get() = SingletonHolder.INSTANCE

        // server api
        @JvmStatic
        fun createService(): ApiService {
            // This throws UninitializedPropertyAccessException if no ApiClient has been
            // constructed yet.
            return retrofit.a<ApiService>(ApiService::class.java)
        }
    }
}
