/*
 * Calls the AWS SDK for Kotlin's generated S3 XML serializers and deserializers directly. It then
 * drives DispatchingFunction, DispatchTask, SuspendLambdaBlock and AttributesRequestSerializer by
 * numeric kind against real SDK builders, requests and clients. Each kind is checked only through
 * its effect on the argument passed in: path segments or query values appended, builder fields
 * copied from a default config, headers set, a handle disposed or a job cancelled.
 */
package unnamed;

import static aws.sdk.kotlin.services.s3.serde.CopyObjectResultPayloadDeserializerKt.deserializeCopyObjectResultPayload;
import static aws.sdk.kotlin.services.s3.serde.ServerSideEncryptionConfigurationPayloadDeserializerKt.deserializeServerSideEncryptionConfigurationPayload;
import static org.junit.Assert.*;

import aws.sdk.kotlin.runtime.auth.credentials.*;
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.SigninClient;
import aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.SsoOidcClient;
import aws.sdk.kotlin.runtime.auth.credentials.internal.sts.model.Tag;
import aws.sdk.kotlin.runtime.auth.credentials.profile.*;
import aws.sdk.kotlin.runtime.config.imds.ImdsClient;
import aws.sdk.kotlin.services.s3.model.*;
import aws.sdk.kotlin.services.s3.serde.*;
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials;
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningConfig;
import aws.smithy.kotlin.runtime.client.region.RegionProvider;
import aws.smithy.kotlin.runtime.collections.*;
import aws.smithy.kotlin.runtime.http.HeadersBuilder;
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine;
import aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpEngine;
import aws.smithy.kotlin.runtime.net.url.*;
import aws.smithy.kotlin.runtime.retries.delay.*;
import aws.smithy.kotlin.runtime.serde.DeserializationException;
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider;
import aws.smithy.kotlin.runtime.time.Clock;
import aws.smithy.kotlin.runtime.util.PlatformProvider;
import java.util.*;
import java.util.AbstractMap.SimpleEntry;
import kotlinx.coroutines.*;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric, as the AWS runtime reads android.os.Build once it finds Android classes.
@RunWith(RobolectricTestRunner.class)
public class S3SerdeTest {
    @Test
    public void serdeReadsAndWritesS3Xml() {
        // The nested X element's ETag must not replace the top-level one, and the &quot; entities
        // must decode to literal quotes.
        var copy = deserializeCopyObjectResultPayload(("<R><ETag>&quot;e1&quot;</ETag><X><ETag>no</ETag></X><LastModified>2024-01-02T03:04:05Z"
                + "</LastModified><ChecksumType>FULL_OBJECT</ChecksumType></R>").getBytes());
        // The timestamp is compared as epoch seconds, and the checksum type through its enum's raw
        // value.
        assertEquals(List.of("\"e1\"", 1704164645L, "FULL_OBJECT"),
                List.of(copy.getETag(), copy.getLastModified().getEpochSeconds(), copy.getChecksumType().getValue()));
        assertEquals("p", CopyPartResultPayloadDeserializerKt.deserializeCopyPartResultPayload("<R><ETag>p</ETag></R>".getBytes()).getETag());
        // A LastModified that is not a timestamp makes the whole payload fail with
        // DeserializationException rather than leaving a null field.
        assertThrows(DeserializationException.class, () -> deserializeCopyObjectResultPayload("<R><LastModified>x</LastModified></R>".getBytes()));
        var sse = deserializeServerSideEncryptionConfigurationPayload(("<C><Rule><ApplyServerSideEncryptionByDefault><SSEAlgorithm>AES256"
                + "</SSEAlgorithm></ApplyServerSideEncryptionByDefault><BucketKeyEnabled>true</BucketKeyEnabled></Rule><Rule/></C>").getBytes());
        assertEquals("AES256", sse.getRules().get(0).getApplyServerSideEncryptionByDefault().getSseAlgorithm().getValue());
        // The empty Rule element still yields a second rule, with no fields set.
        assertEquals(2, sse.getRules().size());
        // Round trip: serializing and parsing again must give an equal object, so nothing read
        // above is lost on write.
        assertEquals(sse, deserializeServerSideEncryptionConfigurationPayload(ServerSideEncryptionConfigurationPayloadSerializerKt
                .serializeServerSideEncryptionConfigurationPayloadWithXmlNameServerSideEncryptionConfiguration(sse)));
        // This deserializer takes an already opened tag reader instead of bytes, so one is built
        // from the XML here.
        var criteria = SourceSelectionCriteriaDocumentDeserializerKt.deserializeSourceSelectionCriteriaDocument(
                aws.smithy.kotlin.runtime.serde.xml.XmlTagReaderKt.xmlTagReader("<S><ReplicaModifications><Status>Enabled</Status></ReplicaModifications></S>".getBytes()));
        assertEquals("Enabled", criteria.getReplicaModifications().getStatus().getValue());
        var rule = new CorsRule.Builder();
        rule.setAllowedMethods(List.of("GET"));
        rule.setAllowedOrigins(List.of("*"));
        var cors = new CorsConfiguration.Builder();
        cors.setCorsRules(List.of(rule.build()));
        // The serializer adds the S3 namespace attribute and writes one element for each list
        // entry, under a singular name.
        assertEquals("<CORSConfiguration xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><CORSRule><AllowedMethod>GET</AllowedMethod>"
                + "<AllowedOrigin>*</AllowedOrigin></CORSRule></CORSConfiguration>",
                new String(CorsConfigurationPayloadSerializerKt.serializeCorsConfigurationPayloadWithXmlNameCORSConfiguration(cors.build())));
    }

