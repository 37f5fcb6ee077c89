/*
 * Holds a log entry together with the exception type and stack frames that came with it, and moves
 * it across the rd protocol through the companion marshaller. The companion reads and writes the
 * three inherited fields first, then the throwable type, then the frame list, whose elements go
 * through StackTraceEntry's own marshaller. Equality and hashing cover all five fields, and
 * print/toString render them through PrettyPrinter.
 */
package com.jetbrains.ide.model.loggers

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeEnum
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * Constructor arguments put this class's fields first, while the wire puts them last, so read must
 * reorder them when it calls this constructor.
 */
class LogEntryWithStackTrace (
    val throwableType: String,
    val stackTraceEntries: List<StackTraceEntry>,
    logMessage: String,
    logMessageWithSensitiveData: String,
    severity: LogEntryType
) : LogEntryBase(logMessage, logMessageWithSensitiveData, severity) {
    
    /**
     * The companion serves as the marshaller for this type, so read and write must always agree
     * field by field or the peer will misparse every later byte.
     */
    companion object : IMarshaller<LogEntryWithStackTrace> {
        override val _type: KClass<LogEntryWithStackTrace> = LogEntryWithStackTrace::class
        
        // Base fields come first on the wire, followed by this class's own fields.
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LogEntryWithStackTrace  {
            val logMessage = buffer.readString()
            val logMessageWithSensitiveData = buffer.readString()
            val severity = buffer.readEnum<LogEntryType>()
            val throwableType = buffer.readString()
            // Each element is decoded by StackTraceEntry's marshaller, so this list's layout also
            // depends on that class keeping its field order.
            val stackTraceEntries = buffer.readList { StackTraceEntry.read(ctx, buffer) }
            return LogEntryWithStackTrace(throwableType, stackTraceEntries, logMessage, logMessageWithSensitiveData, severity)
        }
        
        /**
         * Write order has to mirror read exactly: logMessage, sensitive message, severity,
         * throwableType, frames.
         */
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LogEntryWithStackTrace)  {
            buffer.writeString(value.logMessage)
            buffer.writeString(value.logMessageWithSensitiveData)
            buffer.writeEnum(value.severity)
            buffer.writeString(value.throwableType)
            buffer.writeList(value.stackTraceEntries) { v -> StackTraceEntry.write(ctx, buffer, v) }
        }
        
        
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance is never equal to this type, even
        // with identical fields.
        if (javaClass != other?.javaClass) return false
        
        other as LogEntryWithStackTrace
        
        if (throwableType != other.throwableType) return false
        // List equality is element by element, and it relies on StackTraceEntry being a data class
        // with value equality.
        if (stackTraceEntries != other.stackTraceEntries) return false
        if (logMessage != other.logMessage) return false
        if (logMessageWithSensitiveData != other.logMessageWithSensitiveData) return false
        if (severity != other.severity) return false
        
        return true
    }
    override fun hashCode(): Int {
        // Hashes the same five fields as equals, so equal entries always hash equal; multiplying
        // by 31 overflows and wraps silently, which is harmless for a hash.
        var __r = 0
        __r = __r*31 + throwableType.hashCode()
        __r = __r*31 + stackTraceEntries.hashCode()
        __r = __r*31 + logMessage.hashCode()
        __r = __r*31 + logMessageWithSensitiveData.hashCode()
        __r = __r*31 + severity.hashCode()
        return __r
    }
    /**
     * Prints one field per indented line between the header and the closing parenthesis.
     */
    override fun print(printer: PrettyPrinter)  {
        printer.println("LogEntryWithStackTrace (")
        printer.indent {
            print("throwableType = "); throwableType.print(printer); println()
            print("stackTraceEntries = "); stackTraceEntries.print(printer); println()
            print("logMessage = "); logMessage.print(printer); println()
            print("logMessageWithSensitiveData = "); logMessageWithSensitiveData.print(printer); println()
            print("severity = "); severity.print(printer); println()
        }
        printer.print(")")
    }
    
    override fun toString(): String {
        // A single-line printer collapses the multi-line layout of print into one string for
        // toString.
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}
