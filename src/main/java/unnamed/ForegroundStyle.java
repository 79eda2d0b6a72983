/*
 * Three getters with no default bodies, so every implementation must supply all of them.
 */
package unnamed;

/** How text is coloured: one packed colour or a brush, with an alpha. */
public interface ForegroundStyle {
    long getValue();

    BrushValue getBrush();

    float getAlpha();
}
