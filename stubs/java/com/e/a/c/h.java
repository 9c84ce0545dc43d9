// Stands for a Universal-Image-Loader core class under the obfuscated name the code uses. The code
// only declares a field of this type and never gives it a value (BeanCache), so nothing is in it.
package com.e.a.c;

public class h {
}
