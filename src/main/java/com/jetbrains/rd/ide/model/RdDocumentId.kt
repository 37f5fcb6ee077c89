package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IAbstractDeclaration

/**
 * Identifies a document. The concrete types belong to the caller, which registers their
 * marshallers.
 */
abstract class RdDocumentId  {
    //companion
    
    companion object : IAbstractDeclaration<RdDocumentId>
}
