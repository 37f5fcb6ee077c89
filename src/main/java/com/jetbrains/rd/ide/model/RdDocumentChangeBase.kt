package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.string.IPrintable

/**
 * A change that moves a document from oldVersion to newVersion.
 */
abstract class RdDocumentChangeBase (
    val documentId: RdDocumentId,
    val newVersion: RdDocumentVersion,
    val oldVersion: RdDocumentVersion
) : IPrintable
