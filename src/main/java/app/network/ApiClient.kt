/*
 * Builds one shared Retrofit setup. The first read of INSTANCE creates the object, whose init
 * block configures Gson, an OkHttp client and Retrofit, then stores the Retrofit in the
 * companion's retrofit field. createService reads INSTANCE before using retrofit, because retrofit
 * is lateinit and reading it earlier throws. Requests pass the header interceptor before the
 * logging one, so logs include the headers it adds.
 */
package app.network

import app.http.HeaderInterceptor as RequestInterceptor
import app.http.LogMessageSink as HttpLogger
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient {

    /**
     * The JVM initializes this object once, on first access, so only one ApiClient is built.
     */
    private object SingletonHolder {
        val INSTANCE = ApiClient()
    }

    init {
        // log信息拦截器
        val loggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        // BODY logs headers and full request and response bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // 定制化Gson对象
        val gson = GsonBuilder().apply {
            setDateFormat("yyyy-MM-dd HH:mm:ss")
            // Null fields are written as JSON null instead of being left out.
            serializeNulls()
            setLenient()
        }.create()

        // 配置OKhttp3
        val builder = Retrofit.Builder().apply {
            // 配置okhttp:超时时间、拦截器
            val client = OkHttpClient.Builder().apply {
                // Failed connections are not retried by OkHttp, so the error reaches the
                // Observable.
                retryOnConnectionFailure(false)
                this.apply {
                    connectTimeout(15, TimeUnit.SECONDS)
                    writeTimeout(15, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                }
                // 添加请求拦截器
                interceptors().add(RequestInterceptor())

                // 添加log日志拦截器
                interceptors().add(loggingInterceptor)
            }.build()
            // 添加retrofit与Okhttp绑定
            client(client)
            // 添加CallAdapterFactory
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // 添加对Json支持
            addConverterFactory(GsonConverterFactory.create(gson))

            // 添加BaseUrl
            baseUrl(BASE_URL)
        }.apply {
            // This runs inside init, so retrofit is set when the first ApiClient is built.
            retrofit = this.build()
        }

    }

    companion object {
        lateinit var retrofit: Retrofit

        /** The server; the system property app.baseUrl points it elsewhere (the stand-in on this machine). */
        @JvmStatic
        val BASE_URL: String
            get() = System.getProperty("app.baseUrl", "https://api.service.example/svc/zjz/")

        @JvmStatic
        val INSTANCE: ApiClient
            get() = SingletonHolder.INSTANCE

        // server api
        @JvmStatic
        fun createService(): ApiService {
            // Reading INSTANCE first builds the client that sets retrofit.
            INSTANCE
            // Each call returns a new ApiService proxy over the same Retrofit.
            return retrofit.create(ApiService::class.java)
        }
    }
}
