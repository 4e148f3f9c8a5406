/*
 * Builds garment entries from a fixed table of three sets of five drawables; ids run across the
 * sets in table order, and a name lookup searches every set.
 */
package cloth

import com.elroza.qpzjz.android.R
import model.ClothItem

/** The garments of the second edit screen by set (man, woman, baby), each with its id, name and picture. */
object ClothData {
    private val sets = linkedMapOf(
        "man" to ("男装" to listOf(R.drawable.clothing_man_1, R.drawable.clothing_man_2, R.drawable.clothing_man_3, R.drawable.clothing_man_4, R.drawable.clothing_man_5)),
        "woman" to ("女装" to listOf(R.drawable.clothing_woman_1, R.drawable.clothing_woman_2, R.drawable.clothing_woman_3, R.drawable.clothing_woman_4, R.drawable.clothing_woman_5)),
        "baby" to ("童装" to listOf(R.drawable.clothing_kid_1, R.drawable.clothing_kid_2, R.drawable.clothing_kid_3, R.drawable.clothing_kid_4, R.drawable.clothing_kid_5)),
    )

    fun getClothList(type: String): List<ClothItem> {
        val (name, pictures) = sets[type] ?: return emptyList()
        // An id is the set's position times its size, plus the index, plus one: "woman" gives ids
        // 6 to 10, and its second item is id 7, named with its set name and 2.
        val first = sets.keys.indexOf(type) * pictures.size
        return pictures.mapIndexed { i, picture -> ClothItem(first + i + 1, name + (i + 1), type, picture) }
    }

    /**
     * All fifteen items are rebuilt on each call; an unknown id gives an empty name.
     */
    fun getClothName(id: Int): String = sets.keys.flatMap { getClothList(it) }.firstOrNull { it.id == id }?.name ?: ""
}
