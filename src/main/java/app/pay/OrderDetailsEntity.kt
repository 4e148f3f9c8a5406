package app.pay

import com.qb.zjz.module.base.BaseEntity

// 订单详情
data class OrderDetailsEntity(
    val orderNo: String, //订单编号
    var orderStatus: Int,//订单状态
    val orderPrice: String,//订单总额
    val createdTime: String,//创建时间
    val expiredIn: String,// 订单过期
    val albumId: String,
    val name: String,
    val pixelSize: String,
    val highPixelSize: String,
    val printSize: String,

    val inchImage: String,
    val highImage: String,
    val layoutImage: String,
    val fileSize: String,

    val printDpi: String,//分辨率

    val payWays: ArrayList<PayWay>//支付方式

) : BaseEntity()
