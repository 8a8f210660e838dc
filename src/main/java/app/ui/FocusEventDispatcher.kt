/*
 * Routes one-argument calls to one of nine behaviours chosen by kind, casting the argument and the
 * receiver to what that branch needs, so a kind paired with the wrong receiver fails with
 * ClassCastException. Kinds 0 and 1 rewrite the tab or the text of FittingViewModel.uiState, and
 * kind 2 registers a callback. Kinds 3, 5 and 6 move Android View focus with FocusFinder, and kind
 * 4 turns a hardware key event into typed text or an editing command. Kind 7 forwards a Throwable,
 * and any other kind picks an image source for a CropImageActivity.
 */
package app.ui

import A0.S0_2
import Eh.n_2
import F1.z
import J0.j0_2
import N0.J_2
import N1.F_2
import T1.x_2
import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import c2.j_2
import c2.m_2
import com.canhub.cropper.CropImageActivity
import fitting.FittingViewModel
import java.io.File
import kotlin.jvm.internal.i_2
import m1.L
import s7.r_2

class FocusEventDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : i_2(arity, flags, owner, boundReceiver, name, signature), Function1<Any?, Any?> {

    /**
     * Kinds 3 and 4 return a Boolean, kinds 5 and 6 return a k1.n_2 value, and every other kind
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val tab = p1 as String
                // The copy keeps every other field of the current state and swaps in only the tab;
                // each pass rereads uiState.value, so a repeated attempt builds on the latest
                // state.
                val viewModel = receiver as FittingViewModel
                // Retry until the state flow accepts the new value.
                do {
                    val flow = viewModel.uiState
                    val value = flow.value
                } while (!flow.i(value, value.copy(tab = tab)))
                return Unit
            }
            1 -> {
                val newText = p1 as String
                // Same loop as kind 0, but the copy replaces text instead of tab.
                val viewModel = receiver as FittingViewModel
                // Retry until the state flow accepts the new value.
                do {
                    val flow = viewModel.uiState
                    val value = flow.value
                } while (!flow.i(value, value.copy(text = newText)))
                return Unit
            }
            2 -> {
                val func = p1 as () -> Unit
                val listeners = (receiver as z).q0
                // listeners.b is called only when listeners.j(func) returns false.
                if (!listeners.j(func)) {
                    listeners.b(func)
                }
                return Unit
            }
            3 -> {
                val direction = (p1 as k1.b_2).a
                val view = receiver as z
                var handled = false
                // A direction that k1.b_2.a matches against 7 or 8 is never searched and returns
                // false; any other direction that k1.d_2.J cannot map throws.
                if (!k1.b_2.a(direction, 7) && !k1.b_2.a(direction, 8)) {
                    val androidDirection = k1.d_2.J(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    var focusedRect: Rect? = null
                    val focusedBounds = view.v()
                    if (focusedBounds != null) {
                        focusedRect = L.A(focusedBounds)
                    }
                    val finder = FocusFinder.getInstance()
                    // With no focused bounds, the search starts from the view that currently holds
                    // focus; otherwise it starts from those bounds, turned into a Rect by L.A.
                    val nextChild: View? = if (focusedRect == null) {
                        finder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(view, focusedRect, androidDirection)
                    }
                    // If FocusFinder finds no candidate, handled stays false; otherwise the result
                    // of k1.d_2.E on that child is returned.
                    if (nextChild != null) {
                        handled = k1.d_2.E(nextChild, androidDirection, focusedRect)
                    }
                }
                return handled
            }
            4 -> {
                val keyEvent = (p1 as w1.b_2).a
                val rec = receiver as j0_2

                val candidate: T1.a_2? =
                    if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                        val deadKeys = rec.i
                        val unicodeChar = keyEvent.unicodeChar
                        val codePoint: Int?
                        // The high bit marks a dead key that combines with the next character.
                        if ((0x80000000.toInt() and unicodeChar) != 0) {
                            deadKeys.a = unicodeChar and 0x7fffffff
                            codePoint = null
                        } else {
                            val prevDeadKey = deadKeys.a
                            if (prevDeadKey != null) {
                                deadKeys.a = null
                                // A stored dead key is used up here. If getDeadChar returns 0
                                // because the pair has no combined form, the plain character is
                                // typed instead.
                                codePoint = KeyCharacterMap.getDeadChar(prevDeadKey, unicodeChar).takeIf { it != 0 }
                                    ?: unicodeChar
                            } else {
                                codePoint = unicodeChar
                            }
                        }
                        // A dead-key press leaves codePoint null, so the key types nothing and
                        // candidate stays null.
                        if (codePoint != null) {
                            T1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                val pending = rec.f
                val editable = rec.d
                var handled = false
                // Printable input is committed only when editable is set; otherwise the key is
                // reported as unhandled and pending.a is kept.
                if (candidate != null) {
                    if (editable) {
                        rec.a(listOf(candidate))
                        pending.a = null
                        handled = true
                    }
                } else if (n_2.u(w1.c_2.k(keyEvent), 2)) {
                    val keyCommand = rec.j.g(keyEvent)
                    // A command of 0 leaves the event unhandled.
                    if (keyCommand != 0) {
                        // Commands in the first group run even when editable is false, while those
                        // in the second group run only when it is true. Any number outside both
                        // groups throws NullPointerException.
                        val changesText = when (keyCommand) {
                            1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
                            11, 12, 13, 14, 15, 16, 17,
                            26, 27, 28, 29, 30, 31, 32, 33,
                            34, 35, 36, 37, 38, 39, 40, 41,
                            42, 43 -> false
                            18, 19, 20, 21, 22, 23, 24, 25, 44, 45, 46, 47, 48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!changesText || editable) {
                            // handled becomes whatever tmp.a holds after the handler runs; it
                            // starts as true.
                            val tmp = kotlin.jvm.internal.z(0)
                            tmp.a = true
                            val keyEventHandler = S0_2(keyCommand, rec, tmp)
                            val config = rec.a.d()
                            val inputSession = rec.c
                            val event = J_2(inputSession, rec.g, config, pending)
                            // The text is read after the handler runs so that a change can be
                            // detected.
                            keyEventHandler.invoke(event)
                            val targetText = event.g
                            // rec.k is called only when F_2.a finds that event.f_3 differs from
                            // inputSession.b, or when event.g no longer equals inputSession.a, so
                            // an unchanged session sends no update.
                            if (!F_2.a(event.f_3, inputSession.b) || targetText != inputSession.a) {
                                rec.k.invoke(x_2.a(inputSession, targetText, event.f_3, 4))
                            }
                            // rec.h, when present, has f set after every command that runs,
                            // whether or not anything changed.
                            rec.h?.f = true
                            handled = tmp.a
                        }
                    }
                }
                return handled
            }
            5 -> {
                val direction = (p1 as k1.b_2).a
                val rec = receiver as m_2
                val view = j_2.c(rec)
                // A request is made only when neither the view nor any descendant holds focus; a
                // view that already has focus yields n_2.b with no request.
                val result = if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (E1.f.u(rec) as z).focusOwner
                    val hostView = E1.f.u(rec) as View
                    // If k1.d_2.E succeeds the result is n_2.b, and if it fails the result is
                    // n_2.c; the rect comes from j_2.b using the focus owner and the host view.
                    if (k1.d_2.E(view, k1.d_2.J(direction), j_2.b(focusOwner, hostView, view))) {
                        k1.n_2.b
                    } else {
                        k1.n_2.c
                    }
                } else {
                    k1.n_2.b
                }
                return result
            }
            6 -> {
                val direction = (p1 as k1.b_2).a
                val rec = receiver as m_2
                val focusedView = j_2.c(rec)
                val result: k1.n_2
                // Without focus inside the view, n_2.b is returned at once.
                if (!focusedView.hasFocus()) {
                    result = k1.n_2.b
                } else {
                    val focusOwner = (E1.f.u(rec) as z).focusOwner
                    val hostView = E1.f.u(rec) as View
                    // A view that is not a ViewGroup is not searched, and focus goes straight back
                    // to the host view, which must take it or the call throws.
                    if (focusedView !is ViewGroup) {
                        if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                        result = k1.n_2.b
                    } else {
                        val focusedRect = j_2.b(focusOwner, hostView, focusedView)
                        // An unmappable direction falls back to 130, View.FOCUS_DOWN.
                        val searchDirection = k1.d_2.J(direction) ?: 130
                        val finder = FocusFinder.getInstance()
                        val initiallyFocusedChild = rec.n
                        // The search starts from rec.n when it is set; otherwise it starts from
                        // the focused rect within the host.
                        val nextFocusedView: View? = if (initiallyFocusedChild != null) {
                            finder.findNextFocus(hostView as ViewGroup, initiallyFocusedChild, searchDirection)
                        } else {
                            finder.findNextFocusFromRect(hostView as ViewGroup, focusedRect, searchDirection)
                        }
                        // Focus moves to the next view, with result n_2.c, only when that view
                        // exists and j_2.a accepts it together with the focused view. Otherwise
                        // the host takes focus and n_2.b is returned.
                        if (nextFocusedView != null && j_2.a(focusedView, nextFocusedView)) {
                            nextFocusedView.requestFocus(searchDirection, focusedRect)
                            result = k1.n_2.c
                        } else {
                            if (!hostView.requestFocus()) {
                                throw IllegalStateException("host view did not take focus")
                            }
                            result = k1.n_2.b
                        }
                    }
                }
                return result
            }
            7 -> {
                val exception = p1 as Throwable
                val rec = receiver as ri.i0_2
                // The Throwable is passed to rec.j as is.
                rec.j(exception)
                return Unit
            }
            else -> {
                val opt = p1 as r_2
                val act = receiver as CropImageActivity
                // Ordinal 0 prepares a temporary PNG in the cache directory, ordinal 1 calls
                // act.f.a with an image MIME filter, and any other ordinal does nothing.
                val ordinal = opt.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        act.f.a("image/*")
                    }
                } else {
                    val photoFile = File.createTempFile(
                        "tmp_image_file",
                        ".png",
                        act.cacheDir
                    )
                    photoFile.createNewFile()
                    photoFile.deleteOnExit()
                    val uri = ch.a_2.i(act, photoFile)
                    // act.e is set before act.g.a runs, so the URI is already stored when that
                    // call starts.
                    act.e = uri
                    act.g.a(uri)
                }
                return Unit
            }
        }
    }
}
