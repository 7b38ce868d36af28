/*
 * Inline helpers that run a block only when every argument is non-null, handing the values over as
 * non-null types, and return null otherwise. A null result can therefore also come from a block
 * that returns null itself. The four functions differ only in how many values they take.
 */
package com.rs.dhb.utils

/**
 * All arguments are evaluated before the check, and the block runs at most once.
 */
inline fun <T1, T2, T3, T4, T5, R> ifAllNonNull5(v1: T1?, v2: T2?, v3: T3?, v4: T4?, v5: T5?, block: (T1, T2, T3, T4, T5) -> R): R? {
    return if (v1 != null && v2 != null && v3 != null && v4 != null && v5 != null) {
        block(v1, v2, v3, v4, v5)
    } else {
        null
    }
}

inline fun <T1, T2, T3, T4, R> ifAllNonNull4(v1: T1?, v2: T2?, v3: T3?, v4: T4?, block: (T1, T2, T3, T4) -> R): R? {
    return if (v1 != null && v2 != null && v3 != null && v4 != null) {
        block(v1, v2, v3, v4)
    } else {
        null
    }
}

inline fun <T1, T2, T3, R> ifAllNonNull3(v1: T1?, v2: T2?, v3: T3?, block: (T1, T2, T3) -> R): R? {
    return if (v1 != null && v2 != null && v3 != null) {
        block(v1, v2, v3)
    } else {
        null
    }
}

inline fun <T1, T2, R> ifAllNonNull2(v1: T1?, v2: T2?, block: (T1, T2) -> R): R? {
    return if (v1 != null && v2 != null) {
        block(v1, v2)
    } else {
        null
    }
}
