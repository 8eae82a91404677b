/*
 * Pairs each of four account categories with a fixed code from 1 to 4. getByCode converts a code
 * back to its constant through a linear scan.
 */
package com.valletor.bookkeeping.enums;

/**
    * 账户大类型枚举
    * 每个类型对应一个数字编码
 */
public enum PropertyType {
    储蓄账户(1),
    信用账户(2),
    充值账户(3),
    理财账户(4);

    private final int code;
    PropertyType(int code) {
        this.code = code;
    }

    /**
     * 获取类型对应的数字编码
     */
    public int getCode() {
        return code;
    }

    /**
     * 根据数字编码查找枚举类型
     *
     * @param code 数字编码
     * @return 对应的枚举类型
     * @throws IllegalArgumentException 如果编码无效
     */
    public static PropertyType getByCode(int code) {
        for (PropertyType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // Reached for any code other than 1–4, such as 0 or 5. The message includes the rejected
        // value.
        throw new IllegalArgumentException("无效的PropertyType编码：" + code);
    }
}
