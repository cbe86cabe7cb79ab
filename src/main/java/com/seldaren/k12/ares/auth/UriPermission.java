/*
 * Extends Permission with a collection of PermissionParameter entries that belong to a URI
 * permission. Lombok supplies the accessors and toString for params.
 */
package com.seldaren.k12.ares.auth;

import com.seldaren.k12.ares.model.po.Permission;
import com.seldaren.k12.ares.model.po.PermissionParameter;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.Collection;

/**
 * callSuper = false means equals and hashCode compare only params, so two instances with equal
 * params are equal even if their Permission fields differ.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ToString
public class UriPermission extends Permission implements Serializable {

    private static final long serialVersionUID = 1L;

    private Collection<PermissionParameter> params;
}
