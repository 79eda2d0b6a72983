/*
 * Reads one server-side encryption Rule element into a ServerSideEncryptionRule builder from its
 * recognized children. The default-encryption and blocked-types children go to their own document
 * deserializers, and BucketKeyEnabled is parsed from its text as a boolean. Unknown tags are
 * ignored, and a repeated tag overwrites the earlier value.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.ServerSideEncryptionRule;
import aws.smithy.kotlin.runtime.serde.DeserializationException;
import aws.smithy.kotlin.runtime.serde.ParsersKt;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReaderKt;

import kotlin.ResultKt;
import unnamed.ResultUtils;
import kotlin.Result;

public final class ServerSideEncryptionRuleDocumentDeserializerKt {
    public static final ServerSideEncryptionRule deserializeServerSideEncryptionRuleDocument(
            XmlTagReader reader) {
        reader.getClass();
        ServerSideEncryptionRule.Builder builder = new ServerSideEncryptionRule.Builder();
        while (true) {
            XmlTagReader xmlTagReader = reader.nextTag();
            XmlTagReader reader1 = xmlTagReader;
            if (reader1 == null) {
                break;
            }
            String tagName = reader1.getTagName();
            // Dispatches on the tag name's hash, then confirms the exact name with equals; a name
            // that matches no case falls through to drop.
            switch (tagName.hashCode()) {
                case -1516318881:
                    if (tagName.equals("ApplyServerSideEncryptionByDefault")) {
                        builder.setApplyServerSideEncryptionByDefault(ServerSideEncryptionByDefaultDocumentDeserializerKt.deserializeServerSideEncryptionByDefaultDocument(reader1));
                    }
                    break;
                case -1170571446:
                    if (tagName.equals("BlockedEncryptionTypes")) {
                        builder.setBlockedEncryptionTypes(BlockedEncryptionTypesDocumentDeserializerKt.deserializeBlockedEncryptionTypesDocument(reader1));
                    }
                    break;
                case -262342260:
                    if (tagName.equals("BucketKeyEnabled")) {
                        // tryData reads the tag's text, and parseBoolean hands back a Result
                        // instead of throwing.
                        Object result = ParsersKt.parseBoolean(XmlTagReaderKt.tryData(reader1));
                        Throwable error = ResultUtils.exceptionOrNull(result);
                        // A parse failure is rewrapped as a DeserializationException naming the
                        // expected boolean shape, keeping the parse error as its cause.
                        if (error != null) {
                            DeserializationException exception = new DeserializationException("expected (boolean: `com.amazonaws.s3#BucketKeyEnabled`)", error);
                            result = new Result.Failure(exception);
                        }

                        // throwOnFailure rethrows that exception, so a malformed flag aborts the
                        // whole rule rather than leaving the value unset.
                        ResultKt.throwOnFailure(result);
                        builder.setBucketKeyEnabled((Boolean) result);
                    }
                    break;
            }

            // Every child, matched or not, is dropped before the next nextTag call.
            reader1.drop();
        }

        builder.correctErrors$s3();
        return builder.build();
    }
}
