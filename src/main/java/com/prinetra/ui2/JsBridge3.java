/*
 * Registered with the web view under the name js; it holds a reference to the fragment.
 */
package com.prinetra.ui2;

class JsBridge3
{
    
    private WebPageFragment3 page;
    
    JsBridge3(WebPageFragment3 page)
    {
        this.page = page;
        
    }
    
}
