package app.di

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rule DefinitionLambda kind 1 rests on: the repository creator runs only for a class with no
 * entry yet, and later lookups get the stored repository.
 */
@RunWith(RobolectricTestRunner::class)
class FunctionAdapterTest {
    @Test
    fun theFaceBeautyRepositoryIsCreatedOnceAndThenReused() {
        AiServiceConfig.baseUrl = "http://127.0.0.1:9/"
        AiServiceConfig.application = RuntimeEnvironment.getApplication()
        val instances = ServiceFactory.getServiceInstances()
        instances.remove(FaceBeautyRepository::class.java)
        val first = instances.computeIfAbsent(FaceBeautyRepository::class.java, FunctionAdapter(RepositoryCreator(4), '\u0000'))
        assertNotNull(first as FaceBeautyRepository)
        val second = instances.computeIfAbsent(FaceBeautyRepository::class.java, FunctionAdapter(RepositoryCreator(4), '\u0000'))
        assertSame(first, second)
        assertSame(first, ServiceFactory.getService<FaceBeautyRepository>())
    }
}
