package com.zenbetra.heart_rate_monitor.activity;

/**
 * 亮度值大小变换的枚举值。
 *
 */
public enum SignalColor {
    /**
     * 亮度高于平均值
     */
    GREEN,
    /**
     * 亮度低于平均值
     */
    RED
}
