/*
 * Defines a reactive model for a toolbar: a fixed horizontal flag, a signal that carries
 * ActionTimestampSetModel values, and a call that maps a String to a nullable BeControl. The
 * public constructor makes a fresh signal and call, while deepClone and the companion's read
 * rebuild the model through the private constructor from existing parts. The init block registers
 * both parts as bindable children, so they are bound together with the model. The companion
 * marshaller writes and reads the id, the flag, the signal and the call in one fixed order.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.nullable
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class ToolbarModel private constructor(
    val horizontal: Boolean, 
    private val _actionsUpdated: RdSignal<ActionTimestampSetModel>, 
    private val _getComponent: RdCall<String, BeControl?>
) : RdBindableBase() {
    //constructor
    constructor(horizontal: Boolean) : this(
        horizontal, 
        RdSignal(ActionTimestampSetModel), 
        RdCall(FrameworkMarshallers.String, ToolbarModel.__BeControlNullableSerializer)
    )
    
    //initializer
    init {
        // The signal and call are registered under these names so that binding the model also
        // binds them.
        bindableChildren.add("actionsUpdated" to _actionsUpdated)
        bindableChildren.add("getComponent" to _getComponent)
    }
    
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("ToolbarModel (")
        printer.indent {
            print("horizontal = "); horizontal.print(printer); println()
            print("actionsUpdated = "); _actionsUpdated.print(printer); println()
            print("getComponent = "); _getComponent.print(printer); println()
        }
        printer.print(")")
    }
    
    //deepClone
    override fun deepClone(): ToolbarModel   {
        // The flag is copied as is, while the signal and call are deep-cloned, so the clone shares
        // no child objects with this model.
        return ToolbarModel(
            horizontal, 
            _actionsUpdated.deepClonePolymorphic(), 
            _getComponent.deepClonePolymorphic()
        )
    }
    
    //accessors
    val actionsUpdated get() : ISignal<ActionTimestampSetModel> = _actionsUpdated
    /**
     * Unlike actionsUpdated, which is narrowed to ISignal, this exposes the RdCall type itself.
     */
    val getComponent get() : RdCall<String, BeControl?> = _getComponent
    //companion
    
    companion object : IMarshaller<ToolbarModel> {
        override val _type: KClass<ToolbarModel> = ToolbarModel::class
        
        /**
         * Wrapping the polymorphic BeControl marshaller with nullable lets the call return null.
         */
        @Suppress("UNCHECKED_CAST")
        private val __BeControlNullableSerializer = AbstractPolymorphic(BeControl).nullable()
        
        @Suppress("DuplicatedCode", "UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ToolbarModel  {
            // Fields are read in the same order that write puts them in: id, flag, signal, call.
            // Reordering either method alone would misread the buffer.
            val _id = RdId.read(buffer)
            val horizontal = buffer.readBool()
            val _actionsUpdated = RdSignal.read(ctx, buffer, ActionTimestampSetModel)
            val _getComponent = RdCall.read(ctx, buffer, FrameworkMarshallers.String, __BeControlNullableSerializer)
            // withId attaches the id read from the buffer to the rebuilt model.
            return ToolbarModel(horizontal, _actionsUpdated, _getComponent).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ToolbarModel)  {
            value.rdid.write(buffer)
            buffer.writeBool(value.horizontal)
            RdSignal.write(ctx, buffer, value._actionsUpdated)
            RdCall.write(ctx, buffer, value._getComponent)
        }
        
        
    }
}
