/*
 * Defines a document extension that carries one SQL dialect identifier string. Its companion
 * marshaller writes the extension's id and then that string to a buffer, and reads them back in
 * the same order. Pretty-printing and deep cloning both work from that single field.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class SqlDialectDocumentExtension(
    val sqlDialectId: String
 ) : DocumentExtension() {
    companion object : IMarshaller<SqlDialectDocumentExtension> {
        override val _type: KClass<SqlDialectDocumentExtension> = SqlDialectDocumentExtension::class
        
        
        override val id: RdId get() = RdId(-3952139486794100807L)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): SqlDialectDocumentExtension  {
            // Fields are read in the order write emits them, id first and then the string, so
            // changing the order in only one of the two methods breaks decoding.
            val _id = RdId.read(buffer) 
            val sqlDialectId = buffer.readString()
            // The decoded id is attached to the rebuilt instance, so it keeps the id that was
            // written.
            return SqlDialectDocumentExtension(sqlDialectId).withId(_id)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: SqlDialectDocumentExtension)  {
            value.rdid.write(buffer)
            buffer.writeString(value.sqlDialectId)
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("SqlDialectDocumentExtension (")
        printer.indent {
            print("sqlDialectId = "); sqlDialectId.print(printer); println()
            
        }
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): SqlDialectDocumentExtension  {
        // Only sqlDialectId is passed to the copy; the original's rdid is not.
        return SqlDialectDocumentExtension(sqlDialectId)
    }
}
