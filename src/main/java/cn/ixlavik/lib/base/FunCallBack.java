/*
 * Abstract callback whose subclasses put deferred work in the single no-argument execute method.
 */
package cn.ixlavik.lib.base;

public abstract class FunCallBack {
    public abstract void execute();
}
