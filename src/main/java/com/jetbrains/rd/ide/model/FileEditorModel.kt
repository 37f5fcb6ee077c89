package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * The file editor extension of a text control. It has no members yet.
 */
class FileEditorModel : RdExtBase() {
    
    companion object : ISerializersOwner {
        
        override fun registerSerializersCore(serializers: ISerializers)  {
        }
        
        
        /**
         * Identifies this model's layout, which has no members; derived from its name.
         */
        const val serializationHash = 2230828356055542400L
        
    }
    override val serializersOwner: ISerializersOwner get() = FileEditorModel
    override val serializationHash: Long get() = FileEditorModel.serializationHash
    
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("FileEditorModel (")
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): FileEditorModel   {
        return FileEditorModel()
    }
}
