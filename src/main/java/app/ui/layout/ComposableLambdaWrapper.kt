/*
 * Bundles several composable content lambdas into one two-argument function object, where kind
 * picks the branch on each call. Every branch casts the first argument to the composer type and
 * the second to a Number of change flags. When the masked flags equal 2 and the composer's x()
 * returns true, it calls L() and nothing else. Otherwise it passes pieces of p1 and p2, plus the
 * composer and a literal 0, to the content call for that kind.
 */
package app.ui.layout

import Q0.x_2
import T0.m_2
import T0.r_2
import b1.n_2

/**
 * Composable content lambdas; [kind] selects which one runs.
 * Each one skips when the composer reports it can skip.
 */
class ComposableLambdaWrapper(
    val p1: Any,
    val kind: Int,
    val p2: Any
) : (Any?, Any?) -> Unit {

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val composer = composerArg as m_2
                // Mask 3 keeps only the two low bits. For example, flags 6 give 6 and 3 = 2, so
                // the skip test runs, while flags 0 give 0 and fall through to the content call.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as r_2).x()) {
                    (composer as r_2).L()
                } else {
                    x_2.a((p1 as CustomColorScheme).material, null, null, p2 as n_2, composer, 0)
                }
            }
            1 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as r_2).x()) {
                    (composer as r_2).L()
                } else {
                    x_2.a((p1 as f6.l_2).a, null, null, p2 as n_2, composer, 0)
                }
            }
            2 -> {
                val composer = composerArg as m_2
                // This branch masks with 0xb, so bit 3 also counts. Flags 10 give 10 and 0xb = 10,
                // so the content runs here, while mask 3 would give 2 and let the skip test run.
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as r_2).x()) {
                    (composer as r_2).L()
                } else {
                    x_2.a((p1 as Xc.i_2).a, null, null, p2 as n_2, composer, 0)
                }
            }
            3 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as r_2).x()) {
                    (composer as r_2).L()
                } else {
                    val content = (p1 as s3.n_2).g
                    content.invoke(p2 as r3.e, composer, 0)
                }
            }
            4 -> {
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as r_2).x()) {
                    (composer as r_2).L()
                } else {
                    val content = p2 as n_2
                    y7.i_2.c(p1 as c1.h_2, content, composer, 0)
                }
            }
            else -> {
                // The else branch handles every kind above 4 and any negative kind, so an
                // unexpected kind still runs this branch's casts.
                val composer = composerArg as m_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as r_2).x()) {
                    (composer as r_2).L()
                } else {
                    val entry = p1 as r3.e
                    val destination = entry.b
                    val content = (destination as s3.h_2).f
                    content.c(p2 as y0.f, entry, composer, 0)
                }
            }
        }
    }
}
