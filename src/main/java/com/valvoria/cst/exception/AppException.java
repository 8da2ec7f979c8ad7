/*
 * Unchecked exception that carries an optional message or cause, so callers need not declare it.
 */
package com.valvoria.cst.exception;

public class AppException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public AppException() {
	}

	public AppException(String expMsg) {
		super(expMsg);
	}

	public AppException(Throwable throwable) {
		super(throwable);
	}

}
