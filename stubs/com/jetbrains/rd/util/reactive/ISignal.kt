// Stand-in for the framework's signal interface, written from what the model files call; not the real one.
package com.jetbrains.rd.util.reactive

interface ISignal<T> {
    fun fire(value: T)
    fun advise(handler: (T) -> Unit)
}
