/*
 * Interface that adds a getUrl accessor to the contract inherited from BaseUrlSource.
 */
package com.prinetra.config;

public abstract interface UrlSource
    extends BaseUrlSource
{

    public abstract String getUrl();
}
