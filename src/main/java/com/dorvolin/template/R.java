package com.dorvolin.template;

/**
 * 占位类
 */
public final class R {
	private R() {
	}
}
