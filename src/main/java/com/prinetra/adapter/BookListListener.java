/*
 * Declares no methods; BookGridAdapter keeps a private field of this type.
 */
package com.prinetra.adapter;

public interface BookListListener {
	
}
