package com.solvarex.tdx.entity.international;

/**
 * Renaming a constant changes its name() text and what valueOf accepts.
 */
public enum CabinRankEnum {

	/**
	 * 头等舱
	 */
	F,
	/**
	 * 商务舱
	 */
	C,
	/**
	 * 经济舱
	 */
	Y;
}
