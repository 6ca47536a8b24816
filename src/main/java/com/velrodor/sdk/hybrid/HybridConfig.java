/*
 * Exposes one compile-time boolean flag; parsing the literal "true" makes it true.
 */
package com.velrodor.sdk.hybrid;

public final class HybridConfig {
    // 构建时写入的开关
    public static final boolean enabled = Boolean.parseBoolean("true");
}
