/*
 * An empty Serializable class with no fields or methods of its own.
 */
package com.pelvavia.www.model.bean;

import java.io.Serializable;

public class Res implements Serializable {
}
