/*
 * Declares an empty class with no fields or methods.
 */
package com.pelvavia.www.view;

public class MyRefreshHeader {
}
