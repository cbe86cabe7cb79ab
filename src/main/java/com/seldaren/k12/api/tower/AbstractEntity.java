/*
 * Declares no members; subclasses inherit only the Serializable marker.
 */
package com.seldaren.k12.api.tower;

import java.io.Serializable;

public abstract class AbstractEntity implements Serializable {
}
