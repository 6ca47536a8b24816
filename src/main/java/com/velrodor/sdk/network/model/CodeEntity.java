/*
 * Mutable row of the local security code table; copy is its only behaviour.
 */
package com.velrodor.sdk.network.model;

/**
 * 码表中的一条证券记录（本地码表库 code_entity 的一行）。status 为 103 表示该证券已删除；
 * usedNameId 为 0 表示现用名，大于 0 表示第几个曾用名。
 */
public final class CodeEntity {

    public int setCode = 0;
    public String code = "";
    public String normalizedCode = "";
    public String name = "";
    public String normalizedName = "";
    public String pinyin = "";
    public int category = 0;
    public int unit = 0;
    public int precise = 0;
    public int status = 0;
    public int usedNameId = 0;

    /**
     * Field-by-field copy. Every field is a primitive or an immutable String, so the result shares
     * nothing mutable with the source. A new field must be added here too, or copies will carry
     * its default.
     */
    public CodeEntity copy() {
        CodeEntity e = new CodeEntity();
        e.setCode = setCode;
        e.code = code;
        e.normalizedCode = normalizedCode;
        e.name = name;
        e.normalizedName = normalizedName;
        e.pinyin = pinyin;
        e.category = category;
        e.unit = unit;
        e.precise = precise;
        e.status = status;
        e.usedNameId = usedNameId;
        return e;
    }
}
