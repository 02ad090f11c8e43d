/*
 * Inserts a comma every length digits into the integer part of a number string, counting from the
 * right, and reattaches any fractional part unchanged.
 */
package com.solvarex.tdx.util;

public class SplitMoney {
	public static String getMoney(String money,int length){
		String oldString;
		if(money.contains(".")){
			oldString =  money.substring(0,money.indexOf("."));
		}else{
			oldString = money;
		}
		StringBuilder oldBuilder = new StringBuilder(oldString);
		// Reversing lets groups be cut from the left. For example, 1234567.89 with length 3
		// reverses to 7654321, is cut into 765,432,1, and reverses back to 1,234,567, with .89
		// added.
		String newStringAfterReverse = oldBuilder.reverse().toString();
		String newString = ""; 
		
		int i;
		for(i=0;i<newStringAfterReverse.length();i++){
			if(i*length+length>newStringAfterReverse.length()){
				newString = newString + newStringAfterReverse.substring(i*length,newStringAfterReverse.length()); 
				break;
			}
			newString = newString + newStringAfterReverse.substring(i*length,i*length+length)+","; 
		}
		// When the digit count is a multiple of length, the loop adds a comma before an empty last
		// chunk, so 123456 would end as 321,654, without this strip.
		if(newString.endsWith(",")){
			newString = newString.substring(0,newString.length()-1); 
		}
		if(money.contains(".")){
		return new StringBuilder(newString).reverse().toString() + money.substring(money.indexOf("."),money.length());
		}else{
			return new StringBuilder(newString).reverse().toString();
		}
	}
}
