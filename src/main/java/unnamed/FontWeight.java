/*
 * The constructor stores any int without checking the 1 to 1000 range.
 */
package unnamed;

/** A font weight from 1 to 1000; 400 is normal, 700 bold. */
public final class FontWeight {
    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }
}
