/*
 * Pull-to-refresh handler registered on the fragment's refresh layout: a_ reloads the page through
 * the fragment, then calls d(2000) on the layout it receives.
 */
package com.prinetra.ui2;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.listener.d;

class RefreshListener2 implements d
{
    private WebPageFragment3 page;
    
    RefreshListener2(WebPageFragment3 page)
    {
        this.page = page;
    }
    
    @Override
    public void a_(i refreshLayout)
    {
        page.reload();
        refreshLayout.d(2000);
    }

}
