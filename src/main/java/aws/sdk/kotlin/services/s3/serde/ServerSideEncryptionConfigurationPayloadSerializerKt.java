/*
 * Serializes a ServerSideEncryptionConfiguration into an XML byte payload whose root element is
 * ServerSideEncryptionConfiguration in the service's namespace. A struct descriptor for the root
 * carries one flattened list field, and listField walks the input's rules and writes each through
 * the rule document serializer, reached via a shared function-reference singleton. The root must
 * be opened with beginStruct, filled, and closed with endStruct before the bytes are read.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.ServerSideEncryptionConfiguration;
import aws.sdk.kotlin.services.s3.model.ServerSideEncryptionRule;
import aws.smithy.kotlin.runtime.serde.FieldTrait;
import aws.smithy.kotlin.runtime.serde.ListSerializer;
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor;
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor;
import aws.smithy.kotlin.runtime.serde.SdkSerializableKt;
import aws.smithy.kotlin.runtime.serde.SerialKind;
import aws.smithy.kotlin.runtime.serde.Serializer;
import aws.smithy.kotlin.runtime.serde.StructSerializer;
import aws.smithy.kotlin.runtime.serde.xml.Flattened;
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace;
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName;
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ServerSideEncryptionConfigurationPayloadSerializerKt {
    public static final byte[] serializeServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration(
            final ServerSideEncryptionConfiguration $input) {
        $input.getClass();
        final XmlSerializer payloadSerializer = new XmlSerializer();
        // Flattened with the Rule name writes each list item as its own Rule element directly
        // under the root, with no wrapping list element, so two rules give two sibling Rule
        // elements.
        final SdkFieldDescriptor ServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$descriptor = new SdkFieldDescriptor(SerialKind.List.INSTANCE, new FieldTrait[]{new XmlSerialName("Rule"), Flattened.INSTANCE});
        SdkObjectDescriptor.Companion companion = SdkObjectDescriptor.Companion;
        SdkObjectDescriptor.Builder builder = new SdkObjectDescriptor.Builder();
        builder.trait(new XmlSerialName("ServerSideEncryptionConfiguration"));
        builder.trait(new XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/", null));
        // The same descriptor instance is registered here and later passed to listField, so the
        // field being written matches one the struct declares.
        builder.field(ServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$descriptor);
        StructSerializer objSerializer = payloadSerializer.beginStruct(builder.build());
        objSerializer.listField(ServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$descriptor, new Function1() {
            // Typed body of the list callback; rules are written in the order getRules returns
            // them.
            public final void invoke(ListSerializer listSerializer) {
                listSerializer.getClass();
                for (ServerSideEncryptionRule rule : $input.getRules()) {
                    listSerializer.serializeSdkSerializable(SdkSerializableKt.asSdkSerializable(rule,
                            _serializeServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$1$1$1.INSTANCE));
                }
            }

            @Override
            public Object invoke(Object listSerializer) {
                invoke((ListSerializer) listSerializer);
                return Unit.INSTANCE;
            }
        });
        // Closes the root element; toByteArray reads the buffer only after this, so the document
        // is complete.
        objSerializer.endStruct();
        return payloadSerializer.toByteArray();
    }

    /**
     * Function reference to serializeServerSideEncryptionRuleDocument, which asSdkSerializable
     * uses to bind each rule to its serializer; one stateless INSTANCE is reused for every rule.
     */
    private static final class _serializeServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$1$1$1 extends FunctionReferenceImpl implements Function2 {
        public static final _serializeServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$1$1$1 INSTANCE = new _serializeServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$1$1$1();

        _serializeServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration$1$1$1() {
            // The arguments describe the reference: arity 2, the owning class, the function name
            // and its JVM signature.
            super(2, ServerSideEncryptionRuleDocumentSerializerKt.class, "serializeServerSideEncryptionRuleDocument", "serializeServerSideEncryptionRuleDocument(Laws/smithy/kotlin/runtime/serde/Serializer;Laws/sdk/kotlin/services/s3/model/ServerSideEncryptionRule;)V", 1);
        }

        @Override
        public Object invoke(Object serializer, Object rule) {
            this.invoke((Serializer) serializer, (ServerSideEncryptionRule) rule);
            return Unit.INSTANCE;
        }

        public final void invoke(Serializer serializer, ServerSideEncryptionRule rule) {
            serializer.getClass();
            rule.getClass();
            ServerSideEncryptionRuleDocumentSerializerKt.serializeServerSideEncryptionRuleDocument(serializer, rule);
        }
    }
}
