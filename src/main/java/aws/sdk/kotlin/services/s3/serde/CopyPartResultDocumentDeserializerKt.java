/*
 * Reads the XML children of a copy-part result element into a CopyPartResult, following the same
 * per-tag loop as the copy-object deserializer but without a checksum-type field. Each child tag
 * is matched by name, its text is read as a string or parsed as an ISO-8601 timestamp, and the
 * value goes to the matching builder setter. When the reader runs out of children the builder is
 * finished and built. Any unreadable or unparseable value aborts the read with a
 * DeserializationException carrying the original error as its cause.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.CopyPartResult;
import aws.smithy.kotlin.runtime.serde.DeserializationException;
import aws.smithy.kotlin.runtime.serde.ParsersKt;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReaderKt;
import aws.smithy.kotlin.runtime.time.Instant;
import aws.smithy.kotlin.runtime.time.TimestampFormat;

import kotlin.ResultKt;
import kotlin.Result;
import unnamed.ResultUtils;

public final class CopyPartResultDocumentDeserializerKt {
    /**
     * Only direct children of the element the reader is on are visited; when a tag appears twice,
     * the later value reaches the builder last.
     */
    public static final CopyPartResult deserializeCopyPartResultDocument(XmlTagReader tagReader) {
        CopyPartResult.Builder builder = new CopyPartResult.Builder();
        while (true) {
            // The loop ends only when nextTag returns null, meaning the parent element has no
            // further children.
            XmlTagReader childReader = tagReader.nextTag();
            if (childReader != null) {
                // Unlisted tag names match no case, so they are ignored apart from the drop below.
                switch (childReader.getTagName()) {
                    case "LastModified":
                        // For example, text that is not a valid ISO-8601 timestamp leaves a failed
                        // Result here, which the next lines turn into an exception naming the
                        // LastModified timestamp shape.
                        Object lastModified = ParsersKt.parseTimestamp(XmlTagReaderKt.tryData(childReader), TimestampFormat.ISO_8601);
                        Object lastModifiedError = ResultUtils.exceptionOrNull(lastModified);
                        if (lastModifiedError != null) {
                            lastModified = new Result.Failure(new DeserializationException("expected (timestamp: `com.amazonaws.s3#LastModified`)", ((Throwable)lastModifiedError)));
                        }
                        // A failed Result is thrown at this point, so the cast to Instant below is
                        // reached only with a successfully parsed value.
                        ResultKt.throwOnFailure(lastModified);
                        builder.setLastModified(((Instant)lastModified));
                        break;
                    case "ChecksumCRC32":
                        // The string fields that follow all read the text as is; only a failed
                        // read, never the content, produces an error.
                        Object crc32 = XmlTagReaderKt.tryData(childReader);
                        Object crc32Error = ResultUtils.exceptionOrNull(crc32);
                        if (crc32Error != null) {
                            crc32 = new Result.Failure(new DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC32`)", ((Throwable)crc32Error)));
                        }
                        ResultKt.throwOnFailure(crc32);
                        builder.setChecksumCrc32(((String)crc32));
                        break;
                    case "ChecksumCRC32C":
                        Object crc32c = XmlTagReaderKt.tryData(childReader);
                        Object crc32cError = ResultUtils.exceptionOrNull(crc32c);
                        if (crc32cError != null) {
                            crc32c = new Result.Failure(new DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC32C`)", ((Throwable)crc32cError)));
                        }
                        ResultKt.throwOnFailure(crc32c);
                        builder.setChecksumCrc32C(((String)crc32c));
                        break;
                    case "ChecksumCRC64NVME":
                        Object crc64Nvme = XmlTagReaderKt.tryData(childReader);
                        Object crc64NvmeError = ResultUtils.exceptionOrNull(crc64Nvme);
                        if (crc64NvmeError != null) {
                            crc64Nvme = new Result.Failure(new DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC64NVME`)", ((Throwable)crc64NvmeError)));
                        }
                        ResultKt.throwOnFailure(crc64Nvme);
                        builder.setChecksumCrc64Nvme(((String)crc64Nvme));
                        break;
                    case "ChecksumSHA1":
                        Object sha1 = XmlTagReaderKt.tryData(childReader);
                        Object sha1Error = ResultUtils.exceptionOrNull(sha1);
                        if (sha1Error != null) {
                            sha1 = new Result.Failure(new DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA1`)", ((Throwable)sha1Error)));
                        }
                        ResultKt.throwOnFailure(sha1);
                        builder.setChecksumSha1(((String)sha1));
                        break;
                    case "ChecksumSHA256":
                        Object sha256 = XmlTagReaderKt.tryData(childReader);
                        Object sha256Error = ResultUtils.exceptionOrNull(sha256);
                        if (sha256Error != null) {
                            sha256 = new Result.Failure(new DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA256`)", ((Throwable)sha256Error)));
                        }
                        ResultKt.throwOnFailure(sha256);
                        builder.setChecksumSha256(((String)sha256));
                        break;
                    case "ETag":
                        Object eTag = XmlTagReaderKt.tryData(childReader);
                        Object eTagError = ResultUtils.exceptionOrNull(eTag);
                        if (eTagError != null) {
                            eTag = new Result.Failure(new DeserializationException("expected (string: `com.amazonaws.s3#ETag`)", ((Throwable)eTagError)));
                        }
                        ResultKt.throwOnFailure(eTag);
                        builder.setETag(((String)eTag));
                        break;
                }
                // Dropping the child skips any content not yet consumed, keeping the parent reader
                // aligned on the next sibling tag.
                childReader.drop();
            } else {
                break;
            }
        }
        // This is called once, after all children have been read and before build.
        builder.correctErrors$s3();
        return builder.build();
    }
}
