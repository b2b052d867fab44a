/*
 * Tests whether a Source's buffered bytes end with data, working on a copy so the caller's buffer
 * stays unread.
 */
package websocket.compression

import byteorder.j_2
import kotlinx.io.InternalIoApi
import kotlinx.io.Source
import kotlinx.io.readByteArray

@OptIn(InternalIoApi::class)
fun Source.endsWithBytes(data: ByteArray): Boolean {
    val clone = this.buffer.copy()
    j_2.g(clone, j_2.j(clone) - data.size)
    val actual = clone.readByteArray()
    return actual.contentEquals(data)
}
