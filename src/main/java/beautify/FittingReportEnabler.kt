/*
 * On a report click, passes the report-repeat string to Y1_2.v and clears reportResult in
 * reportState.
 */
package beautify

import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.R
import kotlinx.coroutines.flow.update

suspend fun BaseBeautifyActivity.fittingReportEnabler(isClickReport: Boolean) {
    if (isClickReport) {
        Y1_2.v(this, getString(R.string.toast_report_repeat))
        viewModel.reportState.update {
            it.copy(reportResult = null)
        }
    }
}
