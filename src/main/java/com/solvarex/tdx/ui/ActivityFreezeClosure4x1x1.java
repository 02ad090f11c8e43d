package com.solvarex.tdx.ui;

/**
 * 选好冻结状态后延时重新加载冻结记录
 */
class ActivityFreezeClosure4x1x1 implements Runnable {
	/**
	 * Held strongly, so the activity stays reachable until this runnable has run.
	 */
	final ActivityFreeze activity;

	ActivityFreezeClosure4x1x1(ActivityFreeze activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadFreeze();
	}
}
