/*
 * Parses a raw XML response body into a CopyPartResult by wrapping the bytes in a tag reader for
 * the document deserializer.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.CopyPartResult;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReaderKt;

public final class CopyPartResultPayloadDeserializerKt {
    public static final CopyPartResult deserializeCopyPartResultPayload(byte[] data) {
        return CopyPartResultDocumentDeserializerKt.deserializeCopyPartResultDocument(XmlTagReaderKt.xmlTagReader(data));
    }
}
