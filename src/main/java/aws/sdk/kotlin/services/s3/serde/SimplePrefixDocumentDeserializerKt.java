/*
 * Produces a SimplePrefix without reading any children of the element: the reader is only
 * null-checked, and an empty builder is corrected and built.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.SimplePrefix;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader;

public final class SimplePrefixDocumentDeserializerKt {
    public static final SimplePrefix deserializeSimplePrefixDocument(XmlTagReader reader) {
        reader.getClass();
        SimplePrefix.Builder builder = new SimplePrefix.Builder();
        builder.correctErrors$s3();
        return builder.build();
    }
}
