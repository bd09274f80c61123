/*
 * Lists parameter kinds: eight Java primitives plus string, serializable and parcelable.
 */
package com.example.router.enums;

/**
 * @Description 参数类型
 */

public enum TypeKind {
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    // Other
    STRING,
    SERIALIZABLE,
    PARCELABLE
}
