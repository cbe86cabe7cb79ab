/*
 * An empty Serializable class; its fixed serialVersionUID does not change with the class's shape.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

public class PermissionParameter implements Serializable {

    private static final long serialVersionUID = 1L;
}
