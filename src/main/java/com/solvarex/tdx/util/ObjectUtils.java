/*
 * Comparison and equality helpers that accept null, plus converters between boxed and primitive
 * int and long arrays.
 */
package com.solvarex.tdx.util;

/**
 * 类名：ObjectUtils.java
 * 描述：操作Object对象工具类
 */
public class ObjectUtils {
    /**
     * 比较两个对象大小
     */
    public static <V> int compare(V o1, V o2) {
        // Null sorts before any non-null value and two nulls are equal, so compare(null, 5) is -1
        // and compare(5, null) is 1.
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        // The unchecked cast fails with ClassCastException when o1 is not Comparable.
        return ((Comparable<V>)o1).compareTo(o2);
    }


    public static boolean isEquals(Object obj1, Object obj2) {
        // The == check covers both the same reference and two nulls; otherwise null equals only
        // null, and equals decides the rest.
        return obj1 == obj2 ? true 
                : (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }
    


    public static int[] transformIntArray(Integer[] array) {
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // Unboxing a null element throws NullPointerException; an empty array gives an empty
            // result.
            result[i] = array[i].intValue();
        }
        return result;
    }
    

    public static Integer[] transformIntArray(int[] array) {
        Integer[] result = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            // Autoboxing fills every slot, so the result never contains null.
            result[i] = array[i];
        }
        return result;
    }
    

    public static long[] transformLongArray(Long[] array) {
        long[] result = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i].longValue();
        }
        return result;
    }
    

    public static Long[] transformLongArray(long[] array) {
        Long[] result = new Long[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }
}
