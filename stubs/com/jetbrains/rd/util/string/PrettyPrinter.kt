// Stand-in for the framework's pretty printer, written from what the model files call; not the real one.
package com.jetbrains.rd.util.string

interface IPrintable {
    fun print(printer: PrettyPrinter)
}

class PrettyPrinter {
    private val builder = StringBuilder()
    private var indentLevel = 0
    private var lineStart = true
    private var oneLine = false

    /** Prints the same text with each line break turned into a space. */
    fun singleLine() = apply { oneLine = true }

    fun print(text: String) {
        if (lineStart && !oneLine) builder.append("  ".repeat(indentLevel))
        builder.append(text)
        lineStart = false
    }

    fun println(text: String = "") {
        print(text)
        builder.append(if (oneLine) ' ' else '\n')
        lineStart = true
    }

    fun indent(block: PrettyPrinter.() -> Unit) {
        indentLevel++
        block()
        indentLevel--
    }

    override fun toString() = builder.toString()
}

fun Any?.print(printer: PrettyPrinter) {
    when (this) {
        null -> printer.print("null")
        is IPrintable -> print(printer)
        is String -> printer.print("\"$this\"")
        is List<*> -> {
            printer.println("[")
            printer.indent { this@print.forEach { it.print(this); println() } }
            printer.print("]")
        }
        else -> printer.print(toString())
    }
}
