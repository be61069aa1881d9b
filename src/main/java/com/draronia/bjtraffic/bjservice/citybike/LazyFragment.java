/*
 * Declares a generic class with three type parameters and no members.
 */
package com.draronia.bjtraffic.bjservice.citybike;

public class LazyFragment<T, T1, T2> {
}
