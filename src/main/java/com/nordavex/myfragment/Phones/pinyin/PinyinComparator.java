package com.nordavex.myfragment.Phones.pinyin;

import java.util.Comparator;

/**
 * 按首字母排序: "#" (数字开头的品牌) 排在 A-Z 之前, 与品牌列表的顺序一致; 同一字母内保持原顺序.
 */
public class PinyinComparator implements Comparator<PersonBean> {

    @Override
    public int compare(PersonBean o1, PersonBean o2) {
        return o1.getFirstPinYin().compareTo(o2.getFirstPinYin());
    }
}
