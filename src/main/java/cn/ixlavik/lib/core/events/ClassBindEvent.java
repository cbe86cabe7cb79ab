/*
 * Empty class with no fields; an instance carries only its type.
 */
package cn.ixlavik.lib.core.events;

public class ClassBindEvent {
}
