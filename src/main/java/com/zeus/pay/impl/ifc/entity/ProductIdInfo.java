package com.zeus.pay.impl.ifc.entity;

/**
 * description：商品ID信息
 */
public class ProductIdInfo {
}
