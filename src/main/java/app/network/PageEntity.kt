/*
 * One page of a paged server list; counts and page numbers are strings, and only the page flags
 * are booleans.
 */
package app.network

import java.io.Serializable
import java.util.ArrayList

data class PageEntity<T>(
    var total: String,
    var list: ArrayList<T>,
    var pageNum: String,
    var pageSize: String,
    var size: String,
    var pages: String,
    var nextPage: String,
    var isFirstPage: Boolean,
    var isLastPage: Boolean,
    var hasNextPage: Boolean
) : Serializable
