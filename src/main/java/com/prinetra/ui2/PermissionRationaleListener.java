/*
 * Passed into ChapterListActivity's storage permission request chain; when called it hands the
 * given object and the page's activity to a_2.a and calls a() on the result.
 */
package com.prinetra.ui2;

class PermissionRationaleListener implements com.yanzhenjie.permission.k {
    final ChapterListActivity page;

    PermissionRationaleListener(final ChapterListActivity page) {
        this.page = page;
    }

    @Override
    public void a(int requestCode, com.yanzhenjie.permission.h rationale) {
        com.yanzhenjie.permission.a_2.a(this.page.getActivity(), rationale).a();
    }
}
