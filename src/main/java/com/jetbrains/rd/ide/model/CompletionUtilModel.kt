/*
 * Defines a protocol extension model with a single payload-free signal, resetCompletionStatistics.
 * The public no-argument constructor builds that signal with the Void marshaller, init registers
 * it as a bindable child, and print and deepClone each handle that same one member.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter

class CompletionUtilModel private constructor(
    private val _resetCompletionStatistics: RdSignal<Unit>
) : RdExtBase() {
    
    companion object : ISerializersOwner {
        
        /**
         * Registers no serializers, since the only member carries Unit through
         * FrameworkMarshallers.Void.
         */
        override fun registerSerializersCore(serializers: ISerializers)  {
        }
        
        
        /**
         * The instance serializationHash override returns this constant.
         */
        const val serializationHash = -7145819454073691390L
        
    }
    override val serializersOwner: ISerializersOwner get() = CompletionUtilModel
    override val serializationHash: Long get() = CompletionUtilModel.serializationHash
    
    //fields
    val resetCompletionStatistics: ISignal<Unit> get() = _resetCompletionStatistics
    //initializer
    init {
        // Registering the signal under its name as a bindable child ties it to this extension's
        // binding.
        bindableChildren.add("resetCompletionStatistics" to _resetCompletionStatistics)
    }
    
    //secondary constructor
    constructor(
    ): this(
        RdSignal<Unit>(FrameworkMarshallers.Void)
    )
    
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CompletionUtilModel (")
        printer.indent {
            // Printed inside the indent block, so the signal's output appears nested under the
            // header.
            print("resetCompletionStatistics = "); _resetCompletionStatistics.print(printer); println()
        }
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): CompletionUtilModel   {
        // The clone receives a polymorphic deep copy of the signal through the private
        // constructor.
        return CompletionUtilModel(
            _resetCompletionStatistics.deepClonePolymorphic()
        )
    }
}
