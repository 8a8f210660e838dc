/*
 * Runs each AI feature's repository, obtained from ServiceFactory or ServiceProvider, against a
 * StubAiServer started before every test and closed after it. Setup points the shared
 * AiServiceConfig at that server and writes a small PNG into the application cache. Most image
 * features upload that PNG, and assertMadeFromPhoto checks that the answered file holds exactly
 * its bytes. The remaining tests check an image's size, a segmentation box, style lists, a video
 * job polled to completion, and that a 400 answer becomes a ResponseState.Error with its code and
 * body.
 */
package com.elrino.aigenerate

import aiservice.StubAiServer
import com.elrino.aigenerate.network.ApiClient
import com.elrino.aigenerate.network.model.AiArtParams
import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.model.fusion.AnimalFusionRequest
import com.elrino.aigenerate.network.model.fusion.VideoInfoResponse
import com.elrino.aigenerate.network.repository.aiart.AiArtRepository
import com.elrino.aigenerate.network.repository.aiartpremium.AiArtPremiumRepository
import com.elrino.aigenerate.network.repository.beautystyle.BeautyStyleRepository
import com.elrino.aigenerate.network.repository.bodybeautify.BodyBeautifyRepository
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.repository.fusion.AnimalFusionRepositoryImpl
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.ServiceProvider
import java.awt.image.BufferedImage
import java.io.File
import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each feature's repository, built by ServiceFactory, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AiServiceRepositoriesTest {
    private lateinit var server: StubAiServer
    private lateinit var photo: File

    @Before
    fun pointClientAtStandIn() {
        // The server's address reaches the repositories only through AiServiceConfig.baseUrl; no
        // test passes it directly except the video one.
        server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
        // The application supplies cacheDir, where image() and the error test write their files.
        AiServiceConfig.application = RuntimeEnvironment.getApplication()
        // The photo is 6x4, so the segmentation box below ends at (5,3), and the remove-object
        // mask is made the same size.
        photo = image("photo.png", 6, 4)
    }

    @After
    fun stop() = server.close()

    /**
     * Writes a PNG of the given size to the cache with one non-black pixel at (1,1), replacing any
     * file of that name. Width and height must each be at least 2, or setRGB throws.
     */
    private fun image(name: String, width: Int, height: Int): File =
        File(AiServiceConfig.application.cacheDir, name).also {
            val picture = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            picture.setRGB(1, 1, 0xff8800)
            ImageIO.write(picture, "png", it)
        }

    /**
     * Reified T lets a test name only the repository interface; its Class goes to
     * ServiceFactory.createInstance.
     */
    private inline fun <reified T> repository(): T = ServiceFactory.createInstance(T::class.java)

    // The result must be a file holding the uploaded photo's bytes, as the stand-in answers.
    private fun assertMadeFromPhoto(state: ResponseState<File?, Throwable?>) {
        // The state's text is the failure message, so a failed call shows its Error details.
        assertTrue("$state", state is ResponseState.Success)
        // Compares byte for byte with the uploaded photo; a Success holding a null file fails at
        // the !!.
        assertArrayEquals(photo.readBytes(), (state as ResponseState.Success).data!!.readBytes())
    }

    @Test
    fun faceBeauty() = runBlocking {
        assertMadeFromPhoto(repository<FaceBeautyRepository>().getFaceBeautyAi(FaceBeautyParams(photo.path, eyes = 30)))
    }

    @Test
    fun bodyBeautify() = runBlocking {
        assertMadeFromPhoto(repository<BodyBeautifyRepository>().genBodyBeautifyImageAi(photo.path, 7, "slim"))
    }

    @Test
    fun aiArt() = runBlocking {
        assertMadeFromPhoto(repository<AiArtRepository>().genArtAi(AiArtParams(photo.path, style = "anime")))
    }

    @Test
    fun aiArtPremium() = runBlocking {
        assertMadeFromPhoto(repository<AiArtPremiumRepository>().genArtAiPremium(AiArtParams(photo.path, style = "oil")))
    }

    @Test
    fun clothesChanging() = runBlocking {
        assertMadeFromPhoto(repository<ClothesRepository>().genClothesChangingAi(photo.path, "suit", "", "casual"))
    }

    @Test
    fun fitting() = runBlocking {
        // A separate 3x3 garment picture; the result must still equal the person photo's bytes,
        // not the garment's.
        val cloth = image("cloth.png", 3, 3)
        assertMadeFromPhoto(repository<FittingRepository>().fittingImage(photo.path, cloth.path, "upper_body"))
    }

    @Test
    fun removeObject() = runBlocking {
        val mask = image("mask.png", 6, 4)
        assertMadeFromPhoto(repository<RemoveObjectRepository>().removeObject(photo, mask))
    }

    @Test
    fun enhance() = runBlocking {
        assertMadeFromPhoto(repository<EnhanceRepository>().genEnhanceImageAi(photo.path))
    }

    @Test
    fun expand() = runBlocking {
        assertMadeFromPhoto(repository<ExpandRepository>().genExpandAi(ExpandAiParams(photo.path)))
    }

    @Test
    fun restore() = runBlocking {
        assertMadeFromPhoto(repository<RestoreRepository>().genRestoreAi(photo.path))
    }

    @Test
    fun removeBackground() = runBlocking {
        assertMadeFromPhoto(ServiceProvider.provideRemoveBgRepository().genRemoveBg(photo.path))
    }

    @Test
    fun textToImageDrawsThePromptAtTheAskedSize() = runBlocking {
        // Text to image also reads AiServiceConfig.staticUrl, so that is pointed at the stub too;
        // it is not reset afterwards.
        AiServiceConfig.staticUrl = server.baseUrl()
        val path = ServiceProvider.provideTextToImageRepository()
            .generateImageFromText(TextToImageOptions("a red fox", width = 8, height = 4))
        // The repository answers a nullable path, and the decoded picture must be exactly the
        // requested 8 by 4.
        val picture = ImageIO.read(File(path!!))
        assertEquals(8 to 4, picture.width to picture.height)
    }

    @Test
    fun inPaintingAnswersTheFilledPicture() = runBlocking {
        // In-painting takes a PNG request body instead of a path and answers a response body,
        // whose bytes must equal the ones sent.
        val body = photo.readBytes().toRequestBody("image/png".toMediaType())
        val state = ServiceProvider.provideInPaintingRepository().genInPainting(body)
        assertArrayEquals(photo.readBytes(), (state as ResponseState.Success).data.bytes())
    }

    // The image-to-video job, built as ServiceProvider builds it but on the stand-in's address.
    @Test
    fun animalFusionVideoFromThePhoto() = runBlocking {
        val api = ApiClient.getInstance()
        // Two services built on this server's address fill both constructor arguments.
        val fusion = AnimalFusionRepositoryImpl(api.buildAnimalFusion(server.baseUrl()), api.buildAnimalFusion(server.baseUrl()))
        val started = fusion.initiateVideoGeneration(AnimalFusionRequest("fcm", "device", listOf(photo.path), "fusion"))
        // Polls with the value the start call answered, passing 0 as the second argument.
        val info = fusion.pollVideoInfoUntilReady((started as ResponseState.Success).data, 0)
        // Unwraps the outer Success state, then the response's own Success case, then its non-null
        // data and result.
        val result = ((info as ResponseState.Success).data as VideoInfoResponse.Success).data!!.result!!
        assertEquals(VideoInfoResponse.VideoStatus.COMPLETED, result.status)
        // The result file is a URL, and the server must serve the uploaded photo's bytes from it.
        assertArrayEquals(photo.readBytes(), URL(result.resultFile).readBytes())
    }

    @Test
    fun segmentFindsTheObjectBoxOfTheUploadedImage() = runBlocking {
        val state = repository<SegmentationRepository>().getSegmentObject(photo)
        val found = (state as ResponseState.Success).data.data.single()
        // For the 6 by 4 photo the box runs from (0,0) to (5,3), the last pixel on each axis.
        assertEquals(listOf(0, 0, 5, 3), listOf(found.xLeft, found.yTop, found.xRight, found.yBottom))
    }

    @Test
    fun serverTimeAndBeautyStyleList() = runBlocking {
        // Any positive time passes; getOrThrow rethrows a failed call's error and so fails the
        // test.
        assertTrue(repository<TimeStampRepository>().getTimeStampFromServer().getOrThrow() > 0)
        // the stand-in's style pictures (stubs/aiservice/beauty-styles), each under its file's name with its thumbnail
        val styles = (repository<BeautyStyleRepository>().getAllBeautyStylesData() as ResponseState.Success).data
        assertEquals(listOf("Bold lips", "Rosy blush", "Soft glow"), styles.map { it.name })
        // The first style's thumbnail URL must serve the same bytes as its file, which is read
        // relative to the test's working directory.
        assertArrayEquals(File("stubs/aiservice/beauty-styles/bold-lips.png").readBytes(), URL(styles[0].homeThumbnailUrl).readBytes())
    }

    @Test
    fun aiStyleCategoriesAndSheets() = runBlocking {
        val styles = ServiceProvider.provideAiStyleRepository()
        // Both style lists must come back as Success states that equal a Success wrapping an empty
        // list.
        assertEquals(ResponseState.Success(emptyList<Any>()), styles.getAiStyles())
        assertEquals(ResponseState.Success(emptyList<Any>()), styles.getArtPremiumStyles())
    }

    @Test
    fun anErrorAnswerReachesTheCallerAsAnErrorState() = runBlocking {
        // Text saved under a .png name, sent as both the photo and the mask.
        val notAnImage = File(AiServiceConfig.application.cacheDir, "notes.png").apply { writeText("no pixels") }
        val state = repository<RemoveObjectRepository>().removeObject(notAnImage, notAnImage)
        assertTrue("$state", state is ResponseState.Error)
        state as ResponseState.Error
        // The HTTP status code is kept on the Error state.
        assertEquals(400, state.code)
        // The error message carries the server's JSON body, including its message field.
        assertTrue(state.error.message!!.contains("\"message\":\"file is not an image\""))
    }
}
