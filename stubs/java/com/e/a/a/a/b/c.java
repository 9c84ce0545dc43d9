// Stands for Universal-Image-Loader's Md5FileNameGenerator under the obfuscated name the code uses:
// a(String) is the served generator's generate(String).
package com.e.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
    public String a(String key) {
        return generate(key);
    }
}
