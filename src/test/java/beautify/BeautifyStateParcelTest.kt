/*
 * Checks that each beautify state type survives being written to a Parcel and read back through
 * its CREATOR, compared with equals. roundTrip writes, rewinds, reads and always recycles the
 * Parcel. The tests cover ErrorResult with and without a network code, a StyleState with mixed
 * parameter types and a selected index, and the processing and success states, including a direct
 * set and get on a SavedStateHandle.
 */
package beautify

import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import model.BeautifyItem
import model.BooleanParam
import model.IntParam
import model.StringParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The beautify view model keeps its request state ("process_state") and style list ("keyListStyle")
 * in a SavedStateHandle, so each state must come back from a Parcel as it was written.
 */
@RunWith(RobolectricTestRunner::class)
class BeautifyStateParcelTest {
    /**
     * Generic over the read type, so each test passes its own writer and CREATOR call.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Without rewinding to 0, the read would start past the written data.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            // Recycling sits in finally, so the Parcel is returned to the pool even when the write
            // or read throws.
            parcel.recycle()
        }
    }

    @Test
    fun errorResultKeepsTheNetworkCodeOrNone() {
        val network = ErrorResult("No network connection", ErrorResult.NETWORK_ERROR)
        assertEquals(network, roundTrip({ network.writeToParcel(it, 0) }) { ErrorResult.CREATOR.createFromParcel(it) })
        val other = ErrorResult("Unknown error", null)
        // The null code must come back as null, not as a default such as 0.
        val back = roundTrip({ other.writeToParcel(it, 0) }) { ErrorResult.CREATOR.createFromParcel(it) }
        assertEquals(other, back)
        assertNull(back.errorCode)
    }

    @Test
    fun styleListComesBackWithItsSelection() {
        // Three items, one per parameter type (int, boolean, string); only the second has a result
        // path; the selection is index 1.
        val state = StyleState(
            listOf(
                BeautifyItem("eyes", "thumb_eyes", null, IntParam(5), false),
                BeautifyItem("teeth", "cat", null, BooleanParam(true), false, "/tmp/result.png"),
                BeautifyItem("lips", "lips_red", null, StringParam("#ff0000"), true)
            ),
            1
        )
        assertEquals(state, roundTrip({ state.writeToParcel(it, 0) }) { StyleState.CREATOR.createFromParcel(it) })
    }

    @Test
    fun processStateIsKeptBySavedStateHandle() {
        val handle = SavedStateHandle()
        // A set and get on a fresh handle keeps the object itself; the parcel round trips below
        // cover the written form.
        handle["process_state"] = ProcessingState.Processing
        assertEquals(ProcessingState.Processing, handle.get<ProcessingState>("process_state"))
        val success = SuccessResult("/data/result.jpg")
        // toString is pinned, so renaming the class or its field changes this text.
        assertEquals("Success(imagePath=/data/result.jpg)", success.toString())
        assertEquals(success, roundTrip({ success.writeToParcel(it, 0) }) { SuccessResult.CREATOR.createFromParcel(it) })
        // Processing is read through its own CREATOR, and the result must equal the singleton.
        assertEquals(ProcessingState.Processing, roundTrip({ ProcessingState.Processing.writeToParcel(it, 0) }) { ProcessingState.Processing.CREATOR.createFromParcel(it) })
    }
}
