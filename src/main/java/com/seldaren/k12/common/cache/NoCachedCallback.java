/*
 * Abstract callback whose subclasses produce a value in execute, carrying an expire time fixed
 * when the instance is built.
 */
package com.seldaren.k12.common.cache;

public abstract class NoCachedCallback<T> {

    public static final long MINUTE = 60;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;
    public static final long EVER = 0;

    /**
     * Stays -1 unless the one-argument constructor sets it, which keeps it apart from EVER (0).
     */
    private long expireTime = -1;

    public NoCachedCallback() {
    }

    public NoCachedCallback(long expireTime) {
        this.expireTime = expireTime;
    }

    public abstract T execute();

    public long getExpireTime() {
        return expireTime;
    }

}
