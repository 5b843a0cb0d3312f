package signature

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Glide's cache key for a file as last modified at [lastModified], so an edited file loads anew. */
class LastModifiedSignature(private val lastModified: Long) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(lastModified).array())
    }

    override fun equals(other: Any?) = other is LastModifiedSignature && other.lastModified == lastModified

    override fun hashCode() = lastModified.hashCode()
}
