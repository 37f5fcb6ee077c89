// Stand-in for the framework's buffers, written from what the model files call; not the real one.
package com.jetbrains.rd.framework

import java.nio.ByteBuffer
import java.util.UUID

abstract class AbstractBuffer {
    /** How many bytes have been read so far. */
    abstract val position: Int
    abstract fun writeByteArrayRaw(array: ByteArray)
    abstract fun readByteArrayRaw(count: Int): ByteArray

    fun writeInt(value: Int) = writeByteArrayRaw(ByteBuffer.allocate(4).putInt(value).array())
    fun readInt() = ByteBuffer.wrap(readByteArrayRaw(4)).int
    fun writeLong(value: Long) = writeByteArrayRaw(ByteBuffer.allocate(8).putLong(value).array())
    fun readLong() = ByteBuffer.wrap(readByteArrayRaw(8)).long

    fun writeString(value: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        writeInt(bytes.size)
        writeByteArrayRaw(bytes)
    }

    fun readString() = String(readByteArrayRaw(readInt()), Charsets.UTF_8)
}

/** Bytes written are appended at the end; reads start from the first byte. */
class InMemoryBuffer : AbstractBuffer() {
    private var bytes = ByteArray(64)
    private var size = 0
    override var position = 0
        private set

    override fun writeByteArrayRaw(array: ByteArray) {
        if (size + array.size > bytes.size) bytes = bytes.copyOf(maxOf(2 * bytes.size, size + array.size))
        array.copyInto(bytes, size)
        size += array.size
    }

    override fun readByteArrayRaw(count: Int): ByteArray {
        check(count in 0..size - position) { "Cannot read $count bytes at $position of $size" }
        return bytes.copyOfRange(position, position + count).also { position += count }
    }

    fun toByteArray() = bytes.copyOf(size)
}

fun AbstractBuffer.writeBool(value: Boolean) = writeByteArrayRaw(byteArrayOf(if (value) 1 else 0))
fun AbstractBuffer.readBool() = readByteArrayRaw(1)[0] != 0.toByte()

fun <T : Enum<T>> AbstractBuffer.writeEnum(value: T) = writeInt(value.ordinal)
inline fun <reified T : Enum<T>> AbstractBuffer.readEnum(): T = enumValues<T>()[readInt()]

fun AbstractBuffer.writeGuid(value: UUID) {
    writeLong(value.mostSignificantBits)
    writeLong(value.leastSignificantBits)
}
fun AbstractBuffer.readGuid() = UUID(readLong(), readLong())

fun <T> AbstractBuffer.writeList(value: List<T>, elemWriter: (T) -> Unit) {
    writeInt(value.size)
    value.forEach(elemWriter)
}
fun <T> AbstractBuffer.readList(elemReader: () -> T) = List(readInt()) { elemReader() }

/** A flag goes before the value, so a null value stays distinct from an empty one. */
fun <T : Any> AbstractBuffer.writeNullable(value: T?, elemWriter: (T) -> Unit) {
    writeBool(value != null)
    if (value != null) elemWriter(value)
}
fun <T : Any> AbstractBuffer.readNullable(elemReader: () -> T): T? = if (readBool()) elemReader() else null
