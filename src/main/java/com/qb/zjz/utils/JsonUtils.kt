/*
 * Shared Gson setup: both instances write null fields and use the "yyyy-MM-dd HH:mm:ss" date
 * pattern. Parsing goes through gsonAlt and serialising through gson, so changing one instance
 * alone makes the two directions disagree.
 */
package com.qb.zjz.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.StringWriter
import java.lang.reflect.Type

@Suppress("MemberVisibilityCanBePrivate")
object JsonUtils {
    val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls().create()

    val gsonAlt = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls().create()

    fun <T> fromJson(json: String?, type: Type?): T? {
        return gsonAlt.fromJson(json, type)
    }

    fun toJson(src: Any): String {
        val out = StringWriter()
        gson.toJson(src, out)
        return out.toString()
    }
}
