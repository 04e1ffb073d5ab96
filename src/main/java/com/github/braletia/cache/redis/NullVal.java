/*
 * Stateless Serializable marker type with a public no-argument constructor.
 */
package com.github.braletia.cache.redis;

import java.io.Serializable;

/**
 * description: 被缓存的空值
 *
 */
public class NullVal implements Serializable {

    /**
     * A fixed ID keeps serialized copies readable.
     */
    private static final long serialVersionUID = 4377861078595325538L;

    public NullVal() {
    }
}
