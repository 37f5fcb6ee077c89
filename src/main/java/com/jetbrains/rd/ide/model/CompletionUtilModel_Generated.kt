/*
 * Exposes this model on Solution, created on first access by name.
 */
package com.jetbrains.rd.ide.model

val Solution.completionUtilModel get() = getOrCreateExtension("completionUtilModel", ::CompletionUtilModel)
