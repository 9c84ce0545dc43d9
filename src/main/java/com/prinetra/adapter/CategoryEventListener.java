/*
 * Empty interface; CategoryAdapter holds a private field of this type.
 */
package com.prinetra.adapter;

public interface CategoryEventListener {
}
