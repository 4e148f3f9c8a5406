package com.qb.zjz.utils

import model.ClothItem
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The second edit screen's save loop: for each garment (clothIndex), step 0 keeps the high and inch images,
 * step 1 one image per background colour (colorIndex), step 2 one per size (sizeIndex); the files of each
 * garment's `base` folder are zipped and uploaded.
 */
object SaveImageUtil {
    @Volatile var isFinished = true
    @Volatile var isReady = false
    var clothList: List<ClothItem> = emptyList()
    var rootPath = ""
    var sizeList: List<List<Int>> = emptyList()
    var clothIndex = 0
    var step = 0
    var colorIndex = 0
    var sizeIndex = 0
    val colorArray = arrayOf("#FFFFFF", "#438EDB", "#FF0000")

    /** The folder of the garment being saved ("noCloth" without garments), made when missing. */
    fun getClothPath(): String {
        val name = if (clothList.isEmpty()) "noCloth" else clothList[clothIndex].id.toString()
        return File(rootPath, name).apply { mkdirs() }.path
    }

    /** The file of the current colour (step 1) or size (step 2) in the garment's base folder. */
    fun getSavePath(): String {
        val base = File(getClothPath(), "base").apply { mkdirs() }
        val name = if (step == 1) "color$colorIndex.jpg" else sizeList[sizeIndex].joinToString("x") + ".jpg"
        return File(base, name).path
    }

    fun deleteFile(file: File) {
        file.deleteRecursively()
    }

    /** Adds each file of the folder to the zip under its name. */
    fun zip(folder: File, out: ZipOutputStream) {
        folder.listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.forEach { file ->
            out.putNextEntry(ZipEntry(file.name))
            FileInputStream(file).use { it.copyTo(out) }
            out.closeEntry()
        }
    }
}
