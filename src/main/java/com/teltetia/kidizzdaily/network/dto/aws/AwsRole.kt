package com.teltetia.kidizzdaily.network.dto.aws

import com.google.gson.annotations.SerializedName

/**
 * Temporary upload credentials and the place (region, bucket, key) to put one file, with the media
 * attachment the file becomes.
 */
data class AwsRole(
    @SerializedName("uploadCredentials") val uploadCredentials: UploadCredentials?,
    @SerializedName("bucketRegion") val bucketRegion: String,
    @SerializedName("bucketName") val bucketName: String,
    @SerializedName("key") val key: String,
    @SerializedName("mediaAttachment") val mediaAttachment: MediaAttachment?,
)

data class UploadCredentials(
    @SerializedName("accessKeyId") val accessKeyId: String,
    @SerializedName("accessKey") val accessKey: String,
    @SerializedName("sessionToken") val sessionToken: String,
)

data class MediaAttachment(
    @SerializedName("id") val id: Int,
)
