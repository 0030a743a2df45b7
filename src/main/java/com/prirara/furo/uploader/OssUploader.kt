/*
 * Uploads one local file to an OSS bucket and builds the object's plain URL. putObject assembles a
 * PutObjectRequest whose key is dir plus file name and attaches callback parameters and custom
 * variables, so OSS posts upload details to the configured callback URL. It then sends the request
 * through a newly created OSSClient. That client gets temporary credentials from a private
 * provider, which blocks on OssTokenRepository for a token matching the file's upload type.
 * buildObjectUrl derives the address from the same OssOption fields without contacting any server.
 */
package com.prirara.furo.uploader

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.oss.bean.OssOption
import com.prirara.furo.uploader.oss.provider.OssTokenRepository
import com.prirara.furo.uploader.upload.UploadTypeResolver
import com.prirara.furo.uploader.upload.UrlUtils

/**
 * Uploads files to OSS using STS credentials obtained through [OssTokenRepository].
 */
object OssUploader {

    /**
     * Supplies STS credentials for one upload type; the SDK calls getFederationToken whenever it
     * needs credentials for a request.
     */
    private class FederationCredentialProvider(
        private val type: UploadType
    ) : OSSFederationCredentialProvider() {
        override fun getFederationToken(): OSSFederationToken {
            // Blocks the calling thread until the repository emits its first token, and rethrows
            // any error that stream ends with.
            val token = OssTokenRepository.getUploadToken(type).blockingFirst()
            return OSSFederationToken(
                token.accessKeyId,
                token.accessKeySecret,
                token.securityToken,
                token.expiration
            )
        }
    }

    private fun buildCallbackParams(ossOption: OssOption): Map<String, String> {
        val callBackParams = HashMap<String, String>()
        // OSS substitutes the system variables ${mimeType} and ${size}, and the custom ${x:...}
        // values from buildCallbackVars, into this body before posting it; the backslashes only
        // stop Kotlin string templating.
        callBackParams["callbackBody"] =
            "filename=\${x:filename}" +
            "&mimeType=\${mimeType}" +
            "&size=\${size}" +
            "&name=\${x:name}" +
            "&system=\${x:system}" +
            "&version=\${x:version}" +
            "&moduleName=\${x:moduleName}" +
            "&appName=\${x:appName}"
        // A null callback URL becomes an empty string.
        callBackParams["callbackUrl"] = ossOption.callbackUrl ?: ""
        return callBackParams
    }

    /**
     * Keys must match the ${x:...} placeholders in buildCallbackParams; callerSystem fills x:name,
     * and a null file name becomes empty.
     */
    private fun buildCallbackVars(ossOption: OssOption, callerSystem: String, mediaModule: String): Map<String, String> {
        val callBackVars = HashMap<String, String>()
        callBackVars["x:filename"] = ossOption.fileName ?: ""
        callBackVars["x:name"] = callerSystem
        callBackVars["x:system"] = "android"
        callBackVars["x:version"] = "1.0.0"
        callBackVars["x:moduleName"] = mediaModule
        callBackVars["x:appName"] = "ellite"
        return callBackVars
    }

    /**
     * Each call builds a fresh client with up to 5 retries, 15000 ms socket and connection
     * timeouts and at most 5 concurrent requests.
     */
    private fun createOssClient(context: Context, type: UploadType, endpoint: String?): OSSClient {
        val credentialProvider = FederationCredentialProvider(type)
        val conf = ClientConfiguration.getDefaultConf().apply {
            maxErrorRetry = 5
            socketTimeout = 15000
            maxConcurrentRequest = 5
            connectionTimeout = 15000
        }
        return OSSClient(context, endpoint, credentialProvider, conf)
    }

    fun buildObjectUrl(ossOption: OssOption): String {
        val normalizedEndpoint  = UrlUtils.normalize(ossOption.endpoint)  ?: ""
        val normalizedBucket    = UrlUtils.normalize(ossOption.bucket)
        val normalizedDir       = UrlUtils.normalize(ossOption.dir)
        val normalizedFileName  = UrlUtils.normalize(ossOption.fileName)

        val schemeEndpoint = if (!normalizedEndpoint.startsWith("http")) {
            String.format("http://%s", normalizedEndpoint)
        } else {
            normalizedEndpoint
        }
        val bucketEndpoint = String.format("%s/%s%s", normalizedBucket, normalizedDir, normalizedFileName)
        return String.format("%s/%s", schemeEndpoint, bucketEndpoint)
    }

    fun putObject(
        context: Context,
        mediaModule: String,
        ossOption: OssOption,
        name: String,
        uploadEntity: UploadEntity,
        progressCallback: OSSProgressCallback<PutObjectRequest>
    ): PutObjectResult {
        // The object key joins dir and file name directly, the same path buildObjectUrl appends
        // after the bucket.
        val putObjectRequest = PutObjectRequest(
            ossOption.bucket,
            ossOption.dir + ossOption.fileName,
            uploadEntity.localPath
        ).apply {
            callbackParam = buildCallbackParams(ossOption)
            callbackVars  = buildCallbackVars(ossOption, name, mediaModule)
        }

        // The MIME type picks which upload type's token the credential provider requests.
        val uploadType = UploadTypeResolver.resolveUploadType(uploadEntity.mimeType)
        val ossClient  = createOssClient(context, uploadType, ossOption.endpoint)
        putObjectRequest.progressCallback = progressCallback

        // Runs synchronously and returns once the upload and the OSS callback finish; the result's
        // serverCallbackReturnBody carries the callback server's reply.
        return ossClient.putObject(putObjectRequest)
    }
}
