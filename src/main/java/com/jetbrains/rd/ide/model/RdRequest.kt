package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IAbstractDeclaration

/**
 * Base of the requests that RdRequestHolder carries. The concrete types belong to the caller,
 * which registers their marshallers.
 */
abstract class RdRequest  {
    //companion
    
    companion object : IAbstractDeclaration<RdRequest>
}
