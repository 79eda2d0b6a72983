/*
 * A pair of int conversions, one for values coming in and one for values going out.
 */
package unnamed;

/** Maps int values on the way in (normalize) and on the way out (adjust). */
public interface IntMapper {
    int normalize(int value);

    int adjust(int value);
}
