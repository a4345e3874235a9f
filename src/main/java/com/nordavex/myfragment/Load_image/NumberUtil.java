/*
 * Rounds a float to the nearest int, with halves rounded away from zero.
 */
package com.nordavex.myfragment.Load_image;

import java.math.BigDecimal;

public class NumberUtil {
    /**
     * 将float型的300.06转为整数300，跟 Math.round()一样达到四色五入的效果。
     * 也可以看BigDecimal的用法：
     * 使用BigDecimal.ROUND_HALF_UP模式，对传入的数据进行四舍五入,获取结果，
     * 然后返回int类型。
     */
    public static int convertFloatToInt(float sourceNum){
        // Half-up works on magnitude, so 2.5f gives 3 and -2.5f gives -3, whereas
        // Math.round(-2.5f) gives -2.
        return (new BigDecimal(sourceNum)).setScale(0, BigDecimal.ROUND_HALF_UP)
                    .intValue();
    }


}
