package bean

import app.pay.ProductEntity

/** The membership products, and those offered to a buyer who leaves. */
class ProductPage(val productList: ArrayList<ProductEntity>?, val retainProductList: ArrayList<ProductEntity>?)
