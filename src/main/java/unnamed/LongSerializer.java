/*
 * Singleton serializer that only describes Kotlin's Long as a primitive kind; both instance and
 * descriptor are built once at class load.
 */
package unnamed;

public final class LongSerializer implements Serializer {
   public static final LongSerializer INSTANCE;
   public static final PrimitiveDescriptor DESCRIPTOR;

   @Override
   public final SerialDescriptor descriptor() {
      return DESCRIPTOR;
   }

   static {
      LongSerializer instance = new LongSerializer();
      INSTANCE = instance;
      DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", PrimitiveKinds.LONG);
   }
}
