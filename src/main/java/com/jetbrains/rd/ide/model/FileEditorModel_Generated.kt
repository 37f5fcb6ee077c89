/*
 * Attaches a FileEditorModel to each TextControlModel as a named extension.
 */
package com.jetbrains.rd.ide.model

/**
 * FileEditorModel's constructor builds it when none exists under this key.
 */
val TextControlModel.fileEditorModel: FileEditorModel get() = getOrCreateExtension("fileEditorModel", ::FileEditorModel)
