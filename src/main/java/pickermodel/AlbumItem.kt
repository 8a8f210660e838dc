package pickermodel

/** An album of the picker: id, name, how many photos it offers and whether it is selected. */
data class AlbumItem(val id: Long, val name: String, val count: Int, val selected: Boolean)
