// Stands in for RevenueCat's SDK (LogLevel).
package com.revenuecat.purchases;

public enum LogLevel {
    DEBUG
}
