package unnamed

import java.util.Comparator

/**
 * 比较器工具类 - 支持多字段链式比较
 */
abstract class ComparatorUtils {
    companion object {
        /**
         * 创建一个比较器，支持多个字段的链式比较
         *
         * @param selectors 需要比较的字段选择器，例如 { it.label }, { it.value }
         * @return 比较器实例
         */
        fun <T> comparing(
            vararg selectors: (T) -> Comparable<*>?
        ): Comparator<T> {
            // An empty selector list throws IllegalArgumentException.
            require(selectors.size > 0)
            return Comparator { o1, o2 ->
                compareWithSelectors(selectors, o1, o2)
            }
        }

        /**
         * 使用选择器进行比较
         *
         * @param selectors 选择器数组
         * @param o1 第一个对象
         * @param o2 第二个对象
         * @return 比较结果
         */
        fun <T> compareWithSelectors(
            selectors: Array<out (T) -> Comparable<*>?>,
            o1: T,
            o2: T
        ): Int {
            return compareBySelectors(o1, o2, selectors)
        }

        /**
         * 使用多个字段选择器进行链式比较
         *
         * @param t1 第一个对象
         * @param t2 第二个对象
         * @param selectors 字段选择器数组
         * @param T 对象类型
         * @return 比较结果：负数表示t1 < t2，0表示相等，正数表示t1 > t2
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> compareBySelectors(
            t1: T,
            t2: T, selectors: Array<out (T) -> (Comparable<*>?)>
        ): Int {
            // Selectors run in order. The first non-zero result decides, and later ones only break
            // ties. For example, with { it.label }, { it.value }, ("a", 2) vs ("a", 1) has equal
            // labels and the values give a positive result.
            for (selector in selectors) {
                val comp = compareNullable(
                    selector(t1) as Comparable<Any?>?, selector(t2) as Comparable<Any?>?
                )
                if (comp != 0) {
                    return comp
                }
            }
            return 0
        }

        /**
         * 处理可能为null的Comparable比较
         */
        fun compareNullable(c1: Comparable<Any?>?, c2: Comparable<Any?>?): Int {
            // The identity check also makes two nulls equal. A null sorts before any non-null
            // value.
            if (c1 === c2) return 0
            if (c1 == null) return -1
            if (c2 == null) return 1
            return c1.compareTo(c2)
        }

        /**
         * 提供一个自然顺序比较器
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<*>> naturalOrder(): Comparator<T> {
            return kotlin.comparisons.naturalOrder<Comparable<Any>>() as Comparator<T>
        }
    }
}
