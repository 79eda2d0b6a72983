/*
 * Animates alpha by suspending in 16 ms steps and writing an eased value after each step.
 */
package unnamed

import kotlinx.coroutines.delay

/** The alpha of a fading element, animated frame by frame between 0 (hidden) and 1 (fully shown). */
class FadeController(var alpha: Float, private val durationMillis: Long) {
    companion object {
        private const val FRAME_MILLIS = 16L

        /**
         * Moves alpha to [target] over the controller's duration; [spec] maps each frame's time
         * fraction (0 to 1) to the eased share of the way covered.
         */
        @JvmStatic
        suspend fun animateTo(controller: FadeController, target: Float, spec: Callback) {
            val start = controller.alpha
            var elapsed = 0L
            while (elapsed < controller.durationMillis) {
                delay(FRAME_MILLIS)
                // Clamped so the last frame sees fraction 1: a 100 ms duration gives frames at 16,
                // 32, …, 96 and then 100.
                elapsed = minOf(elapsed + FRAME_MILLIS, controller.durationMillis)
                val progress = (spec.onResult(elapsed.toFloat() / controller.durationMillis) as Number).toFloat()
                controller.alpha = start + (target - start) * progress
            }
            // Set again so alpha ends at target even when the easing's last value isn't 1, or when
            // the duration is 0 and no frame ran.
            controller.alpha = target
        }
    }
}
