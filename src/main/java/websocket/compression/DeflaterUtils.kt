/*
 * Compresses and expands single messages with a caller-owned Deflater or Inflater, whose stream
 * state carries over between calls. deflate consumes all input and sync-flushes, then trims the
 * trailer; inflate re-appends the trailer before decoding. Both copy output through one pooled
 * ByteBuffer, which is returned in finally even if the codec throws.
 */
package websocket.compression

import byteorder.g
import byteorder.h_2
import byteorder.j_2
import io.ktor.util.cio.KtorDefaultPool
import java.nio.ByteBuffer
import java.util.zip.Deflater
import java.util.zip.Inflater
import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.readByteArray

private val SYNC_FLUSH_TRAILER = byteArrayOf(
    0x00.toByte(), 0x00.toByte(), 0xFF.toByte(), 0xFF.toByte(),
)
private val SYNC_FLUSH_TRAILER_EXTENDED = byteArrayOf(
    0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0xFF.toByte(), 0xFF.toByte(),
)

fun deflate(deflater: Deflater, data: ByteArray): ByteArray {
    deflater.setInput(data)

    val dst = Buffer()
    val bufferPool = KtorDefaultPool

    val buffer = bufferPool.borrow()

    try {
        // Output is produced without flushing until all input is taken. The loop after this one
        // then repeats sync flushes until a flush yields zero bytes.
        while (!deflater.needsInput()) {
            dst.deflateInto(deflater, buffer, false)
        }

        while (dst.deflateInto(deflater, buffer, true) != 0);
    } finally {
        bufferPool.recycle(buffer)
    }

    // Drop the sync-flush trailer when present; otherwise append a single zero byte.
    return if (dst.endsWithBytes(SYNC_FLUSH_TRAILER_EXTENDED)) {
        // Subtracting the four-byte trailer size, rather than the five-byte extended length, keeps
        // the first byte of the matched sequence.
        val result = dst.readByteArray(j_2.j(dst).toInt() - SYNC_FLUSH_TRAILER.size)
        dst.close()
        result
    } else {
        val result = Buffer()
        h_2.j(result, dst)
        result.writeByte(0x00)
        result.readByteArray()
    }
}

private fun Sink.deflateInto(
    deflater: Deflater,
    buffer: ByteBuffer,
    flush: Boolean,
): Int {
    buffer.clear()

    val size = if (flush) {
        deflater.deflate(buffer.array(), buffer.position(), buffer.limit(), Deflater.SYNC_FLUSH)
    } else {
        deflater.deflate(buffer.array(), buffer.position(), buffer.limit())
    }

    // Zero produced bytes end deflate's flush loop, and nothing is written.
    if (size == 0) {
        return 0
    }
    buffer.position(buffer.position() + size)
    // Flipping makes position to limit span exactly the size bytes just produced before g.a
    // receives the buffer.
    buffer.flip()
    g.a(this, buffer)

    return size
}

fun inflate(inflater: Inflater, data: ByteArray): ByteArray {
    // Append the sync-flush trailer before inflating.
    val readData = data + SYNC_FLUSH_TRAILER

    inflater.setInput(readData)

    val dst = Buffer()
    val bufferPool = KtorDefaultPool

    val buffer = bufferPool.borrow()

    try {
        // bytesRead is cumulative for a reused inflater, so the target adds the prior count. For
        // example, 100 earlier bytes plus 10 new bytes and the 4-byte trailer give 114.
        val targetBytes = readData.size + inflater.bytesRead
        while (inflater.bytesRead < targetBytes && !inflater.finished() && !inflater.needsDictionary()) {
            buffer.clear()

            val size = inflater.inflate(buffer.array(), buffer.position(), buffer.limit())
            buffer.position(buffer.position() + size)
            buffer.flip()
            g.a(dst, buffer)
        }
    } finally {
        bufferPool.recycle(buffer)
    }

    return dst.readByteArray()
}
