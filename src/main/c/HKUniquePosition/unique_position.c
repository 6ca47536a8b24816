/*
 * 自选股排序位置（UPUniquePositionJNI 的本地实现）
 *
 * 位置字符串 = 排序键 + '!' + 唯一后缀。
 * 排序键只含 'a'..'z'，看作 26 进制小数 0.k1k2k3...，且从不以 'a' 结尾，
 * 所以任意两个键之间、任意键之前和之后总还能再取到新键。
 * '!' 小于所有键字符，因此整串按字节比较即为：先比键，键相同再比后缀。
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define BASE 26
#define SEP '!'

/* 键的长度：开头连续的 'a'..'z' */
static size_t key_len(const char *pos)
{
    size_t n = 0;
    while (pos[n] >= 'a' && pos[n] <= 'z') {
        n++;
    }
    return n;
}

/* 第 i 位的数值，超出长度按 0 计 */
static int digit(const char *key, size_t len, size_t i)
{
    return i < len ? key[i] - 'a' : 0;
}

/*
 * 生成严格位于 lo 与 hi 之间的键（lo 为空表示 0，hi 为 NULL 表示 1）。
 * out 至少 lo_len + hi_len + 2 字节。lo 不小于 hi 时返回 0。
 */
static int key_between(const char *lo, size_t lo_len, const char *hi, size_t hi_len, char *out)
{
    size_t i = 0, n = 0;
    size_t limit = lo_len + hi_len + 1;
    int bounded = hi != NULL;

    for (; i <= limit; i++) {
        int dl = digit(lo, lo_len, i);
        int dh = bounded ? digit(hi, hi_len, i) : BASE;
        if (dl == dh) {
            out[n++] = (char) ('a' + dl);
            continue;
        }
        if (dl > dh) {
            return 0;
        }
        if (dh - dl > 1) {
            out[n++] = (char) ('a' + (dl + dh) / 2);
            out[n] = '\0';
            return 1;
        }
        /* dh == dl + 1：取 dl，此后只需大于 lo 的剩余部分 */
        out[n++] = (char) ('a' + dl);
        bounded = 0;
    }
    return 0;
}

static jstring make_position(JNIEnv *env, const char *key, const char *suffix)
{
    size_t klen = strlen(key), slen = strlen(suffix);
    char *buf = (char *) malloc(klen + slen + 2);
    jstring ret;
    if (buf == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    memcpy(buf, key, klen);
    buf[klen] = SEP;
    memcpy(buf + klen + 1, suffix, slen + 1);
    ret = (*env)->NewStringUTF(env, buf);
    free(buf);
    return ret;
}

/* lo/hi 为位置字符串（可为 NULL），suffix 为新位置的后缀 */
static jstring position_between(JNIEnv *env, jstring lo, jstring hi, jstring suffix)
{
    const char *slo = lo ? (*env)->GetStringUTFChars(env, lo, NULL) : NULL;
    const char *shi = hi ? (*env)->GetStringUTFChars(env, hi, NULL) : NULL;
    const char *ssuf = suffix ? (*env)->GetStringUTFChars(env, suffix, NULL) : NULL;
    size_t llen = slo ? key_len(slo) : 0;
    size_t hlen = shi ? key_len(shi) : 0;
    char *key = (char *) malloc(llen + hlen + 3);
    jstring ret;

    /* 上下界的键相同（或次序颠倒）时取不到中间值，退而取 lo 之后的位置 */
    if (key != NULL && (key_between(slo ? slo : "", llen, shi, hlen, key)
            || (shi != NULL && key_between(slo ? slo : "", llen, NULL, 0, key)))) {
        ret = make_position(env, key, ssuf ? ssuf : "");
    } else {
        ret = (*env)->NewStringUTF(env, "");
    }
    free(key);
    if (slo) (*env)->ReleaseStringUTFChars(env, lo, slo);
    if (shi) (*env)->ReleaseStringUTFChars(env, hi, shi);
    if (ssuf) (*env)->ReleaseStringUTFChars(env, suffix, ssuf);
    return ret;
}

/* first 排在 second 之前时返回 true */
JNIEXPORT jboolean JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_compare(JNIEnv *env, jclass clazz,
        jstring first, jstring second)
{
    const char *a, *b;
    int cmp;
    if (first == NULL || second == NULL) {
        return JNI_FALSE;
    }
    a = (*env)->GetStringUTFChars(env, first, NULL);
    b = (*env)->GetStringUTFChars(env, second, NULL);
    cmp = strcmp(a, b);
    (*env)->ReleaseStringUTFChars(env, first, a);
    (*env)->ReleaseStringUTFChars(env, second, b);
    return cmp < 0 ? JNI_TRUE : JNI_FALSE;
}

/* 第一条记录的位置：键取中间值 */
JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_initialPosition(JNIEnv *env, jclass clazz,
        jstring suffix)
{
    return position_between(env, NULL, NULL, suffix);
}

/* position 之前的新位置 */
JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_getBefore(JNIEnv *env, jclass clazz,
        jstring position, jstring suffix)
{
    return position_between(env, NULL, position, suffix);
}

/* position 之后的新位置 */
JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_getAfter(JNIEnv *env, jclass clazz,
        jstring position, jstring suffix)
{
    return position_between(env, position, NULL, suffix);
}

/* before 与 after 之间的新位置（before 排在 after 之前） */
JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_getBetween(JNIEnv *env, jclass clazz,
        jstring before, jstring after, jstring suffix)
{
    return position_between(env, before, after, suffix);
}
