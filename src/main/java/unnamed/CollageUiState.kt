package unnamed

import com.dorvaria.yitu.data.model.CollageCategoryDTO
import com.dorvaria.yitu.data.model.CollageDTO

/**
 * State of the photo booth: the template categories and templates from /collage/list.
 */
data class CollageUiState(
    val isLoading: Boolean = false,
    val categories: List<CollageCategoryDTO> = emptyList(),
    val collages: List<CollageDTO> = emptyList(),
    val errorMessage: String? = null
)
