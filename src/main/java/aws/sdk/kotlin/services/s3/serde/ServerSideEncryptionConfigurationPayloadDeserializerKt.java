/*
 * Parses a raw XML payload into a ServerSideEncryptionConfiguration by opening a tag reader over
 * the bytes and handing its root element to the document deserializer.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.ServerSideEncryptionConfiguration;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReaderKt;

public final class ServerSideEncryptionConfigurationPayloadDeserializerKt {
    public static final ServerSideEncryptionConfiguration deserializeServerSideEncryptionConfigurationPayload(
            byte[] payload) {
        payload.getClass();
        return ServerSideEncryptionConfigurationDocumentDeserializerKt
                .deserializeServerSideEncryptionConfigurationDocument(XmlTagReaderKt.xmlTagReader(payload));
    }
}
