/*
 * Builds SourceSelectionCriteria from the children of the current element. SseKmsEncryptedObjects
 * and ReplicaModifications children go to their own document deserializers, and any other tag is
 * ignored.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.SourceSelectionCriteria;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader;

import unnamed.StringEquality;

public final class SourceSelectionCriteriaDocumentDeserializerKt {
    public static final SourceSelectionCriteria deserializeSourceSelectionCriteriaDocument(
            XmlTagReader reader) {
        reader.getClass();
        SourceSelectionCriteria.Builder builder = new SourceSelectionCriteria.Builder();
        while (true) {
            XmlTagReader xmlTagReader = reader.nextTag();
            XmlTagReader reader1 = xmlTagReader;
            if (reader1 == null) {
                break;
            }
            String tagName = reader1.getTagName();
            // If a tag repeats, the later child replaces the earlier value through the setter.
            if (StringEquality.equal(tagName, "SseKmsEncryptedObjects")) {
                builder.setSseKmsEncryptedObjects(SseKmsEncryptedObjectsDocumentDeserializerKt.deserializeSseKmsEncryptedObjectsDocument(reader1));
            } else if (StringEquality.equal(tagName, "ReplicaModifications")) {
                builder.setReplicaModifications(ReplicaModificationsDocumentDeserializerKt.deserializeReplicaModificationsDocument(reader1));
            }

            // Every child, matched or not, is dropped before the next nextTag call, so the loop
            // moves on to the following sibling.
            reader1.drop();
        }

        builder.correctErrors$s3();
        return builder.build();
    }
}
