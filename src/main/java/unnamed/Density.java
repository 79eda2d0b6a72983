/*
 * toPx multiplies: 4 dp at density 2.5 gives 10 px.
 */
package unnamed;

/** Pixels per dp of the surface being drawn. */
public interface Density {
    float getDensity();

    default float toPx(float dp) {
        return dp * getDensity();
    }
}
