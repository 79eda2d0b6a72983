/*
 * Reads the XML children of a copy-object result element into a CopyObjectResult. The reader hands
 * over one child tag at a time. Each known tag name has its text read, converted to a timestamp, a
 * string or a ChecksumType, and passed to a builder setter. When the reader has no children left,
 * the builder is finished and built. A child whose text cannot be read or converted stops the
 * whole read with a DeserializationException that names the expected shape, so a partial result is
 * never returned.
 */
package aws.sdk.kotlin.services.s3.serde;

import aws.sdk.kotlin.services.s3.model.ChecksumType;
import aws.sdk.kotlin.services.s3.model.CopyObjectResult;
import aws.smithy.kotlin.runtime.serde.DeserializationException;
import aws.smithy.kotlin.runtime.serde.ParsersKt;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader;
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReaderKt;
import aws.smithy.kotlin.runtime.time.Instant;
import aws.smithy.kotlin.runtime.time.TimestampFormat;

import kotlin.ResultKt;
import kotlin.Result;
import unnamed.ResultUtils;

public final class CopyObjectResultDocumentDeserializerKt {
    /**
     * The reader must be positioned on the result element, because only that element's direct
     * children are visited; a repeated tag calls its setter again.
     */
    public static final CopyObjectResult deserializeCopyObjectResultDocument(XmlTagReader tagReader) {
        CopyObjectResult.Builder builder = new CopyObjectResult.Builder();
        while (true) {
            // A null from nextTag means the element has no more children, which is the only exit
            // from the loop.
            XmlTagReader childReader = tagReader.nextTag();
            if (childReader != null) {
                // There is no default branch, so a tag with any other name sets nothing and only
                // falls through to the drop below.
                switch (childReader.getTagName()) {
                    case "LastModified":
                        // The tag text is parsed as an ISO-8601 timestamp; if either the read or
                        // the parse fails, the value stays a failed Result rather than throwing
                        // here.
                        Object lastModified = ParsersKt.parseTimestamp(XmlTagReaderKt.tryData(childReader), TimestampFormat.ISO_8601);
                        Object lastModifiedError = ResultUtils.exceptionOrNull(lastModified);
                        if (lastModifiedError != null) {
                            // Replacing the failure keeps the original error as the cause while
                            // the new message tells which field and type was expected.
                            lastModified = new Result.Failure(new DeserializationException("expected (timestamp: `com.amazonaws.s3#LastModified`)", ((Throwable)lastModifiedError)));
                        }
                        // Past this call the value is known to be a success, so the cast to
                        // Instant below holds; a failure is thrown instead.
                        ResultKt.throwOnFailure(lastModified);
                        builder.setLastModified(((Instant)lastModified));
                        break;
                    case "ChecksumCRC32":
                        // Each string field below follows the same read, wrap and throw steps,
                        // without any conversion of the text.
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
                    case "ChecksumType":
                        Object checksumType = XmlTagReaderKt.tryData(childReader);
                        // Conversion is attempted only when the read itself succeeded; a failed
                        // read keeps its own error for the wrap below.
                        if (!(checksumType instanceof Result.Failure)) {
                            try {
                                // An unrecognised enum text that makes fromValue throw is caught
                                // next instead of escaping unwrapped.
                                checksumType = ChecksumType.Companion.fromValue(((String)checksumType));
                            } catch(Throwable e) {
                                // Catching Throwable turns any conversion error into a failed
                                // Result, so it gets the same DeserializationException wrapping as
                                // a failed read.
                                checksumType = new Result.Failure(e);
                            }
                        }
                        Object checksumTypeError = ResultUtils.exceptionOrNull(checksumType);
                        if (checksumTypeError != null) {
                            checksumType = new Result.Failure(new DeserializationException("expected (enum: `com.amazonaws.s3#ChecksumType`)", ((Throwable)checksumTypeError)));
                        }
                        ResultKt.throwOnFailure(checksumType);
                        builder.setChecksumType(((ChecksumType)checksumType));
                        break;
                }
                // Dropping the child consumes whatever it still holds, including skipped tags, so
                // the next nextTag call lands on the following sibling.
                childReader.drop();
            } else {
                break;
            }
        }
        // This runs on the builder only after every child has been applied, and before build.
        builder.correctErrors$s3();
        return builder.build();
    }
}
