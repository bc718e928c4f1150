/*
 * Builds a POST GraphRequest to me/staging_resources that uploads one image, labelled image/png,
 * under the key file. A file Uri with a path is opened read-only as a file descriptor, a content
 * Uri is passed to the request as it is, and any other scheme throws FacebookException.
 */
package c8

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import java.io.File
import java.io.FileNotFoundException
import r7.m0_2

/**
 * Helper class to create GraphRequests for uploading images to the staging endpoint
 */
object a_2 {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun a(
        token: AccessToken?,
        imageUri: Uri,
        callback: m0_2?
    ): GraphRequest {
        // Uri.path can be null, so a file Uri without a path skips the first branch and is
        // rejected by the scheme check below.
        val uploadFilePath: String? = imageUri.path
        val payload = Bundle(1)
        if (ContentResolver.SCHEME_FILE.equals(imageUri.scheme, ignoreCase = true) &&
            uploadFilePath != null
        ) {
            // ParcelFileDescriptor.open throws FileNotFoundException if the file cannot be opened,
            // which the Throws annotation declares to Java callers.
            val resource = GraphRequest.ParcelableResourceWithMimeType(
                ParcelFileDescriptor.open(
                    File(uploadFilePath),
                    ParcelFileDescriptor.MODE_READ_ONLY
                ),
                "image/png"
            )
            payload.putParcelable("file", resource)
            return GraphRequest(
                token, "me/staging_resources", payload, HttpMethod.POST, callback
            )
        } else if (!ContentResolver.SCHEME_CONTENT.equals(imageUri.scheme, ignoreCase = true)) {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }

        val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
        payload.putParcelable("file", resource)
        return GraphRequest(
            token, "me/staging_resources", payload, HttpMethod.POST, callback
        )
    }
}
