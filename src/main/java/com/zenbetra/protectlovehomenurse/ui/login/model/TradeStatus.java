/*
 * Three trade outcomes, with no parsing from text here.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

/**
 * 交易状态
 */
public enum TradeStatus {
    PROCESSING, SUCCESS, FAIL
}
