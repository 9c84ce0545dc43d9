/*
 * Its presence in PullListFragment marks that the page size has been read.
 */
package org.elrivex.mini.fragment;

public class PageInfo {

	int count = 0;
}