    /**
     * Builds a DispatchingFunction for one kind and target, invokes it with one argument, and
     * returns whatever that kind returns.
     */
    private static java.lang.Object call(int kind, java.lang.Object target, java.lang.Object argument) {
        return new DispatchingFunction(kind, target).invoke(argument);
    }

    @Test
    public void lambdaBranchesReachTheLibrary() throws Exception {
        var copy = new CopyObjectRequest.Builder();
        copy.setKey("a b/c.jpg");
        var upload = new CreateMultipartUploadRequest.Builder();
        upload.setKey("k");
        var attributes = new GetObjectAttributesRequest.Builder();
        attributes.setKey("o");
        attributes.setVersionId("v");
        List<String> path = new ArrayList<>();
        // Kinds 11 and 15, and kind 0 of the attribute serializer, each append the request key's
        // path segments; the space is percent-encoded and the slash splits "a b/c.jpg" into two
        // segments.
        call(11, copy.build(), path);
        call(15, upload.build(), path);
        new AttributesRequestSerializer(attributes.build(), 0).invoke(path);
        assertEquals(List.of("a%20b", "c.jpg", "k", "o"), path);
        MutableMultiMap<String, String> query = MutableMultiMapKt.mutableMultiMapOf();
        // These two arrays run in parallel: each request is built with its own kind as Id, so the
        // id query values show that every kind ran, in order.
        String[] requests = {"DeleteBucketAnalytics", "DeleteBucketIntelligentTiering", "DeleteBucketInventory", "DeleteBucketMetrics",
            "GetBucketAnalytics", "GetBucketIntelligentTiering", "GetBucketInventory"};
        int[] kinds = {19, 20, 21, 22, 27, 28, 99};
        for (int i = 0; i < kinds.length; i++) {
            // Reflection lets one loop build all seven request types by name.
            var type = Class.forName("aws.sdk.kotlin.services.s3.model." + requests[i] + "ConfigurationRequest$Builder");
            var builder = type.getConstructor().newInstance();
            type.getMethod("setId", String.class).invoke(builder, String.valueOf(kinds[i]));
            call(kinds[i], type.getMethod("build").invoke(builder), query);
        }
        // Kind 1 adds the version id as a versionId query value next to the id values collected
        // above.
        new AttributesRequestSerializer(attributes.build(), 1).invoke(query);
        assertEquals(List.of("19", "20", "21", "22", "27", "28", "99"), query.get("id"));
        assertEquals(List.of("v"), query.get("versionId"));

        var limiter = new AdaptiveRateLimiter.Config.Builder();
        limiter.setBeta(0.1);
        // Kinds 2 and 25 copy the default config's fields into the given builder, overwriting the
        // beta of 0.1 and the jitter of 0.25 that were set first.
        call(2, AdaptiveRateLimiter.Config.Companion.getDefault(), limiter);
        assertEquals(AdaptiveRateLimiter.Config.Companion.getDefault().getBeta(), limiter.getBeta(), 0.0);
        var backoff = new ExponentialBackoffWithJitter.Config.Builder();
        backoff.setJitter(0.25);
        call(25, ExponentialBackoffWithJitter.Config.Companion.getDefault(), backoff);
        assertEquals(ExponentialBackoffWithJitter.Config.Companion.getDefault().getJitter(), backoff.getJitter(), 0.0);
        var tag = new Tag.Builder();
        // Kind 6 splits a map entry into a tag's key and value.
        call(6, new SimpleEntry<>("team", "photos"), tag);
        assertEquals("team=photos", tag.getKey() + "=" + tag.getValue());
        var headers = new HeadersBuilder();
        // Kind 7 writes the URL's host and explicit port into the Host header.
        call(7, Url.Companion.parse("https://db.example.com:5432/", UrlEncoding.Companion.getAll()), headers);
        assertEquals("db.example.com:5432", headers.get("Host"));
        var signing = new AwsSigningConfig.Builder();
        signing.setRegion("us-east-1");
        signing.setService("s3");
        signing.setCredentials(Credentials.Companion.invoke("id", "secret", null, null, null, AttributesKt.emptyAttributes()));
        // Under this signing config, kind 16 returns true for an x-amz-meta header and false for
        // User-Agent.
        assertEquals(true, call(16, signing.build(), new SimpleEntry<>("x-amz-meta-a", List.of("1"))));
        assertEquals(false, call(16, signing.build(), new SimpleEntry<>("User-Agent", List.of("1"))));
        var engine = new OkHttpEngine();
        var system = PlatformProvider.Companion.getSystem();
        var imds = new ImdsClient.Builder();
        // Kind 17 hands the credentials chain's HTTP engine to the IMDS builder, and the very same
        // instance must arrive there.
        call(17, new DefaultChainCredentialsProvider(null, system, engine, null), imds);
        assertSame(engine, imds.getEngine());
        boolean[] disposed = {false};
        // Kind 12 disposes the handle when given a throwable.
        call(12, (DisposableHandle) () -> disposed[0] = true, new RuntimeException());
        assertTrue(disposed[0]);
        Job job = JobKt.Job(null);
        // Kind 13 leaves the job alone for a null cause and cancels it for a throwable.
        call(13, job, null);
        assertFalse(job.isCancelled());
        call(13, job, new RuntimeException());
        assertTrue(job.isCancelled());

        // DispatchTask kinds 2 and 6 build clients: an OkHttp client from the engine, and an IMDS
        // client from the profile provider.
        assertTrue(new DispatchTask(2, engine).invoke() instanceof OkHttpClient);
        assertTrue(new DispatchTask(6, new ProfileCredentialsProvider()).invoke() instanceof ImdsClient);
        String role = "arn:aws:iam::1:role/r";
        // Kinds 5, 8 and 23 build message text: one contains the role ARN, one names the region
        // provider through its toString, and one ends with the SSO session name in backticks.
        assertTrue(((String) new DispatchTask(5, new RoleArn(role, RoleArnSource.SOURCE_PROFILE, null, null)).invoke()).contains(role));
        RegionProvider region = continuation -> "eu-west-1";
        assertEquals("failed to resolve region from " + region, new DispatchTask(8, region).invoke());
        var sso = new SsoCredentialsProvider("1", "role", "https://start", "eu-west-1", "photos", engine, system, Clock.System.INSTANCE);
        assertTrue(((String) new DispatchTask(23, sso).invoke()).endsWith("sso-session: `photos`"));

        var signin = new SigninClient.Config.Builder();
        // Kind 14 puts the captured region and the given engine into the sign-in client's config
        // builder.
        new SuspendLambdaBlock("eu-north-1", 14, engine).invoke(signin);
        assertEquals(List.of("eu-north-1", engine), List.of(signin.getRegion(), signin.getHttpClient()));
        // Its constructor takes a Duration, which Java sees only as a private long constructor.
        var newTokens = SsoTokenProvider.class.getDeclaredConstructor(String.class, String.class, String.class, long.class,
                HttpClientEngine.class, PlatformProvider.class, Clock.class);
        newTokens.setAccessible(true);
        var tokens = newTokens.newInstance("session", "https://start", "eu-south-1", 0L, engine, system, Clock.System.INSTANCE);
        var oidc = new SsoOidcClient.Config.Builder();
        // Kind 23 copies the token provider's region and the given telemetry provider into the SSO
        // OIDC config builder.
        new SuspendLambdaBlock(tokens, 23, TelemetryProvider.Companion.getNone()).invoke(oidc);
        assertEquals(List.of("eu-south-1", TelemetryProvider.Companion.getNone()), List.of(oidc.getRegion(), oidc.getTelemetryProvider()));
    }
}
