package style

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity cho style item trong database
 * Lưu thông tin style của mỗi category
 */
@Entity(tableName = "styleItem")
data class StyleItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    @ColumnInfo(index = true) val thumbnailUrl: String,
    /** categoryId dạng string */
    @ColumnInfo("category_id") val categoryId: String,

    /** Tên category */
    @ColumnInfo("category_name")
    val categoryName: String,
    /** Loại trang phục */
    @ColumnInfo("clothType") val clothType: String

)
