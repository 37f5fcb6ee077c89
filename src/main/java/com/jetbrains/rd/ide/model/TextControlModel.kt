package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * The model of one text control, on which its extensions hang.
 */
class TextControlModel : RdBindableBase() {
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("TextControlModel (")
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): TextControlModel   {
        return TextControlModel()
    }
}
