/*
 * Completes one beautify generation for the option at the given position. On success it marks that
 * option done with its output path, selects and scrolls to it, and may count a free use. It also
 * records the process state and logs analytics. On failure it counts errors not caused by sockets
 * and passes the error to handleError.
 */
package beautify

import androidx.core.content.edit
import java.lang.ref.WeakReference
import java.net.SocketException
import model.BeautifyItem

suspend fun SaveBeautifyResultJob(
    viewModel: BeautifyViewModel,
    item: BeautifyItem,
    position: Int,
    activityRef: WeakReference<*>,
    startTime: Long
) {
    val result = viewModel.generate(item.config)
    result.onSuccess { outputPath ->
        with(viewModel) {
            val selectedCapitalizeStyle = selectedStyle?.let { style ->
                if (style.isBlank()) "" else style.replaceFirstChar { it.uppercase() }
            }.orEmpty()

            styleState.value.styles.toMutableList()
                .apply {
                    // The update happens on a copy of the list; position must be a valid index,
                    // otherwise set throws IndexOutOfBoundsException before any state changes.
                    this[position] = get(position).copy(
                        generatedURL = outputPath,
                        isCompleted = true
                    )
                }
                .also { list ->
                    updateResult(null, true)
                    updateStyles(position, list)
                    savedStateHandle["LAST_POSITION"] = position
                    // The activity observes positionState and scrolls the option list to this
                    // position.
                    positionState.value = position
                }

            // Count free generations while a reward offer is enabled
            val prefs = sharedPrefRepo.prefs
            // With both counters at their default of 1, nothing is counted. With a count of 1 and
            // a limit of 3, one success raises the count to 2, and the next raises it to 3.
            if (prefs.getInt("count_beautify_gen_free_times", 1) < prefs.getInt("beauty_gen_free_times", 1) &&
                (prefs.getBoolean("show_beautify_gen_o_reward_high", true) ||
                    prefs.getBoolean("show_beautify_gen_o_reward", true))
            ) {
                prefs.edit {
                    putInt(
                        "count_beautify_gen_free_times",
                        prefs.getInt("count_beautify_gen_free_times", 1) + 1
                    )
                }
                // edit applies to the in-memory preferences at once, so this read sees the new
                // count; reaching the limit, as 3 equals 3 above, shows the reward ad.
                if (prefs.getInt("count_beautify_gen_free_times", 1) == prefs.getInt("beauty_gen_free_times", 1)) {
                    showRewardAd(activityRef)
                }
            }
            savedStateHandle["process_state"] = ProcessSuccess(outputPath)
            onImageGenerated(outputPath)
            // The latency is the wall-clock time since the startTime passed in by the caller.
            analyticsHolder.value
                .tracker.generationEvents?.logGeneration(
                    useCase = "beautify",
                    version = "1.3.2-alpha07",
                    style = selectedCapitalizeStyle,
                    mode = item.id,
                    status = "success",
                    error = "",
                    latencyMs = System.currentTimeMillis() - startTime
                )
        }
    }.onFailure { error ->
        androidx.lifecycle.c_2.k()
        // A SocketException cause is not counted; any other failure adds one to the number stored
        // under errorCountKey, starting from 0.
        if (error.cause !is SocketException) {
            val errorKey = viewModel.errorCountKey
            val retryCount = viewModel.savedStateHandle.get<Int>(errorKey) ?: 0
            viewModel.savedStateHandle[errorKey] = retryCount + 1
        }
        // handleError is called for every failure, whether or not it was counted.
        viewModel.handleError(
            throwable = error,
            mode = item.id,
            startTime = startTime
        )
    }
}
