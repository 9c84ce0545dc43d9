/*
 * Declares an empty package-private class, with no fields or methods.
 */
package com.prinetra.adapter2;

class EmptyDetailHolder {
}
