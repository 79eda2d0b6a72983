/*
 * Writes a CorsConfiguration as an XML document. The root element is named CORSConfiguration and
 * carries a namespace trait. Its rules list is marked flattened, so each rule becomes a repeated
 * CORSRule element directly under the root, with no wrapper element. The list callback wraps every
 * rule in a serializable object backed by a reference to the CORS rule document serializer. After
 * the struct is closed, the serializer's accumulated bytes are returned.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.CorsConfiguration;
import aws.sdk.kotlin.services.s3.model.CorsRule;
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

public final class CorsConfigurationPayloadSerializerKt {
    public static final byte[] serializeCorsConfigurationPayloadWithXmlNameCORSConfiguration(CorsConfiguration payload) {
        XmlSerializer serializer = new XmlSerializer();
        // The same descriptor object is registered on the root and later passed to listField,
        // which ties the written list to this field's name and flattening.
        SdkFieldDescriptor corsRulesDescriptor = new SdkFieldDescriptor(SerialKind.List.INSTANCE, new FieldTrait[]{new XmlSerialName("CORSRule"), Flattened.INSTANCE});
        SdkObjectDescriptor.Builder descriptorBuilder = new SdkObjectDescriptor.Builder();
        descriptorBuilder.trait(new XmlSerialName("CORSConfiguration"));
        descriptorBuilder.trait(new XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/", null));
        descriptorBuilder.field(corsRulesDescriptor);
        StructSerializer structSerializer = serializer.beginStruct(descriptorBuilder.build());
        // listField calls this callback with a list serializer; rules are written in the order
        // getCorsRules returns them, and an empty list writes no CORSRule elements.
        structSerializer.listField(corsRulesDescriptor, new Function1() {
            public final void invoke(ListSerializer listSerializer) {
                // Function reference to serializeCorsRuleDocument, applied to each rule
                final class CorsRuleSerializerReference extends FunctionReferenceImpl implements Function2 {
                    public CorsRuleSerializerReference() {
                        super(2, CorsRuleDocumentSerializerKt.class, "serializeCorsRuleDocument",
                                "serializeCorsRuleDocument(Laws/smithy/kotlin/runtime/serde/Serializer;Laws/sdk/kotlin/services/s3/model/CorsRule;)V",
                                1);
                    }

                    @Override
                    public Object invoke(Object serializerArg, Object ruleArg) {
                        // This bridge casts the untyped arguments and returns Unit so the
                        // reference can be used where a generic two-argument function is expected.
                        invoke((Serializer) serializerArg, (CorsRule) ruleArg);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Serializer ruleSerializer, CorsRule rule) {
                        CorsRuleDocumentSerializerKt.serializeCorsRuleDocument(ruleSerializer, rule);
                    }
                }
                for (CorsRule rule : payload.getCorsRules()) {
                    // Each rule is written lazily: the list serializer calls the reference with
                    // its own serializer and the rule.
                    listSerializer.serializeSdkSerializable(SdkSerializableKt.asSdkSerializable(rule, new CorsRuleSerializerReference()));
                }
            }

            @Override
            public Object invoke(Object listSerializer) {
                // The untyped entry point casts its argument and delegates to the typed invoke
                // above, returning Unit as Function1 requires.
                invoke((ListSerializer) listSerializer);
                return Unit.INSTANCE;
            }
        });
        // The struct must be ended before reading the bytes so the root element is closed in the
        // output.
        structSerializer.endStruct();
        return serializer.toByteArray();
    }
}
