/*
 * Fills in S3 client settings from an S3Connection: mode 0 sets up the client config builder, and
 * mode 1 sets up the static credentials builder, which mode 0 hands a second instance of this
 * class.
 */
package unnamed

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.s3.S3Client
import aws.smithy.kotlin.runtime.client.config.RequestHttpChecksumConfig
import aws.smithy.kotlin.runtime.client.config.ResponseHttpChecksumConfig
import aws.smithy.kotlin.runtime.net.url.Url

class S3ClientConfigurer(val settings: S3Connection, val mode: Int): (Any?) -> Unit {
	override fun invoke(target: Any?) {
		when (mode) {
			0 -> {
				(target as S3Client.Config.Builder).apply {
					httpClient = settings.httpClient
					settings.config.region.trim().let { trimmedRegion ->
						region = when {
							// A blank or whitespace-only region falls back to us-east-1.
							trimmedRegion.isBlank() -> "us-east-1"
							else -> trimmedRegion
						}
					}
					credentialsProvider = StaticCredentialsProvider(S3ClientConfigurer(settings, 1))
					forcePathStyle = settings.config.forcePathStyle
					settings.config.endpoint.trim().takeIf { it.isNotEmpty() }?.let { uri ->
						uri.trim().trimEnd('/').let { trimmedEndpoint ->
							endpointUrl = Url.parse(when (trimmedEndpoint.contains("://")) {
								true -> trimmedEndpoint
								else -> "https://$trimmedEndpoint"
							})
							// The checksum and aws-chunked settings change only when a custom
							// endpoint is given.
							requestChecksumCalculation = RequestHttpChecksumConfig.WHEN_REQUIRED
							responseChecksumValidation = ResponseHttpChecksumConfig.WHEN_REQUIRED
							enableAwsChunked = false
						}
					}
				}
			}

			else/* 1 */-> {
				(target as StaticCredentialsProvider.Builder).apply {
					accessKeyId = settings.config.accessKeyId
					secretAccessKey = settings.config.secretAccessKey
				}
			}
		}
	}
}
