/*
 * An interface with no methods, used as a field type by LineAdapter.
 */
package com.prinetra.adapter;

public interface SelectionListener {
}
