package com.draronia.bjtraffic.types;

/**
 * 更多的信息
 */
public class MoreObject {
}
