// Stands for AndPermission's RationaleListener (com.yanzhenjie.permission.k): called instead of
// asking when the system says the user should first be told why; it must end in h.resume() or
// h.cancel().
package com.yanzhenjie.permission;

public interface k {
    void a(int requestCode, h rationale);
}
