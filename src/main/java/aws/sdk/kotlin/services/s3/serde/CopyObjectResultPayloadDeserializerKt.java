/*
 * Parses a raw XML response body into a CopyObjectResult by wrapping the bytes in a tag reader and
 * delegating to the document deserializer.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.CopyObjectResult;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReaderKt;

public final class CopyObjectResultPayloadDeserializerKt {
    public static final CopyObjectResult deserializeCopyObjectResultPayload(byte[] data) {
        return CopyObjectResultDocumentDeserializerKt.deserializeCopyObjectResultDocument(XmlTagReaderKt.xmlTagReader(data));
    }
}
