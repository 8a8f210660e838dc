/*
 * Creates a network repository through ServiceFactory, chosen by switchIndex. Any index outside 0
 * to 5 falls through to RemoveObjectRepository.
 */
package app.di

import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository

class RepositoryCreator(
    private val switchIndex: Int,
) : (Class<*>) -> Any? {
    /**
     * The Class argument is ignored, so the result depends only on the index. For example,
     * RepositoryCreator(0) returns an ExpandRepository whatever key it is called with, which
     * matches the ExpandRepository key that ModuleProvider passes.
     */
    override fun invoke(it: Class<*>): Any? = when (switchIndex) {
        0 -> ServiceFactory.createInstance(ExpandRepository::class.java)
        1 -> ServiceFactory.createInstance(ClothesRepository::class.java)
        2 -> ServiceFactory.createInstance(ClothesRepository::class.java)
        3 -> ServiceFactory.createInstance(EnhanceRepository::class.java)
        4 -> ServiceFactory.createInstance(FaceBeautyRepository::class.java)
        5 -> ServiceFactory.createInstance(SegmentationRepository::class.java)
        else -> ServiceFactory.createInstance(RemoveObjectRepository::class.java)
    }
}
