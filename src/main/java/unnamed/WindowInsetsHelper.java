/*
 * Static wrappers over the Android window-insets APIs for setting insets on a builder, switching
 * light status and navigation bar appearance, and building insets animations and their bounds.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void enableLightStatusBars(WindowInsetsController controller) {
        // setSystemBarsAppearance changes only the bits in the mask (second argument), so passing
        // the flag as both value and mask turns light status bars on and leaves other appearance
        // flags alone.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static void disableLightStatusBars(WindowInsetsController controller) {
        // A value of 0 under the same mask clears just the light status bar flag.
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static void enableLightNavigationBars(WindowInsetsController controller) {
        // Same value-and-mask pattern as above, applied to the navigation bar flag.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }

    public static void disableLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }

    public static WindowInsetsAnimation.Bounds createBounds(android.graphics.Insets lowerBound, android.graphics.Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        // typeMask names the inset types the animation covers, and durationMillis sets its length.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
