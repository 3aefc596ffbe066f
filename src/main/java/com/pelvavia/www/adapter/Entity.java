/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.pelvavia.www.adapter;

public class Entity {
}
