/*
 * Empty marker type; providers and the manager accept only module types that implement it.
 */
package cn.ixlavik.lib.core;

public interface IBizModule {

}
