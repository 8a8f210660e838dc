package com.elrino.aigenerate.network.model.aistyle

/**
 * Aliases and extension properties that expose the beauty style models
 * under their original field names.
 */

// BeautyStyleItem aliases
typealias AIGStyleDto = BeautyStyleItem

/**
 * Gets the metadata JSON in the original format.
 */
val BeautyStyleItem.metaDataJson: BeautyConfiguration?
    get() = beautyConfiguration

/**
 * Gets the show flag in the original format.
 */
val BeautyStyleItem.isShow: Boolean
    get() = isVisible

/**
 * Gets the home thumbnail URL in the original format.
 */
val BeautyStyleItem.thumbnailHome: String?
    get() = homeThumbnailUrl

/**
 * Gets the banner thumbnail URL in the original format.
 */
val BeautyStyleItem.thumbnailBanner: String?
    get() = bannerThumbnailUrl

// BeautyStylesResponse aliases  
typealias AiGenerateStylesResponse = BeautyStylesResponse

/**
 * Gets the data array in the original format.
 */
val BeautyStylesResponse.data: List<BeautyStyleItem>
    get() = items

/**
 * Gets the meta data in the original format.
 */
val BeautyStylesResponse.meta: ResponseMetadata
    get() = metadata

// BeautyConfiguration aliases
typealias BeautyMetaData = BeautyConfiguration

/**
 * Gets the file path in the original format.
 */
val BeautyConfiguration.file: String?
    get() = sourceImagePath

/**
 * Gets the lip color in the original format.
 */
val BeautyConfiguration.lipsColor: String?
    get() = lipColorTint

/**
 * Gets the V-line setting in the original format.
 */
val BeautyConfiguration.vLine: String?
    get() = vLineEnhancementLevel

/**
 * Gets the eye enhancement in the original format.
 */
val BeautyConfiguration.eyes: String?
    get() = eyeEnhancementLevel

/**
 * Gets the smile setting in the original format.
 */
val BeautyConfiguration.smile: String?
    get() = smileEnhancementLevel

/**
 * Gets the teeth whitening flag in the original format.
 */
val BeautyConfiguration.teethWhitening: Boolean?
    get() = teethWhiteningEnabled

/**
 * Gets the denoise flag in the original format.
 */
val BeautyConfiguration.denoise: Boolean?
    get() = noiseReductionEnabled

/**
 * Gets the smooth flag in the original format.
 */
val BeautyConfiguration.smooth: Boolean?
    get() = skinSmoothingEnabled

// PaginationMetadata aliases
typealias PagingDto = PaginationMetadata

/**
 * Gets the current page in the original format.
 */
val PaginationMetadata.page: Int
    get() = currentPage

/**
 * Gets the total pages in the original format.
 */
val PaginationMetadata.pageCount: Int
    get() = totalPages

/**
 * Gets the total items in the original format.
 */
val PaginationMetadata.total: Int
    get() = totalItems

/**
 * Gets the page size in the original format.
 */
val PaginationMetadata.pageSize: Int
    get() = itemsPerPage
