/*
 * Holds seven popup settings as an immutable value and moves them to and from a binary buffer
 * through the companion marshaller. The write method emits the fields in declaration order, and
 * read consumes them in that same order to call the constructor. Equality, hashing and printing
 * cover the same seven fields, so an instance and its round-tripped copy compare equal.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Every property is a val, so an instance never changes after construction; maxRowCount and
 * defaultIndex are plain ints with no range check.
 */
data class BeActionPopupOptions (
    val showNumbers: Boolean,
    val useAlphaAsNumbers: Boolean,
    val showDisabledActions: Boolean,
    val honorActionMnemonics: Boolean,
    val maxRowCount: Int,
    val autoSelection: Boolean,
    val defaultIndex: Int
) : IPrintable {
    /**
     * After the identity shortcut, the javaClass test rejects null and other types before the
     * cast, then all seven fields must match.
     */
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other.javaClass != this.javaClass) return false
        
        other as BeActionPopupOptions
        
        if (showNumbers != other.showNumbers) return false
        if (useAlphaAsNumbers != other.useAlphaAsNumbers) return false
        if (showDisabledActions != other.showDisabledActions) return false
        if (honorActionMnemonics != other.honorActionMnemonics) return false
        if (maxRowCount != other.maxRowCount) return false
        if (autoSelection != other.autoSelection) return false
        if (defaultIndex != other.defaultIndex) return false
        
        return true
    }
    
    /**
     * Starts at 0 and folds each field as acc*31 + hash in declaration order; Int overflow wraps
     * silently.
     */
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + showNumbers.hashCode()
        __r = __r*31 + useAlphaAsNumbers.hashCode()
        __r = __r*31 + showDisabledActions.hashCode()
        __r = __r*31 + honorActionMnemonics.hashCode()
        __r = __r*31 + maxRowCount.hashCode()
        __r = __r*31 + autoSelection.hashCode()
        __r = __r*31 + defaultIndex.hashCode()
        return __r
    }
    
    /**
     * Prints one indented line per field between the opening name and the closing parenthesis.
     */
    override fun print(printer: PrettyPrinter) {
        printer.println("BeActionPopupOptions (")
        printer.indent {
            print("showNumbers = "); showNumbers.print(printer); println()
            print("useAlphaAsNumbers = "); useAlphaAsNumbers.print(printer); println()
            print("showDisabledActions = "); showDisabledActions.print(printer); println()
            print("honorActionMnemonics = "); honorActionMnemonics.print(printer); println()
            print("maxRowCount = "); maxRowCount.print(printer); println()
            print("autoSelection = "); autoSelection.print(printer); println()
            print("defaultIndex = "); defaultIndex.print(printer); println()
        }
        printer.print(")")
    }
    //companion
    
    companion object : IMarshaller<BeActionPopupOptions> {
        /**
         * Built on each access from a fixed constant.
         */
        override val id: RdId get() = RdId(6862341165479219198)
        
        override val _type: KClass<BeActionPopupOptions> = BeActionPopupOptions::class
        
        
        /**
         * Arguments evaluate left to right, so each read fills the parameter at that position;
         * reordering here or in write breaks decoding.
         */
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BeActionPopupOptions = BeActionPopupOptions(
            buffer.readBool(),
            buffer.readBool(),
            buffer.readBool(),
            buffer.readBool(),
            buffer.readInt(),
            buffer.readBool(),
            buffer.readInt()
        )
        
        /**
         * The order here is four booleans, an int, a boolean, then an int, which is the sequence
         * read expects.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BeActionPopupOptions)  {
            buffer.writeBool(value.showNumbers)
            buffer.writeBool(value.useAlphaAsNumbers)
            buffer.writeBool(value.showDisabledActions)
            buffer.writeBool(value.honorActionMnemonics)
            buffer.writeInt(value.maxRowCount)
            buffer.writeBool(value.autoSelection)
            buffer.writeInt(value.defaultIndex)
        }
        
        
    }
}
