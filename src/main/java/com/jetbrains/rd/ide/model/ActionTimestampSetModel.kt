/*
 * Holds a list of action ids with one timestamp and moves it through a buffer. The companion
 * marshaller writes the list first and the timestamp after, and read must take them back in that
 * same order. Printing goes through PrettyPrinter, which gives the indented form that test output
 * compares against.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The actions that were updated at one timestamp.
 */
data class ActionTimestampSetModel (
    val actionIds: List<String>,
    val timestamp: Long
) : IPrintable {
    //companion
    
    companion object : IMarshaller<ActionTimestampSetModel> {
        override val _type: KClass<ActionTimestampSetModel> = ActionTimestampSetModel::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ActionTimestampSetModel  {
            // The list is its element count as a four-byte int, then each id as a length-prefixed
            // string. For ["Run", "Debug"] that is 4 + (4+3) + (4+5) = 20 bytes before the
            // eight-byte timestamp.
            val actionIds = buffer.readList { buffer.readString() }
            val timestamp = buffer.readLong()
            return ActionTimestampSetModel(actionIds, timestamp)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ActionTimestampSetModel)  {
            buffer.writeList(value.actionIds) { v -> buffer.writeString(v) }
            buffer.writeLong(value.timestamp)
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("ActionTimestampSetModel (")
        printer.indent {
            print("actionIds = "); actionIds.print(printer); println()
            print("timestamp = "); timestamp.print(printer); println()
        }
        printer.print(")")
    }
}
