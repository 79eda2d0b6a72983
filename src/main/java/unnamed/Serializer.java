/*
 * descriptor() gives the name and kind of the serialized form.
 */
package unnamed;

/** Serializes values of one type, described by its {@link SerialDescriptor}. */
public interface Serializer {
    SerialDescriptor descriptor();
}
