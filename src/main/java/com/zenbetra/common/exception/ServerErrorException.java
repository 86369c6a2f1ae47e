/*
 * Carries a server error message. It extends Throwable directly, so catch (Exception e) does not
 * catch it.
 */
package com.zenbetra.common.exception;

public class ServerErrorException extends Throwable{

    public ServerErrorException(String detailMessage) {
        super(detailMessage);
    }
}
