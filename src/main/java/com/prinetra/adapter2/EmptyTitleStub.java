/*
 * Declares a package-private class whose body is empty: no fields or methods.
 */
package com.prinetra.adapter2;

class EmptyTitleStub {
}
