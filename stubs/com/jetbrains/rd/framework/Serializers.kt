// Stand-in for the framework's serializers, written from what the model files call; not the real one.
package com.jetbrains.rd.framework

import kotlin.reflect.KClass

data class RdId(val hash: Long) {
    val isNull get() = hash == 0L

    /** The id of a child called [name]: the same on both ends for the same parent and name. */
    fun mix(name: String) = RdId(name.fold(hash) { h, c -> h * 31 + c.code })

    fun write(buffer: AbstractBuffer) = buffer.writeLong(hash)

    companion object {
        val Null = RdId(0)
        fun read(buffer: AbstractBuffer) = RdId(buffer.readLong())
    }
}

interface ISerializer<T> {
    fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T
    fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

interface IMarshaller<T : Any> : ISerializer<T> {
    val _type: KClass<T>
    val id: RdId get() = RdId.Null.mix(_type.simpleName!!)
}

class UniversalMarshaller<T : Any>(
    override val _type: KClass<T>,
    val reader: (SerializationCtx, AbstractBuffer) -> T,
    val writer: (SerializationCtx, AbstractBuffer, T) -> Unit
) : IMarshaller<T> {
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = reader(ctx, buffer)
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = writer(ctx, buffer, value)
}

object FrameworkMarshallers {
    val Void = UniversalMarshaller(Unit::class, { _, _ -> }, { _, _, _ -> })
    val String = UniversalMarshaller(kotlin.String::class, { _, buffer -> buffer.readString() }, { _, buffer, v -> buffer.writeString(v) })

    inline fun <reified T : Enum<T>> enum() =
        UniversalMarshaller(T::class, { _, buffer -> buffer.readEnum<T>() }, { _, buffer, v -> buffer.writeEnum(v) })
}

fun <T : Any> ISerializer<T>.nullable() = object : ISerializer<T?> {
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = buffer.readNullable { this@nullable.read(ctx, buffer) }
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T?) =
        buffer.writeNullable(value) { this@nullable.write(ctx, buffer, it) }
}

/** The declaration of an abstract type: what to do with a subtype's id that nobody registered. */
interface IAbstractDeclaration<T> {
    fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): T =
        error("No marshaller is registered for $unknownId")
}

/** An instance of a type that this side does not know, written back under the id it came with. */
interface IUnknownInstance {
    val unknownId: RdId
}

class AbstractPolymorphic<T : Any>(val declaration: IAbstractDeclaration<T>) : ISerializer<T> {
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = ctx.serializers.readPolymorphic(ctx, buffer, declaration)
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = ctx.serializers.writePolymorphic(ctx, buffer, value)
}

class SerializationCtx(val serializers: ISerializers)

interface ISerializers {
    fun <T : Any> register(marshaller: IMarshaller<T>)
    fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>? = null): T
    fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

/** A polymorphic value goes on the wire as its type's id, its body's length, then its body. */
class Serializers : ISerializers {
    private val byId = HashMap<RdId, IMarshaller<*>>()
    private val byType = HashMap<KClass<*>, IMarshaller<*>>()

    override fun <T : Any> register(marshaller: IMarshaller<T>) {
        byId[marshaller.id] = marshaller
        byType[marshaller._type] = marshaller
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>?): T {
        val id = RdId.read(buffer)
        val size = buffer.readInt()
        val marshaller = byId[id] ?: return (abstractDeclaration ?: object : IAbstractDeclaration<T> {})
            .readUnknownInstance(ctx, buffer, id, size)
        return marshaller.read(ctx, buffer) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) {
        val marshaller = byType[value::class] as IMarshaller<T>? ?: error("No marshaller is registered for ${value::class}")
        val body = InMemoryBuffer().also { marshaller.write(ctx, it, value) }.toByteArray()
        ((value as? IUnknownInstance)?.unknownId ?: marshaller.id).write(buffer)
        buffer.writeInt(body.size)
        buffer.writeByteArrayRaw(body)
    }
}
