/*
 * Package-private identity and token strings for the hybrid user; all are null until set.
 */
package com.velrodor.sdk.hybrid;

public final class HybridUser {
    String cid;
    String uid;
    String nickName;
    String avatar;
    String sign;
    String token;
    String cidSign;
    String cidToken;

}
