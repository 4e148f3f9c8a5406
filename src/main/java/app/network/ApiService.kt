package app.network

import androidx.collection.ArrayMap
import app.model.CategoryEntity
import app.model.ImageItem
import app.model.RepoUploadInchEntity
import app.pay.AlbumEntity
import app.pay.OrderDetailsEntity
import app.pay.PayEntity as PayOrder
import app.pay.ProductEntity
import photo.PhotoEntity
import entity.ClothChangeEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import com.qb.zjz.module.home.model.bean.UserEntity
import bean.VipSubscription
import account.UserManager
import bean.ProductPage
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

/**
 *
 * @Description 统一接口
 */
interface ApiService {

    /**
     * 上传文件
     */
    @POST("user/file/operation/add")
    @Multipart
    fun addFileOperation(
        @PartMap map: HashMap<String, RequestBody>,
        @Part file : MultipartBody.Part
    ): Observable<RepoEntity<ImageItem>>

    /**
     * 产品列表
     */
    @GET("product/listProduct")
    fun getSinglePayment(@Query("productScene") productScene: String): Observable<RepoEntity<ArrayList<ProductEntity>>>

    /**
     * 支付订单
     */
    @POST("order/pay")
    fun payOrder(
        @Body body: ArrayMap<String, Any>
    ): Observable<RepoEntity<PayOrder>>

    /**
     * Cancels an order. The map is sent as the JSON request body, so its keys must match the names
     * the server expects.
     */
    @POST("order/cancelOrder")
    fun cancelOrder(
        @Body body: ArrayMap<String, Any>
    ): Observable<RepoEntity<Any>>

    /**
     * Deletes an order. It takes the same kind of map body as cancelOrder, and the result payload
     * is not typed.
     */
    @POST("order/deleteOrder")
    fun deleteOrder(
        @Body body: ArrayMap<String, Any>
    ): Observable<RepoEntity<Any>>

    /**
     * Creates an order and returns a PayOrder, just as payOrder does. Both take a map body
     * serialized as JSON.
     */
    /** Sends a sign-in code to the phone `{phone}`. */
    @POST("user/login/sendCode")
    fun sendLoginCode(@Body body: ArrayMap<String, Any>): Observable<RepoEntity<Any>>

    /** Signs in with the phone and the code it got `{phone, code}`. */
    @POST("user/login/phone")
    fun phoneLogin(@Body body: ArrayMap<String, Any>): Observable<RepoEntity<UserEntity>>

    /** Signs in with the one-tap login's token `{token}`. */
    @POST("user/login/oneLogin")
    fun oneLogin(@Body body: ArrayMap<String, Any>): Observable<RepoEntity<UserEntity>>

    /** Signs in with WeChat's code or QQ's access token `{type, code | accessToken}`. */
    @POST("user/login/thirdParty")
    fun thirdPartyLogin(@Body body: ArrayMap<String, Any>): Observable<RepoEntity<UserEntity>>

    /** Stores a feedback picture; the server answers with its URL. */
    @Multipart
    @POST("feedback/upload")
    fun uploadFeedbackFile(@Part file: MultipartBody.Part): Observable<RepoEntity<String>>

    /** Sends a feedback `{title, content, media: [URLs], contact}`. */
    @POST("feedback/submit")
    fun submitFeedback(@Body body: HashMap<String, Any>): Observable<RepoEntity<Any>>

    /** Removes the signed-in account (the one whose token the request sends). */
    @POST("user/account/remove")
    fun removeAccount(): Observable<RepoEntity<Any>>

    /** The signed-in user's auto-renewing memberships. */
    @GET("user/vip/subscriptions")
    fun getVipSubscriptions(): Observable<RepoEntity<ArrayList<VipSubscription>>>

    /** Turns auto-renew off for one membership `{sysAgreementNo}`. */
    @POST("user/vip/cancelAgreement")
    fun cancelAgreement(@Body body: HashMap<String, Any>): Observable<RepoEntity<Any>>

    /** The membership products, and those offered to a buyer who leaves. */
    @GET("product/memberProducts")
    fun getMemberProducts(): Observable<RepoEntity<ProductPage>>

    /** The app's switches, such as whether the agreement boxes start ticked. */
    @GET("app/config")
    fun loadConfig(): Observable<RepoEntity<UserManager.AppConfig>>

    /** The signed-in user, with its membership. */
    @GET("user/info")
    fun getUserInfo(): Observable<RepoEntity<UserEntity>>

    @POST("order/placeOrder")
    fun placeOrder(
        @Body body: ArrayMap<String, Any>
    ): Observable<RepoEntity<PayOrder>>

    /**
     * 相册列表
     */
    @GET("user/photo/album/list")
    fun listAlbums(@Query("page") page: Int,@Query("pageSize") pageSize:Int
    ): Observable<RepoEntity<PageEntity<AlbumEntity>>>

    /**
     * 获取相册详情
     */
    @GET("user/photo/album/getInfo")
    fun getAlbumInfo(
        @Query("id") id: String
    ): Observable<RepoEntity<AlbumEntity>>

    /**
     * 用户下单列表
     */
    /** The signed-in user's orders of one status (0: all), a page at a time. */
    @GET("order/listOrder")
    fun getOrderList(
        @Query("orderStatus") orderStatus: Int, @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): Observable<RepoEntity<PageEntity<OrderDetailsEntity>>>

    @GET("order/pageOrder")
    fun getOrderPage(
        @Query("page") page: Int, @Query("pageSize") pageSize:Int
    ): Observable<RepoEntity<PageEntity<OrderDetailsEntity>>>

    /**
     * 获取订单详情
     */
    @GET("order/getOrderDetail")
    fun getOrderDetail(
        @Query("orderNo") orderNo: String
    ): Observable<RepoEntity<OrderDetailsEntity>>

    /**
     * Saves several files in one multipart request. Each list element becomes its own part, and
     * the text fields in the map go along with them. An empty list sends only the map fields.
     */
    @POST("user/file/operation/save")
    @Multipart
    fun saveFileOperation(
        @PartMap map: HashMap<String, RequestBody>,
        @Part file : MutableList<MultipartBody.Part>
    ): Observable<RepoEntity<RepoUploadInchEntity>>

    /**
     * Works like saveFileOperation, but posts to the order-linked endpoint. The map fields are
     * expected to identify the order.
     */
    @POST("user/file/operation/saveByOrder")
    @Multipart
    fun saveFileOperationByOrder(
        @PartMap map: HashMap<String, RequestBody>,
        @Part file: MutableList<MultipartBody.Part>
    ): Observable<RepoEntity<RepoUploadInchEntity>>

    /** Uploads the edit screen's zip of photos (each garment, colour and size) for a template; answers with the made photo. */
    @POST("user/file/operation/uploadPhoto")
    @Multipart
    fun uploadPhoto(
        @PartMap map: HashMap<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<RepoEntity<PhotoEntity>>

    /** Dresses the photo in a garment of a set (clothClassify) on the server; answers with the photo wearing it. */
    @POST("user/file/operation/changeCloth")
    @Multipart
    fun changeCloth(
        @PartMap map: HashMap<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<RepoEntity<ClothChangeEntity>>

    /**
     * 获取模版列表
     */
    @GET("imageTemplate/list")
    fun getCategories(@Query("categoryType") categoryType: Int): Observable<RepoEntity<ArrayList<CategoryEntity>>>

}
