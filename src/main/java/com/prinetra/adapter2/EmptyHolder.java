/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.prinetra.adapter2;

class EmptyHolder {
}
