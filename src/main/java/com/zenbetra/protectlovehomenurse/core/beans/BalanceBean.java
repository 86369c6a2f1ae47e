package com.zenbetra.protectlovehomenurse.core.beans;

/**
 * Reply of the withdraw request. Nothing in it is read: only its arrival counts.
 */
public class BalanceBean {
}
