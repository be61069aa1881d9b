package com.draronia.bjtraffic.types;

/**
 * 空的 线路
 */
public class EmptySimpleLine extends SimpleLine {
}
