/*
 * Collects static helpers around payment results: result-string formatting, null-tolerant string
 * and map checks, SHA-1 hex hashing, a length-prefixed gzip and Base64 encoder, a printable-text
 * probe on a DataBuffer, and a size-capped file logger. The logger reads the shared companion
 * fields logDir, logFileName and logHeader, so these must be set before writeLog or logException
 * write anything; while the name or header is blank, both return without touching disk. The
 * instance overrides hold no state.
 */
package pay.util

import android.util.Base64
import bytes.DataBuffer
import com.google.gson.internal.l_2
import crypto.CryptoUtils
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileWriter
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.zip.GZIPOutputStream
import okhttp3.b_2
import okhttp3.e0_2
import okhttp3.h0_2
import payresult.PayStatus
import support.Contract

class PayResultUtil : Contract, l_2, b_2 {

    override fun a(request: h0_2?, response: e0_2) {
    }

    /**
     * Returns a new empty deque on every call, so no two callers share one.
     */
    override fun e(): Any {
        return ArrayDeque<Any?>()
    }

    companion object {

        @JvmStatic
        val canceledResult: String
            get() {
                // Looks up the status by CANCELED's own code and formats it with an empty result,
                // giving resultStatus={code};memo={memo};result={}.
                val status = PayStatus.fromCode(PayStatus.CANCELED.code())
                return formatResult(status.code(), status.memo(), "")
            }

        @JvmStatic
        fun formatResult(resultStatus: Int, memo: String?, result: String?): String {
            // Example: formatResult(1, "ok", "x") gives resultStatus={1};memo={ok};result={x}; a
            // null memo or result is written as the text null.
            val sb = StringBuilder()
            sb.append("resultStatus={").append(resultStatus).append("};")
            sb.append("memo={").append(memo).append("};")
            sb.append("result={").append(result).append("}")
            return sb.toString()
        }

        @JvmStatic
        fun getMapValue(key: String?, map: Map<String?, String?>?): String {
            // Returns "" for a null map, a missing key or a key mapped to null.
            if (map == null) {
                return ""
            }
            return map[key] ?: return ""
        }

        @JvmStatic
        @Synchronized
        fun logException(e: Throwable?) {
            // The log line gets one entry: the full stack trace text, or "" when e is null.
            val log = ArrayList<String>()
            log.add(if (e != null) {
                val w = StringWriter()
                e.printStackTrace(PrintWriter(w))
                w.toString()
            } else {
                ""
            })
            writeLog(log)
        }

        @JvmStatic
        @Synchronized
        fun writeLog(log: ArrayList<String>) {
            // No logger context? skip logging.
            if (isBlank(logFileName) || isBlank(logHeader)) {
                return
            }
            // Line layout is the header, then ", " before each entry, then a newline; header H
            // with entries a and b gives "H, a, b".
            val buffer = StringBuffer()
            buffer.append(logHeader)
            for (l in log) {
                buffer.append(", $l")
            }
            buffer.append("\n")
            try {

                /* Make sure the log directory exists */
                val logDirectory = File(logDir)
                if (!logDirectory.exists()) {
                    logDirectory.mkdirs()
                }

                /* Open/create a log file */
                val logFile = File(logDir, logFileName)
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
                // Compares file bytes plus buffer chars with 51,200: a 51,000-byte file plus a
                // 300-char line gives 51,300, so the file is truncated and keeps only this line.
                val logSize = logFile.length() + buffer.length
                val fileWriter: FileWriter

                /* If log the file size is over 50k bytes, the file will be overwritten. */
                fileWriter = if (logSize <= 50 * 1024.toLong()) {
                    FileWriter(logFile, true)
                } else {
                    FileWriter(logFile)
                }
                fileWriter.use {
                    it.write(buffer.toString())
                    it.flush()
                }
            } catch (e: Exception) {
                /* log出错，先暂时不做日志处理 */
            }
        }

        @JvmField
        var logDir = ""

        @JvmField
        var logFileName = ""

        @JvmField
        var logHeader = ""

        @JvmField
        var logEnabled = false

        @JvmField
        var user: String? = null

        @JvmField
        var cachedMethod: Method? = null

        /**
         * True for null, empty or all-whitespace text, e.g. " \t" is blank while " a " is not.
         */
        @JvmStatic
        fun isBlank(str: String?): Boolean {
            if (str.isNullOrEmpty()) {
                return true
            }
            for (i in 0 until str.length) {
                if (!Character.isWhitespace(str[i])) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isEqual(s1: String?, s2: String?): Boolean {
            return if (s1 == null) {
                s2 == null
            } else {
                s1 == s2
            }
        }

        @JvmStatic
        fun isNotBlank(str: String?): Boolean {
            return !isBlank(str)
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?, thrown: Throwable?) {
            if (closeable != null) {
                if (thrown == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (throwable: Throwable) {
                        CryptoUtils.addSuppressed(thrown, throwable)
                    }
                }
            }
        }

        @JvmStatic
        fun sha1(input: String?): String? {
            // Blank input such as "  " yields null rather than a hash, as does any exception; %02x
            // prints negative bytes unsigned, so -1 becomes ff.
            return try {
                // 输入的字符串转换成字节数组
                if (isBlank(input)) {
                    return null
                }
                val inputBytes = input!!.toByteArray(charset("UTF-8"))
                // inputBytes信息转换成Hash值
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(inputBytes)
                // 换后的hash值
                val hashValues = digest.digest()
                // 20个元素的字节数组转换成 40 个字符长度的16进制字符串
                val sb = StringBuilder()
                for (hashValue in hashValues) {
                    sb.append(String.format("%02x", hashValue))
                }
                sb.toString()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 压缩
         */
        @JvmStatic
        fun gzipEncode(unGzipStr: String): String {
            // Any exception returns ""; otherwise the output is URL-safe Base64 of prefix plus
            // gzip body, and without NO_WRAP Android inserts line breaks.
            try {
                // The little-endian prefix holds the UTF-16 char count, not the UTF-8 byte count:
                // "abc" gives 03 00 00 00, and "é" stores 1 though 2 bytes are compressed.
                val head: ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(unGzipStr.length).array()
                val out = ByteArrayOutputStream(unGzipStr.length)
                var gzip: OutputStream = GZIPOutputStream(out)
                gzip.write(unGzipStr.toByteArray(charset("UTF-8")))
                // The gzip stream is closed before out is read because closing writes the
                // remaining compressed data and trailer.
                gzip.close()
                out.close()
                val bodyLength = out.toByteArray().size
                val totalLength: Int = head.size + bodyLength
                val bodyZipByte = ByteArray(totalLength)
                System.arraycopy(head, 0, bodyZipByte, 0, head.size)
                System.arraycopy(out.toByteArray(), 0, bodyZipByte, head.size, bodyLength)
                /** base64  */
                return Base64.encodeToString(bodyZipByte, Base64.URL_SAFE)
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun DataBuffer.isPrintableText(): Boolean {
            try {
                val prefix = DataBuffer()
                // Looks at no more than the first 64 bytes, copied into a separate buffer, and at
                // most 16 code points of them; running out early counts as text.
                val byteCount: Long = if (size > 64) 64 else size
                copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        return true
                    }
                    val codePoint: Int = prefix.readUtf8CodePoint()
                    // A non-whitespace control character such as NUL marks the data as binary,
                    // while newline and tab pass.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (ignored: EOFException) {
                // An EOFException while reading the prefix counts as not text.
                return false
            }
        }
    }
}
