/*
 * Subclass of SimpleLine that adds no fields or behaviour of its own.
 */
package com.beldatro.nextbus.types;

public class EmptySimpleLine extends SimpleLine
{
}
