/*
 * Serializable Lombok holder for one attribute: a key, display name, value, integer type and mold
 * string.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class Attr implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attrKey;

    private String attrName;

    private String attrValue;

    private Integer type;

    private String mold;

}
