// Stand-in for the framework's bindable models, written from what the model files call; not the real one.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.util.string.IPrintable

abstract class RdBindableBase : IPrintable {
    var rdid = RdId.Null
        internal set
    var protocol: Protocol? = null
        private set
    /** Bound together with this model, each under its name. */
    val bindableChildren = mutableListOf<Pair<String, RdBindableBase>>()
    private val extensions = HashMap<String, RdBindableBase>()

    abstract fun deepClone(): RdBindableBase

    /** Binds a root model; both ends that bind under the same name give it the same id. */
    fun bind(protocol: Protocol, name: String) = bind(protocol, RdId.Null, name)

    internal open fun bind(protocol: Protocol, parentId: RdId, name: String) {
        if (rdid.isNull) rdid = parentId.mix(name)
        this.protocol = protocol
        bindableChildren.forEach { (childName, child) -> child.bind(protocol, rdid, childName) }
    }

    /** One instance per name, a child of this model, bound at once when this model is bound. */
    @Suppress("UNCHECKED_CAST")
    fun <T : RdBindableBase> getOrCreateExtension(name: String, create: () -> T) = extensions.getOrPut(name) {
        create().also { ext ->
            bindableChildren.add(name to ext)
            protocol?.let { ext.bind(it, rdid, name) }
        }
    } as T
}

fun <T : RdBindableBase> T.withId(id: RdId) = apply { rdid = id }

@Suppress("UNCHECKED_CAST")
fun <T : RdBindableBase> T.deepClonePolymorphic() = deepClone() as T

interface ISerializersOwner {
    fun register(serializers: ISerializers) = registerSerializersCore(serializers)
    fun registerSerializersCore(serializers: ISerializers)
}

/** An extension model: binding it registers its owner's serializers into the protocol's. */
abstract class RdExtBase : RdBindableBase() {
    abstract val serializersOwner: ISerializersOwner
    abstract val serializationHash: Long

    override fun bind(protocol: Protocol, parentId: RdId, name: String) {
        serializersOwner.register(protocol.serializers)
        super.bind(protocol, parentId, name)
    }
}
