/*
 * A final class with no fields or methods.
 */
package com.misarel.blacklistplus.pro;

public final class EmptyHolder {
}
