/*
 * Writes a SimplePrefix as an empty structure. The descriptor has no fields or traits, so
 * beginStruct is immediately followed by endStruct and no value from the input is written.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.SimplePrefix;
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor;
import aws.smithy.kotlin.runtime.serde.Serializer;

public final class SimplePrefixDocumentSerializerKt {
    public static final void serializeSimplePrefixDocument(Serializer serializer, SimplePrefix input) {
        serializer.getClass();
        input.getClass();
        SdkObjectDescriptor.Companion companion = SdkObjectDescriptor.Companion;
        serializer.beginStruct(new SdkObjectDescriptor.Builder().build()).endStruct();
    }
}
