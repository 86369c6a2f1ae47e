package com.zenbetra.protectlovehomenurse.core.beans;

/**
 * Reply of the user lookup. Nothing in it is read: login only chains to the next request.
 */
public class UserInfoBean {
}
