/*
 * Pairs each of seventeen icon categories with a fixed integer code from 1 to 17. getByCode turns
 * a stored code back into its constant by scanning values() in declaration order.
 */
package com.valletor.bookkeeping.enums;

/**
 * 图标类型枚举
 * 每个类型对应一个数字编码
 */
public enum IconType {
    餐饮(1),
    服饰(2),
    母婴(3),
    医疗(4),
    数码(5),
    运动(6),
    行业(7),
    金融(8),
    美妆(9),
    电商(10),
    交通(11),
    娱乐(12),
    家庭(13),
    装修(14),
    教育(15),
    旅行(16),
    其他(17);

    private final int code;

    IconType(int code) {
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
    public static IconType getByCode(int code) {
        for (IconType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // Any code outside 1–17, such as 0, ends up here and throws.
        throw new IllegalArgumentException("无效的IconType编码：" + code);
    }
}
