/*
 * Declares an empty package-private class with no members at all.
 */
package com.prinetra.adapter2;

class PlaceholderHolder {

}
