package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * The solution model on which per-solution extensions hang.
 */
class Solution : RdBindableBase() {
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("Solution (")
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): Solution   {
        return Solution()
    }
}
