/*
 * An empty serializable type with a fixed serial version.
 */
package com.quavavex.baresiko;

import java.io.Serializable;

public class adamau implements Serializable {
    private static final long serialVersionUID = 1L;
}
