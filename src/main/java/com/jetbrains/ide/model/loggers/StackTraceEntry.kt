/*
 * Describes one stack frame (class, method, file, line) and encodes it on the wire as three
 * strings followed by an Int. As a data class it gets value equality and hashing, which the
 * enclosing list comparison in LogEntryWithStackTrace relies on, while print replaces the default
 * rendering.
 */
package com.jetbrains.ide.model.loggers

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class StackTraceEntry (
    val className: String,
    val methodName: String,
    val fileName: String,
    val lineNumber: Int
) : IPrintable {
    
    companion object : IMarshaller<StackTraceEntry> {
        override val _type: KClass<StackTraceEntry> = StackTraceEntry::class
        
        /**
         * Kotlin evaluates arguments left to right, so the three strings and the Int are read in
         * exactly the order write emits them.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): StackTraceEntry = StackTraceEntry(
            buffer.readString(),
            buffer.readString(),
            buffer.readString(),
            buffer.readInt()
        )
        
        /**
         * Changing this order or adding a field requires the same change in read, since the stream
         * has no field tags.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: StackTraceEntry)  {
            buffer.writeString(value.className)
            buffer.writeString(value.methodName)
            buffer.writeString(value.fileName)
            buffer.writeInt(value.lineNumber)
        }
        
        
    }
    /**
     * Overrides IPrintable rendering with the same indented one-field-per-line layout as the log
     * entry uses.
     */
    override fun print(printer: PrettyPrinter)  {
        printer.println("StackTraceEntry (")
        printer.indent {
            print("className = "); className.print(printer); println()
            print("methodName = "); methodName.print(printer); println()
            print("fileName = "); fileName.print(printer); println()
            print("lineNumber = "); lineNumber.print(printer); println()
        }
        printer.print(")")
    }
}
