package cloth

import model.ClothItem2

/** The garments of the second edit screen by set (man, woman, baby), each with its id and name. */
object ClothData {
    private val sets = linkedMapOf("man" to "男装", "woman" to "女装", "baby" to "童装")

    fun getClothList(type: String): List<ClothItem2> {
        val first = sets.keys.indexOf(type) * 5
        if (first < 0) return emptyList()
        return (1..5).map { ClothItem2(first + it, sets.getValue(type) + it) }
    }

    fun getClothName(id: Int): String = sets.keys.flatMap { getClothList(it) }.firstOrNull { it.id == id }?.name ?: ""
}
