// Stands for Universal-Image-Loader's FailReason under the obfuscated name the code uses: the
// served UIL FailReason of a failed load, carried over (type and cause).
package com.e.a.c.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason {
    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
