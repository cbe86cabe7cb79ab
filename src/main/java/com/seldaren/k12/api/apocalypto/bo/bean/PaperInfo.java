/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.seldaren.k12.api.apocalypto.bo.bean;

public class PaperInfo {
}
