/*
 * Builds a ServerSideEncryptionConfiguration from the children of the current XML element. Each
 * Rule child goes through the rule deserializer into the builder's rule list, and other tags are
 * skipped.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.ServerSideEncryptionConfiguration;
import aws.sdk.kotlin.services.s3.model.ServerSideEncryptionRule;
import aws.smithy.kotlin.runtime.collections.CollectionExtKt;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader;

import unnamed.StringEquality;

public final class ServerSideEncryptionConfigurationDocumentDeserializerKt {
    public static final ServerSideEncryptionConfiguration deserializeServerSideEncryptionConfigurationDocument(
            XmlTagReader reader) {
        // getClass serves only as a null check, throwing NullPointerException for a null reader.
        reader.getClass();
        ServerSideEncryptionConfiguration.Builder builder = new ServerSideEncryptionConfiguration.Builder();
        while (true) {
            XmlTagReader xmlTagReader = reader.nextTag();
            XmlTagReader reader1 = xmlTagReader;
            // nextTag yields null once the element has no more children, which ends the loop.
            if (reader1 == null) {
                break;
            }
            if (StringEquality.equal(reader1.getTagName(), "Rule")) {
                ServerSideEncryptionRule rule = ServerSideEncryptionRuleDocumentDeserializerKt
                        .deserializeServerSideEncryptionRuleDocument(reader1);
                // Rules keep document order, so three Rule tags give three entries.
                builder.setRules(CollectionExtKt.createOrAppend(builder.getRules(), rule));
            }
            reader1.drop();
        }
        builder.correctErrors$s3();
        return builder.build();
    }
}
